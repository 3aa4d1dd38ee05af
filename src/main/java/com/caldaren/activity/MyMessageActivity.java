/*
 * Presents three message tabs, each backed by a MessageFragment page in a ScrollStateViewPager,
 * under a header of tab labels with unread dots. Page index, fragment type string and tab line up:
 * 0 is the follow tab, 1 the zhanlei tab and 2 the subscribe tab. selectTag restyles the labels
 * and clears the dot of the tab being shown; both label clicks and page swipes call it. Fragments
 * report unread counts back through OnTagListener, which shows or hides the dots. The read button
 * marks all unread MessageModel rows as read in the background, and the settings button opens
 * MessageSettingsActivity.
 */
package com.caldaren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.britenex.score.db.MessageModel;
import com.britenex.score.db.MessageModel_Table;
import com.example.common.LogUtils;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ToastyUtil;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.fragment.MessageFragment;
import com.caldaren.view.ScrollStateViewPager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseBusinessActivity implements View.OnClickListener {

    private ScrollStateViewPager mViewPager;

    private TextView mSubscribeTv;
    private TextView mZhanLeiTv;
    private TextView mFollowTv;

    /**
     * One unread dot per tab. onTag shows a dot when its fragment reports a count above zero, and
     * selectTag or the read button hides it.
     */
    private View mSubscribeTag;
    private View mZhenleiTag;
    private View mFollowTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);

        CommonUtils.setAndroidNativeLightStatusBar(this, true);

        mViewPager = findViewById(R.id.message_view_pager);
        mSubscribeTv = findViewById(R.id.subscribe_tv);
        mZhanLeiTv = findViewById(R.id.zhanlei_tv);
        mFollowTv = findViewById(R.id.follow_tv);

        mSubscribeTag = findViewById(R.id.message_subscribe_tag);
        mZhenleiTag = findViewById(R.id.message_zhenlei_tag);
        mFollowTag = findViewById(R.id.message_follow_tag);

        findViewById(R.id.read_iv).setOnClickListener(this::onClick);
        findViewById(R.id.setting_iv).setOnClickListener(this::onClick);

        mSubscribeTv.setOnClickListener(this::onClick);
        mZhanLeiTv.setOnClickListener(this::onClick);
        mFollowTv.setOnClickListener(this::onClick);

        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(createMessageFragment(0));
        fragmentList.add(createMessageFragment(1));
        fragmentList.add(createMessageFragment(2));

        // The page listener is attached only after setCurrentItem(0), so the first tab has to be
        // styled here by hand.
        selectTag(0);

        // A limit of 2 on either side of any of the three pages covers the other two, so all
        // fragments stay created while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setCurrentItem(0, false);
        mViewPager.setScrollState(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the page for one tab. type goes into the arguments as a string ("0", "1" or "2")
     * matching the keys onTag switches on, so the fragment for page 0 drives the follow dot, and
     * so on.
     */
    private MessageFragment createMessageFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "" + type);

        MessageFragment fragment = new MessageFragment();
        fragment.setOnTagListener(new MessageFragment.OnTagListener() {
            @Override
            public void onTag(String type, final int count) {
                LogUtils.d(TAG, "type:" + count);
                switch (type) {
                    case "0":
                        // Any count above zero shows the dot; zero or a negative count hides it.
                        mFollowTag.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        break;
                    case "1":
                        mZhenleiTag.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        break;
                    case "2":
                        mSubscribeTag.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        });
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscribe_tv:
                // ViewPager skips onPageSelected when the page is already current, so selectTag is
                // also called directly. When the page does change, the listener calls it a second
                // time with the same index, which only repeats the same styling.
                mViewPager.setCurrentItem(2);
                selectTag(2);
                break;
            case R.id.zhanlei_tv:
                mViewPager.setCurrentItem(1);
                selectTag(1);
                break;
            case R.id.follow_tv:
                mViewPager.setCurrentItem(0);
                selectTag(0);
                break;
            case R.id.read_iv:
                // Loads every unread message asynchronously and saves each one as read. The toast
                // appears after the loop, even when no rows matched.
                SQLite.select()
                        .from(MessageModel.class)
                        .where(MessageModel_Table.isRead.eq(false))
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<MessageModel>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<MessageModel> tResult) {
                                for (MessageModel model : tResult) {
                                    model.isRead = true;
                                    model.update();
                                }
                                ToastyUtil.normalShortToast(MyMessageActivity.this, "已全部标记已读");
                            }
                        }).execute();
                // The dots are hidden right away, without waiting for the query above to finish.
                mSubscribeTag.setVisibility(View.GONE);
                mZhenleiTag.setVisibility(View.GONE);
                mFollowTag.setVisibility(View.GONE);
                break;
            case R.id.setting_iv:
                startActivity(new Intent(MyMessageActivity.this, MessageSettingsActivity.class));
                break;
        }
    }

    /**
     * The chosen label gets 18sp text, bold paint and the selected state, while the other two go
     * back to 16sp, regular and unselected; the chosen tab's unread dot is hidden. Indexes outside
     * 0 to 2 change nothing.
     */
    private void selectTag(int index) {
        switch (index) {
            case 0:
                //关注
                mSubscribeTv.setSelected(false);
                mSubscribeTv.setTextSize(16);
                mSubscribeTv.getPaint().setFakeBoldText(false);

                mZhanLeiTv.setSelected(false);
                mZhanLeiTv.setTextSize(16);
                mZhanLeiTv.getPaint().setFakeBoldText(false);

                mFollowTv.setSelected(true);
                mFollowTv.setTextSize(18);
                mFollowTv.getPaint().setFakeBoldText(true);

                mFollowTag.setVisibility(View.GONE);
                break;
            case 1:
                //战雷
                mSubscribeTv.setSelected(false);
                mSubscribeTv.setTextSize(16);
                mSubscribeTv.getPaint().setFakeBoldText(false);

                mZhanLeiTv.setSelected(true);
                mZhanLeiTv.setTextSize(18);
                mZhanLeiTv.getPaint().setFakeBoldText(true);

                mFollowTv.setSelected(false);
                mFollowTv.setTextSize(16);
                mFollowTv.getPaint().setFakeBoldText(false);

                mZhenleiTag.setVisibility(View.GONE);
                break;
            case 2:
                //订阅
                mSubscribeTv.setSelected(true);
                mSubscribeTv.setTextSize(18);
                mSubscribeTv.getPaint().setFakeBoldText(true);

                mZhanLeiTv.setSelected(false);
                mZhanLeiTv.setTextSize(16);
                mZhanLeiTv.getPaint().setFakeBoldText(false);

                mFollowTv.setSelected(false);
                mFollowTv.setTextSize(16);
                mFollowTv.getPaint().setFakeBoldText(false);

                mSubscribeTag.setVisibility(View.GONE);
                break;
        }

    }
}
