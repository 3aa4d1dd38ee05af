/*
 * Shows five MatchFragment pages in a ViewPager under a TabLayout, each told its index through the
 * "type_key" argument. Tab titles are added in the same order as the fragments, so index 0 gets
 * the first title. All five pages are kept alive because the off-screen limit equals the list
 * size.
 */
package com.britenex.score;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details_layout);
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout.setupWithViewPager(mViewPager);

        fragmentList = new ArrayList<>();
        fragmentList.add(createMatchFragment(0));
        fragmentList.add(createMatchFragment(1));
        fragmentList.add(createMatchFragment(2));
        fragmentList.add(createMatchFragment(3));
        fragmentList.add(createMatchFragment(4));

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        // Titles pair with fragments by index, so adding or reordering pages must change both
        // lists together.
        fragmentViewPagerAdapter.addTitle("最新动态");
        fragmentViewPagerAdapter.addTitle("首发阵容");
        fragmentViewPagerAdapter.addTitle("数据分析");
        fragmentViewPagerAdapter.addTitle("专家推荐");
        fragmentViewPagerAdapter.addTitle("模型工具");
        mViewPager.setAdapter(fragmentViewPagerAdapter);
        // Called again after setAdapter so the tabs are built from the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(0);

    }

    /**
     * The index is stored under "type_key" so each fragment knows which page it is.
     */
    private Fragment createMatchFragment(int position) {
        MatchFragment matchFragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", position);
        matchFragment.setArguments(bundle);
        return matchFragment;
    }
}
