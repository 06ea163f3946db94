/*
 * Assigns the grid view from LikeInnerFragment's layout to its lvLike field, failing if the id is
 * missing or the view has the wrong type, and nulls the field again on unbind. A second unbind
 * throws. Because onAfter in LikeInnerFragment checks lvLike for null, an answer that arrives
 * after unbind skips the grid reset.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;
import com.zyt.resources.sgridview.SGridView;

public class LikeInnerFragment_ViewBinding implements Unbinder {
  private LikeInnerFragment target;

  public LikeInnerFragment_ViewBinding(LikeInnerFragment target, View source) {
    this.target = target;

    target.lvLike = Utils.findRequiredViewAsType(source, R.id.lv_like, "field 'lvLike'", SGridView.class);
  }

  @Override
  public void unbind() {
    LikeInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLike = null;
  }
}
