/*
 * Converts between date strings, Date objects and display text, and also formats money amounts and
 * masks names. Most methods parse with the yyyy-MM-dd or yyyy-MM-dd HH:mm:ss formatter held in a
 * static field and reformat with another one. When parsing fails they return the input, an empty
 * string or -1. Weekday names come from weeks or weeks2, indexed by Calendar.DAY_OF_WEEK minus
 * one. The static formatter fields are shared by every caller of this class.
 */
package com.example.common.utils;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理类
 */
@SuppressWarnings("JavaDoc")
public class FormatterUtils {
    /**
     * Date-only pattern used for both parsing and formatting; public, so callers can also pass it
     * to the three-argument getSimpleTime.
     */
    public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat df2Second = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat df4 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat df5 = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static SimpleDateFormat df6 = new SimpleDateFormat("MM/dd", Locale.getDefault());
    private static SimpleDateFormat df7 = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Indexed by DAY_OF_WEEK - 1: Calendar.SUNDAY is 1, so Sunday maps to index 0 and Saturday to
     * index 6.
     */
    private static final String[] weeks = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

    private static final String[] weeks2 = {"周日","周一","周二","周三","周四","周五","周六"};

    public static String formatDouble(double value) {
        // Always prints two decimals: 2 gives 2.00, and 3.456 gives 3.46 under DecimalFormat's
        // default half-even rounding.
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(value);
    }

    public static String getTodayStr() {
        return df.format(new Date());
    }

    public static String formatter(String str) {
        try {
            Date date = df2Second.parse(str);
            String rt = df.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The weekday text is appended right after the yyyy-MM-dd part with no space;
            // unparsable input is returned unchanged.
            String week = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            rt = rt + week;
            return rt;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
    public static String getWeekStr(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String week = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        return week;
    }
    public static String getNowTime() {
        return df2Second.format(new Date());
    }

    public static String getWeek(long d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(d));
        String week = weeks2[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        return week;
    }

    /**
     * Null, empty or unparsable input gives an empty string.
     */
    public static String getWeek(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                Date date = df.parse(str);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String week = weeks2[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                return week;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 简短日期 MM-dd hh:mm
     */
    public static String getShortTime(String str) {
        try {
            Date date = df2Second.parse(str);
            // Drops the year and the seconds, keeping month-day and hour:minute.
            return df4.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNewsDateStr(String str) {
        Date d = null;
        try {
            d = df2Second.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            return formatNews(d, str);
        } else {
            return str;
        }
    }

    private static String formatNews(Date d, String originalStr) {
        Calendar today = Calendar.getInstance();

        // clearTime is midnight of the current day; milliseconds keep the value taken from
        // getInstance.
        Calendar clearTime = Calendar.getInstance();
        clearTime.set(Calendar.YEAR, today.get(Calendar.YEAR));
        clearTime.set(Calendar.MONTH, today.get(Calendar.MONTH));
        clearTime.set(Calendar.DATE, today.get(Calendar.DATE));
        clearTime.set(Calendar.HOUR_OF_DAY, 0);
        clearTime.set(Calendar.MINUTE, 0);
        clearTime.set(Calendar.SECOND, 0);

        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesterday.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        today.setTime(d);
        String result = "";
        if (today.after(clearTime)) {
            // Both substrings assume the yyyy-MM-dd HH:mm:ss layout that just parsed: characters
            // 11 to 16 are HH:mm, and 5 to 10 are MM-dd.
            result = originalStr.substring(11, 16);
        } else {
            result = originalStr.substring(5, 10);
        }
        return result;
    }

    public static String GetDateStr2(String str) {
        // For a full yyyy-MM-dd HH:mm:ss string this keeps MM-dd HH:mm; shorter strings come back
        // as they are.
        if (str.length() >= 16) {
            return str.substring(5, 16);
        } else
            return str;
    }

    public static String GetDateStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Date d = null;
        try {
            d = df2Second.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            return format(d);
        } else {
            return str;
        }
    }

    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * 转化时间的显示样式
     *
     * @param ts
     * @return
     */
    public static String format(Date ts) {
        // dTime is how many milliseconds ago ts was; a time in the future is shown as MM-dd.
        long dTime = System.currentTimeMillis() - ts.getTime();
        if (dTime < 0) {
            return sdf.format(ts);
        }
        if (dTime < ONE_MINUTE) {
            return "刚刚";
        } else if (dTime < ONE_HOUR) {
            long time = toMinutes(dTime);
            // Example: 150000 ms is 2.5 minutes, which toMinutes truncates to 2, giving 2 followed
            // by the minutes-ago text.
            return time > 0 ? time + ONE_MINUTE_AGO : 1 + ONE_MINUTE_AGO;
        } else if (dTime < TimeUtils.MILLISECONDS_PER_DAY) {
            long time = toHours(dTime);
            return time > 0 ? time + ONE_HOUR_AGO : 1 + ONE_HOUR_AGO;
        } else if (dTime < 172800000) {
            // 172800000 ms is 48 hours, so an age from TimeUtils.MILLISECONDS_PER_DAY up to 48
            // hours gives this text, measured by elapsed time rather than by calendar day.
            return "昨天";
        } else {
            return sdf.format(ts);
        }
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    /**
     * Integer division truncates at every step: 7199999 ms gives 7199 s, then 119 min, then 1 h.
     */
    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static String getSimpleTime(String str) {
        Date d = null;
        try {
            d = df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }
        // Reformats a yyyy-MM-dd string as MM-dd; on a parse failure the input comes back
        // unchanged.
        return df5.format(d);
    }

    public static String getSimpleTime1(String str) {
        Date d = null;
        try {
            d = df2Second.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }
        return df.format(d);
    }

    /**
     * General form of the two methods above: parse with from, then format with to.
     */
    public static String getSimpleTime(String str, SimpleDateFormat from, SimpleDateFormat to) {
        Date d = null;
        try {
            d = from.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }
        return to.format(d);
    }

    /**
     * 隐藏真实姓名，只显示首字
     *
     * @param name
     * @return
     */
    public static String formatRealName(String name) {
        String temp = name;
        // Names longer than two characters keep the first character plus two asterisks, and one-
        // or two-character names keep it plus one asterisk. An empty string comes back as is, and
        // null throws.
        if (name.length() > 2) {
            temp = name.substring(0, 1) + "**";
        } else if (name.length() > 0) {
            temp = name.substring(0, 1) + "*";
        }

        return temp;

    }
    // 月/日
    public static String formatToday() {
        return df6.format(new Date());
    }

    public static String formatMatch(String time) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            Date date = df2Second.parse(time);

            Calendar cMatch = Calendar.getInstance();
            Calendar cNow = Calendar.getInstance();
            cMatch.setTime(date);
            cNow.setTime(new Date());

            // gapDay comes from TimeUtils.dayGap; 0, 1 and 2 get relative day words, and any other
            // value falls back to MM-dd.
            int gapDay = TimeUtils.dayGap(cMatch, cNow);

            StringBuilder sb = new StringBuilder();
            if (gapDay == 0){
                sb.append("今天");
            }else if(gapDay == 1){
                sb.append("明天");
            }else if(gapDay == 2){
                sb.append("后天");
            }else {
                sb.append(df5.format(date));
            }
            // Every branch ends with a space and the HH:mm time.
            sb.append(" ").append(df7.format(date));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Compares times of day only. Now, start and end are all parsed as HH:mm onto the same base
     * day, so the result is the milliseconds until end when now lies strictly between start and
     * end, and -1 otherwise. Example: start 09:00, end 18:00 and now 17:30 give 1800000.
     */
    public static long format(String start, String end) {
        try {
            String now = df7.format(new Date());
            // Formatting the current time and parsing it back removes the date and seconds, so it
            // compares on the same footing as start and end.
            Date nowDate = df7.parse(now);
            Date endDate = df7.parse(end);
            Date startDate = df7.parse(start);
            if (nowDate.getTime() > startDate.getTime() && nowDate.getTime() < endDate.getTime()) {
                return endDate.getTime() - nowDate.getTime();
            } else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getPreData(int num) {
        Calendar calendar = Calendar.getInstance();
        Date cur = new Date();
        // Calendar.add carries across month and year ends, so num = -1 gives the previous day's
        // yyyy-MM-dd even on the first of a month.
        calendar.setTime(cur);
        calendar.add(Calendar.DAY_OF_MONTH, num);//num<0 表示num天前的时间。依此类推
        Date date = calendar.getTime();
        return df.format(date);
    }

    public static String showTotalMoney(long money){
        // Below 100000 the raw number is shown. Below 100000000 it is divided by 10^4 and given
        // the 万 suffix, and above that it is divided by 10^8 and given the 亿 suffix. Example:
        // 123456 gives 12.34 plus 万, because formatDecimal floors.
        if (money < 100000){
            return money + "";
        } else if (money < 100000000){
            return formatDecimal(money / 10000.00) + "万";
        }else {
            return formatDecimal(money / 100000000.00) + "亿";
        }
    }

    public static String formatDecimal(double value){
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // A grouping size of 0 turns off thousands separators, and FLOOR rounds toward negative
        // infinity, so 1.999 shows as 1.99 and whole values print with no decimals.
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value);
    }
}
