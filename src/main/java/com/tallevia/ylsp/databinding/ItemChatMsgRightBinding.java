/*
 * Row binding for a ChatMsgBean in the item_chat_msg_right layout. The constructor finds the name
 * and message TextViews, and setChatMsgVm stores the message through ItemBinding, which schedules
 * a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.ChatMsgBean;

/**
 * Binding of item_chat_msg_right (variable chatMsgVm).
 */
public abstract class ItemChatMsgRightBinding extends ItemBinding<ChatMsgBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    protected ItemChatMsgRightBinding(DataBindingComponent component, View root) {
        super(component, root, BR.chatMsgVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setChatMsgVm(ChatMsgBean chatMsgVm) {
        setVariable(BR.chatMsgVm, chatMsgVm);
    }
}
