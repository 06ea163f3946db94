package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;
import android.view.View;

import com.tallevia.ylsp.databinding.ItemLikeBinding;
import com.tallevia.ylsp.utils.BaseConfigUtil;
import com.tallevia.ylsp.viewModel.LikeListViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

/**
 * Rows of one follow list (followed hosts, followed rooms or managed rooms). A tap on a row opens
 * its room.
 */
public class LikeAdapter extends BaseDbListViewAdapter<LikeListViewModel, ItemLikeBinding> {
    /** The follow tab this list belongs to: 0 hosts, 1 rooms, 2 managed rooms. */
    private int pos;

    public LikeAdapter(Context context, int layoutId, int variableId) {
        super(context, layoutId, variableId);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void getItemView(ItemLikeBinding binding, final LikeListViewModel item, int position) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getRoomId() > 0) {
                    BaseConfigUtil.toLivePlayActivity(mContext, item.getRoomId(), 0);
                }
            }
        });
    }
}
