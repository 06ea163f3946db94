/*
 * Fills a room user row with the name from a RoomUserViewModel.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a user of the room list: name(id).
 */
public class ItemRoomUserBindingImpl extends ItemRoomUserBinding {
    public ItemRoomUserBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // The text is taken from getName() unchanged; this class adds no formatting.
        text(tvName, vm.getName());
    }
}
