/*
 * Expands the user's selected football matches into every single-outcome parlay ticket, and lets
 * the user spread a stake or aim a target return over those tickets by editing each ticket's
 * multiple. Arguments and the shared match list feed setData, which builds dash-joined index
 * combinations through setList and getNext, then setListData turns each combination into
 * Optimization beans held in data. The three stake strategies (avgList, coldList, hotList) and
 * opzPrizeList rewrite the multiples in data and push them to TwoAdapter, whose rows hold the same
 * bean objects. Row edits call back into setMoney, which re-totals the multiples into the money
 * field and the static editMoney that TwoAdapter reads when colouring payouts.
 */
package com.britenex.score.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenex.score.FootBallList;
import com.britenex.score.PlayWays;
import com.britenex.score.R;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.Optimization;
import com.britenex.score.utils.ParlayCalculate;
import com.britenex.score.utils.SoftInputUtils;
import com.britenex.score.view.WrapView;
import com.example.common.LogUtils;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Hosts both lists: OneAdapter shows the chosen matches and their picks, and TwoAdapter shows the
 * generated tickets. It also handles every button click on the page.
 */
public class ChildOptimizeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TYPE_KEY = "type_Key";

    private RecyclerView mOptimizeRecyclerViewOne;
    private RecyclerView mOptimizeRecyclerViewTwo;
    private View mAllLl;
    private View mAllIv;
    private List<Match> mList = new ArrayList<>();
    /**
     * Play codes from the "plays" argument, passed to ParlayCalculate to get the combination
     * sizes.
     */
    private List<String> check_list = new ArrayList<>();
    /**
     * One entry per combination, made of match indexes into mList joined by "-", for example
     * "0-2-3". Single-match combinations with no banker arrive as "null-3".
     */
    private List<String> list_arr = new ArrayList<>();
    private int lotId;
    private int number;
    private int money;
    private int mType;
    /**
     * Ticket beans. Both the strategy methods and TwoAdapter's rows change their multiples in
     * place, because refresh copies references, not beans.
     */
    private List<Optimization> data = new ArrayList<>();
    private OneAdapter mAdapterOne;
    private TwoAdapter twoAdapter;
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Static, so it is shared by every instance of this fragment. It holds the stake the last
     * strategy or total produced, and TwoAdapter compares each row's payout against it.
     */
    public static double editMoney;
    private EditText edit_money;
    private TextView text_avg, text_hot, text_cold, text_commit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_optimize, container, false);
        mOptimizeRecyclerViewOne = view.findViewById(R.id.child_optimize_recycler_view);
        mOptimizeRecyclerViewOne.setNestedScrollingEnabled(false);
        mAllLl = view.findViewById(R.id.look_all_ll);
        mAllIv = view.findViewById(R.id.look_all_iv);
        edit_money = view.findViewById(R.id.optimiza_edit_money);
        text_commit = view.findViewById(R.id.optimiza_text_commit);
        text_avg = view.findViewById(R.id.optimiza_text_avg);
        text_hot = view.findViewById(R.id.optimiza_text_hot);
        text_cold = view.findViewById(R.id.optimiza_text_cold);
        text_commit.setOnClickListener(this::onClick);
        text_avg.setOnClickListener(this::onClick);
        text_hot.setOnClickListener(this::onClick);
        text_cold.setOnClickListener(this::onClick);
        view.findViewById(R.id.save_programme_tv).setOnClickListener(this::onClick);
        view.findViewById(R.id.copy_programme_tv).setOnClickListener(this::onClick);
        // Any edit to the stake, typed or set by code, clears the highlight on all three strategy
        // buttons. Code that sets the text must re-select a button afterwards.
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                text_avg.setSelected(false);
                text_cold.setSelected(false);
                text_hot.setSelected(false);
            }
        });
        mAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state of the "look all" row is the expand flag that
                // OneAdapter.getItemCount reads. The arrow turns 180 degrees while expanded.
                mAllLl.setSelected(!mAllLl.isSelected());
                if (mAllLl.isSelected()) {
                    mAllIv.setRotation(180);
                } else {
                    mAllIv.setRotation(0);
                }
                mAdapterOne.notifyDataSetChanged();
            }
        });
        LinearLayoutManager oneLm = new LinearLayoutManager(getContext());
        oneLm.setOrientation(RecyclerView.VERTICAL);
        mOptimizeRecyclerViewOne.setLayoutManager(oneLm);
        mOptimizeRecyclerViewOne.setHasFixedSize(true);
        // Building the adapter sorts FootBallList.mList in place. It has to run before setData,
        // because the combination indexes built later point into that same list and must match the
        // sorted order.
        mAdapterOne = new OneAdapter(FootBallList.mList);

        mOptimizeRecyclerViewTwo = view.findViewById(R.id.optimize_recycler_view);
        mOptimizeRecyclerViewTwo.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mOptimizeRecyclerViewTwo.setLayoutManager(linearLayoutManager);
        mOptimizeRecyclerViewTwo.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        twoAdapter = new TwoAdapter(getContext());
        mOptimizeRecyclerViewTwo.setAdapter(twoAdapter);
        mOptimizeRecyclerViewOne.setAdapter(mAdapterOne);
        // The toggle only matters when there are more than two matches, since two rows are shown
        // while collapsed.
        if (mAdapterOne.mData.size() <= 2) {
            mAllLl.setVisibility(View.GONE);
        } else {
            mAllLl.setVisibility(View.VISIBLE);
        }
        // setData must come before setDefault, because setDefault reads money from the arguments
        // and needs data filled to distribute it.
        setData();
        setDefault();
        return view;
    }

    /**
     * Starts the page in even-split mode with the stake passed in the arguments. For example,
     * money 10 fills the field with "10" and avgList(10) raises the total to 5 multiples.
     */
    private void setDefault() {
        // This setText fires the stake watcher and clears the buttons, so the setMChoice(0) below
        // re-selects the even-split button afterwards.
        edit_money.setText(String.valueOf(money));
        editMoney = money;
        edit_money.setSelection(edit_money.getText().length());
        setMChoice(0);
        Prize_choice = 0;
        // Parses the field just written from an int, so the text is always numeric here.
        avgList(Double.parseDouble(edit_money.getText().toString()));
    }

    /**
     * Reads the bundle, switches the button set by mode, and builds the tickets. Without arguments
     * every field keeps its default, and combinations are only generated when lotId is 72.
     */
    private void setData() {
        if (getArguments() != null) {
            check_list = getArguments().getStringArrayList("plays");
            lotId = getArguments().getInt("Lottery");
            number = getArguments().getInt("number");
            money = getArguments().getInt("money");
            mType = getArguments().getInt(TYPE_KEY);
        }
        // Type 0 shows the three stake strategies. Any other type shows only the commit button,
        // which drives opzPrizeList toward a target return.
        if (mType == 0) {
            text_commit.setVisibility(View.GONE);
            text_avg.setVisibility(View.VISIBLE);
            text_hot.setVisibility(View.VISIBLE);
            text_cold.setVisibility(View.VISIBLE);
        } else {
            text_commit.setVisibility(View.VISIBLE);
            text_avg.setVisibility(View.GONE);
            text_hot.setVisibility(View.GONE);
            text_cold.setVisibility(View.GONE);
        }

        if (lotId == 72) {
            mList = FootBallList.mList;
            setList();
        }
        setListData();
    }

    /**
     * Turns each index combination into one bean per outcome pairing. The picks of successive
     * matches are combined as a Cartesian product. For example, match A picks "W,D" with sp
     * "1.5,3.2" and match B pick "L" with sp "2.0" give the selections "W,L" and "D,L", so mult is
     * 2.
     */
    private void setListData() {
        LogUtils.e("ListData", list_arr.toString());
        for (int i = 0; i < list_arr.size(); i++) {
            String[] src = list_arr.get(i).split("-");
            // A "null-3" entry from getNext, made when a single match has no banker, is reduced to
            // just the index after the dash.
            if (src[0] == null || "null".equals(src[0]) || "".equals(src[0])) {
                src = new String[]{src[1]};
            }
            List<String> list_team = new ArrayList<>();
            List<String> list_select = new ArrayList<>();
            List<String> list_sp = new ArrayList<>();
            List<String> list_value = new ArrayList<>();
            List<String> team_name = new ArrayList<>();
            // Builds "issueName,matchNumber,id:&" for each match. The trailing "&" is cut off when
            // the bean is filled.
            String issueStr = "";
            int mult = 1;
            for (int j = 0; j < src.length; j++) {
                if (!"".equals(src[j])) {
                    String team = mList.get(Integer.parseInt(src[j])).getIssueName();
                    String number = mList.get(Integer.parseInt(src[j])).getMatchNumber();
                    String matchId = "" + mList.get(Integer.parseInt(src[j])).getId();
                    list_team.add(TimeUtils.getWeekOfDate2_Atlantis(team) + number);
                    String str_play = mList.get(Integer.parseInt(src[j])).getSelectShow();
                    String[] play = str_play.split(",");
                    // The list's toString gives "[1.5, 2.0]". After the brackets are stripped,
                    // every element but the first keeps a leading space, which the trim before
                    // parseDouble removes.
                    String str_play_Sp = getMatchSp(mList.get(Integer.parseInt(src[j])).getSelectItem()).toString();
                    str_play_Sp = str_play_Sp.replace("[", "");
                    str_play_Sp = str_play_Sp.replace("]", "");
                    String[] play_sp = str_play_Sp.split(",");
                    // Play indexes in the same order as the picks and sp values, so position b
                    // lines up across play, play_sp and value.
                    String str_value = GetSelectValue(mList.get(Integer.parseInt(src[j])).getSelectItem());
                    String[] value = str_value.split(",");
                    issueStr += team + "," + number + "," + matchId + ":&";
                    team_name.add(mList.get(Integer.parseInt(src[j])).getHostName());
                    // The count of tickets for this combination is the product of the pick counts
                    // of its matches.
                    mult = mult * play.length;
                    if (list_select.size() == 0) {
                        for (int b = 0; b < play.length; b++) {
                            list_select.add(play[b]);
                            list_sp.add(play_sp[b]);
                            list_value.add(value[b]);
                        }
                    } else {
                        List<String> list_a = new ArrayList<>();
                        List<String> list_b = new ArrayList<>();
                        List<String> list_c = new ArrayList<>();
                        // Every earlier partial ticket is extended by each pick of the current
                        // match, and the grown lists replace the old ones.
                        for (int a = 0; a < list_select.size(); a++) {
                            String str_a = list_select.get(a);
                            String str_b = list_sp.get(a);
                            String str_c = list_value.get(a);
                            for (int b = 0; b < play.length; b++) {
                                String str_d = play[b];
                                String str_e = play_sp[b];
                                String str_f = value[b];
                                str_d = str_a + "," + str_d;
                                str_e = str_b + "," + str_e;
                                str_f = str_c + "," + str_f;
                                LogUtils.e("strK", str_d);
                                list_a.add(str_d);
                                list_b.add(str_e);
                                list_c.add(str_f);
                            }
                        }
                        list_select.clear();
                        list_sp.clear();
                        list_value.clear();
                        list_select.addAll(list_a);
                        list_sp.addAll(list_b);
                        list_value.addAll(list_c);
                    }
                }
            }
            LogUtils.e("list_select", list_select.toString());
            LogUtils.e("list_select", mult + "");
            // Each ticket starts selected with multiple 1. The bet type comes from PlayWays, given
            // the number of matches in the combination.
            for (int k = 0; k < mult; k++) {
                Optimization bean = new Optimization();
                bean.setPlays(PlayWays.getCode(src.length));
                bean.setTeamSelect(list_select.get(k));
                bean.setTeamSp(list_sp.get(k));
                bean.setMulitpe(1);
                bean.setTeamName(team_name);
                bean.setSelectValue(list_value.get(k));
                // Drops the last character, the final "&" separator. An issueStr of
                // "a,1,5:&b,2,6:&" becomes "a,1,5:&b,2,6:".
                bean.setIssueStr(issueStr.substring(0, issueStr.length() - 1));
                bean.setTeam(list_team);
                bean.setSelect(true);
                // The payout for one multiple is the product of the sp values times 2, rounded
                // half-even to two places. For example, sp 1.5 and 2.0 give 1.5 × 2.0 × 2 = 6.00.
                String[] sp = list_sp.get(k).split(",");
                double total_prize = 1;
                for (int s = 0; s < sp.length; s++) {
                    total_prize *= Double.parseDouble(sp[s].trim());
                }
                bean.setTotal_prize(new BigDecimal(total_prize * 2).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
                data.add(bean);
            }
        }
        // Ordered by the comparator that Optimization provides itself, and then shown.
        Collections.sort(data, new Optimization());
        twoAdapter.refresh(data);
    }

    /**
     * Lists the chosen matches and their picks grouped by play type. It shows only the first two
     * matches unless the "look all" row is expanded.
     */
    class OneAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder<Match>> {
        private List<Match> mData;

        public OneAdapter(List<Match> data) {
            this.mData = data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both sorts run only on API 24 and above, leaving the list sorted by issue name
                // and then match number. On older devices the list keeps its incoming order.
                Collections.sort(this.mData, Comparator.comparing(Match::getIssueName));
                Collections.sort(this.mData, Comparator.comparing(Match::getIssueName).thenComparing(Match::getMatchNumber));
            }
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.optimize_one_item_layout, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
            holder.bind(mData.get(position),position);
        }

        @Override
        public int getItemCount() {
            // Collapsed shows min(size, 2) rows. Expanded shows every match.
            if (mAllLl.isSelected()) {
                return mData.size();
            } else {
                if (mData.size() > 2) {
                    return 2;
                } else {
                    return mData.size();
                }
            }
        }

        //获取赛事sp
        private List<String> getMatchSp(List<Map<String, Object>> mapList) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mapList.size(); i++) {
                String sp = mapList.get(i).get("sp").toString();
                list.add(sp);
            }
            return list;
        }

        class ViewHolder extends BaseRecyclerViewHolder<Match> {
            private final TextView mChangCiTv;
            private final TextView mGuestNameTv;
            private final TextView mHostNameTv;
            private final LinearLayout mPlaysLl;
            private final View mTitleLl;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTitleLl = itemView.findViewById(R.id.title_ll);
                mChangCiTv = itemView.findViewById(R.id.item_one_changci_tv);
                mGuestNameTv = itemView.findViewById(R.id.item_one_guest_name_tv);
                mHostNameTv = itemView.findViewById(R.id.item_one_host_name_tv);
                mPlaysLl = itemView.findViewById(R.id.plays_ll);
            }


            @Override
            public void bind(Match bean,int position) {
                super.bind(bean, position);

                if (position==0){
                    mTitleLl.setVisibility(View.VISIBLE);
                }else {
                    mTitleLl.setVisibility(View.GONE);
                }


                Match match = mData.get(position);
                LogUtils.d(TAG, "--" + match.toString());

                String teamStr = TimeUtils.getWeekOfDate2_Atlantis(match.getIssueName()) + match.getMatchNumber();

                mChangCiTv.setText(teamStr);
                mGuestNameTv.setText(match.getGuestName());
                mHostNameTv.setText(match.getHostName());
                mPlaysLl.removeAllViews();
                List<Map<String, Object>> selectItem = match.getSelectItem();
                Map<String, List<Map<String, Object>>> map = new HashMap<>();
                for (Map<String, Object> item : selectItem) {
                    // The cast needs "index" to be stored as an Integer. Index ranges map to five
                    // play groups: 0–2, 3–5, 6–14, 15–22 and 23 and above.
                    int index = (int) item.get("index");
                    if (index < 3) {
                        List<Map<String, Object>> list = map.get("胜平负");
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        map.put("胜平负", list);
                    } else if (index < 6) {
                        List<Map<String, Object>> list = map.get("让球");
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        map.put("让球", list);
                    } else if (index < 15) {
                        List<Map<String, Object>> list = map.get("半全场");
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        map.put("半全场", list);
                    } else if (index < 23) {
                        List<Map<String, Object>> list = map.get("总进球");
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        map.put("总进球", list);
                    } else {
                        List<Map<String, Object>> list = map.get("比分");
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(item);
                        map.put("比分", list);
                    }
                }
                // The groups come out in HashMap order, which does not follow the index ranges.
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    View view = View.inflate(getContext(), R.layout.item_match_view3, null);
                    TextView playNameTv = view.findViewById(R.id.play_name_tv);
                    WrapView playWrapView = view.findViewById(R.id.play_details_wrap_view);
                    playWrapView.removeAllViews();
                    List<Map<String, Object>> list = map.get(key);
                    for (int j = 0; j < list.size(); j++) {
                        View view1 = View.inflate(getContext(), R.layout.item_match_view4, null);
                        TextView textPlays = view1.findViewById(R.id.text_plays);
                        TextView textPlaysSp = view1.findViewById(R.id.text_plays_sp);
                        textPlays.setText(list.get(j).get("title") + " ");
                        textPlaysSp.setText(list.get(j).get("sp") + "");
                        playWrapView.addView(view1);
                    }
                    playNameTv.setText(key);
                    mPlaysLl.addView(view);
                    // Adds a 1dp divider between groups, but not after the last one.
                    if (iterator.hasNext()) {
                        View line = new View(getContext());
                        ViewGroup.LayoutParams vLp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 1));
                        line.setLayoutParams(vLp);
                        line.setBackgroundColor(Color.parseColor("#AAECC6"));
                        mPlaysLl.addView(line);
                    }
                }
            }
        }

    }


    /**
     * Shows one row per ticket with its picks, an editable multiple and its payout at that
     * multiple. Row edits write straight into the shared beans, then call setMoney(1) to re-total
     * the stake.
     */
    class TwoAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

        private List<Optimization> list = new ArrayList<>();
        private DecimalFormat df = new DecimalFormat("#0.00");
        /**
         * Position of the row whose multiple field was last touched, or -1 for none. Rebinds use
         * it to give focus back, and it gates the text watcher.
         */
        private int focus_index = -1;
        private Context context;

        public TwoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the bean references into the adapter's own list, so edits made through rows
         * change the beans in the fragment's data.
         */
        public void refresh(List<Optimization> list) {
            this.list.clear();
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.item_prize_opz, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
            holder.bind(list.get(position),position);
        }

        @Override
        public int getItemCount() {
            LogUtils.d(TAG, "getItemCount: " + list.size());
            return list.size();
        }

        //获取赛事sp
        private List<String> getMatchSp(List<Map<String, Object>> mapList) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < mapList.size(); i++) {
                String sp = mapList.get(i).get("sp").toString();
                list.add(sp);
            }
            return list;
        }

        class ViewHolder extends BaseRecyclerViewHolder<Optimization> {
            private final TextView mIndexTv;
            private final WrapView mWrapView;

            TextView txt_mathDetails, txt_win_prize;
            EditText editText;
            View convertView;
            View add, reduce;
            TextWatcher textWatcher;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.convertView = itemView;
                mIndexTv = itemView.findViewById(R.id.opz_index_tv);
                mWrapView = itemView.findViewById(R.id.opz_details_wrap_view);
                txt_mathDetails = itemView.findViewById(R.id.text_match_details);
                txt_win_prize = itemView.findViewById(R.id.opz_winprize);
                editText = itemView.findViewById(R.id.opz_multi);
                add = itemView.findViewById(R.id.opt_multi_add);
                reduce = itemView.findViewById(R.id.opt_multi_reduce);
            }

            @Override
            public void bind(Optimization bean, int position) {
                super.bind(bean, position);
                Optimization opz = list.get(position);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (opz.getState() == 0) {
                            opz.setState(1);
                        } else {
                            opz.setState(0);
                        }
                        notifyDataSetChanged();
                    }
                });
                mIndexTv.setText("" + (position+1));
                mWrapView.removeAllViews();
                LogUtils.d(TAG, "bindHolder:" + opz.toString());
                String[] play = opz.getTeamSelect().split(",");
                String[] teamSp = opz.getTeamSp().split(",");
                List<String> team = opz.getTeamName();
                for (int j = 0; j < team.size(); j++) {
                    View view1 = View.inflate(getContext(), R.layout.item_match_view5, null);
                    TextView textPlays = view1.findViewById(R.id.text_plays);
                    TextView textPlaysSp = view1.findViewById(R.id.text_plays_sp);
                    textPlays.setText(team.get(j));
                    textPlaysSp.setText(play[j]);
                    mWrapView.addView(view1);
                }
                // Detail text joins "team pick sp" for each match with "*", for example "Mon001 W
                // 1.5*Mon002 L 2.0".
                StringBuilder playStr = new StringBuilder();
                for (int i = 0; i < opz.getTeam().size(); i++) {
                    playStr.append(opz.getTeam().get(i)).append(" ");
                    playStr.append(play[i]).append(" ");
                    playStr.append(teamSp[i]);
                    if (i != opz.getTeam().size() - 1) {
                        playStr.append("*");
                    }
                }
                // The previous watcher must be removed before setText. Otherwise filling a
                // recycled row would write this row's old value into another bean.
                if (textWatcher != null) {
                    editText.removeTextChangedListener(textWatcher);
                }
                editText.setText("" + opz.getMulitpe());
                txt_mathDetails.setText(playStr.toString());
                if (opz.getState() == 0) {
                    txt_mathDetails.setVisibility(View.GONE);
                } else {
                    txt_mathDetails.setVisibility(View.VISIBLE);
                }
                txt_win_prize.setText("" + df.format(opz.getTotal_prize() * opz.getMulitpe()));
                // The payout turns gray when the current stake is larger than what this ticket
                // returns, and red otherwise.
                if (editMoney > opz.getTotal_prize() * opz.getMulitpe()) {
                    txt_win_prize.setTextColor(Color.GRAY);
                } else {
                    txt_win_prize.setTextColor(Color.RED);
                }
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the bean rather than the field, so an empty field does not matter
                        // here.
                        list.get(position).setMulitpe(list.get(position).getMulitpe() + 1);
                        notifyDataSetChanged();
                        setMoney(1);
                    }
                });
                reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The multiple never goes below 1 from this button. At 1 it only shows a
                        // toast.
                        if (list.get(position).getMulitpe() > 1) {
                            list.get(position).setMulitpe(list.get(position).getMulitpe() - 1);
                        } else {
                            Toast.makeText(context, "最低1倍", Toast.LENGTH_SHORT).show();
                        }
                        notifyDataSetChanged();
                        setMoney(1);
                    }
                });
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Marks this row as the one being edited. Returning false lets the
                            // touch still reach the field so it can take focus.
                            focus_index = position;
                        }
                        return false;
                    }
                });

                // notifyDataSetChanged rebinds every row, so only the touched row takes focus
                // back, with the cursor at the end.
                editText.clearFocus();
                if (focus_index != -1) {
                    if (focus_index == position) {
                        editText.requestFocus();
                        editText.setSelection(editText.getText().length());
                    }
                }
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Applies typed values only when the text is positive, this row is the
                        // focused row, and the value differs from the bean. The equality check
                        // stops the rebind's own setText from firing another refresh. A value of 0
                        // or an empty field is ignored.
                        if (editText.getText().length() > 0) {
                            if (Integer.parseInt(editText.getText().toString()) > 0) {
                                if (focus_index != -1) {
                                    if (!(focus_index == position)) {
                                        return;
                                    }
                                } else {
                                    return;
                                }
                                if (list.get(position).getMulitpe() == Integer.parseInt(editText.getText().toString())) {
                                    return;
                                }
                                list.get(position).setMulitpe(Integer.parseInt(editText.getText().toString()));
                                notifyDataSetChanged();
                                setMoney(1);
                            }
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
            }
        }

    }

    /**
     * Ascending by payout; equal payouts compare as 0.
     */
    class sortList implements Comparator<Optimization> {
        @Override
        public int compare(Optimization o1, Optimization o2) {
            return Double.compare(o1.getTotal_prize(), o2.getTotal_prize());
        }
    }

    /**
     * 牛宝 平注 添加到序号
     */
    public void avgList(double money) {
        optimization_choice = 0;
        int total_multi = 0;
        // The first total counts every bean, but the totals inside the loop count only selected
        // ones.
        for (Optimization bean : data) {
            total_multi = total_multi + bean.getMulitpe();
        }
        while (total_multi * 2 < money) {
            data.get(0).setMulitpe(data.get(0).getMulitpe() + 1);
            Collections.sort(data, new Optimization());
            total_multi = 0;
            for (Optimization bean : data) {
                if (bean.isSelect()) {
                    total_multi = total_multi + bean.getMulitpe();
                }
            }
        }

        Collections.sort(data, new sortList());
        total_multi = 0;
        for (Optimization bean : data) {
            if (bean.isSelect()) {
                total_multi = total_multi + bean.getMulitpe();
            } else {
                // Unselected tickets end with multiple 0 and do not count toward editMoney.
                bean.setMulitpe(0);
            }
        }
        editMoney = total_multi * 2;
        twoAdapter.refresh(data);
    }

    /**
     * optimization_choice records the last strategy (0 even, 1 cold, 2 hot), matching the
     * setMChoice positions that setMoney(2) replays. Prize_choice decides whether setMoney counts
     * every bean or only selected ones.
     */
    private int optimization_choice = 0, Prize_choice = 0;

    /**
     * 热奖：
     * 每一次分注，都是优先选择奖金较小的场次进行分注
     */
    public void hotList(double money) {
        optimization_choice = 2;
        int total_multi = 0;
        for (Optimization bean : data) {
            total_multi = total_multi + bean.getMulitpe();
        }
        while (total_multi * 2 < money) {

            if (Math.abs((data.get(0).getMulitpe() + 1) * data.get(0).getTotal_prize() - money) > Math.abs(data.get(0).getMulitpe() * data.get(0).getTotal_prize() - money)) {
                int min = 0;
                int total = 0;
                double min_prize = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        total = total + data.get(i).getMulitpe();
                    }
                    if (i == 0) {
                        if (data.get(i).isSelect()) {
                            min_prize = data.get(i).getTotal_prize();
                        } else {
                            continue;
                        }
                    } else {
                        // When the first bean is selected, the scan ends on the last selected bean
                        // with the lowest payout, because equal payouts also replace the current
                        // minimum.
                        if (!(min_prize < data.get(i).getTotal_prize()) && data.get(i).isSelect()) {
                            min_prize = data.get(i).getTotal_prize();
                            min = i;
                        }
                    }
                }
                int temp = 0;
                // The cast applies to money before the division, so a stake of 15.9 gives 15 / 2 =
                // 7 multiples. The gap to the current selected total is added only when it is
                // positive.
                temp = (int) money / 2;
                int add_multi = temp - total;
                if (add_multi > 0) {
                    data.get(min).setMulitpe(data.get(min).getMulitpe() + add_multi);
                }
                break;
            }
            data.get(0).setMulitpe(data.get(0).getMulitpe() + 1);
            Collections.sort(data, new Optimization());
            total_multi = 0;
            for (Optimization bean : data) {
                if (bean.isSelect()) {
                    total_multi = total_multi + bean.getMulitpe();
                }
            }
        }

        Collections.sort(data, new sortList());
        total_multi = 0;
        for (Optimization bean : data) {
            if (bean.isSelect()) {
                total_multi = total_multi + bean.getMulitpe();
            } else {
                bean.setMulitpe(0);
            }
        }
        editMoney = total_multi * 2;
        twoAdapter.refresh(data);
    }

    /**
     * 冷奖：
     * 每一次分注，都是优先选择奖金较大的场次进行分注
     */
    public void coldList(double money) {
        optimization_choice = 1;
        int total_multi = 0;

        for (Optimization bean : data) {
            total_multi = total_multi + bean.getMulitpe();
        }

        while (total_multi * 2 < money) {

            if (Math.abs((data.get(0).getMulitpe() + 1) * data.get(0).getTotal_prize() - money) > Math.abs(data.get(0).getMulitpe() * data.get(0).getTotal_prize() - money)) {

                int max = 0;
                int total = 0;
                double max_prize = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect()) {
                        total = total + data.get(i).getMulitpe();
                    }
                    if (i == 0) {
                        if (data.get(i).isSelect()) {
                            max_prize = data.get(i).getTotal_prize();
                        } else {
                            continue;
                        }
                    } else {
                        // The strict comparison keeps the first of equal highest payouts.
                        if (max_prize < data.get(i).getTotal_prize() && data.get(i).isSelect()) {
                            max_prize = data.get(i).getTotal_prize();
                            max = i;
                        }
                    }
                }
                int temp = 0;
                temp = (int) money / 2;
                int add_multi = temp - total;

                if (add_multi > 0) {
                    data.get(max).setMulitpe(data.get(max).getMulitpe() + add_multi);
                }
                break;
            }
            data.get(0).setMulitpe(data.get(0).getMulitpe() + 1);
            Collections.sort(data, new Optimization());
            total_multi = 0;
            for (Optimization bean : data) {
                if (bean.isSelect()) {
                    total_multi = total_multi + bean.getMulitpe();
                }
            }
        }

        Collections.sort(data, new sortList());
        total_multi = 0;
        for (Optimization bean : data) {
            if (bean.isSelect()) {
                total_multi = total_multi + bean.getMulitpe();
            } else {
                bean.setMulitpe(0);
            }
        }
        editMoney = total_multi * 2;//实际使用牛宝金额
        twoAdapter.refresh(data);
    }

    /**
     * Target-return mode. Every multiple is reset to 1. Each selected ticket then gets the
     * multiple whose payout is nearest the target, with ties going to the larger multiple. For
     * example, payout 6.00 and target 20 climbs to 4 (24.00). Since |24−20| = 4 is more than
     * |20−18| = 2, it settles on 3. The loop needs a positive payout to end.
     */
    private void opzPrizeList(double money) {
        for (Optimization bean : data) {
            bean.setMulitpe(1);
        }

        for (Optimization bean : data) {
            if (bean.isSelect()) {
                int multiple = bean.getMulitpe();

                while ((multiple * bean.getTotal_prize()) < money) {
                    multiple = multiple + 1;
                }

                if (multiple > 1) {

                    double left = Math.abs(multiple * bean.getTotal_prize() - money);

                    double right = Math.abs(money - (multiple - 1) * bean.getTotal_prize());

                    if (left > right) {
                        bean.setMulitpe(multiple - 1);

                    } else {
                        bean.setMulitpe(multiple);

                    }
                } else {
                    continue;
                }
            } else {
                bean.setMulitpe(0);
            }
        }
        // editMoney takes the typed target here rather than a stake total, and a parse failure
        // leaves it unchanged.
        try {
            if (edit_money.getText().length() > 0) {
                editMoney = Double.parseDouble(edit_money.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        twoAdapter.refresh(data);

    }

    //获取赛事sp
    private List<String> getMatchSp(List<Map<String, Object>> mapList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mapList.size(); i++) {
            String sp = mapList.get(i).get("sp").toString();
            list.add(sp);
        }
        return list;
    }

    /**
     * 获取玩法的索引
     */
    private String GetSelectValue(List<Map<String, Object>> mapList) {
        StringBuilder sb = new StringBuilder();
        for (Map map : mapList) {
            sb.append(Integer.parseInt(map.get("index").toString()) + "");
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * For each combination size from ParlayCalculate, bankers (isBile) are put in every
     * combination as a fixed prefix, and the rest of the size is picked from the other matches.
     * For example, banker 1 among 4 matches with size 3 gives prefix "1", choosing 2 of {0,2,3}:
     * "1-0-2", "1-0-3" and "1-2-3".
     */
    private void setList() {
        List<Integer> arr_size = ParlayCalculate.getMixCombination(check_list);
        for (int i = 0; i < arr_size.size(); i++) {
            String bileStr = "";
            int bileNumber = 0;
            for (int b = 0; b < mList.size(); b++) {
                if (mList.get(b).isBile()) {
                    bileNumber++;
                    bileStr += b + "-";
                }
            }
            if (bileStr.length() > 0) {
                bileStr = bileStr.substring(0, bileStr.length() - 1);
            }
            String[] array = new String[mList.size() - bileNumber];
            int j = 0;
            for (int a = 0; a < mList.size(); a++) {
                if (!mList.get(a).isBile()) {
                    array[j] = a + "";
                    j++;
                }
            }
            // An empty prefix becomes null so getNext adds no leading dash when building
            // multi-match combinations.
            if ("".equals(bileStr)) {
                bileStr = null;
            }
            getNext(bileStr, array, arr_size.get(i) - bileNumber);
        }
    }


    /**
     * Recursively appends every num-sized choice from str to list_arr in ascending order, each
     * joined to before with "-". With no prefix, ["0","1","2"] and num 2 give "0-1", "0-2" and
     * "1-2". Any num of 1 or less adds each element on its own, so a null prefix there produces
     * "null-x".
     */
    public void getNext(String before, String[] str, int num) {
        if (num > 1) {
            // The bound leaves enough later elements to fill the remaining num − 1 slots.
            for (int i = 0; i < str.length - num + 1; i++) {
                String b1 = str[i];
                String[] s1 = Arrays.copyOfRange(str, i + 1, str.length);
                if (before != null) {
                    b1 = before + "-" + b1;
                }
                getNext(b1, s1, num - 1);
            }
        } else {
            for (int i = 0; i < str.length; i++) {
                list_arr.add(before + "-" + str[i]);
            }
        }
    }

    /**
     * 牛奖选择
     */
    private void setMChoice(int position) {
        text_avg.setSelected(false);
        text_cold.setSelected(false);
        text_hot.setSelected(false);
        for (Optimization bean : data) {
            bean.setMulitpe(1);
        }
        Collections.sort(data, new Optimization());
        switch (position) {
            case 0:
                text_avg.setSelected(true);
                break;
            case 1:
                text_cold.setSelected(true);
                break;
            case 2:
                text_hot.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置牛宝
     */
    public void setMoney(int flag) {//flag 为0时只更新总额；非0时同步输入框；为2时按当前优化方式重新分配
        // Adds up the multiples, counting only selected beans when Prize_choice is nonzero. Each
        // multiple costs 2, so three tickets at 1, 2 and 2 give a stake of 10.
        int t_multiple = 0;
        for (Optimization bean : data) {
            if (Prize_choice != 0) {
                if (bean.isSelect()) {
                    t_multiple = t_multiple + bean.getMulitpe();
                }
            } else {
                t_multiple = t_multiple + bean.getMulitpe();
            }
        }
        if (flag != 0) {
            // Flag 2 reruns the last strategy on the current total and then records the result
            // through a flag-0 call. It does not write the field.
            if (Prize_choice == 0 && flag == 2) {
                switch (optimization_choice) {
                    case 0:
                        setMChoice(0);
                        avgList(t_multiple * 2);
                        setMoney(0);
                        return;
                    case 1:
                        setMChoice(1);
                        coldList(t_multiple * 2);
                        setMoney(0);
                        return;
                    case 2:
                        setMChoice(2);
                        hotList(t_multiple * 2);
                        setMoney(0);
                        return;
                }
            }
            // Writing the field fires the stake watcher. The buttons end up deselected either way,
            // because a hand edit means no strategy applies.
            edit_money.setText("" + t_multiple * 2);
            editMoney = t_multiple * 2;
            edit_money.setSelection(edit_money.getText().length());//光标移到最后
            text_avg.setSelected(false);
            text_cold.setSelected(false);
            text_hot.setSelected(false);
        }
        money = t_multiple * 2;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.optimiza_text_avg) {
            if (edit_money.getText().length() == 0) {
                ToastyUtil.normalShortToast(getContext(), "请输入牛宝");
                return;
            }
            // Each action refuses an empty field or a value above 100000 before it parses and
            // runs.
            if (Double.parseDouble(edit_money.getText().toString()) > 100000) {
                ToastyUtil.normalShortToast(getContext(), "暂不支持100000以上优化");
                return;
            }
            SoftInputUtils.closed_SoftInput_Atlantis(getContext(), edit_money);
            setMChoice(0);
            avgList(Double.parseDouble(edit_money.getText().toString()));
            setMoney(0);
        } else if (id == R.id.optimiza_text_hot) {
            if (edit_money.getText().length() == 0) {
                ToastyUtil.normalShortToast(getContext(), "请输入牛宝");
                return;
            }
            if (Double.parseDouble(edit_money.getText().toString()) > 100000) {
                ToastyUtil.normalShortToast(getContext(), "暂不支持100000以上优化");
                return;
            }
            SoftInputUtils.closed_SoftInput_Atlantis(getContext(), edit_money);
            setMChoice(2);
            hotList(Double.parseDouble(edit_money.getText().toString()));
            setMoney(0);
        } else if (id == R.id.optimiza_text_cold) {
            if (edit_money.getText().length() == 0) {
                ToastyUtil.normalShortToast(getContext(), "请输入牛宝");
                return;
            }
            if (Double.parseDouble(edit_money.getText().toString()) > 100000) {
                ToastyUtil.normalShortToast(getContext(), "暂不支持100000以上优化");
                return;
            }
            // Cold mode closes the keyboard after the strategy runs, while the other actions close
            // it first. The result is the same.
            setMChoice(1);
            coldList(Double.parseDouble(edit_money.getText().toString()));
            SoftInputUtils.closed_SoftInput_Atlantis(getContext(), edit_money);
            setMoney(0);
        } else if (id == R.id.optimiza_text_commit) {
            if (edit_money.getText().length() == 0) {
                ToastyUtil.normalShortToast(getContext(), "请输入预计回报");
                return;
            }
            if (Double.parseDouble(edit_money.getText().toString()) > 100000) {
                ToastyUtil.normalShortToast(getContext(), "暂不支持100000以上优化");
                return;
            }
            SoftInputUtils.closed_SoftInput_Atlantis(getContext(), edit_money);
            opzPrizeList(Double.parseDouble(edit_money.getText().toString()));
            setMoney(0);
        } else if (id == R.id.copy_programme_tv) {
            // Builds a text summary with one line per ticket and its multiple and payout. It then
            // copies the summary to the clipboard.
            StringBuilder sb = new StringBuilder();
            sb.append("过关场次：\n");

            // mulitpe holds the shared multiple while every ticket has the same one, and becomes
            // -1 as soon as two differ. The summary then leaves out the multiple.
            int mulitpe = 0;
            int totalPrice = 0;
            for (int i = 0; i < data.size(); i++) {
                Optimization optimization = data.get(i);
                sb.append(optimization.getPlays());
                sb.append("(");
                List<String> teams = optimization.getTeam();
                String[] teamSelects = optimization.getTeamSelect().split(",");
                for (int j = 0; j < teams.size(); j++) {
                    sb.append(teams.get(j));
                    sb.append("->");
                    sb.append(teamSelects[j]);
                    if (j!= teams.size()-1){
                        sb.append(";");
                    }
                }
                // Adds up multiples, not money. The total line shows it times 2, so multiples 2
                // and 2 show as 8.
                totalPrice += optimization.getMulitpe();
                if (mulitpe == 0 || mulitpe == optimization.getMulitpe()) {
                    mulitpe = optimization.getMulitpe();
                } else {
                    mulitpe = -1;
                }

                sb.append(")");
                sb.append(String.format("%s注 %s倍 %s牛宝", 1, optimization.getMulitpe(), df.format(optimization.getTotal_prize() * optimization.getMulitpe())));
                sb.append("\n");
            }
            if (mulitpe > 0) {
                sb.append(String.format("该选单共 %s注 %s倍 总计金额：%s牛宝", data.size() + "", mulitpe, totalPrice * 2 + ""));
            } else {
                sb.append(String.format("该选单共 %s注 总计金额：%s牛宝", data.size() + "", totalPrice * 2 + ""));
            }
            CommonUtils.copyText(sb.toString());
            ToastyUtil.normalShortToast(getContext(), "已复制到剪贴板");
        }
    }

}
