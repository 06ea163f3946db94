/*
 * Finds RankInnerFragment's root layout by id and stores it in llRoot, and unbind nulls it again.
 * Clearing the target first makes a second unbind throw.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class RankInnerFragment_ViewBinding implements Unbinder {
  private RankInnerFragment target;

  @UiThread
  public RankInnerFragment_ViewBinding(RankInnerFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}
