/*
 * Abstract binding for a gift receiver row. It has one name view and passes userTargetVM, a
 * RoomUserViewModel, to the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_user_target (variable userTargetVM).
 */
public abstract class ItemUserTargetBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    /**
     * The lookup runs once at construction; a layout without tv_name leaves the field null.
     */
    protected ItemUserTargetBinding(DataBindingComponent component, View root) {
        super(component, root, BR.userTargetVM);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setUserTargetVM(RoomUserViewModel userTargetVM) {
        setVariable(BR.userTargetVM, userTargetVM);
    }
}
