/*
 * Hot-page more-tools block. initView binds a non-looping banner with an empty ToolsBannerAdapter.
 * initData fetches the banner entries for one advertising slot, turns each into a GridData cell
 * and splits the cells into banner pages of PAGE_SIZE. The whole block is hidden when no entries
 * come back, and refreshData repeats the request.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.caldaren.R;
import com.caldaren.adapter.ToolsBannerAdapter;
import com.caldaren.bean.BannerInfo;
import com.caldaren.bean.GridData;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门页的"更多工具"：千嗨工具广告位的入口，每页 10 个（两行五列）。
 */
public class RenOtherModule implements IHomeMode {
    private static final int PAGE_SIZE = 10;
    private final Context context;
    private Banner banner;
    private View otherLayout;

    public RenOtherModule(Context context) {
        this.context = context;
    }

    @Override
    public void initView(View view) {
        otherLayout = view.findViewById(R.id.remen_other_ll);
        banner = view.findViewById(R.id.remen_other_banner);
        // Starts empty so the banner has an adapter before the request returns; setDatas later
        // supplies the pages.
        banner.setAdapter(new ToolsBannerAdapter(context, new ArrayList<>())).isAutoLoop(false);
    }

    @Override
    public void initData() {
        new HttpsAsync(context, QueryGql.getArticle_banner("千嗨工具", "")).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean success, String msg) {
                try {
                    JSONArray array = JSON.parseObject(msg).getJSONObject("data").getJSONArray("article_banner");
                    List<BannerInfo> list = JSON.parseArray(array.toJSONString(), BannerInfo.class);
                    List<List<GridData>> pages = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // A new page starts at every multiple of PAGE_SIZE, and each cell goes
                        // into the last page. For example, 23 entries give pages of 10, 10 and 3
                        // cells.
                        if (i % PAGE_SIZE == 0) {
                            pages.add(new ArrayList<>());
                        }
                        BannerInfo item = list.get(i);
                        GridData gridData = new GridData();
                        gridData.setTitle(item.title);
                        gridData.setTarget_url(item.article_target_url);
                        gridData.setIcon(item.banner_image_url);
                        // The banner's keywords become the cell's badge tag. resId stays 0 because
                        // the icon is a remote image.
                        gridData.setTag(item.keywords);
                        pages.get(pages.size() - 1).add(gridData);
                    }
                    // No entries means no pages, so the section is hidden rather than showing an
                    // empty banner.
                    otherLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
                    banner.setDatas(pages);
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
