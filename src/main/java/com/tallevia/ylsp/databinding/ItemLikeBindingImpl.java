package com.tallevia.ylsp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.viewModel.LikeListViewModel;

/**
 * Shows a followed host or room: room name, room id and host nickname.
 */
public class ItemLikeBindingImpl extends ItemLikeBinding {
    public ItemLikeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    void bind(LikeListViewModel vm) {
        text(tvName, vm.getRoomName());
        text(tvMsg, "房间号 " + vm.getRoomId());
        text(tvUser, vm.getUnickname());
    }
}
