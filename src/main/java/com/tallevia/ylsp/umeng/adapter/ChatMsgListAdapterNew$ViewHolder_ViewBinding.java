/*
 * Binds the six views of a ChatMsgListAdapterNew.ViewHolder from an inflated row by resource id
 * through ButterKnife's Utils, and clears them again on unbind.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallevia.ylsp.R;

public class ChatMsgListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    private ChatMsgListAdapterNew.ViewHolder target;

    /**
     * Each lookup is required, so a row layout lacking any of these ids fails here, and the quoted
     * field name is used in that failure's message.
     */
    public ChatMsgListAdapterNew$ViewHolder_ViewBinding(ChatMsgListAdapterNew.ViewHolder target, View source) {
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
        ChatMsgListAdapterNew.ViewHolder target = this.target;
        // Unbinding is one-shot: the target reference is cleared first, so a second call finds it
        // null and throws instead of nulling fields twice.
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
