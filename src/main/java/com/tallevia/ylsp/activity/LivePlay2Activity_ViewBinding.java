/*
 * Binds LivePlay2Activity's vertical pager and root layout fields to views found under a source
 * view, and nulls them again on unbind. The one-argument constructor searches the activity's
 * window decor view, so it only works once that view holds both ids.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.views.VerticalViewPager2;

public class LivePlay2Activity_ViewBinding implements Unbinder {
  private LivePlay2Activity target;

  public LivePlay2Activity_ViewBinding(LivePlay2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePlay2Activity_ViewBinding(LivePlay2Activity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", VerticalViewPager2.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LivePlay2Activity target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.llRoot = null;
  }
}
