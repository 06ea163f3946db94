/*
 * Connects LivePublicChatTextDialog's annotated fields to the views in its window. Clicks on the
 * send and switch views are routed to its onViewClicked. unbind() reverses all of this: it clears
 * the fields and removes the listeners so the views no longer reference the dialog.
 */
package com.tallevia.ylsp.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class LivePublicChatTextDialog_ViewBinding implements Unbinder {
  private LivePublicChatTextDialog target;

  private View tvSendClickView;
  private View tvSwitchChatClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public LivePublicChatTextDialog_ViewBinding(LivePublicChatTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePublicChatTextDialog_ViewBinding(final LivePublicChatTextDialog target,
      View source) {
    this.target = target;

    View view;
    target.edtChat = Utils.findRequiredViewAsType(source, R.id.edt_chat, "field 'edtChat'", EditText.class);
    // The required lookup fails with an exception that names the field and method, if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The view is kept so unbind can detach its click listener later.
    tvSendClickView = view;
    // The debouncing listener drops a second tap arriving right after the first, so one quick
    // double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_chat, "field 'tvSwitchChat' and method 'onViewClicked'");
    target.tvSwitchChat = Utils.castView(view, R.id.tv_switch_chat, "field 'tvSwitchChat'", TextView.class);
    tvSwitchChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LivePublicChatTextDialog target = this.target;
    // A second unbind call throws, because the target reference was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtChat = null;
    target.tvSend = null;
    target.rlRoot = null;
    target.tvSwitchChat = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the dialog.
    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
    tvSwitchChatClickView.setOnClickListener(null);
    tvSwitchChatClickView = null;
  }
}
