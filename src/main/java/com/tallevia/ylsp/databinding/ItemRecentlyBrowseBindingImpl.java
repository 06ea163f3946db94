/*
 * Fills a recently browsed row from a SearchResultViewModel.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.SearchResultViewModel;

/**
 * Shows a recently browsed room: name and id.
 */
public class ItemRecentlyBrowseBindingImpl extends ItemRecentlyBrowseBinding {
    public ItemRecentlyBrowseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(SearchResultViewModel vm) {
        text(tvName, vm.getRoomName());
        // The id follows a fixed label and a space, so room id 1024 shows as 房间号 1024.
        text(tvMsg, "房间号 " + vm.getRoomId());
    }
}
