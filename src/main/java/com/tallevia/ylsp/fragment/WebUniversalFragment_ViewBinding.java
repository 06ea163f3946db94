/*
 * Binds WebUniversalFragment's root layout by id into llRoot and nulls it on unbind. Clearing the
 * target first makes a second unbind throw.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class WebUniversalFragment_ViewBinding implements Unbinder {
  private WebUniversalFragment target;

  @UiThread
  public WebUniversalFragment_ViewBinding(WebUniversalFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebUniversalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
