package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.GiftListBean;

/**
 * Shows a gift of the group gift panel: name and price.
 */
public class ItemGroupGiftChooseBindingImpl extends ItemGroupGiftChooseBinding {
    public ItemGroupGiftChooseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(GiftListBean vm) {
        text(tvName, vm.getName());
        text(tvMsg, vm.getPrice());
    }
}
