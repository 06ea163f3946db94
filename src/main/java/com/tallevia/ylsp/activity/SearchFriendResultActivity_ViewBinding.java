/*
 * Looks up the activity's search field, cancel text, result grid and delete icon under a root
 * view, stores them in the activity's fields and sends cancel clicks to onViewClicked. unbind
 * nulls those fields and removes the click listener, and it works only once per binding.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class SearchFriendResultActivity_ViewBinding implements Unbinder {
  private SearchFriendResultActivity target;

  private View tvCancelView;

  public SearchFriendResultActivity_ViewBinding(SearchFriendResultActivity target) {
    // With no root given, the views are looked up in the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriendResultActivity_ViewBinding(final SearchFriendResultActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // The cancel view is kept in tvCancelView so that unbind can remove its listener after the
    // activity's own field has been nulled.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeated clicks that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvSearch = Utils.findRequiredViewAsType(source, R.id.gv_search, "field 'gvSearch'", GridView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFriendResultActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvCancel = null;
    target.gvSearch = null;
    target.ivDelete = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
