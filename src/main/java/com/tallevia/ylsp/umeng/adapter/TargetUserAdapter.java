package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;

import com.tallevia.ylsp.databinding.ItemUserTargetBinding;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

/**
 * The receivers a gift can go to (item_user_target: name(id)).
 */
public class TargetUserAdapter extends BaseDbListViewAdapter<RoomUserViewModel, ItemUserTargetBinding> {
    private int type;

    public TargetUserAdapter(Context mContext, int layoutId, int variableId) {
        super(mContext, layoutId, variableId);
    }

    /**
     * The list's use; 1: the gift panel's receivers (the only one).
     */
    public void setType(int type) {
        this.type = type;
    }
}
