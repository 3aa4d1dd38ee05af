/*
 * Match detail screen that shows one header line and a flat list of prediction and news lines for
 * a single match. onCreate reads the MatchBean passed under "data_key", sets a white "host VS
 * guest" title on the main-colour bar and calls bindMatchInfo. bindMatchInfo builds the header
 * text and fills detailList from the match's JSON jcInfo. DetailAdapter renders detailList and
 * tells section headers from content lines only by the suffix of their text.
 */
package com.caldaren.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.common.base.BaseActivity;
import com.example.common.util.DateFormatUtils;
import com.example.common.util.ListUtils;
import com.caldaren.R;
import com.caldaren.bean.JcInfoBean;
import com.caldaren.bean.MatchBean;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceDetailActivity extends BaseActivity {
    private TextView competitionNameView;

    private DetailAdapter adapter;

    /**
     * Section header strings and content lines mixed together in display order; DetailAdapter
     * recognises a header by how its text ends.
     */
    private List<String> detailList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_detail);

        competitionNameView = findViewById(R.id.match_competition_name_tv);

        RecyclerView jcRecyclerView = findViewById(R.id.jc_recycler_view);
        jcRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DetailAdapter(this);
        jcRecyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        // Java assertions are off unless enabled, so when they are off a missing bundle fails with
        // a NullPointerException on the next line.
        assert extras != null;
        MatchBean matchBean = extras.getParcelable("data_key");

        setTitleText(matchBean.hostName + " VS " + matchBean.guestName, 16);
        setTitleTextColor(getResources().getColor(R.color.white));
        setTitleBarColorRes(R.color.main_color);
        getBackImageView().setColorFilter(Color.WHITE);

        bindMatchInfo(matchBean);
    }

    /**
     * The header reads gameName, a space, then one of two forms. For lotteryId 72 it adds the
     * formatted issue name and the match number, each empty when null. Otherwise it adds "单场"
     * followed by the match number. A space and the formatted match time come last. For example,
     * gameName "G", lotteryId 10 and matchNumber 3 give "G 单场3 " followed by the date.
     */
    private void bindMatchInfo(MatchBean match) {
        StringBuilder newsTagBuilder = new StringBuilder(match.gameName);
        newsTagBuilder.append(" ");
        if (match.lotteryId == 72) {
            newsTagBuilder.append(match.issueName != null ? DateFormatUtils.formatIssueName(match.issueName) : "");
            newsTagBuilder.append(match.matchNumber != null ? match.matchNumber : "");
        } else {
            newsTagBuilder.append("单场");
            newsTagBuilder.append(match.matchNumber + "");
        }

        newsTagBuilder.append(" ")
                .append(DateFormatUtils.formatDate(DateFormatUtils.parseDate(match.matchTime)));
        competitionNameView.setText(newsTagBuilder.toString());


        // jcInfo is a JSON string parsed into JcInfoBean on each bind; detailList is cleared first
        // so that binding again does not add the rows twice.
        JcInfoBean jcInfoBean = JSON.parseObject(match.jcInfo, JcInfoBean.class);
        detailList.clear();
        // predictionDesc is added first, without a header row, unlike the four sections
        // below.
        if (!ListUtils.isEmpty(jcInfoBean.predictionDesc)) {
            detailList.addAll(jcInfoBean.predictionDesc);
        }

        // Each non-empty section adds one header, the team name plus "有利消息" or "不利消息", followed by
        // its lines; an empty section adds nothing, not even its header. For host "A" with
        // hostGood [g1, g2] and an empty hostBad, the list gains "A有利消息", g1, g2.
        if (!ListUtils.isEmpty(jcInfoBean.hostGood)) {
            detailList.add(match.hostName + "有利消息");
            detailList.addAll(jcInfoBean.hostGood);
        }

        if (!ListUtils.isEmpty(jcInfoBean.hostBad)) {
            detailList.add(match.hostName + "不利消息");
            detailList.addAll(jcInfoBean.hostBad);
        }

        if (!ListUtils.isEmpty(jcInfoBean.guestGood)) {
            detailList.add(match.guestName + "有利消息");
            detailList.addAll(jcInfoBean.guestGood);
        }

        if (!ListUtils.isEmpty(jcInfoBean.guestBad)) {
            detailList.add(match.guestName + "不利消息");
            detailList.addAll(jcInfoBean.guestBad);
        }

        adapter.notifyDataSetChanged();
    }

    class DetailAdapter extends RecyclerView.Adapter {
        private Context context;

        @Override
        public int getItemCount() {
            return detailList != null ? detailList.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder,
                    position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public DetailAdapter(Context context) {
            this.context = context;
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent,
                                                   int viewType) {
            View view = View.inflate(context, R.layout.jc_item_layout, null);
            return new ItemViewHolder(view);
        }

        /**
         * A row counts as a header when its text ends with either header suffix, so a content line
         * ending that way is drawn as a header too. Header rows hide the content and index views,
         * and content rows hide the title.
         */
        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            String detail = (String) detailList.get(position);
            if (detail.endsWith("有利消息") || detail.endsWith("不利消息")) {
                holder.titleView.setText(detail);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
                holder.indexView.setVisibility(View.GONE);
            } else {
                holder.contentView.setText(detail);
                holder.contentView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.GONE);
                holder.indexView.setVisibility(View.VISIBLE);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView contentView;

            private final TextView titleView;

            private final TextView indexView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // The item is inflated without a parent, so the layout parameters of its XML root
                // are not applied; full width is set here instead.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                contentView = itemView.findViewById(R.id.jc_item_content_tv);
                titleView = itemView.findViewById(R.id.jc_item_title_tv);
                indexView = itemView.findViewById(R.id.jc_item_index_tv);
            }
        }


    }

}
