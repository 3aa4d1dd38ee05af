/*
 * Static helpers that parse date-time strings in several fixed patterns into epoch milliseconds or
 * Date values, and format instants back into strings or Chinese labels such as weekday names,
 * 今天/明天/后天 and relative ages like 分钟前. Most parsing methods catch failures, print the stack trace
 * and return a fallback (0, -1, "", false or a Sunday label) rather than throwing. Some methods
 * share the static SimpleDateFormat fields declared near the end of the class, while others build
 * a fresh formatter per call. Apart from UTCToCST and the internal calendars of dayGap, everything
 * reads and prints in the device default time zone. formatMatch and formatTime(Date) both call
 * dayGap to count calendar days between a target and now.
 */
package com.example.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final long MILLISECONDS_PER_SECOND = 1000;
    public static final long MILLISECONDS_PER_MINUTE = 60000;
    public static final long MILLISECONDS_PER_HOUR = 3600000;
    /**
     * dayGap divides by this fixed 24-hour day, which is exact only because it measures between
     * UTC midnights.
     */
    public static final long MILLISECONDS_PER_DAY = 86400000;

    /**
     * Despite the name, this prints month, day, hour and minute through the shared dfMMdd pattern
     * MM-dd HH:mm.
     */
    public static String formatHourTime(long time){
        return  dfMMdd.format(new Date(time));
    }

    public  static  String  formatMmDdTime(long time) {
        return  df5.format(new Date(time));
    }

    /**
     * 字符串转时间戳
     *
     * @param dateString
     * @return
     */
    public static long string2Long(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The ParsePosition overload returns null instead of throwing on a mismatch, which the
        // next check turns into 0; text after a valid prefix is ignored.
        Date date = sdf.parse(dateString, new ParsePosition(0));
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    /**
     * 获取日期是周几，格式：yyyy-MM-dd
     */
    public static String getWeekOfDate2_Atlantis(String timeStr) {
        int mydate = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = formatter.parse(timeStr);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives a 0-6
            // index, e.g. Wednesday is 4, index 3, label 周三. If parsing throws, the index stays 0
            // and 周日 is returned.
            mydate = cd.get(Calendar.DAY_OF_WEEK) - 1;

            if (mydate < 0) {
                mydate = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sWeekZhouDays[mydate];
    }

    public static long UTCToCST(String str) {

        // 'Z' is quoted, so the suffix is matched as a literal letter, and the UTC zone set next
        // decides how the digits are read; the result is epoch milliseconds, or -1 when parsing
        // fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static String uTC2CST2(String str) {
        Date dstr = null;
        try {
            // Locale.US lets English day and month abbreviations such as Mon and Jan parse.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss z ", Locale.US);
            dstr = sdf.parse(str);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dstr);
            int hour = calendar.get(Calendar.HOUR);
            calendar.set(Calendar.HOUR, hour);
            // The instant is reprinted as yyyy-MM-dd in the default zone; any exception yields an
            // empty string.
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String dealDateFormat(String oldDateStr) { //将 ISO 格式的 UTC 时间转换为本地 yyyy-MM-dd HH:mm:ss
        String strDate = "";
        // The trailing Z becomes zone text so the Z letter in df's pattern has something to match
        // after the milliseconds.
        oldDateStr = oldDateStr.replace("Z"," UTC");
        Date date=null;     //格式化前的时间
        Date date2=null;  //格式化后的时间
        SimpleDateFormat df = null;
        SimpleDateFormat df1 = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            date = df.parse(oldDateStr);

            // Date.toString prints in the EEE MMM dd HH:mm:ss zzz yyyy shape in the default zone;
            // df1 reads it back with English names from Locale.UK before the final yyyy-MM-dd
            // HH:mm:ss print.
            df1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date2 = df1.parse(date.toString());
            df1= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String res = df1.format(date2);
            strDate = res;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }



    public static long dateStr2Long3(String dateStr) {
        long dateLong = 0;
        try {
            dateLong = df3Second.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    public static long dateStr2Long(String dateStr) {
        long dateLong = 0;
        try {
            // Same as dateStr2Long3 but with seconds via df2Second; an unparseable string gives 0,
            // the epoch itself.
            dateLong = df2Second.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    public static String formatMatch(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            // df2Second expects seconds, so a string ending at HH:mm throws and ends in the empty
            // result.
            Date date = df2Second.parse(dateStr);

            Calendar target = Calendar.getInstance();
            Calendar current = Calendar.getInstance();

            target.setTime(date);
            current.setTime(new Date());
            // Labels 今天, 明天 or 后天 by calendar-day difference. Past days and anything further out
            // fall through to MM-dd, and HH:mm is always appended after a space.
            int gapDay = dayGap(target, current);

            StringBuilder stringBuilder = new StringBuilder();
            if(gapDay == 0){
                stringBuilder.append("今天");
            }else if(gapDay == 1) {
                stringBuilder.append("明天");
            }else if(gapDay == 2){
                stringBuilder.append("后天");
            }else {
                stringBuilder.append(df5.format(date));
            }
            stringBuilder.append(" ");
            // Example: a target at 18:05 tomorrow gives gapDay 1 and the text 明天 18:05; five days
            // ahead gives MM-dd, a space, then 18:05.
            stringBuilder.append(df7.format(date));
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatHour(String dateStr) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return df7.format(date);
    }

    /**
     * 获取当前日期，格式：yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * 获取日期是星期几，格式：yyyy-MM-dd
     *
     * @param timeStr
     * @return
     */
    public static String getWeekOfDate(String timeStr) {
        int mydate = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = formatter.parse(timeStr);
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            // Same indexing as getWeekOfDate2_Atlantis but into the full 星期 names; a parse failure
            // still gives index 0, 星期日.
            mydate = cd.get(Calendar.DAY_OF_WEEK) - 1;
            if (mydate < 0) {
                mydate = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sWeekDays[mydate];
    }

    /**
     * 将一个long型数据按给定格式转化成字符串
     *
     * @param dateformat
     * @param milSecond
     * @return
     */
    public static String transferLongToDate(String dateformat, long milSecond) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.CHINA);
        Date date = new Date(milSecond);
        return sdf.format(date);
    }


    public static String getDataOfDay(int daynum) {
        Calendar cal = Calendar.getInstance();
        // daynum is an offset from now in days, negative for the past; Calendar.add carries into
        // month and year, e.g. -1 on the first of a month gives the last day of the previous
        // month.
        cal.add(Calendar.DATE, daynum);
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sp.format(cal.getTime());
    }

    /**
     * 字符串转时间戳，格式 "yyyy-MM-dd HH:mm:ss"
     *
     * @return
     */
    public static long getDateOfTimeStamp(String date) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long currentTimeStamp = 0;
        try {
            // Only ParseException is caught; a malformed string yields 0.
            currentTimeStamp = sdr.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTimeStamp;
    }

    public static String formatTime(long time, String dateformat) {
        SimpleDateFormat format = new SimpleDateFormat(dateformat, Locale.getDefault());
        Date date = new Date(time);
        return format.format(date);
    }

    public static String formatTime(Date date){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Calendar target = Calendar.getInstance();
            Calendar current = Calendar.getInstance();

            target.setTime(date);
            current.setTime(new Date());
            // Same labelling as formatMatch, but starting from a Date, so there is no parsing
            // step.
            int gapDay = dayGap(target, current);

            if(gapDay == 0){
                stringBuilder.append("今天");
            }else if(gapDay == 1) {
                stringBuilder.append("明天");
            }else if(gapDay == 2){
                stringBuilder.append("后天");
            }else {
                stringBuilder.append(df5.format(date));
            }
            stringBuilder.append(" ");
            stringBuilder.append(df7.format(date));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return stringBuilder.toString();
    }

    /** Calendar days from current's date to target's date, e.g. 1 for tomorrow at any hour. */
    static int dayGap(Calendar target, Calendar current) {
        // Each side is rebuilt as midnight UTC of its own year, month and day, so hours are
        // dropped and no daylight-saving shift makes the millisecond gap differ from a whole
        // number of days.
        Calendar a = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        a.clear();
        a.set(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        Calendar b = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        b.clear();
        b.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        // Example: target on day 10, current on day 9 gives 86,400,000 / 86,400,000 = 1; a target
        // in the past gives a negative number.
        return (int) ((a.getTimeInMillis() - b.getTimeInMillis()) / MILLISECONDS_PER_DAY);
    }

    public static String getYearMonth(Date date){
        // Despite the name, the shared df prints the full yyyy-MM-dd date.
        return df.format(date);
    }
    /**
     * 获取当前时间戳
     * @return
     */
    public static long getNowDate() {
        Date    date   =   new Date();
        return date.getTime();
    }

    public static String showTime(String accountTime, String fromatDf) {

        try {
            if (TextUtils.isEmpty(accountTime)) {
                return "";
            }
            Date dateEnd = df2Second.parse(accountTime);
            if (dateEnd == null) {
                return "";
            }
            long date = dateEnd.getTime();
            // Future times are made positive, so a time five minutes ahead also reads 5分钟前.
            long myTime = (System.currentTimeMillis() - date);
            if (myTime < 0) {
                myTime = Math.abs(myTime);
            }
            if (myTime < 60 * 1000) {// 小于1分钟
                // Example: a gap of 125,000 ms fails this test, passes the next and gives 125000 /
                // 60000 = 2, so 2分钟前; under 1,000 ms the seconds are 0 and 刚刚 is returned.
                long second = myTime / 1000;
                if (second == 0) {
                    return "刚刚";
                }
                return second + "秒前";
            }
            if (myTime < 60 * 60 * 1000) {// 小于60分钟
                return myTime / (60 * 1000) + "分钟前";
            }
            if (myTime < 60 * 60 * 1000 * 24) {// 小于1天
                return myTime / (60 * 60 * 1000) + "小时前";
            }
            // The int products stay below 2^31, e.g. 259,200,000 for three days, so they do not
            // overflow.
            if (myTime < 60 * 60 * 1000 * 24 * 3) {// 小于3天
                return myTime / (60 * 60 * 1000 * 24) + "天前";
            }

            String dateFormat = "MM-dd HH:mm";
            // From three days on, the caller's pattern is used if given, otherwise MM-dd HH:mm.
            if (!(fromatDf == null || TextUtils.isEmpty(fromatDf))) {
                dateFormat = fromatDf;
            }
            SimpleDateFormat df00 = new SimpleDateFormat(dateFormat, Locale.CHINA);
            return df00.format(dateEnd);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * UTC 时间转 CST 时间，格式："yyyy-MM-dd HH:mm:ss"
     *
     * @return
     */
    public static String UTCToCst2(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
        try {
            // The quoted 'Z' is a literal and no zone is set, so the digits are read in the
            // device's default zone before eight hours are added.
            Date dstr = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dstr);
            int hour = calendar.get(Calendar.HOUR);
            // Calendar is lenient, so going past the 12-hour HOUR range carries into AM_PM and the
            // date, e.g. 20:00 becomes 04:00 the next day.
            calendar.set(Calendar.HOUR, hour + 8);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 对比两个时间大小， 格式"yyyy-MM-dd HH:mm:ss"
     *
     * @param t1
     * @param t2
     * @return t1-t2 > 0,t1大
     */
    public static long compareTime(String t1, String t2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date dt1 = df.parse(t1);
            Date dt2 = df.parse(t2);
            // Positive when t1 is later; a parse failure also returns 0, the same as equal times.
            return (dt1.getTime() - dt2.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getCurrentTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date());
    }


    private static SimpleDateFormat df5 = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private static SimpleDateFormat df7 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final static String DATE_FORMAT = "EEE MMM dd yyyy HH:mm:ss z ";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first; the trailing comma adds no
     * element.
     */
    public static final String[] sWeekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
    public static final String[] sWeekZhouDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六",};

    private static SimpleDateFormat df2Second = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat dfMMdd = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat df3Second = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * 比较最新时间和当前时间，若最新时间比当前时间大则视为最新期
     * @param recentIssueStartDayTime
     * @return
     */
    public static Boolean compareLatest(String recentIssueStartDayTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date today = new Date();
        try {
            Date startDate = sdf.parse(recentIssueStartDayTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // startDate is midnight at the start of the given day, so only a later day returns
            // true; today itself gives a negative difference and false, as does a parse failure.
            long timeDiff = calendar.getTime().getTime() - today.getTime();
            if (timeDiff > 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
