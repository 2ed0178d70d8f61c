/*
 * Converts Gregorian dates, given as numbers, as Date objects or as text, into PersianDate values.
 * gregorianToPersian does the arithmetic. The Date and text forms read the year, month and day
 * through a Calendar in the default time zone and pass them on. Text that does not parse gives
 * today's Persian date.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Converts Gregorian dates to the Persian calendar. */
public final class DateConverter {
    /**
     * Days in a non-leap year before the first of each month, so March has 59 (31 + 28).
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private DateConverter() {
    }

    public static PersianDate gregorianToPersian(int gy, int gm, int gd) {
        // Leap days are counted up to gy2, which is the following year for dates after February,
        // so the current year's 29 February counts only once it has passed.
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        // The first six months have 31 days each (6 × 31 = 186) and the rest have 30. A day index
        // of 190 gives 190 − 186 = 4, which is month 7, day 5.
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new PersianDate((int) jy, jm, jd);
    }

    public static PersianDate getPersianDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return gregorianToPersian(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The Gregorian date text in the given pattern as a Persian date; a day of 0 counts as the month's first. */
    public static PersianDate getPersianDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            Date parsed = format.parse(date.endsWith("-0") ? date.substring(0, date.length() - 1) + "1" : date);
            return parsed == null ? new PersianDate() : getPersianDate(parsed);
        } catch (ParseException e) {
            return new PersianDate();
        }
    }

    /** The Gregorian date text as the Persian date, written "yyyy-MM-dd". */
    public static String getPersianDateFormat(String date, String pattern) {
        return getPersianDate(date, pattern).toString();
    }
}
