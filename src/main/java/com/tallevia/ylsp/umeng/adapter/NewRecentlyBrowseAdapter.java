package com.tallevia.ylsp.umeng.adapter;

import android.content.Context;

import com.tallevia.ylsp.databinding.ItemSearchResultBinding;
import com.tallevia.ylsp.viewModel.SearchResultViewModel;
import com.zyt.resources.databinding.BaseDbListViewAdapter;

/**
 * Recently browsed rooms of the search screens; all list behaviour comes from the base adapter.
 */
public class NewRecentlyBrowseAdapter extends BaseDbListViewAdapter<SearchResultViewModel, ItemSearchResultBinding> {
    public NewRecentlyBrowseAdapter(Context context, int layoutId, int variableId) {
        super(context, layoutId, variableId);
    }
}
