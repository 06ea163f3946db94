/*
 * Abstract binding for a private chat target row. It looks up the name view and passes priTargetVm
 * to the ItemBinding base as its variable.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_private_target (variable priTargetVm).
 */
public abstract class ItemPrivateTargetBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    /**
     * The lookup happens once, at construction; a missing tv_name leaves the field null.
     */
    protected ItemPrivateTargetBinding(DataBindingComponent component, View root) {
        super(component, root, BR.priTargetVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setPriTargetVm(RoomUserViewModel priTargetVm) {
        setVariable(BR.priTargetVm, priTargetVm);
    }
}
