/*
 * Looks up the fragment's six bound views by id in the inflated layout and assigns them to its
 * fields, then clears the same fields on unbind.
 */
package com.tallevia.ylsp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class LiveAudienceListInnerFragment_ViewBinding implements Unbinder {
  private LiveAudienceListInnerFragment target;

  public LiveAudienceListInnerFragment_ViewBinding(LiveAudienceListInnerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has a
    // different type, and names the field in the message.
    target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
    target.lvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'lvHead'", ImageView.class);
    target.lvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'lvLevel'", ImageView.class);
    target.lvLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'lvLevel2'", ImageView.class);
    target.lvLevel3 = Utils.findRequiredViewAsType(source, R.id.iv_level3, "field 'lvLevel3'", ImageView.class);
    target.lvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'lvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveAudienceListInnerFragment target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvUser = null;
    target.lvHead = null;
    target.lvLevel = null;
    target.lvLevel2 = null;
    target.lvLevel3 = null;
    target.lvName = null;
  }
}
