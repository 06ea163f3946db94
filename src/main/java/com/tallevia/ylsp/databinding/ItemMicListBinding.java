/*
 * Row binding for a RoomUserViewModel in the mic queue list. The constructor finds tvName, and
 * setMicListVm stores the user through ItemBinding, which schedules a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_mic_list (variable micListVm).
 */
public abstract class ItemMicListBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    protected ItemMicListBinding(DataBindingComponent component, View root) {
        super(component, root, BR.micListVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setMicListVm(RoomUserViewModel micListVm) {
        setVariable(BR.micListVm, micListVm);
    }
}
