/*
 * Builds wheel labels and turns a wheel choice back into text, counting days from the current
 * moment through dayAfterToday. For hours and minutes the index equals the value, and day index i
 * means today plus i days, so the three wheel indexes feed formatDateTime directly.
 */
package com.oblatix.footballlotterymaster.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Values of the date/hour/minute wheels of the free-time picker. Day index 0 is today.
 */
public class DateTimeUtil {

    /**
     * Parses in the device's default time zone; only parseDateTime uses it.
     */
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Labels of today and the following days, e.g. "2024-05-01 星期三".
     */
    public static String[] getNextDays(int count) {
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            long day = dayAfterToday(i).getTimeInMillis();
            days[i] = DateUtils.formatDate(day) + " " + DateUtils.formatWeekday(day);
        }
        return days;
    }

    /**
     * "00" to "23", so the index is the hour.
     */
    public static String[] getHours() {
        return numbers(24);
    }

    /**
     * "00" to "59", so the index is the minute.
     */
    public static String[] getMinutes() {
        return numbers(60);
    }

    /**
     * The wheel choice as "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(int dayIndex, int hour, int minute) {
        Calendar calendar = dayAfterToday(dayIndex);
        // Seconds and milliseconds keep the current clock values; e.g. formatDateTime(1, 9, 5)
        // gives tomorrow's date with 09:05.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return DateUtils.formatDateMinute(calendar.getTimeInMillis());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm" text, or null when the text is empty or not in that form.
     */
    public static Long parseDateTime(String dateTime) {
        try {
            // DateFormat.parse reads from the start and may stop early, so text after the minutes
            // is accepted.
            return minuteFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar dayAfterToday(int days) {
        Calendar calendar = Calendar.getInstance();
        // add carries over month and year ends, so the last day of a month plus one is the first
        // of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    private static String[] numbers(int count) {
        String[] numbers = new String[count];
        for (int i = 0; i < count; i++) {
            numbers[i] = String.format("%02d", i);
        }
        return numbers;
    }
}
