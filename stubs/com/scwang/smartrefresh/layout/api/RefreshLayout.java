// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh): what a
// refresh or load-more listener calls back when its load ends.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load and offers no more loads until resetNoMoreData(). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
