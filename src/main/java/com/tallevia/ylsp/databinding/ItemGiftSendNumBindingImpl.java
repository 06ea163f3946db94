/*
 * Writes the count option into tvNum.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.GiftSendNumViewModel;

/**
 * Shows a gift count option.
 */
public class ItemGiftSendNumBindingImpl extends ItemGiftSendNumBinding {
    public ItemGiftSendNumBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(GiftSendNumViewModel vm) {
        // text() turns the value into a string, or into "" when it is null.
        text(tvNum, vm.getNum());
    }
}
