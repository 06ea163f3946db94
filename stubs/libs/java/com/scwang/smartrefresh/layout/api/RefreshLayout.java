// Stand-in for SmartRefreshLayout's RefreshLayout interface: the pull-to-refresh layout handed
// to refresh/load-more callbacks. Only the members callers use.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
