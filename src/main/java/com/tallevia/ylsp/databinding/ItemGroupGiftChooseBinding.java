/*
 * Row binding for a GiftListBean in the group gift panel. It is registered under
 * BR.groupLiveGiftVM, and its name and message TextViews are found once in the constructor, with
 * setGroupLiveGiftVM scheduling a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.GiftListBean;

/**
 * Binding of item_group_gift_choose (variable groupLiveGiftVM).
 */
public abstract class ItemGroupGiftChooseBinding extends ItemBinding<GiftListBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    protected ItemGroupGiftChooseBinding(DataBindingComponent component, View root) {
        super(component, root, BR.groupLiveGiftVM);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setGroupLiveGiftVM(GiftListBean groupLiveGiftVM) {
        setVariable(BR.groupLiveGiftVM, groupLiveGiftVM);
    }
}
