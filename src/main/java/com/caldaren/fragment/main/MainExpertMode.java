/*
 * Fills two expert sections on the home screen from a single prediction request. initView sets up
 * a five-column grid and a vertical list, each with its own adapter and click handler, plus a
 * ranking link. initData fetches the predictions and hands the same max10 list to both adapters,
 * and refreshData simply runs initData again. Both item handlers open the same expert page and
 * differ only in their analytics label.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.common.http.HttpsAsync;
import com.example.common.http.MatchGql;
import com.example.common.interf.ItemClickListener;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.adapter.MainAiChanceAdapter;
import com.caldaren.adapter.MainExpertAdapter;
import com.caldaren.bean.LianHongBean;
import com.caldaren.config.AppStr;
import com.caldaren.config.ServerUrl;

import java.util.List;

public class MainExpertMode implements IHomeMode {

    private RecyclerView mExpertRecyclerView;
    private RecyclerView mExpertMatchRecyclerView;
    private MainExpertAdapter mExpertadapter;
    private MainAiChanceAdapter mMainExpertMatchAdapter;
    private Context mContext;

    public MainExpertMode(Context context) {
        mContext = context;
    }

    @Override
    public void initView(View view) {
        mExpertRecyclerView = view.findViewById(R.id.main_expert_recycler_view);
        mExpertMatchRecyclerView = view.findViewById(R.id.main_expert_match_recycler_view);
        // The ranking row opens SERVER_URL + "jczq/list" in H5NoTitleHtml and logs the "PaiHang"
        // event.
        view.findViewById(R.id.pai_hang_ll).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YDNEventUtils.ydn_home_click_tab(mContext, "PaiHang");
                        Intent intent = new Intent(mContext, H5NoTitleHtml.class);
                        intent.putExtra("url_key", ServerUrl.SERVER_URL +"jczq/list");
                        mContext.startActivity(intent);
                    }
                }
        );
        // Five columns for the upper expert section.
        mExpertRecyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        mExpertadapter = new MainExpertAdapter(view.getContext(), new ItemClickListener<LianHongBean>() {
            @Override
            public void onItemClick(int position, LianHongBean lianHongBean) {
                YDNEventUtils.ydn_home_click_tab(mContext, "One_Expert:"+position);
                Intent intent = new Intent(mContext, H5NoTitleHtml.class);
                // The page path embeds the expert's safe code, so a code of "abc" yields
                // SERVER_URL + "jczq/expert-abc-top10?from=paihang".
                intent.putExtra("url_key", ServerUrl.SERVER_URL+"jczq/expert-"+lianHongBean.getExpert().getSafeCode()+"-top10?from=paihang");
                mContext.startActivity(intent);
            }
        });
        mExpertRecyclerView.setAdapter(mExpertadapter);

        mExpertMatchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMainExpertMatchAdapter = new MainAiChanceAdapter(mContext, new ItemClickListener<LianHongBean>() {
            @Override
            public void onItemClick(int position, LianHongBean lianHongBean) {
                // Same destination as the grid's handler; only the label, "Two_Expert:" plus the
                // position, tells the two sections apart in analytics.
                YDNEventUtils.ydn_home_click_tab(mContext, "Two_Expert:"+position);
                Intent intent = new Intent(mContext, H5NoTitleHtml.class);
                intent.putExtra("url_key", ServerUrl.SERVER_URL+"jczq/expert-"+lianHongBean.getExpert().getSafeCode()+"-top10?from=paihang");
                mContext.startActivity(intent);
            }
        });
        mExpertMatchRecyclerView.setAdapter(mMainExpertMatchAdapter);
    }

    @Override
    public void initData() {
        // Needs initView first, because the callback refreshes both adapters. Nothing here catches
        // parse errors, so the callback relies on the reply carrying
        // data.sports_game_predict_list. It returns false when the request fails or when
        // inner_prediction_data is absent.
        String ai = MatchGql.getAi();
        new HttpsAsync(mContext, ai).setUseLocal(true).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String result) {
                if (!success) {
                    return false;
                }
                // Walks data, sports_game_predict_list and inner_prediction_data in turn;
                // AppStr.data supplies the first key.
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject inner_prediction_data = jsonObject.getJSONObject(AppStr.data).getJSONObject("sports_game_predict_list").getJSONObject("inner_prediction_data");
                if (inner_prediction_data != null){
                    // The max10 array is parsed once and the same list goes to both adapters, with
                    // 0 as the grid's second argument and false as the list's.
                    JSONArray jsonArray = inner_prediction_data.getJSONArray("max10");
                    List<LianHongBean> lianHongBeanList = JSON.parseArray(jsonArray.toJSONString(), LianHongBean.class);
                    mExpertadapter.refresh(lianHongBeanList, 0);
                    mMainExpertMatchAdapter.refresh(lianHongBeanList, false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void refreshData() {
        // Each refresh sends a new request rather than reusing the last reply.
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
