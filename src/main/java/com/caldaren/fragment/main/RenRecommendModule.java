/*
 * Fills a fragment's auto-scrolling banner with up to five matches whose experts_count is above
 * zero, ordered by hot_count from highest to lowest, and opens a match detail page on tap.
 * initView must run before initData, because the request callback writes into the banner field
 * that initView sets. refreshData repeats the same request, and each result replaces the banner's
 * whole data set.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.britenex.score.bean.MatchBeanModel;
import com.britenex.score.helper.MatchDataHelper;
import com.caldaren.R;
import com.caldaren.adapter.RenMenMatchBannerAdapter;
import com.example.common.ARouterPath;
import com.example.common.interf.OnResultListener;
import com.example.common.utils.CommonUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 热门页的推荐比赛轮播（吸顶的那一条）：有专家方案的比赛，按热度从高到低，最多 5 场，点击进比赛详情。
 */
public class RenRecommendModule implements IHomeMode {
    /**
     * Cap on banner pages; with 8 qualifying matches only the 5 with the highest hot_count are
     * kept.
     */
    private static final int MAX_COUNT = 5;
    private final Context context;
    private final Fragment fragment;
    private Banner banner;

    public RenRecommendModule(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void initView(View view) {
        banner = view.findViewById(R.id.renmen_match_banner);
        // Binding the banner to the fragment's lifecycle lets the library start and stop the auto
        // loop with it, which is why pause, resume and onDestroy are empty. Pages advance every
        // 5000 ms.
        banner.addBannerLifecycleObserver(fragment)
                .setAdapter(new RenMenMatchBannerAdapter() {
                })
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setOnBannerListener((data, position) -> {
                    // The listener receives the item as Object; the cast holds because setDatas is
                    // only ever given lists of MatchBeanModel.
                    MatchBeanModel match = (MatchBeanModel) data;
                    ARouter.getInstance().build(ARouterPath.MatchDetailsHtml_Path)
                            .withInt("yiqiu_id", match.id)
                            .withString("url_key", CommonUtils.getSituationUrl(match.long_match_time, match.id))
                            .withBoolean("auto_refresh_key", false).navigation();
                });
    }

    @Override
    public void initData() {
        MatchDataHelper.getInstance().requestMatchList(context, "", 0, new OnResultListener<List<MatchBeanModel>>() {
            @Override
            public void onResult(List<MatchBeanModel> result) {
                List<MatchBeanModel> list = new ArrayList<>();
                if (result != null) {
                    for (MatchBeanModel model : result) {
                        if (model.experts_count > 0) {
                            list.add(model);
                        }
                    }
                }
                // Descending order: hot counts 3, 9, 5 become 9, 5, 3. Integer.compare avoids the
                // overflow a subtraction could cause, and the stable sort keeps server order on
                // ties.
                Collections.sort(list, (o1, o2) -> Integer.compare(o2.hot_count, o1.hot_count));
                if (list.size() > MAX_COUNT) {
                    // Copied rather than kept as a subList view, so the banner holds an
                    // independent list.
                    list = new ArrayList<>(list.subList(0, MAX_COUNT));
                }
                // A null or fully filtered result hides the banner; setDatas still runs, so old
                // pages are cleared.
                banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                banner.setDatas(list);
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
