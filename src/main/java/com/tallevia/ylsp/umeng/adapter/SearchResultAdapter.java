/*
 * Binds search result rows, each a SearchResultViewModel, to the ItemSearchResultBinding layout by
 * passing the layout and variable ids to the shared base adapter.
 */
package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;

import com.tallevia.ylsp.databinding.ItemSearchResultBinding;
import com.tallevia.ylsp.viewModel.SearchResultViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

/**
 * Search results; all list behaviour comes from the base adapter.
 */
public class SearchResultAdapter extends BaseDbListViewAdapter<SearchResultViewModel, ItemSearchResultBinding> {
    public SearchResultAdapter(Context context, int layoutId, int variableId) {
        super(context, layoutId, variableId);
    }
}
