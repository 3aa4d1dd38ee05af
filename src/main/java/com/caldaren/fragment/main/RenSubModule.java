/*
 * Groups matches with status 1 and experts_count above zero into pages of two for a banner that
 * does not loop, keeping at most three pages. initView must run first so the callback can reach
 * the banner and its container; refreshData reruns the same request and replaces every page.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.view.View;

import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.MatchDataHelper;
import com.caldaren.R;
import com.caldaren.adapter.MatchBannerAdapter;
import com.example.common.interf.OnResultListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门页的"赛事方案"：未开赛且有专家方案的比赛，每页 2 场（两列），最多 3 页，点击进比赛详情。
 */
public class RenSubModule implements IHomeMode {
    private static final int PAGE_SIZE = 2;
    private static final int MAX_PAGE = 3;
    private final Context context;
    private Banner banner;
    /**
     * Container that is shown or hidden as a whole, instead of the banner alone.
     */
    private View subLayout;

    public RenSubModule(Context context) {
        this.context = context;
    }

    @Override
    public void initView(View view) {
        subLayout = view.findViewById(R.id.remen_sub_ll);
        banner = view.findViewById(R.id.remen_sub_banner);
        // Starts with no pages; the request callback supplies them through setDatas.
        banner.setAdapter(new MatchBannerAdapter(context, new ArrayList<>())).isAutoLoop(false);
    }

    @Override
    public void initData() {
        MatchDataHelper.getInstance().requestMatchList(context, "", 0, new OnResultListener<List<MatchBeanModel>>() {
            @Override
            public void onResult(List<MatchBeanModel> result) {
                List<List<MatchBeanModel>> pages = new ArrayList<>();
                List<MatchBeanModel> page = null;
                if (result != null) {
                    for (MatchBeanModel model : result) {
                        if (model.status != 1 || model.experts_count <= 0) {
                            continue;
                        }
                        // A new page opens on the first match and whenever the current one is
                        // full. Five qualifying matches give [m1,m2],[m3,m4],[m5]; a seventh finds
                        // three full pages and ends the loop.
                        if (page == null || page.size() == PAGE_SIZE) {
                            if (pages.size() == MAX_PAGE) {
                                break;
                            }
                            page = new ArrayList<>();
                            pages.add(page);
                        }
                        page.add(model);
                    }
                }
                // An empty page list hides the whole section.
                subLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
                banner.setDatas(pages);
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
