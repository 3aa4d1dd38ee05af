/*
 * Shows one sorted list of matches for the type key and tab position passed in the fragment
 * arguments. Both data streams come from a MatchDataViewModel scoped to the activity. The match
 * list goes to matchObserver, which sorts it in place, passes it to ScheduleAdapter and fills the
 * sticky date header. The tab stream records whether this fragment is the selected tab. For type
 * keys 0 and 3 a "match_live_date" listener re-sorts through DiffUtil or refreshes single rows; it
 * is attached only while this tab is shown and removed in onDestroyView. Scroll events drive the
 * back-to-top button fades and the header's text and offset.
 */
package com.britenex.score;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.adapter.ScheduleAdapter;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.MyDiffUtilCallback;
import com.britenex.score.viewmodel.MatchDataViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.LogUtils;
import com.example.common.global.AppGlobals;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.helper.UserProfileHelper;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnMultiClickListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.YDNEventUtils;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScoreTypeFragment extends BaseFragment {
    public static final String logTag = "ScoreTypeFragment";
    /**
     * Picks the sort order in sortMatches (1 ascending by date, 2 descending, 0 and 3 status
     * first) and whether a live listener exists. Read from "type_key" in onCreateView, read again
     * in onResume and restored in onViewStateRestored.
     */
    private int typeKey;
    /**
     * Index of this fragment's tab. It is compared with the tab LiveData value to decide
     * visibility, and it picks the sort tie-break keys (1 issue name and number, 2 beidan_number,
     * 3 zucai_number) and the header text format.
     */
    private int tabPosition;
    /**
     * True when the tab LiveData value differs from tabPosition. Each model's isCurrentTab flag
     * gets the opposite value.
     */
    private boolean tabHidden;

    private RecyclerView recyclerView;
    private ScheduleAdapter scheduleAdapter;
    private ImageView goToTopView;
    /**
     * Set while a fade-out animator is running so that later scroll events do not start a second
     * fade. Cleared in the animator's end callback.
     */
    private boolean goToTopFadingOut;
    private TextView headerView;

    /**
     * Holds the list the LiveData delivered. sortMatches reorders it in place, and both the header
     * lookup and the live diff read this same reference.
     */
    private List<MatchBeanModel> matchList;

    private EventListener liveListener; // 实况监听 liveListener
    private MutableLiveData<List<MatchBeanModel>> matchListLiveData;
    private MutableLiveData<Integer> tabLiveData;

    /**
     * Runs on every emission: replaces matchList, sorts it, then shows either the list or the
     * empty view with a message chosen by typeKey and login state.
     */
    private Observer<List<MatchBeanModel>> matchObserver = new Observer<List<MatchBeanModel>>() {
        @Override
        public void onChanged(List<MatchBeanModel> matchBeanModels) {
            handleMatchList(matchBeanModels);
        }

        public void handleMatchList(List<MatchBeanModel> matchBeanModels) {
            matchList = matchBeanModels;
            LogUtils.d(logTag, hashCode() + "onMatchType:" + isVisible() + "--" + typeKey + "--" + tabPosition + "--" + matchList.size());
            // Sorting comes before refreshData so that adapter positions match matchList order,
            // which updateHeaderText relies on when it indexes by firstVisiblePosition.
            sortMatches(matchList);
            if (!CollationUtils.isEmpty(matchList)) {
                recyclerView.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
                scheduleAdapter.refreshData(matchList, tabPosition);
                updateHeaderText();
            } else {
                recyclerView.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
                // For typeKey 3 the empty text is "please log in first" when logged out, and
                // otherwise a no-followed-matches pull-to-refresh hint. All other types show a
                // generic no-data pull-to-refresh hint.
                if (typeKey == 3) {
                    if (!UserProfileHelper.isLogin()) {
                        setNoDataInfo("请先登录");
                    } else {
                        setNoDataInfo("暂无关注,下拉刷新");
                    }
                } else {
                    setNoDataInfo("暂无数据,下拉刷新");
                }
                headerView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Receives the currently selected tab index from the LiveData returned by
     * getBadgeCount(typeKey) and updates visibility and the live subscription.
     */
    private Observer<Integer> tabObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            handleTabChanged(integer);
        }

        public void handleTabChanged(Integer currentTabPosition) {
            boolean hidden = true;
            // The Integer is unboxed for the comparison. With tabPosition 2, an emitted 2 marks
            // this tab shown and an emitted 0 marks it hidden.
            if (tabPosition == currentTabPosition) {
                hidden = false;
            }
            LogUtils.d(logTag, hashCode() + "onHide:" + hidden + "--" + tabHidden + "--" + hashCode() + "--:" + typeKey);
            tabHidden = hidden;
            // Every model in the current list gets the new current-tab flag, so the flag follows
            // the tab even before the next data emission.
            if (!CollationUtils.isEmpty(matchList)) {
                for (MatchBeanModel model : matchList) {
                    model.setIsCurrentTab(!tabHidden);
                }
            }
            // While hidden, the live listener is detached so this list ignores score events. It is
            // attached again when its tab becomes current.
            if (tabHidden) {
                EventHelper.getInstance().removeListener("match_live_date", liveListener);
            } else {
                EventHelper.getInstance().addListener("match_live_date", liveListener);
            }
        }
    };

    /**
     * 用于保存第一个可见项的索引位置
     */
    private int firstVisiblePosition = 0; // 初始为0，表示顶部


    /**
     * 注册监听当前的所有type比分
     */
    private void registerLiveListener() {
        // Only type keys 0 and 3 get a live listener. For every other type liveListener stays
        // null.
        if (typeKey == 0 || typeKey == 3) {
            // Handles one event in two passes. First, an ArrayList payload of changed ids triggers
            // a full re-sort and diff when any listed match reports a status change. Second, every
            // model flagged isChange has its row refreshed.
            liveListener = new EventListener() {
                @Override
                public void onEvent(String tag, Object... value) {
                    // No list, or an empty one, means there is no row to update, so the event is
                    // ignored.
                    if (CollationUtils.isEmpty(matchList)) return;
                    if (scheduleAdapter != null) {
                        if (value[0] instanceof ArrayList) { //scheduletype type==0&&3 status change 处理
                            List<String> changedIds = (List<String>) value[0];
                            boolean matchChanged = false;
                            for (MatchBeanModel model : matchList) {
                                // The first listed match with a status change is enough to require
                                // a re-sort, so the loop stops there.
                                if (changedIds.contains(model.id) && model.isStatusChange()) {
                                    matchChanged = true;
                                    break;
                                }
                            }
                            if (matchChanged) {
                                // 1. 记住当前第一个可见 item 的 position
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // Saves the first visible row and the pixel offset of its top from
                                // the padding. A row at top -40 with padding 0 gives offset -40,
                                // so after the diff the list returns to the same partly scrolled
                                // spot.
                                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                                View firstVisibleView = layoutManager.getChildAt(0);
                                int offset = firstVisibleView == null ? 0 : firstVisibleView.getTop() - layoutManager.getPaddingTop();

                                // 2. Diff 更新
                                List<MatchBeanModel> oldList = new ArrayList<>(matchList);
                                sortMatches(matchList);
                                List<MatchBeanModel> newList = matchList;
                                // Dispatching the diff moves only the rows whose order changed.
                                // The item animator is null, so the rows jump to their new places
                                // without animation.
                                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyDiffUtilCallback(oldList, newList));
                                diffResult.dispatchUpdatesTo(scheduleAdapter);

                                // 3. 恢复滚动位置
                                layoutManager.scrollToPositionWithOffset(firstVisiblePos, offset);
                            }
                        }
                        // This pass runs for every event, including non-list payloads and ones
                        // that led to no re-sort.
                        for (MatchBeanModel model : matchList) {
                            if (model.isChange()) {
                                // getTypeIndex gives the row for this typeKey. A negative index
                                // means the match has no row here, and its change flag stays set.
                                int changePosition = model.getTypeIndex(typeKey);
                                if (changePosition >= 0) {
                                    scheduleAdapter.notifyItemChanged(changePosition);
                                    model.setChange(false); //处理完save
                                    LogUtils.d(logTag, "Live type:" + typeKey + "--" + tabPosition + "--:" + changePosition + "--" + model.host_name);
                                }
                            }
                        }
                    }
                }
            };
            EventHelper.getInstance().addListener("match_live_date", liveListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_type_score, container, false);
        recyclerView = v.findViewById(R.id.match_recycler_view);
        headerView = v.findViewById(R.id.header_item_tv);
        LogUtils.d(logTag, "onCreateView:RecyclerView" + recyclerView + "--" + typeKey + "--" + tabPosition);
        // Arguments are read here, with 0 when a key or the bundle is missing. The ViewModel keys
        // and registerLiveListener below both depend on these values.
        typeKey = getArguments() != null ? getArguments().getInt("type_key", 0) : 0;
        tabPosition = getArguments() != null ? getArguments().getInt("tab_position", 0) : 0;

        // 使用单一的 ViewModel，可以使用不同的 key 来区分不同的数据
        MatchDataViewModel matchDataViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(AppGlobals.getApplication())).get(MatchDataViewModel.class);
        // The provider is scoped to the activity, so fragments under the same activity share one
        // MatchDataViewModel. Each fragment takes the LiveData keyed by its own typeKey and
        // tabPosition.
        matchListLiveData = matchDataViewModel.getMatchData(typeKey, tabPosition);
        // Observed with the fragment as lifecycle owner. onDestroyView removes this observer
        // explicitly.
        matchListLiveData.observe(this, matchObserver);
        tabLiveData = matchDataViewModel.getBadgeCount(typeKey);
        tabLiveData.observe(this, tabObserver);
        // Both fields are seeded from the current LiveData values so that onViewCreated can fill
        // the list before the first observer call.
        matchList = matchListLiveData.getValue();
        tabHidden = tabLiveData.getValue() != tabPosition;
        // Must run after typeKey is assigned, because it only registers for type keys 0 and 3.
        registerLiveListener();
        // 初始化适配器
        scheduleAdapter = new ScheduleAdapter(getContext(), new ItemClickListener<MatchBeanModel>() {
            @Override
            public void onItemClick(int position, MatchBeanModel itemData) {
                onMatchItemClicked(position, itemData);

            }

            // Logs a click event keyed by row (row 4 gives "match_details4"), builds a URL key
            // from match time and id, and opens the details route with auto refresh off.
            public void onMatchItemClicked(int position, MatchBeanModel itemData) {
                YDNEventUtils.ydn_match_click(getContext(), "match_details" + position);
                String url_key = CommonUtils.getSituationUrl(itemData.long_match_time, itemData.id);
                LogUtils.d(logTag, "start H5NoTitleHtml");
                ARouter.getInstance().build("/main/MatchDetailsHtml").withInt("yiqiu_id", itemData.id).withString("url_key", url_key).withBoolean("auto_refresh_key", false).navigation();
            }

        });
        // RecyclerView throws if stable ids are switched on after observers are registered, so
        // this runs before initRecyclerView attaches the adapter.
        scheduleAdapter.setHasStableIds(true);
        scheduleAdapter.setType(typeKey);

        goToTopView = v.findViewById(R.id.go_to_top_iv);
        goToTopView.setOnClickListener(new OnMultiClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    // The button is hidden at once rather than faded, and goToTopFadingOut is left
                    // untouched.
                    goToTopView.setVisibility(View.GONE);
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                        private final static float MILLISECONDS_PER_INCH = 100f;

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            int firstPosition = layoutManager.findFirstVisibleItemPosition();
                            // Milliseconds per pixel are 100 / first visible index * 5 /
                            // densityDpi, so scrolls from further down move faster per pixel. On a
                            // 480 dpi screen, index 20 gives about 0.052 and index 10 about 0.104.
                            return MILLISECONDS_PER_INCH / Math.abs(0 - firstPosition) * 5 / displayMetrics.densityDpi;
                        }

                        @Override
                        protected int getVerticalSnapPreference() {
                            // Snapping to start brings row 0 flush with the top edge instead of
                            // just into view.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }));

        // Runs after the adapter is built and configured, because it attaches that adapter.
        initRecyclerView();
        return v;
    }

    private void initRecyclerView() {
        // Other methods in this class cast the layout manager to LinearLayoutManager, so it has to
        // stay linear.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(scheduleAdapter);
        // With no item animator, notifyItemChanged and diff updates redraw rows without a
        // crossfade.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                LogUtils.d(logTag, "scrollToPosition: Scroll:" + firstVisiblePosition);
                // The back-to-top button shows once the first visible row passes index 7. Checking
                // visibility and fade state first keeps each scroll event from starting a new fade.
                if (firstVisiblePosition > 7) {
                    if (goToTopView.getVisibility() == View.GONE) {
                        goToTopView.setVisibility(View.VISIBLE);
                        fadeInView(goToTopView);
                    }
                } else {
                    // A fade-out starts only from a visible button that is not already fading. The
                    // view turns GONE only when the animation ends.
                    if (goToTopView.getVisibility() == View.VISIBLE && !goToTopFadingOut) {
                        fadeOutView(goToTopView);
                    }
                }
                // The header text and its offset are recomputed on every scroll event.
                if (headerView != null) {
                    updateHeaderText();
                    updateHeaderTranslation();
                }
            }
        });
    }

    /**
     * Looks at the row just below the header's bottom edge (header height + 1 px). If that row's
     * holder has tag 333 and its top is positive, the header moves up by top minus header height,
     * so the incoming row pushes it out. With a 60 px header and a row top of 40, translationY is
     * -20. Any other tag resets it to 0, and holders that are not BaseRecyclerViewHolder leave it
     * unchanged.
     */
    private void updateHeaderTranslation() {
        float offset = headerView.getMeasuredHeight() + 1;
        View childView = recyclerView.findChildViewUnder(0, offset);
        if (childView != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
            if (holder instanceof BaseRecyclerViewHolder) {
                BaseRecyclerViewHolder baseRecycleViewHolder = (BaseRecyclerViewHolder) holder;
                if (baseRecycleViewHolder.getTag() != 333) {
                    headerView.setTranslationY(0);
                } else {
                    int top = childView.getTop();
                    float translationY = top > 0 ? (float) top - (float) headerView.getMeasuredHeight() : 0;
                    headerView.setTranslationY(translationY);
                }
            }
        }
    }

    /**
     * The header text comes from matchList at firstVisiblePosition. The child lookup at (0, 0)
     * only confirms that rows are laid out. If the list shrinks from 30 to 5 entries while the
     * position is 12, the position resets and item 0 is shown.
     */
    private void updateHeaderText() {
        View childView = recyclerView.findChildViewUnder(0, 0);
        if (childView != null && headerView != null && !matchList.isEmpty()) {
            headerView.setVisibility(View.VISIBLE);
            if (matchList.size() <= firstVisiblePosition) {
                firstVisiblePosition = 0;
            }
            MatchBeanModel bean = matchList.get(firstVisiblePosition);
            // Tab 1 shows the issue name and its weekday. Other tabs format long_match_time as
            // yyyy-MM-dd and take the weekday from that same string.
            if (tabPosition == 1) {
                String issueTime = bean.sporttery_issue_name;
                headerView.setText(String.format("%s %s", issueTime, TimeUtils.getWeekOfDate2_Atlantis(issueTime)));
            } else {
                Date date = new Date(bean.long_match_time);
                headerView.setText(String.format("%s %s", TimeUtils.formatTime(date.getTime(), "yyyy-MM-dd"), TimeUtils.getWeekOfDate2_Atlantis(TimeUtils.formatTime(date.getTime(), "yyyy-MM-dd"))));
            }
        } else {
            // INVISIBLE keeps the header's layout space.
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same list-or-empty switch as matchObserver, but the empty case here always uses the
        // generic no-data text, whatever the typeKey or login state.
        if (!CollationUtils.isEmpty(matchList)) {
            recyclerView.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            sortMatches(matchList);
            scheduleAdapter.refreshData(matchList, tabPosition);
            updateHeaderText();
        } else {
            recyclerView.setVisibility(View.GONE);
            layoutNoData.setVisibility(View.VISIBLE);
            setNoDataInfo("暂无数据,下拉刷新");
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms. The caller sets the view VISIBLE before this.
     */
    private void fadeInView(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Sets the flag before starting, so scroll events during the 300 ms fade skip a new fade-out.
     */
    private void fadeOutView(final View view) {
        goToTopFadingOut = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.start();
        // The listener is added right after start(); the end callback fires on a later frame, so
        // it is still received.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                goToTopFadingOut = false;
            }

        });
    }

    /**
     * Sorts the list in place with a comparator chosen by typeKey. A null or empty list returns
     * after logging, and a typeKey outside 0 to 3 leaves the order unchanged.
     */
    private void sortMatches(List<MatchBeanModel> matches) {
        LogUtils.d(logTag, "matchSort:" + typeKey + ":" + tabPosition + "--:" + matches.size());
        if (CollationUtils.isEmpty(matches)) return;
        switch (typeKey) {
            // Ascending order: calendar day first, then the tab's tie-break key, then match time,
            // then host name. On tab 2, two matches on the same day with beidan_number 5 and 3
            // sort as 3 then 5.
            case 1:
                Collections.sort(matches, new Comparator<MatchBeanModel>() {
                    @Override
                    public int compare(MatchBeanModel o1, MatchBeanModel o2) {
                        return compareModels(o1, o2);
                    }

                    public int compareModels(MatchBeanModel model1, MatchBeanModel model2) {
                        Calendar calendar1 = Calendar.getInstance();
                        // getMatchDate uses the issue date instead of match time for jingcai
                        // matches on tab 1.
                        calendar1.setTime(getMatchDate(model1));
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(getMatchDate(model2));
                        // 比较年份
                        int yearComparison = Integer.compare(calendar1.get(Calendar.YEAR), calendar2.get(Calendar.YEAR));
                        if (yearComparison != 0) return yearComparison;

                        //2.Calendar.DAY_OF_YEAR
                        int dayOfYearComparison = Integer.compare(calendar1.get(Calendar.DAY_OF_YEAR), calendar2.get(Calendar.DAY_OF_YEAR));
                        if (dayOfYearComparison != 0) return dayOfYearComparison;
                        if (tabPosition == 3) {
                            int zucaiNumberComparison = Integer.compare(model1.zucai_number, model2.zucai_number);
                            if (zucaiNumberComparison != 0) return zucaiNumberComparison;
                        }
                        if (tabPosition == 2) {
                            int beidanNumberComparison = Integer.compare(model1.beidan_number, model2.beidan_number);
                            if (beidanNumberComparison != 0) return beidanNumberComparison;
                        }
                        if (tabPosition == 1) {
                            // Both issue names must be non-empty. A parse failure is printed and
                            // the comparison falls through to the number key.
                            if (!TextUtils.isEmpty(model1.sporttery_issue_name) && !TextUtils.isEmpty(model2.sporttery_issue_name)) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                try {
                                    Date date1 = sdf.parse(model1.sporttery_issue_name);
                                    Date date2 = sdf.parse(model2.sporttery_issue_name);
                                    int issueTimeComparison = date1.compareTo(date2);
                                    if (issueTimeComparison != 0) return issueTimeComparison;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!TextUtils.isEmpty(model1.sporttery_number) && !TextUtils.isEmpty(model2.sporttery_number)) {
                                // The numbers are compared as strings, so "10" sorts before "9".
                                int sportteryNumberComparison = model1.sporttery_number.compareTo(model2.sporttery_number);
                                if (sportteryNumberComparison != 0) return sportteryNumberComparison;
                            }
                        }
                        int timeComparison = Long.compare(model1.long_match_time, model2.long_match_time);
                        if (timeComparison != 0) return timeComparison;

                        //6.比较 host_name
                        return model1.host_name.compareTo(model2.host_name);
                    }
                });
                break;
            // Same keys as type 1 in reverse, newest first. Only the final host_name tie-break
            // stays ascending.
            case 2:
                Collections.sort(matches, new Comparator<MatchBeanModel>() {
                    @Override
                    public int compare(MatchBeanModel model1, MatchBeanModel model2) {
                        return compareModels(model1, model2);
                    }

                    public int compareModels(MatchBeanModel model1, MatchBeanModel model2) {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(getMatchDate(model1));
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(getMatchDate(model2));
                        // 比较年份 从高到低排
                        int yearComparison = Integer.compare(calendar2.get(Calendar.YEAR), calendar1.get(Calendar.YEAR));
                        if (yearComparison != 0) return yearComparison;

                        //2.Calendar.DAY_OF_YEAR
                        int dayOfYearComparison = Integer.compare(calendar2.get(Calendar.DAY_OF_YEAR), calendar1.get(Calendar.DAY_OF_YEAR));
                        if (dayOfYearComparison != 0) return dayOfYearComparison;
                        if (tabPosition == 3) {
                            int zucaiNumberComparison = Integer.compare(model2.zucai_number, model1.zucai_number);
                            if (zucaiNumberComparison != 0) return zucaiNumberComparison;
                        }
                        if (tabPosition == 2) {
                            int beidanNumberComparison = Integer.compare(model2.beidan_number, model1.beidan_number);
                            if (beidanNumberComparison != 0) return beidanNumberComparison;
                        }
                        if (tabPosition == 1) {
                            if (!TextUtils.isEmpty(model1.sporttery_issue_name) && !TextUtils.isEmpty(model2.sporttery_issue_name)) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                try {
                                    Date date1 = sdf.parse(model1.sporttery_issue_name);
                                    Date date2 = sdf.parse(model2.sporttery_issue_name);
                                    int issueTimeComparison = date2.compareTo(date1);
                                    if (issueTimeComparison != 0) return issueTimeComparison;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!TextUtils.isEmpty(model1.sporttery_number) && !TextUtils.isEmpty(model2.sporttery_number)) {
                                int sportteryNumberComparison = model2.sporttery_number.compareTo(model1.sporttery_number);
                                if (sportteryNumberComparison != 0) return sportteryNumberComparison;
                            }
                        }
                        int timeComparison = Long.compare(model2.long_match_time, model1.long_match_time);
                        if (timeComparison != 0) return timeComparison;

                        //6.比较 host_name
                        return model1.host_name.compareTo(model2.host_name);
                    }
                });
                break;
            // Status group first. Then pairs of completed matches sort newest first, and every
            // other pair sorts oldest first.
            case 0:
            case 3:
                Collections.sort(matches, new Comparator<MatchBeanModel>() {
                    @Override
                    public int compare(MatchBeanModel m1, MatchBeanModel m2) {
                        return compareModels(m1, m2);
                    }
                    public int compareModels(MatchBeanModel m1, MatchBeanModel m2) {
                        //0.状态优先级：进行中 > 其他 > 完成
                        int statusComparison = compareByStatus(m1, m2);
                        if (statusComparison != 0) return statusComparison;
                        // 获取两个比赛的时间
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(getMatchDate(m1));
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(getMatchDate(m2));

                        // The ascending branch also takes pairs that compareByStatus found equal
                        // without both being complete, such as two matches with the same status
                        // from 2 to 7.
                        if (m1.isComplete() && m2.isComplete()) {
                            // 比较年份,降序排列：从高到低
                            int yearComparison = Integer.compare(calendar2.get(Calendar.YEAR), calendar1.get(Calendar.YEAR));
                            if (yearComparison != 0) return yearComparison;

                            //2.Calendar.DAY_OF_YEAR 降序
                            int dayOfYearComparison = Integer.compare(calendar2.get(Calendar.DAY_OF_YEAR), calendar1.get(Calendar.DAY_OF_YEAR));
                            if (dayOfYearComparison != 0) return dayOfYearComparison;

                            if (tabPosition == 3) {
                                int zucaiNumberComparison = Integer.compare(m2.zucai_number, m1.zucai_number);
                                if (zucaiNumberComparison != 0) return zucaiNumberComparison;
                            }
                            if (tabPosition == 2) {
                                int beidanNumberComparison = Integer.compare(m2.beidan_number, m1.beidan_number);
                                if (beidanNumberComparison != 0) return beidanNumberComparison;
                            }
                            if (tabPosition == 1) {
                                if (!TextUtils.isEmpty(m1.sporttery_issue_name) && !TextUtils.isEmpty(m2.sporttery_issue_name)) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    try {
                                        Date date1 = sdf.parse(m1.sporttery_issue_name);
                                        Date date2 = sdf.parse(m2.sporttery_issue_name);
                                        int issueTimeComparison = date2.compareTo(date1);
                                        if (issueTimeComparison != 0) return issueTimeComparison;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(m1.sporttery_number) && !TextUtils.isEmpty(m2.sporttery_number)) {
                                    int sportteryNumberComparison = m2.sporttery_number.compareTo(m1.sporttery_number);
                                    if (sportteryNumberComparison != 0) return sportteryNumberComparison;
                                }
                            }
                            int timeComparison = Long.compare(m2.long_match_time, m1.long_match_time);
                            if (timeComparison != 0) return timeComparison;
                        } else {
                            // 比较年份,升序排列：从低到高
                            int yearComparison = Integer.compare(calendar1.get(Calendar.YEAR), calendar2.get(Calendar.YEAR));
                            if (yearComparison != 0) return yearComparison;

                            //5.Calendar.DAY_OF_YEAR 升序
                            int dayOfYearComparison = Integer.compare(calendar1.get(Calendar.DAY_OF_YEAR), calendar2.get(Calendar.DAY_OF_YEAR));
                            if (dayOfYearComparison != 0) return dayOfYearComparison;

                            if (tabPosition == 3) {
                                int zucaiNumberComparison = Integer.compare(m1.zucai_number, m2.zucai_number);
                                if (zucaiNumberComparison != 0) return zucaiNumberComparison;
                            }
                            if (tabPosition == 2) {
                                int beidanNumberComparison = Integer.compare(m1.beidan_number, m2.beidan_number);
                                if (beidanNumberComparison != 0) return beidanNumberComparison;
                            }

                            // In this branch match time is compared before the tab 1 issue keys,
                            // while in the completed branch it comes after them.
                            int timeComparison = Long.compare(m1.long_match_time, m2.long_match_time);
                            if (timeComparison != 0) return timeComparison;

                            if (tabPosition == 1) {
                                if (!TextUtils.isEmpty(m1.sporttery_issue_name) && !TextUtils.isEmpty(m2.sporttery_issue_name)) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    try {
                                        Date date1 = sdf.parse(m1.sporttery_issue_name);
                                        Date date2 = sdf.parse(m2.sporttery_issue_name);
                                        int issueTimeComparison = date1.compareTo(date2);
                                        if (issueTimeComparison != 0) return issueTimeComparison;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(m1.sporttery_number) && !TextUtils.isEmpty(m2.sporttery_number)) {
                                    int sportteryNumberComparison = m1.sporttery_number.compareTo(m2.sporttery_number);
                                    if (sportteryNumberComparison != 0) return sportteryNumberComparison;
                                }
                            }
                        }
                        //6.比较 host_name
                        return m1.host_name.compareTo(m2.host_name);
                    }

                });
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    //比较两个模型的比赛状态优先级
    private int compareByStatus(MatchBeanModel model1, MatchBeanModel model2) {
        int status1 = model1.status;
        int status2 = model2.status;

        if (status1 > 1 && status1 < 8 && status2 > 1 && status2 < 8) {
            return Integer.compare(status2, status1); // 优先级较高的进行中比赛状态值较大的在前
        } else if (status1 > 1 && status1 < 8) {
            return -1; // 优先级较高的进行中比赛的顺序在前
        } else if (status2 > 1 && status2 < 8) {
            return 1; // 优先级较高的进行中比赛的顺序在前
        } else {
            if (model1.isComplete() && model2.isComplete()) {
                return 0; // 两个模型都已完成，按时间排序
            } else if (model1.isComplete()) {
                return 1; // 已完成的比赛放在后面
            } else if (model2.isComplete()) {
                return -1; // 已完成的比赛放在后面
            } else {
                return 0; // 两个模型都不是进行中或已完成，按时间排序
            }
        }
    }

    /**
     * For jingcai matches on tab 1 with an issue name, the date is that name parsed as yyyy-MM-dd
     * at local midnight. In every other case, including a failed parse, it comes from
     * long_match_time.
     */
    private Date getMatchDate(MatchBeanModel model) {
        if (tabPosition == 1 && model.is_jingcai) {
            if (!TextUtils.isEmpty(model.sporttery_issue_name)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    return sdf.parse(model.sporttery_issue_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new Date(model.long_match_time);
    }

    /**
     * Reads the arguments again and reapplies the stored hidden state, so a shown tab coming back
     * to the foreground is subscribed to live events again.
     */
    @Override
    public void onResume() {
        super.onResume();
        typeKey = getArguments() != null ? getArguments().getInt("type_key", 0) : 0;
        tabPosition = getArguments() != null ? getArguments().getInt("tab_position", 0) : 0;
        updateTabHidden(tabHidden);
    }

    /**
     * Listens for live updates only while this tab is the one shown.
     */
    private void updateTabHidden(boolean hidden) {
        if (hidden) {
            EventHelper.getInstance().removeListener("match_live_date", liveListener);
        } else {
            EventHelper.getInstance().addListener("match_live_date", liveListener);
        }
    }

    /**
     * Saves both keys so that onViewStateRestored can restore them after the fragment is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d(logTag, hashCode() + "onSaveInstanceState:" + typeKey + "--" + tabPosition);
        outState.putInt("type_key", typeKey);
        outState.putInt("tab_position", tabPosition);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0, the same default the argument lookups use.
            typeKey = savedInstanceState.getInt("type_key");
            tabPosition = savedInstanceState.getInt("tab_position");
        }
        LogUtils.d(logTag, hashCode() + "onViewStateRestored:" + typeKey + "--" + tabPosition);
    }

    /**
     * Detaches the live listener and the match observer when the view goes away and clears both
     * references, so a rebuilt view registers fresh ones in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (liveListener != null) {
            EventHelper.getInstance().removeListener("match_live_date", liveListener);
            liveListener = null;
        }
        if (matchListLiveData != null) {
            matchListLiveData.removeObserver(matchObserver);
            matchListLiveData = null;
        }
    }
}
