/*
 * Records analytics events through Umeng's MobclickAgent, one static method per tracked user
 * action. Each method forwards a fixed event id plus either a single label string or a HashMap of
 * attribute key/value pairs built from its arguments, and passes the Context straight through.
 * Event ids and map keys are string literals inside each method. No state is kept between calls.
 */
package com.example.common.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class YDNEventUtils {
    /**
     * 登录统计
     */
    public static void ydn_login_action(Context context, String state) {
        // The String third argument sends the label form of the event rather than an attribute
        // map.
        MobclickAgent.onEvent(context, "login", state);
    }

    /**
     * 验证码业务类型统计
     */
    public static void ydn_verification_code_action(Context context, String type,String state) {
        // A fresh map per call carries the business type and its state as two separate attributes.
        Map<String, String> mapCount = new HashMap<String, String>();
        mapCount.put("type", type);
        mapCount.put("state", state);
        MobclickAgent.onEvent(context, "verification_code", mapCount);
    }


    /**
     * 列表 item 点击统计
     */
    public static void ydn_to_talk_list(Context context, String modelId, String from) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model_id", modelId);
        map.put("from", from);
        MobclickAgent.onEvent(context, "btn_talk_item", map);
    }


    /**
     * 开奖 item 点击统计
     */
    public static void ydn_to_open_list(Context context, String lotId, String from) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lot_id", lotId);
        map.put("from", from);
        MobclickAgent.onEvent(context, "open_trend_item", map);
    }

    /**
     * 遗漏值页面跳转统计
     */
    public static void ydn_to_miss_web(Context context, String lotId, String from) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lot_id", lotId);
        map.put("from", from);
        MobclickAgent.onEvent(context, "ydn_miss", map);
    }

    /**
     * 走势图页面跳转统计
     */
    public static void ydn_to_trend(Context context, String lotId, String from) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lot_id", lotId);
        map.put("from", from);
        // Uses the same event id and keys as ydn_to_open_list.
        MobclickAgent.onEvent(context, "open_trend_item", map);
    }


    /**
     * 关注业务点击事件
     * @param context
     * @param type
     * @param nextTime
     */
    public static void ydn_interest_atcion(Context context,String type,String nextTime){
        Map<String,String> map = new HashMap<>();
        // type and nextTime are joined into one attribute value, e.g. type "x" and nextTime "1"
        // give "x-state:1".
        map.put("type",type+"-state:"+nextTime);
        MobclickAgent.onEvent(context,"ydn_interest",map);
    }

    /**
     * 比分数据统计
     */
    public static void ydn_live_match(Context context,String url,String name){
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("type", name);
        MobclickAgent.onEvent(context, "live_match_details", map);
    }

   /**
     * 专家列表 item 点击统计
     */
    public static void ydn_expert_action(Context context,String userId,String from){
        Map<String,String> map = new HashMap<>();
        // from is stored under state and userId under type.
        map.put("state",from);
        map.put("type",userId);
        MobclickAgent.onEvent(context,"item_expert_list_click",map);
    }


   /**
     * 首页列表选择统计
     */
    public static void ydn_home_action(Context context,String id,String str){
        Map<String,String> map = new HashMap<>();
        map.put("type", id);
        map.put("content", str);
        MobclickAgent.onEvent(context,"home_list_selector",map);
    }


   /**
     * 请求返回错误统计
     */
    public static void ydn_request_error(Context context,String errorCode,String url){
        Map<String,String> map = new HashMap<>();
        // The error code goes under type and the request URL under content.
        map.put("type",errorCode);
        map.put("content",url);
        MobclickAgent.onEvent(context,"Request_Error",map);
    }

   /**
     * 浏览统计
     */
    public static void ydn_request_webUrl(Context context,String url){
        MobclickAgent.onEvent(context,"WebView_Url",url);
    }

   /**
     * 底部标签栏切换统计
     */
    public static void ydn_change_tab(Context context,String tab){
        MobclickAgent.onEvent(context,"Home_Tab",tab);
    }

    /**
     * banner 点击事件统计
     */
    public static void ydn_banner_tab(Context context,String banner){
        // Concatenating with "" turns a null banner into the string "null" rather than passing
        // null; the same holds for the click methods below.
        MobclickAgent.onEvent(context,"banner_click",""+banner);
    }

    /**
     * 首页点击事件统计
     */
    public static void ydn_home_click_tab(Context context,String tab){
        MobclickAgent.onEvent(context,"home_click",""+tab);
    }
    /**
     * 工具页点击事件统计
     */
    public static void ydn_tool_click(Context context,String tab){
        MobclickAgent.onEvent(context,"tools_click",""+tab);
    }

    /**
     * 赛事点击事件统计
     */
    public static void ydn_match_click(Context context,String tab){
        MobclickAgent.onEvent(context,"match_click",""+tab);
    }

    /**
     * 我的点击事件统计
     */
    public static void ydn_mine_click(Context context,String tab){
        MobclickAgent.onEvent(context,"mine_click",""+tab);
    }

    /**
     * 设置点击事件统计
     */
    public static void ydn_setting_click(Context context,String tab){
        MobclickAgent.onEvent(context,"settings_click",""+tab);
    }

    /**
     * ai点击事件统计
     */
    public static void ydn_ai_click(Context context,String tab){
        // Label-only event like the other click methods, with its own event id.
        MobclickAgent.onEvent(context,"ai_click",""+tab);
    }
}
