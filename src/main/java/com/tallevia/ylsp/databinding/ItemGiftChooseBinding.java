/*
 * Row binding for a GiftListBean in the gift panel. The constructor finds the name and message
 * TextViews, and setLiveGiftVM stores the gift through ItemBinding under BR.liveGiftVM, scheduling
 * a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.GiftListBean;

/**
 * Binding of item_gift_choose (variable liveGiftVM).
 */
public abstract class ItemGiftChooseBinding extends ItemBinding<GiftListBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    protected ItemGiftChooseBinding(DataBindingComponent component, View root) {
        super(component, root, BR.liveGiftVM);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setLiveGiftVM(GiftListBean liveGiftVM) {
        setVariable(BR.liveGiftVM, liveGiftVM);
    }
}
