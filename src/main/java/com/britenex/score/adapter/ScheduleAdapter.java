/*
 * Feeds a RecyclerView of match rows: refreshData installs a list and a tag type,
 * onCreateViewHolder inflates one row layout, and ViewHolder.bind fills teams, scores, cards,
 * odds, counters and lottery numbers from each MatchBeanModel. The holders share adapter state:
 * mShowIndex marks the single expanded row, whose nested grid is filled and refreshed by a stats
 * request, and mGuestLlWidth caches the measured guest column width used to cap the guest name. A
 * timed highlight background is cleared by a delayed rebind of the same row. Taps on the follow
 * icon update FollowHelper and send a request, taps on the expand controls move mShowIndex, and
 * taps elsewhere on a row go to the ItemClickListener.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.HttpStr;
import com.britenex.score.R;
import com.britenex.score.bean.AnalysisBean;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.FollowHelper;
import com.example.common.LogUtils;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.helper.UserProfileHelper;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Adapter positions serve both as indexes into list and as the value kept in mShowIndex, so any
 * change to the order of list must be followed by a notify call for bind and onClick to look up
 * the right match.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<MatchBeanModel>> {

    public static final String TAG = "ScheduleAdapter";
    private List<MatchBeanModel> list = new ArrayList<>();
    private final ItemClickListener<MatchBeanModel> listener;
    private Context context;

    private Map<String, JSONObject> mCompleteData = new HashMap<>();

    /**
     * Last non-zero measured width of guest_ll in pixels. It is kept on the adapter so that a
     * holder whose own guest_ll has not been laid out yet (width 0) can still cap the guest name.
     */
    private int mGuestLlWidth = 0; // 客队宽高
    /**
     * Adapter position of the one expanded row, or -1 when no row is expanded; refreshData resets
     * it because positions from the old list no longer apply.
     */
    private int mShowIndex = -1;
    /**
     * Selects which lottery number bind writes into the rank label; any other value leaves the
     * label empty and hidden.
     */
    private int mTagType = 0; // 1竞彩 2北单 3足彩

    /**
     * Passed to MatchBeanModel.updateIndex on every bind; the value 3 also makes onClick remove
     * rows that are no longer followed.
     */
    private int mType = 0;

    public ScheduleAdapter(Context context, ItemClickListener<MatchBeanModel> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Keeps the given list itself rather than a copy, so later removals in onClick act on the
     * caller's list; list must not be null, because its size is logged straight away.
     */
    public void refreshData(List<MatchBeanModel> list, int tagType) {
        mTagType = tagType;
        this.list = list;
        LogUtils.d(TAG, "refreshData:" + list.size());
        mShowIndex = -1;
        // A full refresh is used because the new list may differ from the old one in both length
        // and order.
        notifyDataSetChanged();
    }


    private static final int ITEM_TYPE_COMPLETE = 0;
    private static final int ITEM_TYPE_HEADER = 17;
    private static final int ITEM_TYPE_ITEM = 34;

    @NonNull
    @Override
    public BaseRecyclerViewHolder<MatchBeanModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent gives the root no layout params, which is why the
        // ViewHolder constructor sets the width and height itself. viewType is ignored, so every
        // row uses this layout.
        View view = View.inflate(context, R.layout.item_immediate_score, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<MatchBeanModel> holder, final int position) {
        holder.bind(list.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).id;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once in the constructor and acts as the click listener for the follow
     * icon and the two expand controls; bind reattaches every listener on each call because the
     * holder is reused for different matches.
     */
    class ViewHolder extends BaseRecyclerViewHolder<MatchBeanModel> implements View.OnClickListener {

        private final TextView mCompetitionNameTv;
        private final TextView mCompetitionRankTv;
        private final TextView mTimeTv;
        private final TextView mStatusTv;
        private final TextView mQingBaoTv;
        private final TextView mZhengRongTv;
        private final TextView mBaoLiaoTv;
        private final TextView mRenShuTv;
        private final ImageView mRenShuIv;
        private final View mFollowIv;
        private final TextView mVsTv;

        private final TextView mHostScoreTv;
        private final TextView mGuestScoreTv;
        private final TextView mHostNameTv;
        private final TextView mGuestNameTv;
        private final TextView mHostCompetitionRankTv;
        private final TextView mGuestCompetitionRankTv;
        private final TextView mHostYellowTv;
        private final TextView mGuestYellowTv; // 黄牌 1
        private final TextView mHostRedCountTv;
        private final TextView mGuestRedCountTv; // 红牌
        private final ImageView mGuanKanIv;

        private final TextView mBcSroceTv; // 角球字体
        private final TextView mShowStatusTv; //点击展开
        private final ImageView mZhanKaiIv;

        private final RecyclerView mDateRecyclerView;
        private final View mItemLl;
        private final LinearLayout mEndTagLl;

        private final TextView mMatchWarnInfoTv;
        private final TextView mHengXianTv; // 横线
        private final LinearLayout mGuestll;

        private final TextView mOddsOneTv;
        private final TextView mOddsTwoTv;
        private final TextView mOddsThreeTv;


        private final TextView mOddsOOneTv;
        private final TextView mOddsOTwoTv;
        private final TextView mOddsOThreeTv;

        public ViewHolder(View view) {
            super(view);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mCompetitionNameTv = view.findViewById(R.id.match_competition_name_tv);
            mCompetitionRankTv = view.findViewById(R.id.match_competition_rank_tv);
            mTimeTv = view.findViewById(R.id.match_time_tv);
            mStatusTv = view.findViewById(R.id.match_status_tv);
            mQingBaoTv = view.findViewById(R.id.match_qingbao_tv);
            mZhengRongTv = view.findViewById(R.id.match_zhengrong_tv);
            mBaoLiaoTv = view.findViewById(R.id.match_baoliao_tv);
            mRenShuTv = view.findViewById(R.id.match_renshu_tv);
            mRenShuIv = view.findViewById(R.id.match_renshu_iv);
            mFollowIv = view.findViewById(R.id.ic_follow_iv);
            mVsTv = view.findViewById(R.id.math_vs_tv);
            mHostScoreTv = view.findViewById(R.id.item_host_score_tv);
            mGuestScoreTv = view.findViewById(R.id.item_guest_score_tv);
            mHostNameTv = view.findViewById(R.id.item_host_name_tv);
            mGuestNameTv = view.findViewById(R.id.item_guest_name_tv);
            mHostCompetitionRankTv = view.findViewById(R.id.match_host_competition_rank_tv);
            mGuestCompetitionRankTv = view.findViewById(R.id.match_guest_competition_rank_tv);
            mHostYellowTv = view.findViewById(R.id.match_host_yellow_tv);
            mGuestYellowTv = view.findViewById(R.id.match_guest_yellow_tv);
            mHostRedCountTv = view.findViewById(R.id.match_host_red_count_tv);
            mGuestRedCountTv = view.findViewById(R.id.match_guest_red_count_tv);
            mGuanKanIv = view.findViewById(R.id.match_guankan_iv);
            mBcSroceTv = view.findViewById(R.id.bc_sroce_tv);
            mShowStatusTv = view.findViewById(R.id.match_show_status_tv);
            mZhanKaiIv = view.findViewById(R.id.match_zhankai_iv);
            mDateRecyclerView = view.findViewById(R.id.math_date_recycler_view);

            mItemLl = view.findViewById(R.id.item_ll);
            mEndTagLl = view.findViewById(R.id.end_tag_ll);

            mMatchWarnInfoTv = view.findViewById(R.id.match_warn_info_tv);
            mHengXianTv = view.findViewById(R.id.item_heng_xian_tv);
            mGuestll = view.findViewById(R.id.guest_ll);

            mOddsOneTv = view.findViewById(R.id.match_odds_tv_one); //盘口
            mOddsTwoTv = view.findViewById(R.id.match_odds_tv_two);
            mOddsThreeTv = view.findViewById(R.id.match_odds_tv_three);

            mOddsOOneTv = view.findViewById(R.id.match_odds_o_tv_one);  //欧赔
            mOddsOTwoTv = view.findViewById(R.id.match_odds_o_tv_two);
            mOddsOThreeTv = view.findViewById(R.id.match_odds_o_tv_three);
        }

        @Override
        public void bind(MatchBeanModel itemData, int position) {
            super.bind(itemData, position);
            LogUtils.d(TAG, "bind:" + itemData.id + "--" + position);

            // The end tag appears on the first row with status 8 or above that follows a row with
            // status 1 to 7. For example, previous status 3 and current 8 shows it; previous
            // status 0 or 9 hides it, and so does position 0.
            int state2 = itemData.status;
            if (position > 0 && state2 >= 8) {
                MatchBeanModel lastItem = list.get(position - 1);
                int lastState = lastItem.status;
                if (lastState < 8 && lastState != 0) {
                    mEndTagLl.setVisibility(View.VISIBLE);
                } else {
                    mEndTagLl.setVisibility(View.GONE);
                }
            } else {
                mEndTagLl.setVisibility(View.GONE);
            }

            // A non-empty odds list must hold at least three entries, since indexes 0 to 2 are
            // read; empty lists hide the cells with INVISIBLE so the row keeps its layout width.
            if (!CollationUtils.isEmpty(itemData.oddsOu)) {
                mOddsOOneTv.setVisibility(View.VISIBLE);
                mOddsOTwoTv.setVisibility(View.VISIBLE);
                mOddsOThreeTv.setVisibility(View.VISIBLE);
                mOddsOOneTv.setText(itemData.oddsOu.get(0));
                mOddsOTwoTv.setText(itemData.oddsOu.get(1));
                mOddsOThreeTv.setText(itemData.oddsOu.get(2));
            } else {
                mOddsOOneTv.setVisibility(View.INVISIBLE);
                mOddsOTwoTv.setVisibility(View.INVISIBLE);
                mOddsOThreeTv.setVisibility(View.INVISIBLE);
            }

            if (!CollationUtils.isEmpty(itemData.odds)) {
                mOddsOneTv.setVisibility(View.VISIBLE);
                mOddsTwoTv.setVisibility(View.VISIBLE);
                mOddsThreeTv.setVisibility(View.VISIBLE);
                mOddsOneTv.setText(itemData.odds.get(0));
                mOddsTwoTv.setText(itemData.odds.get(1));
                mOddsThreeTv.setText(itemData.odds.get(2));
            } else {
                mOddsOneTv.setVisibility(View.INVISIBLE);
                mOddsTwoTv.setVisibility(View.INVISIBLE);
                mOddsThreeTv.setVisibility(View.INVISIBLE);
            }

            itemData.updateIndex(mType, position); // 重要赋初值显示

            // The highlight lasts 8000 ms from showBgStartTime. If it started 3000 ms ago,
            // showTime is 5000 and the row is repainted white after that delay; if it started 9000
            // ms ago, showTime is -1000 and the flag is cleared at once.
            if (itemData.showBg == 0) {
                mItemLl.setBackgroundColor(0xFFFFFFFF);
            } else {
                long defaultShowTime = 8000;
                long nowTime = System.currentTimeMillis();
                long haveShowTime = nowTime - itemData.showBgStartTime;
                long showTime = defaultShowTime - haveShowTime;
                if (showTime > 0) {
                    if (itemData.showBg == 1) {
                        mItemLl.setBackgroundResource(R.drawable.message_warn_bg_left);
                    } else {
                        mItemLl.setBackgroundResource(R.drawable.message_warn_bg_right);
                    }
                    // The runnable clears the flag and rebinds the position captured now, so the
                    // rebind takes the showBg == 0 branch and restores the white background.
                    mItemLl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            itemData.showBg = 0;
                            notifyItemChanged(position);
                        }
                    }, showTime);
                } else {
                    // Once the highlight has outlived its window, both the flag and the start time
                    // are reset here, so later binds skip this branch.
                    itemData.showBg = 0;
                    itemData.showBgStartTime = -1;
                }
            }


            // The position is read at click time rather than taken from the bind argument, because
            // rows can move after binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition(), itemData);
                    }
                }
            });


            // The follow icon shows only below status 8. Its selected state is read from
            // FollowHelper on each bind, so it reflects the change onClick makes before rebinding.
            mFollowIv.setVisibility(itemData.status < 8 ? View.VISIBLE : View.INVISIBLE);
            mFollowIv.setSelected(FollowHelper.getInstance().isFollow(itemData.id));
            mFollowIv.setOnClickListener(ViewHolder.this::onClick);

            mStatusTv.setText(itemData.getStateInfo());
            if (itemData.hot_count > 0) {
                mRenShuIv.setVisibility(View.VISIBLE);
                mRenShuTv.setVisibility(View.VISIBLE);
                mRenShuTv.setText("" + itemData.hot_count);
            } else {
                mRenShuIv.setVisibility(View.INVISIBLE);
                mRenShuTv.setVisibility(View.INVISIBLE);
            }
            if (itemData.status == 8) { //已结束
                mStatusTv.setTextColor(Color.parseColor("#333333"));
            } else {
                mStatusTv.setTextColor(Color.parseColor("#DA2323"));
            }
            long time;
            time = TimeUtils.getDateOfTimeStamp(itemData.match_time);

            mTimeTv.setText(TimeUtils.formatHourTime(time));
            StringBuilder sb = new StringBuilder();
            // With mTagType 1, text derived from the issue name is followed by sporttery_number,
            // each skipped when null. With 2 or 3 the corresponding number is skipped when it is
            // 0. If nothing was appended, the label is hidden.
            if (mTagType == 1) {
                sb.append(itemData.sporttery_issue_name == null ? "" : TimeUtils.getWeekOfDate2_Atlantis(itemData.sporttery_issue_name));
                sb.append(itemData.sporttery_number == null ? "" : itemData.sporttery_number);
            } else if (mTagType == 2) {
                sb.append(itemData.beidan_number == 0 ? "" : itemData.beidan_number);
            } else if (mTagType == 3) {
                sb.append(itemData.zucai_number == 0 ? "" : itemData.zucai_number);
            }

            if (!TextUtils.isEmpty(sb)) {
                mCompetitionRankTv.setVisibility(View.VISIBLE);
                mCompetitionRankTv.setText(sb.toString());
            } else {
                mCompetitionRankTv.setVisibility(View.GONE);
            }

            // competition_color must hold hex digits only, because Color.parseColor throws
            // IllegalArgumentException for anything it cannot parse after the added '#'.
            mCompetitionNameTv.setTextColor(Color.parseColor("#" + itemData.competition_color));
            mCompetitionNameTv.setText(itemData.competition_short_name);


            // The bracketed rank text is set even when the view is hidden; updateGuestLl measures
            // it only when its visibility is VISIBLE.
            mHostCompetitionRankTv.setVisibility(TextUtils.isEmpty(itemData.host_rank) ? View.GONE : View.VISIBLE);
            mHostCompetitionRankTv.setText(String.format("[%s]", itemData.host_rank));

            mGuestCompetitionRankTv.setVisibility(TextUtils.isEmpty(itemData.away_rank) ? View.GONE : View.VISIBLE);
            mGuestCompetitionRankTv.setText(String.format("[%s]", itemData.away_rank));

            // 球队红牌
            int hostRed = itemData.red_card[0];
            // Card arrays hold the host at index 0 and the guest at index 1; a count of 0 hides
            // that badge with GONE, so it takes no width in the guest column.
            int guestRed = itemData.red_card[1];
            mGuestRedCountTv.setVisibility(guestRed != 0 ? View.VISIBLE : View.GONE);
            mHostRedCountTv.setVisibility(hostRed != 0 ? View.VISIBLE : View.GONE);

            mHostRedCountTv.setText(hostRed + "");
            mGuestRedCountTv.setText(guestRed + "");

            // 球队黄牌
            int hostYellow = itemData.yellow_card[0];
            int guestYellow = itemData.yellow_card[1];
            mGuestYellowTv.setVisibility(guestYellow != 0 ? View.VISIBLE : View.GONE);
            mHostYellowTv.setVisibility(hostYellow != 0 ? View.VISIBLE : View.GONE);

            mHostYellowTv.setText(hostYellow + "");
            mGuestYellowTv.setText(guestYellow + "");

            // Scores are shown for every status except 0, 1 and 9 to 13; those statuses show the
            // vs text instead, with the score views GONE and the summary line INVISIBLE.
            int state = itemData.status;
            if (state != 1 && state != 0 &&
                    state != 9
                    && state != 10 && state != 11 &&
                    state != 12 && state != 13) {
                mHengXianTv.setVisibility(View.VISIBLE);
                mVsTv.setVisibility(View.INVISIBLE);
                mHostScoreTv.setVisibility(View.VISIBLE);
                mGuestScoreTv.setVisibility(View.VISIBLE);

                mHostScoreTv.setText(itemData.score[0] + "");
                mGuestScoreTv.setText(itemData.score[1] + "");

                StringBuilder s1 = new StringBuilder();
                // Half-time is added only above status 2. At status 2 the line reads only the
                // corner part, such as 角:4-2. At status 3, with half 1-0, it reads 半:1-0 followed
                // by two spaces and the corner part.
                if (state > 2) {
                    s1.append(String.format("半:%s-%s", itemData.half[0], itemData.half[1]));
                }

                if (s1.length() > 0) {
                    s1.append("  ");
                }

                s1.append(String.format("角:%s-%s", itemData.corner_kicks[0], itemData.corner_kicks[1]));

                mBcSroceTv.setText(s1.toString());
                mBcSroceTv.setVisibility(View.VISIBLE);

                mShowStatusTv.setVisibility(View.VISIBLE);
                mZhanKaiIv.setVisibility(View.VISIBLE);

            } else {
                mShowStatusTv.setVisibility(View.GONE);
                mZhanKaiIv.setVisibility(View.GONE);
                mBcSroceTv.setVisibility(View.INVISIBLE);
                mHengXianTv.setVisibility(View.INVISIBLE);
                mVsTv.setVisibility(View.VISIBLE);
                mHostScoreTv.setVisibility(View.GONE);
                mGuestScoreTv.setVisibility(View.GONE);
            }

            if (state == 8) {
                // At status 8, the extra line appears when score_all exceeds score on either side
                // or when any score_point is non-zero. For example, score 1-1, score_all 2-1 and
                // score_point 0-0 give 90分钟[1-1],120分钟[2-1] and the host name with 胜.
                if (itemData.score_all[0] > itemData.score[0] || itemData.score_all[1] > itemData.score[1] ||
                        itemData.score_point[0] != 0 || itemData.score_point[1] != 0) {
                    mMatchWarnInfoTv.setVisibility(View.VISIBLE);
                    // score_all decides the winner when no points are recorded or when score_point
                    // equals score_all; otherwise score_point decides. In both comparisons a tie
                    // names the guest, because the test is a strict greater-than.
                    if ((itemData.score_point[0] == 0 && itemData.score_point[1] == 0) ||
                            (Objects.equals(itemData.score_point[0], itemData.score_all[0]) && Objects.equals(itemData.score_point[1], itemData.score_all[1]))) {
                        String winText = (itemData.score_all[0] > itemData.score_all[1] ? itemData.getHostName() : itemData.getGuestName()) + "胜";
                        String vs = String.format("90分钟[%s-%s],120分钟[%s-%s],%s", itemData.score[0], itemData.score[1]
                                , itemData.score_all[0], itemData.score_all[1], winText);
                        mMatchWarnInfoTv.setText(vs);
                    } else {
                        String winText = (itemData.score_point[0] > itemData.score_point[1] ? itemData.getHostName() : itemData.getGuestName()) + "胜";
                        String vs = String.format("90分钟[%s-%s],120分钟[%s-%s],点球[%s-%s],%s", itemData.score[0], itemData.score[1]
                                , itemData.score_all[0], itemData.score_all[1], itemData.score_point[0], itemData.score_point[1], winText);
                        mMatchWarnInfoTv.setText(vs);
                    }
                } else {
                    mMatchWarnInfoTv.setVisibility(View.GONE);
                }
            } else {
                mMatchWarnInfoTv.setVisibility(View.GONE);
            }

            // Each counter is hidden when it is 0 or below, but its text is still set so the view
            // is ready when it shows.
            mQingBaoTv.setVisibility(itemData.info_count > 0 ? View.VISIBLE : View.GONE);
            mQingBaoTv.setText("情报" + itemData.info_count);
            mBaoLiaoTv.setVisibility(itemData.experts_count > 0 ? View.VISIBLE : View.GONE);
            mBaoLiaoTv.setText("爆料" + itemData.experts_count);

            // The formation label shows when either team has a formation string.
            if (TextUtils.isEmpty(itemData.host_formation) && TextUtils.isEmpty(itemData.guest_formation)) {
                mZhengRongTv.setVisibility(View.GONE);
            } else {
                mZhengRongTv.setVisibility(View.VISIBLE);
            }

            // Only the row at mShowIndex builds a new grid and adapter from the model's current
            // analysis beans; other rows just hide the grid and reset the arrow rotation.
            if (mShowIndex == position) {
                mShowStatusTv.setText("收起");
                mZhanKaiIv.setRotation(180);
                List<AnalysisBean> analysisBeansInfo = itemData.getAnalysisBeansInfo();

                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                // Two-column grid in which the first item spans both columns and later items pair
                // up, so items 1 and 2 share the second grid row.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
                mDateRecyclerView.setLayoutManager(layoutManager);
                AnalysisAdapter analysisAdapter = new AnalysisAdapter(context, analysisBeansInfo);
                mDateRecyclerView.setAdapter(analysisAdapter);
                mDateRecyclerView.setVisibility(View.VISIBLE);
                // The stats request runs on every bind of the expanded row; its callback rebinds
                // the row only when the model reports that an entry changed.
                requestData(itemData, position);
            } else {
                mShowStatusTv.setText("战况");
                mZhanKaiIv.setRotation(0);
                mDateRecyclerView.setVisibility(View.GONE);
            }

            mZhanKaiIv.setOnClickListener(ViewHolder.this::onClick);
            mShowStatusTv.setOnClickListener(ViewHolder.this::onClick);

            // The last row gets 100 px of bottom padding; every other row copies its top padding
            // to the bottom, undoing the extra padding when a holder moves away from the end.
            if (position == list.size() - 1) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), 100);
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingTop());
            }


            mHostNameTv.setText(itemData.getHostName());

            mGuestNameTv.setText(itemData.getGuestName()); //先设置大点

            // getWidth is 0 until guest_ll has been laid out, so only a positive value replaces
            // the cached width.
            int guestLlWidth = mGuestll.getWidth();
            if (guestLlWidth > 0) {
                mGuestLlWidth = guestLlWidth;
            }

            mGuestNameTv.setText(itemData.getGuestName());

            // While no guest_ll has been measured, the name keeps whatever width its layout params
            // already hold.
            if (mGuestLlWidth > 0) {
                updateGuestLl(itemData.getGuestName());
            }
        }

        // 按客队一栏剩余宽度动态设置客队名称宽度
        private void updateGuestLl(String guestName) {

            // Each visible badge adds its text width, its own horizontal padding and an 8 dp gap.
            // For example, a 300 px guest_ll with 10 px padding on each side and badges totalling
            // 80 px leaves 200 px, so a 240 px name is fixed at 200 px and a 150 px name goes back
            // to WRAP_CONTENT.
            int padding = ScreenUtils.dip2px(context, 8);
            float viewWidth = 0;

            if (mGuestCompetitionRankTv.getVisibility() == View.VISIBLE) {
                viewWidth += mGuestCompetitionRankTv.getPaint().measureText(mGuestCompetitionRankTv.getText().toString())
                        + mGuestCompetitionRankTv.getPaddingLeft() + mGuestCompetitionRankTv.getPaddingRight() + padding;
            }

            if (mGuestYellowTv.getVisibility() == View.VISIBLE) {
                viewWidth += mGuestYellowTv.getPaint().measureText(mGuestYellowTv.getText().toString())
                        + mGuestYellowTv.getPaddingRight() + mGuestYellowTv.getPaddingLeft() + padding;
            }
            if (mGuestRedCountTv.getVisibility() == View.VISIBLE) {
                viewWidth += mGuestRedCountTv.getPaint().measureText(mGuestRedCountTv.getText().toString())
                        + mGuestRedCountTv.getPaddingRight() + mGuestRedCountTv.getPaddingLeft() + padding;
            }

            if (viewWidth > 0) {
                float nameWidth = mGuestNameTv.getPaint().measureText(guestName);
                float slupWidtn = mGuestLlWidth - mGuestll.getPaddingLeft() - mGuestll.getPaddingRight() - viewWidth;
                if (nameWidth > slupWidtn) {
                    ViewGroup.LayoutParams layoutParams = mGuestNameTv.getLayoutParams();
                    layoutParams.width = (int) slupWidtn;
                    mGuestNameTv.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mGuestNameTv.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mGuestNameTv.setLayoutParams(layoutParams);
                }
            } else {
                // With no badge visible, the name returns to WRAP_CONTENT, which undoes a width
                // fixed for a previous match on this recycled holder.
                ViewGroup.LayoutParams layoutParams = mGuestNameTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mGuestNameTv.setLayoutParams(layoutParams);
            }

            mGuestNameTv.setText(guestName);
        }


        /**
         * Fetches stats for leisu_match_id and merges them into matchBeanModel. Type 21 entries
         * are stored and, together with type 22, summed into an entry of type -1001; types 23 to
         * 25 are stored as they are, and other types are ignored. For example, type 21 at 2-1 and
         * type 22 at 1-0 give a -1001 entry of 3-1.
         */
        private void requestData(MatchBeanModel matchBeanModel, final int position) {

            String url = QueryGql.nm_match_detail_stats(matchBeanModel.leisu_match_id);

            new HttpsAsync(context, url).setUseLocal(true).setUpdateTime(29 * 1000).post(new OnRequestResultListener() {
                @Override
                public boolean resultData(boolean success, String json) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(json);
                        JSONArray stats = jsonObject.getJSONObject("data").getJSONArray("nm_match_detail_stats");

                        // Only a change reported for types 23 to 25 or for the -1001 sum marks the
                        // row for a rebind; the result of storing a type 21 entry is not checked.
                        boolean needUpdate = false;
                        if (stats != null) {
                            JSONArray jsonArray = stats;
                            List<AnalysisBean> analysisBeans = JSON.parseArray(jsonArray.toJSONString(), AnalysisBean.class);
                            AnalysisBean pointBean = new AnalysisBean();
                            pointBean.type = -1001;
                            pointBean.home = 0;
                            pointBean.away = 0;
                            for (AnalysisBean analysisBean : analysisBeans) {
                                switch (analysisBean.type) {
                                    case 21:
                                        matchBeanModel.updateAnalysisBeans(analysisBean);
                                        pointBean.home = pointBean.home + analysisBean.home;
                                        pointBean.away = pointBean.away + analysisBean.away;
                                        break;
                                    case 22:
                                        pointBean.home = pointBean.home + analysisBean.home;
                                        pointBean.away = pointBean.away + analysisBean.away;
                                        break;
                                    case 23:
                                    case 24:
                                    case 25:
                                        if (matchBeanModel.updateAnalysisBeans(analysisBean)) {
                                            needUpdate = true;
                                        }
                                        break;
                                }
                            }

                            if (matchBeanModel.updateAnalysisBeans(pointBean)) {
                                needUpdate = true;
                            }
                        }

                        if (needUpdate) {
                            // A new Handler uses the looper of the thread running the callback, so
                            // the rebind runs as a later message rather than inside this callback.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(position);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any failure while parsing, including a missing data object, is printed
                        // and reported to the request as false.
                        e.printStackTrace();
                        return false;
                    }

                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {

            // A negative position means the holder is no longer tied to an adapter item, so the
            // click is dropped.
            int pos = getAdapterPosition();
            if (pos < 0) {
                return;
            }
            MatchBeanModel scoreModel = list.get(pos);
            if (v.getId() == R.id.ic_follow_iv) {
                // The local follow state is toggled at once, without waiting for the request
                // result. In the follow list (mType 3), a row that is no longer followed is
                // removed from the same list object the caller passed to refreshData.
                if (UserProfileHelper.isLogin()) {
                    boolean follow = FollowHelper.getInstance().isFollow(scoreModel.id);
                    reqeustFollow(!follow, scoreModel.id);
                    if (follow) {
                        FollowHelper.getInstance().remoteFollowList(scoreModel);
                    } else {
                        FollowHelper.getInstance().addFollowList(scoreModel);
                    }
                    if (mType == 3 && !scoreModel.isFollow()) {
                        list.remove(scoreModel);
                        notifyItemRemoved(pos);
                    } else {
                        notifyItemChanged(pos);
                    }
                } else {
                    ToastyUtil.normalShortToast(context, "请先登录");
                }
            } else if (v.getId() == R.id.match_zhankai_iv || v.getId() == R.id.match_show_status_tv) {
                // Only one row is expanded at a time. If row 2 is expanded and row 5 is tapped,
                // mShowIndex becomes 5 and both rows are rebound; tapping row 5 again sets
                // mShowIndex to -1.
                int opIndex = mShowIndex;
                if (mShowIndex == pos) {
                    mShowIndex = -1;
                } else {
                    mShowIndex = pos;
                }
                if (opIndex != -1) {
                    notifyItemChanged(opIndex);
                    notifyItemChanged(mShowIndex);
                } else {
                    notifyItemChanged(mShowIndex);
                }
            }
        }

        /**
         * Sends the follow or unfollow request for a match id; follow is the state wanted after
         * the tap, which onClick passes as the inverse of the current state.
         */
        private void reqeustFollow(boolean follow, int id) {
            String url = HttpStr.nm_match_set_attention(follow, id);
            new HttpsAsync(context, url).post(new OnRequestResultListener() {
                @Override
                public boolean resultData(boolean success, String json) {
                    return false;
                }
            });
        }
    }
}
