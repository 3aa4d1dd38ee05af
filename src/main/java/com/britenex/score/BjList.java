/*
 * Builds and reviews a parlay bet from already picked matches, then copies a text summary of it to
 * the clipboard. The rows come from an intent extra or from the shared Lottery_Bj.matchParents
 * tree and are held in matchList as string-keyed maps. playWay decides both the row shape and
 * which adapter shows it: outcome flags with SpfItemAdapter when it is 0, pre-joined selections
 * with OtherItemAdapter otherwise. After every change, refreshAdapter runs recalcCounts to refill
 * the per-match count and odds lists, and only then does rebuildPlayOptions call updateTotals.
 * That order matters because ParlayCalculate reads those lists to price the chosen pass types.
 */
package com.britenex.score;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.score.bean.Match;
import com.britenex.score.bean.MatchParent;
import com.britenex.score.dialog.MuiltPopup;
import com.britenex.score.utils.MatchUtils;
import com.britenex.score.utils.ParlayCalculate;
import com.britenex.score.view.WrapView;
import com.example.common.LogUtils;
import com.example.common.base.BaseActivity;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bei single match play ticket builder.
 */
public class BjList extends BaseActivity {

                //  layout widgets

    private TextView investNumText;
    /**
     * Total money text, written by updateTotals as ticket count times 2 times the current
     * multiple.
     */
    private TextView moneyText;
    /**
     * Confirm button; its click builds the summary text and copies it.
     */
    private TextView confirmText;
    /**
     * Shows the single chosen pass type, or a fixed combined label when more than one is chosen;
     * tapping it opens the pass-type popup.
     */
    private TextView playWayText;
    /**
     * Receives the expected bonus range even though its enclosing layout is hidden in initViews.
     */
    private TextView bonusText;
    /**
     * Tapping this opens the multiple popup, which is also handed this view.
     */
    private TextView multipleText;
    /**
     * Used as the popup anchor; its top edge sets the height offset passed to both popups.
     */
    private LinearLayout bottomLayout;

                //  data lists

    private List<Map<String, Object>> matchList = new ArrayList<>();

                //  table adapter

    SpfItemAdapter spfAdapter = null;
    /**
     * Only one of the two adapters is created per refresh, chosen by playWay; the other keeps
     * whatever it held before.
     */
    OtherItemAdapter otherAdapter = null;

                //  intent args

    private int issueId;
    /**
     * Read from the intent; it is used in the title, in both summary texts, and to choose between
     * them on confirm.
     */
    private String playName;
    /**
     * 0 means rows carry winFlag/tieFlag/loseFlag and win/tie/lose odds; any other value means
     * rows carry ItemCount, SelectShow and SelectSp. playWay 2 also changes index mapping in
     * joinIndexes.
     */
    private int playWay = 0;
    /**
     * Kept in step with matchList by the delete and deselect paths, which decrement it when they
     * remove a row.
     */
    private int gamesNumber = 0;            //  number of selected matches
    /**
     * Caps both the row of PlayWays.BJDC_Ways that is used and the number of matches that can be
     * marked dan.
     */
    private int maxNumber = 0;              //  maximum number of matches

                //  play way popup

    private PopupWindow playWayWindow;
    boolean ready = true;
    int pendingCount = 0;

    /**
     * Loaded from resources in onCreate.
     */
    private String[] playWayNames;          //  play way labels
    /**
     * Pass types offered in the popup, rebuilt by rebuildPlayOptions from one row of
     * PlayWays.BJDC_Ways minus the leading dan-dependent entries.
     */
    private String[] playOptions;
    /**
     * Same length and order as playOptions; index i is true when playOptions[i] is chosen.
     */
    private boolean[] selectionFlags;

    /**
     * Names of the chosen pass types; passed to ParlayCalculate and written into both summary
     * texts.
     */
    private List<String> selectedPlayNames = new ArrayList<>();

    /**
     * Reset to empty arrays each time options are rebuilt, and passed to the pass-type popup
     * together with pickedFlags.
     */
    private String[] pickedOptions;
    private boolean[] pickedFlags;

                //  dan / odds bookkeeping

    private int danSelectedCount = 0;
    /**
     * Four parallel odds lists filled by recalcCounts: max and min odds of each match, split by
     * whether the match is marked dan.
     */
    private List<Double> danMaxOdds = new ArrayList<>();
    private List<Double> normalMaxOdds = new ArrayList<>();
    private List<Double> danMinOdds = new ArrayList<>();
    private List<Double> normalMinOdds = new ArrayList<>();

    /**
     * Built lazily on the first tap of multipleText; a second tap while it is showing closes it.
     */
    private PopupWindow multipleWindow;
    /**
     * Bet multiple, 1 by default; it scales the money total and both ends of the bonus range.
     */
    private int multiple = 1;

    /**
     * Two fixed decimals with no forced integer digit, so 12.5 shows as "12.50" and 0.5 as ".50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("#.00");

    /**
     * Chosen-option counts per non-dan match (normalCounts) and per dan match (danCounts), in
     * matchList order.
     */
    private ArrayList<Integer> normalCounts = new ArrayList<>();
    private ArrayList<Integer> danCounts = new ArrayList<>();

    /**
     * Computes ticket counts and the min and max bonus bounds from the lists above.
     */
    private ParlayCalculate calculator = new ParlayCalculate();

    /**
     * Scratch map reused by both loaders and replaced for each match they add; after loading it
     * refers to the last row added.
     */
    public Map<String, Object> currentMatch = null;
    private boolean dirty = false;
    private String pendingText = "";

                //  lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjdc_listnumber_hhtz);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        playWayNames = getResources().getStringArray(R.array.arr_bj_plays);
        // initViews must run before refreshFromIntent, because refreshAdapter uses listView and
        // rebuildPlayOptions writes to playWayText.
        initViews();
        bindListeners();
        refreshFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent stores the new intent so refreshFromIntent, which reads getIntent(), rebuilds
        // the screen from it rather than from the first one.
        setIntent(intent);
        refreshFromIntent();
    }

                //  view wiring

    private void initViews() {

        multipleText = findViewById(R.id.text_scheme_multiple);
        bottomLayout = findViewById(R.id.match_layout_bottom);
        ListView listV = findViewById(R.id.listNumber_list);
        // The field is declared further down the class; it must be set before the first
        // refreshAdapter call.
        listView = listV;
        playWayText = findViewById(R.id.text_spn_playWay);
        investNumText = findViewById(R.id.list_number_Txt_InvestNum);
        moneyText = findViewById(R.id.Txt_CountMoney);
        confirmText = findViewById(R.id.list_txt_Confirm);
        bonusText = findViewById(R.id.text_expectBonus);

        // Temporary title; refreshFromIntent replaces it with one built from playName.
        setTitleInfo("\u5317\u5355\u73a9\u6cd5");

        TextView spExplain = findViewById(R.id.text_sp_explain);
        // Html.fromHtml turns the font tag into red styled text for the fixed notice.
        spExplain.setText(Html.fromHtml("<font color='red'>SP\u503c\u4ec5\u4f9b\u53c2\u8003\uff0c\u6700\u7ec8\u4ee5\u5f00\u5956SP\u503c\u4e3a\u51c6</font>"));

        LinearLayout expectLayout = findViewById(R.id.layout_expectBonus);
        // The expected-bonus row stays hidden, yet updateTotals still fills bonusText inside it.
        expectLayout.setVisibility(LinearLayout.GONE);
    }

    private ListView listView;

    private void bindListeners() {

        // Each of the three views gets its own listener instance, and the shared class tells them
        // apart by view id.
        confirmText.setOnClickListener(new ButtonClickListener());
        playWayText.setOnClickListener(new ButtonClickListener());
        multipleText.setOnClickListener(new ButtonClickListener());
    }

                //  intent bootstrap

    private void refreshFromIntent() {

        Intent intent = getIntent();
        // When the intent has no extras, every field keeps its earlier value and the list is only
        // redrawn.
        if (intent.getExtras() != null) {

            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 for a missing key, so an intent without "playWay" falls into
            // the outcome-flag path.
            playWay = bundle.getInt("playWay");
            if (playWay == 0) {

                // A "bean" extra replaces matchList as given; only without it are rows rebuilt
                // from the shared match tree.
                if (intent.getSerializableExtra("bean") != null) {
                    matchList = (List<Map<String, Object>>) intent.getSerializableExtra("bean");
                } else {
                    loadFlaggedMatches();
                }
            } else {

                if (intent.getSerializableExtra("bean") != null) {
                    matchList = (List<Map<String, Object>>) intent.getSerializableExtra("bean");
                } else {
                    loadItemMatches();
                }
            }

            playName = bundle.getString("playName");
            // Stored in the bundle as a string; a missing value gives 0, and a non-numeric one
            // makes parseInt throw.
            gamesNumber = Integer.parseInt(bundle.getString("GamesNumber", "0"));
            maxNumber = bundle.getInt("maxNumber");
            issueId = bundle.getInt("IssueID");
        }

        // Builds a fresh adapter and refills the count lists first, then selects the last pass
        // type (mode 0) and computes totals from those lists.
        refreshAdapter(0);
        rebuildPlayOptions(0);

        // String concatenation turns a null playName into the text "null".
        setTitleInfo("\u5317\u5355" + playName);
    }

    /**
     * Reads the JSON array under key "4501" and returns its elements as strings. For example,
     * {"4501":[1.85,3.2,4.1]} gives ["1.85","3.2","4.1"]. Any parse error is printed, and the
     * result is null unless the array had already been created.
     */
    private String[] parseBetSps(String jsonText) {
        String[] result = null;

        try {

            JSONObject jsonObject = new JSONObject(jsonText);
            JSONArray jsonArray = jsonObject.getJSONArray("4501");
            result = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                result[i] = jsonArray.get(i).toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Rebuilds matchList from every child of every entry in Lottery_Bj.matchParents that has at
     * least one of win, tie or lose selected. Each row gets the keys that SpfItemAdapter,
     * recalcCounts and buildHandicapText read.
     */
    private void loadFlaggedMatches() {

        matchList.clear();

        Iterator iterator = (Iterator)Lottery_Bj.matchParents.iterator();
        while (iterator.hasNext()) {

            MatchParent matchParent = (MatchParent)iterator.next();

            List itemList = matchParent.getChildItems();
            for (Iterator matchIter = itemList.iterator(); matchIter.hasNext();) {

                Match match = (Match)matchIter.next();
                if (match.isWinSelected() || match.isTieSelected() || match.isLoseSelected()) {

                    currentMatch = new HashMap();
                    // Elements 0, 1 and 2 are used as win, tie and lose odds, so the array needs
                    // at least three entries.
                    String[] betSps = parseBetSps(match.getBetSps());

                    currentMatch.put("MatchID", match.getId());
                    currentMatch.put("MainTeam", match.getHostName());
                    currentMatch.put("MainLoseBall", match.getLetScore());
                    currentMatch.put("GuestTeam", match.getGuestName());
                    currentMatch.put("StopSellTime", match.getStopSellTime());
                    currentMatch.put("MatchNumber", match.getMatchNumber());

                    currentMatch.put("winFlag", match.isWinSelected());
                    currentMatch.put("tieFlag", match.isTieSelected());
                    currentMatch.put("loseFlag", match.isLoseSelected());
                    currentMatch.put("win", betSps[0]);
                    currentMatch.put("tie", betSps[1]);
                    currentMatch.put("lose", betSps[2]);

                    // Only selected outcomes count. With win and lose selected and odds 1.85,
                    // 3.20, 4.10, max is 4.10 and min is 1.85.
                    currentMatch.put("max", calcMax(match.isWinSelected(), match.isTieSelected(), match.isLoseSelected(),
                            Double.parseDouble(betSps[0]), Double.parseDouble(betSps[1]), Double.parseDouble(betSps[2])));
                    currentMatch.put("min", calcMinPositive(match.isWinSelected(), match.isTieSelected(), match.isLoseSelected(),
                            Double.parseDouble(betSps[0]), Double.parseDouble(betSps[1]), Double.parseDouble(betSps[2])));

                    // recalcCounts uses this flag to sort the match into the dan lists or the
                    // normal lists.
                    currentMatch.put("Dt", match.isBile());
                    currentMatch.put("BdMatchDay", match.getBdMatchDay());

                    matchList.add(currentMatch);
                }
            }
        }
    }

    /**
     * Rebuilds matchList from every child with a non-empty selection list, storing the selection
     * count, the display text, the joined indexes and the joined odds. Max and min odds come from
     * MatchUtils.
     */
    private void loadItemMatches() {

        matchList.clear();
        Iterator<MatchParent> parentIter = Lottery_Bj.matchParents.iterator();
        while (parentIter.hasNext()) {

            List<Match> matches = parentIter.next().getChildItems();
            for (Iterator<Match> matchIter = matches.iterator(); matchIter.hasNext();) {
                Match match = matchIter.next();
                if (match.getSelectItem().size() > 0) {
                    currentMatch = new HashMap();
                    currentMatch.put("MatchID", match.getId());
                    currentMatch.put("MainTeam", match.getHostName());
                    currentMatch.put("MainLoseBall", match.getLetScore());
                    currentMatch.put("GuestTeam", match.getGuestName());
                    currentMatch.put("StopSellTime", match.getStopSellTime());
                    currentMatch.put("MatchNumber", match.getMatchNumber());
                    currentMatch.put("ItemCount", match.getSelectItem().size());
                    currentMatch.put("SelectShow", match.getSelectShow());
                    // joinIndexes reads the playWay field, so playWay must already be set, as
                    // refreshFromIntent does before calling this.
                    currentMatch.put("SelectValue", joinIndexes(match.getSelectItem()));
                    currentMatch.put("SelectSp", joinSps(match.getSelectItem()));
                    currentMatch.put("BdMatchDay", match.getBdMatchDay());
                    currentMatch.put("max", MatchUtils.getMaxSP(match.getSelectItem()));
                    currentMatch.put("min", MatchUtils.getMinSP(match.getSelectItem()));
                    currentMatch.put("Dt", match.isBile());
                    matchList.add(currentMatch);
                }
            }
        }
    }

    /**
     * Joins each item's "sp" value with commas and cuts the trailing comma, so [1.5, 2.0] becomes
     * "1.5,2.0". It needs at least one item, which the size check in loadItemMatches guarantees.
     */
    private String joinSps(List<Map<String, Object>> selectItems) {

        String result = "";
        for (int i = 0; i < selectItems.size(); i++) {
            result += selectItems.get(i).get("sp").toString() + ",";
        }
        result = result.substring(0, result.length() - 1);

        return result;
    }

    /**
     * Turns each item's "index" into a code. For playWay 2, 0 becomes 13, 13 becomes 18, 18
     * becomes 31 and any other value is kept. For every other playWay, one is added. Indexes 0 and
     * 2 give "1,3" with playWay 1; indexes 0, 5 and 13 give "13,5,18" with playWay 2.
     */
    private String joinIndexes(List<Map<String, Object>> selectItems) {

        StringBuilder builder = new StringBuilder();
        for (Map<String, Object> item : selectItems) {
            int index = Integer.parseInt(item.get("index").toString());

            // The else-if chain maps each value at most once, so a 0 ends at 13 and does not go on
            // to 18.
            if (playWay == 2) {
                if (index == 0) {
                    index = 13;
                } else if (index == 13) {
                    index = 18;
                } else if (index == 18) {
                    index = 31;
                }
            } else {
                index ++;
            }

            builder.append(index);
            builder.append(",");
        }
        String result = builder.toString();

        // Removes the trailing comma; like joinSps, this expects at least one item.
        result = result.substring(0, result.length() - 1);
        return result;
    }

    public void refreshAdapter(int functionId) {
        // 0 creates a new adapter, anything else refreshes the current one
        if (functionId == 0) {
            if (playWay == 0) {

                spfAdapter = new SpfItemAdapter();

                listView.setAdapter(spfAdapter);
            } else {

                otherAdapter = new OtherItemAdapter();

                listView.setAdapter(otherAdapter);
            }

        } else {

            // With playWay 0 but no spfAdapter yet, control drops to the other branch and
            // refreshes otherAdapter if it exists.
            if (playWay == 0 && spfAdapter != null) {
                spfAdapter.notifyDataSetChanged();
            } else if (otherAdapter != null) {
                otherAdapter.notifyDataSetChanged();
            }

        }

        listView.setDivider(null);

        // Runs on both paths, so the count and odds lists always match matchList before any caller
        // recomputes totals.
        recalcCounts();
    }

    /**
     * Refills the six count and odds lists from matchList in list order. For playWay 0, a match's
     * count is its number of true flags (win and lose selected gives 2); otherwise it is
     * ItemCount. Dan matches go to the dan lists and the rest to the normal lists.
     */
    private void recalcCounts() {

        try {

            normalCounts.clear();
            danCounts.clear();
            danMaxOdds.clear();
            normalMaxOdds.clear();
            danMinOdds.clear();
            normalMinOdds.clear();

            if (playWay == 0) {
                for (int i = 0; i < matchList.size(); i++) {
                    int count = 0;

                    if ((boolean)(matchList.get(i).get("winFlag")) == true) {
                        count++;
                    }
                    if ((boolean)(matchList.get(i).get("tieFlag")) == true) {
                        count++;
                    }
                    if ((boolean)(matchList.get(i).get("loseFlag")) == true) {
                        count++;
                    }

                    if ((boolean)(matchList.get(i).get("Dt")) == true) {
                        danCounts.add(count);
                        danMaxOdds.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        danMinOdds.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    } else {
                        normalMaxOdds.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        normalMinOdds.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                        normalCounts.add(count);
                    }
                }
            } else {
                for (int i = 0; i < matchList.size(); i++) {

                    if ((boolean)(matchList.get(i).get("Dt")) == true) {
                        danCounts.add(Integer.parseInt(matchList.get(i).get("ItemCount").toString()));
                        danMaxOdds.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        danMinOdds.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    } else {
                        normalCounts.add(Integer.parseInt(matchList.get(i).get("ItemCount").toString()));
                        normalMaxOdds.add(Double.parseDouble(matchList.get(i).get("max").toString()));
                        normalMinOdds.add(Double.parseDouble(matchList.get(i).get("min").toString()));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

                //  popup plumbing

    private void rebuildPlayOptions(int mode) {

        // Cleared on every rebuild, so the popup always receives empty arrays here.
        pickedOptions = new String[0];
        pickedFlags = new boolean[0];

        // The row index is min(gamesNumber, maxNumber) - 1, so gamesNumber must be at least 1.
        // With 10 games and a maxNumber of 8, row 7 is used.
        if (gamesNumber > maxNumber) {

            String[] all = PlayWays.BJDC_Ways[maxNumber - 1];
            // The first danSelectedCount entries of the row are dropped. A four-entry row with one
            // dan keeps entries 1 to 3.
            if (danSelectedCount >= 1) {

                playOptions = new String[all.length - danSelectedCount];
                for (int i = 0; i < all.length; i++) {
                    if (i >= danSelectedCount) {
                        playOptions[i - danSelectedCount] = all[i];
                    }
                }
            } else {
                playOptions = PlayWays.BJDC_Ways[maxNumber - 1];
            }
        } else {
            String[] all = PlayWays.BJDC_Ways[gamesNumber - 1];
            // drop one leading option per dan match
            if (danSelectedCount >= 1) {

                playOptions = new String[all.length - danSelectedCount];
                for (int i = 0; i < all.length; i++) {
                    if (i >= danSelectedCount) {
                        playOptions[i - danSelectedCount] = all[i];
                    }
                }
            } else {
                playOptions = PlayWays.BJDC_Ways[gamesNumber - 1];
            }
        }

        // A fresh all-false array, so any earlier flags are discarded before the mode below sets
        // new ones.
        selectionFlags = new boolean[playOptions.length];

                //  mode 0: select the last play option

        if (mode == 0) {

            // Mode 0 discards the earlier choice and picks only the last option in the row.
            selectedPlayNames.clear();
            selectedPlayNames.add(playOptions[playOptions.length - 1]);
            selectionFlags[playOptions.length - 1] = true;
        } else if (mode == 1) {

                //  mode 1: refresh selection for the current game count

            List<String> curSelect = new ArrayList<>();
            curSelect.addAll(selectedPlayNames);
            selectedPlayNames.clear();

            for (int i = 0; i < playOptions.length; i++) {
                if (curSelect.contains(playOptions[i])) {

                    selectionFlags[i] = true;
                    selectedPlayNames.add(playOptions[i]);
                } else {

                    selectionFlags[i] = false;
                }
            }

                //  if nothing selected, fall back to the first option

            if (selectedPlayNames.size() == 0) {
                // When none of the old names survive, the first option is chosen.
                selectedPlayNames.add(playOptions[0]);
                selectionFlags[0] = true;
            }
        }

        // Any mode other than 0 or 1 leaves every flag false and keeps the earlier names, which
        // are then shown and priced.
        if (selectedPlayNames.size() > 1) {
            playWayText.setText("组合玩法");
        } else {
            playWayText.setText(selectedPlayNames.get(0));
        }

        // Relies on recalcCounts having run first, which every caller ensures by calling
        // refreshAdapter before this.
        updateTotals(selectedPlayNames);
    }

                //  mark the options that are currently selected
    private void syncSelectedFlags() {
        // Rebuilds the flags from the chosen names just before the popup opens, so the popup shows
        // the current choice.
        for (int i = 0; i < playOptions.length; i++) {
            selectionFlags[i] = selectedPlayNames.contains(playOptions[i]);
        }
    }

    /**
     * Every caller passes selectedPlayNames, so the ticket count and both bonus bounds, which read
     * the field directly, use the same names.
     */
    private void updateTotals(List<String> playWay) {

        int ticketCount = calculator.GetMixCombinationZhu_Atlantis(playWay, normalCounts, danCounts);
        investNumText.setText(ticketCount + "方案");
        // Each ticket costs 2 per multiple: 6 tickets at multiple 3 give 36.
        moneyText.setText("" + (ticketCount * 2 * multiple));

        // The minimum bound is scaled by multiple × 2 × 0.65; a bound of 3.5 at multiple 2 gives
        // 3.5 × 2 × 2 × 0.65 = 9.10.
        String minBonusText = moneyFormat.format(calculator.GetDTExpectMinBound_Atlantis(danMinOdds, normalMinOdds, selectedPlayNames) * multiple * 2 * 0.65);
        double maxBonus = calculator.GetDTExpectTotalBound_Atlantis(danMaxOdds, normalMaxOdds, selectedPlayNames);
        // The cap applies before scaling, so the maximum shown can exceed 5,000,000 when multiple
        // is above 1.
        if (maxBonus > 5000000) {
            maxBonus = 5000000;
        }

        String expectText = "￥" + minBonusText + "-" + moneyFormat.format(maxBonus * multiple * 2 * 0.65);
        bonusText.setText(expectText);
    }

    /**
     * Writes a header with playName, the chosen names, the multiple and a fixed suffix, then one
     * line per match: weekday from BdMatchDay, match number and the labels of its set flags. Every
     * row needs winFlag, tieFlag and loseFlag. The last newline is kept.
     */
    private String buildHandicapText() {
        StringBuilder builder = new StringBuilder();
        builder.append(playName);
        builder.append(selectedPlayNames.toString());
        builder.append(";");
        builder.append(multiple + "倍");
        builder.append(";");
        builder.append("\n");
        for (int i = 0; i < matchList.size(); i++) {
            builder.append(TimeUtils.getWeekOfDate2_Atlantis((String) matchList.get(i).get("BdMatchDay")));
            builder.append(" ");
            builder.append(matchList.get(i).get("MatchNumber"));
            builder.append(" ");

            if ((boolean)(matchList.get(i).get("winFlag")) == true) {
                builder.append("让胜");
                // A comma follows the win label only when a later label follows, so win and lose
                // selected give the first and third labels separated by one comma.
                if ((boolean)(matchList.get(i).get("tieFlag")) == true
                        || (boolean)(matchList.get(i).get("loseFlag")) == true) {
                    builder.append(",");
                }
            }
            if ((boolean)(matchList.get(i).get("tieFlag")) == true) {
                builder.append("让平");
                if ((boolean)(matchList.get(i).get("loseFlag")) == true) {
                    builder.append(",");
                }
            }
            if ((boolean)(matchList.get(i).get("loseFlag")) == true) {
                builder.append("让负");
            }
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Writes a header with playName, the chosen names and the multiple separated by semicolons,
     * then one line per match ending in its SelectShow text.
     */
    private String buildSimpleText() {
        StringBuilder builder = new StringBuilder();
        builder.append(playName);
        builder.append(";");
        builder.append(selectedPlayNames.toString());
        builder.append(";");
        builder.append(multiple);
        builder.append(";");
        builder.append("\n");
        for (int i = 0; i < matchList.size(); i++) {
            builder.append(TimeUtils.getWeekOfDate2_Atlantis((String) matchList.get(i).get("BdMatchDay")));
            builder.append(" ");
            builder.append(matchList.get(i).get("MatchNumber"));
            builder.append(" ");
            builder.append(matchList.get(i).get("SelectShow"));
            builder.append("\n");
        }
        // Drops the last character, the final newline; the header's own newline means there is
        // always at least one character.
        builder.replace(builder.length() - 1, builder.length(), "");
        return builder.toString();
    }

                //  adapters

    class SpfItemAdapter extends BaseAdapter {

        /**
         * One holder field is shared by every row and reassigned on each getView call, so it
         * points to the row bound most recently.
         */
        SpfItemHolder holder;

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row map; callers must index matchList themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row view is inflated only when there is none to recycle; a recycled view
            // brings its holder back through its tag.
            if (convertView == null) {
                convertView = View.inflate(BjList.this, R.layout.bjdc_listnumber_spf_item, null);
                holder = new SpfItemHolder();
                holder.mainTeamText = convertView.findViewById(R.id.bj_item_mainTeam);
                holder.guestTeamText = convertView.findViewById(R.id.bj_item_guestTeam);
                holder.winText = convertView.findViewById(R.id.bj_item_txt_win);
                holder.tieText = convertView.findViewById(R.id.bj_item_txt_tie);
                holder.loseText = convertView.findViewById(R.id.bj_item_txt_lose);
                holder.deleteText = convertView.findViewById(R.id.bj_item_txt_Del);
                holder.vsText = convertView.findViewById(R.id.bj_item_vs);
                holder.matchNumberText = convertView.findViewById(R.id.bj_item_txt_matchNumber);
                holder.loseBallText = convertView.findViewById(R.id.bj_item_txt_loseBall);

                holder.dtText = convertView.findViewById(R.id.bj_item_txt_dt);

                holder.winLayout = convertView.findViewById(R.id.bj_item_layout_win);
                holder.tieLayout = convertView.findViewById(R.id.bj_item_layout_tie);
                holder.loseLayout = convertView.findViewById(R.id.bj_item_layout_lose);
                // New rows hide the dan toggle, though its listener is still attached below.
                holder.dtText.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (SpfItemHolder)convertView.getTag();
            }

            holder.mainTeamText.setText(matchList.get(position).get("MainTeam").toString());
            holder.guestTeamText.setText(matchList.get(position).get("GuestTeam").toString());
            String matchNumber = matchList.get(position).get("MatchNumber").toString();
            holder.matchNumberText.setText(matchNumber);

            // Recycled views can keep an earlier row's selection, so all three are cleared before
            // the flags are applied again.
            holder.winLayout.setSelected(false);
            holder.tieLayout.setSelected(false);
            holder.loseLayout.setSelected(false);

            // The handicap is cut to an int, so "-1.0" gives -1 and "1.5" gives 1; a null or empty
            // value leaves 0.
            int loseBallInt = 0;
            Object loseBallValue = matchList.get(position).get("MainLoseBall");
            if (loseBallValue != null && !TextUtils.isEmpty(loseBallValue.toString())) {
                loseBallInt = (int)Double.parseDouble(loseBallValue.toString());
            }

            holder.vsText.setText(getString(R.string.vs));
            holder.winText.setText(matchList.get(position).get("win").toString());
            holder.tieText.setText(matchList.get(position).get("tie").toString());
            holder.loseText.setText(matchList.get(position).get("lose").toString());

                //  attach listeners

            holder.winLayout.setOnClickListener(new SelectionClickListener(position, 1, holder.winText));
            holder.tieLayout.setOnClickListener(new SelectionClickListener(position, 2, holder.tieText));
            holder.loseLayout.setOnClickListener(new SelectionClickListener(position, 3, holder.loseText));
            holder.dtText.setOnClickListener(new SelectionClickListener(position, 4, holder.dtText));

            holder.loseBallText.setText("");
            // Zero shows nothing. A negative handicap shows the raw stored text, for example
            // "(-1)", in red. A positive one shows the cut int, for example "(+1)" for 1.5, in
            // green.
            if (loseBallInt != 0) {
                if (loseBallInt < 0) {
                    holder.loseBallText.setText("(" + loseBallValue + ")");
                    holder.loseBallText.setTextColor(Color.rgb(255, 0, 0));
                } else {
                    holder.loseBallText.setText("(+" + loseBallInt + ")");
                    holder.loseBallText.setTextColor(Color.rgb(13, 179, 17));
                }
            }

            if ((boolean)(matchList.get(position).get("winFlag")) == true) {
                holder.winLayout.setSelected(true);
                // A selected win turns the handicap text white, overriding the colour set above.
                holder.loseBallText.setTextColor(Color.rgb(255, 255, 255));
            }
            if ((boolean)(matchList.get(position).get("tieFlag")) == true) {
                holder.tieLayout.setSelected(true);
            }
            if ((boolean)(matchList.get(position).get("loseFlag")) == true) {
                holder.loseLayout.setSelected(true);
            }

            // Deletion is allowed only in outcome-flag mode with more than one game left. A full
            // adapter rebuild follows, because each listener holds the position it was bound with.
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playWay == 0 && gamesNumber > 1) {
                        matchList.remove(position);
                        gamesNumber--;
                        refreshAdapter(0);
                        rebuildPlayOptions(0);
                    } else {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }

        /**
         * optionType 1, 2 and 3 toggle winFlag, tieFlag and loseFlag; 4 toggles the dan mark.
         * After any toggle, the row's max and min odds are recomputed and totals refreshed.
         */
        class SelectionClickListener implements View.OnClickListener {
            Map<String, Object> matchData = null;
            int position;
            int optionType;
            TextView optionText;

            public SelectionClickListener(int position, int optionType, TextView optionText) {

                this.position = position;
                this.optionType = optionType;
                this.optionText = optionText;
            }

            @Override
            public void onClick(View v) {

                matchData = matchList.get(position);

                switch (optionType) {
                    case 1 :
                        if ((boolean)(matchList.get(position).get("winFlag")) == true) {
                            // Turning off an outcome is refused only when it is the match's last
                            // selected outcome and only one game remains; otherwise the flag is
                            // cleared.
                            if (gamesNumber > 1 || (boolean)(matchList.get(position).get("tieFlag")) == true
                                    || (boolean)(matchList.get(position).get("loseFlag")) == true) {
                                matchData.put("winFlag", false);
                            } else {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            matchData.put("winFlag", true);
                        }
                        break;

                    case 2 :
                        if ((boolean)(matchList.get(position).get("tieFlag")) == true) {
                            if (gamesNumber > 1 || (boolean)(matchList.get(position).get("winFlag")) == true
                                    || (boolean)(matchList.get(position).get("loseFlag")) == true) {
                                matchData.put("tieFlag", false);
                            } else {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            matchData.put("tieFlag", true);
                        }
                        break;

                    case 3 :
                        if ((boolean)(matchList.get(position).get("loseFlag")) == true) {
                            if (gamesNumber > 1 || (boolean)(matchList.get(position).get("tieFlag")) == true
                                    || (boolean)(matchList.get(position).get("winFlag")) == true) {
                                matchData.put("loseFlag", false);
                            } else {
                                Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            matchData.put("loseFlag", true);
                        }
                        break;

                    case 4 :
                            // toggle the dan mark, but never on every match

                        if ((boolean)(matchList.get(position).get("Dt")) == true) {

                            danSelectedCount--;
                            matchData.put("Dt", false);
                        } else {
                            // The dan limit is min(matchList size, maxNumber), and a new dan is
                            // refused when it would reach that limit. With 3 matches, one dan is
                            // allowed, a second is allowed (2 < 3), and a third is refused (3 ≥
                            // 3).
                            int count = (maxNumber > matchList.size()) ? matchList.size() : maxNumber;
                            if (danSelectedCount + 1 >= count) {
                                Toast.makeText(BjList.this, "不能全部为胆码", Toast.LENGTH_SHORT).show();
                            } else {

                                danSelectedCount++;
                                matchData.put("Dt", true);
                            }
                        }

                        break;

                    default :
                        break;

                }

                // Recomputed from the flags as they now stand; the unchanged win, tie and lose
                // odds are parsed again from the row.
                matchData.put("max", calcMax((boolean)(matchData.get("winFlag")), (boolean)(matchData.get("tieFlag")),
                        (boolean)(matchData.get("loseFlag")), Double.parseDouble(matchData.get("win").toString()),
                        Double.parseDouble(matchData.get("tie").toString()), Double.parseDouble(matchData.get("lose").toString())));
                matchData.put("min", calcMinPositive((boolean)(matchData.get("winFlag")), (boolean)(matchData.get("tieFlag")),
                        (boolean)(matchData.get("loseFlag")), Double.parseDouble(matchData.get("win").toString()),
                        Double.parseDouble(matchData.get("tie").toString()), Double.parseDouble(matchData.get("lose").toString())));
                matchList.set(position, matchData);

                // A match with all three outcomes off is dropped and the game count goes down; the
                // guard above lets this happen only while more than one game remains.
                if (Boolean.FALSE.equals(matchData.get("winFlag")) && Boolean.FALSE.equals(matchData.get("tieFlag"))
                        && Boolean.FALSE.equals(matchData.get("loseFlag"))) {
                    matchList.remove(position);
                    gamesNumber--;
                }

                // Only notifies the current adapter, then resets the pass-type choice to the last
                // option for the new counts.
                refreshAdapter(1);
                rebuildPlayOptions(0);
            }

        }

        class SpfItemHolder {
            TextView mainTeamText;
            TextView guestTeamText;
            TextView vsText;
            TextView matchNumberText;
            TextView winText;
            TextView tieText;
            TextView loseText;
            TextView deleteText;
            TextView dtText;
            TextView loseBallText;

            LinearLayout winLayout;
            LinearLayout tieLayout;
            LinearLayout loseLayout;
        }

    }

    class OtherItemAdapter extends BaseAdapter {

        OtherItemHolder holder;

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(BjList.this, R.layout.bjdc_listnumber_other_item, null);
                holder = new OtherItemHolder();
                holder.mainTeamText = convertView.findViewById(R.id.bj_item_other_mainTeam);
                holder.guestTeamText = convertView.findViewById(R.id.bj_item_other_keTeam);
                holder.selectItemText = convertView.findViewById(R.id.bj_item_other_txt_selectItem);
                holder.deleteText = convertView.findViewById(R.id.bj_item_other_txt_Del);
                holder.vsText = convertView.findViewById(R.id.bj_item_other_vs);
                holder.matchNoText = convertView.findViewById(R.id.item_txt_matchNo);
                holder.selectView = convertView.findViewById(R.id.match_bj_selectView);

                holder.dtText = convertView.findViewById(R.id.bj_item_other_txt_dt);
                holder.dtText.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (OtherItemHolder)convertView.getTag();
            }

            holder.mainTeamText.setText(matchList.get(position).get("MainTeam").toString());
            holder.guestTeamText.setText(matchList.get(position).get("GuestTeam").toString());
            holder.matchNoText.setText(matchList.get(position).get("MatchNumber").toString());

            // SelectShow and SelectSp are split on commas and paired by index, so SelectSp needs
            // at least as many entries as SelectShow.
            String temp = matchList.get(position).get("SelectShow").toString();

            String selectItems[] = temp.split(",");
            temp = matchList.get(position).get("SelectSp").toString();
            String sps[] = temp.split(",");

            // Clears chips left from a recycled row before adding one chip per selection.
            holder.selectView.removeAllViews();
            for (int i = 0; i < selectItems.length; i++) {

                View itemView = View.inflate(BjList.this, R.layout.item_match_view1, null);
                TextView optionText = itemView.findViewById(R.id.text_plays);
                TextView spText = itemView.findViewById(R.id.text_plays_sp);
                optionText.setText(selectItems[i]);
                spText.setText(sps[i]);
                holder.selectView.addView(itemView);
            }

            holder.vsText.setText(getString(R.string.vs));

            // Same dan rule as the outcome-flag adapter: a new dan is refused when
            // danSelectedCount + 1 reaches min(matchList size, maxNumber).
            holder.dtText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((boolean)(matchList.get(position).get("Dt")) == true) {
                        danSelectedCount--;
                        matchList.get(position).put("Dt", false);
                    } else {
                        int count = matchList.size();
                        if (maxNumber > matchList.size()) {
                            count = matchList.size();
                        } else {
                            count = maxNumber;
                        }

                        if (danSelectedCount + 1 >= count) {
                            Toast.makeText(BjList.this, "不能全部为胆码", Toast.LENGTH_SHORT).show();
                        } else {

                            danSelectedCount++;
                            matchList.get(position).put("Dt", true);
                        }
                    }

                    refreshAdapter(1);
                    rebuildPlayOptions(0);
                }
            });

            // Unlike the outcome-flag adapter, this delete does not check playWay; it needs only
            // more than one game left.
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gamesNumber > 1) {
                        matchList.remove(position);
                        gamesNumber--;

                        refreshAdapter(0);
                        rebuildPlayOptions(0);
                    } else {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }

        class OtherItemHolder {
            TextView mainTeamText;
            TextView guestTeamText;
            TextView vsText;
            TextView selectItemText;
            TextView deleteText;
            TextView dtText;
            WrapView selectView;

            TextView matchNoText;

        }

    }

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.list_txt_Confirm) {

                // With no rows there is nothing to summarise, so a toast is shown and nothing is
                // copied.
                if (matchList.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "请选择比赛", Toast.LENGTH_LONG).show();
                    return;
                }

                String result = buildSimpleText();

                // The simple text is always built first and is replaced by the handicap text when
                // playName contains that label, since the handicap text needs the outcome flags.
                if (playName.contains("胜平负")) {
                    result = buildHandicapText();
                }

                LogUtils.d(BjList.TAG, "result:" + result);
                // The summary is logged and then passed to CommonUtils.copyText, and a short toast
                // confirms it.
                CommonUtils.copyText(result);

                ToastyUtil.normalShortToast(BjList.this, "复制成功");

            } else if (id == R.id.text_spn_playWay) {

                // Closes the multiple popup first, so only one popup is open at a time; a tap
                // while this popup is showing just closes it.
                dismissPopup(1);

                if (playWayWindow != null && playWayWindow.isShowing()) {
                    playWayWindow.dismiss();
                    return;
                }

                // refreshPlaySelection later rebuilds the chosen names from selectionFlags, the
                // same array handed to the popup here.
                syncSelectedFlags();
                Point point = ScreenUtils.getZB_Atlantis(BjList.this);
                // Passes the screen height and the distance from the bottom bar's top to the
                // screen bottom, which sizes the popup above that bar.
                playWayWindow = MuiltPopup.setMatchPassType(BjList.this, point.y, point.y - bottomLayout.getTop(), bottomLayout,
                        playOptions, selectionFlags, pickedOptions, pickedFlags, new MuiltPopup.ItemClick() {
                            @Override
                            public void setSelection(String result) {

                                refreshPlaySelection();
                            }
                        });
            } else if (id == R.id.text_scheme_multiple) {

                dismissPopup(0);

                if (multipleWindow != null && multipleWindow.isShowing()) {
                    multipleWindow.dismiss();
                    return;
                }

                Point point = ScreenUtils.getZB_Atlantis(BjList.this);
                multipleWindow = MuiltPopup.setMultipleWindow(BjList.this, bottomLayout, point.y, point.y - bottomLayout.getTop(), multipleText,
                        new MuiltPopup.SetMultiple() {

                            @Override
                            public void setMultiples(int multiple) {
                                // Stores the new multiple before recomputing, because updateTotals
                                // reads the field.
                                setMultiple(multiple);
                                updateTotals(selectedPlayNames);
                            }
                        });
            }
        }

    }

    /*
     * Highest odds among the selected outcomes.
     */
    private double calcMax(boolean win, boolean tie, boolean lose, double odd1, double odd2, double odd3) {

        // Zeroes the odds of unselected outcomes, then returns the largest of the three; with
        // nothing selected it returns 0.
        double max = 0;

        if (win == false) {
            odd1 = 0;
        }
        if (tie == false) {
            odd2 = 0;
        }
        if (lose == false) {
            odd3 = 0;
        }

        max = odd1 > odd2 ? odd1 : odd2;
        max = max > odd3 ? max : odd3;

        return max;
    }

    /*
     * Lowest positive odds among the selected outcomes, 0 if none.
     */
    private double calcMinPositive(boolean win, boolean tie, boolean lose, double odd1, double odd2,
            double odd3) {

        // Zeroes the odds of unselected outcomes, sorts the three, and returns the first positive
        // one. With tie and lose selected at 3.2 and 4.1, the sorted list is 0, 3.2, 4.1 and the
        // result is 3.2. A selected odds of 0 is skipped the same way.
        double min = 0;

        if (win == false) {
            odd1 = 0;
        }
        if (tie == false) {
            odd2 = 0;
        }
        if (lose == false) {
            odd3 = 0;
        }

        List<Double> ods = new ArrayList<Double>();
        ods.add(odd1);
        ods.add(odd2);
        ods.add(odd3);

        Collections.sort(ods);

        for (int i = 0; i < ods.size(); i++) {
            if (ods.get(i) > 0) {
                min = ods.get(i);

                break;
            }
        }

        return min;
    }

    /**
     * Only stores the value; the caller must run updateTotals for it to show.
     */
    private void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * 0 closes the pass-type popup and 1 closes the multiple popup; each button closes the other
     * popup this way.
     */
    private void dismissPopup(int functionId) {
        switch (functionId) {
            case 0 :
                if (playWayWindow != null) {
                    if (playWayWindow.isShowing()) {
                        playWayWindow.dismiss();
                    }
                }
                break;

            case 1 :
                if (multipleWindow != null) {
                    if (multipleWindow.isShowing()) {
                        multipleWindow.dismiss();
                    }
                }
                break;

            default :
                break;
        }
    }

    /**
     * Rebuilds the chosen names from the popup's flags. If none are set, the last option is used
     * without setting its flag. Totals are then recomputed and the label updated.
     */
    private void refreshPlaySelection() {
        selectedPlayNames.clear();
        for (int i = 0; i < selectionFlags.length; i++) {
            if (selectionFlags[i]) {
                selectedPlayNames.add(playOptions[i]);
            }
        }
        if (selectedPlayNames.size() == 0) {

            selectedPlayNames.add(playOptions[playOptions.length - 1]);
        }
        updateTotals(selectedPlayNames);

        if (selectedPlayNames.size() > 1) {
            playWayText.setText("组合玩法");
        } else {
            playWayText.setText(selectedPlayNames.get(0));
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Reports the pause to the analytics agent after the base class runs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {

        // Adds nothing beyond the base class.
        super.onStop();
    }
}
