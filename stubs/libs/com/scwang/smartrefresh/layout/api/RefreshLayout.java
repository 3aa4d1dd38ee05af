// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app:
// what a refresh listener can do with the layout that called it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends the refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
