// Replacement for CalendarView (com.haibin.calendarview, not served here): a month grid (only the month's own
// days, one selected at a time) that marks the scheme dates, moves between months, and reports the tapped
// day, or that it lies outside the set range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"S", "M", "T", "W", "T", "F", "S"};
    private static final int SCHEME_COLOR = Color.rgb(0x39, 0x78, 0xFB);

    private final TextView[] mDayViews = new TextView[42];
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final Calendar mToday = new Calendar();
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private int mMinDate = 0;
    private int mMaxDate = Integer.MAX_VALUE;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        for (int row = -1; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (36 * getResources().getDisplayMetrics().density));
                if (row < 0) {
                    cell.setText(WEEK[column]);
                } else {
                    mDayViews[row * 7 + column] = cell;
                }
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        showMonth(mToday.getYear(), mToday.getMonth());
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /** The grid always shows only the month's own days. */
    public void setOnlyCurrentMode() {
    }

    /** The grid always keeps a single selected day. */
    public void setSelectSingleMode() {
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // Unlike the library, which refreshes its month pages when the range changes, this stub
        // redraws nothing here, so the grey colouring of out-of-range days follows the new range
        // only after the next showMonth.
        mMinDate = (minYear * 100 + minMonth) * 100 + minDay;
        mMaxDate = (maxYear * 100 + maxMonth) * 100 + maxDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here, in this method and in scrollToNext, and the grid is
        // redrawn at once; the library's CalendarView pages to the month with an animation when it
        // is true.
        changeMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        changeMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    /** Shows the day's month and selects the day, reporting it with isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        changeMonth(year, month);
        select(day(year, month, day), false);
    }

    /** Marks these days (keyed by Calendar.toString()), replacing the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        addSchemeDate(schemes);
    }

    public void addSchemeDate(Map<String, Calendar> schemes) {
        if (schemes != null) {
            mSchemes.putAll(schemes);
        }
        showMonth(mYear, mMonth);
    }

    private void changeMonth(int year, int month) {
        if (year == mYear && month == mMonth) {
            return;
        }
        showMonth(year, month);
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mDayViews.length; i++) {
            TextView cell = mDayViews[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                cell.setText("");
                cell.setOnClickListener(null);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar calendar = day(year, month, dayOfMonth);
            boolean inRange = calendar.toNumber() >= mMinDate && calendar.toNumber() <= mMaxDate;
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTextColor(mSchemes.containsKey(calendar.toString()) ? SCHEME_COLOR
                    : inRange ? Color.DKGRAY : Color.LTGRAY);
            cell.setBackgroundColor(calendar.equals(mSelected) ? Color.rgb(0xD6, 0xE4, 0xFE) : Color.TRANSPARENT);
            cell.setOnClickListener(v -> select(calendar, true));
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.toNumber() < mMinDate || calendar.toNumber() > mMaxDate) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = calendar;
        showMonth(mYear, mMonth);
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
