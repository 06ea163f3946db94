/*
 * Abstract binding for a public-mic row: one name view, with pubMicVm as the variable passed to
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
 * Binding of item_pub_mic (variable pubMicVm).
 */
public abstract class ItemPubMicBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    protected ItemPubMicBinding(DataBindingComponent component, View root) {
        super(component, root, BR.pubMicVm);
        // The view is found once; findViewById leaves the field null if the layout lacks tv_name.
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setPubMicVm(RoomUserViewModel pubMicVm) {
        setVariable(BR.pubMicVm, pubMicVm);
    }
}
