/*
 * Fills the public chat target row with the user's name.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a public chat target: name(id).
 */
public class ItemTargetBindingImpl extends ItemTargetBinding {
    public ItemTargetBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // The text comes straight from getName(); the row does no formatting.
        text(tvName, vm.getName());
    }
}
