/*
 * Row binding for a RoomUserViewModel in the singer booking list. The constructor finds tvName,
 * and setBookingSingerVm hands the user to ItemBinding, which stores it and schedules a rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.RoomUserViewModel;

/**
 * Binding of item_booking_singer (variable bookingSingerVm).
 */
public abstract class ItemBookingSingerBinding extends ItemBinding<RoomUserViewModel> {
    public final TextView tvName;

    protected ItemBookingSingerBinding(DataBindingComponent component, View root) {
        super(component, root, BR.bookingSingerVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setBookingSingerVm(RoomUserViewModel bookingSingerVm) {
        setVariable(BR.bookingSingerVm, bookingSingerVm);
    }
}
