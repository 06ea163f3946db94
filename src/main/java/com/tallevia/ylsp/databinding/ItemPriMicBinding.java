/*
 * Abstract binding for a private-mic row: one name view, with priMicVm as the variable passed to
 * the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_pri_mic (variable priMicVm).
 */
public abstract class ItemPriMicBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    /**
     * tv_name is looked up once; the field stays null if the layout has no such id.
     */
    protected ItemPriMicBinding(DataBindingComponent component, View root) {
        super(component, root, BR.priMicVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setPriMicVm(RoomUserViewModel priMicVm) {
        setVariable(BR.priMicVm, priMicVm);
    }
}
