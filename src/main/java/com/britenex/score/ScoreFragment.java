/*
 * Shows four MatchFragment pages (types 0–3) in a tabbed ViewPager and starts a poll that asks
 * MatchDataHelper for live data every 10 seconds on the main thread. It listens on
 * SELECT_BTN_SHOW_EVENT_KEY, which can show or hide the filter button or refresh the badge on the
 * follow tab. It also listens on "match_message_info" and adds goal or card alert cards to
 * message_warn_ll. Taps on the filter button and calls to onHide are passed to whichever page is
 * current. The two listeners and the poll stay active until onDestroy removes them.
 */
package com.britenex.score;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.britenex.score.bean.IncidentBean;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.dialog.MatchSettingPopup;
import com.britenex.score.helper.FollowHelper;
import com.britenex.score.helper.MatchDataHelper;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.base.BaseFragment;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;
import com.example.common.interf.OnActionListener;
import com.example.common.interf.OnHideListener;
import com.example.common.utils.YDNEventUtils;
import com.flyco.tablayout.CurtomSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 赛事
 */
public class ScoreFragment extends BaseFragment implements View.OnClickListener,OnHideListener {

    /**
     * 赛事筛选按钮事件
     **/
    public static final String SELECT_BTN_SHOW_EVENT_KEY = "SELECT_BTN_SHOW_EVENT_KEY";

    private ViewPager mViewPager;
    private CurtomSlidingTabLayout mTabLayout;
    private List<Fragment> fragmentList;
    private View mSelectLl;
    private EventListener mListener;
    private View mScoreTitleRl;
    /**
     * 实时比分轮询间隔（毫秒）
     */
    private static final long LIVE_INTERVAL = 10 * 1000L;
    /**
     * Bound to the main looper, so every poll tick runs on the UI thread no matter where the
     * fragment is touched from.
     */
    private final Handler mLiveHandler = new Handler(Looper.getMainLooper());
    /**
     * Each run reschedules itself, so the chain continues until removeCallbacks stops it.
     */
    private final Runnable mLiveRunnable = new Runnable() {
        @Override
        public void run() {
            MatchDataHelper.getInstance().requestLiveData();
            // The next request is queued 10 s after this one is issued, measured from the post and
            // not from any reply.
            mLiveHandler.postDelayed(this, LIVE_INTERVAL);
        }
    };
    private LinearLayout mMessageWarnLl;
    private EventListener mMessageListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score, container, false);
        mViewPager = view.findViewById(R.id.home_view_pager);
        mTabLayout = view.findViewById(R.id.score_tabLayout);
        mScoreTitleRl = view.findViewById(R.id.score_title_rl);
        mSelectLl = view.findViewById(R.id.select_ll);
        mSelectLl.setOnClickListener(this);
        view.findViewById(R.id.score_setting).setOnClickListener(this);
        initMagicIndicator(view);

        // 预加载赛事数据，并开始轮询实时比分
        ScoreHelper.preLoad();
        // onCreateView can run again for the same fragment instance, so clearing any pending tick
        // first keeps a single polling chain instead of two.
        mLiveHandler.removeCallbacks(mLiveRunnable);
        mLiveHandler.post(mLiveRunnable);
        // Goal and card alerts come from the live update (a background thread); the card is added
        // on the main thread.
        mMessageWarnLl = view.findViewById(R.id.message_warn_ll);
        // Drops a listener left by an earlier view, so the event does not add cards to a layout
        // that is no longer shown.
        if (mMessageListener != null) {
            EventHelper.getInstance().removeListener("match_message_info", mMessageListener);
        }
        mMessageListener = new EventListener() {
            @Override
            public void onEvent(String key, Object... objects) {
                // The payload must hold an IncidentBean at index 0 and a MatchBeanModel at index
                // 1; a sender that passes other types makes these casts throw.
                mMessageWarnLl.post(() -> MessageWarnManage.getInstance(mMessageWarnLl.getContext())
                        .addMessage(mMessageWarnLl, (IncidentBean) objects[0], (MatchBeanModel) objects[1]));
            }
        };
        EventHelper.getInstance().addListener("match_message_info", mMessageListener);
        return view;
    }


    /**
     * "type_key" carries the page type 0–3, matching the page's position in the pager.
     */
    private MatchFragment createMatchFragment(int type) {
        MatchFragment matchFragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        matchFragment.setArguments(bundle);
        return matchFragment;

    }

    /**
     * 初始化数据
     */
    private void initMagicIndicator(View view) {
        // 初始化数据
        fragmentList = new ArrayList<>();
        //赛事
        fragmentList.add(createMatchFragment(0));
        //赛程
        fragmentList.add(createMatchFragment(1));
        //赛果
        fragmentList.add(createMatchFragment(2));
        //关注
        fragmentList.add(createMatchFragment(3));
        // Titles are added in the same order as fragmentList, so title i labels page i.
        FragmentViewPagerAdapter fragmentAdapter =new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        fragmentAdapter.addTitle("赛事");
        fragmentAdapter.addTitle("赛程");
        fragmentAdapter.addTitle("赛果");
        fragmentAdapter.addTitle("关注");
        mViewPager.setAdapter(fragmentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter button is hidden only on page 3, the follow tab.
                mSelectLl.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
                YDNEventUtils.ydn_match_click(getActivity(), "tab:"+position);
                // Tells the newly current page that it is now visible.
                onHide(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setCurrentTab(0);

        // A limit of 4 keeps every page alive, so switching tabs never recreates them and they are
        // all built up front.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        // 默认显示第一页的fragment
        mViewPager.setCurrentItem(0);
        // Same guard as for the message listener, which keeps one registration per key across
        // recreated views.
        if (mListener != null) {
            EventHelper.getInstance().removeListener(SELECT_BTN_SHOW_EVENT_KEY, mListener);
        }
        mListener = new EventListener() {
            @Override
            public void onEvent(String key, Object... objects) {
                // objects[0] is an int selector; selector 0 also needs a boolean visibility at
                // objects[1], while selector 1 needs no further payload.
                int type = (int) objects[0];
                if (type == 0) {
                    boolean isVisible = (boolean) objects[1];
                    mSelectLl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
                if (type == 1) {
                    int count = 0;
                    List<MatchBeanModel> list = FollowHelper.getInstance().getAllFollowList();
                    for (MatchBeanModel item : list) {
                        // The badge counts followed matches whose status is below 8; for example,
                        // statuses 0, 2 and 9 give a badge of 2 on tab 3.
                        if (item.status < 8) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        mTabLayout.showMsg(3, count);
                        mTabLayout.setMsgMargin(3, 24, 0);
                    } else {
                        // With no such matches the badge on tab 3 is cleared rather than showing
                        // 0.
                        mTabLayout.hideMsg(3);
                    }
                }
            }
        };
        // 事件注册
        EventHelper.getInstance().addListener(SELECT_BTN_SHOW_EVENT_KEY, mListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 事件移除
        EventHelper.getInstance().removeListener(SELECT_BTN_SHOW_EVENT_KEY, mListener);
        EventHelper.getInstance().removeListener("match_message_info", mMessageListener);
        mLiveHandler.removeCallbacks(mLiveRunnable);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_ll) {
            if (mViewPager != null) {
                int index = mViewPager.getCurrentItem();
                // fragmentList is the list handed to the adapter, so the pager position indexes it
                // directly.
                Fragment tempFragment = fragmentList.get(index);
                YDNEventUtils.ydn_match_click(getActivity(),"selectType:"+index);

                // Only pages that implement OnActionListener receive the filter action.
                if (tempFragment instanceof OnActionListener) {
                    ((OnActionListener) tempFragment).onAction(0);
                }
            }
        } else if (id == R.id.score_setting) {
            // The title bar's measured height is passed to the popup, which then opens just below
            // that bar.
            int height = mScoreTitleRl.getMeasuredHeight();
            MatchSettingPopup matchSettingPopup = new MatchSettingPopup(getContext(), height);
            matchSettingPopup.showAsDropDown(mScoreTitleRl);
        }
    }

    @Override
    public void onHide(boolean isHide) {
        if (mViewPager != null) {
            // Only the current page hears the hide state; pages kept offscreen are not told.
            Fragment tempFragment = fragmentList.get(mViewPager.getCurrentItem());

            if (tempFragment instanceof OnHideListener) {
                ((OnHideListener) tempFragment).onHide(isHide);
            }
        }

    }
}
