/*
 * Binds a list of expert prediction records to RecyclerView rows, where a single tab key picks
 * both the sort order and which stat block each row shows. refresh stores the list and key, sorts
 * the list in place in descending order by the field that key selects, then redraws every row.
 * onBindViewHolder reads the same stored key to decide which optional block is visible, so binding
 * relies on refresh having run. Each row also parses the record's prediction_value_text JSON for
 * the match title, teams and kickoff time, sends a row tap to the supplied listener, and opens an
 * in-app web page when the expert name or tag badge is tapped.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.common.LogUtils;
import com.example.common.interf.ItemClickListener;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.bean.ExpertsHomePredictionBean;
import com.caldaren.bean.PredictionViewBean;
import com.caldaren.config.ServerUrl;
import com.caldaren.utils.ImageUtils;
import com.example.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AiChanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "AiChanceAdapter";

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first refresh. refresh assigns the
     * caller's list by reference, so the sorts below reorder the caller's own list, not a copy.
     */
    private List<ExpertsHomePredictionBean> issueList = new ArrayList<>();
    /**
     * Filled from the constructor's raw ItemClickListener argument. It may be null, which the row
     * click handler checks before calling it.
     */
    private ItemClickListener<ExpertsHomePredictionBean> itemClickListener;
    /**
     * Tab key from the last refresh call; it drives the sort in refresh and the visible stat block
     * in onBindViewHolder.
     */
    private String mType;

    public AiChanceAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the data, sorts it for the given key, then redraws. A key that matches none of the
     * five cases keeps the caller's order, and binding then leaves every optional stat block
     * hidden.
     */
    public void refresh(List<ExpertsHomePredictionBean> issueList, String mType) {
        this.issueList = issueList;
        this.mType = mType;
        switch (mType) {
            case "最新":
                // "最新" puts the newest first: each created_at string is turned into a long by
                // TimeUtils and compared in reverse, so a record created at 12:00 sorts before one
                // created at 10:00 on the same day.
                Collections.sort(this.issueList, new Comparator<ExpertsHomePredictionBean>() {
                    @Override
                    public int compare(ExpertsHomePredictionBean o1, ExpertsHomePredictionBean o2) {
                        long t1 = TimeUtils.dateStr2Long(o1.created_at);
                        long t2 = TimeUtils.dateStr2Long(o2.created_at);
                        // Arguments are swapped (t2, t1) to get descending order; Long.compare
                        // avoids the overflow a subtraction of two longs could cause.
                        return Long.compare(t2, t1);
                    }
                });
                break;
            case "人气":
                Collections.sort(this.issueList, new Comparator<ExpertsHomePredictionBean>() {
                    @Override
                    public int compare(ExpertsHomePredictionBean o1, ExpertsHomePredictionBean o2) {
                        // A null hot_count counts as 0, so counts 8, null and 3 sort as 8, 3,
                        // null, and nulls sit with the zeros at the end.
                        return Integer.compare(o2.hot_count != null ? o2.hot_count : 0, o1.hot_count != null ? o1.hot_count : 0);
                    }
                });
                break;
            case "盈利":
                Collections.sort(this.issueList, new Comparator<ExpertsHomePredictionBean>() {
                    @Override
                    public int compare(ExpertsHomePredictionBean o1, ExpertsHomePredictionBean o2) {
                        // "盈利" sorts by top_20_win_rate, highest first: 65 comes before 40.
                        return Integer.compare(o2.top_20_win_rate, o1.top_20_win_rate);
                    }
                });
                break;
            case "连红":
                Collections.sort(this.issueList, new Comparator<ExpertsHomePredictionBean>() {
                    @Override
                    public int compare(ExpertsHomePredictionBean o1, ExpertsHomePredictionBean o2) {
                        // "连红" sorts by current_win_count, highest first: a streak of 6 comes
                        // before a streak of 3.
                        return Integer.compare(o2.current_win_count, o1.current_win_count);
                    }
                });
                break;
            case "命中":
                Collections.sort(this.issueList, new Comparator<ExpertsHomePredictionBean>() {
                    @Override
                    public int compare(ExpertsHomePredictionBean o1, ExpertsHomePredictionBean o2) {
                        // Sorts by the first current_hit value, then breaks ties with the second,
                        // both descending. For example [12,5] sorts before [10,8], and [10,8]
                        // before [10,7]. A missing second entry counts as 0.
                        List<Integer> t1 = o1.current_hit;
                        List<Integer> t2 = o2.current_hit;
                        // Every record's current_hit must be non-null with at least one entry when
                        // this key is used; only the second entry has a fallback.
                        int iv1 = t1.get(0);
                        int iv2 = t2.get(0);
                        if (iv1 != iv2) {
                            return Integer.compare(iv2, iv1);
                        } else {
                            int iv3 = t1.size() > 1 ? t1.get(1) : 0;
                            int iv4 = t2.size() > 1 ? t2.get(1) : 0;
                            return Integer.compare(iv4, iv3);
                        }
                    }
                });
                break;
        }

        // The whole list and its order may have changed, so every row is redrawn rather than
        // computing item ranges.
        notifyDataSetChanged();
        LogUtils.e(TAG, "refresh size:" + this.issueList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's own root params are dropped and set here
        // instead: MATCH_PARENT width, WRAP_CONTENT height, with 12dp margins on the
        // left, right and bottom.
        View root = View.inflate(context, R.layout.item_ai_layout, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dip2px(context, 12f);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.bottomMargin = margin;
        root.setLayoutParams(params);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only the inner ViewHolder, so every holder passed in is that
        // type.
        ViewHolder viewHolder = (ViewHolder) holder;
        ExpertsHomePredictionBean modeItem = issueList.get(position);
        // When the entry is null, none of the views are touched, so a recycled row keeps whatever
        // it showed last.
        if (modeItem != null) {
            viewHolder.mExpertNameTv.setText(modeItem.expert_nick_name);
            ImageUtils.loadImg(context, modeItem.expert_face_image, viewHolder.mExpertHeaderIv);

            // 专家标签设置
            if (!CollationUtils.isEmpty(modeItem.expert_tag)) {
                viewHolder.mExpertTagIv.setVisibility(View.VISIBLE);
                // "资深" is checked before "大V", so a tag containing both gets the first badge. Any
                // other non-empty tag hides the badge but keeps its space, because INVISIBLE is
                // used rather than GONE.
                if (modeItem.expert_tag.contains("资深")) {
                    viewHolder.mExpertTagIv.setImageResource(R.mipmap.pic_touxiangkuang_zishen);
                } else if (modeItem.expert_tag.contains("大V")) {
                    viewHolder.mExpertTagIv.setImageResource(R.mipmap.pic_touxiangkuang_dav);
                } else {
                    viewHolder.mExpertTagIv.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.mExpertTagIv.setVisibility(View.INVISIBLE);
            }

            viewHolder.mExpertWinLoseTv.setText(modeItem.type1);

            // 默认隐藏所有的可能性
            viewHolder.mRenShuLl.setVisibility(View.GONE);
            viewHolder.mLianHongLl.setVisibility(View.GONE);
            viewHolder.mMingZhongTv.setVisibility(View.GONE);
            viewHolder.mYinLiLl.setVisibility(View.GONE);
            viewHolder.mNewTimeTv.setVisibility(View.GONE);
            // Every optional block was hidden just above, so each case only turns its own block
            // on. This also clears a block that a recycled row showed for a different tab.
            switch (mType) {
                case "最新":
                    viewHolder.mNewTimeTv.setText(TimeUtils.showTime(modeItem.created_at, "yyyy-MM-dd HH:mm:ss"));
                    viewHolder.mNewTimeTv.setVisibility(View.VISIBLE);
                    break;
                case "人气":
                    viewHolder.mRenShuLl.setVisibility(View.VISIBLE);
                    // A null hot_count shows as 0查看, which matches how the sort treats null.
                    viewHolder.mRenShuTv.setText(String.format("%s查看", modeItem.hot_count != null ? modeItem.hot_count : 0));
                    break;
                case "盈利":
                    viewHolder.mYinLiLl.setVisibility(View.VISIBLE);
                    viewHolder.mYinLiTv.setText(modeItem.top_20_win_rate + "%");
                    break;
                case "连红":
                    // The streak block shows only for more than two wins: 3 shows it and 2 keeps
                    // it hidden. The streak label further down uses the same threshold.
                    if (modeItem.current_win_count > 2) {
                        viewHolder.mLianHongLl.setVisibility(View.VISIBLE);
                        viewHolder.mLianHongTv.setText("" + modeItem.current_win_count);
                    } else {
                        viewHolder.mLianHongLl.setVisibility(View.GONE);
                    }
                    break;
                case "命中":
                    // With fewer than two entries the block stays hidden, because the text needs
                    // both numbers. For example, [7,5] shows 7中5.
                    if (modeItem.current_hit.size() < 2) {
                        break;
                    }
                    viewHolder.mMingZhongTv.setVisibility(View.VISIBLE);
                    List<Integer> now_hit_result = modeItem.current_hit;
                    viewHolder.mMingZhongTv.setText(String.format("%s中%s", now_hit_result.get(0), now_hit_result.get(1)));
                    break;
            }

            // Shown on every tab, not just "命中". It is left empty when current_hit has fewer
            // than two entries.
            List<Integer> near_hit_result = modeItem.current_hit;
            // For current_hit [10,7] this reads 近10中7.
            viewHolder.mJinZhongTv.setText(near_hit_result.size() > 1 ? String.format("近%s中%s", near_hit_result.get(0), near_hit_result.get(1)) : "");

            // 连红标签，超过两场才显示
            if (modeItem.current_win_count > 2) {
                viewHolder.mRandLianHongTv.setVisibility(View.VISIBLE);
                // A streak of 5 reads 5连红.
                viewHolder.mRandLianHongTv.setText(modeItem.current_win_count + "连红");
            } else {
                viewHolder.mRandLianHongTv.setVisibility(View.GONE);
            }

            // The JSON in prediction_value_text is parsed on every bind. The title, kickoff time,
            // competition and team short names all come from this parsed bean, not from the
            // record's own fields.
            PredictionViewBean mBean = JSON.parseObject(modeItem.prediction_value_text, PredictionViewBean.class);
            String match_time = mBean.getMatchTime();

            viewHolder.mExpertDescTv.setText(mBean.getTitle());

            // The match time string becomes a timestamp, and then hour-formatted text followed by
            // 截止.
            long times = TimeUtils.getDateOfTimeStamp(match_time);
            viewHolder.mTimeTv.setText(TimeUtils.formatHourTime(times) + "截止");

            StringBuilder stringBuilder = new StringBuilder();
            // For isJinCai records the issue label is TimeUtils.getWeekOfDate2_Atlantis applied to
            // sporttery_issue_name, then a space and sporttery_number. For isBeidan records it is
            // 单场 plus beidan_number. Otherwise it is an empty string, which clears any label left
            // on a recycled row.
            if (modeItem.isJinCai()) {
                stringBuilder.append(TimeUtils.getWeekOfDate2_Atlantis(modeItem.sporttery_issue_name));
                stringBuilder.append(" ").append(modeItem.sporttery_number);
            } else if (modeItem.isBeidan()) {
                stringBuilder.append("单场 ").append(modeItem.beidan_number);
            }
            viewHolder.mWinTextInfoOne.setText(stringBuilder.toString());
            viewHolder.mWinTextInfoTwo.setText(mBean.getYiqiuCompetitionShortName());
            viewHolder.mWinTextInfoHostNameTv.setText(mBean.getYiqiuHostTeamShortName());
            viewHolder.mWinTextInfoGuestNameTv.setText(mBean.getYiqiuGuestTeamShortName());

            // The badge shows only for a positive tj_num; null or zero hides it.
            if (modeItem.tj_num != null && modeItem.tj_num > 0) {
                viewHolder.mMessageNumberTv.setText("" + modeItem.tj_num);
                viewHolder.mMessageNumberTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mMessageNumberTv.setVisibility(View.GONE);
            }

            // Set again on every bind, replacing the previous listener, so a tap reports the
            // position and record from this row's latest bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, modeItem);
                    }
                }
            });

            // One listener is shared by the tag badge and the name. It opens H5NoTitleHtml with a
            // url_key built from SERVER_URL, the record's expert_safe_code and a fixed path and
            // query.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, H5NoTitleHtml.class);
                    intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/expert-" + modeItem.expert_safe_code + "-top10?from=paihang");
                    context.startActivity(intent);
                }
            };
            viewHolder.mExpertTagIv.setOnClickListener(listener);
            viewHolder.mExpertNameTv.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return issueList != null ? issueList.size() : 0;
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding makes no
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mExpertHeaderIv;
        TextView mExpertNameTv;
        TextView mJinZhongTv;
        TextView mRandLianHongTv;
        TextView mLianHongTv;
        private final LinearLayout mLianHongLl;
        private final LinearLayout mYinLiLl;
        private final TextView mYinLiTv;
        private final LinearLayout mRenShuLl;
        private final TextView mRenShuTv;
        private final TextView mNewTimeTv;
        TextView mMingZhongTv;
        TextView mExpertDescTv;
        TextView mExpertWinLoseTv;
        TextView mWinTextInfo;
        private final TextView mWinTextInfoOne;
        private final TextView mWinTextInfoTwo;
        private final TextView mWinTextInfoHostNameTv;
        private final TextView mWinTextInfoGuestNameTv;
        private final View mMatchLl;
        TextView mTimeTv;
        TextView mPriceTv;
        TextView mMessageNumberTv;
        private final ImageView mExpertTagIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mExpertHeaderIv = itemView.findViewById(R.id.ai_expert_header_iv);
            mExpertNameTv = itemView.findViewById(R.id.ai_expert_name_tv);
            mJinZhongTv = itemView.findViewById(R.id.rank_jinzhong_tv);
            mRandLianHongTv = itemView.findViewById(R.id.rank_lianhong_tv);
            mLianHongLl = itemView.findViewById(R.id.lian_hong_ll);
            mLianHongTv = itemView.findViewById(R.id.lian_hong_tv);
            mYinLiLl = itemView.findViewById(R.id.yin_li_ll);
            mYinLiTv = itemView.findViewById(R.id.yin_li_tv);
            mMingZhongTv = itemView.findViewById(R.id.ming_zhong_tv);
            mNewTimeTv = itemView.findViewById(R.id.new_time_tv);
            mRenShuLl = itemView.findViewById(R.id.ren_shu_ll);
            mRenShuTv = itemView.findViewById(R.id.ren_shu_tv);
            mExpertDescTv = itemView.findViewById(R.id.ai_expert_desc_tv);
            mExpertWinLoseTv = itemView.findViewById(R.id.ai_expert_win_lose_tv);
            mWinTextInfo = itemView.findViewById(R.id.ai_expert_win_info_tv);
            mWinTextInfoOne = itemView.findViewById(R.id.ai_expert_win_info_one_tv);
            mWinTextInfoTwo = itemView.findViewById(R.id.ai_expert_win_info_two_tv);
            mWinTextInfoHostNameTv = itemView.findViewById(R.id.ai_expert_win_info_host_name_tv);
            mWinTextInfoGuestNameTv = itemView.findViewById(R.id.ai_expert_win_info_guest_name_tv);
            mMatchLl = itemView.findViewById(R.id.match_info_ll);
            mTimeTv = itemView.findViewById(R.id.ai_item_time_tv);
            mPriceTv = itemView.findViewById(R.id.ai_expert_price_tv);
            mMessageNumberTv = itemView.findViewById(R.id.message_number_tv);
            mExpertTagIv = itemView.findViewById(R.id.ai_expert_header_tag_iv);
        }
    }
}
