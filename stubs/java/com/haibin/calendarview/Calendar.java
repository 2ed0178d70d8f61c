// Replacement for CalendarView (com.haibin.calendarview, not served here): one day of the calendar.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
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

    int toNumber() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toNumber() == toNumber();
    }

    @Override
    public int hashCode() {
        return toNumber();
    }

    /** yyyyMMdd, e.g. 20240509. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
