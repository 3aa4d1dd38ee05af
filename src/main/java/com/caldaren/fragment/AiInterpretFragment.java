/*
 * Shows an expert-prediction screen: a looping banner of hot experts, five sort tabs, a three-tab
 * lottery filter and a list of predictions. All of it reloads on view creation and on pull-down.
 * Two HttpsAsync queries feed the banner and the AiChanceAdapter. mSortType and mLotteryId are
 * shared state that every prediction query reads, and a sequence counter lets only the newest
 * prediction response change the views. The header view moves between the scroll content and a
 * fixed frame, so it stays at the top once the banner scrolls away.
 */
package com.caldaren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.britenex.webviewlib.WebViewActivity;
import com.example.common.LogUtils;
import com.example.common.base.BaseFragment;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.MatchGql;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.adapter.AiChanceAdapter;
import com.caldaren.adapter.ExpertBannerAdapter;
import com.caldaren.bean.ExpertsHomeHotBean;
import com.caldaren.bean.ExpertsHomePredictionBean;
import com.caldaren.config.AppStr;
import com.caldaren.config.ServerUrl;
import com.caldaren.hepler.LoginHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.List;

public class AiInterpretFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private ExpertBannerAdapter mBannerAdapter;
    private RecyclerView mRecyclerView;
    private Banner mBanner;
    private AiChanceAdapter mAdapter;
    private TextView mTabOne;
    private TextView mTabTwo;
    private TextView mTabThree;
    private TextView mTabFour;
    private TextView mTabFive;
    private View mRankTv;
    /**
     * Lives in mHeaderLl while the banner is in view and in mContentFl once it has scrolled past.
     * Only the scroll listener moves it.
     */
    private View mHeaderView;
    private LinearLayout mHeaderLl;
    private NestedScrollView nestedScrollView;
    private FrameLayout mContentFl;

    /**
     * The lottery id sent with every prediction query. It is set from the top tab position, and
     * the first tab gives 0.
     */
    private int mLotteryId = 0;
    /**
     * The sort label sent with every prediction query and passed to the adapter with the results.
     * A tap on a sort tab replaces it with that tab's trimmed text.
     */
    private String mSortType = "人气";
    /**
     * Raised by one on each prediction request. A response whose captured number no longer matches
     * this value is stale and leaves the views untouched.
     */
    private int mPredictionRequestSeq = 0;
    /**
     * The latest hot-expert list, handed to a new banner adapter each time a response brings it.
     */
    private List<ExpertsHomeHotBean> mBannerDate;
    private XTabLayout mTabLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_ai_interpret, container, false);
        mRefreshLayout = inflate.findViewById(R.id.smartRefreshLayout);
        // Only pull-to-refresh is used: load-more and overscroll bounce are off, and a header
        // height of 90 with a drag rate of 0.5 sets how the pull feels.
        mRefreshLayout.setHeaderHeight(90);
        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.d(TAG, "下拉刷新");
            // The indicator closes after a 1000 ms delay whatever the requests do. Both queries
            // then run again through refreshPageData.
            refreshLayout.finishRefresh(1000);
            refreshPageData();
        });
        mRecyclerView = inflate.findViewById(R.id.info_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentFl = inflate.findViewById(R.id.content_fl);
        mHeaderLl = inflate.findViewById(R.id.header_ll);
        // The header is inflated without a parent and then attached to mHeaderLl, so the scroll
        // listener can later detach it and reattach it elsewhere.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.ai_header_layout, null, false);
        mHeaderLl.addView(mHeaderView);
        // ai_header_layout 也是热门页的表头：这里不用它的竞足 / 单场
        mHeaderView.findViewById(R.id.match_type_ll).setVisibility(View.GONE);

        mBanner = inflate.findViewById(R.id.expert_banner);
        nestedScrollView = inflate.findViewById(R.id.scrollView);
        final View expertSendLl = inflate.findViewById(R.id.expert_send_ll);
        TextView expertSendTv = inflate.findViewById(R.id.expert_send_tv);
        // Label by status: logged out or a null status gives 成为专家, status 2 gives 我要发布, any other
        // positive status gives 成为专家, and status 0 or below hides the entry.
        if (UserProfileHelper.isLogin()) {
            Integer cpsExpertStatus = UserProfileHelper.getInstance().getUserProfile().getCpsExpertStatus();
            if (cpsExpertStatus != null && cpsExpertStatus <= 0) {
                expertSendLl.setVisibility(View.GONE);
            } else {
                expertSendLl.setVisibility(View.VISIBLE);
                if (cpsExpertStatus == null) {
                    expertSendTv.setText("成为专家");

                } else {
                    expertSendTv.setText("我要发布");
                    expertSendTv.setText(cpsExpertStatus == 2 ? "我要发布" : "成为专家");
                }
            }
        } else {
            expertSendLl.setVisibility(View.VISIBLE);
            expertSendTv.setText("成为专家");
        }

        expertSendLl.setVisibility(View.GONE);
        expertSendLl.setOnClickListener(this::onClick);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the banner height plus 12 dp. For example, a 300 px banner at
                // density 3 gives 300 + 36 = 336 px. The parent checks stop repeated scroll events
                // from adding the header to a parent it already has, which Android rejects.
                if (scrollY >= mBanner.getMeasuredHeight() + ScreenUtils.dip2px(getContext(), 12)) {
                    if (mHeaderView.getParent() != mContentFl) {
                        mHeaderLl.removeView(mHeaderView);
                        mContentFl.addView(mHeaderView);
                        // Pins mHeaderLl to the header's height, so the content beneath does not
                        // jump up when the header leaves it.
                        ViewGroup.LayoutParams layoutParams = mHeaderLl.getLayoutParams();
                        layoutParams.height = mHeaderView.getMeasuredHeight();
                        mHeaderLl.setLayoutParams(layoutParams);
                        mHeaderView.setBackgroundColor(Color.parseColor("#F7F8FC"));


                    }
                } else {
                    if (mHeaderView.getParent() != mHeaderLl) {
                        mContentFl.removeView(mHeaderView);
                        mHeaderLl.addView(mHeaderView);
                        mHeaderView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
        mTabOne = inflate.findViewById(R.id.info_tab_one);
        mTabTwo = inflate.findViewById(R.id.info_tab_two);
        mTabThree = inflate.findViewById(R.id.info_tab_three);
        mTabFour = inflate.findViewById(R.id.info_tab_four);
        mTabFive = inflate.findViewById(R.id.info_tab_five);
        mTabOne.setOnClickListener(this::onClick);
        mTabTwo.setOnClickListener(this::onClick);
        mTabThree.setOnClickListener(this::onClick);
        mTabFour.setOnClickListener(this::onClick);
        mTabFive.setOnClickListener(this::onClick);
        inflate.findViewById(R.id.match_rank_tv).setOnClickListener(this::onClick);
        // Index 0 starts out as the selected sort tab.
        CommonUtils.selectTagView(0, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);

        mAdapter = new AiChanceAdapter(getContext(), new ItemClickListener<ExpertsHomePredictionBean>() {
            @Override
            public void onItemClick(int position, ExpertsHomePredictionBean expertsHomePredictionBean) {
                Intent intent = new Intent(getContext(), H5NoTitleHtml.class);
                // For example, expert_safe_code "abc" and yiqiu_id 17 give SERVER_URL +
                // "jczq/scheme-abc-17".
                intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/scheme-" + expertsHomePredictionBean.expert_safe_code + "-" + expertsHomePredictionBean.yiqiu_id);
                getContext().startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRankTv = inflate.findViewById(R.id.match_rank_tv);
        mRankTv.setOnClickListener(this::onClick);

        //顶部菜单
        mTabLayout = inflate.findViewById(R.id.expert_tabLayout);
        // The first top tab starts selected, which matches the initial mLotteryId of 0.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("竞足"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("单场"), false);
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Maps the tab position to the lottery id, then queries predictions again with the
                // current mSortType.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        mLotteryId = 0;
                        break;
                    case 1:
                        mLotteryId = 72;
                        break;
                    case 2:
                        mLotteryId = 45;
                        break;
                    case 3:
                        mLotteryId = -1;
                        break;
                }
                requestExpertsHomePrediction();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // layoutNoData is found by an id from the common module's R, not this app's R.
        layoutNoData = inflate.findViewById(com.britenex.common.R.id.layout_no_data);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load runs after onCreateView has found every view the two responses update.
        refreshPageData();
    }

    private void initBanner() {
        // Built again on each hot-list response. The banner is bound to this fragment's lifecycle,
        // loops every 5000 ms and rounds its corners by 10.
        mBannerAdapter = new ExpertBannerAdapter(mBannerDate);
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(mBannerAdapter)
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setBannerRound2(10.0f)
                .setOnBannerListener((data, position) -> {
                    ExpertsHomeHotBean bean = (ExpertsHomeHotBean) data;
                    // For example, bean.id 8 gives SERVER_URL +
                    // "live2/game/experts?yiqiuid=8&sx=0". Navigation goes by route path and
                    // carries the same id.
                    String url = ServerUrl.SERVER_URL + "live2/game/experts?yiqiuid=" + bean.id + "&sx=0";
                    ARouter.getInstance().build("/main/H5NoTitleHtml")
                            .withInt("yiqiu_id", bean.id)
                            .withString("url_key", url)
                            .withBoolean("auto_refresh_key", false)//不控制自动刷新
                            .navigation();

                });

    }

    private void refreshPageData() {
        // The no-data view shows this text until the prediction request sets its own state.
        // Hot-list data hides it only while the list is showing.
        layoutNoData.setVisibility(View.VISIBLE);
        setNoDataInfo("暂无可选内容");
        initData();
        requestExpertsHomePrediction();
    }

    private void initData() {
        String sql = MatchGql.get_experts_home_hot();
        new HttpsAsync(this, sql)
                .setUseLocal(true)
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean isCache, String jsonStr) {
                        JSONObject jsonObject = JSON.parseObject(jsonStr);
                        // Reads the array at data.get_experts_home_hot. If the array is missing,
                        // the callback returns false and the banner stays as it was.
                        JSONArray array = jsonObject.getJSONObject(AppStr.data).getJSONArray("get_experts_home_hot");
                        if (array != null) {
                            String s = array.toJSONString();
                            mBannerDate = JSON.parseArray(s, ExpertsHomeHotBean.class);
                            initBanner();
                            // Hides the no-data view only while the prediction list is showing.
                            // The banner therefore never clears the 加载中 or 暂无内容 state of a pending
                            // or empty list.
                            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

    }

    private void requestExpertsHomePrediction() {
        String sql = MatchGql.get_experts_home_prediction(mLotteryId, mSortType);
        LogUtils.e(TAG, "refresh size:");
        // Hides the list and shows 加载中 before querying, so a change of sort or lottery never
        // leaves the old list under the new settings.
        mRecyclerView.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.VISIBLE);
        setNoDataInfo("加载中");
        // For example, the first request captures 1. A tab tap before it answers starts request 2,
        // and the counter becomes 2.
        final int requestSeq = ++mPredictionRequestSeq;
        new HttpsAsync(this, sql)
                .setUseLocal(true)
                .setUpdateTime(3600 * 1000)
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean isCache, String jsonStr) {
                        LogUtils.e(TAG, "refresh size:" + isCache);
                        JSONObject jsonObject = JSON.parseObject(jsonStr);
                        JSONArray array = jsonObject.getJSONObject(AppStr.data).getJSONArray("get_experts_home_prediction");
                        // Continuing the example: response 1 arrives after request 2 was sent, and
                        // 1 ≠ 2. The callback then returns only whether the array exists and
                        // changes no view.
                        if (requestSeq != mPredictionRequestSeq) {
                            return array != null;
                        }
                        if (array != null) {
                            String s = array.toJSONString();
                            List<ExpertsHomePredictionBean> expertsHomePredictionBeans = JSON.parseArray(s, ExpertsHomePredictionBean.class);
                            // A present but empty array shows 暂无内容, the same as a missing array,
                            // yet the callback still returns true.
                            if (!CollationUtils.isEmpty(expertsHomePredictionBeans)) {
                                layoutNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAdapter.refresh(expertsHomePredictionBeans, mSortType);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                layoutNoData.setVisibility(View.VISIBLE);
                                setNoDataInfo("暂无内容");
                            }
                            return true;
                        } else {

                            mRecyclerView.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            setNoDataInfo("暂无内容");
                            return false;
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The five sort tabs share one pattern: the tapped label becomes mSortType, its index 0–4
        // is highlighted, and predictions are queried again with the current mLotteryId.
        if (id == R.id.match_rank_tv) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // Opens the ranking list page in WebViewActivity.
            intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/list");
            startActivity(intent);
        } else if (id == R.id.info_tab_one) {
            mSortType = ((TextView) view).getText().toString().trim();
            CommonUtils.selectTagView(0, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);
            requestExpertsHomePrediction();
        } else if (id == R.id.info_tab_two) {
            mSortType = ((TextView) view).getText().toString().trim();
            CommonUtils.selectTagView(1, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);
            requestExpertsHomePrediction();
        } else if (id == R.id.info_tab_three) {
            mSortType = ((TextView) view).getText().toString().trim();
            CommonUtils.selectTagView(2, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);
            requestExpertsHomePrediction();
        } else if (id == R.id.info_tab_four) {
            mSortType = ((TextView) view).getText().toString().trim();
            CommonUtils.selectTagView(3, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);
            requestExpertsHomePrediction();
        } else if (id == R.id.info_tab_five) {
            mSortType = ((TextView) view).getText().toString().trim();
            CommonUtils.selectTagView(4, mTabOne, mTabTwo, mTabThree, mTabFour, mTabFive);
            requestExpertsHomePrediction();
        } else if (id == R.id.expert_send_ll) {
            // A logged-out user goes through login first. The join-rule page then opens only when
            // the login result is true.
            if (UserProfileHelper.isLogin()) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url_key", ServerUrl.SERVER_URL + "cps_expert/join_rule?zqsx=0");
                startActivity(intent);
            } else {
                LoginHelper.getInstance().gotoLogin(getContext(), new OnResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("url_key", ServerUrl.SERVER_URL + "cps_expert/join_rule?zqsx=0");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
