/*
 * Base fragment that works out when it is visible to the user from three conditions: being
 * resumed, not being hidden, and the user-visible hint. It calls loadData the first time it
 * becomes visible while it has a view, and onVisible every time. It also binds an optional no-data
 * view, sizes a status-bar placeholder, offers title helpers that work on a given root view, and
 * finishes the nearest enclosing SmartRefreshLayout.
 */
package com.example.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.britenex.common.R;
import com.example.common.LogUtils;
import com.example.common.utils.DeviceUtil;
import com.example.common.view.loading.AVLoadingIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseFragment extends Fragment {

    public static String TAG = BaseFragment.class.getSimpleName();
    protected LinearLayout layoutNoData;
    /** 同 layoutNoData（无数据视图） */
    protected LinearLayout mNoDataView;
    protected View emptyView;
    /**
     * Set on the first visible moment and cleared in onDestroyView, so a recreated view loads its
     * data again.
     */
    private boolean mDataLoaded;
    protected View loading_page_layout;
    private AVLoadingIndicatorView mAnimView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, getClass().getSimpleName() + "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, getClass().getSimpleName() + "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBarHeight(view);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        // The three fields refer to the same no-data view, and each is null if the layout lacks
        // it.
        emptyView = mNoDataView = layoutNoData;
        LogUtils.d(TAG, getClass().getSimpleName() + "onViewCreated");
    }

    public void setTitleBgColor(@NonNull View view, int color) {
        // Each title helper looks up fragment_title_layout again inside the given view and makes
        // it visible before changing it.
        View titleLayout = view.findViewById(R.id.fragment_title_layout);
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(color);
        }
    }

    public void setTitleStr(@NonNull View view, String s) {
        // A null or empty title leaves the title bar unchanged, and the bar stays hidden if it was
        // hidden.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        View titleLayout = view.findViewById(R.id.fragment_title_layout);
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
            TextView titleTv = view.findViewById(R.id.title_name_tv);
            if (titleTv != null) {
                titleTv.setText(s);
            }
        }

    }

    public void setTitleColor(@NonNull View view, int color) {
        View titleLayout = view.findViewById(R.id.fragment_title_layout);
        if (titleLayout != null) {
            titleLayout.setVisibility(View.VISIBLE);
            TextView titleTv = view.findViewById(R.id.title_name_tv);
            if (titleTv != null) {
                titleTv.setTextColor(color);
            }
        }
    }

    protected void setNoDataInfo(String content) {
        if (layoutNoData != null) {
            // If layout_no_data exists it must contain no_data_content_tv, because the text view
            // is used without a null check.
            TextView tvNoData = layoutNoData.findViewById(R.id.no_data_content_tv);
            tvNoData.setText(content);
        }
    }

    public void showMessage(String content) {
        setNoDataInfo(content);
    }

    public void showEmptyMessage(String content) {
        setNoDataInfo(content);
    }

    /**
     * 首次对用户可见时加载数据
     */
    public void loadData() {
    }

    /**
     * 重新加载数据
     */
    public void refresh() {
        loadData();
    }

    /**
     * 对用户可见（isVisibleToUser 为 true）或不可见：onResume/onPause、show/hide、ViewPager 切换页时
     */
    public void onUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // loadData runs only once per view lifetime, while onVisible runs on every visible
            // transition.
            if (!mDataLoaded) {
                mDataLoaded = true;
                loadData();
            }
            onVisible();
        }
    }

    /**
     * 每次对用户可见时
     */
    public void onVisible() {
    }

    /**
     * show / hide 时（hide 为 true 表示被隐藏）
     */
    public void onHideChanged(boolean hide) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHideChanged(hidden);
        // Visible means resumed, not hidden and hinted visible. Each callback reports a change in
        // its own condition only when the other two hold, so the other callbacks cannot report the
        // same change twice.
        if (isResumed() && getUserVisibleHint()) {
            onUserVisible(!hidden);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && !isHidden()) {
            onUserVisible(isVisibleToUser);
        }
    }

    /**
     * 结束包含本页面的下拉刷新
     */
    public void stopRefreshing() {
        // Walks up the parent chain from the root view and stops when a parent is not a View. Only
        // the nearest SmartRefreshLayout is finished.
        for (Object v = getView(); v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof SmartRefreshLayout) {
                ((SmartRefreshLayout) v).finishRefresh();
                return;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, getClass().getSimpleName() + "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, getClass().getSimpleName() + "onResume");
        if (!isHidden() && getUserVisibleHint()) {
            onUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, getClass().getSimpleName() + "onPause");
        if (!isHidden() && getUserVisibleHint()) {
            onUserVisible(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(TAG, getClass().getSimpleName() + "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here rather than in onDestroy, so a view rebuilt after leaving the back stack
        // triggers loadData again.
        mDataLoaded = false;
        LogUtils.d(TAG, getClass().getSimpleName() + " onDestroyView");
    }

    /**适配刘海屏状态栏
     */
    private void initStatusBarHeight(View view) {
        View barView = view.findViewById(R.id.status_bar_sign);
        if (barView == null) {
            return;
        }
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams lp = barView.getLayoutParams();
        lp.height = statusBarHeight;
        barView.setLayoutParams(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, getClass().getSimpleName() + "onDestroy");
    }

    protected void initLoadView(View mContentView) {
        // The views are looked up again on each call, from the view that is passed in.
        loading_page_layout = mContentView.findViewById(R.id.loading_page_layout);
        if (loading_page_layout != null) {
            mAnimView = loading_page_layout.findViewById(R.id.loading_anim);
        }
    }

    protected void onLoading() {
        initLoadView(getView());
        if (loading_page_layout != null) {
            loading_page_layout.setVisibility(View.VISIBLE);
            mAnimView.show();
        }
    }

    protected void onLoadComplete() {
        initLoadView(getView());
        if (loading_page_layout != null) {
            loading_page_layout.setVisibility(View.GONE);
            mAnimView.hide();
        }
    }

}
