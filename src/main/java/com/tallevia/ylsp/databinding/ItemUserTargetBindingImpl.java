/*
 * Fills a gift receiver row with the user's name from a RoomUserViewModel.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a gift receiver: name(id).
 */
public class ItemUserTargetBindingImpl extends ItemUserTargetBinding {
    public ItemUserTargetBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // The name is shown as getName() returns it, with no formatting added.
        text(tvName, vm.getName());
    }
}
