/*
 * Abstract binding for the right private chat row. It finds the name and message views and hands
 * priChatVm to the ItemBinding base as the variable of this binding.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.ChatMsgBean;

/**
 * Binding of item_pri_chat_right (variable priChatVm).
 */
public abstract class ItemPriChatRightBinding extends ItemBinding<ChatMsgBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    /**
     * Both views are looked up once, here; findViewById leaves a field null if the layout has no
     * view with that id.
     */
    protected ItemPriChatRightBinding(DataBindingComponent component, View root) {
        super(component, root, BR.priChatVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setPriChatVm(ChatMsgBean priChatVm) {
        setVariable(BR.priChatVm, priChatVm);
    }
}
