/*
 * Follow-experts dialog. onCreate builds a one-column list backed by the experts field, then calls
 * requestExperts. That method fills the list from the same AI prediction request the hot page uses
 * and refreshes the adapter. Each row reads its follow state from ExpertEventBus, which stores it
 * in SpUtils, so a change made here is seen by any other code that asks that bus.
 */
package com.caldaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.caldaren.R;
import com.caldaren.bean.LianHongBean;
import com.caldaren.config.AppStr;
import com.caldaren.event.ExpertEventBus;
import com.caldaren.utils.ImageUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.MatchGql;
import com.example.common.interf.OnRequestResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注专家：列出连红榜的专家，点"关注"/"已关注"切换（记在 ExpertEventBus）。
 */
public class ExpertDialog extends Dialog {

    /**
     * Owned by the dialog and replaced in place on each response, so the adapter reads the current
     * contents.
     */
    private final List<LianHongBean.ExpertDTO> experts = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public ExpertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expert_follow);
        // Set after setContentView so the dialog spans the screen width while its height follows
        // the content.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = findViewById(R.id.expert_dialog_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = View.inflate(getContext(), R.layout.item_expert_follow_layout, null);
                // The row is inflated without a parent, so it gets no layout params; setting them
                // here makes each row fill the list width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // hold the row.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LianHongBean.ExpertDTO expert = experts.get(position);
                ImageUtils.loadCircleImg(getContext(), expert.getFaceImage(), (ImageView) holder.itemView.findViewById(R.id.expert_follow_header_iv));
                ((TextView) holder.itemView.findViewById(R.id.expert_follow_name_tv)).setText(expert.getNickName());
                TextView followTv = holder.itemView.findViewById(R.id.expert_follow_tv);
                // Looked up by safe code on every bind, so rebinding is how a row picks up a
                // change.
                boolean followed = ExpertEventBus.getInstance().isFollowed(expert.getSafeCode());
                followTv.setSelected(followed);
                followTv.setText(followed ? "已关注" : "关注");
                followTv.setOnClickListener(v -> {
                    // Writes the opposite of the state read at bind time, then rebinds this row so
                    // its text and selected state show the stored value.
                    ExpertEventBus.getInstance().setFollowed(expert.getSafeCode(), !followed);
                    notifyItemChanged(position);
                });
            }

            @Override
            public int getItemCount() {
                return experts.size();
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.expert_dialog_close_tv).setOnClickListener(v -> dismiss());
        // Called after adapter is assigned, because the response handler calls
        // notifyDataSetChanged on it.
        requestExperts();
    }

    private void requestExperts() {
        new HttpsAsync(getContext(), MatchGql.getAi()).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String result) {
                try {
                    // Walks data, sports_game_predict_list, inner_prediction_data and max10 in
                    // turn. If any level is missing, it throws; the catch logs the error and
                    // returns false. The old list is left untouched, because clear only runs after
                    // this lookup.
                    JSONArray max10 = JSON.parseObject(result).getJSONObject(AppStr.data)
                            .getJSONObject("sports_game_predict_list").getJSONObject("inner_prediction_data")
                            .getJSONArray("max10");
                    experts.clear();
                    for (LianHongBean bean : JSON.parseArray(max10.toJSONString(), LianHongBean.class)) {
                        // Entries without an expert are skipped, so the list can be shorter than
                        // max10.
                        if (bean.getExpert() != null) {
                            experts.add(bean.getExpert());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }
}
