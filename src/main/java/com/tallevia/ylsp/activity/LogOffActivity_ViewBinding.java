/*
 * Connects LogOffActivity's text and root layout fields to views under a source view and routes
 * taps on the text to onViewClicked. The tapped view is also kept privately, so unbind can remove
 * its listener after the activity's fields are cleared.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  private View tvApplyLogOffView;

  public LogOffActivity_ViewBinding(LogOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the click handler; castView then checks that
    // the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_apply_log_off, "field 'tvApplyLogOff' and method 'onViewClicked'");
    target.tvApplyLogOff = Utils.castView(view, R.id.tv_apply_log_off, "field 'tvApplyLogOff'", TextView.class);
    tvApplyLogOffView = view;
    // The debouncing listener drops rapid repeat taps before passing them on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyLogOff = null;
    target.llRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvApplyLogOffView.setOnClickListener(null);
    tvApplyLogOffView = null;
  }
}
