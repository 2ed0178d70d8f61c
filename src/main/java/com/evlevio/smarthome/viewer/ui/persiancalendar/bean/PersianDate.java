/*
 * Holds a Persian calendar day as plain year, month and day numbers, with no range checks. The
 * no-argument constructor fills them from today's Gregorian date through DateConverter.
 * getMonthName and toString give the month's name and a zero-padded yyyy-MM-dd text.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.bean;

import java.util.Calendar;
import java.util.Locale;

/** A day of the Persian (solar Hijri) calendar; month 1 is Farvardin. */
public class PersianDate {
    private static final String[] MONTH_NAMES = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    private int year;
    private int month;
    private int day;

    /** Today. */
    public PersianDate() {
        Calendar now = Calendar.getInstance();
        PersianDate today = DateConverter.gregorianToPersian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        year = today.year;
        month = today.month;
        day = today.day;
    }

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getMonthName() {
        // A month outside 1 to 12, which a setter can leave behind, gives an empty name instead of
        // an index error.
        return month >= 1 && month <= 12 ? MONTH_NAMES[month - 1] : "";
    }

    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII, so year 1402, month 7, day 3 gives "1402-07-03".
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
