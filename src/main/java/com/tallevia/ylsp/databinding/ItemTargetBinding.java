/*
 * Abstract binding for a public chat target row: one name view, with targetVM passed to the
 * ItemBinding base as the variable.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_target (variable targetVM).
 */
public abstract class ItemTargetBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    /**
     * tv_name is found once; a missing id leaves the field null.
     */
    protected ItemTargetBinding(DataBindingComponent component, View root) {
        super(component, root, BR.targetVM);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setTargetVM(RoomUserViewModel targetVM) {
        setVariable(BR.targetVM, targetVM);
    }
}
