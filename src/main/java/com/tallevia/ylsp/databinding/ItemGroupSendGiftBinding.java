/*
 * Row binding for a RoomUserViewModel in the group gift receiver list. The constructor looks up a
 * check ImageView, a TextView and the row's LinearLayout, and setGroupSendGiftVm schedules a
 * rebind through ItemBinding.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_group_send_gift (variable groupSendGiftVm).
 */
public abstract class ItemGroupSendGiftBinding extends ItemBinding<RoomUserViewModel> {
    public final ImageView ivChoose;
    /**
     * A TextView despite its prefix. It receives the nickname on each rebind.
     */
    public final TextView ivUserName;
    /**
     * Neither this nor ivChoose is written by bind, so any changes to them come from code outside
     * the binding.
     */
    public final LinearLayout llUser;

    protected ItemGroupSendGiftBinding(DataBindingComponent component, View root) {
        super(component, root, BR.groupSendGiftVm);
        ivChoose = root.findViewById(R.id.iv_choose);
        ivUserName = root.findViewById(R.id.iv_user_name);
        llUser = root.findViewById(R.id.ll_user);
    }

    public void setGroupSendGiftVm(RoomUserViewModel groupSendGiftVm) {
        setVariable(BR.groupSendGiftVm, groupSendGiftVm);
    }
}
