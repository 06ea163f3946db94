/*
 * Fills a switch-account row from a UserInfoBean with the nickname and a labelled user id.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.UserInfoBean;

/**
 * Shows an account to switch to: nickname and user id.
 */
public class ItemSwitchAccountBindingImpl extends ItemSwitchAccountBinding {
    public ItemSwitchAccountBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(UserInfoBean vm) {
        text(tvName, vm.getUnickName());
        // The user id follows the text "ID " with its space, so user 5 shows as "ID 5".
        text(tvMsg, "ID " + vm.getUserid());
    }
}
