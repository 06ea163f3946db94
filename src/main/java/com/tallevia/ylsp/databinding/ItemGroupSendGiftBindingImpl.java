package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a receiver of a group gift: nickname (GroupSendGiftAdapter sets the check mark).
 */
public class ItemGroupSendGiftBindingImpl extends ItemGroupSendGiftBinding {
    public ItemGroupSendGiftBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        text(ivUserName, vm.getUnickname());
    }
}
