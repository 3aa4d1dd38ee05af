/*
 * Shows an "intelligence" screen: a horizontal strip of match cards above a ViewPager with one
 * IntelligenceFragment per match. In onCreate, both views are wired and one match list request is
 * made; requestData keeps the matches that qualify and appends each to mData and a matching
 * fragment to fragmentList, so header item i and page i always describe the same match. The header
 * adapter and the page listener share selectPosition. Tapping a card moves the pager, and swiping
 * the pager re-highlights and scrolls the strip, so the two stay in sync.
 */
package com.caldaren.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.MatchDataHelper;
import com.example.common.adapter.FragmentViewPagerAdapter;
import com.example.common.global.Latte;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.base.BaseBusinessActivity;
import com.caldaren.fragment.IntelligenceFragment;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

// 最新情报
public class IntelligenceActivity extends BaseBusinessActivity {

    private RecyclerView mHeaderRecyclerView;
    private InfoHeaderAdapter mAdapter;
    private ViewPager mViewPager;
    /**
     * Filled only in requestData, in step with fragmentList; in the shown code neither list is
     * ever cleared, only appended to.
     */
    private List<MatchBeanModel> mData = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Index of the highlighted header card and the current pager page; it is written by both the
     * card click handler and onPageSelected, and read in onBindViewHolder.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence);
        setTitleInfo("情报");
        setBackIcon(R.mipmap.icon_back);
        setTitleInfoColor(getResources().getColor(R.color.white));
        setTitleBackgroundColor(R.color.main_color);
        mHeaderRecyclerView = findViewById(R.id.info_header_recycler_view);
        mHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapter = new InfoHeaderAdapter(this);
        mHeaderRecyclerView.setAdapter(mAdapter);
        mViewPager = findViewById(R.id.info_view_pager);
        fragmentList = new ArrayList<>();
        // The adapter is built over fragmentList while it is still empty; pages appear only after
        // requestData adds fragments and calls viewPagerAdapter.notifyDataSetChanged.
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old index is saved before overwriting so both cards can be rebound: moving
                // from page 0 to page 2 rebinds item 2 with the highlight and item 0 without it.
                int oldPosition = selectPosition;
                selectPosition = position;
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemChanged(oldPosition);
                // Brings the newly selected card into view in the strip, since a swipe can select
                // a card that is scrolled off screen.
                mHeaderRecyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs once per onCreate; the lists start empty, so this is their only source in the shown
        // code.
        requestData();
    }

    private void requestData() {
        MatchDataHelper.getInstance().requestMatchList(this, "", 0, new OnResultListener<List<MatchBeanModel>>() {
            @Override
            public void onResult(List<MatchBeanModel> result) {
                for (int i = 0; i < result.size(); i++) {
                    MatchBeanModel matchBeanModel = result.get(i);
                    // A match is kept only if it has at least one info item and a status from 1 to
                    // 7: for example status 3 with info_count 5 is kept, while status 0, status 8
                    // or higher, or info_count 0 is skipped.
                    if (matchBeanModel.info_count > 0 && matchBeanModel.status < 8 && matchBeanModel.status != 0) {
                        mData.add(matchBeanModel);
                        IntelligenceFragment intelligenceFragment = new IntelligenceFragment();
                        Bundle bundle = new Bundle();
                        // The fragment receives only the match id under "data_key", so it must
                        // load its own content from that id.
                        bundle.putInt("data_key", matchBeanModel.id);
                        intelligenceFragment.setArguments(bundle);
                        fragmentList.add(intelligenceFragment);
                    }
                }


                // With at least one match, the count goes to the Latte configurator under
                // "qingbaoCount", the empty-state layout is hidden, and both adapters are
                // refreshed; otherwise the count is stored as 0 and the empty state is shown.
                if (!CollationUtils.isEmpty(mData)) {
                    Latte.getConfigurator().with("qingbaoCount", mData.size());
                    layoutNoData.setVisibility(View.GONE);
                    viewPagerAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                } else {
                    Latte.getConfigurator().with("qingbaoCount", 0);
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    class InfoHeaderAdapter extends RecyclerView.Adapter<InfoHeaderAdapter.ViewHolder> {

        private Context context;

        public InfoHeaderAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so it gets no layout params from the XML root;
            // the ViewHolder sets its size and margins itself.
            return new ViewHolder(View.inflate(getApplicationContext(), R.layout.intelligence_header_item_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The card at selectPosition gets the filled style with white team names; every other
            // card is reset to the plain style, which is needed because recycled holders keep
            // whatever colours they had last.
            if (position == selectPosition) {
                holder.mContentLl.setBackgroundResource(R.drawable.color_c2878ff_r10_bg);
                holder.mTitleTv.setTextColor(Color.parseColor("#99FFFFFF"));
                holder.mAwayNameTv.setTextColor(Color.WHITE);
                holder.mHostNameTv.setTextColor(Color.WHITE);
                holder.mCountTv.setBackgroundResource(R.drawable.color_67a0ff_r22_bg);
            } else {
                holder.mContentLl.setBackgroundResource(com.britenex.score.R.drawable.color_ffffff_r10_bg);
                holder.mAwayNameTv.setTextColor(Color.parseColor("#42464C"));
                holder.mHostNameTv.setTextColor(Color.parseColor("#42464C"));
                holder.mTitleTv.setTextColor(Color.parseColor("#8F9197"));
                holder.mCountTv.setBackgroundResource(R.drawable.color_f6f9ff_r22_bg);
            }
            MatchBeanModel matchBeanModel = mData.get(position);
            // The title joins the competition name and the match time formatted by
            // TimeUtils.formatHourTime, separated by one space.
            holder.mTitleTv.setText(matchBeanModel.getCompetitionName() + " " + TimeUtils.formatHourTime(matchBeanModel.long_match_time));
            holder.mHostNameTv.setText(matchBeanModel.getHostName());
            holder.mAwayNameTv.setText(matchBeanModel.getGuestName());
            ImageUtils.loadCircleImg(context, matchBeanModel.host_photo, holder.mHostHeaderIv);
            ImageUtils.loadCircleImg(context, matchBeanModel.away_photo, holder.mAwayHeaderIv);
            holder.mCountTv.setText(matchBeanModel.info_count + "条情报");

        }

        @Override
        public int getItemCount() {
            // The header count follows mData alone, which stays the same length as fragmentList.
            return mData != null ? mData.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            final LinearLayout mContentLl;
            final TextView mTitleTv;
            final ImageView mHostHeaderIv;
            final TextView mHostNameTv;
            final ImageView mAwayHeaderIv;
            final TextView mAwayNameTv;
            final TextView mCountTv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                int screenWidth = ScreenUtils.getScreenWidth(context);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked card becomes selected, every card is rebound so the old
                        // highlight is cleared, and the pager jumps to the page with the same
                        // index.
                        selectPosition = getAdapterPosition();
                        notifyDataSetChanged();
                        mViewPager.setCurrentItem(selectPosition);
                    }
                });

                // Each card is three sevenths of the screen width in pixels, using integer
                // division: on a 1080 px wide screen, 1080 * 3 / 7 gives 462 px, plus a 12 dp
                // margin on each side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth * 3 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = ScreenUtils.dip2px(context, 12);
                lp.setMargins(margin, margin, margin, margin);
                itemView.setLayoutParams(lp);
                mContentLl = itemView.findViewById(R.id.item_content_ll);
                mTitleTv = itemView.findViewById(R.id.intelligence_item_time_tv);
                mHostHeaderIv = itemView.findViewById(R.id.host_header_iv);
                mHostNameTv = itemView.findViewById(R.id.host_name_tv);
                mAwayHeaderIv = itemView.findViewById(R.id.away_header_iv);
                mAwayNameTv = itemView.findViewById(R.id.away_name_tv);
                mCountTv = itemView.findViewById(R.id.intelligence_count_tv);
            }
        }
    }
}
