/*
 * Shows five web-page tabs in a ViewPager, each a WebViewFragment built from a HomeTabTitle's URL,
 * with a MagicIndicator title strip above it. onCreateView fills tabTitles first because initPages
 * and the indicator adapter both read it. initPages then sets the pager adapter and calls
 * initIndicator to bind the strip to the pager. A LiveData on the activity-scoped
 * HomeExpertViewModel lets other screens switch the page. Each page selection after setup sends a
 * YDNEventUtils event with the page URL and switchSource, which is "click" for a tab tap and
 * "scroll" otherwise.
 */
package com.caldaren.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.britenex.webviewlib.WebViewFragment;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.global.Latte;
import com.example.common.base.BaseFragment;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.config.ServerUrl;
import com.caldaren.view.ScaleTransitionPagerTitleView;
import com.caldaren.bean.HomeTabTitle;
import com.caldaren.viewmodel.HomeExpertViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class ModelFragment extends BaseFragment {

    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private ViewPager viewPager;
    private List<HomeTabTitle> tabTitles;
    private List<Fragment> pageFragments;
    /**
     * Source label for the next page-selection event. A tab tap sets it to "click", and
     * onPageSelected resets it to "scroll" after every event, so swipes and LiveData-driven
     * switches are reported as "scroll".
     */
    private String switchSource = "scroll";
    private MutableLiveData<Integer> pageLiveData;
    private Observer<Integer> pageObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_model, container, false);
        magicIndicator = root.findViewById(R.id.tab_ll);
        viewPager = root.findViewById(R.id.view_pager);
        tabTitles = new ArrayList<>();
        // The order of these adds fixes both the pager index and the title position of each page.
        // Every URL shares the ServerUrl.SERVER_URL prefix.
        tabTitles.add(new HomeTabTitle("全部", ServerUrl.SERVER_URL + "independent/page/home_index?internal_page=1"));
        tabTitles.add(new HomeTabTitle("模型", ServerUrl.SERVER_URL + "independent/page/model?internal_page=1"));
        tabTitles.add(new HomeTabTitle("优选", ServerUrl.SERVER_URL + "independent/page/plan?internal_page=1"));
        tabTitles.add(new HomeTabTitle("工具", ServerUrl.SERVER_URL + "independent/page/tool?internal_page=1"));
        tabTitles.add(new HomeTabTitle("我的", ServerUrl.SERVER_URL + "independent/page/my?internal_page=1"));
        initPages(root);
        // The view model is scoped to the activity, so this second LiveData is the same instance
        // that other fragments of that activity use. A value posted there selects that page index
        // here.
        pageLiveData = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(Latte.getApplicationContext())).get(HomeExpertViewModel.class).getSecondLiveData();
        pageObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                selectPage(integer);
            }
        };
        // The activity is the lifecycle owner, so the observer outlives this view. onDestroyView
        // removes it by reference; otherwise each recreated view would leave one more observer
        // registered.
        pageLiveData.observe(getActivity(), pageObserver);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageLiveData.removeObserver(pageObserver);
    }

    private void selectPage(Integer integer) {
        // The change goes through the pager's listener, so it is logged with whatever switchSource
        // holds, normally "scroll".
        viewPager.setCurrentItem(integer);
    }


    @Override
    public void loadData() {
        super.loadData();
    }

    private void initIndicator(View root) {
        // Looks the indicator up again from the same root, which gives the view onCreateView
        // already stored.
        magicIndicator = root.findViewById(R.id.tab_ll);
        navigator = new CommonNavigator(getActivity());
        CommonNavigatorAdapter navAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows tabTitles, so adding a HomeTabTitle in onCreateView adds
                // both a page and a title.
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // After super.onEnter the title is drawn bold, and after super.onLeave it goes back
                // to normal weight.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        setTypeface(null, Typeface.NORMAL);
                    }
                };
                simplePagerTitleView.setText(tabTitles.get(index).name);
                simplePagerTitleView.setTextSize(18);
                // The normal and selected colors are equal. The selected tab therefore stands out
                // only by the bold weight set in onEnter and by scaling between 0.9 and full size.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setMinScale(0.9f);
                int padding = UIUtil.dip2px(context, 5);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is set before setCurrentItem so that the resulting onPageSelected
                        // reports "click". Clicking the tab already shown fires no selection, so
                        // the flag is only set when the clicked index differs from the current one.
                        if (index != viewPager.getCurrentItem()) {
                            switchSource = "click";
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Badges are not cleared automatically when their tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 20 dp wide, 4 dp tall line with 2 dp rounded ends, moved 4 dp by setYOffset
                // and drawn in a single red color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#DA2323"));
                return indicator;
            }
        };
        navigator.setAdjustMode(true);
        navigator.setAdapter(navAdapter);
        magicIndicator.setNavigator(navigator);
        // initPages set item 0 before this listener was added, so the initial page produces no
        // event; only later selections are logged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the URL of the newly selected page. For example, tapping the third tab
                // sends "click" with the plan page URL, and the source then falls back to "scroll"
                // for the next change.
                String url = tabTitles.get(position).home_url;
                YDNEventUtils.ydn_home_action(getContext(), switchSource, url);
                switchSource = "scroll";
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title transitions follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initPages(View root) {
        // Builds one WebViewFragment per tab in tabTitles order. The titles list given to the
        // adapter uses the same order, so index i refers to the same tab in both lists.
        pageFragments = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            HomeTabTitle homeTabTitle = tabTitles.get(i);
            pageFragments.add(createPageFragment(homeTabTitle));
            tabs.add(homeTabTitle.name);
        }
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), pageFragments);
        pagerAdapter.setTitles(tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Runs last because it binds the strip to this already-configured pager and adds the
        // logging listener.
        initIndicator(root);
    }

    private Fragment createPageFragment(HomeTabTitle homeTabTitle) {
        // Each page gets its own arguments: the refresh and loading flags set to false and the
        // tab's URL under "url_key".
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", false);
        bundle.putBoolean("isShowLoading", false);
        bundle.putString("url_key", homeTabTitle.home_url);
        fragment.setArguments(bundle);
        return fragment;
    }
}
