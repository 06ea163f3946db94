/*
 * Binds RankFragment's root, tab list, web container and sort icon from the inflated layout into
 * its fields, and sends icon clicks to onViewClicked through a debouncing listener. unbind nulls
 * those fields and detaches the listener. The target is cleared first, so a second unbind throws
 * instead of running again.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  private View ivRankSortView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.llWv = Utils.findRequiredViewAsType(source, R.id.ll_wv, "field 'llWv'", LinearLayout.class);
    // Kept in ivRankSortView so unbind can still detach the listener after the fragment's field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.iv_rank_sort, "field 'ivRankSort' and method 'onViewClicked'");
    target.ivRankSort = Utils.castView(view, R.id.iv_rank_sort, "field 'ivRankSort'", ImageView.class);
    ivRankSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rvTab = null;
    target.llWv = null;
    target.ivRankSort = null;

    ivRankSortView.setOnClickListener(null);
    ivRankSortView = null;
  }
}
