package com.torrelia.care.viewer.setting.record.ui

import com.torrelia.care.viewer.dialog.TimeSelectDialog

/**
 * Hands the time picked in the dialog to the view as seconds of the day: checkWhere 7 sets the
 * start time, 8 the end time.
 */
class TimeSelectCallback(private val checkWhere: Int, private val view: ChooseStartEndTimeView) :
    TimeSelectDialog.TimeSelectListener {
    override fun onTimeSelected(hour: Int, minute: Int) {
        val time = hour * 3600 + minute * 60
        val bean = view.timePolicyBean
        if (checkWhere == 7) {
            bean.startTime = time
        } else if (checkWhere == 8) {
            bean.endTime = time
        }
        view.timePolicyBean = bean
    }
}
