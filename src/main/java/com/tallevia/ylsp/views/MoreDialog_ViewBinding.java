/*
 * Binds MoreDialog's four annotated views from its window. The toggle and both background options
 * send clicks to its onViewClicked; the background row is bound without a click handler. unbind()
 * clears the fields, then detaches each stored click view's listener, so that nothing keeps
 * pointing at the dialog.
 */
package com.tallevia.ylsp.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class MoreDialog_ViewBinding implements Unbinder {
  private MoreDialog target;

  private View btnSwitchBgClickView;
  private View tvDefaultBgClickView;
  private View tvGradientBgClickView;

  /**
   * Searches the window's decor view, so the dialog's content view must be set before binding.
   */
  public MoreDialog_ViewBinding(MoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreDialog_ViewBinding(final MoreDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_switch_bg, "field 'btnSwitchBg' and method 'onViewClicked'");
    target.btnSwitchBg = Utils.castView(view, R.id.btn_switch_bg, "field 'btnSwitchBg'", TextView.class);
    // Each clickable view is stored in its own field so unbind can remove exactly the listeners
    // set here.
    btnSwitchBgClickView = view;
    // The debouncing listeners drop a tap that follows right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_default_bg, "field 'tvDefaultBg' and method 'onViewClicked'");
    target.tvDefaultBg = Utils.castView(view, R.id.tv_default_bg, "field 'tvDefaultBg'", TextView.class);
    tvDefaultBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gradient_bg, "field 'tvGradientBg' and method 'onViewClicked'");
    target.tvGradientBg = Utils.castView(view, R.id.tv_gradient_bg, "field 'tvGradientBg'", TextView.class);
    tvGradientBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only as a field, with no click handler, because the dialog changes just its
    // visibility.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreDialog target = this.target;
    // A second unbind throws instead of failing on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitchBg = null;
    target.tvDefaultBg = null;
    target.tvGradientBg = null;
    target.llBg = null;

    // The three listeners are removed in the same order they were set.
    btnSwitchBgClickView.setOnClickListener(null);
    btnSwitchBgClickView = null;
    tvDefaultBgClickView.setOnClickListener(null);
    tvDefaultBgClickView = null;
    tvGradientBgClickView.setOnClickListener(null);
    tvGradientBgClickView = null;
  }
}
