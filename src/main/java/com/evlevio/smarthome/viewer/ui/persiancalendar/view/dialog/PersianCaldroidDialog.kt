/*
 * A dialog fragment with three number wheels for a Persian year, month and day, starting from the
 * date given to setSelectedDate or else today. On OK it builds a new PersianDate from the wheels
 * and passes it to the listener; cancel closes the dialog without a call. The wheels are built in
 * onCreateDialog, so a date set afterwards shows only when the dialog is created again.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate

/** Picks a day of the Persian calendar with year, month and day wheels. */
class PersianCaldroidDialog : DialogFragment() {
    fun interface OnDateSetListener {
        fun onDateSet(dialog: PersianCaldroidDialog, date: PersianDate)
    }

    private var listener: OnDateSetListener? = null
    private var selected: PersianDate = PersianDate()

    fun setOnDateSetListener(listener: OnDateSetListener?) {
        this.listener = listener
    }

    fun setSelectedDate(date: PersianDate?) {
        if (date != null) selected = date
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        fun wheel(min: Int, max: Int, value: Int) = NumberPicker(context).apply {
            minValue = min
            maxValue = max
            // A starting value out of range is clamped, so a year of 1250 opens at 1300.
            this.value = value.coerceIn(min, max)
        }
        val year = wheel(1300, 1500, selected.year)
        val month = wheel(1, 12, selected.month)
        val day = wheel(1, 31, selected.day)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(year)
            addView(month)
            addView(day)
        }
        return AlertDialog.Builder(context).setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                selected = PersianDate(year.value, month.value, if (month.value > 6) day.value.coerceAtMost(30) else day.value)
                listener?.onDateSet(this, selected)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
