/*
 * Shows a list of football matches, each with win, tie and lose picks, odds, a record panel that
 * opens and closes, and a running bet count. setMatches fills the list and triggers a rebind.
 * onBindViewHolder fills each row, starts a detail fetch through Match_data while
 * Lottery_14C.detailLoadState is 0, and attaches click handlers. Picks and the expanded flag are
 * stored on the Match objects themselves, so they survive view recycling. After every pick toggle,
 * refreshSelectionCounts writes the bet total and the number of picked matches into the two
 * TextViews the caller passed in.
 */
package com.britenex.score.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.Lottery_14C;
import com.britenex.score.R;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.Match_ItemData;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.utils.DismountTicket_Zq;
import com.britenex.score.utils.Match_data;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.utils.AnimUtil;
import com.example.common.utils.ToastyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 14 counts bets with DismountTicket_Zq and calls back into the Lottery_14C context; any other
     * value counts bets as 任选9场.
     */
    private int lotteryType = 1;
    private int displayMode = 1;
    /**
     * Holds the same Match references that setMatches receives, so toggling a pick here also
     * changes the caller's objects.
     */
    private List<Match> matchList = new ArrayList<>();
    /**
     * Looks up the item_match views once per inflated row, so each bind only sets text, visibility
     * and selection.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView winOddsView;
        TextView tieOddsView;
        TextView loseOddsView;

        LinearLayout winLayout;
        LinearLayout tieLayout;
        LinearLayout loseLayout;

        LinearLayout titleBgLayout;

        TextView homeTeamView;
        TextView awayTeamView;
        TextView vsView;
        LinearLayout teamRecordLayout;
        TextView historyFightView;
        TextView nearFightView;
        TextView oddsView;
        TextView hostFightView;
        TextView guestFightView;
        View hasDataLayout;
        View noDataView;

        LinearLayout redFormLayout;

        public MatchViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.rx9c_list_txt_title);
            timeView = view.findViewById(R.id.rx9c_list_txt_time);
            winOddsView = view.findViewById(R.id.rx9c_mainlist_txt_win);
            tieOddsView = view.findViewById(R.id.rx9c_list_txt_tie);
            loseOddsView = view.findViewById(R.id.rx9c_list_txt_lose);
            winLayout = view.findViewById(R.id.rx9c_list_layout_win);
            tieLayout = view.findViewById(R.id.rx9c_mainlist_layout_tie);
            loseLayout = view.findViewById(R.id.rx9c_list_layout_lose);
            titleBgLayout = view.findViewById(R.id.rx9c_list_layout_titleBg);
            homeTeamView = view.findViewById(R.id.rx9c_list_txt_mainTeam);
            awayTeamView = view.findViewById(R.id.rx9c_list_txt_keTeam);
            vsView = view.findViewById(R.id.rx9c_mainlist_txt_vs);
            teamRecordLayout = view.findViewById(R.id.team_record);
            historyFightView = view.findViewById(R.id.match_history_fight);
            nearFightView = view.findViewById(R.id.match_near_fight);
            oddsView = view.findViewById(R.id.match_odds);
            hostFightView = view.findViewById(R.id.match_host_fight);
            guestFightView = view.findViewById(R.id.match_guest_fight);
            hasDataLayout = view.findViewById(R.id.ll_has_data);
            noDataView = view.findViewById(R.id.tv_no_data);
            // The arrow view is stored as the title layout's tag so the expand click handler can
            // rotate it later; the handler casts it to ImageView.
            titleBgLayout.setTag(view.findViewById(R.id.arrow));
            redFormLayout = view.findViewById(R.id.red_form_layout);
        }
    }


    private Context context;
    /**
     * Shows the number of matches that have at least one pick.
     */
    private TextView selectedCountView;

    /**
     * Shows the bet count worked out by refreshSelectionCounts.
     */
    private TextView totalView;

    public MatchAdapter(Context context, TextView selectedCountView, TextView totalView, int LotteryType,int DisplayMode) {
        this.selectedCountView = selectedCountView;
        this.context = context;
        this.totalView = totalView;
        this.lotteryType = LotteryType;
        this.displayMode = DisplayMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout's own root layout params are not applied.
        View view = View.inflate(context, R.layout.item_match, null);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        Match match = matchList.get(position);
        if (match.isHistoryShow()) {
            viewHolder.teamRecordLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.teamRecordLayout.setVisibility(View.GONE);
        }
        // 设置选中
        viewHolder.winLayout.setSelected(match.isWinSelected());
        viewHolder.tieLayout.setSelected(match.isTieSelected());
        viewHolder.loseLayout.setSelected(match.isLoseSelected());

        String title = match.getMatchNumber() + " " + match.GameName;
        viewHolder.titleView.setText(title);
        String time = match.getMatchTime();

        // Only strings longer than 16 characters are reshaped. For "yyyy-MM-dd HH:mm:ss",
        // substring(5,16) keeps "MM-dd HH:mm", the space becomes a line break and "开赛" is added.
        // Shorter strings are shown unchanged.
        if (time != null && time.length() > 16) {
            time = time.substring(5, 16).replace(" ", "\n") + "开赛";
        }

        viewHolder.timeView.setText(time);
        viewHolder.redFormLayout.setVisibility(View.GONE);

        // truncate needs a non-null name, since it calls length() on it.
        viewHolder.homeTeamView.setText(truncate(match.getHostName(), 6));
        viewHolder.vsView.setText("胜负彩");
        viewHolder.awayTeamView.setText(truncate(match.getGuestName(), 6));

        // Rows are recycled, so text left over from an earlier match is cleared and the odds view
        // shows a loading placeholder until Match_data fills these views.
        viewHolder.historyFightView.setText("");
        viewHolder.nearFightView.setText("");
        viewHolder.oddsView.setText("正在加载...");
        viewHolder.guestFightView.setText("");
        viewHolder.hostFightView.setText("");

        // While detailLoadState is 0, every bind starts a new fetch for this match's InfoId and
        // hands over the row's record views for Match_data to fill.
        if (Lottery_14C.detailLoadState == 0) {
            new Match_data(context).getMatchData3(match1 -> {
                onDetailLoaded(match1);
            }, 0x4A, String.valueOf(match.getInfoId()),
                    viewHolder.historyFightView,
                    viewHolder.nearFightView,
                    viewHolder.oddsView,
                    viewHolder.hostFightView,
                    viewHolder.guestFightView,
                    viewHolder.hasDataLayout,
                    viewHolder.noDataView);
        }

        // 标题点击事件，展开/收起盘口数据
        viewHolder.titleBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the title toggles the match's expanded flag and rotates the arrow: 1
                // when collapsing, 0 when expanding. Expanding fetches the record data again with
                // an empty callback.
                if (match.isHistoryShow()) {
                    match.setIsHistoryShow(false);
                    AnimUtil.getInstance().rotate((ImageView) viewHolder.titleBgLayout.getTag(), 1);
                } else {
                    // With InfoId 0 a toast is shown, but the flag is still set. The visibility
                    // check further down keeps the panel hidden in that case.
                    if (match.getInfoId() == 0) {
                        ToastyUtil.normalShortToast(context, "暂无数据!");
                    }
                    match.setIsHistoryShow(true);
                    AnimUtil.getInstance().rotate((ImageView) viewHolder.titleBgLayout.getTag(), 0);
                    new Match_data(context).getMatchData3(new Match_data.CallbackData() {
                                                       @Override
                                                       public void setData(Match_ItemData data) {
                                                       }
                                                   }, 0x4A, match.getInfoId() + "",
                            viewHolder.historyFightView,
                            viewHolder.nearFightView,
                            viewHolder.oddsView,
                            viewHolder.hostFightView,
                            viewHolder.guestFightView,
                            viewHolder.hasDataLayout,
                            viewHolder.noDataView);
                }
                // Uses the position captured at bind time to rebind this row, so the panel
                // visibility is worked out again from the new flag.
                notifyItemChanged(position);
            }
        });

        // 初始化历史盘口显示状态
        if (match.isHistoryShow() && match.getInfoId() != 0) {
            viewHolder.teamRecordLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.teamRecordLayout.setVisibility(View.GONE);
        }

        // 跳转详情点击事件
        viewHolder.teamRecordLayout.setOnClickListener(v -> {
            // Opens details only when Match_data.matchDataGameId has an entry for this InfoId and
            // the no-data view is hidden. Otherwise it shows a toast.
            if (Match_data.matchDataGameId.get("" + match.getInfoId()) == null || viewHolder.noDataView.getVisibility() == View.VISIBLE) {
                ToastyUtil.normalShortToast(context, "暂无数据!");
                return;
            }
            // The URL is built from the configured native API host plus the match Id. The same Id,
            // cast to int, is also passed as yiqiu_id.
            String url = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST)
                    + "live2/game/experts" + "?yiqiuid=" + match.Id + "&sx=0";
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance()
                        .build("/main/MatchDetailsHtml")
                        .withInt("yiqiu_id", (int) match.Id)
                        .withString("url_key", url)
                        .withBoolean("auto_refresh_key", false)
                        .withString("TYPE_KEY", "experts")
                        .navigation();
            }
        });

        // 设置赔率
        if (match.getAvgOdds() != null && !"".equals(match.getAvgOdds())) {
            String[] odds = match.getAvgOdds().split(",");
            viewHolder.winOddsView.setText(odds[0]);
            viewHolder.tieOddsView.setText(odds[1]);
            viewHolder.loseOddsView.setText(odds[2]);
        } else {
            viewHolder.winOddsView.setText("");
            viewHolder.tieOddsView.setText("");
            viewHolder.loseOddsView.setText("");
        }

        // 胜平负选项点击事件
        viewHolder.winLayout.setOnClickListener(v -> {
            onWinClicked(match, viewHolder, position, v);
        });
        viewHolder.loseLayout.setOnClickListener(v -> {
            onLoseClicked(match, viewHolder, position, v);
        });
        viewHolder.tieLayout.setOnClickListener(v -> {
            onTieClicked(match, viewHolder, position, v);
        });

    }

    private static void onDetailLoaded(Match_ItemData match3) {

    }

    /**
     * Flips the win pick and updates the layout's selected state right away. It then rebinds the
     * row and recomputes both counts. onLoseClicked and onTieClicked do the same for their own
     * picks.
     */
    private void onWinClicked(Match match, MatchViewHolder viewHolder, int position, View v) {
        match.setIsWinSelected(!match.isWinSelected());
        viewHolder.winLayout.setSelected(match.isWinSelected());
        notifyItemChanged(position);
        refreshSelectionCounts();
    }

    private void onLoseClicked(Match match, MatchViewHolder viewHolder, int position, View v) {
        match.setIsLoseSelected(!match.isLoseSelected());
        viewHolder.loseLayout.setSelected(match.isLoseSelected());
        notifyItemChanged(position);
        refreshSelectionCounts();
    }

    private void onTieClicked(Match match, MatchViewHolder viewHolder, int position, View v) {
        match.setIsTieSelected(!match.isTieSelected());
        viewHolder.tieLayout.setSelected(match.isTieSelected());
        notifyItemChanged(position);
        refreshSelectionCounts();
    }


    /**
     * Cuts text to its first maxLength characters. For example "ABCDEFGH" with 6 gives "ABCDEF",
     * and text of length 6 or less is returned unchanged. A null text throws.
     */
    private String truncate(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return text;
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    /**
     * Replaces the current list with the given matches and refreshes the counts right away, so
     * picks already set on those objects show up in the totals.
     */
    public void setMatches(List<Match> matches) {
        matchList.clear();
        matchList.addAll(matches);
        notifyDataSetChanged();
        refreshSelectionCounts();
    }

    /**
     * Type 14 counts the product of the picks per match (DismountTicket_Zq); any other type
     * counts 任选9场.
     */
    private void refreshSelectionCounts() {
        // All matches go into a single MatchParent. The count from it is kept only for type 14 and
        // is replaced for every other type.
        MatchParent group = new MatchParent();
        for (Match match : matchList) {
            group.addChild(match);
        }
        int total = new DismountTicket_Zq().bdSpfGetInvestNum1_Atlantis(Collections.singletonList(group));
        if (lotteryType != 14) {
            // 任选9场：所选场次中每 9 场一组的注数之和
            ArrayList<Integer> counts = new ArrayList<>();
            for (Match match : matchList) {
                // n is the number of picks on a match, from 0 to 3. Matches with no pick are left
                // out of the grouping.
                int n = (match.isWinSelected() ? 1 : 0) + (match.isTieSelected() ? 1 : 0) + (match.isLoseSelected() ? 1 : 0);
                if (n > 0) {
                    counts.add(n);
                }
            }
            total = 0;
            // Fewer than 9 picked matches gives a total of 0.
            if (counts.size() >= 9) {
                // Each 9-match group from cmn_Atlantis adds the product of its pick counts. A
                // group with counts 2,3,1,1,1,1,1,1,1 adds 6 bets.
                for (Integer[] combo : DismountTicket_Zq.cmn_Atlantis(counts.toArray(new Integer[0]), 9)) {
                    int bets = 1;
                    for (Integer n : combo) {
                        bets *= n;
                    }
                    total += bets;
                }
            }
        }
        totalView.setText(String.valueOf(total));
        int selectedCount = 0;
        for (Match match : matchList) {
            // A match counts once however many of its three options are picked.
            if (match.isWinSelected() || match.isTieSelected() || match.isLoseSelected()) {
                selectedCount++;
            }
        }
        selectedCountView.setText(String.valueOf(selectedCount));
        // For type 14 the context is cast to Lottery_14C, so the adapter must be created with that
        // activity as its context.
        if (lotteryType == 14) {
            ((Lottery_14C) context).onSelectionChanged();
        }
    }

}
