package com.caldaren.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.common.base.BaseFragment;
import com.example.common.interf.OnHideListener;
import com.example.common.utils.CollationUtils;
import com.caldaren.R;
import com.caldaren.fragment.main.HomeBannerMode;
import com.caldaren.fragment.main.HomeGridMode;
import com.caldaren.fragment.main.HomeNoticeMode;
import com.caldaren.fragment.main.IHomeMode;
import com.caldaren.fragment.main.MainExpertMode;
import com.caldaren.fragment.main.MainMatchMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment implements OnHideListener {

    private List<IHomeMode> mMode;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = new ArrayList<>();
        mMode.add(new HomeBannerMode(getContext(), this));
        mMode.add(new HomeGridMode(getContext()));
        mMode.add(new HomeNoticeMode(getContext(), this));
        mMode.add(new MainExpertMode(getContext()));
        mMode.add(new MainMatchMode(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initView(view);
        for (IHomeMode iHomeMode : mMode) {
            iHomeMode.initView(view);
            iHomeMode.initData();
        }
        return view;
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.d(TAG, "下拉刷新");
            refreshLayout.finishRefresh(1000);
            refreshPageData();
        });
    }

    private void refreshPageData() {
        for (IHomeMode iHomeMode : mMode) {
            iHomeMode.refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (IHomeMode iHomeMode : mMode) {
            iHomeMode.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IHomeMode iHomeMode : mMode) {
            iHomeMode.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (IHomeMode iHomeMode : mMode) {
            iHomeMode.pause();
        }
    }

    @Override
    public void onHide(boolean isHide) {
        if (!isHide) {
            if (!CollationUtils.isEmpty(mMode)) {
                for (IHomeMode iHomeMode : mMode) {
                    if (iHomeMode instanceof MainMatchMode) {
                        iHomeMode.refreshData();
                    }
                }
            }
        }
    }
}
