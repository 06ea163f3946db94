/*
 * Connects PublicChat2Fragment to its inflated layout. The constructor finds the list and the lock
 * icon by id, stores them in the fragment's fields and routes icon clicks to onViewClicked through
 * a debouncing listener. unbind reverses this; because the target is cleared first, a second call
 * throws.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class PublicChat2Fragment_ViewBinding implements Unbinder {
  private PublicChat2Fragment target;

  private View ivLockScreenView;

  @UiThread
  public PublicChat2Fragment_ViewBinding(final PublicChat2Fragment target, View source) {
    this.target = target;

    View view;
    target.lvPublicChat = Utils.findRequiredViewAsType(source, R.id.lv_public_chat, "field 'lvPublicChat'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'ivLockScreen' and method 'onViewClicked'");
    target.ivLockScreen = Utils.castView(view, R.id.iv_lock_screen, "field 'ivLockScreen'", ImageView.class);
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
    PublicChat2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPublicChat = null;
    target.ivLockScreen = null;

    // Detaches the listener so the icon no longer calls into the fragment after unbinding.
    ivLockScreenView.setOnClickListener(null);
    ivLockScreenView = null;
  }
}
