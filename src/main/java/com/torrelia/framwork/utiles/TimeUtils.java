package com.torrelia.framwork.utiles;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time texts in the device's zone. Patterns use Locale.US so digits stay ASCII.
 * A text that does not parse gives "" (or 0 for a time value).
 */
public final class TimeUtils {
    public static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public static final String DATE_FORMAT_IN = "yyyy-MM-dd";
    public static final String DATE_FORMAT_OUT = "dd-MM";
    public static final String TIMEPATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String MONTH_FORMAT = "yyyy-MM";
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String TITLE_PATTERN = "MM/dd";
    public static final String pattern = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String displayFormat = "yyyy-MM-dd";

    private TimeUtils() {
    }

    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String formatDate(String pattern, Date date) {
        return sdf(pattern).format(date);
    }

    /** Re-writes a date text from one pattern into another. */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return sdf(toPattern).format(sdf(fromPattern).parse(text));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String convertTimeFormat(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    public static String formatDate(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    public static String formatTime(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    public static String dateDisplayString2dateString(String text, String fromPattern, String toPattern) {
        return convertFormat(text, fromPattern, toPattern);
    }

    /** The day that lies offsetDays from the given day, in the same pattern. */
    public static String offsetDate(String day, String pattern, int offsetDays) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf(pattern).parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
            return sdf(pattern).format(calendar.getTime());
        } catch (ParseException e) {
            return day;
        }
    }

    public static String calculateByDate(String day, String pattern, int offsetDays) {
        return offsetDate(day, pattern, offsetDays);
    }

    /** "yyyy-MM-dd HH:mm:ss" of an instant in milliseconds. */
    public static String formatTime(long millis) {
        return sdf(TIMEPATTERN).format(new Date(millis));
    }

    /** "HH:mm:ss" of a number of seconds of the day (or of a duration). */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The instant of a "yyyy-MM-dd HH:mm:ss" text in milliseconds. */
    public static long parseTime(String text) {
        try {
            return sdf(TIMEPATTERN).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    public static Date parseDate(String day) {
        try {
            return sdf(DAY_PATTERN).parse(day);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** Whole days from the given date to today (negative for a later date). */
    public static int daysBetween(Date date) {
        long day = 24L * 3600 * 1000;
        return (int) Math.round((double) (startOfDay(new Date()) - startOfDay(date)) / day);
    }

    /** Whole days from the first date to the second. */
    public static int getDaysBetween(Date from, Date to) {
        return -daysBetween(to) + daysBetween(from);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** "mm:ss" of a duration in seconds, "H:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "mm:ss" of a duration in milliseconds. */
    public static String format(long millis) {
        return formatDuration(millis / 1000);
    }

    public static String formatDateTime(long millis) {
        return formatTime(millis);
    }

    public static String formatHourMinute(long millis) {
        return sdf("HH:mm").format(new Date(millis));
    }

    public static String formatTimestamp(long millis, String pattern, boolean local) {
        SimpleDateFormat format = sdf(pattern);
        if (!local) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }

    public static String currentTimeString() {
        return sdf("yyyyMMddHHmmss").format(new Date());
    }

    public static String currentTimeString(String pattern) {
        return sdf(pattern).format(new Date());
    }

    /** A name part for files made now, e.g. "20240131_235959". */
    public static String getCurrentTime() {
        return sdf("yyyyMMdd_HHmmss").format(new Date());
    }

    public static String getCurrentFileTime() {
        return getCurrentTime();
    }

    public static String getTimeString() {
        return getCurrentTime();
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return sdf(DAY_PATTERN).format(new Date());
    }

    public static String getDay() {
        return getCurrentDate();
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getTodayDate() {
        return getCurrentDate();
    }

    public static String getDisplayDay() {
        return getCurrentDate();
    }

    public static String getYearMonth() {
        return sdf(MONTH_FORMAT).format(new Date());
    }

    /** Calendar.DAY_OF_WEEK of today: 1 for Sunday to 7 for Saturday. */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The first day of a month (month from 0) as "yyyy-MM-dd". */
    public static String getMonthStart(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return sdf(DAY_PATTERN).format(calendar.getTime());
    }

    /** The Persian calendar date of a Gregorian date (month from 1). */
    public static PersianDate dateToPersianDate(int year, int month, int day) {
        return DateConverter.gregorianToPersian(year, month, day);
    }

    /** Bit 0 is Monday ... bit 6 is Sunday; all seven days give "Every day". */
    public static String formatWeekFlag(int weekFlag) {
        if ((weekFlag & 0x7f) == 0x7f) {
            return "Every day";
        }
        String[] names = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((weekFlag & (1 << i)) != 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(names[i]);
            }
        }
        return text.toString();
    }
}
