/*
 * Shows an on/off switch with start and end time buttons for one daily time window, kept as
 * seconds since midnight in startTime and endTime. Assigning timePolicyBean loads its values and
 * redraws the switch, button enablement, colors and labels, while reading it writes the current
 * fields back into that same bean. Switch presses enable or grey out the time buttons, and each
 * button opens a TimeSelectDialog preset to its current time. getScheduleInfo exports the same
 * fields as a ScheduleInfo.
 */
package com.torrelia.care.viewer.setting.record.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo
import com.evlevio.smarthome.viewer.ui.playback.data.handleSecondToHM
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.TimeSelectDialog
import databinding.ChooseStartEndTimeBinding
import app.appcheck.DialogUtils

class ChooseStartEndTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mBinding: ChooseStartEndTimeBinding
    /**
     * Public, but assigning it directly neither moves the switch nor recolors the buttons; only
     * the timePolicyBean setter and the switch listener do both.
     */
    var openFlag = false
    private var startTime: Int = 0
    private val TEN_MINUTE_OFFSET = 600
    /**
     * The default window is off and spans the whole day, 0 to 86399 (23:59:59); inside apply these
     * names address the bean's own properties.
     */
    var timePolicyBean: TimePolicyBean = TimePolicyBean().apply {
        isOpenFlag = false
        startTime = 0
        endTime = 24 * 60 * 60 - 1
    }
        get() {
            // the returned bean always carries the current state of the view
            field.isOpenFlag = openFlag
            // The getter returns the stored instance itself after overwriting its fields, so any
            // earlier reference to it changes too.
            field.startTime = startTime
            field.endTime = endTime
            return field
        }
        set(value) {
            field = value
            openFlag = value.isOpenFlag
            startTime = field.startTime
            // A stored end of 0 is read as end of day: a bean with start 3600 and end 0 loads as
            // 01:00 to 23:59:59.
            endTime = if (field.endTime == 0)
                24 * 60 * 60 - 1
            else
                field.endTime
            // Changing isChecked here fires the switch listener, which returns at once because the
            // button is not pressed, so this setter alone applies the colors below.
            mBinding.switchBtn.isChecked = openFlag
            if (openFlag) {
                mBinding.startTimeBtn.isEnabled = true
                mBinding.endTimeBtn.isEnabled = true
                mBinding.startTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.startTimeText.setTextColor(resources.getColor(R.color.color_666666))
                mBinding.endTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.endTimeText.setTextColor(resources.getColor(R.color.color_666666))
            } else {
                mBinding.startTimeBtn.isEnabled = false
                mBinding.endTimeBtn.isEnabled = false
                mBinding.startTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.startTimeText.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.endTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.endTimeText.setTextColor(resources.getColor(R.color.color_999999))
            }
            updateTimeUI()
        }
    private var endTime: Int = 0

    init {
        mBinding = ChooseStartEndTimeBinding.inflate(LayoutInflater.from(context))
        endTime = 24 * 60 * 60 - 1

        addView(mBinding.root)
        mBinding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                mBinding.startTimeBtn.isEnabled = true
                mBinding.endTimeBtn.isEnabled = true
                mBinding.startTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.startTimeText.setTextColor(resources.getColor(R.color.color_666666))
                mBinding.endTimeTitle.setTextColor(resources.getColor(R.color.color_333333))
                mBinding.endTimeText.setTextColor(resources.getColor(R.color.color_666666))
            } else {
                mBinding.startTimeBtn.isEnabled = false
                mBinding.endTimeBtn.isEnabled = false
                mBinding.startTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.startTimeText.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.endTimeTitle.setTextColor(resources.getColor(R.color.color_999999))
                mBinding.endTimeText.setTextColor(resources.getColor(R.color.color_999999))
            }
            // The new state lives only in openFlag until timePolicyBean is next read.
            openFlag = isChecked
            mBinding.switchBtn.isChecked = openFlag
        }
        mBinding.startTimeBtn.setOnClickListener {
            showTimeSelectDialog(7)
        }
        mBinding.endTimeBtn.setOnClickListener {
            showTimeSelectDialog(8)
        }
        // Self-assignment runs the getter and then the setter, pushing the initial fields into the
        // bean and drawing the off state; it needs mBinding, so it must stay after the inflation.
        timePolicyBean = timePolicyBean
    }

    // checkWhere: 7 picks the start time, 8 picks the end time
    private fun showTimeSelectDialog(checkWhere: Int) {
        // The current value in seconds is split by handleSecondToHM, and its hour and minute
        // preset the picker.
        val showTime = handleSecondToHM(if (checkWhere == 7) startTime else endTime)
        DialogUtils.showCustomPopupCancelable(
            context,
            TimeSelectDialog(
                context,
                if (checkWhere == 7) resources.getString(R.string.time_picker_controller_start_time_label) else resources.getString(
                    R.string.time_picker_controller_stop_time_label
                ), TimeSelectCallback(checkWhere, this), showTime.hour, showTime.minute
            )
        )
    }

    /**
     * Both labels are rebuilt from the fields, so the fields must be set before this is called.
     */
    private fun updateTimeUI() {
        val showTime = handleSecondToHM(startTime)
        mBinding.startTimeText.text = showTime.timeText
        val stopTime = handleSecondToHM(endTime)
        mBinding.endTimeText.text = stopTime.timeText
    }

    /**
     * Builds a new ScheduleInfo from the fields without touching timePolicyBean; weekFlag is
     * always 127, whatever the view shows.
     */
    fun getScheduleInfo(): ScheduleInfo {
        val scheduleInfo = ScheduleInfo()
        scheduleInfo.enable = openFlag
        scheduleInfo.startSecond = startTime
        scheduleInfo.endSecond = endTime
        scheduleInfo.weekFlag = 127
        return scheduleInfo
    }
}
