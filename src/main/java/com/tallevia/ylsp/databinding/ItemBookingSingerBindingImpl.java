/*
 * Fills the booking row with the user's getName text alone.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a singer to book: name(id).
 */
public class ItemBookingSingerBindingImpl extends ItemBookingSingerBinding {
    public ItemBookingSingerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // A null name leaves the TextView empty, through text().
        text(tvName, vm.getName());
    }
}
