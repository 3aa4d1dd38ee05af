/*
 * Shows an auto-looping image carousel of promotional entries fetched from the server, and opens
 * each entry's target when it is tapped. The host calls initView to find the Banner, then
 * initData, which builds the adapter around bannerInfoList and sends the request; refreshData only
 * repeats the request. The request callback replaces the contents of bannerInfoList in place and
 * then notifies bannerAdapter, so the adapter keeps reading the list it was built with. appCode is
 * passed to the query builder, so each placement fetches its own set of entries.
 */
package com.caldaren.fragment.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.britenex.webviewlib.WebViewActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.LogUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.YDNEventUtils;
import com.caldaren.R;
import com.caldaren.bean.BannerInfo;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeBannerMode implements IHomeMode{
    private static final String TAG = "HomeBannerMode";
    private Banner mBanner;
    /**
     * Shared with bannerAdapter by reference; requestData clears and refills this same instance
     * instead of assigning a new list, so the adapter sees every update.
     */
    ArrayList<BannerInfo> bannerInfoList = new ArrayList<>();

    protected Context mContext;
    private BannerImageAdapter<BannerInfo> bannerAdapter;
    private final Fragment home_fragment;
    /**
     * 广告位：首页 "千嗨体育"，专家广场热门页 "千嗨新版首页"
     */
    private String appCode = "千嗨体育";

    public HomeBannerMode(Context context, Fragment home_fragment) {
        mContext = context;
        this.home_fragment = home_fragment;
    }

    /**
     * Replaces the default ad-slot code so the same carousel can serve another placement; the
     * chained constructor sets the context and fragment first.
     */
    public HomeBannerMode(Context context, Fragment home_fragment, String appCode) {
        this(context, home_fragment);
        this.appCode = appCode;
    }

    @Override
    public void initView(View view) {
        mBanner = view.findViewById(R.id.home_banner);
    }

    @Override
    public void initData() {
        // initBanner must run before requestData, because the request callback calls
        // bannerAdapter.notifyDataSetChanged and would hit a null adapter otherwise.
        initBanner();
        requestData();
    }

    @Override
    public void refreshData() {
        requestData();
    }

    private void initBanner() {
        bannerAdapter = new BannerImageAdapter<BannerInfo>(bannerInfoList) {
            @Override
            public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Each slide fills the whole banner area and is center-cropped, so images with
                // other aspect ratios are trimmed rather than letterboxed.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new BannerImageHolder(imageView);
            }

            @Override
            public void onBindView(BannerImageHolder holder, BannerInfo data, int position, int size) {
                // Rounds all four corners of the loaded bitmap with a radius of 5 and a margin of
                // 0.
                RequestOptions test = RequestOptions.bitmapTransform(new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL));
                // Loads only while the host fragment exists and is attached, meaning getContext is
                // non-null; otherwise the slide is bound without an image.
                if (home_fragment != null && home_fragment.getContext() != null) {
                    Glide.with(mContext).load(data.banner_image_url).apply(test).into(holder.imageView);
                }
            }
        };

        // Registers the fragment as the banner's lifecycle owner; auto-loop advances every 5000 ms
        // and the view corners are rounded by 10.
        mBanner.addBannerLifecycleObserver(home_fragment)//添加生命周期观察者
                .setAdapter(bannerAdapter)
                .isAutoLoop(true)                        //自动轮播
                .setLoopTime(5000)
                .setBannerRound2(10) //圆角
                .setOnBannerListener((data, position) ->{
                        // The banner passes the adapter item back as Object, so it is cast to
                        // BannerInfo; its title is logged as an analytics event before navigation.
                        BannerInfo dataInfo = (BannerInfo) data;
                        YDNEventUtils.ydn_banner_tab(mContext, dataInfo.title);
                        clickBanner(dataInfo);
                });

    }

    /**
     * Chooses navigation by article_target_type, provided the URL is non-empty. Types "3" and "2"
     * both fire an ACTION_VIEW intent for the URL. Any other type, null included, opens the URL in
     * WebViewActivity under the extra "url_key". An empty URL only logs. For example, type "2"
     * with an http URL goes to whichever app handles it, while type "1" with the same URL stays in
     * the in-app web view.
     */
    private void clickBanner(BannerInfo bannerInfo) {
        if ("3".equals(bannerInfo.article_target_type) && !TextUtils.isEmpty(bannerInfo.article_target_url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri data = Uri.parse(bannerInfo.article_target_url);
            intent.setData(data);
            // No installed app may handle the URI's scheme, so ActivityNotFoundException is caught
            // and logged instead of crashing the tap.
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, "no activity for " + bannerInfo.article_target_url);
            }
        }else if ("2".equals(bannerInfo.article_target_type) && !TextUtils.isEmpty(bannerInfo.article_target_url)){
            Uri uri = Uri.parse(bannerInfo.article_target_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, "no activity for " + bannerInfo.article_target_url);
            }
        } else if (!TextUtils.isEmpty(bannerInfo.article_target_url)) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url_key", bannerInfo.article_target_url);
            mContext.startActivity(intent);
        }else {
            LogUtils.d(TAG, "no find type " + bannerInfo.article_target_type);
        }
    }

    private void requestData() {

        LogUtils.d(TAG, "110 request from network");
        // The query text is built from appCode, so the home and hot-page placements request
        // different banner sets.
        String Query = QueryGql.getBannerData(appCode);
        new HttpsAsync(mContext, Query).setUseLocal(true).post(
                new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean result, String msg) {
                        try {
                            // A null or empty reply returns false and leaves the current slides
                            // untouched.
                            if (msg == null || msg.length() <= 0)
                                return false;
                                JSONObject jsonObject = JSON.parseObject(msg);
                                JSONObject dataJson = jsonObject.getJSONObject("data");
                                JSONArray bannerJson=dataJson.getJSONArray("article_banner");
                                // A reply with no article_banner array, or an empty one, returns
                                // false before the list is cleared, so the previous slides stay on
                                // screen; a missing "data" object throws and ends in the catch.
                                if (bannerJson == null || bannerJson.size() == 0) {
                                    LogUtils.d(TAG, "116 Error response result");
                                    return false;
                                }
                            List<BannerInfo> bannerList = JSON.parseArray(bannerJson.toJSONString(), BannerInfo.class);
                            if (bannerList == null) {
                                LogUtils.d(TAG, "126 Error parsing");
                                return false;
                            }
                            LogUtils.d(TAG, "133  response Parse success");
                            // Clears and refills in place, then notifies, so the adapter redraws
                            // from the new entries.
                            bannerInfoList.clear();
                            bannerInfoList.addAll(bannerList);
                            bannerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.d(TAG, "Exception" + e.getMessage());
                            return false;
                        }
                        return true;
                    }
                });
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
