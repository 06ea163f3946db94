/*
 * Fills WebInnerFragment's root layout and title text fields by looking them up by id in the
 * inflated view, and unbind sets both back to null. The target is cleared before the fields, so a
 * second unbind throws instead of repeating.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class WebInnerFragment_ViewBinding implements Unbinder {
  private WebInnerFragment target;

  @UiThread
  public WebInnerFragment_ViewBinding(WebInnerFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WebInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.webTitle = null;
  }
}
