/*
 * Writes an account row. The nickname goes into tvName, and "ID " plus the user id goes into
 * tvMsg, so user id 1024 shows as "ID 1024".
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.UserInfoBean;

/**
 * Shows an account: nickname and user id.
 */
public class ItemAccountBindingImpl extends ItemAccountBinding {
    public ItemAccountBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(UserInfoBean vm) {
        text(tvName, vm.getUnickName());
        text(tvMsg, "ID " + vm.getUserid());
    }
}
