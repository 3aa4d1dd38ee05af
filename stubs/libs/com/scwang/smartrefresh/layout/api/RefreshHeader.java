// Stand-in for SmartRefreshLayout 1.x, written for this app: a view shown above the content while
// the layout refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    void onRefreshingChanged(boolean refreshing);
}
