/*
 * Fills a ranking tab row with the title of the group bean.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.bean.H5UrlBean;

/**
 * Shows a ranking tab: its title.
 */
public class ItemRoomSortBindingImpl extends ItemRoomSortBinding {
    public ItemRoomSortBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(H5UrlBean.GroupBean vm) {
        // Only the title is used; no other GroupBean field reaches the row.
        text(tvName, vm.getTitle());
    }
}
