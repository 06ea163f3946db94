/*
 * Fills the room singer row with the user's name from a RoomUserViewModel.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a singer of the room: name(id).
 */
public class ItemRoomSingerBindingImpl extends ItemRoomSingerBinding {
    public ItemRoomSingerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // The name is shown as getName() returns it; nothing is formatted here.
        text(tvName, vm.getName());
    }
}
