/*
 * Holds a Gregorian date and a time of day, which the constructor sets from the current clock.
 * Three listeners then change them: a Gregorian date picker, a time picker and a Persian calendar
 * dialog. Each date listener updates both the Gregorian fields and persianDate, then writes the
 * text to the bound view. Bound views change only when a listener fires or an update method is
 * called, so bindViews alone shows nothing.
 */
package com.torrelia.framwork.utiles;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date and a time to send to a device, starting at the phone's current time. The pickers' listeners
 * change them, and bound text views show them ("yyyy-MM-dd" and "HH:mm:ss").
 */
public class DateTimePicker {
    public int year;
    /** 0 = January, as the date picker dialog counts. */
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public PersianDate persianDate;

    private TextView dateView;
    private TextView timeView;

    public final DatePickerDialog.OnDateSetListener dateSetListener = (view, y, m, d) -> {
        year = y;
        month = m;
        day = d;
        // DateConverter takes a 1-based month, so the picker's 0-based month is passed as month +
        // 1.
        persianDate = DateConverter.gregorianToPersian(year, month + 1, day);
        updateDate();
    };

    public final TimePickerDialog.OnTimeSetListener timeSetListener = (view, h, min) -> {
        hour = h;
        minute = min;
        // The time dialog gives no seconds, so they restart at zero instead of keeping the seconds
        // taken at construction.
        second = 0;
        updateTime();
    };

    /** Takes a date of the Persian calendar: the Gregorian day that converts to it is looked up near an estimate of it. */
    public final PersianCaldroidDialog.OnDateSetListener persianDateSetListener = (dialog, date) -> {
        Calendar calendar = Calendar.getInstance();
        // The estimate takes the Persian year + 621 as the Gregorian year of its new year,
        // starting on 21 March, and adds 30 days per earlier month. For 1402/07/15 that is
        // 2023-03-21 plus 194 days, which gives 2023-10-01.
        calendar.set(date.getYear() + 621, Calendar.MARCH, 21);
        calendar.add(Calendar.DAY_OF_MONTH, (date.getMonth() - 1) * 30 + date.getDay() - 1);
        // The scan runs from 800 days before the estimate to 800 days after it, converting each
        // day and stopping at the first exact match.
        calendar.add(Calendar.DAY_OF_MONTH, -800);
        for (int i = 0; i <= 1600; i++) {
            PersianDate converted = DateConverter.gregorianToPersian(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            if (converted.getYear() == date.getYear() && converted.getMonth() == date.getMonth()
                    && converted.getDay() == date.getDay()) {
                // Calendar counts months from 0 like the field, so the month is stored as it is.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // When no day in the window matches, year, month and day keep their earlier values, while
        // persianDate still takes the chosen date.
        persianDate = date;
        updateDate();
    };

    public DateTimePicker(Context context) {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        second = now.get(Calendar.SECOND);
        persianDate = DateConverter.gregorianToPersian(year, month + 1, day);
    }

    public void bindViews(TextView dateView, TextView timeView) {
        this.dateView = dateView;
        this.timeView = timeView;
    }

    public void updateDate() {
        if (dateView != null) {
            dateView.setText(getDate());
        }
    }

    public void updateTime() {
        if (timeView != null) {
            timeView.setText(getTime());
        }
    }

    public String getDate() {
        // Locale.US keeps ASCII digits whatever the phone's language. The month is shifted to
        // 1-based, so month 0 prints as 01.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    public String getTime() {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
