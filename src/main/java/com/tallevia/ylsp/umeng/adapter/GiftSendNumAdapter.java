/*
 * Binds a list of GiftSendNumViewModel items to ItemGiftSendNumBinding rows by passing the layout
 * id and binding variable id straight to BaseDbListViewAdapter, adding no behaviour of its own.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;

import com.tallevia.ylsp.databinding.ItemGiftSendNumBinding;
import com.tallevia.ylsp.viewModel.GiftSendNumViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

public class GiftSendNumAdapter extends BaseDbListViewAdapter<GiftSendNumViewModel, ItemGiftSendNumBinding> {
    public GiftSendNumAdapter(Context mContext, int layoutId, int variableId) {
        super(mContext, layoutId, variableId);
    }
}
