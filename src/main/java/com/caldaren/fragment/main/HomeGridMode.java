/*
 * Drives a five-column grid of tool shortcuts on the home screen. initView finds the RecyclerView
 * and wires the "all tools" row. initData fills gridDataList with five built-in entries, shows
 * them, then requests the server list; refreshData repeats only the request. A successful reply
 * clears gridDataList and rebuilds it from the returned entries before handing it to the adapter
 * again, so server data replaces the built-in set.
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
import com.example.common.LogUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.adapter.HomeGridAdapter;
import com.caldaren.bean.BannerInfo;
import com.caldaren.bean.GridData;
import com.caldaren.config.ServerUrl;

import java.util.ArrayList;
import java.util.List;

public class HomeGridMode implements IHomeMode, View.OnClickListener {
    public static final String TAG = "HomeGridMode";
    protected Context mContext;
    RecyclerView recyclerGrid;
    private HomeGridAdapter gridAdapter;
    /**
     * Holds the entries passed to gridAdapter; initData fills it with defaults and each successful
     * requestData replaces them wholesale.
     */
    List<GridData> gridDataList = new ArrayList<>();
    public HomeGridMode(Context context){
        mContext = context;
    }

    @Override
    public void initView(View view) {
        recyclerGrid = view.findViewById(R.id.item_grid_content);
        // The method reference routes clicks to onClick, which acts only on this view's id.
        view.findViewById(R.id.all_tools_ll).setOnClickListener(this::onClick);
    }

    @Override
    public void initData() {
        // These five defaults show before any reply arrives. Four targets are server paths
        // appended to ServerUrl.SERVER_URL, for example SERVER_URL + "model/hwyc"; the last
        // carries the plain string "Intelligence".
        gridDataList.add(createGridData(R.mipmap.ic_shujuyanjiu, "数据研究",  ServerUrl.SERVER_URL + "model/bigdata"));
        gridDataList.add(createGridData(R.mipmap.ic_niuniujieqiu, "牛牛解球",  ServerUrl.SERVER_URL + "model/jie_qiu?zqsx=0"));
        gridDataList.add(createGridData(R.mipmap.ic_haiwaiyuce, "海外预测", ServerUrl.SERVER_URL + "model/hwyc"));
        gridDataList.add(createGridData(R.mipmap.ic_erchuanyi, "二串一", ServerUrl.SERVER_URL +"model/crosstalk"));
        gridDataList.add(createGridData(R.mipmap.ic_qingbaozhan, "情报站", "Intelligence"));
        // Five columns, so the five defaults fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerGrid.setLayoutManager(gridLayoutManager);
        gridAdapter = new HomeGridAdapter(mContext);
        recyclerGrid.setAdapter(gridAdapter);

        // The defaults are displayed before requestData, whose reply may replace them
        // asynchronously.
        gridAdapter.refreshData(gridDataList);
        requestData();
    }

    /**
     * Builds a local entry with a drawable resource id; server entries carry an icon URL set
     * through setIcon instead, see requestData.
     */
    private GridData createGridData(int resId, String title, String targetUrl) {
        GridData gridData = new GridData();
        gridData.setResId(resId);
        gridData.setTitle(title);
        gridData.setTarget_url(targetUrl);

        return gridData;
    }

    @Override
    public void refreshData() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_tools_ll) {
            YDNEventUtils.ydn_home_click_tab(mContext, "AllTools");
            // Sends a broadcast with action "android.Main" and INDEX_TYPE 2 instead of starting an
            // activity, leaving the switch to whatever receiver listens for that action;
            // HomeNoticeMode sends the same action with 1.
            Intent intent = new Intent("android.Main");
            intent.putExtra("INDEX_TYPE", 2);
            mContext.sendBroadcast(intent);
        }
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
    private void requestData(){
        // Asks for the article banner list under a fixed tool-slot code with an empty second
        // argument, and passes false to setUseLocal, unlike the banner mode.
        String Query = QueryGql.getArticle_banner("千嗨工具","");
        new HttpsAsync(mContext, Query).setUseLocal(false).post(
                new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean result, String msg) {
                        try {
                            if (msg == null || msg.length() <= 0)
                                return false;

                            JSONObject jsonObject = JSON.parseObject(msg);
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            JSONArray bannerJson = dataJson.getJSONArray("article_banner");
                            // A missing or empty article_banner returns false before gridDataList
                            // is cleared, so the built-in or previous entries remain.
                            if (bannerJson == null || bannerJson.size() == 0) {
                                LogUtils.d(TAG, "116 Error response result");
                                return false;
                            }
                            List<BannerInfo> bannerList = JSON.parseArray(bannerJson.toJSONString(), BannerInfo.class);
                            if (bannerList == null) {
                                LogUtils.d(TAG, "126 Error parsing");
                                return false;
                            }
                            gridDataList.clear();
                            // Maps each BannerInfo to a GridData: the title, the target URL, the
                            // image URL as icon and the keywords as tag.
                            for (BannerInfo item : bannerList){
                                GridData gridData = new GridData();
                                gridData.setTitle(item.title);
                                gridData.setTarget_url(item.article_target_url);
                                gridData.setIcon(item.banner_image_url);
                                gridData.setTag(item.keywords);
                                gridDataList.add(gridData);
                            }

                            gridAdapter.refreshData(gridDataList);
                        } catch (Exception e) {
                            LogUtils.d(TAG, "Exception" + e.getMessage());
                            return false;
                        }
                        return true;
                    }
                });
    }
}
