/*
 * Lifecycle contract that each home-screen section implements for its host.
 */
package com.caldaren.fragment.main;

import android.view.View;

public interface IHomeMode {
    void initView(View view);
    void initData();
    void refreshData();
    void pause();
    void resume();
    void onDestroy();
}
