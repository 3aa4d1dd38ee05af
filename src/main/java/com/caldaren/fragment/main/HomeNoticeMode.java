/*
 * Runs a vertically scrolling one-line ticker of match notices on the home screen. initView finds
 * the Banner and builds its adapter around title_list at once; initData and refreshData both fetch
 * the notice list. The callback rebuilds title_list in place, dropping matches marked "未" whose
 * start time has passed. setData_ then notifies the adapter and restores the visible page when it
 * can. Tapping an item either broadcasts a tab switch or opens a web page, depending on its URL.
 */
package com.caldaren.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;
import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.activity.H5NoTitleHtml;
import com.caldaren.adapter.VerticalTitleAdapter;
import com.caldaren.bean.MarqueeDetails;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeMode implements IHomeMode {
    public static final String TAG = "HomeNoticeMode";
    /**
     * Sentinel URL value: an item carrying exactly this string switches tabs by broadcast instead
     * of opening a page.
     */
    public final static String TITLE_OPEN_BANNER_URL = "title_open_banner_url";
    // 上下滚动banner
    Banner title_banner;
    protected Context mContext;
    private int current_page;
    private VerticalTitleAdapter vt_adapter;
    /**
     * Shared by reference with vt_adapter, so it is cleared and refilled rather than reassigned.
     */
    private List<MarqueeDetails> title_list = new ArrayList<>();
    private final Fragment home_fragment;

    public HomeNoticeMode(Context context, Fragment home_fragment) {
        this.home_fragment = home_fragment;
        mContext = context;
    }

    @Override
    public void initView(View view) {
        title_banner = view.findViewById(R.id.new_message_banner);
        // The adapter is built here, not in initData, so initView must run before any fetch result
        // reaches setData_.
        initBanner();
    }

    @Override
    public void initData() {
        get_noticeInfo();
    }

    @Override
    public void refreshData() {
        get_noticeInfo();
    }

    private void initBanner() {
        vt_adapter = new VerticalTitleAdapter(title_list);
        // Tied to the fragment's lifecycle, and auto-loops every 6000 ms.
        title_banner.addBannerLifecycleObserver(home_fragment)
                .isAutoLoop(true).setLoopTime(6000)
                .setAdapter(vt_adapter, true)
                .setOnBannerListener((data, position) ->{
                        MarqueeDetails info = (MarqueeDetails) data;
                        String url = info.getUrl();
                        // Items without a URL do nothing and are not reported as an event.
                        if (TextUtils.isEmpty(url))
                            return;
                        if (url.equals(TITLE_OPEN_BANNER_URL)) {
                            Intent intent = new Intent();
                            intent.setAction("android.Main");
                            intent.putExtra("INDEX_TYPE", 1);
                            mContext.sendBroadcast(intent);
                        } else if(url.startsWith("http")){
                            Intent intent = new Intent(home_fragment.getContext(), H5NoTitleHtml.class);
                            intent.putExtra("url_key", url);
                            home_fragment.getContext().startActivity(intent);
                        }
                        // Reports a Umeng analytics event "item_banner_famous" with the URL for
                        // every tapped item that has one, the sentinel included.
                        MobclickAgent.onEvent(home_fragment.getContext(), "item_banner_famous", url);
                });
    }

    /**
     * Reads the current page before notifying, then jumps back only if that page was past the
     * first and still exists. For example, page 3 with five items is restored, while page 3 with
     * three items is not.
     */
    public void setData_() {
        current_page = title_banner.getCurrentItem();
        vt_adapter.notifyDataSetChanged();
        if (current_page!=0 && title_list.size()>current_page)
            title_banner.setCurrentItem(current_page);

    }

    /***
     * 赛情动态. 就是一个滚动消息
     */
    private void get_noticeInfo() {
        String Query_str = QueryGql.ydnMarqueeList();
        // 60*60*1000 is 3,600,000 ms, one hour, passed as the update time together with local use.
        new HttpsAsync(mContext, Query_str).setUseLocal(true).setUpdateTime(60*60*1000).post(new OnRequestResultListener() {
            @Override
            public boolean resultData(boolean result, String msg) {
                try {
                    if (TextUtils.isEmpty(msg)) {
                        return false;
                    }
                    JSONObject jsonObject = JSON.parseObject(msg);
                    // A missing "data" throws and is caught as false, and a missing "ydn_marquee_list"
                    // returns false, both before title_list is touched.
                    JSONArray dataJson = jsonObject.getJSONObject("data").getJSONArray("ydn_marquee_list");
                    if (dataJson == null)
                        return false;
                    title_list.clear();
                    for (int i = 0; i < dataJson.size(); i++) {
                        MarqueeDetails details = JSONObject.parseObject(dataJson.get(i).toString(), MarqueeDetails.class);
                        // Items missing a state or a match time are kept without filtering.
                        if (!(TextUtils.isEmpty(details.getState()) || TextUtils.isEmpty(details.getMatch_time()))) {
                            // For state "未", a start time already before now drops the item: a
                            // time one minute ago is skipped, while one an hour ahead is kept.
                            if (details.getState().equals("未")) { //比较比赛中时间
                                long mmm = TimeUtils.dateStr2Long3(details.getMatch_time());
                                if (mmm < System.currentTimeMillis())
                                    continue;
                            }
                        }
                        title_list.add(details);
                    }
                    // Runs on every successful parse, even when every item was filtered out and
                    // the list is empty.
                    setData_();
                } catch (Exception e) {
                    e.printStackTrace();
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
