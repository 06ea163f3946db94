/*
 * Fills the mic queue row with the user's getName text.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a user in the mic queue: name(id).
 */
public class ItemMicListBindingImpl extends ItemMicListBinding {
    public ItemMicListBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // A null name shows as an empty TextView, through text().
        text(tvName, vm.getName());
    }
}
