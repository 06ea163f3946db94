/*
 * Implements the binding that ButterKnife.bind(this) in MainActivity relies on: it looks up each
 * annotated view by id, casts it to the field's type and stores it on the activity. The unbind
 * method clears every one of those fields and forbids a second call.
 */
package com.tallevia.ylsp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;
import com.tallevia.ylsp.utils.TabButtonGroup;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", RadioButton.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", RadioButton.class);
    target.btnRank = Utils.findRequiredViewAsType(source, R.id.btn_rank, "field 'btnRank'", RadioButton.class);
    target.btnMine = Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btnMine'", RadioButton.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", RadioGroup.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.btnActivities = Utils.findRequiredViewAsType(source, R.id.btn_activities, "field 'btnActivities'", RadioButton.class);
    target.mTabButtonGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'mTabButtonGroup'", TabButtonGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.btnHome = null;
    target.btnFavorite = null;
    target.btnRank = null;
    target.btnMine = null;
    target.bottomContainer = null;
    target.llRoot = null;
    target.btnActivities = null;
    target.mTabButtonGroup = null;
  }
}
