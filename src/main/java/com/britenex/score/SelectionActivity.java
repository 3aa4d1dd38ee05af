/*
 * Lets the user filter matches for one module, whose type comes from the intent, across four
 * category pages. Each page is backed by a SelectionTabBean list in the module's working
 * SelectData. A counter under the pager shows either the total or the hidden number of matches on
 * the current page. It is refreshed on a page change, on DATE_UPDATE_EVENT_KEY, and after the
 * select-all or invert buttons. Submit needs at least one selected match; it syncs the working
 * data for module types 0–2, broadcasts DATE_UPDATE_COMMIT_EVENT_KEY with the shown page's list,
 * and then closes the screen.
 */
package com.britenex.score;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.britenex.score.bean.SelectionTabBean;
import com.britenex.score.fragment.SelectionTabFragment;
import com.britenex.score.helper.SelectionHelper;
import com.example.common.LogUtils;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.base.BaseActivity;
import com.example.common.event.EventHelper;
import com.example.common.event.EventListener;
import com.example.common.interf.OnUpdateListener;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.example.common.utils.YDNEventUtils;
import com.example.common.view.widget_helper.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 赛事----筛选
 */
public class SelectionActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = "SelectionActivity";
    /**
     * 初始选中页下标的key
     **/
    public static final String SELECT_INDEX_KEY = "select_index_key";
    /**筛选模块类别Key，区分是哪个module筛选
     * **/
    public static final String SELECT_INFO = "select_info_type";

    /**更新选中个数的事件**/
    public static final String DATE_UPDATE_EVENT_KEY = "DATE_UPDATE_EVENT_KEY";


    /**数据更新**/
    public static final String DATE_UPDATE_COMMIT_EVENT_KEY = "DATE_UPDATE_COMMIT_EVENT_KEY";


    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Selected match total of the page last counted; it is written only in setSelectCount and read
     * by the submit check.
     */
    private int mCount = 0;
    private TextView mSelectCountTv;
    private TextView mSubmitTv;
    private List<Fragment> mFragmentList;
    private RTextView mAllTv;
    private RTextView mNoAllTv;
    /**模块类别**/
    private int mSelectType;
    /**筛选的结果具体数据**/
    private SelectionHelper.SelectData mSelectInfo;
    private EventListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        setTitleInfo("赛事筛选");
        CommonUtils.setAndroidNativeLightStatusBar(this, true);
        mTabLayout = findViewById(R.id.selection_tabLayout);
        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page has its own list, so the counter is recomputed for the page now shown.
                updateCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAllTv = findViewById(R.id.tab_all_tv);
        mNoAllTv = findViewById(R.id.tab_no_all_tv);
        mAllTv.setOnClickListener(this::onClick);
        mNoAllTv.setOnClickListener(this::onClick);
        mSelectCountTv = findViewById(R.id.select_count_tv);
        mSubmitTv = findViewById(R.id.select_submit_tv);
        mSubmitTv.setOnClickListener(this::onClick);
        // Touches only the two buttons, so it can run before mSelectInfo is loaded.
        selectTabUi(true);
        mSelectType = getIntent().getIntExtra(SELECT_INFO, 0);
        // Must be loaded before the fragments are created and before updateCount reads the lists;
        // edits made here reach the helper only through syncTemDate on submit.
        mSelectInfo = SelectionHelper.getInstance().getSelectTemp(mSelectType);

        // Fragment index equals page position, which selectTabChange relies on when notifying the
        // current page.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(createFragment(0));
        mFragmentList.add(createFragment(1));
        mFragmentList.add(createFragment(2));
        mFragmentList.add(createFragment(3));
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPagerAdapter.addTitle("全部");
        viewPagerAdapter.addTitle("一级");
        viewPagerAdapter.addTitle("竞足");
        viewPagerAdapter.addTitle("单场");
        mViewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The start page comes from the intent (default 0); updateCount is called directly so the
        // counter is set even when no page change is reported.
        int index = getIntent().getIntExtra(SELECT_INDEX_KEY,0);
        mViewPager.setCurrentItem(index);
        updateCount(index);
        mListener = new EventListener() {
            @Override
            public void onEvent(String key, Object... objects) {
                // Any DATE_UPDATE_EVENT_KEY event recounts the page currently shown, whatever its
                // payload.
                updateCount(mViewPager.getCurrentItem());
            }
        };
        EventHelper.getInstance().addListener(DATE_UPDATE_EVENT_KEY, mListener);
    }

    private SelectionTabFragment createFragment(int type) {
        SelectionTabFragment fragment = new SelectionTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_key", type);
        // Each page gets both its own page type and the module type.
        bundle.putInt(SELECT_INFO, mSelectType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Adds every bean's count to the total and only the selected beans to select; for example,
     * beans (4, selected) and (6, not) give total 10, select 4.
     */
    private void updateCount(int position) {
        int count = 0;
        int select = 0;
        List<SelectionTabBean> tabBeanList = getCurrentSelectTabBean(position);
        for (SelectionTabBean item : tabBeanList) {
            if (item.isSelect) {
                select += item.count;
            }
            count += item.count;
        }
        setSelectCount(count, select);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHelper.getInstance().removeListener(DATE_UPDATE_EVENT_KEY, mListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_all_tv) {
            selectTabChange(true);
        } else if (id == R.id.tab_no_all_tv) {
            selectTabChange(false);
        } else if (id == R.id.select_submit_tv) {
            // mCount is the selected total from the last setSelectCount, so a page with nothing
            // selected is not synced and cannot be submitted.
            if (mCount == 0) {
                ToastyUtil.normalShortToast(SelectionActivity.this, "至少选择一场比赛");
                return;
            }
            // Module types 0, 1 and 2 sync into their own helper field; any other type skips the
            // sync but still broadcasts.
            switch (mSelectType) {
                case 0:
                    SelectionHelper.getInstance().mAllSelectDataInfo.syncTemDate(mSelectInfo);
                    break;
                case 1:
                    SelectionHelper.getInstance().mMatchScheduleInfo.syncTemDate(mSelectInfo);
                    break;
                case 2:
                    SelectionHelper.getInstance().mMatchScheduleResultInfo.syncTemDate(mSelectInfo);
                    break;
                default:
                    break;
            }
            int index = mViewPager.getCurrentItem();
            List<SelectionTabBean> tabBeanList = getCurrentSelectTabBean(index);
            // Pages 0 and 1 map to 0, page 2 maps to 1, and page 3 maps to 2.
            int type = 0;
            if (index == 2) {
                type = 1;
            } else if (index == 3) {
                type = 2;
            }
            YDNEventUtils.ydn_match_click(SelectionActivity.this,"select_submit");
            // Payload order is module type, mapped page type, then the shown page's bean list.
            EventHelper.getInstance().handler(DATE_UPDATE_COMMIT_EVENT_KEY, mSelectType, type, tabBeanList);
            finish();
        }
    }

    /**
     * Arguments are the total first and the selected count second.
     */
    private void setSelectCount(int count, int select) {
        mCount = select;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String countStr = "全部有" + count + "场比赛";
        // With 12 total and 12 selected the text is "全部有12场比赛"; with 12 total and 9 selected it is
        // "已隐藏3场比赛".
        if (count != select) {
            countStr = "已隐藏" + (count - select) + "场比赛";
        }
        ssb.append(countStr);
        // Both texts have a three-character prefix and suffix, so the span from 3 to length-3
        // colours just the number, for example "12" at indices 3–5.
        ssb.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF1B1B")), 3, countStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSelectCountTv.setMovementMethod(LinkMovementMethod.getInstance());
        mSelectCountTv.setHighlightColor(Color.TRANSPARENT);
        mSelectCountTv.setText(ssb);
    }

    /**
     * Marks one of the two buttons as selected and gives only that one the red shadow.
     */
    private void selectTabUi(boolean isSelect) {
        mAllTv.setSelected(isSelect);
        mNoAllTv.setSelected(!isSelect);
        if (isSelect) {
            mAllTv.getHelper().setShadowColor(Color.parseColor("#B3DA2323"));
            mNoAllTv.getHelper().setShadowColor(Color.TRANSPARENT);
        } else {
            mAllTv.getHelper().setShadowColor(Color.TRANSPARENT);
            mNoAllTv.getHelper().setShadowColor(Color.parseColor("#B3DA2323"));
        }
    }

    /**
     * True marks every bean as selected, while false flips each bean; for example, 5 selected and
     * 3 unselected become 3 selected out of 8, shown as "已隐藏5场比赛".
     */
    private void selectTabChange(boolean isSelectTab) {
        selectTabUi(isSelectTab);
        int selectCount = 0;
        int count = 0;
        int position = mViewPager.getCurrentItem();
        LogUtils.d(TAG, "selectTabChange:" + mSelectInfo);

        List<SelectionTabBean> tabBeanList = getCurrentSelectTabBean(position);
        // A position with no mapped list leaves both sums at 0, and the counter then shows zero.
        if (tabBeanList != null) {
            for (SelectionTabBean item : tabBeanList) {
                if (isSelectTab) {
                    item.isSelect = true;
                } else {
                    item.isSelect = !item.isSelect;
                }
                if (item.isSelect) {
                    count += item.count;
                }
                selectCount += item.count;
            }
        }
        // selectCount holds the total and count holds the selected sum, matching setSelectCount's
        // order.
        setSelectCount(selectCount, count);

        Fragment tempFragment = mFragmentList.get(position);

        // Lets the current page redraw its items after their flags were changed here.
        if (tempFragment instanceof OnUpdateListener) {
            ((OnUpdateListener) tempFragment).onUpdate("");
        }
    }

    /**
     * Positions 0–4 map to the matching SelectData lists; any other position returns null.
     */
    private List<SelectionTabBean> getCurrentSelectTabBean(int position) {
        List<SelectionTabBean> tabBeanList = null;
        switch (position) {
            case 0:
                tabBeanList = mSelectInfo.mAllSelectionTabList;
                break;
            case 1:
                tabBeanList = mSelectInfo.mOneSelectionTabList;
                break;
            case 2:
                tabBeanList = mSelectInfo.mJinZuSelectionTabList;
                break;
            case 3:
                tabBeanList = mSelectInfo.mBeiDanSelectionTabList;
                break;
            case 4:
                tabBeanList = mSelectInfo.mSpecialSelectionTabList;
                break;
            default:
                break;
        }
        return tabBeanList;
    }
}
