/*
 * Connects Horn2Fragment's chat list and lock image to views in its inflated layout, and routes
 * clicks on the lock image to onViewClicked through a debouncing listener. The constructor looks
 * up both views and fails if either one is missing. unbind clears the fields and the listener, and
 * it can succeed only once.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class Horn2Fragment_ViewBinding implements Unbinder {
  private Horn2Fragment target;

  private View ivLockScreenView;

  public Horn2Fragment_ViewBinding(final Horn2Fragment target, View source) {
    this.target = target;

    View view;
    target.lvPublicChat = Utils.findRequiredViewAsType(source, R.id.lv_public_chat, "field 'lvPublicChat'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLockScreen' and method 'onViewClicked'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLockScreen'", ImageView.class);
    // Kept so that unbind can detach the click listener after the target's fields have been
    // cleared.
    ivLockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Horn2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the exception above.
    this.target = null;

    target.lvPublicChat = null;
    target.ivLockScreen = null;

    ivLockScreenView.setOnClickListener(null);
    ivLockScreenView = null;
  }
}
