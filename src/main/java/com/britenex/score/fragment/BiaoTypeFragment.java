/*
 * Builds the list of betting tickets split from a set of selected matches, shows them in a
 * RecyclerView and can copy them to the clipboard as text. onCreateView reads the pass ways,
 * multiple and type from the arguments and splits them with TicketHelper. Type 0 turns each local
 * Ticket into a BiaoItemBean at once. Any other type calls requestTickets, which posts every match
 * in FootBallList.mList to a GraphQL endpoint and later rebuilds the list from the response. Both
 * paths fill the shared items list that ItemAdapter renders and onClick serializes, and
 * playTypeCodes converts selection names to codes and back.
 */
package com.britenex.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.FootBallList;
import com.britenex.score.LotStr;
import com.britenex.score.R;
import com.britenex.score.bean.BiaoItemBean;
import com.britenex.score.bean.Match;
import com.britenex.score.bean.TicketNativeBean;
import com.britenex.score.ticket.BetItem;
import com.britenex.score.ticket.Ticket;
import com.britenex.score.ticket.TicketHelper;
import com.example.common.base.BaseFragment;
import com.example.common.base.BaseRecyclerViewHolder;
import com.example.common.callback.ResultCallback;
import com.example.common.global.ConfigKeys;
import com.example.common.global.Latte;
import com.example.common.http.RequestLock;
import com.example.common.http.query.FastQuery;
import com.example.common.utils.CollationUtils;
import com.example.common.utils.CommonUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.utils.ToastyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BiaoTypeFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Shared by both fill paths, the adapter and the copy action; it is cleared and refilled in
     * place rather than replaced, so the adapter always reads the same list.
     */
    private List<BiaoItemBean> items = new ArrayList<>();
    private ItemAdapter adapter;
    private List<String> passWays;
    /**
     * Bet multiple from the arguments, defaulting to 1; it scales every computed money value.
     */
    private int multiple;
    /**
     * Chooses the fill path in onCreateView: 0 splits locally and synchronously, any other value
     * asks the server to split.
     */
    private int betType;
    private TicketHelper ticketHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_biao_type_layout, container, false);
        assert getArguments() != null;
        passWays = getArguments().getStringArrayList("pass_data_key");
        multiple = getArguments().getInt("multiple_data_key", 1);
        betType = getArguments().getInt("TYPE_KEY", 0);
        ticketHelper = new TicketHelper();
        // Must run before either path, since the local path reads getTickets() and requestTickets
        // reads getTicketCount() from the split result.
        ticketHelper.split(passWays, multiple);
        recyclerView = view.findViewById(R.id.biao_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (betType == 0) {
            items.clear();
            for (Ticket ticket : ticketHelper.getTickets()) {
                BiaoItemBean biaoItemBean = new BiaoItemBean();
                biaoItemBean.index = ticket.getIndex();
                biaoItemBean.passWays = ticket.getPassWays();
                // Each bet unit costs 2 per multiple, e.g. a ticket with 6 bets at multiple 3
                // gives "36".
                biaoItemBean.money = "" + ticket.getBetCount() * 2 * multiple;
                biaoItemBean.multiple = multiple;
                ArrayList<BiaoItemBean.MatchInfo> matches = new ArrayList<>();
                Map<Integer, List<BetItem>> ticketItems = ticket.getBetItems();
                List<Match> matchList = ticket.getMatches();
                for (Match m : matchList) {
                    BiaoItemBean.MatchInfo temp = new BiaoItemBean.MatchInfo();
                    temp.issueName = String.valueOf(TimeUtils.getWeekOfDate2_Atlantis(m.IssueName));
                    temp.issueNumber = m.getMatchNumber();
                    ArrayList<String> titles = new ArrayList<>();
                    // Bet items are grouped by match Id cast to int, so the ticket's map needs an
                    // entry for every match returned by getMatches().
                    for (BetItem betItem : ticketItems.get((int) m.Id)) {
                        titles.add(betItem.getName());
                    }
                    temp.title = titles;
                    matches.add(temp);
                }
                // Derived from the ticket's highest odds times 2.0, e.g. max odds 5.5 pass 11.0 to
                // the formatter.
                biaoItemBean.maxMoney = String.format(Locale.ENGLISH, "", ticket.getMaxOdds() * 2.0);
                biaoItemBean.matches = matches;
                items.add(biaoItemBean);
            }
        } else {
            // Asynchronous: items stays as it is until the response arrives, and the callback then
            // notifies the adapter.
            requestTickets();
        }
        // The request callback calls adapter.notifyDataSetChanged(), so it depends on this field
        // being assigned here before the response is handled.
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.copy_programme_tv).setOnClickListener(this);
        return view;
    }

    /**
     * Encodes the pass ways and every match in FootBallList.mList, with its selections turned into
     * play-type codes, into one JSON payload. It sends that with the split query and, on success,
     * replaces items with the tickets the server returns.
     */
    private void requestTickets() {
        // The issue name comes from the first match only, so FootBallList.mList must hold at least
        // one match.
        String issueName = FootBallList.mList.get(0).IssueName;
        JSONObject object = new JSONObject();
        JSONArray passArray = new JSONArray();
        for (String pass : passWays) {
            passArray.add(pass);
        }
        object.put("passWays", passArray);
        JSONArray matches = new JSONArray();
        String playType = null;
        for (int i = 0; i < FootBallList.mList.size(); i++) {
            Match m = FootBallList.mList.get(i);
            JSONObject match = new JSONObject();
            match.put("matcnNo", 1);
            match.put("MatchNumber", m.getMatchNumber());
            match.put("IssueName", TimeUtils.getWeekOfDate2_Atlantis(m.IssueName));
            match.put("matchTime", m.getMatchTime());
            match.put("gameName", m.getGameName());
            match.put("host", m.getHostName());
            match.put("guest", m.getGuestName());
            match.put("issue", m.getIssueName());
            match.put("letScore", m.getLetScore());
            JSONArray playTypes = new JSONArray();
            // Groups this match's selections by play-type key, and each key becomes one betTypes
            // entry carrying the codes of its selections.
            Map<String, List<BetItem>> codes = TicketHelper.parseSelectItem(m.getSelectItem());
            for (String key : codes.keySet()) {
                List<BetItem> list = codes.get(key);
                JSONObject playTypeObject = new JSONObject();
                playTypeObject.put("playTypeId", Integer.parseInt(key));
                JSONArray betArray = new JSONArray();
                playTypeObject.put("betItems", betArray);
                // a single play type for all selections, otherwise empty (sent as 混合过关)
                if (playType == null) {
                    playType = key;
                } else if (!playType.equals(key)) {
                    playType = "";
                }
                // The key must be one of the five play types held in playTypeCodes; a selection
                // name missing from that table sends a null "item".
                Map<String, String> stringStringMap = playTypeCodes.get(key);
                for (int j = 0; j < list.size(); j++) {
                    BetItem item = list.get(j);
                    JSONObject temp = new JSONObject();
                    String itemName = item.getName();
                    if (itemName.contains("")) {
                        itemName = itemName.replace("", "");
                    }
                    temp.put("item", stringStringMap.get(itemName));
                    temp.put("", item.getOdds());
                    betArray.add(temp);
                }
                playTypes.add(playTypeObject);
            }
            match.put("betTypes", playTypes);
            matches.add(match);
        }
        object.put("matches", matches);
        // The server is told the ticket count from the local split, and the total stake is 2 ×
        // tickets × multiple, e.g. 4 tickets at multiple 3 send 24.
        int ticketNumber = ticketHelper.getTicketCount();
        // TextUtils.isEmpty covers both the mixed case ("") and the case where no match had
        // selections (null), and both fall back to LotStr.jczq_hhgg; otherwise the shared key is
        // sent as an int.
        String COMPILE_TICKET = FastQuery.ticketSplitQuery(issueName, 2 * ticketNumber * multiple, ticketNumber, multiple, TextUtils.isEmpty(playType) ? LotStr.jczq_hhgg : Integer.parseInt(playType), object.toJSONString());
        RequestLock lock = RequestLock.getInstance();
        // The query is posted through RequestLock to the configured NATIVE_API_HOST plus
        // "graphql/eshop".
        lock.post(getContext(), COMPILE_TICKET).url(Latte.getConfiguration(ConfigKeys.NATIVE_API_HOST) + "graphql/eshop").enqueue(new ResultCallback() {
            @Override
            public boolean onResult(boolean success, JSONObject jsonObject) {
                try {
                    // ticketSpiltNative holds a JSON string, so it is parsed a second time. Any
                    // missing field or bad JSON in this block is caught below and only printed,
                    // with no toast.
                    JSONObject r = JSON.parseObject(jsonObject.getJSONObject("data").getString("ticketSpiltNative"));
                    if (r.getString("result").equals("success")) {
                        JSONArray array = r.getJSONArray("tickets");
                        // With no tickets array, the callback returns before clearing, so the list
                        // shown stays as it was.
                        if (array == null) return false;
                        List<TicketNativeBean> tickets = JSON.parseArray(array.toJSONString(), TicketNativeBean.class);
                        // Earlier rows are dropped before the server's tickets are added, so a
                        // repeated response does not duplicate them.
                        if (!CollationUtils.isEmpty(items)) {
                            items.clear();
                        }
                        for (int ticketIndex = 0; ticketIndex < tickets.size(); ticketIndex++) {
                            TicketNativeBean nativeBean = tickets.get(ticketIndex);
                            BiaoItemBean itemBean = new BiaoItemBean();
                            // Rows are numbered from 1 in response order, e.g. the third ticket
                            // returned shows index 3.
                            itemBean.index = ticketIndex + 1;
                            itemBean.multiple = nativeBean.betTimes;
                            // The ticket's code field is itself a JSON string. It is parsed into
                            // CodeBean to get this ticket's pass ways and matches.
                            TicketNativeBean.CodeBean codeBean = JSON.parseObject(nativeBean.code, TicketNativeBean.CodeBean.class);
                            itemBean.passWays = codeBean.passWays;
                            itemBean.money = "" + nativeBean.betMoney;
                            itemBean.maxMoney = nativeBean.maxPrize;
                            ArrayList<BiaoItemBean.MatchInfo> matchInfos = new ArrayList<>();
                            for (TicketNativeBean.MatchesDTO m : codeBean.matches) {
                                BiaoItemBean.MatchInfo info = new BiaoItemBean.MatchInfo();
                                info.issueNumber = m.MatchNumber;
                                info.issueName = m.IssueName;
                                ArrayList<String> titles = new ArrayList<>();
                                for (TicketNativeBean.BetTypesDTO t : m.betTypes) {
                                    int playTypeId = t.playTypeId;
                                    Map<String, String> selectCodes = playTypeCodes.get("" + playTypeId);
                                    // map the returned codes back to their display names
                                    for (TicketNativeBean.BetItemsDTO item : t.betItems) {
                                        // The lookup is a linear scan of the table's entries.
                                        // Every name whose code equals the returned item adds a
                                        // title, so an unknown code adds none.
                                        for (String k : selectCodes.keySet()) {
                                            String v = selectCodes.get(k);
                                            if (v.equals(item.item)) {
                                                titles.add(k);
                                            }
                                        }
                                    }
                                }
                                info.title = titles;
                                matchInfos.add(info);
                            }
                            itemBean.matches = matchInfos;
                            items.add(itemBean);
                        }
                        // This fires only on the success path, after all tickets have been
                        // converted.
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-success result the server's message is shown as a short toast
                        // and items is left unchanged.
                        String message = r.getString("message");
                        ToastyUtil.normalShortToast(getContext(), message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Static table shared by request encoding and response decoding, keyed by play-type id string,
     * mapping each selection name to the code the server uses. Both directions read it, so a name
     * and its code must stay paired here.
     */
    private static Map<String, Map<String, String>> playTypeCodes = new HashMap<>();

    static {
        Map<String, String> selectCodes2 = new HashMap<>();
        selectCodes2.put("", "3");
        selectCodes2.put("", "1");
        selectCodes2.put("", "0");
        playTypeCodes.put("7201", selectCodes2);

        Map<String, String> selectCodes3 = new HashMap<>();
        selectCodes3.put("", "3");
        selectCodes3.put("", "1");
        selectCodes3.put("", "0");
        playTypeCodes.put("7206", selectCodes3);

        // 比分
        Map<String, String> selectCodes1 = new HashMap<>();
        selectCodes1.put("0:0", "00");
        selectCodes1.put("0:1", "01");
        selectCodes1.put("0:2", "02");
        selectCodes1.put("0:3", "03");
        selectCodes1.put("0:4", "04");
        selectCodes1.put("0:5", "05");
        selectCodes1.put("", "09");
        selectCodes1.put("1:0", "10");
        selectCodes1.put("1:1", "11");
        selectCodes1.put("1:2", "12");
        selectCodes1.put("1:3", "13");
        selectCodes1.put("1:4", "14");
        selectCodes1.put("1:5", "15");
        selectCodes1.put("2:0", "20");
        selectCodes1.put("2:1", "21");
        selectCodes1.put("2:2", "22");
        selectCodes1.put("2:3", "23");
        selectCodes1.put("2:4", "24");
        selectCodes1.put("2:5", "25");
        selectCodes1.put("3:0", "30");
        selectCodes1.put("3:1", "31");
        selectCodes1.put("3:2", "32");
        selectCodes1.put("3:3", "33");
        selectCodes1.put("4:0", "40");
        selectCodes1.put("4:1", "41");
        selectCodes1.put("4:2", "42");
        selectCodes1.put("5:0", "50");
        selectCodes1.put("5:1", "51");
        selectCodes1.put("5:2", "52");
        selectCodes1.put("", "90");
        selectCodes1.put("", "99");
        playTypeCodes.put("7202", selectCodes1);

        Map<String, String> selectCodes4 = new HashMap<>();
        selectCodes4.put("", "0");
        selectCodes4.put("", "1");
        selectCodes4.put("", "2");
        selectCodes4.put("", "3");
        selectCodes4.put("", "4");
        selectCodes4.put("", "5");
        selectCodes4.put("", "6");
        selectCodes4.put("", "7");
        playTypeCodes.put("7203", selectCodes4);

        // 半全场
        Map<String, String> selectCodes5 = new HashMap<>();
        selectCodes5.put("负负", "00");
        selectCodes5.put("", "01");
        selectCodes5.put("", "03");
        selectCodes5.put("", "10");
        selectCodes5.put("平平", "11");
        selectCodes5.put("", "13");
        selectCodes5.put("", "30");
        selectCodes5.put("", "31");
        selectCodes5.put("胜胜", "33");
        playTypeCodes.put("7204", selectCodes5);
    }

    /**
     * Serializes every row in items, in the order shown, into plain text. Each ticket gets a
     * header line with its index, comma-joined pass ways and multiple, then one line per match,
     * and ends with an extra separator line. The text is copied through CommonUtils.copyText.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.copy_programme_tv) {
            StringBuilder builder = new StringBuilder();
            // It reads items as it is at click time, so before a server response arrives the text
            // holds only the rows already present, or nothing.
            for (BiaoItemBean b : items) {
                builder.append(String.format(Locale.ENGLISH, "", b.index));
                Iterator<String> ways = b.passWays.iterator();
                while (ways.hasNext()) {
                    builder.append(ways.next());
                    if (ways.hasNext()) {
                        builder.append(",");
                    }
                }
                builder.append(String.format(Locale.ENGLISH, "", b.multiple));
                builder.append("\n");
                Iterator<BiaoItemBean.MatchInfo> matches = b.matches.iterator();
                while (matches.hasNext()) {
                    BiaoItemBean.MatchInfo info = matches.next();
                    // Each match line is issueName, issueNumber and comma-joined titles separated
                    // by spaces, e.g. "<issueName> 001 1:0,2:1".
                    builder.append(info.issueName).append(" ").append(info.issueNumber).append(" ");
                    Iterator<String> titles = info.title.iterator();
                    while (titles.hasNext()) {
                        builder.append(titles.next());
                        if (titles.hasNext()) {
                            builder.append(",");
                        }
                    }
                    // The newline goes only between matches; the ticket's closing separator
                    // supplies the final line break.
                    if (matches.hasNext()) {
                        builder.append("\n");
                    }
                }
                builder.append("\n ").append("\n");
            }
            CommonUtils.copyText(builder.toString());
            ToastyUtil.normalShortToast(getContext(), "已复制到剪贴板");
        }
    }

    /**
     * Inner class that reads the fragment's items directly, so every change to that list needs a
     * notify call to show.
     */
    class ItemAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item's layout params come from the RecyclerView
            // rather than from the parent.
            View view = View.inflate(getContext(), R.layout.biao_item_layout, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if items is null.
            return items != null ? items.size() : 0;
        }

        /**
         * Renders one BiaoItemBean. Pass ways are joined with newlines here but with commas in the
         * copied text. Each match shows as issueName and issueNumber run together, then " > " and
         * its comma-joined titles.
         */
        class ItemViewHolder extends BaseRecyclerViewHolder<BiaoItemBean> {
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void bind(BiaoItemBean biaoItemBean, int position) {
                setText(R.id.biao_number_tv, "" + biaoItemBean.index);
                setText(R.id.biao_money_tv, "" + biaoItemBean.money);
                List<String> passWayArray = biaoItemBean.passWays;
                StringBuilder passWaysBuilder = new StringBuilder();
                Iterator<String> iterator = passWayArray.iterator();
                while (iterator.hasNext()) {
                    passWaysBuilder.append(iterator.next());
                    if (iterator.hasNext()) {
                        passWaysBuilder.append("\n");
                    }
                }
                setText(R.id.biao_pass_type_tv, passWaysBuilder.toString());
                setText(R.id.biao_multiple_tv, "" + biaoItemBean.multiple);
                // maxMoney holds the locally formatted odds value on the local path and the
                // server's maxPrize on the request path.
                setText(R.id.biao_bonus_tv, biaoItemBean.maxMoney);
                Iterator<BiaoItemBean.MatchInfo> matchesIterator = biaoItemBean.matches.iterator();
                StringBuilder info = new StringBuilder();
                while (matchesIterator.hasNext()) {
                    BiaoItemBean.MatchInfo m = matchesIterator.next();
                    info.append(m.issueName);
                    info.append(m.issueNumber);
                    info.append(" > ");
                    Iterator<String> titleIterator = m.title.iterator();
                    while (titleIterator.hasNext()) {
                        info.append(titleIterator.next());
                        if (titleIterator.hasNext()) {
                            info.append(",");
                        }
                    }
                    if (matchesIterator.hasNext()) {
                        info.append("\n");
                    }
                }
                setText(R.id.biao_match_tv, info.toString());
            }
        }
    }
}
