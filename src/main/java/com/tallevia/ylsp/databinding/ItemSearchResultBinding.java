/*
 * Abstract binding for a search result row. It finds the name and message views and forwards
 * searchResultVm, a SearchResultViewModel, to the ItemBinding base.
 */
package com.tallevia.ylsp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tallevia.ylsp.BR;
import com.tallevia.ylsp.R;
import com.tallevia.ylsp.viewModel.SearchResultViewModel;

/**
 * Binding of item_search_result (variable searchResultVm).
 */
public abstract class ItemSearchResultBinding extends ItemBinding<SearchResultViewModel> {
    public final TextView tvName;
    public final TextView tvMsg;

    /**
     * Both views are resolved once; findViewById leaves a field null if the layout has no such id.
     */
    protected ItemSearchResultBinding(DataBindingComponent component, View root) {
        super(component, root, BR.searchResultVm);
        tvName = root.findViewById(R.id.tv_name);
        tvMsg = root.findViewById(R.id.tv_msg);
    }

    public void setSearchResultVm(SearchResultViewModel searchResultVm) {
        setVariable(BR.searchResultVm, searchResultVm);
    }
}
