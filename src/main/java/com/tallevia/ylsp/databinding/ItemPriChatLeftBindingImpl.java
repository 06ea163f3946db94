/*
 * Fills the left chat row with the nickname from the sender info and the message text.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.ChatMsgBean;

/**
 * Shows a private message from another user: sender's nickname and text.
 */
public class ItemPriChatLeftBindingImpl extends ItemPriChatLeftBinding {
    public ItemPriChatLeftBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(ChatMsgBean vm) {
        // If there is no sender info, the name passed to text() is null instead of the nested call
        // failing.
        text(tvName, vm.getSenderInfo() == null ? null : vm.getSenderInfo().getUnickname());
        text(tvMsg, vm.getMessage());
    }
}
