package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.GiftListBean;

/**
 * Shows a gift of the gift panel: name and price.
 */
public class ItemGiftChooseBindingImpl extends ItemGiftChooseBinding {
    public ItemGiftChooseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(GiftListBean vm) {
        text(tvName, vm.getName());
        text(tvMsg, vm.getPrice());
    }
}
