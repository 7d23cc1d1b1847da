/*
 * Date helpers that format the current time, shift a date by months, parse with a pattern and
 * reformat strings. Parsing uses SimpleDateFormat with Locale.CHINA and returns null on failure.
 * Formatting passes the epoch milliseconds and pattern to Utils.formatUTC.
 */
package com.galbevel.opo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String DATETIME_PATTERN24H = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String getCurrentDateString(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /**
     * 当天日期 yyyy-MM-dd
     */
    public static String getCurrentDateString() {
        return getCurrentDateString(DATE_PATTERN);
    }

    public static Date getCurrentDateTime() {
        return new Date();
    }

    public static Date addMonths(Date date, int months) {
        // Calendar.add clamps the day to the target month's length, so day 31 plus one month lands
        // on the last day of a 30-day month; a negative count moves backwards.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * 解析失败返回 null
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            // It stays lenient, so an out-of-range day rolls into the next month instead of
            // failing, and trailing text after a matching prefix is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (Exception e) {
            // Any failure, including a null string, is printed and turned into a null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按服务器时间格式 yyyy-MM-dd HH:mm:ss 解析
     */
    public static Date stringToDate(String date) {
        return stringToDate(date, DATETIME_PATTERN24H);
    }

    public static String dateToString(Date date, String pattern) {
        return Utils.formatUTC(date.getTime(), pattern);
    }

    /**
     * 日期字符串换格式，解析失败原样返回
     */
    public static String stringToString(String date, String fromPattern, String toPattern) {
        Date d = stringToDate(date, fromPattern);
        // Input that fromPattern cannot parse comes back unchanged instead of null.
        return d == null ? date : dateToString(d, toPattern);
    }
}
