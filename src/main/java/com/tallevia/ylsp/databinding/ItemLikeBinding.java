/*
 * Row binding for a LikeListViewModel. The constructor looks up three TextViews for the room name,
 * room number and user, and setLikeListVM stores the entry through ItemBinding, which schedules a
 * rebind.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.LikeListViewModel;

/**
 * Binding of item_like (variable likeListVM).
 */
public abstract class ItemLikeBinding extends ItemBinding<LikeListViewModel> {
    public final TextView tvName;
    public final TextView tvMsg;
    public final TextView tvUser;

    protected ItemLikeBinding(DataBindingComponent component, View root) {
        super(component, root, BR.likeListVM);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
        tvUser = root.findViewById(R.id.tv_user);
    }

    public void setLikeListVM(LikeListViewModel likeListVM) {
        setVariable(BR.likeListVM, likeListVM);
    }
}
