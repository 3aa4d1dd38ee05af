/*
 * Pager adapter that serves fragments from a caller-owned list and titles from its own list,
 * matched by index.
 */
package com.example.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器；列表由调用方持有，可在之后添加。标题按顺序对应页面。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so fragments the caller adds later become
        // pages once notifyDataSetChanged is called.
        mFragments = fragments;
    }

    public void setTitles(List<String> titles) {
        mTitles.clear();
        // Titles are copied, so later edits to the passed list do not show.
        mTitles.addAll(titles);
    }

    public void addTitle(String title) {
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the titles get null; for example, three fragments and two titles leave page
        // 2 without one.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
