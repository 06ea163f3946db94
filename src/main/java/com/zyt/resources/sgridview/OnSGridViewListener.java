/*
 * Callbacks from SGridView for refresh and load-more, each handed the grid itself.
 */
package com.zyt.resources.sgridview;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnSGridViewListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
