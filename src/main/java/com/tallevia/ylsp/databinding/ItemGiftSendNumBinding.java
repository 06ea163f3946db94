/*
 * Row binding for one GiftSendNumViewModel count option. The constructor looks up tvNum, and
 * setGiftSendNumVm stores the option through ItemBinding, which schedules a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.GiftSendNumViewModel;

/**
 * Binding of item_gift_send_num (variable giftSendNumVm).
 */
public abstract class ItemGiftSendNumBinding extends ItemBinding<GiftSendNumViewModel> {
    public final TextView tvNum;

    protected ItemGiftSendNumBinding(DataBindingComponent component, View root) {
        super(component, root, BR.giftSendNumVm);
        tvNum = root.findViewById(R.id.tv_num);
    }

    public void setGiftSendNumVm(GiftSendNumViewModel giftSendNumVm) {
        setVariable(BR.giftSendNumVm, giftSendNumVm);
    }
}
