/*
 * Turns millisecond timestamps into display text through fixed patterns, parses two numeric
 * patterns back into milliseconds, and labels a timestamp relative to now. The relative helpers
 * call Calendar.getInstance on every call and compare the timestamp with day or week boundaries
 * taken from that moment, so the same input gives different text at different times. The three
 * methods whose pattern holds a weekday name then apply a replace, which changes the text only
 * when the locale's short weekday name contains the replaced character.
 */
package com.oblatix.footballlotterymaster.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Formatting and parsing helpers for millisecond timestamps. Every pattern uses the default locale
 * and time zone, so results change with device settings. The formatters are shared and not
 * thread-safe, so every method that uses one is synchronized.
 */
public class DateUtils {

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd号 HH:mm:ss");
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMMdd日");
    private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
    public static SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");
    /**
     * 下 here and 上 below are not pattern letters, so SimpleDateFormat copies them into the output
     * before the weekday name; describeRelativeWeek uses these two formatters for dates one week
     * ahead or one week behind.
     */
    public static SimpleDateFormat nextWeekdayFormat = new SimpleDateFormat("下EEE");
    public static SimpleDateFormat lastWeekdayFormat = new SimpleDateFormat("上EEE");
    public static SimpleDateFormat dateTimeWeekFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm E");
    public static SimpleDateFormat monthDayWeekTimeFormat = new SimpleDateFormat("MM.dd E HH:mm:ss");

    public static synchronized String formatDate(long date) {
        return dateFormat.format(date);
    }

    public static synchronized String formatTime(long date) {
        return timeFormat.format(date);
    }

    public static synchronized String formatDateTime(long date) {
        return dateTimeFormat.format(date);
    }

    public static synchronized String formatChineseDateTime(long date) {
        return chineseDateTimeFormat.format(date);
    }

    public static synchronized String formatDateMinute(long date) {
        return minuteFormat.format(date);
    }

    public static synchronized String formatShortDateTime(long date) {
        return shortDateTimeFormat.format(date);
    }

    public static synchronized String formatDateTimeWeek(long date) {
        // Where the locale writes the short weekday with 周, for example 周三, this yields 星期三; in
        // other locales the text passes through unchanged.
        return dateTimeWeekFormat.format(date).replace("周", "星期");
    }

    public static synchronized String formatWeekday(long date) {
        return weekdayFormat.format(date).replace("周", "星期");
    }

    public static synchronized String formatDayOfMonth(long date) {
        return dayOfMonthFormat.format(date);
    }

    public static synchronized String formatMonth(long date) {
        return monthFormat.format(date);
    }

    public static synchronized String formatMonthDayWeekTime(long date) {
        return monthDayWeekTimeFormat.format(date).replace("周", "星期");
    }

    public static synchronized long parseDate(String date) throws ParseException {
        // The formatter is lenient by default, so out-of-range fields such as month 13 roll
        // forward instead of failing, and text after a full match is ignored.
        return dateFormat.parse(date).getTime();
    }

    public static synchronized long parseDateTime(String dateTime) throws ParseException {
        return dateTimeFormat.parse(dateTime).getTime();
    }


    /**
     *
     * @param time 毫秒日期
     * @return 年月日形式识别日期
     */
    public static synchronized String formatDateOnly(long time) {
        return dateFormat.format(time);
    }

    /**
     * Returns a relative-day label for time from just after the start of the day before yesterday
     * up to the end of the day after tomorrow. It returns an empty string for today when
     * describeToday is false, and null outside that range. Each boundary is a fixed step of
     * 86,400,000 ms from todayStart.
     */
    private static String describeRelativeDay(long time, boolean describeToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                0,
                0,
                0
        );
        long todayStart = calendar.getTimeInMillis();
        long tomorrowStart = todayStart + 24 * 60 * 60 * 1000L;
        long dayAfterTomorrowStart = tomorrowStart + 24 * 60 * 60 * 1000L;
        long dayAfterTomorrowEnd = dayAfterTomorrowStart + 24 * 60 * 60 * 1000L;
        long yesterdayStart = todayStart - 24 * 60 * 60 * 1000L;
        long dayBeforeYesterdayStart = yesterdayStart - 24 * 60 * 60 * 1000L;
        // The future side includes its lower bound and the past side excludes it. A time 30 hours
        // after todayStart is at or past tomorrowStart but before dayAfterTomorrowStart, so it is
        // tomorrow. A time exactly at yesterdayStart fails the first past test and is labelled the
        // day before yesterday.
        if (time >= todayStart) {
            if (tomorrowStart > time) {
                return describeToday ? "今天" : "";
            } else if (dayAfterTomorrowStart > time) {
                return "明天";
            } else if (dayAfterTomorrowEnd > time) {
                return "后天";
            }
        } else {
            if (time > yesterdayStart) {
                return "昨天";
            } else if (time > dayBeforeYesterdayStart) {
                return "前天";
            }
        }
        return null;
    }

    /**
     * Synchronized because it uses the shared weekday formatters. The windows are seven days wide,
     * counted from this week's Monday. Inside this week it returns the plain weekday, in the
     * following week the next-prefixed form, in the preceding week the last-prefixed form, and
     * otherwise null.
     */
    private static synchronized String describeRelativeWeek(long date) {
        Calendar calendar = Calendar.getInstance();
        // Which Monday this is follows the default locale's first day of week; where weeks start
        // on Sunday, calling this on a Sunday moves forward to the next day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long thisWeekStart = calendar.getTimeInMillis();
        long nextWeekStart = thisWeekStart + 7 * 24 * 60 * 60 * 1000L;
        long nextWeekEnd = nextWeekStart + 7 * 24 * 60 * 60 * 1000L;
        long lastWeekStart = thisWeekStart - 7 * 24 * 60 * 60 * 1000L;
        if (date >= thisWeekStart) {
            if (nextWeekStart > date) {
                return weekdayFormat.format(date);
            } else if (nextWeekEnd > date) {
                return nextWeekdayFormat.format(date);
            }
        } else {
            if (date > lastWeekStart) {
                return lastWeekdayFormat.format(date);
            }
        }
        return null;
    }

    /**
     * 处理时间显示效果
     *
     * @param date 毫秒时间
     */
    public static String describeTimeAgo(long date) {
        // Not synchronized because it touches no shared formatter. Each unit is floored by integer
        // division, months are 30-day blocks and years are 12 of those. So 90 minutes gives 1
        // hour, and 400 days gives 13 months and therefore 1 year. A timestamp 5 minutes in the
        // future makes between negative and yields -5 with the minutes suffix.
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        long between = now - date;
        String datetime;
        long baseMin = 1000 * 60;
        long mins = between / baseMin;
        if (mins < 60) {
            if (mins == 0) {
                datetime = "刚刚";
            } else {
                datetime = mins + "分钟前";
            }
        } else {
            long hours = mins / 60;
            if (hours < 24) {
                datetime = hours + "小时前";
            } else {
                long days = hours / 24;
                if (days < 30) {
                    datetime = days + "天前";
                } else {
                    long months = days / 30;
                    if (months < 12) {
                        datetime = months + "个月前";
                    } else {
                        long years = months / 12;
                        datetime = years + "年前";
                    }
                }
            }
        }
        return datetime;
    }

    /**
     * True only when dateTime equals today's yyyy-MM-dd text exactly; a string with a time part
     * appended, or with other separators, gives false.
     */
    public static synchronized boolean isToday(String dateTime) {
        Calendar cal = Calendar.getInstance();
        long time = cal.getTimeInMillis();
        String today = dateFormat.format(time);
        return today.equals(dateTime);
    }
}
