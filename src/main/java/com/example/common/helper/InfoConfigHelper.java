/*
 * Fetches the server's info_config object, stores it as JSON under the "initConfig" preference,
 * and answers feature flags and settings from it. loadInfoConfig posts the query and, when a
 * response arrives, stores data.info_config and its public_key; it does not touch the in-memory
 * copy. Each getter first parses the stored JSON into info_config if that field is still null,
 * then reads one key and falls back to a fixed default when the key or the stored config is
 * missing. Once info_config is set it is reused as is, so later writes to "initConfig" are not
 * picked up by this instance.
 */
package com.example.common.helper;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.common.LogUtils;
import com.example.common.SpUtils;
import com.example.common.http.HttpsAsync;
import com.example.common.http.query.QueryGql;
import com.example.common.interf.OnRequestResultListener;

import java.util.List;

/**
 * 配置信息管理类。
 */
public class InfoConfigHelper {

    public static final String TAG = InfoConfigHelper.class.getSimpleName();
    private static volatile InfoConfigHelper mInstance;
    /**
     * Budget for waitLoadComplete: each call spends one, and nothing refills it, so the reload
     * loop runs only while it stays above zero.
     */
    private int count = 5;

    public static InfoConfigHelper getInstance() {
        if (mInstance == null) {
            synchronized (InfoConfigHelper.class) {
                if (mInstance == null) {
                    mInstance = new InfoConfigHelper();
                }
            }
        }
        return mInstance;
    }


    public static void loadInfoConfig(Context context) {
        new HttpsAsync(context, QueryGql.infoConfig())
                .post(new OnRequestResultListener() {
                    @Override
                    public boolean resultData(boolean isSuccess, String result) {
                        LogUtils.d(TAG, "HttpsAsync:" + result);
                        // isSuccess is not checked; any non-null body is parsed, and a missing
                        // data or info_config level leaves the stored values unchanged.
                        if (result != null) {

                            JSONObject root = JSON.parseObject(result);
                            JSONObject data = root == null ? null : root.getJSONObject("data");
                            JSONObject jsonObject = data == null ? null : data.getJSONObject("info_config");

                            if (jsonObject != null) {
                                SpUtils.putString("initConfig", jsonObject.toString());
                                SpUtils.putString("public_key", jsonObject.getString("public_key"));
                            }

                        }
                        return false;
                    }
                });

    }

    private JSONObject info_config;


    /**
     * Each call decrements count; while nothing is cached and count is still positive, it re-reads
     * "initConfig", starts another load, sleeps 100 ms and recurses. Starting from 5 with nothing
     * stored, that is four rounds (count 4, 3, 2, 1) of about 100 ms each before count reaches 0,
     * and later calls skip the loop entirely. The loop ends early once a stored config has been
     * parsed into info_config.
     */
    public synchronized JSONObject waitLoadComplete(Context context) {
        count--;
        if (info_config == null && count > 0) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
            loadInfoConfig(context);
            SystemClock.sleep(100);
            return waitLoadComplete(context);
        }
        return new JSONObject();
    }

    public boolean isUserUmengLogin() {

        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        // getBoolean yields null for a missing key, so this check keeps the unboxing on the next
        // line from throwing; a missing key or config gives true.
        if (info_config != null && info_config.getBoolean("is_use_umeng_login") != null) {
            return info_config.getBoolean("is_use_umeng_login");
        }

        return true;
    }

    public boolean isUserSmsLogin() {

        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        if (info_config != null && info_config.getBoolean("is_use_sms_login") != null) {
            return info_config.getBoolean("is_use_sms_login");
        }

        return true;
    }

    public String getHelpWeiXin() {
        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        // If me_help_note exists but has no weixin entry, the result is null rather than the
        // fallback.
        if (info_config != null && info_config.getJSONObject("me_help_note") != null) {
            return info_config.getJSONObject("me_help_note").getString("weixin");
        }
        return "helpdesk001";
    }

    /**
     * 首页默认显示tab的索引。
     *
     * @return index
     */
    public int getHomeDefaultTabIndex() {
        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        // The default tab 0 applies only when the key is absent.
        if (info_config != null && info_config.containsKey("home_default_tab")) {
            return info_config.getIntValue("home_default_tab");
        }
        return 0;
    }


    public boolean is_hotfixEnabled(final Context context, String appVersionName) {
        if (info_config == null) {
            // Unlike the other getters, this one reads the preference through the passed context.
            String info_config_str = SpUtils.getString(context, "initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }
        if (info_config != null && info_config.getString("is_hotfix") != null) {

            String is_hotfix = info_config.getString("is_hotfix");
            try {
                // is_hotfix is read as a JSON array of version names: for ["2.1.0","2.2.0"] and
                // appVersionName "2.2.0" this returns true, and a value that does not parse as
                // such an array is caught and gives false.
                List<String> list = JSON.parseArray(is_hotfix, String.class);

                if (list.contains(appVersionName)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    public boolean is_show_jcbf() {
        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        // Same pattern as the login flags: a missing config or key gives true.
        if (info_config != null && info_config.getBoolean("is_show_jcbf") != null) {
            return info_config.getBoolean("is_show_jcbf");
        }

        return true;
    }

    public boolean is_show_odds() {
        if (info_config == null) {
            String info_config_str = SpUtils.getString("initConfig", "");
            if (!TextUtils.isEmpty(info_config_str)) {
                info_config = JSON.parseObject(info_config_str);
            }
        }

        if (info_config != null && info_config.getBoolean("is_show_odds") != null) {
            return info_config.getBoolean("is_show_odds");
        }

        return true;
    }
}
