/*
 * Binds one match per banner page, showing both teams' logos and names, a viewer count, an
 * optional expert count and one info line. The bind reads the match time from a date string and
 * turns it into a short label. The info line starts with a lottery issue or single-match number
 * when the match has one, then the competition name and that time label.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.britenex.score.bean.MatchBeanModel;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Each banner item is a single match, unlike the grid pages of MatchBannerAdapter.
 */
public class RenMenMatchBannerAdapter extends BannerAdapter<MatchBeanModel, RenMenMatchBannerAdapter.BannerViewHolder> {

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.match_banner_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, MatchBeanModel data, int position, int size) {
        holder.bind(data, position);
    }

    /**
     * No initial data list is given to the base banner adapter.
     */
    protected RenMenMatchBannerAdapter() {
        super(null);
    }

    /**
     * Static holder that takes its context from the item view rather than from an outer adapter.
     */
    public static class BannerViewHolder extends BaseRecyclerViewHolder<MatchBeanModel> {
        private final ImageView guestLogoIv;
        private final ImageView hostLogoIv;
        private final TextView hostNameTv;
        private final TextView guestNameTv;
        private final TextView infoTv;
        private final TextView showCountTv;
        private final TextView centerTv;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            guestLogoIv = itemView.findViewById(R.id.match_guest_logo_iv);
            hostLogoIv = itemView.findViewById(R.id.match_host_logo_iv);
            hostNameTv = itemView.findViewById(R.id.match_host_name_tv);
            guestNameTv = itemView.findViewById(R.id.match_guest_name_tv);
            infoTv = itemView.findViewById(R.id.match_info_tv);
            showCountTv = itemView.findViewById(R.id.match_show_count_tv);
            centerTv = itemView.findViewById(R.id.match_center_tv);
        }

        @Override
        public void bind(MatchBeanModel data, int position) {
            super.bind(data, position);
            Context context = itemView.getContext();
            ImageUtils.loadImg(context, data.away_photo, guestLogoIv);
            ImageUtils.loadImg(context, data.host_photo, hostLogoIv);
            hostNameTv.setText(data.getHostName());
            guestNameTv.setText(data.getGuestName());
            // Unlike the grid rows, the time comes from parsing the match_time string, not from a
            // stored long.
            long t = TimeUtils.dateStr2Long(data.match_time);
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTime(new Date(t));
            int matchDay = calendar.get(Calendar.DAY_OF_YEAR);
            String hourMinute = TimeUtils.formatTime(t, "HH:mm");
            // Same-day matches show HH:mm; any other day of year shows MM/dd.
            String dateTime = (day == matchDay ? hourMinute : TimeUtils.formatTime(t, "MM/dd"));

            showCountTv.setText(data.hot_count + "人看过");
            if (data.experts_count > 0) {
                centerTv.setVisibility(View.VISIBLE);
                centerTv.setText(data.experts_count + "爆料");
            } else {
                // INVISIBLE keeps the center text's space, so the layout does not shift between
                // matches with and without experts.
                centerTv.setVisibility(View.INVISIBLE);
            }

            StringBuilder builder = new StringBuilder();

            // is_jingcai wins over is_beidan; if neither is set the line begins with a space. E.g.
            // a beidan match numbered 12 gives "单场12 " then the competition name, a space and the
            // time label.
            if (data.is_jingcai) {
                // A null issue name or number adds nothing, so the prefix may be partial or empty.
                builder.append(data.sporttery_issue_name != null ? TimeUtils.getWeekOfDate2_Atlantis(data.sporttery_issue_name) : "");
                builder.append(data.sporttery_number != null ? data.sporttery_number : "");
            } else if (data.is_beidan) {
                builder.append("单场");
                builder.append(data.beidan_number + "");
            }

            builder.append(" ").append(data.getCompetitionName()).append(" ").append(dateTime);

            infoTv.setText(builder.toString());
        }
    }
}
