/*
 * Fills the public-mic row with the user's name from a RoomUserViewModel.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Shows a user on a public mic: name(id).
 */
public class ItemPubMicBindingImpl extends ItemPubMicBinding {
    public ItemPubMicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(RoomUserViewModel vm) {
        // The text is taken as getName() returns it, with no formatting added here.
        text(tvName, vm.getName());
    }
}
