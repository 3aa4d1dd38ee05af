/*
 * Binds football matches, grouped by day, into an expandable list. Each match row offers
 * win/draw/loss and handicap win/draw/loss picks, and a dialog opens every play for one match.
 * Picks are stored on each Match as maps holding an index, a title and a price. Row buttons toggle
 * them directly, while the dialog edits a copy in list_ht that confirm writes back and cancel
 * drops. Prices come from setMatchSp, which fills the shared arr_ fields for whichever match it
 * last parsed, so each row bind and each dialog open parses again before reading them. After each
 * change, GetSelect recomputes the stake and count on the host screen, whose context must be a
 * Lottery_FootBall.
 */
package com.britenex.score.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.Lottery_FootBall;
import com.britenex.score.R;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.utils.DismountTicket_Zq;
import com.britenex.score.utils.Match_data;
import com.britenex.score.utils.TextViewUtil;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.utils.AnimUtil;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Play ids appear as strings. "7206" keys arr_spf and the three plain row buttons, "7201" keys
 * arr_letSpf and the handicap buttons, and "7202", "7203" and "7204" key arr_bf, arr_zjq and
 * arr_bqc. The same ids are searched with contains in two lists on each Match. getGgStopPlayIds
 * stops a play in both row and dialog. getDgStopPlayIds chooses the row drawables and dialog
 * icons, and when playFlag is 1 it also decides whether a play can be tapped.
 */
public class FootBallAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Shared by every getChildView call and reassigned on each bind, so a listener must not read
     * it later. Listeners get the views they need as constructor arguments or as captured final
     * locals instead.
     */
    ViewHolder holder;
    /**
     * These hold the stop lists of the match whose dialog is being built. Listener_More sets them
     * before bindGridView, and initView reads them. A null list is stored as an empty string, so
     * the contains checks in initView need no null test.
     */
    private String playStop = "";
    private String playDgStop = "";
    /**
     * Only one selection dialog is tracked. Listener_More creates a new one on each open, ignores
     * taps while one is showing, and destroy dismisses it.
     */
    private Dialog dialog = null;
    /**
     * bindGridView inflates this afresh on every open, so cells in it carry no listener or
     * selection from a previously opened match.
     */
    private View dialogView = null;
    /**
     * Counts matches marked as bile across the whole adapter. Only the bile branch of Listener
     * raises or lowers it, and that branch refuses any change once it reaches 7.
     */
    private int dt_Num = 0;
    /**
     * Working copy of one match's picks while the dialog is open. SplitSP fills it, ClickListen
     * toggles entries in it, confirm copies it back to the match, and both confirm and cancel
     * clear it.
     */
    private List<Map<String, Object>> list_ht = new ArrayList<Map<String, Object>>();
    /**
     * Scratch copy of the row's picks, refilled at the start of each getChildView and read only by
     * the selection loop later in that same call.
     */
    private List<Map<String, Object>> list_select = new ArrayList<Map<String, Object>>();
    /**
     * Adapter-owned list of day groups, replaced wholesale by update. Listener_More and the dialog
     * handlers keep group and child positions into it, so they resolve a match against its content
     * at the moment they run.
     */
    private List<MatchParent> list_data = new ArrayList<>();
    /**
     * Host views that GetSelect writes: the stake, and the value of DismountTicket_Zq.SelectTeam.
     */
    private TextView txt_money;
    private TextView txt_fs;
    /**
     * 标志：0:全部，1：单关
     */
    private int playFlag = 0;

    /**
     * Stores the host views that GetSelect writes to. mContext must be a Lottery_FootBall, because
     * GetSelect casts it to call setLayout. The DismountTicket_Zq built at the end is not stored.
     */
    public FootBallAdapter(Context mContext_, TextView txt_fs, TextView txt_money) {
        this.txt_money = txt_money;
        this.txt_fs = txt_fs;
        this.mContext = mContext_;
        new DismountTicket_Zq();
    }

    /**
     * Dismisses the selection dialog if it is showing. Before any dialog has opened, dialog is
     * still null and this does nothing.
     */
    public void destroy() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    /**
     * 刷新列表
     */
    public void update(List<MatchParent> match_list_, int playFlag) {
        // Stores playFlag, which getChildView and initView read to apply the single-mode rules
        // when playFlag is 1, and copies the given groups into list_data instead of keeping the
        // caller's list. notifyDataSetInvalidated then makes the list rebuild its rows from the
        // new data.
        this.playFlag = playFlag;
        list_data.clear();
        list_data.addAll(match_list_);
        notifyDataSetInvalidated();
    }

    /**
     * Children are resolved through the group's getChildobj, the same lookup that every bind and
     * listener in this adapter uses.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

         return list_data.get(groupPosition).getChildobj(childPosition);
    }

    /**
     * A child's id is its position within the group, and getGroupId likewise returns the group
     * position.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one match row in two guarded phases. The first gets the match, copies its picks into
     * list_select, and inflates or reuses the row and its ViewHolder; if this fails the row is
     * returned without binding. The second resets each piece of recycled state (texts, enablement,
     * selection and visibility), applies the stop lists and prices, and attaches fresh listeners.
     * An exception there is printed and leaves the rest of that row unbound.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Match childobj;
        View rowView = convertView;
        try {
            childobj = list_data.get(groupPosition).getChildobj(childPosition);
            list_select.clear();
            // The copy is taken before any listener can run, so the selection loop further down
            // shows the picks as they stood when this bind started.
            list_select.addAll(list_data.get(groupPosition).getChildobj(childPosition).getSelectItem());
            // A recycled row already carries its ViewHolder as its tag, so only a new row is
            // inflated and has its views looked up.
            if (rowView != null) {
                holder = (ViewHolder) rowView.getTag();
            } else {
                rowView = View.inflate(mContext, R.layout.jczq_jyht_listitem, null);
                holder = new ViewHolder();
                holder.win = rowView.findViewById(R.id.jyht_spf_s);
                holder.tie = rowView.findViewById(R.id.jyht_spf_p);
                holder.lose = rowView.findViewById(R.id.jyht_spf_f);
                holder.rq_win = rowView.findViewById(R.id.jyht_rqspf_s);
                holder.rq_tie = rowView.findViewById(R.id.jyht_rqspf_p);
                holder.rq_lose = rowView.findViewById(R.id.jyht_rqspf_f);

                holder.txt_dt = rowView.findViewById(R.id.jyht_dt);

                holder.match_msg = rowView.findViewById(R.id.zq_match_txt_title);
                holder.match_no = rowView.findViewById(R.id.zq_match_txt_no);
                holder.match_time = rowView.findViewById(R.id.zq_match_txt_time);
                holder.txt_guestTeam = rowView.findViewById(R.id.jczq_txt_guestTeam);
                holder.txt_mainTeam = rowView.findViewById(R.id.jczq_txt_mianTeam);
                holder.txt_VsTeam = rowView.findViewById(R.id.jczq_txt_vs);
                holder.txt_win = rowView.findViewById(R.id.jczq_txt_winSp);
                holder.txt_tie = rowView.findViewById(R.id.jczq_txt_tieSp);
                holder.txt_lose = rowView.findViewById(R.id.jczq_txt_loseSp);
                holder.txt_rq_lose = rowView.findViewById(R.id.zq_txt_rqLoseSp);
                holder.txt_rq_win = rowView.findViewById(R.id.jczq_txt_rqwinSp);
                holder.txt_rq_tie = rowView.findViewById(R.id.jczq_txt_rqtieSp);
                holder.mainLoseBall = rowView.findViewById(R.id.jczq_mianlose_ball);
                holder.layout_select_more = rowView.findViewById(R.id.jczq_select_layout);
                holder.txt_select_count = rowView.findViewById(R.id.jczq_select_count);
                holder.txt_playWay = rowView.findViewById(R.id.jczq_select_txt);
                holder.text_tips2 = rowView.findViewById(R.id.jc_ht_tips2);
                holder.text_tips1 = rowView.findViewById(R.id.jc_ht_tips1);
                holder.guestRank = rowView.findViewById(R.id.jczq_txt_guestRank);
                holder.hostRank = rowView.findViewById(R.id.jczq_txt_hostRank);
                holder.layout_matchData = rowView.findViewById(R.id.layout_match_msg);
                holder.layout_matchDetails = rowView.findViewById(R.id.jczq_ht_matchdata);
                holder.txt_Against = rowView.findViewById(R.id.match_history_fight);
                holder.txt_Predict = rowView.findViewById(R.id.red_history_fight);
                holder.txt_Recent = rowView.findViewById(R.id.match_near_fight);
                holder.txt_Odds = rowView.findViewById(R.id.match_odds);
                holder.txt_host_fight = rowView.findViewById(R.id.match_host_fight);
                holder.txt_guest_fight = rowView.findViewById(R.id.match_guest_fight);
                holder.imageView_dg = rowView.findViewById(R.id.jczq_mix_isdg);
                holder.ll_has_data = rowView.findViewById(R.id.ll_has_data);
                holder.tv_no_data = rowView.findViewById(R.id.tv_no_data);
                // The arrow is stored as the tag of layout_matchData, so that view's click
                // listener reaches it through v.getTag() and not through the shared holder field.
                ImageView iv = rowView.findViewById(R.id.arrow);
                holder.layout_matchData.setTag(iv);
                rowView.setTag(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns whatever rowView holds at this point, without binding any match data.
            return rowView;
        }
        try {
            // Each view gets a tag unique to the child position, and findViewWithTag on that same
            // view returns the view itself, because a view checks its own tag before its children.
            // txt_1 to txt_9 are therefore the holder's own views. They are copied into final
            // locals for the click listeners below, because the holder field is reassigned by
            // later binds.
            holder.txt_Against.setTag("Against" + childPosition);
            holder.txt_Predict.setTag("Predict" + childPosition);
            holder.txt_Recent.setTag("Recent" + childPosition);
            holder.txt_Odds.setTag("Odds" + childPosition);
            holder.txt_host_fight.setTag("host" + childPosition);
            holder.txt_guest_fight.setTag("guest" + childPosition);
            holder.tv_no_data.setTag("tv_no_data" + childPosition);
            holder.ll_has_data.setTag("ll_has_data" + childPosition);
            holder.layout_matchDetails.setTag("matchDetails" + childPosition);
            final TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6;
            final View txt_7, txt_8, txt_9;
            txt_1 = holder.txt_Against.findViewWithTag("Against" + childPosition);
            txt_2 = holder.txt_Predict.findViewWithTag("Predict" + childPosition);
            txt_3 = holder.txt_Recent.findViewWithTag("Recent" + childPosition);
            txt_4 = holder.txt_Odds.findViewWithTag("Odds" + childPosition);
            txt_5 = holder.txt_host_fight.findViewWithTag("host" + childPosition);
            txt_6 = holder.txt_guest_fight.findViewWithTag("guest" + childPosition);
            txt_7 = holder.ll_has_data.findViewWithTag("ll_has_data" + childPosition);
            txt_8 = holder.tv_no_data.findViewWithTag("tv_no_data" + childPosition);
            txt_9 = holder.layout_matchDetails.findViewWithTag("matchDetails" + childPosition);
            // The detail texts are cleared before the fetch, so a recycled row shows no figures
            // from its previous match, and txt_4 shows the loading text in the meantime.
            txt_1.setText("");
            txt_2.setText("");
            txt_3.setText("");
            txt_4.setText("正在加载...");
            txt_5.setText("");
            txt_6.setText("");
            // Lottery_FootBall.Scroll_state chooses the fetch call. When it is non-zero,
            // getMatchData2 runs and the has-data view is forced visible with the no-data view
            // hidden. When it is 0, getMatchData3 gets txt_7 and txt_8 and is left to set them.
            // The two calls take the match id and the number 72 in opposite argument order, and
            // both pass an empty callback.
            if (Lottery_FootBall.Scroll_state != 0) {
                new Match_data(mContext).getMatchData2(data -> {
                }, String.valueOf(childobj.Id), 72, txt_2, txt_1, txt_3, txt_4, txt_5, txt_6, holder.ll_has_data, holder.tv_no_data);
                holder.ll_has_data.setVisibility(View.VISIBLE);
                holder.tv_no_data.setVisibility(View.GONE);
            } else {
                new Match_data(mContext).getMatchData3(data -> {
                }, 72, String.valueOf(childobj.Id), txt_2, txt_1, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8);
            }
            // Opens the expert page only while the no-data view txt_8 is not visible. The URL is
            // the configured NATIVE_API_HOST followed by a path that carries the match id. The
            // router also receives the id as an int, under yiqiu_id, and auto_refresh_key set to
            // false.
            holder.txt_Predict.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (txt_8.getVisibility() != View.VISIBLE) {
                            String url = Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "live2/game/experts?yiqiuid=" + childobj.getId() + "&sx=0";
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance()
                                    .build("/main/H5NoTitleHtml")
                                    //传递一个比赛编号过去
                                    .withInt("yiqiu_id", (int) childobj.Id)
                                    .withString("url_key", url)
                                    .withBoolean("auto_refresh_key", false)
                                    .navigation();
                        }
                    }
                }
            });

            // Toggles isHistoryShow on the Match itself, so the flag outlives row recycling.
            // Turning it on also refetches through getMatchData3. The details panel txt_9 and the
            // arrow then follow the new flag: the panel is shown with rotate(iv, 0) or hidden with
            // rotate(iv, 1).
            holder.layout_matchData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childobj.isHistoryShow()) {
                        childobj.setIsHistoryShow(false);
                    } else {
                        childobj.setIsHistoryShow(true);
                        new Match_data(mContext).getMatchData3(data -> {
                        }, 72, "" + childobj.Id, txt_2, txt_1, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8);
                    }
                    if (childobj.isHistoryShow()) {
                        txt_9.setVisibility(View.VISIBLE);
                        ImageView iv = (ImageView) v.getTag();
                        AnimUtil.getInstance().rotate(iv, 0);
                    } else {
                        txt_9.setVisibility(View.GONE);
                        ImageView iv = (ImageView) v.getTag();
                        AnimUtil.getInstance().rotate(iv, 1);
                    }
                }
            });
            // Opens the situation page only when Match_data.matchDataGameId has an entry keyed by
            // this match id as a string, and txt_8 is not visible; otherwise the no-data toast
            // shows. The URL comes from CommonUtils.getSituationUrl, given the match time
            // converted by TimeUtils.string2Long and the id cast to int.
            holder.layout_matchDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Match_data.matchDataGameId.get("" + childobj.Id) != null && txt_8.getVisibility() != View.VISIBLE) {
                        String url = CommonUtils.getSituationUrl(TimeUtils.string2Long(childobj.MatchTime), (int) childobj.getId());
                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance().build("/main/MatchDetailsHtml").withInt("yiqiu_id", (int) childobj.Id).withString("url_key", url).withBoolean("auto_refresh_key", false).navigation();
                        }
                    } else {
                        ToastyUtil.normalShortToast(mContext, "暂无数据!");
                    }
                }
            });
            // Reapplied on every bind, so a recycled row takes the expanded or collapsed state of
            // its current match and not of the match it showed before.
            if (childobj.isHistoryShow()) {
                holder.layout_matchDetails.setVisibility(View.VISIBLE);
            } else {
                holder.layout_matchDetails.setVisibility(View.GONE);
            }

            // The picks summary is reapplied too, so a cleared or recycled row shows none.
            holder.txt_playWay.setText(childobj.getSelectItem().size() > 0 ? childobj.getSelectShow() : "");
            // 设置选项数量
            if (list_data.get(groupPosition).getChildobj(childPosition).getSelectItem().size() > 0) {
                // This count label matches the one setSelect builds, for example "已选\n3项" for
                // three picks. The only difference is that the empty case here reads the
                // jczq_more_plays resource instead of a literal.
                TextViewUtil.setTextStr(holder.txt_select_count, "已选\n" + list_data.get(groupPosition).getChildobj(childPosition).getSelectItem().size() + "项");
                holder.txt_select_count.setSelected(true);
            } else {
                holder.txt_select_count.setText(mContext.getString(R.string.jczq_more_plays));
                holder.txt_select_count.setSelected(false);
            }

            // The marker is hidden first, then shown again by either branch below whose play id is
            // absent from DgPlayIds. It therefore appears when at least one of the two row plays
            // is missing from that list. Concatenating with "" turns a null list into the text
            // "null", which contains neither id, so a null list leaves both plays absent.
            holder.imageView_dg.setVisibility(View.GONE);
            String DgPlayIds = list_data.get(groupPosition).getChildobj(childPosition).getDgStopPlayIds() + "";
            // With "7206" in DgPlayIds, the three plain buttons and the first tip use
            // white_ff66_selector and text_tipbg1. Otherwise they use the isdg drawables, and the
            // branch below applies the same choice to the handicap buttons for "7201".
            if (DgPlayIds.contains("7206")) {
                holder.win.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.lose.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.tie.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.text_tips1.setBackgroundResource(R.drawable.text_tipbg1);
            } else {
                holder.imageView_dg.setVisibility(View.VISIBLE);
                holder.win.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.lose.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.tie.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.text_tips1.setBackgroundResource(R.drawable.text_tips1_isdg);
            }
            if (DgPlayIds.contains("7201")) {
                holder.rq_win.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.rq_lose.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.rq_tie.setBackgroundResource(R.drawable.white_ff66_selector);
                holder.text_tips2.setBackgroundResource(R.drawable.text_tipbg2);
            } else {
                holder.imageView_dg.setVisibility(View.VISIBLE);
                holder.rq_win.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.rq_lose.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.rq_tie.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
                holder.text_tips2.setBackgroundResource(R.drawable.text_tips2_isdg);
            }

            // match_time shows only the clock part of the stop-sell time, as cut out by InitTime.
            holder.match_msg.setText(childobj.getGameName());
            holder.match_no.setText(childobj.getMatchNumber());
            holder.match_time.setText(InitTime(childobj.getStopSellTime()));
            // Ranks are shown in brackets when present, so "5" shows "[5]". A null or empty rank
            // clears the label, so a recycled row drops the previous match's rank.
            String HostRank = list_data.get(groupPosition).getChildobj(childPosition).getHostRank();
            String GuestRank = list_data.get(groupPosition).getChildobj(childPosition).getGuestRank();
            if (HostRank == null || HostRank.equals("")) {
                holder.hostRank.setText("");
            } else {
                TextViewUtil.setTextStr(holder.hostRank, "[" + HostRank + "]");
            }
            holder.txt_mainTeam.setText(list_data.get(groupPosition).getChildobj(childPosition).getHostName());
            holder.txt_VsTeam.setText("VS");
            if (GuestRank == null || GuestRank.equals("")) {
                holder.guestRank.setText("");
            } else {
                TextViewUtil.setTextStr(holder.guestRank, "[" + GuestRank + "]");
            }
            holder.txt_guestTeam.setText(list_data.get(groupPosition).getChildobj(childPosition).getGuestName());

            String letScore = list_data.get(groupPosition).getChildobj(childPosition).getLetScore();
            // The let score is parsed as a double and truncated toward zero. "-1" shows "(-1)" in
            // red, "2.0" shows "(+2)" in green, "-1.5" shows "(-1)", and "0.5" gives 0. The label
            // is cleared first, so 0 or an empty let score leaves it empty on a recycled row too.
            holder.mainLoseBall.setText("");
            if (!TextUtils.isEmpty(letScore)) {
                int a = (int) Double.parseDouble(letScore);
                if (a != 0) {
                    if (a < 0) {
                        TextViewUtil.setTextStr(holder.mainLoseBall, "(" + a + ")");
                        holder.mainLoseBall.setTextColor(Color.rgb(255, 0, 0));
                    } else {
                        TextViewUtil.setTextStr(holder.mainLoseBall, "(+" + a + ")");
                        holder.mainLoseBall.setTextColor(Color.rgb(13, 179, 17));
                    }
                }
            }

            // Must run before the price texts below. It re-parses this match's odds into arr_spf
            // and arr_letSpf, which hold the previously bound match's values until then. It also
            // stores the comma-joined prices that Listener splits when a button is tapped.
            initSP(childobj);

            // 设置胜平负的状态
            if (childobj.getGgStopPlayIds() != null && childobj.getGgStopPlayIds().contains("7206")) {
                // These three buttons are stopped when getGgStopPlayIds contains "7206": both the
                // layouts and the labels show the stop text and are disabled. Otherwise the labels
                // show prices, everything is enabled, and each button gets a new Listener carrying
                // this row's views and positions, because holder will point to another row by the
                // time it is tapped.
                holder.txt_win.setText("停售");
                holder.txt_tie.setText("停售");
                holder.txt_lose.setText("停售");
                holder.txt_win.setEnabled(false);
                holder.txt_tie.setEnabled(false);
                holder.txt_lose.setEnabled(false);
                holder.win.setEnabled(false);
                holder.tie.setEnabled(false);
                holder.lose.setEnabled(false);
            } else {
                // arr_spf is null when setMatchSp could not parse this match's odds. Otherwise it
                // holds this match's prices.
                if (arr_spf != null) {
                    holder.txt_win.setText(arr_spf[0]);
                    holder.txt_tie.setText(arr_spf[1]);
                    holder.txt_lose.setText(arr_spf[2]);
                }
                holder.win.setEnabled(true);
                holder.tie.setEnabled(true);
                holder.lose.setEnabled(true);
                holder.txt_win.setEnabled(true);
                holder.txt_tie.setEnabled(true);
                holder.txt_lose.setEnabled(true);
                holder.win.setOnClickListener(new Listener(holder.win, holder.txt_win, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
                holder.tie.setOnClickListener(new Listener(holder.tie, holder.txt_tie, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
                holder.lose.setOnClickListener(new Listener(holder.lose, holder.txt_lose, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
            }

            // 让球胜平负的状态
            if (childobj.getGgStopPlayIds() != null && childobj.getGgStopPlayIds().contains("7201")) {
                // The handicap buttons follow the same rules under "7201", with arr_letSpf as
                // their price source. The Listener here receives the handicap label too, so a tap
                // can recolour it.
                holder.txt_rq_win.setText("停售 ");
                holder.txt_rq_tie.setText("停售 ");
                holder.txt_rq_lose.setText("停售 ");
                holder.txt_rq_win.setEnabled(false);
                holder.txt_rq_tie.setEnabled(false);
                holder.txt_rq_lose.setEnabled(false);
                holder.rq_win.setEnabled(false);
                holder.rq_tie.setEnabled(false);
                holder.rq_lose.setEnabled(false);
            } else {
                if (arr_letSpf != null) {
                    holder.txt_rq_win.setText(arr_letSpf[0]);
                    holder.txt_rq_tie.setText(arr_letSpf[1]);
                    holder.txt_rq_lose.setText(arr_letSpf[2]);
                }
                holder.rq_win.setEnabled(true);
                holder.rq_tie.setEnabled(true);
                holder.rq_lose.setEnabled(true);
                holder.txt_rq_win.setEnabled(true);
                holder.txt_rq_tie.setEnabled(true);
                holder.txt_rq_lose.setEnabled(true);
                holder.rq_win.setOnClickListener(new Listener(holder.rq_win, holder.txt_rq_win, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
                holder.rq_tie.setOnClickListener(new Listener(holder.rq_tie, holder.txt_rq_tie, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
                holder.rq_lose.setOnClickListener(new Listener(holder.rq_lose, holder.txt_rq_lose, groupPosition, childPosition, holder.txt_dt, holder.txt_select_count, holder.mainLoseBall));
            }
            // In single mode (playFlag 1), the six button layouts are enabled again from DgPlayIds
            // alone: an id in the list disables its three buttons and an absent id enables them.
            // This runs after the stop-list blocks, so it overrides them for the layouts, while
            // the price labels keep the state set above.
            if (playFlag == 1) {
                if (DgPlayIds.contains("7201")) {
                    holder.rq_win.setEnabled(false);
                    holder.rq_tie.setEnabled(false);
                    holder.rq_lose.setEnabled(false);
                } else {
                    holder.rq_win.setEnabled(true);
                    holder.rq_tie.setEnabled(true);
                    holder.rq_lose.setEnabled(true);
                }

                if (DgPlayIds.contains("7206")) {
                    holder.win.setEnabled(false);
                    holder.tie.setEnabled(false);
                    holder.lose.setEnabled(false);
                } else {
                    holder.win.setEnabled(true);
                    holder.tie.setEnabled(true);
                    holder.lose.setEnabled(true);
                }
            }
            // A bile match is checked and its enabled state left as it was. Any other match is
            // unchecked and enabled, so the checkbox follows the match and not the recycled view.
            if (childobj.isBile()) {
                holder.txt_dt.setChecked(true);
            } else {
                holder.txt_dt.setChecked(false);
                holder.txt_dt.setEnabled(true);
            }

            // All six buttons are deselected here so the loop below can reselect only this match's
            // picks. A recycled row therefore shows none of its previous match's picks.
            holder.win.setSelected(false);
            holder.tie.setSelected(false);
            holder.lose.setSelected(false);
            holder.rq_win.setSelected(false);
            holder.rq_tie.setSelected(false);
            holder.rq_lose.setSelected(false);

            // 设置设置选中样式
            for (int i = 0; i < list_select.size(); i++) {
                // Indices 0 to 5 select the six row buttons and set the matching is...Selected
                // flag on the match, and these flags are only ever set to true here. Dialog picks
                // with indices 6 to 53 fall through to default and appear only in the count and
                // summary. Index 3 also turns the handicap label white, overriding the red or
                // green set earlier in this bind.
                int index = (Integer) list_select.get(i).get("index");
                switch (index) {
                    case 0:
                        childobj.setIsWinSelected(true);
                        holder.win.setSelected(true);
                        break;

                    case 1:
                        childobj.setIsTieSelected(true);
                        holder.tie.setSelected(true);
                        break;

                    case 2:
                        childobj.setIsLoseSelected(true);
                        holder.lose.setSelected(true);
                        break;

                    case 3:
                        childobj.setIsLetWinSelected(true);
                        holder.rq_win.setSelected(true);
                        holder.mainLoseBall.setTextColor(Color.WHITE);
                        break;

                    case 4:
                        childobj.setIsLetTieSelected(true);
                        holder.rq_tie.setSelected(true);
                        break;

                    case 5:
                        childobj.setIsLetLoseSelected(true);
                        holder.rq_lose.setSelected(true);
                        break;

                    default:
                        break;
                }
            }

            // 设置更多投注选项
            holder.layout_select_more.setOnClickListener(new Listener_More(groupPosition, childPosition, holder.txt_playWay, holder.txt_select_count));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * 设置选择数量
     */
    private void setSelect(Match child, TextView txt_select) {
        // 设置选项数量
        StringBuilder selectShow = new StringBuilder();
        // Rebuilds the summary from the pick titles joined by commas, so picks 胜 and 让平 give
        // "胜,让平". The count label then shows "已选\n2项" and is selected, or shows 更多选项 and is
        // deselected when there are no picks.
        if (child.getSelectItem().size() > 0) {
            for (int i = 0; i < child.getSelectItem().size(); i++) {
                selectShow.append(child.getSelectItem().get(i).get("title").toString());
                if (i != child.getSelectItem().size() - 1) {
                    selectShow.append(",");
                }
            }
        }
        if (child.getSelectItem().size() > 0) {
            TextViewUtil.setTextStr(txt_select, "已选\n" + child.getSelectItem().size() + "项");
            txt_select.setSelected(true);
        } else {
            txt_select.setText("更多选项");
            txt_select.setSelected(false);
        }
        // The summary is stored even when it is empty, so removing every pick also clears the
        // summary text that getChildView writes on the next bind.
        child.setSelectShow(selectShow.toString());
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group header below counts getChildItems().size() instead of calling getChildCount,
        // so both must agree for the header to match the rows shown.
        return list_data.get(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list_data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    /**
     * Builds a group header from three parts: the weekday that TimeUtils.getWeekOfDate2_Atlantis
     * derives from the group's getContext text, that text itself, and the number of matches,
     * separated by spaces. The indicator icon is chosen from isExpanded on every bind, so a
     * recycled header never keeps a stale icon.
     */
    @Override
    public View getGroupView (int groupPosition, boolean isExpanded, View
    convertView, ViewGroup parent){
        View rowView = convertView;
        ViewHolderParent holderParent;
        if (rowView != null) {
            holderParent = (ViewHolderParent) rowView.getTag();
        } else {
            rowView = View.inflate(mContext, R.layout.jczq_explandlistview_groupitem, null);
            holderParent = new ViewHolderParent();
            holderParent.title = rowView.findViewById(R.id.zq_content_001);
            holderParent.img = rowView.findViewById(R.id.group_icon);
            rowView.setTag(holderParent);
        }
        // For a group holding 12 matches the title ends in "   共12场", after the weekday and the
        // group's context text.
        String Grouptitle = TimeUtils.getWeekOfDate2_Atlantis(list_data.get(groupPosition).getContext()) + "    " + list_data.get(groupPosition).getContext() + "   共" + list_data.get(groupPosition).getChildItems().size() + "场";
        holderParent.title.setText(Grouptitle);
        if (isExpanded) {
            holderParent.img.setImageResource(R.mipmap.expand_icon);
        } else {
            holderParent.img.setImageResource(R.mipmap.jczq_expandedicon2);
        }
        // The header is set visible on every bind, whatever visibility the recycled view had.
        rowView.setVisibility(View.VISIBLE);
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views of a group header, kept as the row's tag so a recycled header skips its view lookups.
     */
    private class ViewHolderParent {
        TextView title;
        ImageView img;
    }

    /**
     * Views of one match row, kept as the row's tag. win, tie, lose and their rq_ counterparts are
     * the tappable button layouts, and the matching txt_ views show their prices or the stop text.
     * txt_dt is the bile checkbox. The detail views from txt_Against to txt_guest_fight, together
     * with ll_has_data and tv_no_data, are handed to the Match_data fetch calls.
     */
    class ViewHolder {
        LinearLayout win, tie, lose, rq_win, rq_tie, rq_lose;
        CheckedTextView txt_dt;
        TextView match_no, match_time, match_msg, txt_guestTeam, txt_mainTeam, txt_tie, txt_win, txt_lose, txt_VsTeam;
        TextView mainLoseBall, txt_rq_lose, txt_rq_win, txt_rq_tie, txt_select_count, txt_playWay, hostRank, guestRank;
        LinearLayout layout_select_more;
        TextView text_tips1, text_tips2;
        TextView txt_Against, txt_Predict, txt_Recent, txt_Odds, txt_host_fight, txt_guest_fight;
        LinearLayout layout_matchData;
        LinearLayout layout_matchDetails;
        ImageView imageView_dg;
        View ll_has_data, tv_no_data;
    }

    /**
     * Parses the getBetSps() JSON into the five shared arr_ fields, overwriting them on every
     * call. All five keys must be present. A missing key or an unreadable entry throws, and the
     * exception is only printed. The fields are cleared first, so any field not yet reassigned is
     * then null rather than the values of whichever match was parsed before.
     */
    private void setMatchSp(Match child) {
        arr_spf = arr_letSpf = arr_bf = arr_zjq = arr_bqc = null;
        try {
            // Prices are formatted with exactly two decimals, so 1.5 gives "1.50" and 12 gives
            // "12.00". A price below 1, such as 0.85, gives ".85", because the # pattern allows no
            // integer digit.
            DecimalFormat dt_sp = new DecimalFormat("#.00");
            // All five arrays are looked up before any field is assigned. A single missing key
            // therefore leaves all five fields null, not only the field for the missing play.
            JSONObject object = new JSONObject(child.getBetSps());
            // 胜平负
            JSONArray spf_ss = object.getJSONArray("7206");
            JSONArray letSpf_ss = object.getJSONArray("7201");
            JSONArray bf_ss = object.getJSONArray("7202");
            JSONArray zjq_ss = object.getJSONArray("7203");
            JSONArray bqc_ss = object.getJSONArray("7204");
            arr_spf = new String[spf_ss.length()];
            for (int i = 0; i < spf_ss.length(); i++) {
                arr_spf[i] = dt_sp.format(spf_ss.getDouble(i));
            }
            // 让球胜平负
            arr_letSpf = new String[letSpf_ss.length()];
            for (int i = 0; i < letSpf_ss.length(); i++) {
                arr_letSpf[i] = dt_sp.format(letSpf_ss.getDouble(i));
            }
            // 比分
            arr_bf = new String[bf_ss.length()];
            for (int i = 0; i < bf_ss.length(); i++) {
                // getDouble, as for the first two arrays, also converts a numeric string entry
                // such as "6.5".
                arr_bf[i] = dt_sp.format(bf_ss.getDouble(i));
            }
            // 总进球
            arr_zjq = new String[zjq_ss.length()];
            for (int i = 0; i < zjq_ss.length(); i++) {
                arr_zjq[i] = dt_sp.format(zjq_ss.getDouble(i));
            }
            // 半全场
            arr_bqc = new String[bqc_ss.length()];
            for (int i = 0; i < bqc_ss.length(); i++) {
                arr_bqc[i] = dt_sp.format(bqc_ss.getDouble(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-parses this match's odds and stores the first three entries of arr_spf and arr_letSpf as
     * comma-joined strings, for example "1.50,3.20,5.00". Listener later splits on "," and reads
     * positions 0 to 2. An array that is null or shorter than 3 throws, the exception is printed,
     * and the stored strings stay unchanged.
     */
    private void initSP(Match match) {
        try {
            setMatchSp(match);
            // The prices are joined without spaces, for example "2.10,3.05,3.40", which split(",")
            // in Listener turns back into three entries.
            match.setSpfSP(arr_spf[0] + "," + arr_spf[1] + "," + arr_spf[2]);
            match.setLetSpfSp(arr_letSpf[0] + "," + arr_letSpf[1] + "," + arr_letSpf[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the dialog. It re-parses this match's odds into the arr_ fields that initView
     * reads, then fills list_ht with the match's current pick maps. list_ht is cleared first, so
     * picks from a previously opened match never mix in. Because list_ht is a separate list,
     * toggles in the dialog leave the match's own list untouched until confirm replaces it.
     */
    private void SplitSP(Match child, int groupPosition, int childPosition) {
        list_ht.clear();
        try {
            setMatchSp(child);
            list_ht.addAll(list_data.get(groupPosition).getChildobj(childPosition).getSelectItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on one of the six row buttons. It holds the Match itself, resolved when the
     * row was bound, and edits that match's pick list directly, whereas the dialog works on the
     * copy in list_ht.
     */
    private class Listener implements View.OnClickListener {
        private LinearLayout mLayout;
        int childCount;
        private CheckedTextView Dt_CheckView;
        TextView checkTextView, txt_select, txt_loseBall;
        private Match match = null;

        Listener(LinearLayout mLayout, TextView checkTextView, int groupPosition, int childPosition, CheckedTextView Dt_CheckView, TextView txt_select, TextView txt_loseBall) {
            this.mLayout = mLayout;
            this.checkTextView = checkTextView;
            this.Dt_CheckView = Dt_CheckView;
            this.txt_select = txt_select;
            this.txt_loseBall = txt_loseBall;
            childCount = list_data.get(groupPosition).getChildCount();
            match = list_data.get(groupPosition).getChildobj(childPosition);
        }

        @Override
        public void onClick(View v) {
            // New picks are refused once DismountTicket_Zq.SelectTeam reaches 15, but a match that
            // already has picks can still be changed, including clearing them. With SelectTeam at
            // 15, a tap on a match without picks only shows the 15-match toast.
            if (DismountTicket_Zq.SelectTeam < 15 || match.getSelectItem().size() != 0) {
                int i = v.getId();
                if (i == R.id.jyht_spf_s) {
                    // Prices come from the strings initSP stored, so a getSpfSP value of
                    // "1.50,3.20,5.00" gives "3.20" for the draw. setViewState toggles the pick,
                    // so a second tap on the same button removes it again.
                    setViewState(match.getSelectItem(), 0, "胜", match.getSpfSP().split(",")[0], mLayout);
                } else if (i == R.id.jyht_spf_p) {
                    setViewState(match.getSelectItem(), 1, "平", match.getSpfSP().split(",")[1], mLayout);
                } else if (i == R.id.jyht_spf_f) {
                    setViewState(match.getSelectItem(), 2, "负", match.getSpfSP().split(",")[2], mLayout);
                } else if (i == R.id.jyht_rqspf_s) {
                    setViewState(match.getSelectItem(), 3, "让胜", match.getLetSpfSp().split(",")[0], mLayout);
                    // The handicap label sits on the let-win button. It turns white while that
                    // button is selected and otherwise goes back to green for "(+n)" or red for
                    // "(-n)", the same colours getChildView uses. An empty label keeps whatever
                    // colour it has.
                    if (mLayout.isSelected()) {
                        txt_loseBall.setTextColor(Color.WHITE);
                    } else {
                        if (txt_loseBall.getText().toString().contains("+")) {
                            txt_loseBall.setTextColor(Color.rgb(13, 179, 17));
                        } else if (txt_loseBall.getText().toString().contains("-")) {
                            txt_loseBall.setTextColor(Color.rgb(255, 0, 0));
                        }
                    }
                } else if (i == R.id.jyht_rqspf_p) {
                    setViewState(match.getSelectItem(), 4, "让平", match.getLetSpfSp().split(",")[1], mLayout);
                } else if (i == R.id.jyht_rqspf_f) {
                    setViewState(match.getSelectItem(), 5, "让负", match.getLetSpfSp().split(",")[2], mLayout);
                } else if (i == R.id.jyht_dt) {
                    // This branch runs for a view with the id jyht_dt. Once dt_Num reaches 7,
                    // every tap here shows the limit toast and returns early. A new bile raises
                    // dt_Num and is kept only while dt_Num stays below SelectTeam. For example,
                    // with 3 selected matches and 2 biles, a third bile would make 3, which is not
                    // below 3, so the count is restored and the 不能全部为胆 toast shows. Both refusals
                    // return before setSelect and GetSelect.
                    if (dt_Num >= 7) {
                        Toast.makeText(mContext, "最多设胆7场", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        if (match.isBile()) {
                            dt_Num--;
                            match.setIsBile(false);
                        } else {
                            dt_Num++;
                            if (dt_Num < DismountTicket_Zq.SelectTeam) {
                                match.setIsBile(true);
                            } else {
                                dt_Num--;
                                Toast.makeText(mContext, "不能全部为胆！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
                // This reads the match's stored picks, which the toggle above has just changed.
                // Any pick on a match that is not a bile enables the bile checkbox.
                if (match.getSelectItem().size() > 0 && (!match.isBile())) {
                    Dt_CheckView.setEnabled(true);
                    match.setIsBile(false);
                }
                // A match with no picks left cannot stay a bile, so its checkbox is unchecked and
                // disabled and its bile flag is reset.
                if (match.getSelectItem().size() == 0) {
                    Dt_CheckView.setChecked(false);
                    Dt_CheckView.setEnabled(false);
                    match.setIsBile(false);
                }
                // setSelect refreshes this row's count label and the match's stored summary.
                // GetSelect then recomputes the stake and the host counters from every group.
                setSelect(match, txt_select);
                GetSelect();
            } else {
                ToastyUtil.normalShortToast(mContext, "最多选择15场比赛!");
            }
        }
    }

    /**
     * Opens the full play dialog for one match. It keeps both the Match and its positions: the
     * stop lists are read from the Match, while bindGridView and the confirm handler look the
     * match up again by position.
     */
    private class Listener_More implements View.OnClickListener {
        int groupPosition, childPosition;
        TextView txt_playWay, txt_selectCount;
        private Match match = null;

        Listener_More(int groupPosition, int childPosition, TextView txt_playWay, TextView txt_select_count) {
            this.childPosition = childPosition;
            this.groupPosition = groupPosition;
            this.txt_playWay = txt_playWay;
            this.txt_selectCount = txt_select_count;
            match = list_data.get(groupPosition).getChildobj(childPosition);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.jczq_select_layout) {
                // A tap while the dialog is showing is ignored, so list_ht cannot be refilled
                // under an open dialog.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new Dialog(mContext, R.style.Dialog);
                // The order matters. SplitSP fills arr_ and list_ht, and the stop strings are set,
                // before bindGridView runs, because its initView reads all of them. bindGridView
                // must also create dialogView before setContentView uses it.
                SplitSP(match, groupPosition, childPosition);
                playStop = match.getGgStopPlayIds() != null ? match.getGgStopPlayIds() : "";
                playDgStop = match.getDgStopPlayIds() != null ? match.getDgStopPlayIds() : "";
                bindGridView(groupPosition, childPosition, txt_playWay, txt_selectCount);
                dialog.setContentView(dialogView);
                CommonUtils.setDialogWidth(mContext, 0.9, dialog);
                dialog.show();
            }
        }
    }

    /**
     * Builds the dialog content for the match at the given positions. It inflates a new
     * dialogView, shows an icon for each play absent from the single stop list, writes the
     * handicap and the team title, fills the cells through initView, and wires confirm and cancel.
     * playText and txt_selectCount are the row's own views, which confirm updates directly.
     */
    private void bindGridView(final int groupPosition, final int childPosition, final TextView playText, final TextView txt_selectCount) {
        dialogView = View.inflate(mContext, R.layout.dialog_jczq_hhtz, null);
        final TextView title = dialogView.findViewById(R.id.jczq_hhtz_txt_team);
        Button confirm = dialogView.findViewById(R.id.dialog_jczq_hhtz_btn_confirm);
        Button cancel = dialogView.findViewById(R.id.dialog_jczq_hhtz_btn_cancel);
        spf_rq = dialogView.findViewById(R.id.hhtz_spf_rq);
        ImageView hasDgPlays_spf = dialogView.findViewById(R.id.hasdgplays_spf);
        ImageView hasDgPlays_rq = dialogView.findViewById(R.id.hasdgplays_rqspf);
        ImageView hasDgPlays_bqc = dialogView.findViewById(R.id.hasdgplays_bqc);
        ImageView hasDgPlays_bf = dialogView.findViewById(R.id.hasdgplays_bf);
        ImageView hasDgPlays_zjq = dialogView.findViewById(R.id.hasdgplays_zjq);
        Match match = list_data.get(groupPosition).getChildobj(childPosition);
        String DgPlayIds = match.getDgStopPlayIds() + "";
        // Each play's icon is hidden when its id appears in DgPlayIds and shown otherwise. As in
        // the row, a null list becomes the text "null", so no icon is hidden.
        if (DgPlayIds.contains("7202")) {
            hasDgPlays_bf.setVisibility(View.GONE);
        } else {
            hasDgPlays_bf.setVisibility(View.VISIBLE);
        }
        if (DgPlayIds.contains("7206")) {
            hasDgPlays_spf.setVisibility(View.GONE);
        } else {
            hasDgPlays_spf.setVisibility(View.VISIBLE);
        }
        if (DgPlayIds.contains("7201")) {
            hasDgPlays_rq.setVisibility(View.GONE);
        } else {
            hasDgPlays_rq.setVisibility(View.VISIBLE);
        }
        if (DgPlayIds.contains("7203")) {
            hasDgPlays_zjq.setVisibility(View.GONE);
        } else {
            hasDgPlays_zjq.setVisibility(View.VISIBLE);
        }
        if (DgPlayIds.contains("7204")) {
            hasDgPlays_bqc.setVisibility(View.GONE);
        } else {
            hasDgPlays_bqc.setVisibility(View.VISIBLE);
        }
        // Truncation here works as in the row, an empty let score counts as zero, and zero leaves
        // spf_rq unchanged. This parse is outside any try, so a non-empty getLetScore must hold a
        // number whenever the dialog opens.
        int a = TextUtils.isEmpty(match.getLetScore()) ? 0 : (int) Double.parseDouble(match.getLetScore()); // 看盘中让球数的正负
        if (a > 0) {
            TextViewUtil.setTextStr(spf_rq, "(+" + a + ")");
            spf_rq.setTextColor(Color.rgb(13, 179, 17));
        } else if (a < 0) {
            TextViewUtil.setTextStr(spf_rq, "(" + a + ")");
            spf_rq.setTextColor(Color.rgb(255, 0, 0));
        }
        // Runs after spf_rq gets its colour, because getPress inside initView turns it white when
        // a let-win pick is stored. Calling initView earlier would let the colour set above
        // overwrite that white.
        initView(dialogView);
        // The title reads host name, "(主) vs ", guest name, then "(客)", using the same positional
        // lookup as the confirm handler.
        TextViewUtil.setTextStr(title, list_data.get(groupPosition).getChildobj(childPosition).getHostName() + "(主) vs " + list_data.get(groupPosition).getChildobj(childPosition).getGuestName() + "(客)");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picks are copied into a new list before they are stored on the match.
                // list_ht is cleared at the end of this handler, and storing it directly would
                // leave the match holding an empty list.
                List<Map<String, Object>> temp = new ArrayList<Map<String, Object>>();
                temp.addAll(list_ht);
                list_data.get(groupPosition).getChildobj(childPosition).setSelectItem(temp);

                // 设置选项数量
                StringBuilder selectShow = new StringBuilder();
                // Builds the same comma-joined summary as setSelect, but from list_ht, and stores
                // it whole on the match before the row text below is shortened.
                if (list_ht.size() > 0) {
                    for (int i = 0; i < list_ht.size(); i++) {
                        selectShow.append(list_ht.get(i).get("title").toString());
                        if (i != list_ht.size() - 1) {
                            selectShow.append(",");
                        }
                    }
                    list_data.get(groupPosition).getChildobj(childPosition).setSelectShow(selectShow.toString());
                    TextViewUtil.setTextStr(txt_selectCount, "已选\n" + list_ht.size() + "项");
                    txt_selectCount.setSelected(true);
                    // 数据过长截取(选项类)
                    String data;
                    // Only the row text is cut. For picks 1:0, 2:0, 2:1, 3:0 and 3:1, the joined
                    // text has 19 characters and shows "1:0,2:0,2:1,3:0,3...", while the summary
                    // stored on the match keeps all 19.
                    if (selectShow.length() > 17) {
                        data = selectShow.toString().substring(0, 17) + "...";
                    } else {
                        data = selectShow.toString();
                    }
                    playText.setText(data);
                } else {
                    // With no picks left, the count label returns to 更多选项 and the stored summary
                    // is emptied.
                    txt_selectCount.setText("更多选项");
                    txt_selectCount.setSelected(false);
                    list_data.get(groupPosition).getChildobj(childPosition).setSelectShow("");
                }

                // GetSelect recounts from list_data, which already holds the new picks.
                // notifyDataSetChanged then rebinds the visible rows, and getChildView writes
                // txt_playWay from the full stored summary.
                GetSelect();
                notifyDataSetChanged();
                dialog.dismiss();
                // Cleared last, after the new list built at the start of this handler has taken
                // its own copy of the entries.
                list_ht.clear();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops only the working copy. The match's own list was never changed, so
                // its picks stay as they were before the dialog opened.
                if (dialog != null) {
                    list_ht.clear();
                    dialog.dismiss();
                }
            }
        });
    }

    /* ******************************选择玩法界面数据*************************************************************** */
    /**
     * 让球数
     */
    private TextView spf_rq;

    /**
     * Looks up every cell of the new dialog and fills it from playStop, playDgStop, playFlag, the
     * arr_ fields and list_ht, all of which Listener_More sets before this call. Each play either
     * shows the stop text or shows prices from its arr_ field. In the priced case, the array must
     * hold at least as many entries as the play has cells (3, 3, 9, 8 and 31), because this path
     * has no catch around the reads.
     */
    private void initView(View view) {
        TextView txt_spf_s, txt_spf_p, txt_spf_f, txt_spf_rq_s, txt_spf_rq_p, txt_spf_rq_f;
        TextView txt_bqc_ss, txt_bqc_sp, txt_bqc_sf, txt_bqc_ps, txt_bqc_pp, txt_bqc_pf;
        TextView txt_bqc_fs, txt_bqc_fp, txt_bqc_ff;
        TextView txt_zjq_0, txt_zjq_1, txt_zjq_2, txt_zjq_3;
        TextView txt_zjq_4, txt_zjq_5, txt_zjq_6, txt_zjq_7;
        TextView txt_bf_01, txt_bf_02, txt_bf_03;
        TextView txt_bf_04, txt_bf_05, txt_bf_06;
        TextView txt_bf_07, txt_bf_08, txt_bf_09;
        TextView txt_bf_10, txt_bf_11, txt_bf_12, txt_bf_13;
        TextView txt_bf_14, txt_bf_15, txt_bf_16, txt_bf_17;
        TextView txt_bf_18, txt_bf_19, txt_bf_20, txt_bf_21;
        TextView txt_bf_22, txt_bf_23, txt_bf_24;
        TextView txt_bf_25, txt_bf_26, txt_bf_27;
        TextView txt_bf_28, txt_bf_29, txt_bf_30, txt_bf_31;
        // 胜平负
        txt_spf_s = view.findViewById(R.id.hhtz_spf_win);
        txt_spf_p = view.findViewById(R.id.hhtz_spf_tie);
        txt_spf_f = view.findViewById(R.id.hhtz_spf_lose);
        // 让球胜平负
        txt_spf_rq_s = view.findViewById(R.id.hhtz_spf_rqwin);
        txt_spf_rq_p = view.findViewById(R.id.hhtz_spf_rqtie);
        txt_spf_rq_f = view.findViewById(R.id.hhtz_spf_rqlose);
        // 半全场
        txt_bqc_ss = view.findViewById(R.id.hhtz_bqc_ss);
        txt_bqc_sp = view.findViewById(R.id.hhtz_bqc_sp);
        txt_bqc_sf = view.findViewById(R.id.hhtz_bqc_sf);
        txt_bqc_ps = view.findViewById(R.id.hhtz_bqc_ps);
        txt_bqc_pp = view.findViewById(R.id.hhtz_bqc_pp);
        txt_bqc_pf = view.findViewById(R.id.hhtz_bqc_pf);
        txt_bqc_fs = view.findViewById(R.id.hhtz_bqc_fs);
        txt_bqc_fp = view.findViewById(R.id.hhtz_bqc_fp);
        txt_bqc_ff = view.findViewById(R.id.hhtz_bqc_ff);
        // 总进球
        txt_zjq_0 = view.findViewById(R.id.hhtz_zjq_0);
        txt_zjq_1 = view.findViewById(R.id.hhtz_zjq_1);
        txt_zjq_2 = view.findViewById(R.id.hhtz_zjq_2);
        txt_zjq_3 = view.findViewById(R.id.hhtz_zjq_3);
        txt_zjq_4 = view.findViewById(R.id.hhtz_zjq_4);
        txt_zjq_5 = view.findViewById(R.id.hhtz_zjq_5);
        txt_zjq_6 = view.findViewById(R.id.hhtz_zjq_6);
        txt_zjq_7 = view.findViewById(R.id.hhtz_zjq_7);
        // 比分
        txt_bf_01 = view.findViewById(R.id.hhtz_bf_01);
        txt_bf_02 = view.findViewById(R.id.hhtz_bf_02);
        txt_bf_03 = view.findViewById(R.id.hhtz_bf_03);
        txt_bf_04 = view.findViewById(R.id.hhtz_bf_04);
        txt_bf_05 = view.findViewById(R.id.hhtz_bf_05);
        txt_bf_06 = view.findViewById(R.id.hhtz_bf_06);
        txt_bf_07 = view.findViewById(R.id.hhtz_bf_07);
        txt_bf_08 = view.findViewById(R.id.hhtz_bf_08);
        txt_bf_09 = view.findViewById(R.id.hhtz_bf_09);
        txt_bf_10 = view.findViewById(R.id.hhtz_bf_10);
        txt_bf_11 = view.findViewById(R.id.hhtz_bf_11);
        txt_bf_12 = view.findViewById(R.id.hhtz_bf_12);
        txt_bf_13 = view.findViewById(R.id.hhtz_bf_13);
        txt_bf_14 = view.findViewById(R.id.hhtz_bf_14);
        txt_bf_15 = view.findViewById(R.id.hhtz_bf_15);
        txt_bf_16 = view.findViewById(R.id.hhtz_bf_16);
        txt_bf_17 = view.findViewById(R.id.hhtz_bf_17);
        txt_bf_18 = view.findViewById(R.id.hhtz_bf_18);
        txt_bf_19 = view.findViewById(R.id.hhtz_bf_19);
        txt_bf_20 = view.findViewById(R.id.hhtz_bf_20);
        txt_bf_21 = view.findViewById(R.id.hhtz_bf_21);
        txt_bf_22 = view.findViewById(R.id.hhtz_bf_22);
        txt_bf_23 = view.findViewById(R.id.hhtz_bf_23);
        txt_bf_24 = view.findViewById(R.id.hhtz_bf_24);
        txt_bf_25 = view.findViewById(R.id.hhtz_bf_25);
        txt_bf_26 = view.findViewById(R.id.hhtz_bf_26);
        txt_bf_27 = view.findViewById(R.id.hhtz_bf_27);
        txt_bf_28 = view.findViewById(R.id.hhtz_bf_28);
        txt_bf_29 = view.findViewById(R.id.hhtz_bf_29);
        txt_bf_30 = view.findViewById(R.id.hhtz_bf_30);
        txt_bf_31 = view.findViewById(R.id.hhtz_bf_31);
        /** ************胜平负 */
        ll_spf_win = view.findViewById(R.id.ll_hhtz_spf_win);
        ll_spf_tie = view.findViewById(R.id.ll_hhtz_spf_tie);
        ll_spf_lose = view.findViewById(R.id.ll_hhtz_spf_lose);
        ll_letWin = view.findViewById(R.id.ll_hhtz_spf_rqwin);
        ll_letTie = view.findViewById(R.id.ll_hhtz_spf_rqtie);
        ll_letLose = view.findViewById(R.id.ll_hhtz_spf_rqlose);

        /** ****************半全场 */
        ll_bqc_ss = view.findViewById(R.id.ll_hhtz_bqc_ss);
        ll_bqc_sp = view.findViewById(R.id.ll_hhtz_bqc_sp);
        ll_bqc_sf = view.findViewById(R.id.ll_hhtz_bqc_sf);
        ll_bqc_ps = view.findViewById(R.id.ll_hhtz_bqc_ps);
        ll_bqc_pp = view.findViewById(R.id.ll_hhtz_bqc_pp);
        ll_bqc_pf = view.findViewById(R.id.ll_hhtz_bqc_pf);
        ll_bqc_fs = view.findViewById(R.id.ll_hhtz_bqc_fs);
        ll_bqc_fp = view.findViewById(R.id.ll_hhtz_bqc_fp);
        ll_bqc_ff = view.findViewById(R.id.ll_hhtz_bqc_ff);
        /** 总进球 ************************** */
        ll_zjq_00 = view.findViewById(R.id.ll_hhtz_zjq_0);
        ll_zjq_01 = view.findViewById(R.id.ll_hhtz_zjq_1);
        ll_zjq_02 = view.findViewById(R.id.ll_hhtz_zjq_2);
        ll_zjq_03 = view.findViewById(R.id.ll_hhtz_zjq_3);
        ll_zjq_04 = view.findViewById(R.id.ll_hhtz_zjq_4);
        ll_zjq_05 = view.findViewById(R.id.ll_hhtz_zjq_5);
        ll_zjq_06 = view.findViewById(R.id.ll_hhtz_zjq_6);
        ll_zjq_07 = view.findViewById(R.id.ll_hhtz_zjq_7);
        /** **********************比分 */
        ll_bf_01 = view.findViewById(R.id.ll_hhtz_bf_01);
        ll_bf_02 = view.findViewById(R.id.ll_hhtz_bf_02);
        ll_bf_03 = view.findViewById(R.id.ll_hhtz_bf_03);
        ll_bf_04 = view.findViewById(R.id.ll_hhtz_bf_04);
        ll_bf_05 = view.findViewById(R.id.ll_hhtz_bf_05);
        ll_bf_06 = view.findViewById(R.id.ll_hhtz_bf_06);
        ll_bf_07 = view.findViewById(R.id.ll_hhtz_bf_07);
        ll_bf_08 = view.findViewById(R.id.ll_hhtz_bf_08);
        ll_bf_09 = view.findViewById(R.id.ll_hhtz_bf_09);
        ll_bf_10 = view.findViewById(R.id.ll_hhtz_bf_10);
        ll_bf_11 = view.findViewById(R.id.ll_hhtz_bf_11);
        ll_bf_12 = view.findViewById(R.id.ll_hhtz_bf_12);
        ll_bf_13 = view.findViewById(R.id.ll_hhtz_bf_13);
        ll_bf_14 = view.findViewById(R.id.ll_hhtz_bf_14);
        ll_bf_15 = view.findViewById(R.id.ll_hhtz_bf_15);
        ll_bf_16 = view.findViewById(R.id.ll_hhtz_bf_16);
        ll_bf_17 = view.findViewById(R.id.ll_hhtz_bf_17);
        ll_bf_18 = view.findViewById(R.id.ll_hhtz_bf_18);
        ll_bf_19 = view.findViewById(R.id.ll_hhtz_bf_19);
        ll_bf_20 = view.findViewById(R.id.ll_hhtz_bf_20);
        ll_bf_21 = view.findViewById(R.id.ll_hhtz_bf_21);
        ll_bf_22 = view.findViewById(R.id.ll_hhtz_bf_22);
        ll_bf_23 = view.findViewById(R.id.ll_hhtz_bf_23);
        ll_bf_24 = view.findViewById(R.id.ll_hhtz_bf_24);
        ll_bf_25 = view.findViewById(R.id.ll_hhtz_bf_25);
        ll_bf_26 = view.findViewById(R.id.ll_hhtz_bf_26);
        ll_bf_27 = view.findViewById(R.id.ll_hhtz_bf_27);
        ll_bf_28 = view.findViewById(R.id.ll_hhtz_bf_28);
        ll_bf_29 = view.findViewById(R.id.ll_hhtz_bf_29);
        ll_bf_30 = view.findViewById(R.id.ll_hhtz_bf_30);
        ll_bf_31 = view.findViewById(R.id.ll_hhtz_bf_31);
        // A stopped play gets red stop text and no listener, and since dialogView was just
        // inflated its cells have no click handling at all. An open play shows its prices and gets
        // listeners, except that in single mode (playFlag 1) its cells are disabled without
        // listeners when the id is in playDgStop.
        if (playStop.contains("7206")) {
            txt_spf_s.setText("停售");
            txt_spf_p.setText("停售");
            txt_spf_f.setText("停售");
            txt_spf_s.setTextColor(Color.RED);
            txt_spf_p.setTextColor(Color.RED);
            txt_spf_f.setTextColor(Color.RED);
        } else {
            txt_spf_s.setText(arr_spf[0]);
            txt_spf_p.setText(arr_spf[1]);
            txt_spf_f.setText(arr_spf[2]);
            if (playFlag == 1) {
                if (playDgStop.contains("7206")) {
                    ll_spf_win.setEnabled(false);
                    ll_spf_tie.setEnabled(false);
                    ll_spf_lose.setEnabled(false);
                } else {
                    ll_spf_win.setOnClickListener(new ClickListen());
                    ll_spf_tie.setOnClickListener(new ClickListen());
                    ll_spf_lose.setOnClickListener(new ClickListen());
                }
            } else {
                ll_spf_win.setOnClickListener(new ClickListen());
                ll_spf_tie.setOnClickListener(new ClickListen());
                ll_spf_lose.setOnClickListener(new ClickListen());
            }
        }

        // The handicap cells follow the same rules under "7201", with prices from arr_letSpf.
        if (playStop.contains("7201")) {
            txt_spf_rq_s.setText("停售");
            txt_spf_rq_p.setText("停售");
            txt_spf_rq_f.setText("停售");
            txt_spf_rq_s.setTextColor(Color.RED);
            txt_spf_rq_p.setTextColor(Color.RED);
            txt_spf_rq_f.setTextColor(Color.RED);
        } else {
            txt_spf_rq_s.setText(arr_letSpf[0]);
            txt_spf_rq_p.setText(arr_letSpf[1]);
            txt_spf_rq_f.setText(arr_letSpf[2]);
            if (playFlag == 1) {
                if (playDgStop.contains("7201")) {
                    ll_letWin.setEnabled(false);
                    ll_letTie.setEnabled(false);
                    ll_letLose.setEnabled(false);
                } else {
                    ll_letWin.setOnClickListener(new ClickListen());
                    ll_letTie.setOnClickListener(new ClickListen());
                    ll_letLose.setOnClickListener(new ClickListen());
                }
            } else {
                ll_letWin.setOnClickListener(new ClickListen());
                ll_letTie.setOnClickListener(new ClickListen());
                ll_letLose.setOnClickListener(new ClickListen());
            }
        }

        // The nine arr_bqc cells are disabled with the stop text when "7204" is stopped. Otherwise
        // they show prices in cell order and get listeners. playDgStop is not checked for this
        // play, so single mode does not restrict it here.
        if (playStop.contains("7204")) {
            txt_bqc_ss.setText("停售");
            txt_bqc_sp.setText("停售");
            txt_bqc_sf.setText("停售");
            txt_bqc_ps.setText("停售");
            txt_bqc_pp.setText("停售");
            txt_bqc_pf.setText("停售");
            txt_bqc_fs.setText("停售");
            txt_bqc_fp.setText("停售");
            txt_bqc_ff.setText("停售");
            ll_bqc_ss.setEnabled(false);
            ll_bqc_sp.setEnabled(false);
            ll_bqc_sf.setEnabled(false);
            ll_bqc_ps.setEnabled(false);
            ll_bqc_pp.setEnabled(false);
            ll_bqc_pf.setEnabled(false);
            ll_bqc_fs.setEnabled(false);
            ll_bqc_fp.setEnabled(false);
            ll_bqc_ff.setEnabled(false);
        } else {
            txt_bqc_ss.setText(arr_bqc[0]);
            txt_bqc_sp.setText(arr_bqc[1]);
            txt_bqc_sf.setText(arr_bqc[2]);
            txt_bqc_ps.setText(arr_bqc[3]);
            txt_bqc_pp.setText(arr_bqc[4]);
            txt_bqc_pf.setText(arr_bqc[5]);
            txt_bqc_fs.setText(arr_bqc[6]);
            txt_bqc_fp.setText(arr_bqc[7]);
            txt_bqc_ff.setText(arr_bqc[8]);
            ll_bqc_ss.setOnClickListener(new ClickListen());
            ll_bqc_sp.setOnClickListener(new ClickListen());
            ll_bqc_sf.setOnClickListener(new ClickListen());
            ll_bqc_ps.setOnClickListener(new ClickListen());
            ll_bqc_pp.setOnClickListener(new ClickListen());
            ll_bqc_pf.setOnClickListener(new ClickListen());
            ll_bqc_fs.setOnClickListener(new ClickListen());
            ll_bqc_fp.setOnClickListener(new ClickListen());
            ll_bqc_ff.setOnClickListener(new ClickListen());
        }

        // When "7203" is stopped, the eight goal cells are disabled and show the stop_sale
        // resource text. Their listeners are attached further down in both cases.
        if (playStop.contains("7203")) {
            ll_zjq_00.setEnabled(false);
            ll_zjq_01.setEnabled(false);
            ll_zjq_02.setEnabled(false);
            ll_zjq_03.setEnabled(false);
            ll_zjq_04.setEnabled(false);
            ll_zjq_05.setEnabled(false);
            ll_zjq_06.setEnabled(false);
            ll_zjq_07.setEnabled(false);
            txt_zjq_0.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_1.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_2.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_3.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_4.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_5.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_6.setText(mContext.getString(R.string.stop_sale));
            txt_zjq_7.setText(mContext.getString(R.string.stop_sale));
        } else {
            txt_zjq_0.setText(arr_zjq[0]);
            txt_zjq_1.setText(arr_zjq[1]);
            txt_zjq_2.setText(arr_zjq[2]);
            txt_zjq_3.setText(arr_zjq[3]);
            txt_zjq_4.setText(arr_zjq[4]);
            txt_zjq_5.setText(arr_zjq[5]);
            txt_zjq_6.setText(arr_zjq[6]);
            txt_zjq_7.setText(arr_zjq[7]);
        }
        // Like the goal cells, the score cells of a stopped play show the stop text and are
        // disabled.
        if (playStop.contains("7202")) {
            ll_bf_01.setEnabled(false);
            ll_bf_02.setEnabled(false);
            ll_bf_03.setEnabled(false);
            ll_bf_04.setEnabled(false);
            ll_bf_05.setEnabled(false);
            ll_bf_06.setEnabled(false);
            ll_bf_07.setEnabled(false);
            ll_bf_08.setEnabled(false);
            ll_bf_09.setEnabled(false);
            ll_bf_10.setEnabled(false);
            ll_bf_11.setEnabled(false);
            ll_bf_12.setEnabled(false);
            ll_bf_13.setEnabled(false);
            ll_bf_14.setEnabled(false);
            ll_bf_15.setEnabled(false);
            ll_bf_16.setEnabled(false);
            ll_bf_17.setEnabled(false);
            ll_bf_18.setEnabled(false);
            ll_bf_19.setEnabled(false);
            ll_bf_20.setEnabled(false);
            ll_bf_21.setEnabled(false);
            ll_bf_22.setEnabled(false);
            ll_bf_23.setEnabled(false);
            ll_bf_24.setEnabled(false);
            ll_bf_25.setEnabled(false);
            ll_bf_26.setEnabled(false);
            ll_bf_27.setEnabled(false);
            ll_bf_28.setEnabled(false);
            ll_bf_29.setEnabled(false);
            ll_bf_30.setEnabled(false);
            ll_bf_31.setEnabled(false);
            txt_bf_01.setText(mContext.getString(R.string.stop_sale));
            txt_bf_02.setText(mContext.getString(R.string.stop_sale));
            txt_bf_03.setText(mContext.getString(R.string.stop_sale));
            txt_bf_04.setText(mContext.getString(R.string.stop_sale));
            txt_bf_05.setText(mContext.getString(R.string.stop_sale));
            txt_bf_06.setText(mContext.getString(R.string.stop_sale));
            txt_bf_07.setText(mContext.getString(R.string.stop_sale));
            txt_bf_08.setText(mContext.getString(R.string.stop_sale));
            txt_bf_09.setText(mContext.getString(R.string.stop_sale));
            txt_bf_10.setText(mContext.getString(R.string.stop_sale));
            txt_bf_11.setText(mContext.getString(R.string.stop_sale));
            txt_bf_12.setText(mContext.getString(R.string.stop_sale));
            txt_bf_13.setText(mContext.getString(R.string.stop_sale));
            txt_bf_14.setText(mContext.getString(R.string.stop_sale));
            txt_bf_15.setText(mContext.getString(R.string.stop_sale));
            txt_bf_16.setText(mContext.getString(R.string.stop_sale));
            txt_bf_17.setText(mContext.getString(R.string.stop_sale));
            txt_bf_18.setText(mContext.getString(R.string.stop_sale));
            txt_bf_19.setText(mContext.getString(R.string.stop_sale));
            txt_bf_20.setText(mContext.getString(R.string.stop_sale));
            txt_bf_21.setText(mContext.getString(R.string.stop_sale));
            txt_bf_22.setText(mContext.getString(R.string.stop_sale));
            txt_bf_23.setText(mContext.getString(R.string.stop_sale));
            txt_bf_24.setText(mContext.getString(R.string.stop_sale));
            txt_bf_25.setText(mContext.getString(R.string.stop_sale));
            txt_bf_26.setText(mContext.getString(R.string.stop_sale));
            txt_bf_27.setText(mContext.getString(R.string.stop_sale));
            txt_bf_28.setText(mContext.getString(R.string.stop_sale));
            txt_bf_29.setText(mContext.getString(R.string.stop_sale));
            txt_bf_30.setText(mContext.getString(R.string.stop_sale));
            txt_bf_31.setText(mContext.getString(R.string.stop_sale));
        } else {
            // Score prices map to cells in order, so arr_bf entry 0 feeds cell 01, entry 12 feeds
            // cell 13, and entry 30 feeds cell 31.
            txt_bf_01.setText(arr_bf[0]);
            txt_bf_02.setText(arr_bf[1]);
            txt_bf_03.setText(arr_bf[2]);
            txt_bf_04.setText(arr_bf[3]);
            txt_bf_05.setText(arr_bf[4]);
            txt_bf_06.setText(arr_bf[5]);
            txt_bf_07.setText(arr_bf[6]);
            txt_bf_08.setText(arr_bf[7]);
            txt_bf_09.setText(arr_bf[8]);
            txt_bf_10.setText(arr_bf[9]);
            txt_bf_11.setText(arr_bf[10]);
            txt_bf_12.setText(arr_bf[11]);
            txt_bf_13.setText(arr_bf[12]);
            txt_bf_14.setText(arr_bf[13]);
            txt_bf_15.setText(arr_bf[14]);
            txt_bf_16.setText(arr_bf[15]);
            txt_bf_17.setText(arr_bf[16]);
            txt_bf_18.setText(arr_bf[17]);
            txt_bf_19.setText(arr_bf[18]);
            txt_bf_20.setText(arr_bf[19]);
            txt_bf_21.setText(arr_bf[20]);
            txt_bf_22.setText(arr_bf[21]);
            txt_bf_23.setText(arr_bf[22]);
            txt_bf_24.setText(arr_bf[23]);
            txt_bf_25.setText(arr_bf[24]);
            txt_bf_26.setText(arr_bf[25]);
            txt_bf_27.setText(arr_bf[26]);
            txt_bf_28.setText(arr_bf[27]);
            txt_bf_29.setText(arr_bf[28]);
            txt_bf_30.setText(arr_bf[29]);
            txt_bf_31.setText(arr_bf[30]);
        }
        // 设置选中图形
        if (list_ht.size() > 0) {
            // Reselects the cell for each pick already in list_ht through getPress. Parsing the
            // string form of index works because setAddMap stores it as an Integer.
            for (int i = 0; i < list_ht.size(); i++) {
                getPress(Integer.parseInt(list_ht.get(i).get("index").toString()));
            }
        }
        // Goal and score cells get listeners whether or not their play is stopped. A cell disabled
        // above still receives no clicks, because a disabled view does not perform its click
        // action.
        ll_zjq_00.setOnClickListener(new ClickListen());
        ll_zjq_01.setOnClickListener(new ClickListen());
        ll_zjq_02.setOnClickListener(new ClickListen());
        ll_zjq_03.setOnClickListener(new ClickListen());
        ll_zjq_04.setOnClickListener(new ClickListen());
        ll_zjq_05.setOnClickListener(new ClickListen());
        ll_zjq_06.setOnClickListener(new ClickListen());
        ll_zjq_07.setOnClickListener(new ClickListen());
        ll_bf_01.setOnClickListener(new ClickListen());
        ll_bf_02.setOnClickListener(new ClickListen());
        ll_bf_03.setOnClickListener(new ClickListen());
        ll_bf_04.setOnClickListener(new ClickListen());
        ll_bf_05.setOnClickListener(new ClickListen());
        ll_bf_06.setOnClickListener(new ClickListen());
        ll_bf_07.setOnClickListener(new ClickListen());
        ll_bf_08.setOnClickListener(new ClickListen());
        ll_bf_09.setOnClickListener(new ClickListen());
        ll_bf_10.setOnClickListener(new ClickListen());
        ll_bf_11.setOnClickListener(new ClickListen());
        ll_bf_12.setOnClickListener(new ClickListen());
        ll_bf_13.setOnClickListener(new ClickListen());
        ll_bf_14.setOnClickListener(new ClickListen());
        ll_bf_15.setOnClickListener(new ClickListen());
        ll_bf_16.setOnClickListener(new ClickListen());
        ll_bf_17.setOnClickListener(new ClickListen());
        ll_bf_18.setOnClickListener(new ClickListen());
        ll_bf_19.setOnClickListener(new ClickListen());
        ll_bf_20.setOnClickListener(new ClickListen());
        ll_bf_21.setOnClickListener(new ClickListen());
        ll_bf_22.setOnClickListener(new ClickListen());
        ll_bf_23.setOnClickListener(new ClickListen());
        ll_bf_24.setOnClickListener(new ClickListen());
        ll_bf_25.setOnClickListener(new ClickListen());
        ll_bf_26.setOnClickListener(new ClickListen());
        ll_bf_27.setOnClickListener(new ClickListen());
        ll_bf_28.setOnClickListener(new ClickListen());
        ll_bf_29.setOnClickListener(new ClickListen());
        ll_bf_30.setOnClickListener(new ClickListen());
        ll_bf_31.setOnClickListener(new ClickListen());
    }

    /**
     * Maps a stored pick index to its dialog cell, in the same order ClickListen assigns. 0 to 2
     * are the arr_spf cells, 3 to 5 the handicap cells, 6 to 14 the nine arr_bqc cells, 15 to 22
     * the goal cells, and 23 to 53 the 31 score cells. Unknown indices are ignored, and this only
     * ever selects a cell.
     */
    private void getPress(int i) {
        switch (i) {
            case 0:
                ll_spf_win.setSelected(true);
                break;

            case 1:
                ll_spf_tie.setSelected(true);
                break;

            case 2:
                ll_spf_lose.setSelected(true);
                break;

            case 3:
                ll_letWin.setSelected(true);
                // As on the row, a selected let-win cell turns the handicap text white.
                spf_rq.setTextColor(Color.WHITE);
                break;

            case 4:
                ll_letTie.setSelected(true);
                break;

            case 5:
                ll_letLose.setSelected(true);
                break;

            case 6:
                ll_bqc_ss.setSelected(true);
                break;

            case 7:
                ll_bqc_sp.setSelected(true);
                break;

            case 8:
                ll_bqc_sf.setSelected(true);
                break;

            case 9:
                ll_bqc_ps.setSelected(true);
                break;

            case 10:
                ll_bqc_pp.setSelected(true);
                break;

            case 11:
                ll_bqc_pf.setSelected(true);
                break;

            case 12:
                ll_bqc_fs.setSelected(true);
                break;

            case 13:
                ll_bqc_fp.setSelected(true);
                break;

            case 14:
                ll_bqc_ff.setSelected(true);
                break;

            case 15:
                ll_zjq_00.setSelected(true);
                break;

            case 16:
                ll_zjq_01.setSelected(true);
                break;

            case 17:
                ll_zjq_02.setSelected(true);
                break;

            case 18:
                ll_zjq_03.setSelected(true);
                break;

            case 19:
                ll_zjq_04.setSelected(true);
                break;

            case 20:
                ll_zjq_05.setSelected(true);
                break;

            case 21:
                ll_zjq_06.setSelected(true);
                break;

            case 22:
                ll_zjq_07.setSelected(true);
                break;

            case 23:
                ll_bf_01.setSelected(true);
                break;

            case 24:
                ll_bf_02.setSelected(true);
                break;

            case 25:
                ll_bf_03.setSelected(true);
                break;

            case 26:
                ll_bf_04.setSelected(true);
                break;

            case 27:
                ll_bf_05.setSelected(true);
                break;

            case 28:
                ll_bf_06.setSelected(true);
                break;

            case 29:
                ll_bf_07.setSelected(true);
                break;

            case 30:
                ll_bf_08.setSelected(true);
                break;

            case 31:
                ll_bf_09.setSelected(true);
                break;

            case 32:
                ll_bf_10.setSelected(true);
                break;

            case 33:
                ll_bf_11.setSelected(true);
                break;

            case 34:
                ll_bf_12.setSelected(true);
                break;

            case 35:
                ll_bf_13.setSelected(true);
                break;

            case 36:
                ll_bf_14.setSelected(true);
                break;

            case 37:
                ll_bf_15.setSelected(true);
                break;

            case 38:
                ll_bf_16.setSelected(true);
                break;

            case 39:
                ll_bf_17.setSelected(true);
                break;

            case 40:
                ll_bf_18.setSelected(true);
                break;

            case 41:
                ll_bf_19.setSelected(true);
                break;

            case 42:
                ll_bf_20.setSelected(true);
                break;

            case 43:
                ll_bf_21.setSelected(true);
                break;

            case 44:
                ll_bf_22.setSelected(true);
                break;

            case 45:
                ll_bf_23.setSelected(true);
                break;

            case 46:
                ll_bf_24.setSelected(true);
                break;

            case 47:
                ll_bf_25.setSelected(true);
                break;

            case 48:
                ll_bf_26.setSelected(true);
                break;

            case 49:
                ll_bf_27.setSelected(true);
                break;

            case 50:
                ll_bf_28.setSelected(true);
                break;

            case 51:
                ll_bf_29.setSelected(true);
                break;

            case 52:
                ll_bf_30.setSelected(true);
                break;

            case 53:
                ll_bf_31.setSelected(true);
                break;

            default:
                break;

        }
    }

    /**
     * Toggles one dialog cell in list_ht under the same 15-match rule as Listener, judged here by
     * whether the working copy holds picks. Each branch fixes the index, title and price recorded
     * for its cell, and getPress must map that index back to the same cell. Prices are read from
     * the arr_ fields at tap time, so they come from the last setMatchSp call, and a row bind
     * during an open dialog also makes that call.
     */
    private class ClickListen implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (DismountTicket_Zq.SelectTeam < 15 || list_ht.size() != 0) {
                int i = v.getId();
                if (i == R.id.ll_hhtz_spf_win) {
                    setViewState(list_ht, 0, "胜", arr_spf[0], ll_spf_win);
                } else if (i == R.id.ll_hhtz_spf_tie) {
                    setViewState(list_ht, 1, "平", arr_spf[1], ll_spf_tie);
                } else if (i == R.id.ll_hhtz_spf_lose) {
                    setViewState(list_ht, 2, "负", arr_spf[2], ll_spf_lose);
                } else if (i == R.id.ll_hhtz_spf_rqwin) {
                    setViewState(list_ht, 3, "让胜", arr_letSpf[0], ll_letWin);
                    if (ll_letWin.isSelected()) {
                        spf_rq.setTextColor(Color.WHITE);
                    } else {
                        if (spf_rq.getText().toString().contains("+")) {
                            spf_rq.setTextColor(Color.rgb(13, 179, 17));
                        } else if (spf_rq.getText().toString().contains("-")) {
                            spf_rq.setTextColor(Color.rgb(255, 0, 0));
                        }
                    }
                } else if (i == R.id.ll_hhtz_spf_rqtie) {
                    setViewState(list_ht, 4, "让平", arr_letSpf[1], ll_letTie);
                } else if (i == R.id.ll_hhtz_spf_rqlose) {
                    setViewState(list_ht, 5, "让负", arr_letSpf[2], ll_letLose);
                } else if (i == R.id.ll_hhtz_bqc_ss) {
                    setViewState(list_ht, 6, "胜胜", arr_bqc[0], ll_bqc_ss);
                } else if (i == R.id.ll_hhtz_bqc_sp) {
                    setViewState(list_ht, 7, "胜平", arr_bqc[1], ll_bqc_sp);
                } else if (i == R.id.ll_hhtz_bqc_sf) {
                    setViewState(list_ht, 8, "胜负", arr_bqc[2], ll_bqc_sf);
                } else if (i == R.id.ll_hhtz_bqc_ps) {
                    setViewState(list_ht, 9, "平胜", arr_bqc[3], ll_bqc_ps);
                } else if (i == R.id.ll_hhtz_bqc_pp) {
                    setViewState(list_ht, 10, "平平", arr_bqc[4], ll_bqc_pp);
                } else if (i == R.id.ll_hhtz_bqc_pf) {
                    setViewState(list_ht, 11, "平负", arr_bqc[5], ll_bqc_pf);
                } else if (i == R.id.ll_hhtz_bqc_fs) {
                    setViewState(list_ht, 12, "负胜", arr_bqc[6], ll_bqc_fs);
                } else if (i == R.id.ll_hhtz_bqc_fp) {
                    setViewState(list_ht, 13, "负平", arr_bqc[7], ll_bqc_fp);
                } else if (i == R.id.ll_hhtz_bqc_ff) {
                    setViewState(list_ht, 14, "负负", arr_bqc[8], ll_bqc_ff);
                } else if (i == R.id.ll_hhtz_zjq_0) {
                    setViewState(list_ht, 15, "0球", arr_zjq[0], ll_zjq_00);
                } else if (i == R.id.ll_hhtz_zjq_1) {
                    setViewState(list_ht, 16, "1球", arr_zjq[1], ll_zjq_01);
                } else if (i == R.id.ll_hhtz_zjq_2) {
                    setViewState(list_ht, 17, "2球", arr_zjq[2], ll_zjq_02);
                } else if (i == R.id.ll_hhtz_zjq_3) {
                    setViewState(list_ht, 18, "3球", arr_zjq[3], ll_zjq_03);
                } else if (i == R.id.ll_hhtz_zjq_4) {
                    setViewState(list_ht, 19, "4球", arr_zjq[4], ll_zjq_04);
                } else if (i == R.id.ll_hhtz_zjq_5) {
                    setViewState(list_ht, 20, "5球", arr_zjq[5], ll_zjq_05);
                } else if (i == R.id.ll_hhtz_zjq_6) {
                    setViewState(list_ht, 21, "6球", arr_zjq[6], ll_zjq_06);
                } else if (i == R.id.ll_hhtz_zjq_7) {
                    // Index 22 stands for seven or more goals, so its title is "7+球" rather than a
                    // single count.
                    setViewState(list_ht, 22, "7+球", arr_zjq[7], ll_zjq_07);
                } else if (i == R.id.ll_hhtz_bf_01) {
                    setViewState(list_ht, 23, "1:0", arr_bf[0], ll_bf_01);
                } else if (i == R.id.ll_hhtz_bf_02) {
                    setViewState(list_ht, 24, "2:0", arr_bf[1], ll_bf_02);
                } else if (i == R.id.ll_hhtz_bf_03) {
                    setViewState(list_ht, 25, "2:1", arr_bf[2], ll_bf_03);
                } else if (i == R.id.ll_hhtz_bf_04) {
                    setViewState(list_ht, 26, "3:0", arr_bf[3], ll_bf_04);
                } else if (i == R.id.ll_hhtz_bf_05) {
                    setViewState(list_ht, 27, "3:1", arr_bf[4], ll_bf_05);
                } else if (i == R.id.ll_hhtz_bf_06) {
                    setViewState(list_ht, 28, "3:2", arr_bf[5], ll_bf_06);
                } else if (i == R.id.ll_hhtz_bf_07) {
                    setViewState(list_ht, 29, "4:0", arr_bf[6], ll_bf_07);
                } else if (i == R.id.ll_hhtz_bf_08) {
                    setViewState(list_ht, 30, "4:1", arr_bf[7], ll_bf_08);
                } else if (i == R.id.ll_hhtz_bf_09) {
                    setViewState(list_ht, 31, "4:2", arr_bf[8], ll_bf_09);
                } else if (i == R.id.ll_hhtz_bf_10) {
                    setViewState(list_ht, 32, "5:0", arr_bf[9], ll_bf_10);
                } else if (i == R.id.ll_hhtz_bf_11) {
                    setViewState(list_ht, 33, "5:1", arr_bf[10], ll_bf_11);
                } else if (i == R.id.ll_hhtz_bf_12) {
                    setViewState(list_ht, 34, "5:2", arr_bf[11], ll_bf_12);
                } else if (i == R.id.ll_hhtz_bf_13) {
                    // Indices 35, 40 and 53 are the catch-all score cells, titled 胜其他, 平其他 and
                    // 负其他, and read arr_bf positions 12, 17 and 30.
                    setViewState(list_ht, 35, "胜其他", arr_bf[12], ll_bf_13);
                } else if (i == R.id.ll_hhtz_bf_14) {
                    setViewState(list_ht, 36, "0:0", arr_bf[13], ll_bf_14);
                } else if (i == R.id.ll_hhtz_bf_15) {
                    setViewState(list_ht, 37, "1:1", arr_bf[14], ll_bf_15);
                } else if (i == R.id.ll_hhtz_bf_16) {
                    setViewState(list_ht, 38, "2:2", arr_bf[15], ll_bf_16);
                } else if (i == R.id.ll_hhtz_bf_17) {
                    setViewState(list_ht, 39, "3:3", arr_bf[16], ll_bf_17);
                } else if (i == R.id.ll_hhtz_bf_18) {
                    setViewState(list_ht, 40, "平其他", arr_bf[17], ll_bf_18);
                } else if (i == R.id.ll_hhtz_bf_19) {
                    setViewState(list_ht, 41, "0:1", arr_bf[18], ll_bf_19);
                } else if (i == R.id.ll_hhtz_bf_20) {
                    setViewState(list_ht, 42, "0:2", arr_bf[19], ll_bf_20);
                } else if (i == R.id.ll_hhtz_bf_21) {
                    setViewState(list_ht, 43, "1:2", arr_bf[20], ll_bf_21);
                } else if (i == R.id.ll_hhtz_bf_22) {
                    setViewState(list_ht, 44, "0:3", arr_bf[21], ll_bf_22);
                } else if (i == R.id.ll_hhtz_bf_23) {
                    setViewState(list_ht, 45, "1:3", arr_bf[22], ll_bf_23);
                } else if (i == R.id.ll_hhtz_bf_24) {
                    setViewState(list_ht, 46, "2:3", arr_bf[23], ll_bf_24);
                } else if (i == R.id.ll_hhtz_bf_25) {
                    setViewState(list_ht, 47, "0:4", arr_bf[24], ll_bf_25);
                } else if (i == R.id.ll_hhtz_bf_26) {
                    setViewState(list_ht, 48, "1:4", arr_bf[25], ll_bf_26);
                } else if (i == R.id.ll_hhtz_bf_27) {
                    setViewState(list_ht, 49, "2:4", arr_bf[26], ll_bf_27);
                } else if (i == R.id.ll_hhtz_bf_28) {
                    setViewState(list_ht, 50, "0:5", arr_bf[27], ll_bf_28);
                } else if (i == R.id.ll_hhtz_bf_29) {
                    setViewState(list_ht, 51, "1:5", arr_bf[28], ll_bf_29);
                } else if (i == R.id.ll_hhtz_bf_30) {
                    setViewState(list_ht, 52, "2:5", arr_bf[29], ll_bf_30);
                } else if (i == R.id.ll_hhtz_bf_31) {
                    setViewState(list_ht, 53, "负其他", arr_bf[30], ll_bf_31);
                }
            } else {
                ToastyUtil.normalShortToast(mContext, "最多选择15场比赛!");
            }
        }
    }

    /**
     * Cells of the most recently built dialog, held in fields rather than locals because getPress
     * and ClickListen reach them after initView returns. Each dialog open overwrites them, and
     * they stay null until the first one.
     */
    private LinearLayout ll_spf_win, ll_spf_tie, ll_spf_lose, ll_letWin, ll_letTie, ll_letLose;

    private LinearLayout ll_bqc_ss, ll_bqc_sp, ll_bqc_sf, ll_bqc_ps, ll_bqc_pp, ll_bqc_pf;

    private LinearLayout ll_bqc_ff, ll_bqc_fs, ll_bqc_fp;
    private LinearLayout ll_zjq_00, ll_zjq_01, ll_zjq_02, ll_zjq_03, ll_zjq_04, ll_zjq_05, ll_zjq_06, ll_zjq_07;
    private LinearLayout ll_bf_01, ll_bf_02, ll_bf_03, ll_bf_04, ll_bf_05, ll_bf_06;
    private LinearLayout ll_bf_07, ll_bf_08, ll_bf_09, ll_bf_10, ll_bf_11, ll_bf_12, ll_bf_13;
    private LinearLayout ll_bf_14, ll_bf_15, ll_bf_16, ll_bf_17, ll_bf_18, ll_bf_19, ll_bf_20, ll_bf_21;
    private LinearLayout ll_bf_22, ll_bf_23, ll_bf_24;
    private LinearLayout ll_bf_25, ll_bf_26, ll_bf_27;
    private LinearLayout ll_bf_28, ll_bf_29, ll_bf_30, ll_bf_31;

    /**
     * Formatted prices shared by the row binder and the dialog. setMatchSp nulls and refills them
     * for one match at a time, so any reader must first parse its own match, as initSP and SplitSP
     * do.
     */
    private String[] arr_spf; // 胜平负赔率
    private String[] arr_letSpf; // 让球胜平负赔率
    private String[] arr_bf; // 比分...
    private String[] arr_zjq;
    private String[] arr_bqc;

    /**
     * The stake is the investment count from DismountTicket_Zq.mixGetInvestNum1_Atlantis over all
     * groups, times 2, so a count of 5 shows "10". txt_fs shows the static
     * DismountTicket_Zq.SelectTeam, read after that count. setLayout on the host runs last,
     * through a cast that needs mContext to be a Lottery_FootBall.
     */
    private void GetSelect() {
        DismountTicket_Zq dt = new DismountTicket_Zq();
        txt_money.setText(String.valueOf(dt.mixGetInvestNum1_Atlantis(list_data) * 2));
        txt_fs.setText(String.valueOf(DismountTicket_Zq.SelectTeam));
        ((Lottery_FootBall) mContext).setLayout();
    }

    /**
     * A pick is a map holding an Integer "index", the "title" used in summaries, and the "sp"
     * price text. getChildView casts index to Integer and initView parses its string form, so both
     * rely on it being stored as an int.
     */
    private Map<String, Object> setAddMap(int index, String title, String sp) {
        Map<String, Object> add = new HashMap<String, Object>();
        add.put("index", index);
        add.put("title", title);
        add.put("sp", sp);
        return add;
    }

    /**
     * Toggles a pick. If the list already holds an entry with this index, that entry is removed
     * and the view deselected; otherwise the new map is added and the view selected. Tapping the
     * draw twice first adds index 1 with title 平 and its price, then removes it.
     */
    private void setViewState(List<Map<String, Object>> list, int index, String mPlayTitle, String mPlaySP, View view) {
        Map<String, Object> map = setAddMap(index, mPlayTitle, mPlaySP);
        if (isAdd(list, map)) {
            view.setSelected(false);
        } else {
            list.add(map);
            view.setSelected(true);
        }
    }

    /**
     * Returns true after removing an entry whose index matches, comparing indices as strings and
     * searching from the end. Only the first match found is removed. A false result means the list
     * was not changed.
     */
    private boolean isAdd(List<Map<String, Object>> list, Map<String, Object> map) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (map.get("index").toString().equals(list.get(i).get("index").toString())) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps characters 11 to 15 of a time longer than 16 characters, so a value shaped "yyyy-MM-dd
     * HH:mm:ss" gives its "HH:mm" part. A value of 16 characters or fewer gives "". A null value
     * throws, and getChildView's outer catch prints the exception.
     */
    private String InitTime(String time) {
        if (time.length() > 16) {
            return time.substring(11, 16);
        } else {
            return "";
        }

    }
}
