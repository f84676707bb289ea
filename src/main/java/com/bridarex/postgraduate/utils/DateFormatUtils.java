/*
 * Static helpers that turn epoch timestamps, Date objects and date strings into formatted text.
 * Each call builds its own SimpleDateFormat, using the device's default time zone and locale
 * unless a locale is given. The string-parsing methods print a parse failure and return either an
 * empty or an unchanged string.
 */
package com.bridarex.postgraduate.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * s is read as epoch seconds. For example, "1470966330" becomes 1470966330000 ms. A
     * non-numeric s makes Long.parseLong throw.
     */
    public static String formatYMD (String s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format (new Date(Long.parseLong(s) * 1000));
    }

    public static String formatYMD (long time, String f) {
        // time is already in milliseconds, and zero is treated as unset and yields "".
        if (time == 0) return "";
        SimpleDateFormat formatter = new SimpleDateFormat(f);
        return formatter.format(new Date(time));
    }

    public static String formatYMDHMS (Object s) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Inputs that are neither String nor Long keep time at 0, which formats as the epoch
        // instant in local time.
        long time = 0;
        if (s instanceof String) {
            time = Long.parseLong((String)s);
        }else if (s instanceof Long) {
            time = (Long)s;
        }
        return formatter.format (new Date(time * 1000));
    }

    public static String formatYMDHM (Object s) {
        if (FastUtils.isNull(s.toString())) return "";

        // values of at most 10 digits are taken as seconds
        boolean addS = s.toString().length() <= 10;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        if (s instanceof String) {
            time = Long.parseLong((String)s);
        }else if (s instanceof Long) {
            time = (Long)s;
        }
        // So "1470966330" (10 chars) is scaled to milliseconds, while "1470966330000" (13 chars)
        // is used unchanged.
        if (addS)
            time *= 1000;
        return formatter.format (new Date(time));
    }

    /**
     * s is epoch milliseconds, and only the local time of day is kept.
     */
    public static String formatHMS (long s) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(new Date(s));
    }

    /**
     * @param time Aug 12, 2016 1:45:30 AM
     * @param f    时间格式
     * @return 转换后的时间字符串
     */
    public static String formatForeignTime(String time, String f) {
        // Locale.ENGLISH lets month names and AM/PM parse whatever the device locale. h is the
        // 1-12 hour.
        SimpleDateFormat normDf = new SimpleDateFormat("MMM d, yyyy h:m:s a", Locale.ENGLISH);
        try {
            Date date = normDf.parse(time);
            SimpleDateFormat formatter = new SimpleDateFormat(f);
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An input that does not match the pattern, such as "2016-08-12", ends here with "".
        return "";
    }

    /**
     * 静态化的format方法
     *
     * @param dateStr 待转化的日期字符串
     * @param format  字符串内日期对应的格式
     * @return String 处理完毕的字符串
     */
    public static String formatStr2Str(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd";
        }
        // "2016-08-12T01:45:30Z" becomes "2016-08-12 01:45:30 ". Parsing stops once the pattern is
        // satisfied, so the default format yields "2016-08-12".
        if (dateStr.contains("T")) {
            dateStr = dateStr.replace("T", " ").replace("Z", " ");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(dateStr);
            dateStr = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure, the input is returned with only the T/Z replacement applied.
        return dateStr;
    }

    /**
     * 格式化UTC
     *
     * @param timeStr UTC类格式的时间
     * @return String 按format格式化的字符串
     */
    public static String formatZT(String timeStr, String f) {
        // "2016-08-12T01:45:30.000Z" becomes "...30.000 UTC" so the pattern's zone field has a
        // zone to read. A value without milliseconds fails to parse and gives "".
        String temp = timeStr.replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        if (TextUtils.isEmpty(f)) f = "yyyy-MM-dd HH:mm";
        Date date = null;
        try {
            date = sdf.parse(temp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return "";
        SimpleDateFormat f2 = new SimpleDateFormat(f);
        return f2.format(date);
    }

    /**
     *
     * 方法说明： 获取带时间日期字符串
     */
    public static String checkdate(Date s) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(s);
    }

    /**
     *
     * 方法说明： 获取日期字符串没有时分秒
     */
    public static String checkdateWithoutHMS(Date s) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        return sf.format(s);
    }
}
