/*
 * Abstract binding for a ranking tab row, whose item is an H5UrlBean.GroupBean. It passes
 * roomSortVm to the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.H5UrlBean;

/**
 * Binding of item_room_sort (variable roomSortVm).
 */
public abstract class ItemRoomSortBinding extends ItemBinding<H5UrlBean.GroupBean> {
    public final TextView tvName;

    /**
     * The view is found once; a layout without tv_name leaves the field null.
     */
    protected ItemRoomSortBinding(DataBindingComponent component, View root) {
        super(component, root, BR.roomSortVm);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setRoomSortVm(H5UrlBean.GroupBean roomSortVm) {
        setVariable(BR.roomSortVm, roomSortVm);
    }
}
