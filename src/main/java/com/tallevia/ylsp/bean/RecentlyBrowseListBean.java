package com.tallevia.ylsp.bean;

import com.tallevia.ylsp.viewModel.SearchResultViewModel;

import java.util.List;

/**
 * Reply of the recently browsed request (the rooms the user entered last, newest first) and of the
 * search request (the rooms found).
 */
public class RecentlyBrowseListBean extends BaseBean {
    private List<SearchResultViewModel> list;

    public List<SearchResultViewModel> getList() {
        return list;
    }
}
