/*
 * Drives a banner in which each page is a list of matches shown as a two-column grid. Every banner
 * page holder builds its own inner RecyclerView and MatchListAdapter once, and on each bind hands
 * that page's list to the inner adapter, which rebuilds its rows. Each row holder fills team
 * names, logos, competition name, expert count and a time label. A click on a row logs an event
 * and routes to a match-details screen with an id and URL. Both inner classes use the outer
 * adapter's context, so they cannot exist without an outer instance.
 */
package com.caldaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.bean.MatchBeanModel;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Banner whose pages each show a two-column grid of matches.
 */
public class MatchBannerAdapter extends BannerAdapter<List<MatchBeanModel>, MatchBannerAdapter.BannerViewHolder> {
    /**
     * Used by the holders for the inner grid's layout manager, view inflation, image loading,
     * click events and margin conversion.
     */
    private Context context;

    public MatchBannerAdapter(Context context, List<List<MatchBeanModel>> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The 8dp bottom margin is converted to pixels for the current screen density.
        View view = View.inflate(parent.getContext(), R.layout.match_main_banner_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.bottomMargin = ScreenUtils.dip2px(parent.getContext(), 8.0F);

        view.setLayoutParams(layoutParams);

        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, List<MatchBeanModel> data, int position, int size) {
        holder.bind(data, position);
    }

    /**
     * Non-static so the constructor can reach the outer context; each instance owns one inner grid
     * and one adapter, reused across binds.
     */
    public class BannerViewHolder extends BaseRecyclerViewHolder<List<MatchBeanModel>> {
        private final RecyclerView recyclerView;
        private MatchListAdapter adapter;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);

            // Two spans per row, so a page's matches fill left and right columns in turn.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });

            adapter = new MatchListAdapter();

            recyclerView.setAdapter(adapter);

        }


        @Override
        public void bind(List<MatchBeanModel> data, int position) {
            super.bind(data, position);

            // Replaces the inner adapter's rows with this banner page's list.
            adapter.setMatches(data);
        }
    }

    /**
     * Raw-typed adapter that routes the standard create and bind callbacks through
     * createItemHolder and bindItemHolder.
     */
    class MatchListAdapter extends RecyclerView.Adapter {
        private List<MatchBeanModel> matches = new ArrayList<>();

        /**
         * When CollationUtils reports the list empty, the call returns early and the rows from the
         * previous bind stay on screen.
         */
        public void setMatches(List<MatchBeanModel> data) {
            if (CollationUtils.isEmpty(data)) {
                return;
            }
            // The list is kept by reference, not copied.
            matches = data;

            notifyDataSetChanged();
        }

        /**
         * The parent is not used for inflation; the view uses the outer context and gets 3dp side
         * margins, giving a gap between the two columns.
         */
        public BaseRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.main_match_item_score, null);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = ScreenUtils.dip2px(context, 3.0F);
            layoutParams.rightMargin = ScreenUtils.dip2px(context, 3.0F);
            view.setLayoutParams(layoutParams);
            return new MatchItemHolder(view);
        }

        public void bindItemHolder(BaseRecyclerViewHolder<MatchBeanModel> holder, int position) {

            holder.bind(matches.get(position), position);
        }


        /**
         * Holds the views of one grid cell; bind fills them all from a single match.
         */
        class MatchItemHolder extends BaseRecyclerViewHolder<MatchBeanModel> {
            private final TextView hostNameTv;
            private final TextView guestNameTv;
            private final TextView titleTv;
            private final ImageView hostLogoIv;
            private final ImageView guestLogoIv;
            private final TextView expertCountTv;
            private final ImageView expertCountIv;
            private final TextView timeTv;

            public MatchItemHolder(@NonNull View itemView) {
                super(itemView);
                hostNameTv = itemView.findViewById(R.id.item_host_name_tv);
                guestNameTv = itemView.findViewById(R.id.item_guest_name_tv);
                titleTv = itemView.findViewById(R.id.item_title_tv);
                hostLogoIv = itemView.findViewById(R.id.item_host_login_iv);
                guestLogoIv = itemView.findViewById(R.id.item_guest_login_iv);
                expertCountTv = itemView.findViewById(R.id.item_expert_count_tv);
                expertCountIv = itemView.findViewById(R.id.item_expert_count_iv);
                timeTv = itemView.findViewById(R.id.item_time_tv);
            }


            @Override
            public void bind(MatchBeanModel data, int position) {
                super.bind(data, position);
                // The listener captures this bind's match and position, so a rebind replaces it
                // with one for the new data.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YDNEventUtils.ydn_ai_click(context, "Match：" + position);

                        // The details URL is built from the match time and id; the id is also
                        // passed separately as an extra.
                        String url = CommonUtils.getSituationUrl(data.long_match_time, data.id);
                        ARouter.getInstance().build("/main/MatchDetailsHtml").withInt("yiqiu_id", data.id)
                                .withString("url_key", url)
                                .withBoolean("auto_refresh_key", false).navigation();
                    }
                });


                // A positive expert count shows the text and icon together; zero or less hides
                // both with GONE, so they take no space.
                if (data.experts_count > 0) {
                    expertCountTv.setVisibility(View.VISIBLE);
                    expertCountTv.setText(data.experts_count + "方案");
                    expertCountIv.setVisibility(View.VISIBLE);
                } else {
                    expertCountTv.setVisibility(View.GONE);
                    expertCountIv.setVisibility(View.GONE);

                }

                hostNameTv.setText(data.getHostName());
                guestNameTv.setText(data.getGuestName());


                ImageUtils.loadImg(context, data.host_photo, hostLogoIv);
                ImageUtils.loadImg(context, data.away_photo, guestLogoIv);
                // The label shows HH:mm when the match's day of year equals today's, else MM/dd.
                // E.g. today day 120 and match day 120 gives the hour and minute; match day 121
                // gives month and day.
                long t = data.long_match_time;
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTime(new Date(t));
                int matchDay = calendar.get(Calendar.DAY_OF_YEAR);
                String hourMinute = TimeUtils.formatTime(t, "HH:mm");
                String dateTime = (day == matchDay ? hourMinute : TimeUtils.formatTime(t, "MM/dd"));
                timeTv.setText(dateTime);
                titleTv.setText(data.getCompetitionName());
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns MatchItemHolder instances.
            bindItemHolder((BaseRecyclerViewHolder<MatchBeanModel>) holder, position);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return createItemHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // The count is zero for a list CollationUtils reports empty, so no rows are created.
            return CollationUtils.isEmpty(matches) ? 0 : matches.size();
        }
    }
}
