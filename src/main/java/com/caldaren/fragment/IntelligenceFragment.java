/*
 * Shows one soccer game's pre-match notes: a header with both team names and round logos, then a
 * numbered list of text items. The game id comes from the fragment arguments under DATA_KEY.
 * onCreateView builds the list and its adapter before it starts the request, so the response
 * callback can fill mJcData and notify jcAdapter. The inner JcAdapter reads the fragment's mJcData
 * directly, so the list and the adapter share one backing list.
 */
package com.caldaren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britenex.score.HttpStr;
import com.example.common.http.HttpsAsync;
import com.example.common.interf.OnRequestResultListener;
import com.caldaren.R;
import com.caldaren.bean.GameInfoBean;
import com.caldaren.bean.JcInfoBean;
import com.caldaren.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceFragment extends Fragment {

    public static final String DATA_KEY = "data_key";
    /**
     * Holds the flattened items in a fixed order. Each response clears and refills it rather than
     * replacing it, so the adapter keeps reading the same list.
     */
    private List<String> mJcData = new ArrayList<>();
    private JcAdapter jcAdapter;
    private TextView mHostName;
    private TextView mAwayName;
    private ImageView mHeaderHostIv;
    private ImageView mHeaderAwayIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_intelligence, container, false);
        mHostName = inflate.findViewById(R.id.host_name_tv);
        mAwayName = inflate.findViewById(R.id.away_name_tv);
        mHeaderHostIv = inflate.findViewById(R.id.host_header_iv);
        mHeaderAwayIv = inflate.findViewById(R.id.away_header_iv);
        RecyclerView recyclerView = inflate.findViewById(R.id.jc_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(jcAdapter = new JcAdapter(getContext()));
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing id still sends a query, for
        // game 0.
        int gameId = arguments.getInt(DATA_KEY);
        updateView(gameId);

        return inflate;
    }

    private void updateView(int gameId) {
        String sql = HttpStr.get_soccer_game_info(gameId);
        new HttpsAsync(getContext(), sql)
                .setUseLocal(true)
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean isCache, String jsonStr) {
                        JSONObject jsonObject = JSON.parseObject(jsonStr);
                        // Each step is null-checked, so a missing data or get_soccer_game_info
                        // object ends in false rather than an exception.
                        jsonObject = jsonObject == null ? null : jsonObject.getJSONObject("data");
                        jsonObject = jsonObject == null ? null : jsonObject.getJSONObject("get_soccer_game_info");
                        if (jsonObject == null) {
                            return false;
                        }
                        String s = jsonObject.toJSONString();
                        GameInfoBean gameInfoBean = JSON.parseObject(s, GameInfoBean.class);
                        GameInfoBean.TeamDTO away_team = gameInfoBean.away_team;
                        GameInfoBean.TeamDTO host_team = gameInfoBean.host_team;
                        // Either team may be absent, and its name and logo then keep the layout
                        // defaults.
                        if (host_team != null) {
                            mHostName.setText(host_team.short_name);
                            ImageUtils.loadCircleImg(getContext(), host_team.logo, mHeaderHostIv);
                        }
                        if (away_team != null) {
                            mAwayName.setText(away_team.short_name);
                            ImageUtils.loadCircleImg(getContext(), away_team.logo, mHeaderAwayIv);
                        }
                        //数据
                        if (gameInfoBean.sports_info != null) {
                            JcInfoBean sports_info = gameInfoBean.sports_info;
                            // Items are added in this order: host good, host bad, guest good,
                            // guest bad. For example, lists of 2, 1, 3 and 0 items give rows 1–6,
                            // with the first guest-good item at row 4.
                            mJcData.clear();
                            mJcData.addAll(sports_info.hostGood);
                            mJcData.addAll(sports_info.hostBad);
                            mJcData.addAll(sports_info.guestGood);
                            mJcData.addAll(sports_info.guestBad);
                            jcAdapter.notifyDataSetChanged();
                        }


                        return false;
                    }
                });

    }

    class JcAdapter extends RecyclerView.Adapter<JcAdapter.ViewHolder> {
        private Context context;

        public JcAdapter(Context context) {
            this.context = context;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating without a parent drops the root view's layout params, so the ViewHolder
            // sets them again.
            View view = View.inflate(context, R.layout.jc_item_layout, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String s = mJcData.get(position);
            holder.mContentTv.setText(s);
            // Evaluates left to right: 0 + 1 + "" is int addition first and gives "1", so rows are
            // numbered from 1.
            holder.mIndexTv.setText(position + 1 + "");

        }

        @Override
        public int getItemCount() {
            return mJcData != null ? mJcData.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mIndexTv;
            private final TextView mContentTv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Full width and content height, which replaces the params lost at inflation.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mContentTv = itemView.findViewById(R.id.jc_item_content_tv);
                mIndexTv = itemView.findViewById(R.id.jc_item_index_tv);

            }
        }
    }
}
