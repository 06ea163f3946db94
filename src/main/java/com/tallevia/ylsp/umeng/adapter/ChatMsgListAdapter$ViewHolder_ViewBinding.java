/*
 * Fills the six view fields of a chat row holder from an inflated row and later clears them, as
 * the binding used by ButterKnife.bind in ChatMsgListAdapter.ViewHolder. The constructor does all
 * lookups at once, and unbind reverses them on the same target.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class ChatMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatMsgListAdapter.ViewHolder target;

    /**
     * Each lookup finds the view by id under source and casts it to the given class. It fails at
     * once if the id is missing, and the quoted field name only labels that error.
     */
    public ChatMsgListAdapter$ViewHolder_ViewBinding(ChatMsgListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_level2, "field 'ivLevel2'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind call throws
        // instead of silently doing nothing.
        ChatMsgListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLevel = null;
        target.tvName = null;
        target.ivLevel2 = null;
        target.tvMsg = null;
        target.rlRoot = null;
        target.tvTag = null;
    }
}
