/*
 * Abstract binding for a recently browsed row. It finds the name and message views and forwards
 * recentlyBrowseVm, a SearchResultViewModel, to the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.SearchResultViewModel;

/**
 * Binding of item_recently_browse (variable recentlyBrowseVm).
 */
public abstract class ItemRecentlyBrowseBinding extends ItemBinding<SearchResultViewModel> {
    public final TextView tvName;
    public final TextView tvMsg;

    /**
     * Both views are found once; findViewById leaves either field null when the layout lacks its
     * id.
     */
    protected ItemRecentlyBrowseBinding(DataBindingComponent component, View root) {
        super(component, root, BR.recentlyBrowseVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setRecentlyBrowseVm(SearchResultViewModel recentlyBrowseVm) {
        setVariable(BR.recentlyBrowseVm, recentlyBrowseVm);
    }
}
