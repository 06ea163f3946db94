/*
 * Row binding for a UserInfoBean. The constructor looks up the name and message TextViews by id
 * and registers BR.accountVm as the one variable ItemBinding accepts.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.UserInfoBean;

/**
 * Binding of item_account (variable accountVm).
 */
public abstract class ItemAccountBinding extends ItemBinding<UserInfoBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    protected ItemAccountBinding(DataBindingComponent component, View root) {
        super(component, root, BR.accountVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    /**
     * Goes through setVariable, so the new account is stored and a rebind is scheduled rather than
     * drawn at once.
     */
    public void setAccountVm(UserInfoBean accountVm) {
        setVariable(BR.accountVm, accountVm);
    }
}
