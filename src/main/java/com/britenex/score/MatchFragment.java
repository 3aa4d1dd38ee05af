/*
 * Shows one football match list, chosen by the TYPE_KEY argument: live scores, schedule, results
 * or followed matches, each with its own date controls, tab row and sort order. For the first
 * three types, loaded data passes through a chain of lists. requestNewData fills mTotalMatchList,
 * handlerData keeps the matches that fit the type in allListSchedule, tabSelectData keeps those
 * that fit the chosen tab in currentTabList, and userSelectData keeps the chosen competitions in
 * showListSchedule, sorts it and hands it to the adapter. The followed type skips this chain and
 * fills its lists straight from FollowHelper. Two EventHelper listeners, added in onCreateView and
 * removed in onDestroyView, feed competition choices and live score changes into the same lists.
 */
package com.britenex.score;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.adapter.MatchCalendarAdapter;
import com.britenex.score.adapter.ScheduleAdapter;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.bean.SelectionTabBean;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;
import com.britenex.score.helper.MyDiffUtilCallback;
import com.britenex.score.helper.SelectionHelper;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.base.BaseFragment;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.helper.UserProfileHelper;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnActionListener;
import com.example.common.interf.OnHideListener;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;
import com.example.common.utils.YDNEventUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnActionListener so a host can open the competition filter with action 0, and
 * OnHideListener so a host can make it reload when it is shown again.
 */
public class MatchFragment extends BaseFragment implements OnHideListener, View.OnClickListener, OnActionListener<Integer> {

    public final static String TAG = MatchFragment.class.getSimpleName();
    /**
     * Argument key read in onCreateView; when the arguments or this key are missing, the type
     * falls back to TYPE_KEY_MATCH.
     */
    public final static String TYPE_KEY = "type_key";
    /**
     * The four values of mType. The date picker limits in onClick compare mType with the literals
     * 1 and 2, so those literals must stay equal to TYPE_KEY_SCHEDULE and TYPE_KEY_RESULT.
     */
    public final static int TYPE_KEY_MATCH = 0;
    public final static int TYPE_KEY_SCHEDULE = 1;
    public final static int TYPE_KEY_RESULT = 2;
    public final static int TYPE_KEY_FOLLOW = 3;

    private View mTabOne;
    private View mTabTwo;
    private View mTabThree;
    private View mTabFour;
    private TextView mDateInfoTv;

    private RecyclerView mStickyListLayout;
    private EventListener mMatchLiveEventListener;
    /**
     * Set once in onCreateView and read throughout to choose which controls are visible, how
     * matches are filtered and how they are sorted.
     */
    private int mType = TYPE_KEY_MATCH;
    private ScheduleAdapter scheduleAdapter;
// LinearLayout:日期选择的View
    private LinearLayout mCalendarSelectLl;
    private RecyclerView mCalendarRecyclerView;
    private LinearLayout mTabLl;

    private ClassicsHeader mClassicsHeader;
    private View mLotteryViewById;

    //标记用户选择的Tab脚标
    private int mTabPosition = 0;
    /**
     * Day whose matches are shown. The arrows and the date picker change it in place, while the
     * follow calendar replaces it with the tapped Calendar object.
     */
    private Calendar mSelectCalendar = Calendar.getInstance();
    /**
     * Day recorded as today, so refreshCalendar can tell that the date rolled over while the
     * fragment was paused.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    private EventListener mSelectUpdateEventListener;
    //赛程数据
    private List<MatchBeanModel> currentTabList = new ArrayList<>();

    /**
     * Final filtered and sorted list that the adapter draws; the live listener re-sorts it and
     * scans it for score changes.
     */
    private List<MatchBeanModel> showListSchedule = new ArrayList<>();
    /**
     * Matches left after the type filter in handlerData, or the whole follow list. It is the input
     * to tab filtering and is passed to the selection screen.
     */
    private List<MatchBeanModel> allListSchedule = new ArrayList<>();
    /**
     * Raw result of the last list request, kept so that handlerData can run again without a new
     * request.
     */
    private List<MatchBeanModel> mTotalMatchList = new ArrayList<>();
    /**
     * Competition choices delivered by the selection event. An empty list, or one where nothing is
     * selected, lets every match of the tab through.
     */
    private List<SelectionTabBean> mSelectionTabList = new ArrayList<>();

    SmartRefreshLayout refreshLayoutResult;
    /**
     * First visible adapter position, updated on every scroll callback; it decides when the
     * go-to-top button appears.
     */
    private int mCurrentTopPosition = 0;
    private ImageView mGoToTopIv;
    /**
     * Remembers whether the button is meant to be shown, so that a fade starts once per change
     * rather than on every scroll callback.
     */
    private boolean mGoToTopShown = false;
    /**
     * Newest fade animator. Each new fade cancels it, and the fade-out end handler compares
     * against it.
     */
    private ObjectAnimator mGoToTopAnimator;

    /**
     * The selection listener reads mTabLl when an event arrives, so onCreateView calls this after
     * initTabLl. onDestroyView removes both listeners by the same event keys used here.
     */
    private void addMatchLiveListener() {

        // The followed type has no competition filter, so only the other types listen for
        // selection commits.
        if (mType != TYPE_KEY_FOLLOW){
            mSelectUpdateEventListener = new EventListener() {
                @Override
                public void onEvent(String type, Object... args) {
                    // Arguments are the target type, then the chosen tab index, then the
                    // competition list; events aimed at another type are ignored.
                    if (mType == (int) args[0]) {
                        int position = (int) args[1];
                        mSelectionTabList = (List<SelectionTabBean>) args[2];
                        LogUtils.d(TAG, "mSelectionTabList:" + args[0] + " Size:" + mSelectionTabList.size());
                        // A different tab is applied only while the tab row is visible. Otherwise
                        // only the competition filter runs again on the current tab list.
                        if (mTabPosition != position && mTabLl.getVisibility() == View.VISIBLE) {
                            mTabPosition = position;
                            CommonUtils.selectTagView(position, mTabOne, mTabTwo, mTabThree, mTabFour);
                            tabSelectData();
                        } else {
                            userSelectData();
                        }

                    }
                }
            };

            EventHelper.getInstance().addListener("DATE_UPDATE_COMMIT_EVENT_KEY", mSelectUpdateEventListener);
        }



        //实时比分和关注页 监听直播事件
        if (mType == TYPE_KEY_MATCH || mType == TYPE_KEY_FOLLOW) {
            mMatchLiveEventListener = new EventListener() {
                @Override
                public void onEvent(String s, Object... objects) {

                    // An empty shown list has no rows to update, so the event is dropped.
                    if (CollationUtils.isEmpty(showListSchedule)) {
                        return;
                    }
                    if (scheduleAdapter != null) {
                        Object o = objects[0];//注意 列表中有的比赛已经不在展示 不用进行更新
                        // The payload is a list of changed match ids. Only matches still in the
                        // shown list are checked, and one status change is enough to force a
                        // re-sort.
                        if (o instanceof ArrayList) {
                            boolean isRankChange = false;
                            List<Integer> changeIds = (List<Integer>) o;
                            for (MatchBeanModel matchBeanModel : showListSchedule) {
                                if (changeIds.contains(matchBeanModel.id)) {
                                    if (matchBeanModel.isStatusChange()) { //比赛状态变化会影响整个信息显示  要重新排序老刷新
                                        isRankChange = true;
                                        break;
                                    }

                                }
                            }
                            //需要重新排序 全部刷新下吧
                            if (isRankChange) {
                                // Re-sorting moves rows, so the first visible position and its
                                // pixel offset from the top padding are saved first and restored
                                // after the diff.
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mStickyListLayout.getLayoutManager();
                                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                                View firstView = layoutManager.getChildAt(0);
                                int offset = 0;
                                if (firstView != null){
                                    offset = firstView.getTop() - layoutManager.getPaddingTop();
                                }

                                // Copy taken before sorting so that DiffUtil can turn the old and
                                // new order into move and change calls on the adapter.
                                List<MatchBeanModel> oldList = new ArrayList<>(showListSchedule);
                                matchSort(showListSchedule);
                                DiffUtil.Callback diffUtilCallback = new MyDiffUtilCallback(oldList, showListSchedule);
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);
                                diffResult.dispatchUpdatesTo(scheduleAdapter);

                                // Puts the saved adapter position back at the same offset, so the
                                // view does not jump after the diff moves rows.
                                layoutManager.scrollToPositionWithOffset(firstVisibleItemPosition, offset);
                            }
                        }
                        // Runs whether or not a re-sort happened, so rows whose score text changed
                        // are still redrawn.
                        for (MatchBeanModel matchBeanModel : showListSchedule) {
                            if (matchBeanModel.status == 2 || matchBeanModel.status == 4) {
                                //比分需要单独更新
                                String mStateInfo = matchBeanModel.mStateInfo;
                                String stateInfo = matchBeanModel.getStateInfo();
                                // A difference between the cached state text and the freshly built
                                // one marks the match for a redraw.
                                if (!stateInfo.equals(mStateInfo)) {
                                    matchBeanModel.setChange(true);
                                    LogUtils.e(TAG, "mStateInfo:" + mStateInfo + "  " + matchBeanModel.getStateInfo());
                                }
                            }
                            // Rows are redrawn only while resumed. When paused, the change flag
                            // stays set and the row is redrawn on the next event that arrives
                            // after resume.
                            if (matchBeanModel.isChange() && isResumed()) {
                                // The adapter position comes from the model for this type, not
                                // from the match's index in showListSchedule.
                                int position = matchBeanModel.getTypeIndex(mType) ;
                                scheduleAdapter.notifyItemChanged(position);
                                LogUtils.e(TAG, "Live Index:" + position);
                                matchBeanModel.setChange(false);
                            }
                        }
                    }
                }
            };
            EventHelper.getInstance().addListener("match_live_date", mMatchLiveEventListener);
        }
    }


    /**
     * Builds the views, reads the type and sets each control's visibility from it, registers the
     * listeners and wires the list. No data is requested here; onResume loads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_match, container, false);
        refreshLayoutResult = root.findViewById(R.id.refresh);
        mStickyListLayout = root.findViewById(R.id.match_recycler_view);
        mType = getArguments() != null ? getArguments().getInt(TYPE_KEY, TYPE_KEY_MATCH) : TYPE_KEY_MATCH;

        mLotteryViewById = root.findViewById(R.id.lottery_tool_layout);
        // The lottery shortcut row stays hidden until a pull-to-refresh with the tab row visible
        // stores this flag as true.
        boolean b = SpUtils.getBoolean("lottery_tool_layout", false);
        if (b){
            mLotteryViewById.setVisibility(View.VISIBLE);
        }else {
            mLotteryViewById.setVisibility(View.GONE);
        }
        mLotteryViewById.findViewById(R.id.lottery_football_tv).setOnClickListener(this::onClick);
        mLotteryViewById.findViewById(R.id.lottery_niuniu_tv).setOnClickListener(this::onClick);
        mLotteryViewById.findViewById(R.id.lottery_chuanchuan_tv).setOnClickListener(this::onClick);
        initCalendarSelectLl(root);

        initCalendarRcyclerView(root);

        initTabLl(root);


        // Called after initTabLl, because the selection listener reads mTabLl.
        addMatchLiveListener();


        // Tapping a row logs a click event and opens the match detail page with the match id and a
        // URL built from the start time and id.
        scheduleAdapter = new ScheduleAdapter(getContext(), (position, matchBeanModel) -> {

            YDNEventUtils.ydn_match_click(getContext(), "match_details" + position);
            String url = CommonUtils.getSituationUrl(matchBeanModel.long_match_time, matchBeanModel.id);
            LogUtils.e(TAG, "start H5NoTitleHtml");
            ARouter.getInstance().build("/main/MatchDetailsHtml").withInt("yiqiu_id", matchBeanModel.id)
                    .withString("url_key", url)
                    .withBoolean("auto_refresh_key", false)
                    .navigation();
        });
        // Stable ids are turned on before the adapter is attached, which RecyclerView requires.
        scheduleAdapter.setHasStableIds(true);
        scheduleAdapter.setType(mType);
        mStickyListLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mStickyListLayout.setAdapter(scheduleAdapter);
        // With no item animator, live score redraws and re-sorts change rows in place without fade
        // or move animations.
        mStickyListLayout.setItemAnimator(null);
        // Transparent refresh header; userSelectData replaces its last-update text with the hidden
        // or total match count.
        mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setPrimaryColor(Color.TRANSPARENT);
        mClassicsHeader.setArrowDrawable(getResources().getDrawable(R.mipmap.qiuqiu));
        mClassicsHeader.setProgressResource(R.mipmap.qiuqiu);
        mClassicsHeader.setBackgroundColor(Color.TRANSPARENT);
        refreshLayoutResult.setRefreshHeader(mClassicsHeader);

        // A pull reloads the current date. With the tab row visible it also shows the lottery row
        // and saves that, so later views open with the row visible.
        refreshLayoutResult.setOnRefreshListener(refreshLayout -> {
            requestNewData();
            if (mTabLl != null && mTabLl.getVisibility() == View.VISIBLE) {
                SpUtils.putBoolean("lottery_tool_layout",true);
                mLotteryViewById.setVisibility(View.VISIBLE);
            }

        });

        refreshLayoutResult.setEnableLoadMore(false);
        mGoToTopIv = root.findViewById(R.id.go_to_top_iv);
        mGoToTopIv.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStickyListLayout != null) {
                    // The button hides at once on tap; the scroll listener can show it again once
                    // the list is scrolled down past row 5.
                    mGoToTopIv.setVisibility(View.GONE);
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) mStickyListLayout
                            .getLayoutManager();
                    // 构建平滑滚动
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

                        @Override
                        protected int getVerticalSnapPreference() {
                            // Item 0 ends aligned with the top edge.
                            return SNAP_TO_START;
                        }

                        // Milliseconds per pixel shrink as the start row gets farther from the
                        // top, so long jumps scroll faster per pixel.
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // Example: first visible row 20 on a 480 dpi screen gives 100 / 20 =
                            // 5, times 5 = 25, divided by 480 ≈ 0.052 ms per pixel.
                            return 100f / Math.abs(0 - firstVisibleItemPosition) * 5 / displayMetrics.densityDpi;
                        }
                    };


                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }));

        // Shows the button when row 5 is passed while scrolling down. Any other scroll callback,
        // including scrolling up, fades it out if it was shown.
        mStickyListLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mCurrentTopPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.e(TAG, "scrollToPosition: Scroll:" + mCurrentTopPosition);
                // Example: first visible row 6 with dy 12 shows the button; the same row with dy
                // -12 hides it.
                if (mCurrentTopPosition > 5 && dy > 0) {
                    if (!mGoToTopShown) {
                        mGoToTopShown = true;
                        mGoToTopIv.setVisibility(View.VISIBLE);
                        fadeInAnimation(mGoToTopIv);
                    }
                } else if (mGoToTopShown) {
                    mGoToTopShown = false;
                    fadeOutAnimation(mGoToTopIv);

                }
            }

        });

        return root;
    }

    /**
     * Cancels any running fade before starting, so only the newest animator drives the alpha.
     */
    private void fadeInAnimation(View view) {
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        buttonAnimator.setDuration(300); // 设置动画持续时间
        ObjectAnimator previous = mGoToTopAnimator;
        mGoToTopAnimator = buttonAnimator;
        if (previous != null) {
            previous.cancel();
        }
        buttonAnimator.start();

    }


    /**
     * Fades to transparent, then sets the view to GONE so it stops taking taps.
     */
    private void fadeOutAnimation(View view) {
        ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        buttonAnimator.setDuration(300); // 设置动画持续时间
        ObjectAnimator previous = mGoToTopAnimator;
        mGoToTopAnimator = buttonAnimator;
        if (previous != null) {
            previous.cancel();
        }
        buttonAnimator.start(); // 启动动画
        // The listener is attached after start, which still works because it is only called when
        // the animation ends or is cancelled.
        buttonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancelled fade-out also reaches onAnimationEnd. Checking that it is still the
                // newest animator stops it from hiding a fade-in that replaced it.
                if (animation == mGoToTopAnimator) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets up the four tab views, which all route to onClick, and their visibility.
     */
    private void initTabLl(View root) {

        mTabLl = root.findViewById(R.id.match_tab_ll);
        boolean showBetData = InfoConfigHelper.getInstance().is_show_jcbf();
        // && binds tighter than ||, so the row is hidden for the followed type, or for the live
        // type when is_show_jcbf is false; for schedule and results it is always shown.
        mTabLl.setVisibility(mType == TYPE_KEY_FOLLOW || !showBetData && mType == TYPE_KEY_MATCH ? View.GONE : View.VISIBLE);
        mTabOne = root.findViewById(R.id.tab_one_tv);
        mTabTwo = root.findViewById(R.id.tab_two_tv);
        mTabThree = root.findViewById(R.id.tab_three_tv);
        mTabFour = root.findViewById(R.id.tab_four_tv);
        mTabOne.setOnClickListener(this::onClick);
        mTabTwo.setOnClickListener(this::onClick);
        mTabThree.setOnClickListener(this::onClick);
        mTabFour.setOnClickListener(this::onClick);
        // Starts with the first tab highlighted, matching the initial mTabPosition of 0.
        CommonUtils.selectTagView(0, mTabOne, mTabTwo, mTabThree, mTabFour);

    }

    /**
     * Five-column day grid, shown only for the followed type.
     */
    private void initCalendarRcyclerView(View root) {
        mCalendarRecyclerView = root.findViewById(R.id.follow_calendar_recycler_view);
        mCalendarRecyclerView.setVisibility(mType == TYPE_KEY_FOLLOW ? View.VISIBLE : View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);

        mCalendarRecyclerView.setLayoutManager(gridLayoutManager);
        MatchCalendarAdapter followCalendarAdapter = new MatchCalendarAdapter();
        mCalendarRecyclerView.setAdapter(followCalendarAdapter);
        // The tapped Calendar replaces mSelectCalendar as a whole, and the followed list reloads
        // for that day.
        followCalendarAdapter.setOnItemClickListener(new ItemClickListener<Calendar>() {
            @Override
            public void onItemClick(int position, Calendar calendar) {
                mSelectCalendar = calendar;
                requestNewData();
            }
        });

    }

    /**
     * Date row with a label and left and right arrows, shown only for schedule and results; all
     * three clicks go to onClick.
     */
    private void initCalendarSelectLl(View root) {

        mCalendarSelectLl = root.findViewById(R.id.calendar_select_ll);
        mCalendarSelectLl.setVisibility(mType == TYPE_KEY_SCHEDULE || mType == TYPE_KEY_RESULT ? View.VISIBLE : View.GONE);
        mDateInfoTv = root.findViewById(R.id.match_date_info_tv);
        mDateInfoTv.setOnClickListener(this::onClick);
        root.findViewById(R.id.match_iv_zuo).setOnClickListener(this::onClick);
        root.findViewById(R.id.match_iv_you).setOnClickListener(this::onClick);
        // Fills the label before any data loads, so the row never appears blank.
        updateDateInfo();

    }

    //根据mType 获取数据
    private void requestNewData() {

        // For the live type on today's date, this constant replaces the formatted day in the
        // request.
        final String TODAY_DATA = "";
        LogUtils.d(TAG, "requestNewData:" + mType);
        // Followed matches need a login; without one, only a login prompt is shown and the refresh
        // spinner stops.
        if (mType == TYPE_KEY_FOLLOW) {
            if (UserProfileHelper.isLogin()) {

                // The callback ignores its data argument and reads the follow list for the
                // selected day from FollowHelper. That list goes straight to showListSchedule,
                // bypassing the tab and competition filters.
                MatchDataHelper.getInstance().requestFollowMatchList(getContext(), mSelectCalendar, new OnResultListener<List<MatchBeanModel>>() {
                    @Override
                    public void onResult(List<MatchBeanModel> data) {
                        List<MatchBeanModel> dateFollowList = FollowHelper.getInstance().getFollowList(mSelectCalendar);
                        allListSchedule.clear();
                        allListSchedule.addAll(dateFollowList);
                        showListSchedule.clear();
                        showListSchedule.addAll(dateFollowList);

                        matchSort(showListSchedule);
                        if (!CollationUtils.isEmpty(showListSchedule)) {
                            mStickyListLayout.setVisibility(View.VISIBLE);
                            layoutNoData.setVisibility(View.GONE);
                        } else {
                            mStickyListLayout.setVisibility(View.GONE);
                            layoutNoData.setVisibility(View.VISIBLE);
                            setNoDataInfo("暂无数据,下拉刷新");
                        }
                        scheduleAdapter.refreshData(showListSchedule, mTabPosition);
                        // The pull animation ends after a 500 ms delay.
                        refreshLayoutResult.finishRefresh(500);

                    }
                });
            } else {

                layoutNoData.setVisibility(View.VISIBLE);
                setNoDataInfo("请先登录");
                refreshLayoutResult.finishRefresh();

                return;
            }

        } else {
            // Calendar months start at 0, hence the +1. The same year-month-day string is built in
            // tabSelectData and handlerData to compare with sporttery_issue_name.
            String dateStr = mSelectCalendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.DATE));
            boolean isToday = CommonUtils.isToday(mSelectCalendar);
            if (isToday && mType == TYPE_KEY_MATCH) {
                dateStr = TODAY_DATA;
            }

            // The response replaces mTotalMatchList, and handlerData runs the whole filter chain
            // down to the adapter.
            MatchDataHelper.getInstance().requestMatchList(getContext(), dateStr, mType, new OnResultListener<List<MatchBeanModel>>() {
                @Override
                public void onResult(List<MatchBeanModel> data) {
                    mTotalMatchList.clear();
                    mTotalMatchList.addAll(data);
                    handlerData();
                    refreshLayoutResult.finishRefresh();
                }
            });
        }
    }

    /**
     * Rebuilds currentTabList from allListSchedule for mTabPosition, then applies the competition
     * filter through userSelectData.
     */
    private void tabSelectData() {

        // Tab 0 keeps every match, tab 1 the jingcai matches, tab 2 is_beidan and tab 3 is_zucai;
        // any other position leaves the list empty.
        currentTabList.clear();
        for (MatchBeanModel matchBeanModel : allListSchedule) {
            switch (mTabPosition) {
                case 0:
                    currentTabList.add(matchBeanModel);
                    break;
                case 1:
                    String dateStr2 = mSelectCalendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.DATE));
                    // A jingcai match must also have a sporttery_number and an issue name equal to
                    // the selected day to appear on tab 1.
                    if (matchBeanModel.is_jingcai && !TextUtils.isEmpty(matchBeanModel.sporttery_number) && dateStr2.equals(matchBeanModel.sporttery_issue_name)) {
                        currentTabList.add(matchBeanModel);
                    }
                    break;
                case 2:
                    if (matchBeanModel.is_beidan) {
                        currentTabList.add(matchBeanModel);
                    }
                    break;
                case 3:
                    if (matchBeanModel.is_zucai) {
                        currentTabList.add(matchBeanModel);
                    }
                    break;
            }
        }
        userSelectData();

    }

    /**
     * Filters currentTabList by the selected competitions into showListSchedule, sorts it, updates
     * the header count and empty state, and refreshes the adapter.
     */
    private void userSelectData() {
        showListSchedule.clear();
        // Ids of the selected competitions; when none are selected, the check below lets every
        // match through.
        List<Integer> selectIdList = new ArrayList<>();
        for (SelectionTabBean selectionTabBean : mSelectionTabList) {
            boolean select = selectionTabBean.isSelect;
            if (select) {
                selectIdList.add(selectionTabBean.competitionId);
            }
        }
        for (MatchBeanModel schedule : currentTabList) {
            if (CollationUtils.isEmpty(selectIdList) || selectIdList.contains(schedule.yiqiu_competition_id)) {
                showListSchedule.add(schedule);
            }

        }

        // Only the live type reports its shown list to MatchDataHelper.
        if (mType == TYPE_KEY_MATCH) {
            MatchDataHelper.getInstance().updateShowMatchList(showListSchedule);
        }
        matchSort(showListSchedule);
        SpannableStringBuilder numberStr = new SpannableStringBuilder();
        // Number of matches removed by the competition filter. Example: 20 on the tab with 8 shown
        // gives 12 hidden.
        int hidePosition = currentTabList.size() - showListSchedule.size();
        String message;
        if (hidePosition > 0) {
            message = "隐藏了" + hidePosition + "场";
        } else {
            message = "全部有" + currentTabList.size() + "场";
        }
        numberStr.append(message);
        // Both messages have three characters before the number and one after, so the span from 3
        // to length-1 colours only the number. Example: "隐藏了12场" has length 6, so the span 3..5
        // covers "12".
        numberStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1B1B")), 3, message.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mClassicsHeader.setLastUpdateText(numberStr);

        if (!CollationUtils.isEmpty(showListSchedule)) {
            mStickyListLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        } else {
            // The list itself stays visible even when empty, unlike the followed path, which hides
            // it.
            mStickyListLayout.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.VISIBLE);
            setNoDataInfo("暂无数据,下拉刷新");
        }
        scheduleAdapter.refreshData(showListSchedule, mTabPosition);
        LogUtils.d(TAG, "mSelectionTabList:" + mSelectionTabList.size());


    }

    /**
     * Filters mTotalMatchList by type into allListSchedule, then reruns the tab and competition
     * filters. Live keeps everything, schedule keeps status 1 only, and results keeps status 8 and
     * above.
     */
    private void handlerData() {
        LogUtils.d(TAG, "：getDataByDate:" + mType + "--" + mTotalMatchList.size());
        allListSchedule.clear();
        String dateStr2 = mSelectCalendar.get(Calendar.YEAR) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.tranIntToStringData(mSelectCalendar.get(Calendar.DATE));

        int isProvideInfoCount = 0;

        for (MatchBeanModel match : mTotalMatchList) {
            if (mType == TYPE_KEY_MATCH) {
                // Counts matches with info_count above 0 and a status from 1 to 7. After the loop,
                // the count is stored in the Latte configurator under "qingbaoCount".
                if (match.info_count > 0 && match.status < 8 && match.status != 0) {
                    isProvideInfoCount++;
                }
            } else if (mType == TYPE_KEY_SCHEDULE) {
                if (match.status != 1) {
                    continue;
                }
                // Only jingcai matches must have an issue name equal to the selected day; other
                // matches with status 1 are kept.
                if (match.is_jingcai && !dateStr2.equals(match.sporttery_issue_name)) {
                    continue;
                }
            } else if (mType == TYPE_KEY_RESULT) {
                //过滤掉未结束比赛
                if (match.status < 8) {
                    // Results use the same issue-day rule below for jingcai matches.
                    continue;
                }
                //是竞彩 并且是非当天的数据就过滤掉
                if (match.is_jingcai && !dateStr2.equals(match.sporttery_issue_name)) {
                    continue;
                }

            }
            allListSchedule.add(match);
        }
        if (mType == TYPE_KEY_MATCH) {
            Latte.getConfigurator().with("qingbaoCount", isProvideInfoCount);
        }
        tabSelectData();

    }

    /*  根据状态和mTabPosition 排序*/
    private void matchSort(List<MatchBeanModel> list) {

        // Sorts the given list in place; the order depends on mType and, within equal status, on
        // mTabPosition.
        LogUtils.d(TAG, "matchSort:" + mType + "--" + list.size());

        if (mType == TYPE_KEY_MATCH || mType == TYPE_KEY_FOLLOW) {
            Collections.sort(list, new Comparator<MatchBeanModel>() {
                @Override
                public int compare(MatchBeanModel o1, MatchBeanModel o2) {
                    // Status 2 to 7 goes first. Two such matches compare equal, and
                    // Collections.sort is stable, so they keep their previous relative order.
                    if ((o1.status > 1 && o1.status < 8) && (o2.status > 1 && o2.status < 8)) {
                        return 0;
                    }
                    if (o1.status > 1 && o1.status < 8) {
                        return -1;
                    }
                    if (o2.status > 1 && o2.status < 8) {
                        return 1;
                    }
                    // Otherwise the lower status comes first. Example: status 1 sorts before
                    // status 8, and both sort after any status from 2 to 7.
                    int status = Integer.compare(o1.status, o2.status);
                    if (status == 0) {
                        // On tab 1, ties order by sporttery_number as text. On other tabs, ties
                        // order by start time, then by host name.
                        if (mTabPosition == 1) {
                            return o1.sporttery_number.compareTo(o2.sporttery_number);
                        } else {
                            int time = Long.compare(o1.long_match_time, o2.long_match_time);
                            if (time == 0) {
                                return o1.host_name.compareTo(o2.host_name);
                            }
                            return time;
                        }


                    }
                    return status;
                }
            });


        } else if (mType == TYPE_KEY_SCHEDULE) {
            // Schedule ignores status: tab 1 orders by sporttery_number, other tabs by earliest
            // start time, then by host name.
            Collections.sort(list, new Comparator<MatchBeanModel>() {
                @Override
                public int compare(MatchBeanModel o1, MatchBeanModel o2) {
                    if (mTabPosition == 1) {
                        return o1.sporttery_number.compareTo(o2.sporttery_number);
                    } else {
                        int time = Long.compare(o1.long_match_time, o2.long_match_time);
                        if (time == 0) {
                            return o1.host_name.compareTo(o2.host_name);
                        }
                        return time;
                    }
                }
            });
        } else if (mType == TYPE_KEY_RESULT) {
            Collections.sort(list, new Comparator<MatchBeanModel>() {
                @Override
                public int compare(MatchBeanModel o1, MatchBeanModel o2) {
                    int status = Integer.compare(o1.status, o2.status);
                    if (status == 0) {

                        if (mTabPosition == 1) {
                            return o1.sporttery_number.compareTo(o2.sporttery_number);
                        } else {
                            // Arguments are swapped, so later start times come first. Example:
                            // start times 2000 and 1000 give -1 for (2000, 1000), putting 2000
                            // first.
                            int time = Long.compare(o2.long_match_time, o1.long_match_time);
                            if (time == 0) {
                                return o1.host_name.compareTo(o2.host_name);
                            }
                            return time;
                        }
                    }
                    return status;
                }
            });

        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Every resume checks for a date rollover and then reloads the list; this is also where the
     * first load happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCalendar();
        requestNewData();
    }

    private void refreshCalendar() {
        // Only day-of-year is compared, so a rollover is seen whenever the day number differs from
        // the stored one.
        boolean sameDay = mTodayCalendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (!sameDay) {
            if (mCalendarRecyclerView.getVisibility() == View.VISIBLE) {
                // A fresh calendar adapter replaces the one built on the old day.
                MatchCalendarAdapter followCalendarAdapter = new MatchCalendarAdapter();
                mCalendarRecyclerView.setAdapter(followCalendarAdapter);
            }
            // A selection left on the old today moves to the new today; any other chosen day is
            // kept.
            if (mSelectCalendar.get(Calendar.DAY_OF_YEAR) == mTodayCalendar.get(Calendar.DAY_OF_YEAR)) {
                mSelectCalendar = Calendar.getInstance();
            }
            updateDateInfo();
            // Stored after the label update so the next resume compares against the new day.
            mTodayCalendar = Calendar.getInstance();
        }
    }

    /**
     * Removes both listeners by the keys used in addMatchLiveListener, so events stop reaching the
     * destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mMatchLiveEventListener != null) {
            EventHelper.getInstance().removeListener("match_live_date", mMatchLiveEventListener);
            mMatchLiveEventListener = null;
        }
        if (mSelectUpdateEventListener != null) {
            EventHelper.getInstance().removeListener("DATE_UPDATE_COMMIT_EVENT_KEY", mSelectUpdateEventListener);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(TAG, "onHiddenChanged:" + hidden);


    }

    /**
     * Acts only when the fragment is shown again. The followed type jumps to the top and reloads,
     * and results reruns handlerData on the cached mTotalMatchList without a request.
     */
    @Override
    public void onHide(boolean hidden) {

        if (!hidden && mStickyListLayout != null) {
            if (mType == TYPE_KEY_FOLLOW) {
                mStickyListLayout.scrollToPosition(0);
                requestNewData();
            } else {
                if (mType == TYPE_KEY_RESULT) {
                    handlerData();
                }
            }
        }

    }

    /**
     * Handles the four tabs, the date label and arrows, and the lottery shortcuts.
     */
    @Override
    public void onClick(View view) {

        // Each tab sets mTabPosition before tabSelectData, because the filter and sort both read
        // it.
        if (view.getId() == R.id.tab_one_tv) {
            mTabPosition = 0;
            tabSelectData();
            EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 0, true);
            CommonUtils.selectTagView(0, mTabOne, mTabTwo, mTabThree, mTabFour);
            mStickyListLayout.scrollToPosition(0);
            YDNEventUtils.ydn_match_click(getActivity(), "tabType:" + mType + ">" + mTabPosition);
        } else if (view.getId() == R.id.tab_two_tv) {
            mTabPosition = 1;
            tabSelectData();
            EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 0, true);
            CommonUtils.selectTagView(1, mTabOne, mTabTwo, mTabThree, mTabFour);
            mStickyListLayout.scrollToPosition(0);
            YDNEventUtils.ydn_match_click(getActivity(), "tabType:" + mType + ">" + mTabPosition);

        } else if (view.getId() == R.id.tab_three_tv) {
            mTabPosition = 2;
            tabSelectData();
            EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 0, true);
            CommonUtils.selectTagView(2, mTabOne, mTabTwo, mTabThree, mTabFour);
            mStickyListLayout.scrollToPosition(0);
            YDNEventUtils.ydn_match_click(getActivity(), "tabType:" + mType + ">" + mTabPosition);

        } else if (view.getId() == R.id.tab_four_tv) {
            mTabPosition = 3;
            // The fourth tab sends false with this event where the others send true, and it does
            // not scroll back to the top.
            EventHelper.getInstance().handler("SELECT_BTN_SHOW_EVENT_KEY", 0, false);
            tabSelectData();
            CommonUtils.selectTagView(3, mTabOne, mTabTwo, mTabThree, mTabFour);
            YDNEventUtils.ydn_match_click(getActivity(), "tabType:" + mType + ">" + mTabPosition);
        } else if (view.getId() == R.id.match_date_info_tv) {
            // The date picker opens only on API 24 and above; on lower versions, tapping the label
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int year = mSelectCalendar.get(Calendar.YEAR);
                int month = mSelectCalendar.get(Calendar.MONTH);
                int day = mSelectCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Changes mSelectCalendar in place, then refreshes the label and reloads
                        // the list.
                        mSelectCalendar.set(year, month, dayOfMonth);
                        updateDateInfo();
                        requestNewData();
                    }
                }, year, month, day);
                // Results can be picked from 30 days ago up to now, schedule from now up to 7 days
                // ahead, and other types without limits.
                if (2 == mType) { // 赛果最早只能看30天前
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, -30);
                    datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                } else if (1 == mType) { //赛程最早只能看今天，最晚可以看这一周的数据
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, 7);
                    datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
                datePickerDialog.show();

            }
        } else if (view.getId() == R.id.match_iv_zuo) {
            // Both sides are compared as local day numbers from dayCount, so the time of day plays
            // no part.
            int currentDayCount = dayCount(Calendar.getInstance());
            int selectDayCount = dayCount(mSelectCalendar);
            // The day steps are bounded by day numbers. The schedule cannot step back to or before
            // today, and results cannot step back past 30 days ago.
            if (mType == TYPE_KEY_SCHEDULE && currentDayCount >= selectDayCount) { // 赛程
                ToastyUtil.normalShortToast(getContext(), "已经到底了");
                return;
            } else if (mType == TYPE_KEY_RESULT && currentDayCount - 30 >= selectDayCount) { // 赛果
                ToastyUtil.normalShortToast(getContext(), "已经到底了");
                return;
            }
            mSelectCalendar.add(Calendar.DAY_OF_YEAR, -1);
            updateDateInfo();
            requestNewData();
        } else if (view.getId() == R.id.match_iv_you) {
            int currentDayCount = dayCount(Calendar.getInstance());
            int selectDayCount = dayCount(mSelectCalendar);
            // Forward steps stop at today plus 7 for the schedule and at today for results.
            // Example: with today as day 100, the schedule stops at day 107.
            if (mType == TYPE_KEY_SCHEDULE && currentDayCount + 7 <= selectDayCount) { // 赛程
                ToastyUtil.normalShortToast(getContext(), "已经到顶了");
                return;
            } else if (mType == TYPE_KEY_RESULT && currentDayCount <= selectDayCount) { // 赛果
                ToastyUtil.normalShortToast(getContext(), "已经到顶了");
                return;
            }
            mSelectCalendar.add(Calendar.DAY_OF_YEAR, 1);
            updateDateInfo();
            requestNewData();
        } else if (view.getId() == R.id.lottery_football_tv) {
            Intent intent = new Intent(getContext(), Lottery_FootBall.class);
            startActivity(intent);
        } else if (view.getId() == R.id.lottery_niuniu_tv) {
           // Both shortcuts open the untitled H5 page with a path under the NATIVE_API_HOST
           // setting.
           ARouter.getInstance().build("/main/H5NoTitleHtml").withString("url_key", Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "model/jie_qiu" + "?zqsx=0").navigation();
        } else if (view.getId() == R.id.lottery_chuanchuan_tv) {
            ARouter.getInstance().build("/main/H5NoTitleHtml").withString("url_key", Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "model/crosstalk").navigation();
        }
    }


    /**
     * Number of the calendar's local day, counted across years.
     */
    private static int dayCount(Calendar calendar) {
        // Local time is millis plus the zone and DST offsets, divided by one day. Example: millis
        // 8,636,400,000 with an 8 hour offset of 28,800,000 gives 8,665,200,000 / 86,400,000 = day
        // 100, while the UTC day is 99.
        return (int) ((calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (24 * 3600 * 1000L));
    }

    private void updateDateInfo() {

        // Month and day without padding, with the month shifted by 1 because Calendar months start
        // at 0.
        String dateInfo = (mSelectCalendar.get(Calendar.MONTH) + 1) + "/" + mSelectCalendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the weekday table from
        // 0. Example: Wednesday is 4, which gives index 3.
        String week = TimeUtils.sWeekZhouDays[mSelectCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        if (CommonUtils.isToday(mSelectCalendar)) {
            week = "今天";
        }
        mDateInfoTv.setText(dateInfo + " " + week);
    }

    /**
     * Ignored when the fragment is not attached to a context.
     */
    @Override
    public void onAction(Integer action) {
        if (getContext() == null) {
            return;
        }
        //打开筛选
        if (action == 0) {
            Intent intent = new Intent(getContext(), SelectionActivity.class);
            // Tab 1 maps to selection index 2 and tab 2 to index 3; tabs 0 and 3 map to 0.
            int index = 0;
            switch (mTabPosition) {
                case 1:
                    index = 2;
                    break;
                case 2:
                    index = 3;
                    break;
            }
            // The helper receives allListSchedule, so the selection screen sees every match of the
            // type, whatever tab is selected.
            SelectionHelper.getInstance().updateSelectionTabDate(allListSchedule, mType);
            intent.putExtra("select_index_key", index);
            intent.putExtra("select_info_type", mType);
            startActivity(intent);
        }
    }
}
