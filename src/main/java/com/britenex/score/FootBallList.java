/*
 * Shows the football matches picked on the previous screen as a bet slip, where the user can mark
 * matches as bile, delete them, choose parlay types and a multiple, and see the bet count, cost
 * and bonus range. The matches live in the static mList, filled either from a serialized "bean"
 * extra or from Lottery_FootBall.expandableList. Each change runs the same chain. InitListGame
 * splits every match's selection count and min/max odds into bile and non-bile lists, initPassType
 * rebuilds the offered parlay types from the match and bile counts, and initMoney turns the chosen
 * types into totals through ParlayCalculate. The bottom buttons copy a text summary to the
 * clipboard, open a poster page with the slip as JSON, or open OptimizeActivity.
 */
package com.britenex.score;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.britenex.score.bean.JctjBean;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.bean.PassType;
import com.britenex.score.dialog.MuiltPopup;
import com.britenex.score.utils.ForecastBonus;
import com.britenex.score.utils.ParlayCalculate;
import com.britenex.score.utils.PlayTypeUtils;
import com.britenex.score.view.WrapView;
import com.example.common.LogUtils;
import com.example.common.base.BaseActivity;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 投注列表页面
 *
 * @ClassName: FootBallList
 */
public class FootBallList extends BaseActivity {
    /**
     * Static, so it outlives each instance of this activity; BindOtherResult clears and refills
     * it, and the delete handler removes from it directly.
     */
    public static List<Match> mList = new ArrayList<>();
    /**
     * One flag per entry of play_str, matched by index; recreated all false in initPassType and
     * resynced from play_checked_list by InitSelectItem before the pass-type popup opens.
     */
    private boolean[] checkedItems;
    /**
     * One flag per entry of play_str2, kept the same way as checkedItems.
     */
    private boolean[] checkedItems2;
    private ListView listview;
    private TextView btnPlay;
    /**
     * Parlay types of the first group, taken from a PlayWays.hh_ways row and possibly trimmed at
     * its front; its last entry is the default pick.
     */
    private String[] play_str;
    /**
     * Extra parlay types joined from PlayWays.ways rows; empty whenever a bile is set or in single
     * mode.
     */
    private String[] play_str2;

    private TextView txt_zhu;
    private TextView txt_money;
    private TextView txt_Confirm;
    private TextView txt_expectBound;
    /**
     * Mode 0 builds the full parlay choices; any other value offers only the first hh_ways row in
     * initPassType, and 1 also hides the bile toggle.
     */
    private int PlayFlag = 0;// 根据大厅类型
    /**
     * Match count from the GamesNumber extra, 0 when absent; it picks the hh_ways row and gates
     * deletion, and only the delete handler changes it (by one), so it is never recounted from
     * mList.
     */
    private int GameNumber = 0;
    /**
     * Two-decimal format for the bonus range, so 12.5 prints as 12.50.
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    /**
     * Selection count of each non-bile match in mList order, passed to the bet-count calculation.
     */
    private ArrayList<Integer> list_Games = new ArrayList<Integer>();// 保存多场比赛选择项总个数
    /**
     * Selection count of each bile match in mList order.
     */
    private ArrayList<Integer> list_GamesBile = new ArrayList<Integer>();// 保存多场比赛选择项总个数
    private ParlayCalculate calculate = new ParlayCalculate();

    private String issueName = "";
    /**
     * Replaced by a new instance whenever initListView(0) runs.
     */
    ListAdapter motherAdapter = null;
    protected static String TAG = "FootBallList";
    /**
     * Per-category index buffers filled by GetPlayTypeString and cleared at the start of each
     * getMatchString call.
     */
    private List<String> spf_str = new ArrayList<String>();
    private List<String> letSpf_str = new ArrayList<String>();
    private List<String> bqc_str = new ArrayList<String>();
    private List<String> bf_str = new ArrayList<String>();
    private List<String> zjq_str = new ArrayList<String>();
    private PopupWindow popPassType;
    /**
     * Odds lists rebuilt by InitListGame: minSp and maxSp take non-bile matches' lowest and
     * highest odds, bileMinSp and bileMaxSp the bile ones, and bileMinSp also takes the lowest
     * odds of non-bile matches with every play selected.
     */
    private List<Double> minSp = new ArrayList<Double>();
    private List<Double> maxSp = new ArrayList<Double>();
    private List<Double> bileMinSp = new ArrayList<Double>();
    private List<Double> bileMaxSp = new ArrayList<Double>();
    private LinearLayout layout_bottom;// 定位位置
    /**
     * Chosen parlay types; they drive the button label, initMoney, the optimizer and the confirm
     * check.
     */
    private List<String> play_checked_list = new ArrayList<String>();
    /**
     * Number of bile matches; recounted in initPassType and adjusted by the bile and delete
     * handlers in between.
     */
    private int bileCount = 0;
    private TextView textHaiBao;
    private String payPwd = "";
    /**
     * Formatted bonus bounds from the last initMoney run, also sent to the poster page.
     */
    String maxMoney = "";
    String minMoney = "";
    boolean IsCanCopy = true;
    int copyCommission = 0;
    private TextView text_opz;
    //当前生成方案的注数 用于优化时注数判断
    private int tmp;
    private TextView text_scheme_multiple;
    private PopupWindow popMultiple;
    private int multiple = 1;//手动设置方案倍数 //投注列表专用
    /**
     * True when the slip came in as a serialized extra, or when a match's stop list hits one of
     * its selected play types; it then removes the first hh_ways entry and loosens the delete
     * rule.
     */
    boolean hasDgStop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: InitUI finds the views that InitLister attaches to and that initData
        // fills, so it runs first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jczq_listnumber_hhtz);
        CommonUtils.setAndroidNativeLightStatusBar(this,true);
        InitUI();
        InitLister();
        initData();
    }

    /**
     * Reads the mode, the match list and the match count from the extras, then builds the list and
     * selects the default parlay type.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            PlayFlag = bundle.getInt("playWay");
            // A serialized "bean" list replaces mList outright; otherwise the picks are gathered
            // from Lottery_FootBall.expandableList.
            if (intent.getSerializableExtra("bean") != null) {
                mList = (List<Match>) intent.getSerializableExtra("bean");
                hasDgStop = true;
            } else {
                BindOtherResult();
            }
            String GamesNumber_str = bundle.getString("GamesNumber");
            if (GamesNumber_str != null) {
                // Integer.parseInt throws on a non-numeric value; the extra is checked only for
                // null.
                GameNumber = Integer.parseInt(GamesNumber_str);
            } else {
                GameNumber = 0;
            }
            issueName = bundle.getString("IssueName");

        }
        // 注数
        initListView(0);
        // initListView has already run InitListGame, so the odds lists that initPassType hands on
        // to initMoney are filled; fag 0 resets the choice to the default.
        initPassType(0);
    }

    /**
     * 初始化界面
     */
    private void InitUI() {

        listview = findViewById(R.id.listNumber_list);
        btnPlay = findViewById(R.id.text_spn_playWay);
        txt_zhu = findViewById(R.id.list_number_Txt_InvestNum);
        txt_money = findViewById(R.id.Txt_CountMoney);
        txt_Confirm = findViewById(R.id.list_txt_Confirm);
        textHaiBao = findViewById(R.id.list_txt_haibao);
        txt_expectBound = findViewById(R.id.text_expectBonus);
        setTitleInfo("混合过关玩法");

        ((TextView) findViewById(R.id.list_text_opz)).setVisibility(View.VISIBLE);
        text_opz = findViewById(R.id.list_text_opz);
        text_scheme_multiple = findViewById(R.id.text_scheme_multiple);
        layout_bottom = findViewById(R.id.match_layout_bottom);


    }

    /**
     * 初始化监听事件
     */
    private void InitLister() {
        // All five buttons share the onclick class, which branches on the clicked view's id.
        txt_Confirm.setOnClickListener(new onclick());
        textHaiBao.setOnClickListener(new onclick());
        btnPlay.setOnClickListener(new onclick());
        text_opz.setOnClickListener(new onclick());
        text_scheme_multiple.setOnClickListener(new onclick());
    }


    /**
     * list适配器设置 其他页面传递过来的对象集合(已选择内容)的展示
     */
    public void initListView(int fag) {
        // fag 0 attaches a new adapter; any other value only refreshes the current one, which must
        // already exist.
        if (fag == 0) {
            motherAdapter = new ListAdapter();
            listview.setAdapter(motherAdapter);
            listview.setDivider(null);
            // 去掉列表条目之间的横线
        }
        motherAdapter.notifyDataSetChanged();
        // Recomputes per-match counts and odds after the refresh so later totals match the list.
        InitListGame();
    }

    /**
     * 通过排列组合获取注数
     *
     * @param list
     */
    private void initMoney(List<String> list) {
        // Bet count from ParlayCalculate for the chosen types over the non-bile and bile selection
        // counts.
        tmp = 0;
        tmp = calculate.GetMixCombinationZhu_Atlantis(list, list_Games, list_GamesBile);
        int multiple1 = multiple;
        txt_zhu.setText(String.valueOf(tmp));
        // Cost is two per bet times the multiple, read back from the label just set: 6 bets at
        // multiple 3 give 6 * 2 * 3 = 36.
        txt_money.setText(String.valueOf(Integer.parseInt(txt_zhu.getText().toString().trim()) * 2 * multiple1));
        // Lowest bonus: the calculator's result for the bile and non-bile minimum odds and the
        // chosen types, scaled by 2 and the multiple, then formatted to two decimals.
        minMoney = df.format(calculate.GetDTExpectMinBound_Atlantis(bileMinSp, minSp, play_checked_list) * 2 * multiple1);
        // Builds an analytics event from the multiple, team pairs and odds; it only reports and
        // changes no field.
        try {
            StringBuilder s = new StringBuilder();
            s.append("multiple:" + multiple1);
            s.append("bileMinSp:");
            Double bMiSp = 0.0;
            if (mList.size() > 0) {
                s.append(mList.get(0).getHostName() + "vs" + mList.get(0).getGuestName());
            }
            // An empty bileMinSp makes get(0) throw, which the catch reports as an error event;
            // minMoney is already set, so the display is unaffected.
            s.append(bileMinSp.get(0));
            // bMiSp ends as the product of all bileMinSp entries, reported beside minMoney.
            bMiSp += bileMinSp.get(0) * 1;
            for (int i = 1; i < bileMinSp.size(); i++) {
                // Pairs bileMinSp index i with the teams at mList index i.
                s.append("," + mList.get(i).getHostName() + "vs" + mList.get(i).getGuestName());
                s.append(bileMinSp.get(i));
                bMiSp *= bileMinSp.get(i);
            }

            s.append("-minSp:");
            for (int i = 0; i < minSp.size(); i++) {
                s.append(String.valueOf(minSp.get(i)) + ",");
            }
            s.append("-play_checked_list:");
            for (int i = 0; i < play_checked_list.size(); i++) {
                s.append(play_checked_list.get(i) + ",");
            }
            MobclickAgent.onEvent(this, "simulated_pick",
                    "FootBallList-" + "CodeRow:231 " + s.toString() + "minMoney:" + minMoney + "-calculate:" + bMiSp * 2 * (multiple1));

        } catch (Exception e) {
            MobclickAgent.onEvent(this, "simulated_pick", "error:" + e.getMessage());
            LogUtils.d(TAG, e.getMessage());
        }


        // Highest bonus is computed the same way from the maximum odds; the label then reads
        // "min-max".
        maxMoney = df.format(calculate.GetDTExpectTotalBound_Atlantis(bileMaxSp, maxSp, play_checked_list) * 2 * (multiple1));
        txt_expectBound.setText(String.valueOf(minMoney + "-" + maxMoney));
    }

    /**
     * Only stores the value; callers must run initMoney to refresh the totals.
     */
    private void setMatchMultiple(int multiple) {
        this.multiple = multiple;
    }

    private void BindOtherResult() {
        // Emptied first so matches from an earlier slip drop out; only matches with at least one
        // selected item are kept.
        mList.clear();
        for (MatchParent matchParent : Lottery_FootBall.expandableList) {
            for (Match item : matchParent.getChildItems()) {

                if (item.getSelectItem().size() > 0) {
                    mList.add(item);
                }
            }
        }
    }

    // 计算比赛场次
    private void InitListGame() {
        // All six lists are cleared first because this runs after every bile toggle and delete;
        // without it old odds would be added again.
        list_Games.clear();
        list_GamesBile.clear();
        minSp.clear();
        bileMaxSp.clear();
        bileMinSp.clear();
        maxSp.clear();
        for (int i = 0; i < mList.size(); i++) {
            Match match = mList.get(i);
            // A bile match adds its count and both odds to the bile lists.
            if (match.isBile()) {
                list_GamesBile.add(match.getSelectItem().size());
                bileMaxSp.add(ForecastBonus.getJqMaxSp_Atlantis(match.getSelectItem(), match.getLetScore() + ""));
                bileMinSp.add(ForecastBonus.getJqMinxSp(match.getSelectItem(), match.getLetScore() + ""));
            } else {
                // A non-bile match with every play selected puts its minimum odds in bileMinSp
                // instead of minSp, while its count and maximum odds still go to the non-bile
                // lists.
                if (ForecastBonus.isPlaySelectAll_Atlantis(match.getSelectItem())) {
                    bileMinSp.add(ForecastBonus.getJqMinxSp(match.getSelectItem(), match.getLetScore() + ""));
                } else {
                    minSp.add(ForecastBonus.getJqMinxSp(match.getSelectItem(), match.getLetScore() + ""));
                }
                list_Games.add(match.getSelectItem().size());
                maxSp.add(ForecastBonus.getJqMaxSp_Atlantis(match.getSelectItem(), match.getLetScore() + ""));
            }
        }

    }

    /**
     * Rebuilds the offered parlay types from the match count, the cap and the bile count, then
     * keeps (fag 1) or resets (fag 0) the chosen types and refreshes the totals.
     */
    private void initPassType(int fag) {

        // Recounted from the match flags here, so bileCount agrees with them after every call.
        bileCount = 0;
        hasDgStop = getIntent().getSerializableExtra("bean") != null;

        for (int i = 0; i < mList.size(); i++) {
            Match match = mList.get(i);
            if (match.isBile()) {
                bileCount++;
            }
            // The match's selected play types as one string, searched below for each stop ID by
            // substring.
            String playType = PlayTypeUtils.getJcZqSelectType_Atlantis(match.getSelectItem());//所有可用玩法
            String dgstop = match.getDgStopPlayIds();
            // An empty or "[]" stop list skips the match, which has still been counted toward
            // bileCount above.
            if (TextUtils.isEmpty(dgstop) || "[]".equals(dgstop))
                continue;
            // The stop list has the form "[a,b]": brackets are stripped and the rest is split on
            // ",". hasDgStop becomes true once any stop ID occurs in the match's selected play
            // types.
            String[] stopArray = dgstop.replace("[", "").replace("]", "").split(",");//禁停玩法
            if (stopArray.length > 0) {
                for (String stop : stopArray) {
                    if (playType.contains(stop)) {//存在禁停玩法
                        hasDgStop = true;
                        break;
                    }
                }
            }
        }

        // In mode 0, when a cap is set and the games exceed it, the cap picks the hh_ways row
        // instead of GameNumber; a cap of 8 reads hh_ways[7].
        if (PlayFlag == 0) {
            if (Lottery_FootBall.play_maxCount != 0 && GameNumber > Lottery_FootBall.play_maxCount) {
                String[] ways = PlayWays.hh_ways[Lottery_FootBall.play_maxCount - 1];
                if (bileCount >= 1) {
                    // With biles the first bileCount entries are dropped: 2 biles and a 7-entry
                    // row leave 5 choices.
                    play_str = new String[ways.length - bileCount];
                    System.arraycopy(ways, bileCount, play_str, 0, ways.length - bileCount);
                } else {
                    //不存在百搭或系统最多支持串关或禁停玩法小于胆的个数,进行过滤
                    if (hasDgStop) {
                        // A stop hit without biles drops just the first entry.
                        play_str = new String[ways.length - 1];
                        System.arraycopy(ways, 1, play_str, 0, ways.length - 1);
                    } else
                        play_str = PlayWays.hh_ways[Lottery_FootBall.play_maxCount - 1];
                }

                // 混合2串1:单关
                // 混合3串1:单关、3串3
                // 混合6串1:单关，2串1，2串3，3串1，3串3.。。。。
                int hdDs = bileCount;
                // hdDs is at least 3, so rows ways[0] through ways[cap - hdDs] are joined; a cap
                // of 8 with no bile joins rows 0 to 5.
                if (hdDs <= 3)
                    hdDs = 3;
                //拼接的串关长度
                int len = 0;
                // The first pass only sizes play_str2; the second fills it in the same row order.
                for (int i = 0; i <= Lottery_FootBall.play_maxCount - hdDs; i++)
                    len += PlayWays.ways[i].length;

                if (bileCount > 0) {
                    // Any bile empties the extra group.
                    play_str2 = new String[0];
                } else {
                    play_str2 = new String[len];
                    int strIdx = 0;
                    for (int i = 0; i <= Lottery_FootBall.play_maxCount - hdDs; i++) {
                        for (int j = 0; j < PlayWays.ways[i].length; j++) {
                            play_str2[strIdx] = PlayWays.ways[i][j];
                            strIdx++;
                        }
                    }

                }

            } else {
                // GameNumber must be at least 1 here, as it indexes hh_ways directly.
                String[] ways = PlayWays.hh_ways[GameNumber - 1];
                if (bileCount >= 1) {
                    play_str = new String[ways.length - bileCount];
                    System.arraycopy(ways, bileCount, play_str, 0, ways.length - bileCount);

                } else {
                    //不存在百搭或系统最多支持串关或禁停玩法小于胆的个数,进行过滤
                    if (hasDgStop) {
                        play_str = new String[ways.length - 1];
                        System.arraycopy(ways, 1, play_str, 0, ways.length - 1);
                    } else
                        play_str = PlayWays.hh_ways[GameNumber - 1];
                }

                // With fewer than three games there is no extra group.
                if (GameNumber < 3) {
                    play_str2 = new String[0];

                } else {
                    // 混合3串1:单关、3串3
                    // 混合6串1:单关，2串1，2串3，3串1，3串3.。。。。
                    int hdDs = bileCount;
                    if (hdDs <= 3)
                        hdDs = 3;
                    //拼接的串关长度
                    int len = 0;
                    // Same joining bounded by GameNumber: 5 games and no bile join ways[0] to
                    // ways[2].
                    for (int i = 0; i <= GameNumber - hdDs; i++)
                        len += PlayWays.ways[i].length;

                    if (bileCount > 0) {
                        play_str2 = new String[0];
                    } else {
                        play_str2 = new String[len];
                        int strIdx = 0;
                        for (int i = 0; i <= GameNumber - hdDs; i++) {
                            for (int j = 0; j < PlayWays.ways[i].length; j++) {
                                play_str2[strIdx] = PlayWays.ways[i][j];
                                strIdx++;
                            }
                        }

                    }
                }

            }

        } else {// 单关
            // Any mode other than 0 offers only the first hh_ways row and no extra group.
            play_str = PlayWays.hh_ways[0];
            play_str2 = new String[0];
        }

        // Fresh all-false arrays sized to the new choices; the flags are synced from
        // play_checked_list before the popup opens.
        checkedItems = new boolean[play_str.length];
        checkedItems2 = new boolean[play_str2.length];

        if (fag == 0) {// 默认选择单关

            play_checked_list.clear();
            // The last entry of play_str is flagged and becomes the only chosen type, replacing
            // any earlier choice.
            checkedItems[play_str.length - 1] = true;
            play_checked_list.add(play_str[play_str.length - 1]);

        } else {
            // Walks backwards so remove(i) never shifts an entry not yet checked; a chosen type
            // found in neither new group is dropped.
            if (play_checked_list.size() > 0) {
                for (int i = play_checked_list.size() - 1; i >= 0; i--) {

                    String checked = play_checked_list.get(i);
                    boolean isCompare = false;
                    for (String s : play_str) {//常规过关
                        if (s.equals(checked)) {
                            isCompare = true;
                            break;
                        }
                    }

                    for (String s : play_str2) {
                        if (s.equals(checked)) {
                            isCompare = true;
                            break;
                        }
                    }

                    if (!isCompare) {
                        play_checked_list.remove(i);
                    }


                }

            }

        }
        // Several choices show the combined label and one shows its own name; none falls back to
        // the last entry of play_str or, if there is none, a red prompt and a toast.
        btnPlay.setTextColor(getResources().getColor(R.color.color_aa));
        // 如果选择的是组合串关,则不设置check的状态
        if (play_checked_list.size() > 1) {
            btnPlay.setText("组合玩法");

        } else if (play_checked_list.size() == 1) {
            btnPlay.setText(play_checked_list.get(0));

        } else {
            // play_str can be empty after bile trimming, for example a 3-entry row with 3 biles.
            if (play_str != null && play_str.length >= 1) {
                checkedItems[play_str.length - 1] = true;
                play_checked_list.add(play_str[play_str.length - 1]);
                btnPlay.setText(play_checked_list.get(0));

            } else {
                btnPlay.setTextColor(getResources().getColor(R.color.color_e26));
                btnPlay.setText(getString(R.string.plays1));
                setToast1();
            }
        }

        // Totals refresh at the end even when no type is chosen.
        initMoney(play_checked_list);// 选择某个玩法
    }

    /**
     * Prompt shared by every place that finds no parlay type chosen.
     */
    private void setToast1() {
        Toast.makeText(getApplicationContext(), "请至少选择一种串关方式！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies play_checked_list back into both flag arrays by name so the popup shows the current
     * choice.
     */
    private void InitSelectItem() {
        for (int i = 0; i < play_str.length; i++) {
            checkedItems[i] = play_checked_list.contains(play_str[i]);
        }

        for (int i = 0; i < play_str2.length; i++) {
            checkedItems2[i] = play_checked_list.contains(play_str2[i]);
        }

    }

    /**
     * Turns comma-separated play titles into category blocks of the form "code=indexes&", joined
     * in the order spf_str, letSpf_str, zjq_str, bqc_str, bf_str.
     */
    private String getMatchString(String mMatchStr) {
        // Buffers are cleared first since each call starts from fresh titles.
        spf_str.clear();
        bf_str.clear();
        bqc_str.clear();
        zjq_str.clear();
        letSpf_str.clear();
        String[] playWayList = mMatchStr.split(",");// 获取当前比赛场次中玩法id
        for (int i = 0; i < playWayList.length; i++) {
            GetPlayTypeString(playWayList[i]);
        }
        String strSpf;
        String strBf;
        String strBqc;
        String strZjq;
        String strLetSpf;
        // Indexes 0 and 2 in spf_str give "7206=0,2&": every index but the last is followed by
        // ",", the last by "&".
        if (spf_str.size() > 0) {
            strSpf = "7206=";
            for (int i = 0; i < spf_str.size(); i++) {
                if (i + 1 != spf_str.size()) {
                    strSpf += spf_str.get(i) + ",";
                } else {
                    strSpf += spf_str.get(i) + "&";
                }

            }
        } else {
            strSpf = "";
        }
        if (letSpf_str.size() > 0) {
            strLetSpf = "7201=";
            for (int i = 0; i < letSpf_str.size(); i++) {
                if (i + 1 != letSpf_str.size()) {
                    strLetSpf += letSpf_str.get(i) + ",";
                } else {
                    strLetSpf += letSpf_str.get(i) + "&";
                }

            }

        } else {
            strLetSpf = "";
        }
        if (bqc_str.size() > 0) {
            strBqc = "7204=";
            for (int i = 0; i < bqc_str.size(); i++) {
                if (i + 1 != bqc_str.size()) {
                    strBqc += bqc_str.get(i) + ",";
                } else {
                    strBqc += bqc_str.get(i) + "&";
                }

            }
        } else {
            strBqc = "";
        }
        if (zjq_str.size() > 0) {
            strZjq = "7203=";
            for (int i = 0; i < zjq_str.size(); i++) {
                if (i + 1 != zjq_str.size()) {
                    strZjq += zjq_str.get(i) + ",";
                } else {
                    strZjq += zjq_str.get(i) + "&";
                }

            }
        } else {
            strZjq = "";
        }
        if (bf_str.size() > 0) {
            strBf = "7202=";
            for (int i = 0; i < bf_str.size(); i++) {
                if (i + 1 != bf_str.size()) {
                    strBf += bf_str.get(i) + ",";
                } else {
                    strBf += bf_str.get(i) + "&";
                }

            }
        } else {
            strBf = "";
        }
        // With spf_str [0, 2] and bf_str [5] the join is "7206=0,2&7202=5&", returned as
        // "7206=0,2&7202=5"; an empty join is returned as is.
        String returnStr = strSpf + strLetSpf + strZjq + strBqc + strBf;
        if (returnStr.length() > 0) {
            Log.i("test", "getMatchString: " + returnStr.substring(0, returnStr.length() - 1));
            // 去掉末尾的"&"
            return returnStr.substring(0, returnStr.length() - 1);
        } else {
            return returnStr;
        }

    }

    /**
     * 分解单注内的玩法项
     *
     * @param playStr
     */
    private void GetPlayTypeString(String playStr) {
        // Matches a title against the LotStr arrays and adds its position, as text, to the
        // matching buffer; a title found in none adds nothing.
        if (LotStr.JCZQ_spf[0].equals(playStr)) {
            spf_str.add("0");
        } else if (LotStr.JCZQ_spf[1].equals(playStr)) {
            spf_str.add("1");
        } else if (LotStr.JCZQ_spf[2].equals(playStr)) {
            spf_str.add("2");
        } else if (LotStr.JCZQ_rqspf[0].equals(playStr)) {
            letSpf_str.add("0");
        } else if (LotStr.JCZQ_rqspf[1].equals(playStr)) {
            letSpf_str.add("1");
        } else if (LotStr.JCZQ_rqspf[2].equals(playStr)) {
            letSpf_str.add("2");
        } else if (LotStr.JCZQ_bqc[0].equals(playStr)) {
            bqc_str.add("0");
        } else if (LotStr.JCZQ_bqc[1].equals(playStr)) {
            bqc_str.add("1");
        } else if (LotStr.JCZQ_bqc[2].equals(playStr)) {
            bqc_str.add("2");
        } else if (LotStr.JCZQ_bqc[3].equals(playStr)) {
            bqc_str.add("3");
        } else if (LotStr.JCZQ_bqc[4].equals(playStr)) {
            bqc_str.add("4");
        } else if (LotStr.JCZQ_bqc[5].equals(playStr)) {
            bqc_str.add("5");
        } else if (LotStr.JCZQ_bqc[6].equals(playStr)) {
            bqc_str.add("6");
        } else if (LotStr.JCZQ_bqc[7].equals(playStr)) {
            bqc_str.add("7");
        } else if (LotStr.JCZQ_bqc[8].equals(playStr)) {
            bqc_str.add("8");
        } else if (LotStr.JCZQ_zjq[0].equals(playStr)) {
            zjq_str.add("0");
        } else if (LotStr.JCZQ_zjq[1].equals(playStr)) {
            zjq_str.add("1");
        } else if (LotStr.JCZQ_zjq[2].equals(playStr)) {
            zjq_str.add("2");
        } else if (LotStr.JCZQ_zjq[3].equals(playStr)) {
            zjq_str.add("3");
        } else if (LotStr.JCZQ_zjq[4].equals(playStr)) {
            zjq_str.add("4");
        } else if (LotStr.JCZQ_zjq[5].equals(playStr)) {
            zjq_str.add("5");
        } else if (LotStr.JCZQ_zjq[6].equals(playStr)) {
            zjq_str.add("6");
        } else if (LotStr.JCZQ_zjq[7].equals(playStr)) {
            zjq_str.add("7");
        } else {
            // Score titles are searched last by loop, and the first equal entry's position is
            // added.
            for (int i = 0; i < LotStr.JCZQ_bf.length; i++) {
                if (LotStr.JCZQ_bf[i].equals(playStr)) {
                    bf_str.add("" + i);
                    break;
                }
            }
        }
    }

    // 返回赔率
    private List<String> getMatchSp(List<Map<String, Object>> itemList) {

        // Collects each selection's "sp" value as text, in selection order.
        List<String> list_sp = new ArrayList<String>();
        for (int i = 0; i < itemList.size(); i++) {
            list_sp.add(itemList.get(i).get("sp").toString());
        }

        return list_sp;
    }

    /**
     * 列表适配器
     *
     */
    class ListAdapter extends BaseAdapter {
        /**
         * Holder of the row being bound, reassigned on every getView call.
         */
        ViewHolder1 holder;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the Match.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // *****************ListView中View的重用
                // 传入一个View时，系统会认为这是一个可重复使用的旧View，这样做的可以提高运行效率；
                // 传入null时，系统会调用Adapter-> getView来构建一个新View
                convertView = View.inflate(FootBallList.this, R.layout.jczq_listnumber_other_item, null);
                holder = new ViewHolder1();
                holder.txt_mainTeam = convertView.findViewById(R.id.item_mainTeam);
                holder.txt_guestTeam = convertView.findViewById(R.id.match_guestTeam);
                holder.txt_SelectItem = convertView.findViewById(R.id.match_txt_selectItem);
                holder.txt_del = convertView.findViewById(R.id.match_txt_Del);
                holder.txt_MainLoseBall = convertView.findViewById(R.id.match_vs);
                holder.txt_MatchNumber = convertView.findViewById(R.id.item_txt_matchNo);
                holder.txt_loseBall = convertView.findViewById(R.id.match_letScore);
                holder.txt_bile = convertView.findViewById(R.id.match_bile);
                holder.selectItemView = convertView.findViewById(R.id.match_selectView);
                convertView.setTag(holder);
                // ****************holder对象将其所有的数据都放入自身的成员变量中
            } else {
                // 当一个View被传入时，将其转为ViewHolder对象
                holder = (ViewHolder1) convertView.getTag();
            }

            // Ranks are wrapped in grey HTML only when present, the host rank before the host name
            // and the guest rank after the guest name.
            Match ball = mList.get(position);
            holder.txt_bile.setVisibility(View.VISIBLE);
            String guestRank = "";
            String hostRank = "";
            if (!TextUtils.isEmpty(ball.getGuestRank())) {
                guestRank = "<font color='#999999'>[" + ball.getGuestRank() + "]</font>";
            }
            if (!TextUtils.isEmpty(ball.getHostRank())) {
                hostRank = "<font color='#999999'>[" + ball.getHostRank() + "]</font>";
            }
            holder.txt_mainTeam.setText(Html.fromHtml(hostRank + ball.getHostName()));
            holder.txt_guestTeam.setText(Html.fromHtml(ball.getGuestName() + guestRank));
            // 比赛场次
            String matchDay = TimeUtils.getWeekOfDate2_Atlantis(ball.getIssueName());
            String matchNum = matchDay + ball.getMatchNumber();
            holder.txt_MatchNumber.setText(matchNum);

            try {
                String showString = ball.getSelectShow();// 显示玩法项
                String[] plays = showString.split(",");// 玩法标题 数组
                // The odds list's toString is stripped of brackets and split on commas, giving one
                // odds text per selection, matched to plays by index; a shorter odds array throws
                // and is caught below, leaving the row partly built.
                String[] sps = getMatchSp(ball.getSelectItem()).toString().replaceAll("\\[", "").replaceAll("\\]", "")
                        .split(",");// 对应玩法的赔率数组
                // Old child views are removed first, since a reused row still holds the previous
                // match's items.
                holder.selectItemView.removeAllViews();
                for (int i = 0; i < plays.length; i++) {
                    View view = View.inflate(FootBallList.this, R.layout.item_match_view1, null);
                    TextView textPlay = view.findViewById(R.id.text_plays);
                    TextView spPlay = view.findViewById(R.id.text_plays_sp);
                    textPlay.setText(plays[i]);
                    spPlay.setText(sps[i]);
                    holder.selectItemView.addView(view);
                }

                holder.txt_SelectItem.setText(Html.fromHtml(""));
                // Cleared first, so a reused row keeps no other match's handicap when this one
                // shows none.
                holder.txt_loseBall.setText("");
                // Only a selection text containing "让" shows the handicap; the int cast truncates
                // toward zero, so "-1.5" shows "(-1.5)" in red, 1.5 shows "(+1)" in green, and
                // -0.5 shows nothing.
                if (ball.getSelectShow().contains("让")) {
                    double lScore = Double.parseDouble(ball.getLetScore());
                    int bigLScore = (int) lScore;// 缩小比较范围，减少比较项
                    if (bigLScore != 0) {
                        if (bigLScore < 0) {
                            String letBall = "(" + ball.getLetScore() + ")";
                            holder.txt_loseBall.setText(letBall);
                            holder.txt_loseBall.setTextColor(Color.rgb(255, 0, 0));
                        } else {
                            String letBall = "(+" + bigLScore + ")";
                            holder.txt_loseBall.setText(letBall);
                            holder.txt_loseBall.setTextColor(Color.rgb(13, 179, 17));
                        }

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.txt_MainLoseBall.setText("VS");
            // Selected state follows the match flag on every bind, so recycled rows never keep
            // another match's state.
            if (ball.isBile()) {
                holder.txt_bile.setSelected(true);
            } else {
                holder.txt_bile.setSelected(false);
            }

            // mCount is min(mList size, play_maxCount), where a play_maxCount of 0 counts as no cap.
            int mCount = 0;
            if (Lottery_FootBall.play_maxCount != 0 && mList.size() > Lottery_FootBall.play_maxCount) {
                mCount = Lottery_FootBall.play_maxCount;
            } else {
                mCount = mList.size();
            }
            // ---------处理支持的串关少于比赛场次，使有些比赛必选成为可能
            if (bileCount + 1 >= mCount) {
                if (ball.isBile()) {
                    holder.txt_bile.setEnabled(true);
                } else {
                    holder.txt_bile.setEnabled(false);
                }

            } else {
                holder.txt_bile.setEnabled(true);
            }
            // Any mode-1 row hides and disables the toggle whatever was decided above.
            if (PlayFlag == 1) {// 单关
                holder.txt_bile.setVisibility(View.GONE);
                holder.txt_bile.setEnabled(false);
            }
            // The tag lets the click handler find this row's toggle by position.
            holder.txt_bile.setTag("Bile" + position);
            holder.txt_bile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    // 根据tag找到点击的View对象
                    TextView txtView = clickedView.findViewWithTag("Bile" + position);
                    // setBile flips the flag and returns its new value, and the counter follows
                    // it; then the odds lists, the offered types (keeping choices that still
                    // exist) and all rows refresh so enabled states update.
                    if (setBile(mList, position)) {
                        txtView.setSelected(true);
                        bileCount++;
                    } else {
                        bileCount--;
                        txtView.setSelected(false);
                    }
                    InitListGame();
                    initPassType(1);
                    notifyDataSetChanged();// 刷新一个可视区域内数据，可能不是所有数据

                }
            });

            holder.txt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // && binds tighter than ||, so deletion goes ahead with no stop and more than
                    // one game, or in mode 0 with more than two; a stop hit with 2 games in mode 0
                    // is refused with the two-match toast.
                    if (!hasDgStop && GameNumber > 1 ||
                            PlayFlag == 0 && GameNumber > 2) {// 混合过关有2场
                        if (mList.get(position).isBile())
                            bileCount--;
                        mList.remove(position);
                        GameNumber--;
                        // With one match left its bile flag is cleared; with two, both are cleared
                        // only if both were bile.
                        if (GameNumber == 1) {
                            mList.get(0).setIsBile(false);
                        } else if (GameNumber == 2) {
                            if (mList.get(0).isBile() && mList.get(1).isBile()) {
                                mList.get(0).setIsBile(false);
                                mList.get(1).setIsBile(false);
                            }
                        }
                        // A new adapter, then fag 1 keeps whichever chosen types still exist for
                        // the smaller count.
                        initListView(0);
                        initPassType(1);
                    } else if (GameNumber == 1) {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder1 {
            TextView txt_mainTeam;
            TextView txt_guestTeam;
            TextView txt_SelectItem;
            TextView txt_MatchNumber;
            TextView txt_MainLoseBall;
            TextView txt_loseBall;
            TextView txt_bile;
            TextView txt_del;
            WrapView selectItemView;
        }
    }

    // 点击事件监听
    class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each branch first closes the other popup, so at most one shows at a time; confirm
            // closes both.
            int id = v.getId();
            if (id == R.id.list_txt_Confirm) {// 确认选号

                // Confirm needs at least one match and one chosen type, then copies the slip
                // summary.
                if (mList.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (play_checked_list.size() == 0) {
                    setToast1();
                    return;
                }

                closePop(1);
                closePop(0);
                copy_scheme_info();
            } else if (id == R.id.text_spn_playWay) {// 过关方式 多选按钮

                closePop(1);//关闭手动设置倍数
                // A second tap while the popup shows closes it instead of reopening it.
                if (popPassType != null && popPassType.isShowing()) {
                    popPassType.dismiss();
                    return;
                }
                InitSelectItem();
                Point screenZb = ScreenUtils.getZB_Atlantis(FootBallList.this);
                // The popup receives the same flag arrays; its selection callback runs
                // playsChoice, which rebuilds the chosen list from them.
                popPassType = MuiltPopup.setMatchPassType(FootBallList.this, screenZb.y, screenZb.y - layout_bottom.getTop(),
                        layout_bottom, play_str, checkedItems, play_str2, checkedItems2,
                        new MuiltPopup.ItemClick() {
                            @Override
                            public void setSelection(String playsList) {
                                playsChoice();// 获得已选的数据对象
                            }
                        });

            } else if (id == R.id.list_txt_haibao) {// 海报
                closePop(1);//关闭手动设置倍数
                closePop(0);
                Bundle bundle = new Bundle();
                final JctjBean tj = new JctjBean();
                // Money is parsed back from the cost label written by initMoney.
                tj.money = Integer.parseInt(txt_money.getText().toString());
                tj.maxBonus = maxMoney;
                tj.minBonus = minMoney;
                tj.gg = btnPlay.getText().toString().trim();
                tj.zs = tmp;
                tj.bs = multiple;

                ArrayList<JctjBean.MatchesDTO> list = new ArrayList<>();
                for (Match match : mList) {
                    JctjBean.MatchesDTO m = new JctjBean.MatchesDTO();
                    m.guest = match.GuestName;
                    m.host = match.HostName;
                    m.date = TimeUtils.getWeekOfDate2_Atlantis(match.getIssueName()) + match.getMatchNumber();
                    m.scoreShow = false;
                    m.score = 1;
                    m.bets = new ArrayList<>();
                    // Each selection is listed as its "title" and "sp" values joined by a space.
                    for (Map<String, Object> one : match.getSelectItem()) {
                        m.bets.add(one.get("title") + " " + one.get("sp"));
                    }
                    list.add(m);
                }
                tj.matches = list;
                // The bean is serialized to JSON under "xh-jctj" inside the bundle handed to the
                // routed page, whose address starts with the configured native host.
                bundle.putString("xh-jctj", JSON.toJSONString(tj));
                ARouter.getInstance()
                        .build("/main/H5NoTitleHtml")
                        .withBundle("localStorage_key", bundle)
                        .withString("url_key",
                                String.valueOf((Object) Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST)) + "eshop/posters/view?tid=39")
                        .navigation();

                MobclickAgent.onEvent(FootBallList.this, "btn_haibao");
            } else if (id == R.id.text_scheme_multiple) {// 设置倍数
                closePop(0);//关闭过关方式选择
                if (popMultiple != null && popMultiple.isShowing()) {
                    popMultiple.dismiss();
                    return;
                }
                Point screenZb = ScreenUtils.getZB_Atlantis(FootBallList.this);
                // The popup's callback stores the new multiple and recomputes the totals with the
                // current chosen types.
                popMultiple = MuiltPopup.setMultipleWindow(FootBallList.this, layout_bottom, screenZb.y, screenZb.y - layout_bottom.getTop(),
                        text_scheme_multiple, multipleValue -> {
                            setMatchMultiple(multipleValue);
                            initMoney(play_checked_list);
                        });
            } else if (id == R.id.list_text_opz) {
                if (play_checked_list.size() == 0) {
                    return;
                }
                // Any entry returned by getMixCombination_passMore blocks optimizing.
                List<PassType> list1 = ParlayCalculate.getMixCombination_passMore(play_checked_list);
                // 多串过关暂不支持优化
                if (list1.size() > 0) {
                    ToastyUtil.normalShortToast(FootBallList.this, "不支持多串优化!");
                    return;
                }
                // Only 2 to 999 bets open OptimizeActivity with cost, bet count and chosen types;
                // 1 bet gets its own toast, and every other count, 0 included, gets the limit
                // toast.
                if (tmp > 1 && tmp < 1000) {
                    Intent intent = new Intent(FootBallList.this, OptimizeActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("money", Integer.parseInt(txt_money.getText().toString()));
                    bundle1.putInt("number", tmp);
                    bundle1.putStringArrayList("plays", (ArrayList<String>) play_checked_list);
                    bundle1.putInt("Lottery", 72);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                } else if (tmp == 1) {
                    Toast.makeText(FootBallList.this, "单注无需优化", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FootBallList.this, "注数不能超过1000", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * 设置百搭
     */
    private boolean setBile(List<Match> ballList, int position) {
        // Toggles the match's bile flag and returns the new value.
        if (!ballList.get(position).isBile()) {
            ballList.get(position).setIsBile(true);
            return true;

        } else {
            ballList.get(position).setIsBile(false);
            return false;
        }
    }

    // 返回键：先关闭弹窗，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the pass-type popup, else the multiple popup, else the page,
        // and is consumed in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (popPassType != null && popPassType.isShowing()) {
                closePop(0);
            } else if (popMultiple != null && popMultiple.isShowing()) {
                closePop(1);
            } else {
                finish();

            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closePop(int type) {
        // 0 closes the pass-type popup, 1 the multiple popup; other values do nothing.
        switch (type) {
            case 0:
                if (popPassType != null && popPassType.isShowing()) {
                    popPassType.dismiss();
                }
                break;
            case 1:
                if (popMultiple != null && popMultiple.isShowing()) {
                    popMultiple.dismiss();
                }
                break;
        }
    }

    private void copy_scheme_info() {
        // One line per match: the TimeUtils label with the match number, three spaces, then its
        // selection text and a newline.
        String list = "";
        for (int i = 0; i < mList.size(); i++) {
            Match ball = mList.get(i);
            String week = TimeUtils.getWeekOfDate2_Atlantis(ball.getIssueName());
            String matchNo = week + ball.getMatchNumber();
            list += matchNo + "   ";
            String playName = ball.getSelectShow();
            String[] playNames = playName.split(",");// 玩法标题 数组
            // 只显示玩法的名称 以"," 分割
            list += ball.getSelectShow() + "\n";
        }
        // Each classifier tests the whole summary rather than one line, so a label on any match
        // counts.
        Boolean wantNo1 = getZongQuanChang(list);//总全场
        Boolean wantNo8 = getRangQiu(list);//让球
        Boolean wantNo15 = getBiFen(list);//比分
        Boolean wantNo24 = getBanQuanChang(list);//半全场
        Boolean wantNo19 = getShengFu(list);//胜负R
        int no24single = getBanQuanChangExtra(list);//2:混合 ;1:单关 ;0:多关
        int no15single = getBiFenExtra(list);//2:混合 ;1:单关 ;0:多关
        int no8single = getRangQiuExtra(list);//2:混合;1:单关; 0多关
        // A mix of categories or any Extra result of 2 gives the mixed title; otherwise total
        // goals wins, then single handicap, score and half/full, then the default, and the lines
        // follow the title.
        String title = ((wantNo1 && wantNo8) || (wantNo1 && wantNo15) || (wantNo1 && wantNo24) || (wantNo1 && wantNo19) || (wantNo8 && wantNo15) || (wantNo8 && wantNo24)
                || no8single == 2 || (wantNo15 && wantNo24) || (no24single == 2) || no15single == 2 ? "竞彩足球混合玩法\n" : (
                wantNo1 ? "竞彩足球总全场玩法\n" : no8single == 1 ? "竞彩足球让球玩法\n" : no15single == 1 ? "竞彩足球比分玩法\n" : no24single == 1 ? "竞彩足球半全场玩法\n" : "竞彩足球胜平负玩法\n")
        ) + list;
        String str = title + btnPlay.getText().toString();//复制信息
        // Title, lines and the button label go to the clipboard as one plain-text clip.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("copy", str));
        ToastyUtil.normalShortToast(this, "复制成功!");
    }

    /**
     * Rebuilds the chosen list from both flag arrays, play_str first, then updates the label and
     * totals; with none chosen the label turns red and the totals still recompute.
     */
    private void playsChoice() {
        play_checked_list.clear();

        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) {
                play_checked_list.add(play_str[i]);
            }
        }
        for (int i = 0; i < checkedItems2.length; i++) {
            if (checkedItems2[i]) {
                play_checked_list.add(play_str2[i]);
            }
        }
        btnPlay.setTextColor(getResources().getColor(R.color.color_aa));
        if (play_checked_list.size() > 1) {
            btnPlay.setText("组合玩法");
        } else if (play_checked_list.size() == 1) {
            btnPlay.setText(play_checked_list.get(0));
        } else {
            btnPlay.setText(getString(R.string.plays1));
            btnPlay.setTextColor(getResources().getColor(R.color.color_e26));
        }
        initMoney(play_checked_list);
    }

    /**
     * Splits on ":" or the three other-score labels; more than one piece means one occurred, and
     * as the text ends with a newline, no match falls in the trailing part that split drops.
     */
    public Boolean getBiFen(String s) {
        String[] numStr = s.split(":|胜其他|负其他|平其他");
        return numStr.length > 1;
    }

    /**
     * Returns 0 when no separator occurs and 2 when any piece still holds 胜, 平 or 负; otherwise
     * there are at least two pieces, so len exceeds 1 and the result is 1.
     */
    public int getBiFenExtra(String s) {
        //返回2:混合 ;1:单关 ;0:多关
        String[] list = s.split(":|胜其他|负其他|平其他");
        int len = 0;
        if (list.length == 1) {
            return 0;
        }
        // "A   1:0\n" splits into "A   1" and "0\n", neither holding those characters, so the
        // result is 1.
        for (String a : list) {
            //包含胜、平、负的任意一种 那么显示混合
            if (a.contains("胜") || a.contains("平") || a.contains("负")) {
                return 2;
            }
            len++;
        }
        if (len > 1) {
            return 1;
        }
        return 0;
    }

    /**
     * True when any of the nine half/full pairs appears in the summary.
     */
    public Boolean getBanQuanChang(String s) {
        String[] numStr = s.split("胜胜|胜平|平胜|胜负|平平|负负|负平|负胜|平负");
        return numStr.length > 1;
    }

    /**
     * Same rule over the half/full pairs: "A   胜平\nB   让胜\n" leaves a piece holding "让胜", whose 胜
     * gives 2.
     */
    public int getBanQuanChangExtra(String s) {
        //返回2:混合 ;1:单关 ;0:多关
        String[] list = s.split("胜胜|胜平|平胜|胜负|平平|负负|负平|负胜|平负");
        int len = 0;
        if (list.length == 1) {
            return 0;
        }
        for (String a : list) {
            //包含胜、平、负的任意一种 那么显示混合
            if (a.contains("胜") || a.contains("平") || a.contains("负")) {
                return 2;
            }
            len++;
        }
        if (len > 1) {
            return 1;
        }
        return 0;
    }

    /**
     * True when "球" appears anywhere in the summary.
     */
    public Boolean getZongQuanChang(String s) {
        String[] numStr = s.split("球");
        return numStr.length > 1;
    }

    /**
     * True when any of the three handicap labels appears in the summary.
     */
    public Boolean getRangQiu(String s) {
        String[] numStr = s.split("让胜|让平|让负");
        return numStr.length > 1;
    }

    /**
     * Same rule as getBiFenExtra over the handicap labels: "A   让胜,平\n" leaves ",平\n", giving 2.
     */
    public int getRangQiuExtra(String s) {
        //返回2:混合 ;1:单关 ;0:多关
        String[] list = s.split("让胜|让平|让负");
        int len = 0;
        if (list.length == 1) {
            return 0;
        }
        for (String a : list) {
            //包含胜、平、负的任意一种 那么显示混合
            if (a.contains("胜") || a.contains("平") || a.contains("负")) {
                return 2;
            }
            len++;
        }
        if (len > 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Splits on each single 胜, 平 or 负, so it is also true whenever handicap or half/full labels
     * appear.
     */
    public Boolean getShengFu(String s) {
        String[] numStr = s.split("胜|平|负");
        return numStr.length > 1;
    }
}
