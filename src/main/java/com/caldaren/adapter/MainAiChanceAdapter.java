/*
 * Renders LianHongBean predictions as cards, each with the expert's name, a record line, an
 * optional best streak and match details. On every bind, onBindViewHolder parses the
 * predictionValueText string with fastjson into a PredictionViewBean. That bean supplies the match
 * title, the deadline time, the competition, the weekday and the two team names. refresh replaces
 * the rows wholesale, and a tap on a card passes the position and bean to the ItemClickListener.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.common.interf.ItemClickListener;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.bean.LianHongBean;
import com.caldaren.bean.PredictionViewBean;

import java.util.ArrayList;
import java.util.List;

public class MainAiChanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<LianHongBean> issueList = new ArrayList<>();
    private Context context;
    private ItemClickListener<LianHongBean> itemClickListener;
    private boolean mShowYinli;

    public MainAiChanceAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void refresh(List<LianHongBean> list, boolean showYinLi) {
        issueList.clear();
        mShowYinli = showYinLi;
        issueList.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the margins are set by hand on new
        // ConstraintLayout params instead of coming from the layout file.
        View inflate = View.inflate(context,R.layout.main_item_expert_match_layout, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 12dp is converted to pixels for the current screen density and applied to the left,
        // right and bottom edges, but not the top.
        int margin = ScreenUtils.dip2px(context, 12f);
        layoutParams.rightMargin= margin;
        layoutParams.bottomMargin= margin;
        layoutParams.leftMargin=margin;
        inflate.setLayoutParams(layoutParams);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        LianHongBean issue = issueList.get(position);
        // A null entry skips all binding, including the click listener.
        if(issue!=null) {
            LianHongBean.ExpertDTO expert = issue.getExpert();
            // Without an expert, the name text is not set.
            if (expert != null) {
                viewHolder.mExpertNameTv.setText(expert.getNickName());
            }
            viewHolder.mExpertWinLoseTv.setText(issue.getType1());
            Integer maxWinCount = issue.getMaxWinCount();
            // A best streak of 2 or more is shown; for example, 3 gives "3连红". A streak of 1 or
            // less makes the text INVISIBLE, which keeps its space.
            if (maxWinCount > 1) {
                viewHolder.mLianHongTv.setVisibility(View.VISIBLE);
                viewHolder.mLianHongTv.setText(maxWinCount + "连红");
            } else {
                viewHolder.mLianHongTv.setVisibility(View.INVISIBLE);
            }
            List<Integer> currentHit = issue.getCurrentHit();
            // Reads the first two entries of currentHit in order; for example, [10, 7] gives
            // "近10中7".
            viewHolder.mJinZhongTv.setText(String.format("近%s中%s", currentHit.get(0), currentHit.get(1)));
            // The JSON is parsed afresh on each bind, and every match field below comes from the
            // parsed bean.
            PredictionViewBean predictionViewBean = JSON.parseObject(issue.getPredictionValueText(), PredictionViewBean.class);
            String matchTime = predictionViewBean.getMatchTime();
            viewHolder.mExpertDescTv.setText(predictionViewBean.getTitle());
            // matchTime is converted to a timestamp, formatted as an hour time and followed by a
            // fixed suffix.
            long dateOfTimeStamp = TimeUtils.getDateOfTimeStamp(matchTime);
            viewHolder.mTimeTv.setText(TimeUtils.formatHourTime(dateOfTimeStamp) + "截止");

            // The same matchTime string feeds the weekday lookup, which sits between the
            // competition name and a trailing space.
            viewHolder.mWinTextInfo.setText(predictionViewBean.getYiqiuCompetitionShortName() + " " + TimeUtils.getWeekOfDate2_Atlantis(matchTime) + " ");
            viewHolder.mWinTextInfo2.setText(predictionViewBean.getYiqiuHostTeamShortName() + "VS" + predictionViewBean.getYiqiuGuestTeamShortName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, issue);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return issueList != null ? issueList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mWinTextInfo2;
        TextView mExpertNameTv;
        TextView mJinZhongTv;
        TextView mLianHongTv;
        TextView mExpertDescTv;
        TextView mExpertWinLoseTv;
        private final TextView mTimeTv;
        private final TextView mPriceTv;
        private final TextView mWinTextInfo;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mExpertNameTv = itemView.findViewById(R.id.ai_expert_name_tv);
            mJinZhongTv = itemView.findViewById(R.id.rank_jinzhong_tv);
            mLianHongTv = itemView.findViewById(R.id.rank_lianhong_tv);
            mExpertDescTv = itemView.findViewById(R.id.ai_expert_desc_tv);
            mExpertWinLoseTv = itemView.findViewById(R.id.ai_expert_win_lose_tv);
            mWinTextInfo = itemView.findViewById(R.id.ai_expert_win_info_tv);
            mWinTextInfo2= itemView.findViewById(R.id.ai_expert_win_info_tv2);
            mTimeTv= itemView.findViewById(R.id.ai_item_time_tv);
            mPriceTv= itemView.findViewById(R.id.ai_expert_price_tv);
        }
    }
}
