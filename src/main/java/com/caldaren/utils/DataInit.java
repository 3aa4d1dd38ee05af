/*
 * Supplies hard-coded lists for UI screens: profile menu entries, points tasks, date tabs for
 * recent and upcoming results, and sport category tabs. Each method builds a new ArrayList of new
 * beans on every call, so a caller may change its copy without affecting later calls. Date tabs
 * are labelled by TimeUtils.getDataOfDay with a day offset from today, so their text moves with
 * the current date. In both date lists one entry is marked with type 1 and the rest with type 0.
 */
package com.caldaren.utils;

import com.example.common.utils.TimeUtils;
import com.caldaren.R;
import com.caldaren.bean.HomeContent;
import com.caldaren.bean.IntegralTaskBean;
import com.caldaren.bean.IssueDate;
import com.caldaren.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据的初始化
 */
public class DataInit {

    /***
     * 我的页面的功能图初始化
     */
    public static List<HomeContent> getUserContentList(int memberFlag){
        // Entries reach the screen only through the add calls at the end, and the order of those
        // calls is the display order.
        List<HomeContent> list = new ArrayList<>();
        HomeContent purchaseRecord = new HomeContent();
        purchaseRecord.setResId(R.mipmap.icon_integral_record);
        purchaseRecord.setTextName("购买记录");
        purchaseRecord.setContentId("1001");
        HomeContent accountDetail = new HomeContent();
        accountDetail.setResId(R.mipmap.detail);
        accountDetail.setTextName("账户明细");
        accountDetail.setContentId("1007");
        HomeContent taskIntegral = new HomeContent();
        taskIntegral.setResId(R.mipmap.integral);
        taskIntegral.setTextName("做任务拿积分");
        taskIntegral.setContentId("1002");
        HomeContent signIntegral = new HomeContent();
        signIntegral.setResId(R.mipmap.icon_sign2integral);
        signIntegral.setTextName("签到领积分");
        signIntegral.setContentId("1003");
        HomeContent integralPrize = new HomeContent();
        integralPrize.setResId(R.mipmap.icon_integral_prize);
        integralPrize.setTextName("积分抽奖");
        integralPrize.setContentId("1004");
        HomeContent setting = new HomeContent();
        setting.setResId(R.mipmap.set);
        setting.setTextName("设置");
        setting.setContentId("1005");
        HomeContent backstage = new HomeContent();
        backstage.setResId(R.mipmap.icon_setting);
        backstage.setTextName("后台管理");
        backstage.setContentId("1006");
        HomeContent getIntegral = new HomeContent();
        getIntegral.setResId(R.mipmap.integral);
        getIntegral.setTextName("获取积分");
        getIntegral.setContentId("1008");
        HomeContent footprint = new HomeContent();
        footprint.setResId(R.mipmap.footprint);
        footprint.setTextName("我的足迹");
        footprint.setContentId("1009");
        HomeContent attitude = new HomeContent();
        attitude.setResId(R.mipmap.attitude);
        attitude.setTextName("我的态度");
        attitude.setContentId("1010");
        HomeContent mall = new HomeContent();
        mall.setResId(R.mipmap.mall);
        mall.setTextName("积分商城");
        mall.setContentId("1011");
        HomeContent suggestion = new HomeContent();
        suggestion.setResId(R.mipmap.icon_tjy);
        suggestion.setTextName("提建议");
        suggestion.setContentId("1012");
        // The returned list holds two entries, suggestion then setting, with content ids 1012 and
        // 1005; callers telling entries apart should go by content id, not by position.
        list.add(suggestion);
        list.add(setting);
        return list;
    }

    /**
     * 积分任务初始化
     */
    public static List<IntegralTaskBean> getIntegralList(){
        // One bean variable is reused, so each task must be added before the variable is
        // reassigned, or the earlier task is lost.
        List<IntegralTaskBean> list = new ArrayList<>();
        IntegralTaskBean bean = new IntegralTaskBean();
        bean.setContent("每日登录");
        bean.setResId(R.mipmap.icon_day_login);
        bean.setIntegral(100);    //每日登录100积分
        // Every task starts in state 0, and every task is worth the same 100 points.
        bean.setTaskState(0);
        list.add(bean);
        bean = new IntegralTaskBean();
        bean.setContent("购买一次情报");
        bean.setResId(R.mipmap.icon_buy_intellgent);
        bean.setIntegral(100);
        bean.setTaskState(0);
        list.add(bean);
        bean = new IntegralTaskBean();
        bean.setContent("完成一次积分抽奖");
        bean.setResId(R.mipmap.icon_turntable);
        bean.setIntegral(100);
        bean.setTaskState(0);
        list.add(bean);
        bean = new IntegralTaskBean();
        bean.setContent("每日签到领取积分");
        // This task reuses the icon of the purchase task above it.
        bean.setResId(R.mipmap.icon_buy_intellgent);
        bean.setIntegral(100);
        bean.setTaskState(0);
        list.add(bean);

        return list;
    }

    /**近期赛果切换的日期：7天*/
    public static List<IssueDate> getResultDate(){
        // Entries that reach the list cover offsets -6 through 0, seven in all, oldest first, so
        // the last entry is today.
        List<IssueDate> list = new ArrayList<>();
        IssueDate bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-7));
        bean.setType(0);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-6));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-5));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-4));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-3));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-2));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(-1));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(0));
        // Today's tab alone gets type 1, marking it as the tab that starts selected among the past
        // days.
        bean.setType(1);
        list.add(bean);
        return list;
    }

    /**未来赛果切换的日期：7天*/
    public static List<IssueDate> getFutureDate(){
        // Offsets 1 through 7 give seven upcoming days, tomorrow first.
        List<IssueDate> list = new ArrayList<>();
        IssueDate bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(1));
        // In this list the first entry, tomorrow, carries type 1, while days 2 to 7 carry 0.
        bean.setType(1);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(2));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(3));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(4));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(5));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(6));
        bean.setType(0);
        list.add(bean);
        bean = new IssueDate();
        bean.setName(TimeUtils.getDataOfDay(7));
        bean.setType(0);
        list.add(bean);
        return list;
    }

    /** 足球 篮球的名字 */
    public static List<TypeBean> getTypeName(){
        // Each tab carries a numeric id, a display name and a type string; the first two use ids 0
        // and 1 with types soccer and video, and the remaining ids are fixed numbers paired with
        // soccer or basketball.
        List<TypeBean> list = new ArrayList<>();
        TypeBean bean = new TypeBean();
        bean.setId(0);
        bean.setName("热门");
        bean.setType("soccer");
        list.add(bean);

        bean = new TypeBean();
        bean.setId(1);
        bean.setName("视频");
        bean.setType("video");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(152);
        bean.setName("中超");
        bean.setType("soccer");
        // Six of the soccer tabs, this one through id 34, also carry a blog uuid; the others leave
        // it unset.
        bean.setBlog_uuid("ed7c5b13-6c41-4b75-bc24-fd918b14ac9b");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(92);
        bean.setName("英超");
        bean.setType("soccer");
        bean.setBlog_uuid("13ba1fc4-bb7a-4305-865a-2b1d92397e09");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(85);
        bean.setName("西甲");
        bean.setType("soccer");
        bean.setBlog_uuid("892cebe9-d96c-49cc-987c-6c26115344b5");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(39);
        bean.setName("德甲");
        bean.setType("soccer");
        bean.setBlog_uuid("66f2f5be-68e0-4350-929d-1c544669c04a");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(93);
        bean.setName("法甲");
        bean.setType("soccer");
        bean.setBlog_uuid("5543b4cb-94b1-4176-b443-7ba7a2203c48");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(34);
        bean.setName("意甲");
        bean.setType("soccer");
        bean.setBlog_uuid("46f93ea7-dfdc-48b0-b6a8-2caad26d5c93");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(99);
        bean.setName("荷甲");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(177);
        bean.setName("英冠");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(52);
        bean.setName("德国杯");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(74);
        bean.setName("欧冠杯");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(55);
        bean.setName("英足总");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(102);
        bean.setName("日联");
        bean.setType("soccer");
        list.add(bean);
        bean = new TypeBean();
        // The two basketball tabs come last, with ids 3 and 4, after all soccer tabs.
        bean.setId(3);
        bean.setName("NBA");
        bean.setType("basketball");
        list.add(bean);
        bean = new TypeBean();
        bean.setId(4);
        bean.setName("CBA");
        bean.setType("basketball");
        list.add(bean);

        return list;
    }
}
