/*
 * Supplies banner pages, one per hot match record. Each page shows both teams' circular logos and
 * names, the competition, a kickoff label, an issue label and a four-column grid of the match's
 * experts. onBindView hands the record and position to BannerViewHolder.bind, which does all the
 * filling. The grid gets a new HotExpertAdapter on each bind. Tapping any expert in it opens the
 * same match-level expert page through the /main/H5NoTitleHtml route, built from the match id
 * rather than the tapped expert.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.interf.ItemClickListener;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.bean.ExpertsHomeHotBean;
import com.caldaren.config.ServerUrl;
import com.caldaren.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpertBannerAdapter extends BannerAdapter<ExpertsHomeHotBean, ExpertBannerAdapter.BannerViewHolder> {

    public ExpertBannerAdapter(List<ExpertsHomeHotBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.expert_banner_item, null);
        // MATCH_PARENT in both directions, so each page fills the banner.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(root);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ExpertsHomeHotBean data, int position, int size) {
        holder.bind(data,position);
    }

    public static class BannerViewHolder extends BaseRecyclerViewHolder<ExpertsHomeHotBean> {

        private final ImageView mGuestLogoIv;
        private final ImageView mHostLogeIv;
        private final TextView mHostNameTv;
        private final TextView mGuestNameTv;
        private final TextView mComTv;
        private final TextView mMatchTimeTv;
        private final TextView mMatchIssueTv;
        private final RecyclerView mMatchRecyclerView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            mGuestLogoIv = itemView.findViewById(R.id.match_guest_logo_iv);
            mHostLogeIv = itemView.findViewById(R.id.match_host_logo_iv);
            mHostNameTv = itemView.findViewById(R.id.match_host_name_tv);
            mGuestNameTv = itemView.findViewById(R.id.match_guest_name_tv);
            mComTv = itemView.findViewById(R.id.banner_com_tv);
            mMatchTimeTv = itemView.findViewById(R.id.banner_match_time_tv);
            mMatchIssueTv = itemView.findViewById(R.id.match_issue_tv);
            mMatchRecyclerView = itemView.findViewById(R.id.match_list_recycler_view);
        }

        @Override
        public void bind(ExpertsHomeHotBean mData, int position) {
            super.bind(mData, position);
            Context context = itemView.getContext();
            ImageUtils.loadCircleImg(context, mData.yiqiu_guest_team_logo, mGuestLogoIv);
            ImageUtils.loadCircleImg(context, mData.yiqiu_host_team_logo, mHostLogeIv);
            mHostNameTv.setText(mData.yiqiu_host_team_short_name);
            mGuestNameTv.setText(mData.yiqiu_guest_team_short_name);
            mComTv.setText(mData.yiqiu_competition_short_name);

            // The kickoff label is HH:mm when the match falls on today's day of year, and MM/dd
            // otherwise. A match at 20:30 today shows 20:30, and one on 06/15 in a later week
            // shows 06/15.
            long millis = TimeUtils.string2Long(mData.match_time);
            Calendar instance = Calendar.getInstance();
            // Today's day is read before setTime overwrites the same Calendar with the match time;
            // reversing these two steps would always give the HH:mm form.
            int day = instance.get(Calendar.DAY_OF_YEAR);
            instance.setTime(new Date(millis));
            int tCalendarDay = instance.get(Calendar.DAY_OF_YEAR);

            String d = TimeUtils.formatTime(millis, "HH:mm");
            String finalDate = day != tCalendarDay ? TimeUtils.formatTime(millis, "MM/dd") : d;
            mMatchTimeTv.setText(finalDate);

            StringBuilder builder = new StringBuilder();
            // A null issue name or number becomes an empty part. The two parts are joined with no
            // separator.
            builder.append(mData.sporttery_issue_name != null ? TimeUtils.getWeekOfDate2_Atlantis(mData.sporttery_issue_name) : "")
                    .append(mData.sporttery_number != null ? mData.sporttery_number : "");
            mMatchIssueTv.setText(builder.toString());

            mMatchRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            // A new layout manager and adapter are created on every bind, so a recycled page never
            // keeps the previous match's expert grid.
            HotExpertAdapter expertAdapter = new HotExpertAdapter(context, new ItemClickListener<ExpertsHomeHotBean.ExpertsDTO>() {
                @Override
                public void onItemClick(int position, ExpertsHomeHotBean.ExpertsDTO item) {
                    // The tapped item is not used. The URL carries only this match's id and sx=0,
                    // so every expert cell on the page opens the same address.
                    String url = ServerUrl.SERVER_URL + "live2/game/experts?yiqiuid=" + mData.id + "&sx=0";
                    // The route gets the match id as yiqiu_id, the built URL as url_key, and
                    // auto_refresh_key set to false.
                    ARouter.getInstance().build("/main/H5NoTitleHtml").withInt("yiqiu_id", mData.id).withString("url_key", url).withBoolean("auto_refresh_key", false).navigation();
                }
            });
            mMatchRecyclerView.setAdapter(expertAdapter);
            expertAdapter.refresh(mData.experts, 0);
        }
    }
}
