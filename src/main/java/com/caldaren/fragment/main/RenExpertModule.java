/*
 * Hot-page expert block that follows the IHomeMode lifecycle. initView builds a three-column grid
 * and its click handlers, and initData requests the AI prediction data and hands the max10 list to
 * the adapter. initView must run first, since the response handler uses the adapter it creates.
 * refreshData repeats the request, and the pause, resume and destroy hooks do nothing.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.adapter.RenMengExpertAdapter;
import com.caldaren.bean.LianHongBean;
import com.caldaren.config.AppStr;
import com.caldaren.config.ServerUrl;
import com.caldaren.viewmodel.HomeExpertViewModel;
import com.example.common.http.HttpsAsync;
import com.example.common.http.MatchGql;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.YDNEventUtils;

import java.util.List;

/**
 * 热门页的专家榜：连红榜（max10）前 6 位，点击进专家主页，"更多"进排行榜。
 */
public class RenExpertModule implements IHomeMode {
    private final Context context;
    private final HomeExpertViewModel viewModel;
    private RenMengExpertAdapter adapter;

    public RenExpertModule(Context context, HomeExpertViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.remen_expert_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RenMengExpertAdapter(context, new ItemClickListener<LianHongBean>() {
            @Override
            public void onItemClick(int position, LianHongBean bean) {
                // Logs the click with its position, for example RenMenExpert:2 for the third cell,
                // before opening the page.
                YDNEventUtils.ydn_ai_click(context, "RenMenExpert:" + position);
                Intent intent = new Intent(context, H5NoTitleHtml.class);
                // For an expert whose safe code is X7, the path after the server root is
                // jczq/expert-X7-top10?from=paihang&sx=0.
                intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/expert-" + bean.getExpert().getSafeCode() + "-top10?from=paihang&sx=0");
                context.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.remen_expert_more_tv).setOnClickListener(v -> {
            Intent intent = new Intent(context, H5NoTitleHtml.class);
            // The more link opens the ranking list at jczq/list under the same server root.
            intent.putExtra("url_key", ServerUrl.SERVER_URL + "jczq/list");
            context.startActivity(intent);
        });
    }

    @Override
    public void initData() {
        new HttpsAsync(context, MatchGql.getAi()).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String result) {
                try {
                    // Same path as in ExpertDialog: data, sports_game_predict_list,
                    // inner_prediction_data. If any level is missing, it throws into the catch,
                    // which logs the error and returns false, leaving the grid as it was.
                    JSONObject inner = JSON.parseObject(result).getJSONObject(AppStr.data)
                            .getJSONObject("sports_game_predict_list").getJSONObject("inner_prediction_data");
                    JSONArray max10 = inner.getJSONArray("max10");
                    List<LianHongBean> list = JSON.parseArray(max10.toJSONString(), LianHongBean.class);
                    for (LianHongBean bean : list) {
                        // Every entry is tagged with the list it came from before the adapter
                        // receives it.
                        bean.setBest("max10");
                    }
                    adapter.setExperts(list, 0);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Sends the same request again; the newer response replaces the adapter's list.
        initData();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onDestroy() {
    }
}
