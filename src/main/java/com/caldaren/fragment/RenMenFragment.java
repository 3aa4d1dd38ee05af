/*
 * Builds a scrolling home screen inside a ZSNestedScrollView under a SmartRefreshLayout, from a
 * list of IHomeMode modules, a header with two match-type toggles, a match view and a ViewPager of
 * four ExpertChichFragment pages. As the page scrolls, the match view and then the header move out
 * of the scrolling content into contentLayout so they stay pinned. Once the pager reaches them,
 * the nested scroll view's own scrolling is switched off. Pages carry the tags "MainFragment" plus
 * their index, set by reflection, and lookups go through findFragmentByTag with pageFragments as
 * the fallback. Toggle clicks write a filter value into the activity-scoped HomeExpertViewModel,
 * and lifecycle calls are forwarded to each module.
 */
package com.caldaren.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.common.LogUtils;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.global.Latte;
import com.example.common.base.BaseFragment;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.YDNEventUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.caldaren.R;
import com.caldaren.event.ExpertEventBus;
import com.caldaren.fragment.main.HomeBannerMode;
import com.caldaren.fragment.main.IHomeMode;
import com.caldaren.fragment.main.RenExpertModule;
import com.caldaren.fragment.main.RenOtherModule;
import com.caldaren.fragment.main.RenRecommendModule;
import com.caldaren.fragment.main.RenSubModule;
import com.caldaren.fragment.main.RenToolsMode;
import com.caldaren.view.ZSNestedScrollView;
import com.caldaren.viewmodel.HomeExpertViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RenMenFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Passed unchanged to every page as "sort_position".
     */
    private String sortOrder = "正确";
    /**
     * Index of the page shown. It starts at 1, so the second tab appears first, and it is kept in
     * saved state under "type_key".
     */
    private int currentTab = 1;
    private ZSNestedScrollView nestedScrollView;
    private FragmentViewPagerAdapter pagerAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private LinearLayout matchLayout;
    private View headerView;
    private View matchView;
    private List<Fragment> pageFragments;
    private int lastOffset = 0;
    private int lastIndex = 0;
    private ExpertEventBus.Listener expertListener;
    private TextView jinzuTab;
    private TextView danchangTab;
    private HomeExpertViewModel viewModel;
    /**
     * Created lazily in onCreateView and cleared in onDestroyView, so a new view starts from an
     * empty list and adds its own modules.
     */
    private List<IHomeMode> modules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remen, container, false);
        initViews(view);
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(Latte.getApplicationContext())).get(HomeExpertViewModel.class);
        if (modules == null) {
            modules = new ArrayList<>();
        }
        modules.add(new HomeBannerMode(getContext(), this, "千嗨新版首页"));
        modules.add(new RenRecommendModule(getContext(), this));
        modules.add(new RenExpertModule(getContext(), viewModel));
        modules.add(new RenToolsMode(getContext(), viewModel));
        modules.add(new RenSubModule(getContext()));
        modules.add(new RenOtherModule(getContext()));
        // Each module gets the root view to find its own widgets, then loads its data, in list
        // order.
        for (IHomeMode module : modules) {
            module.initView(view);
            module.initData();
        }
        return view;
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is turned off; only pull-to-refresh is handled, by onRefresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        contentLayout = view.findViewById(R.id.content_ll);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The scroll view flags when an inner list starts a fling. The running scroll
                // total is then reset to 0 once and the flag is cleared, before this step's delta
                // is added below.
                if (nestedScrollView.isRecyclerViewStartFling()) {
                    nestedScrollView.setTotalDy(0);
                    nestedScrollView.setRecyclerViewStartFling(false);
                }

                int[] location = new int[2];
                viewPager.getLocationOnScreen(location);

                int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                int detailWarnHeight = ScreenUtils.dip2px(getContext(), 44);
                // The pinning line on screen is the status bar plus a 44 dp bar, and blockEndY
                // adds the header and match heights below it. Example: a 72 px status bar and 44
                // dp = 132 px at density 3 give blockStartY 204; a 150 px header and a 300 px
                // match view give blockEndY 654.
                int blockStartY = statusBarHeight + detailWarnHeight;
                int blockEndY = blockStartY + headerView.getMeasuredHeight() + matchView.getMeasuredHeight();
                int[] loc = new int[2];
                matchLayout.getLocationOnScreen(loc);
                // Once matchLayout's top reaches the pinning line, matchView moves to the top of
                // contentLayout. matchLayout also gets top padding equal to the view's height so
                // the content below keeps its place. Moving back below the line undoes both, and
                // the parent checks make each move happen once per crossing.
                if (loc[1] <= blockStartY) {
                    if (matchView.getParent() != contentLayout) {
                        matchLayout.removeView(matchView);
                        contentLayout.addView(matchView, 0);
                        matchLayout.setPadding(0, matchView.getMeasuredHeight(), 0, 0);
                    }
                } else {
                    if (matchView.getParent() != matchLayout) {
                        contentLayout.removeView(matchView);
                        matchLayout.addView(matchView, 0);
                        matchLayout.setPadding(0, 0, 0, 0);
                    }
                }
                LogUtils.d("MainFragment", "canScrollVertically = " + Arrays.toString(location) + " " + blockEndY);
                LogUtils.d("MainFragment", "onScrollChange scrollX:" + scrollX + "scrollY:" + scrollY + "  oldScrollX = " + oldScrollX + "  oldScrollY = " + oldScrollY);
                // When the pager's top reaches the bottom of the pinned block, the header also
                // moves into contentLayout, and headerLayout keeps the header's height as an empty
                // gap. Scrolling of the scroll view is then turned off and any fling is stopped.
                // Above the line, the header goes back and scrolling is turned on again.
                if (location[1] <= (blockEndY)) {
                    if (headerView.getParent() != contentLayout) {
                        headerLayout.removeView(headerView);
                        contentLayout.addView(headerView);
                        // 设置 headerLayout 的高度
                        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
                        headerParams.height = headerView.getMeasuredHeight();
                        headerLayout.setLayoutParams(headerParams);
                    }
                    nestedScrollView.setMCanScroll(false);
                    nestedScrollView.abortFling();
                } else {
                    if (headerView.getParent() != headerLayout) {
                        contentLayout.removeView(headerView);
                        headerLayout.addView(headerView);
                    }
                    nestedScrollView.setMCanScroll(true);
                }
                LogUtils.d("MainFragment", "canScrollVertically = " + (location[1] <= (blockEndY)) + "  ");
                // Adds this step's vertical delta to the total kept on the scroll view; for
                // example, scrollY 340 after 300 adds 40.
                int totalDy = nestedScrollView.getTotalDy();
                totalDy += scrollY - oldScrollY;
                nestedScrollView.setTotalDy(totalDy);
            }
        });
        headerLayout = view.findViewById(R.id.header_ll);
        // Inflated without a parent and added here by hand. The scroll listener later moves this
        // same view between headerLayout and contentLayout.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.ai_header_layout, null, false);
        headerLayout.addView(headerView);
        // ai_header_layout 也是专家页的表头：这里只用竞足 / 单场
        headerView.findViewById(R.id.expert_filter_ll).setVisibility(View.GONE);
        jinzuTab = headerView.findViewById(R.id.match_type_jinzu_tv);
        danchangTab = headerView.findViewById(R.id.match_type_danchang_tv);
        jinzuTab.setSelected(false);
        jinzuTab.setSelected(false);
        // The toggle state lives in each view's selected flag, which updateExpertFilter reads.
        jinzuTab.setOnClickListener(this::onJinzuClick);
        danchangTab.setOnClickListener(this::onDanchangClick);
        matchLayout = view.findViewById(R.id.match_ll);
        // With a null root the attach flag has no effect, so the view is added to matchLayout at
        // index 0 by hand.
        matchView = LayoutInflater.from(getContext()).inflate(R.layout.renmen_match_layout, null, true);
        matchLayout.addView(matchView, 0);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tabLayout);

        pageFragments = new ArrayList<>();
        // Each page's index equals its type, so the page of type i gets the tag "MainFragment" +
        // i.
        pageFragments.add(createChildFragment(0, sortOrder));//关注
        pageFragments.add(createChildFragment(1, sortOrder));//精选
        pageFragments.add(createChildFragment(2, sortOrder));//连红
        pageFragments.add(createChildFragment(3, sortOrder));//正确
        List<String> tabs = new ArrayList<>();
        tabs.add("关注");
        tabs.add("精选");
        tabs.add("连红");
        tabs.add("正确");
        pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), pageFragments) {
            // 页面带着 createChildFragment 预设的 tag 加入（FragmentPagerAdapter 自己起名会与之冲突）
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds the fragment already held in pageFragments instead of creating a new one,
                // and commits immediately so it is in place before the pager uses it. A fragment
                // that is added but detached is reattached instead.
                Fragment fragment = pageFragments.get(position);
                if (!fragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().add(container.getId(), fragment, fragment.getTag()).commitNowAllowingStateLoss();
                } else if (fragment.isDetached()) {
                    getChildFragmentManager().beginTransaction().attach(fragment).commitNowAllowingStateLoss();
                }
                return fragment;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setTitles(tabs);
        // A limit equal to the page count keeps all four pages instantiated, so a tag lookup for
        // any index can find an added fragment.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // Finds the newly selected page by its preset tag and tells it, through
                // onHideChanged(false), that it is shown.
                BaseFragment callback = (BaseFragment) getChildFragmentManager().findFragmentByTag("MainFragment" + currentTab);
                callback.onHideChanged(false);
                YDNEventUtils.ydn_ai_click(getContext(), "ExpertView:tab:" + currentTab);
                LogUtils.d("MainFragment", "onTabSelected" + currentTab);
                // The pager height is recomputed after a 100 ms delay, posted on refreshLayout,
                // rather than at once.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPagerHeight();
                    }
                }, 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewTreeObserver observer = tabLayout.getViewTreeObserver();
        // Recomputes the pager height on every layout pass until the header has a measured height
        // above 0, then removes itself. Until then the header would subtract 0.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                refreshPagerHeight();
                if (headerView.getMeasuredHeight() > 0) {
                    tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        expertListener = new ExpertEventBus.Listener() {
            @Override
            public void onDataChanged(int type, int total) {
                // Only an event whose type equals the current tab index triggers a delayed height
                // refresh. The listener is registered in onResume and removed in onPause.
                if (type != tabLayout.getCurrentTab()) {
                    return;
                }
                tabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPagerHeight();
                    }
                }, 100);
            }
        };
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d("MainFragment", "下拉刷新");
        // Every module reloads, and the current page gets onHideChanged(false) again. The spinner
        // closes after 1000 ms through finishRefresh's delay argument.
        for (IHomeMode module : modules) {
            module.refreshData();
        }
        if (!CollationUtils.isEmpty(pageFragments)) {
            Fragment fragment = pageFragments.get(currentTab);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onHideChanged(false);
            }
        }
        refreshLayout.finishRefresh(1000);
    }

    private void onJinzuClick(View view) {
        // The state is read before toggling, so the event logs the value from before the click.
        // Selecting this toggle clears the other one; clicking it while selected clears it and
        // leaves neither selected. Example: with the other toggle on, a click turns this one on
        // and that one off, giving filter value 72.
        boolean isSelected = view.isSelected();
        if (!isSelected && danchangTab.isSelected()) {
            danchangTab.setSelected(false);
        }
        YDNEventUtils.ydn_ai_click(getContext(), "ExpertView:JINZU:" + isSelected);
        view.setSelected(!isSelected);
        updateExpertFilter();
    }

    private void onDanchangClick(View view) {
        // Logs the same pre-click state the jinzu handler does, then applies the same exclusive
        // toggle rule.
        YDNEventUtils.ydn_ai_click(getContext(), "ExpertView:DANCHANG:" + view.isSelected());
        boolean isSelected = view.isSelected();
        if (!isSelected && jinzuTab.isSelected()) {
            jinzuTab.setSelected(false);
        }
        view.setSelected(!isSelected);
        updateExpertFilter();
    }

    private void refreshPagerHeight() {
        if (pageFragments == null || pageFragments.isEmpty()) {
            return;
        }
        //重新调整 viewpager 的高度
        int totalHeight = nestedScrollView.getHeight(); // 滚动视图的总高度
        int headerViewHeight = headerView.getMeasuredHeight(); // headerView 的高度
        // The pager fills the scroll view minus the header, plus 1 px; for example, 1800 - 150 + 1
        // = 1651.
        int remainingHeight = totalHeight - headerViewHeight + 1;
        LogUtils.d("MainFragment", totalHeight + "----" + headerView.getHeight());
        // On page 0 the height is capped at the list's own height, so a 900 px list gives 900. The
        // page is looked up by tag first, then taken from pageFragments.
        if (currentTab == 0) {
            ExpertChichFragment expertChichFragment = (ExpertChichFragment) getChildFragmentManager().findFragmentByTag("MainFragment" + 0);
            if (expertChichFragment == null) {
                expertChichFragment = (ExpertChichFragment) pageFragments.get(currentTab);
            }
            if (expertChichFragment != null) {
                int contentHeight = expertChichFragment.getListHeight();
                if (remainingHeight > contentHeight) {
                    remainingHeight = contentHeight;
                }
            }
        }
        LogUtils.d("MainFragment", "height: " + remainingHeight);
        ViewGroup.LayoutParams viewPagerParams = viewPager.getLayoutParams();
        viewPagerParams.height = remainingHeight;
        viewPager.setLayoutParams(viewPagerParams);
    }

    private void updateExpertFilter() {
        // Maps the toggle state to the view model's first value: 72 if jinzu is selected, else 45
        // if danchang is selected, else 0. Jinzu is checked first if both are set.
        if (jinzuTab.isSelected()) {
            viewModel.setFirstValue(72);
        } else if (danchangTab.isSelected()) {
            viewModel.setFirstValue(45);
        } else {
            viewModel.setFirstValue(0);
        }
    }

    private ExpertChichFragment createChildFragment(int type, String sortPosition) {
        ExpertChichFragment tabFragment = new ExpertChichFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        bundle.putString("sort_position", sortPosition);
        tabFragment.setArguments(bundle);
        // 通过反射预设 Tag，便于之后 findFragmentByTag 查找
        try {
            // Writes Fragment's private mTag field. If the field is missing or not accessible, the
            // exception is only printed and the fragment is returned without the preset tag.
            Field declaredField = Fragment.class.getDeclaredField("mTag");
            declaredField.setAccessible(true);
            declaredField.set(tabFragment, "MainFragment" + type);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        LogUtils.d("MainFragment", "createFragment: " + tabFragment.getTag());
        return tabFragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs initData again on each module that onCreateView already set up.
        for (IHomeMode module : modules) {
            module.initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each module is destroyed before the list is cleared, so the next onCreateView adds a
        // fresh set.
        for (IHomeMode module : modules) {
            module.onDestroy();
        }
        modules.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IHomeMode module : modules) {
            module.resume();
        }
        // Called with false, which is the case onUserVisible acts on: it re-resolves the current
        // page and refreshes the pager height.
        onUserVisible(false);
        // The event listener is active only between onResume and onPause.
        ExpertEventBus.getInstance().addListener(expertListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (IHomeMode module : modules) {
            module.pause();
        }
        ExpertEventBus.getInstance().removeListener(expertListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab and the pager state, and onViewStateRestored reads both back once
        // the view exists.
        outState.putInt("type_key", currentTab);
        LogUtils.d("MainFragment", hashCode() + "onSaveInstanceState:" + currentTab);
        outState.putParcelable("ViewPagerState", viewPager.onSaveInstanceState());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != savedInstanceState) {
            currentTab = savedInstanceState.getInt("type_key");
            viewPager.onRestoreInstanceState(savedInstanceState.getParcelable("ViewPagerState"));
        }
        LogUtils.d("MainFragment", hashCode() + "onViewStateRestored:" + currentTab);
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        // Acts only when called with false and when pageFragments exists. The two loops that
        // follow only log the fragments.
        if (!isVisibleToUser && isAdded() && pageFragments != null) {
            //在页面可见时通知子Fragment可见
            for (Fragment pageFragment : pageFragments) {
                LogUtils.d("MainFragment", "mFragment1: " + pageFragment + "--" + pageFragment.getTag());
            }
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment childFragment : fragments) {
                LogUtils.d("MainFragment", "mFragment22: " + childFragment + "--" + childFragment.getTag());
            }
            Fragment mFragment = getChildFragmentManager().findFragmentByTag("MainFragment" + currentTab);
            LogUtils.d("MainFragment", "fragment: " + mFragment);
            // If the manager holds the current tagged page, pageFragments is rebuilt from the
            // manager's tagged fragments so it refers to those instances, such as ones the manager
            // recreates on restore. Otherwise the list's own entry is used.
            if (mFragment == null) {
                mFragment = pageFragments.get(currentTab);
            } else {
                for (int i = 0; i < pageFragments.size(); i++) {
                    pageFragments.set(i, getChildFragmentManager().findFragmentByTag("MainFragment" + i));
                }
            }
            if (mFragment instanceof BaseFragment) {
                ((BaseFragment) mFragment).onHideChanged(false);
            }
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPagerHeight();
                }
            }, 100);
        }
    }
}
