/*
 * Abstract binding for a room user row: one name view, with roomUserVm handed to the ItemBinding
 * base as the variable.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_room_user (variable roomUserVm).
 */
public abstract class ItemRoomUserBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    /**
     * tv_name is looked up once; the field is null if the layout lacks that id.
     */
    protected ItemRoomUserBinding(DataBindingComponent component, View root) {
        super(component, root, BR.roomUserVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setRoomUserVm(RoomUserViewModel roomUserVm) {
        setVariable(BR.roomUserVm, roomUserVm);
    }
}
