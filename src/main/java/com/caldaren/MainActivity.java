/*
 * Hosts five fragments in a ViewPager and keeps the bottom navigation, the pager and the
 * fragments' hide callbacks in step. Tab clicks, broadcasts and the startup default all go through
 * selectTab, which only moves the pager. The pager's page-change callback then calls onTabChanged,
 * which checks the menu item and tells the old and new fragments they are hidden or shown.
 * mCurrentIndex holds the last tab reported and starts at -1, so the first report has no fragment
 * to hide.
 */
package com.caldaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.britenex.score.ScoreFragment;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.fragment.MainFragment;
import com.caldaren.fragment.MineFragment;
import com.caldaren.fragment.SquareFragment;
import com.caldaren.fragment.ToolsFragment;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.helper.InfoConfigHelper;
import com.example.common.interf.OnHideListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、赛事、工具、专家、我的五个标签。
 * 其他页面通过 action 为 "android.Main" 的广播（int extra "INDEX_TYPE"）切换标签：1 = 赛事，2 = 工具。
 */
public class MainActivity extends BaseBusinessActivity {
    public static final String ACTION_MAIN = "android.Main";
    public static final String INDEX_TYPE = "INDEX_TYPE";
    private static final int[] TAB_IDS = {R.id.navigation_home_one, R.id.navigation_home_two,
            R.id.navigation_home_three, R.id.navigation_home_four, R.id.navigation_home_five};
    private final List<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private BottomNavigationView mNavigation;
    private int mCurrentIndex = -1;

    private final BroadcastReceiver mTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectTab(intent.getIntExtra(INDEX_TYPE, 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.main_view_pager);
        mNavigation = findViewById(R.id.navigation);
        // Each tab's icon has its own colours for both states; a tint would make them all one.
        mNavigation.setItemIconTintList(null);

        mFragments.add(new MainFragment());
        mFragments.add(new ScoreFragment());
        mFragments.add(new ToolsFragment());
        mFragments.add(new SquareFragment());
        mFragments.add(new MineFragment());
        // Keeping the other four pages alive means switching tabs never recreates a fragment.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(position);
            }
        });
        // An id that is not in TAB_IDS selects nothing. Returning true lets the navigation view
        // mark the clicked item.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == item.getItemId()) {
                    selectTab(i);
                }
            }
            return true;
        });

        IntentFilter filter = new IntentFilter(ACTION_MAIN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 added the export flag, and RECEIVER_NOT_EXPORTED keeps broadcasts from
            // other apps out.
            registerReceiver(mTabReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mTabReceiver, filter);
        }
        // setCurrentItem fires no onPageSelected when the index is already current, such as the
        // default 0, or is out of range. onTabChanged is therefore called directly next; when the
        // page did change, its guard makes that second call do nothing.
        selectTab(InfoConfigHelper.getInstance().getHomeDefaultTabIndex());
        onTabChanged(mViewPager.getCurrentItem());
    }

    private void selectTab(int index) {
        // Indexes outside 0 to 4 are ignored. A broadcast without INDEX_TYPE selects tab 0, and an
        // out-of-range value changes nothing.
        if (index >= 0 && index < mFragments.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    /**
     * 同步底部导航，并通知离开与进入的标签页隐藏/显示。
     */
    private void onTabChanged(int position) {
        // A repeated report of the same page skips the menu update and the hide callbacks.
        if (position == mCurrentIndex) {
            return;
        }
        // Menu order has to match mFragments and TAB_IDS, since the same position indexes all
        // three.
        mNavigation.getMenu().getItem(position).setChecked(true);
        if (mCurrentIndex >= 0 && mFragments.get(mCurrentIndex) instanceof OnHideListener) {
            ((OnHideListener) mFragments.get(mCurrentIndex)).onHide(true);
        }
        mCurrentIndex = position;
        if (mFragments.get(position) instanceof OnHideListener) {
            ((OnHideListener) mFragments.get(position)).onHide(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the activity goes away.
        unregisterReceiver(mTabReceiver);
        super.onDestroy();
    }
}
