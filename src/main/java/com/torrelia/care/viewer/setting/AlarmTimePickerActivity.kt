/*
 * Lets the user edit an alarm period passed in as extras and sends the edited values back.
 * onCreate copies the extras into startTime, endTime and crossDayMode and ticks one check box for
 * each set bit of the week flag. pickTime opens the time dialog for either end and writes the
 * choice back into those fields. showTimes redraws both labels from the fields, and save packs the
 * ticked boxes back into a flag before returning everything to the caller.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import app.appcheck.DialogUtils
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.TimeSelectDialog
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * Picks an alarm period: start and end time of day in seconds, the days of the week (bit 0 Monday
 * to bit 6 Sunday) and, in CrossDayMode, whether the period runs into the next day (an end before
 * the start). Answers resultCode 1001 with startTime, endTime, weekFlag and isCrossDay.
 */
class AlarmTimePickerActivity : BaseActivity() {

    private var startTime = 0
    /**
     * 86399 is 23:59:59, the last second of a day, so by default the period covers the whole day.
     */
    private var endTime = 86399
    private var crossDayMode = false
    private lateinit var startTv: TextView
    private lateinit var endTv: TextView
    private lateinit var dayBoxes: List<CheckBox>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_alarm_time_picker)
        setTitleContent(R.string.client_alarm_setting_time_label)
        startTime = intent.getIntExtra("startTime", 0)
        endTime = intent.getIntExtra("endTime", 86399)
        crossDayMode = intent.getBooleanExtra("CrossDayMode", false)
        // 0 and 127 both mean every day.
        val weekFlag = intent.getIntExtra("weekFlag", 127).let { if (it == 0) 127 else it }
        startTv = findViewById(R.id.alarm_start_time_tv)
        endTv = findViewById(R.id.alarm_end_time_tv)
        dayBoxes = listOf(
            R.id.alarm_week_mon_cb, R.id.alarm_week_tue_cb, R.id.alarm_week_wed_cb, R.id.alarm_week_thu_cb,
            R.id.alarm_week_fri_cb, R.id.alarm_week_sat_cb, R.id.alarm_week_sun_cb,
        ).map { findViewById<CheckBox>(it) }
        // The box at index i shows bit i. With weekFlag 5 (binary 101), Monday and Wednesday are
        // ticked and the other days are cleared.
        dayBoxes.forEachIndexed { bit, box -> box.isChecked = weekFlag and (1 shl bit) != 0 }
        findViewById<TextView>(R.id.alarm_start_time_layout).setOnClickListener { pickTime(true) }
        findViewById<TextView>(R.id.alarm_end_time_layout).setOnClickListener { pickTime(false) }
        findViewById<TextView>(R.id.alarm_time_save_tv).setOnClickListener { save() }
        showTimes()
    }

    private fun pickTime(start: Boolean) {
        // The dialog opens on the current value split into hour and minute. For endTime 86399 that
        // is 86399 / 3600 = 23 and 86399 % 3600 / 60 = 59.
        val seconds = if (start) startTime else endTime
        val title = getString(
            if (start) R.string.time_picker_controller_start_time_label else R.string.time_picker_controller_stop_time_label
        )
        DialogUtils.showCustomPopupCancelable(
            this,
            TimeSelectDialog(this, title, object : TimeSelectDialog.TimeSelectListener {
                override fun onTimeSelected(hourOfDay: Int, minute: Int) {
                    // An end time takes the whole minute, so 23:59 ends at 86399.
                    if (start) startTime = hourOfDay * 3600 + minute * 60 else endTime = hourOfDay * 3600 + minute * 60 + 59
                    showTimes()
                }
            }, seconds / 3600, seconds % 3600 / 60)
        )
    }

    private fun showTimes() {
        // Seconds are dropped from the labels, so an end of 86399 shows as 23:59.
        startTv.text = String.format("%02d:%02d", startTime / 3600, startTime % 3600 / 60)
        endTv.text = String.format("%02d:%02d", endTime / 3600, endTime % 3600 / 60) +
            if (isCrossDay()) " " + getString(R.string.client_next_day_tips) else ""
    }

    /**
     * Outside CrossDayMode an end before the start never counts as the next day. With it on, start
     * 79200 (22:00) and end 21659 (06:00:59) give true, and equal times give false.
     */
    private fun isCrossDay() = crossDayMode && endTime < startTime

    private fun save() {
        var weekFlag = 0
        // The flag is rebuilt from the boxes rather than taken from the value read in onCreate, so
        // the user's ticks are what is returned.
        dayBoxes.forEachIndexed { bit, box -> if (box.isChecked) weekFlag = weekFlag or (1 shl bit) }
        // With no day ticked, the screen stays open with a warning and no result is set.
        if (weekFlag == 0) {
            showToast(R.string.no_weekly_flag_warning_tips)
            return
        }
        val data = Intent()
        data.putExtra("startTime", startTime)
        data.putExtra("endTime", endTime)
        data.putExtra("weekFlag", weekFlag)
        data.putExtra("isCrossDay", isCrossDay())
        // The result uses code 1001, not RESULT_OK, so a caller must match that code to read these
        // extras.
        setResult(1001, data)
        finish()
    }
}
