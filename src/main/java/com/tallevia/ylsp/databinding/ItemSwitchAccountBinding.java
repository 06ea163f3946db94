/*
 * Abstract binding for a switch-account row. It finds the name and message views and hands
 * switchAccountVm, a UserInfoBean, to the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.bean.UserInfoBean;

/**
 * Binding of item_switch_account (variable switchAccountVm).
 */
public abstract class ItemSwitchAccountBinding extends ItemBinding<UserInfoBean> {
    public final TextView tvName;
    public final TextView tvMsg;

    /**
     * Both views are looked up once; a field stays null when the layout lacks its id.
     */
    protected ItemSwitchAccountBinding(DataBindingComponent component, View root) {
        super(component, root, BR.switchAccountVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setSwitchAccountVm(UserInfoBean switchAccountVm) {
        setVariable(BR.switchAccountVm, switchAccountVm);
    }
}
