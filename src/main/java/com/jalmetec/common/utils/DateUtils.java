/*
 * Converts between date strings, epoch milliseconds and readable durations, using SimpleDateFormat
 * patterns held as fields. Each method creates its own formatter in the default locale and time
 * zone, so no formatter state is shared between calls. When parsing fails, the helpers return the
 * input string or zero instead of throwing.
 */
package com.jalmetec.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ================================================
 * 处理日期时间转换的工具类
 * <p>
 * ================================================
 */
public class DateUtils {

    public static final String YMDHM_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String HM_FORMAT = "HH:mm";
    /**
     * Unlike most patterns here, this one, YMD_FORMAT_NORMAL and YM_FORMAT are not final and can
     * be reassigned at run time.
     */
    public static String YMD_FORMAT = "yyyy-MM-dd";
    public static final String YMD_FORMAT_1 = "yyyy/MM/dd";
    public static final String YMD_FORMAT_2 = "yyyy年MM月dd日";
    public static final String YMD_FORMAT_3 = "yyyy-MM-dd HH:mm:ss";
    public static final String YMD_FORMAT_4 = "yyyy/MM/dd HH:mm";
    public static final String YMD_FORMAT_5 = "yyyy.M.d";
    public static String YMD_FORMAT_NORMAL = "yyyy-MM-dd";
    public static String YM_FORMAT = "yyyy年M月";
    public static final String YM_FORMAT_EN = "MMM yyyy";

    private static final int HOUR_SECOND = 60 * 60;
    private static final int MINUTE_SECOND = 60;

    /**
     * The long is treated as epoch milliseconds, since DateFormat.format accepts a Number; an
     * invalid pattern throws IllegalArgumentException.
     */
    public static String date2String(long date, String formatPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        return sdf.format(date);
    }

    public static String dateReplaceT(String date){
        if(TextUtils.isEmpty(date)){
            return date;
        }

        // Turns 2017-03-23T10:11:34 into 2017-03-23 10:11:34; every T is replaced, not only the
        // first, and null or empty input comes back unchanged.
        return date.replace("T", " ");
    }
    /**
     * 取第一个空格之前的部分，如 "2017-03-23 10:11:34" 得到 "2017-03-23"
     * @param date
     * @return
     */
    public static String splitBlankSpace(String date){

        if(TextUtils.isEmpty(date)){
            return "";
        }

        String[] spDate = date.split(" ");
        // A string made only of spaces splits into an empty array, so this check falls back to
        // returning the input as is; a leading space gives an empty first element.
        if (spDate.length > 0){
            return spDate[0];
        }

        return date;
    }


    /**
     * 把某一天的0点0分0秒改 23:59:59 用于获取 查询某一天的另一种算法
     * @param dateStr like 2017-05-12
     * @return
     */
    public static  String lastSecond(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tmp_date = null;

        try {
            // parse reads from the start and ignores trailing text, so 2017-05-12 10:00 is
            // accepted and its time dropped; on ParseException the input string is returned
            // untouched.
            tmp_date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tmp_date);
            // 加一天减一毫秒 (a calendar day, which is 23 or 25 hours when the clocks change)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Example: 2017-05-12 parses to midnight, one day later is 2017-05-13 00:00:00.000,
            // and one millisecond less formats as 2017-05-12 23:59:59.
            tmp_date = new Date(calendar.getTimeInMillis() - 1);
            sdf = new SimpleDateFormat(YMD_FORMAT_3);
            dateStr = sdf.format(tmp_date);
        } catch (ParseException e) {
        }
        return dateStr;

    }

    /**
     * 把某一天改为当天 00:00:00 用于获取 查询某一天
     * @param dateStr
     * @return
     */
    public static  String startSecond(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date tmp_date = null;

        try {
            tmp_date = sdf.parse(dateStr);
            // Formatting the parsed date pads it, so 2017-5-2 becomes 2017-05-02 before 00:00:00
            // is appended, and the final result is 2017-05-02 00:00:00.
            String date_str = sdf.format(tmp_date);
            date_str += " 00:00:00";
            sdf = new SimpleDateFormat(YMD_FORMAT_3);
            tmp_date = sdf.parse(date_str);
            return sdf.format(tmp_date);
        } catch (ParseException e) {
        }
        return dateStr;

    }

    public static long getTimeInMillis(String date, String format) {
        // Stays 0 when the string does not match the format, so a 0 result can mean either the
        // epoch or a failed parse.
        long startTimeInMillis = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(date));
            startTimeInMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startTimeInMillis;
    }

    public static String getTimeStrBySecond(int second) {
        String timeStr = "00:00:00";

        // Zero and negative inputs both give 00:00:00.
        if (second <= 0) {
            return timeStr;
        }

        int hour = second / HOUR_SECOND;
        if (hour > 0) {
            int tempHour = hour * HOUR_SECOND;
            second = second - tempHour;
        }

        int minute = second / MINUTE_SECOND;
        if (minute > 0) {
            int tempMinute = minute * MINUTE_SECOND;
            second = second - tempMinute;
        }

        // Each field is padded to two digits, and hours are not capped at 24: 90061 seconds is 25
        // hours, 1 minute and 1 second, giving 25:01:01.
        if (hour >= 10) {
            timeStr = hour + ":";
        } else {
            timeStr = "0" + hour + ":";
        }
        if (minute >= 10) {
            timeStr += minute + "" + ":";
        } else {
            timeStr += "0" + minute + ":";
        }
        if (second >= 10) {
            timeStr += second + "";
        } else {
            timeStr += "0" + second;
        }

        return timeStr;
    }

    public static String getTimeStr(double time) {
        // Rounded to whole minutes first, so 59.5 minutes and more carry into the hour.
        time = Math.round(time / (60 * 1000)) * (60 * 1000D);
        // The input is a duration in milliseconds; only non-zero day, hour and minute parts are
        // written, so 90,000,000 ms gives 1天1小时.
        long day = (long) Math.floor(time / (24 * 3600 * 1000));
        long hour = (long) Math.floor((time % (24 * 3600 * 1000)) / (3600 * 1000));
        long minute = Math.round(((time % (3600 * 1000)) / (60 * 1000)));
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day);
            builder.append("天");
        }
        if (hour > 0) {
            builder.append(hour);
            builder.append("小时");
        }
        if (minute > 0) {
            builder.append(minute);
            builder.append("分钟");
        }
        // Durations under 30 seconds round to zero minutes and, like negative ones, fall through
        // to a minimum of 1分钟.
        if (builder.length() == 0) {
            return "1分钟";
        }
        return builder.toString();
    }
}
