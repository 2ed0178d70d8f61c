/*
 * Lets the user set cruise task timing for one of two task types and returns the choice to the
 * caller. onCreate reads type, position, delay, count and interval from the launching intent into
 * fields, then initView shows either the delay wheel or the photo count and interval wheels,
 * depending on the type. Wheel listeners write each selection back into those fields. The save
 * button then packs the fields into a result intent with code 3 and finishes, replacing zero
 * values with defaults.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.ScreenUtils

import androidx.core.content.ContextCompat

class CruiseTaskDelaySetting : BasicActivity() {

    companion object {
        /**
         * Sent back unchanged as task_position when the launching intent has no position.
         */
        const val TASK_POSITION_DEFT_VALUE = -1
    }

    private var taskType: Int = AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()
    private var taskPosition: Int = TASK_POSITION_DEFT_VALUE
    /**
     * The default of 10 matches the fallback used in onCreate and the value setResult substitutes
     * for a zero delay.
     */
    private var delayValue: Int = 10
    private var taskCount: Int = 1
    private var taskInterval = 1// 每次拍摄时间间隔

    private lateinit var picker_delay: OptionWheelLayout
    private lateinit var picker_photo_interval: OptionWheelLayout
    private lateinit var picker_photo_count: NumberWheelLayout
    private lateinit var lin_photo: LinearLayoutCompat
    private lateinit var tv_interval_picker_name: TextView

    /**
     * Must run before setTaskIntervalTextColor and initView, which use these lateinit views.
     */
    private fun findView() {
        picker_photo_interval = findViewById(R.id.picker_photo_interval)
        picker_delay = findViewById(R.id.picker_delay)
        tv_interval_picker_name = findViewById(R.id.tv_interval_picker_name)
        lin_photo = findViewById(R.id.lin_photo)
        picker_photo_count = findViewById(R.id.picker_photo_count)
    }

    private fun initView() {
        // If taskType matches neither value, neither branch runs, so no wheel gets data and the
        // layout's own visibility stays.
        if (taskType == AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()) {
            picker_delay.visibility = View.VISIBLE
            lin_photo.visibility = View.GONE
            initDelay()
        } else if (taskType == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue()) {
            picker_delay.visibility = View.GONE
            lin_photo.visibility = View.VISIBLE
            initPhotoCount()
        }
    }

    private fun initDelay() {
        // These are the only delay choices; the value from the intent is preselected, and the
        // listener overwrites delayValue on each selection.
        val delaySettings = ArrayList<Int>()
        delaySettings.add(5)
        delaySettings.add(10)
        delaySettings.add(15)
        delaySettings.add(30)
        delaySettings.add(45)
        delaySettings.add(60)
        picker_delay.setData(delaySettings)
        picker_delay.setDefaultValue(delayValue)
        picker_delay.labelView.text = getString(R.string.task_photo_interval_unit)
        val layoutParams = picker_delay.labelView.layoutParams as ViewGroup.MarginLayoutParams
        // The unit label is shifted left by half the screen less 20dp; e.g. 1080px wide at 3x
        // density gives 540 - 60 = 480px of negative left margin and 480px of right margin.
        val unit = ScreenUtils.getScreenWidth(this) / 2 - ScreenUtils.dp2px(this, 20f)
        layoutParams.setMargins(-unit, 0, unit, 0)
        picker_delay.setOnOptionSelectedListener { _, item ->
            delayValue = item as Int
        }
    }

    private fun initPhotoCount() {
        // Counts run from 1 to 5 in steps of 1.
        picker_photo_count.setRange(1, 5, 1)
        picker_photo_count.labelView.text = getString(R.string.preset_function_intelligent_times_unit)
        // A count of 0 from the intent is raised to 1 so the default lies inside the range.
        if (taskCount == 0) {
            taskCount = 1
        }
        picker_photo_count.setDefaultValue(taskCount)
        val layoutParams = picker_photo_count.labelView.layoutParams as ViewGroup.MarginLayoutParams
        // A quarter rather than half the width is used here, and the same unit is reused for the
        // interval label; e.g. 1080 / 4 - 60 = 210px.
        val unit = ScreenUtils.getScreenWidth(this) / 4 - ScreenUtils.dp2px(this, 20f)
        layoutParams.setMargins(-unit, 0, unit, 0)
        picker_photo_count.setOnNumberSelectedListener { _, number ->
            picker_photo_interval.isEnabled = number != 1
            if (number == 1) {
                taskInterval = 1
                picker_photo_interval.setDefaultPosition(0)
            }
            // The listener gives a Number, so it is cast to Int before the colour update and
            // stored as an Int.
            setTaskIntervalTextColor(number as Int)
            taskCount = number.toInt()
        }

        val intervals = ArrayList<Int>()
        intervals.add(1)
        intervals.add(5)
        intervals.add(10)
        intervals.add(30)
        intervals.add(60)

        picker_photo_interval.setData(intervals)
        picker_photo_interval.setDefaultValue(taskInterval)
        picker_photo_interval.labelView.text = getString(R.string.task_photo_interval_unit)

        val customLayoutParams = picker_photo_interval.labelView.layoutParams as ViewGroup.MarginLayoutParams
        customLayoutParams.setMargins(-unit, 0, unit, 0)
        picker_photo_interval.setOnOptionSelectedListener { index, item ->
            StringBuilder().append("item = ").append(item)
            taskInterval = item as Int
        }
    }

    /**
     * Greys the interval title, selected text and unit label when the count is 1 or less, and uses
     * dark text otherwise; called once from onCreate with the intent count and again on every
     * count selection.
     */
    private fun setTaskIntervalTextColor(taskCount: Int) {
        if (taskCount <= 1) {
            tv_interval_picker_name.setTextColor(ContextCompat.getColor(baseContext, R.color.color_CCCCCC))
            picker_photo_interval.setSelectedTextColor(ContextCompat.getColor(baseContext, R.color.color_CCCCCC))
            picker_photo_interval.labelView.setTextColor(ContextCompat.getColor(baseContext, R.color.color_CCCCCC))
        } else {
            tv_interval_picker_name.setTextColor(ContextCompat.getColor(baseContext, R.color.color_333333))
            picker_photo_interval.setSelectedTextColor(ContextCompat.getColor(baseContext, R.color.color_333333))
            picker_photo_interval.labelView.setTextColor(ContextCompat.getColor(baseContext, R.color.color_333333))
        }
    }

    private fun setResult() {
        val intent = Intent()
        intent.putExtra("task_position", taskPosition)
        intent.putExtra("task_type", taskType)
        // A zero delay is sent as 10 and a zero count as 1; taskInterval is corrected in the field
        // itself before being sent.
        intent.putExtra("task_delay", if (delayValue == 0) 10 else delayValue)
        intent.putExtra("task_count", if (taskCount == 0) 1 else taskCount)
        if (taskInterval == 0) {
            taskInterval = 1
        }
        intent.putExtra("task_interval", taskInterval)
        // The caller receives result code 3 together with all five extras.
        setResult(3, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_delay_setting)
        setRightText(R.string.save_btn)
        findView()
        val intent = this.intent
        // The fallbacks after ?: cover a null intent; getIntExtra's own default covers a missing
        // key.
        taskType = intent?.getIntExtra("task_type", AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue())
            ?: AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()
        taskPosition = intent?.getIntExtra("task_position", TASK_POSITION_DEFT_VALUE) ?: TASK_POSITION_DEFT_VALUE
        delayValue = intent?.getIntExtra("task_delay", 10) ?: 10
        taskCount = intent?.getIntExtra("task_count", 1) ?: 1
        setTaskIntervalTextColor(taskCount)
        // The interval wheel is disabled for counts 0 and 1, matching the count listener's rule.
        picker_photo_interval.isEnabled = taskCount != 0 && taskCount != 1
        taskInterval = intent?.getIntExtra("task_interval", 1) ?: 1
        // Any other type leaves the title unset.
        when (taskType) {
            AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue() -> {
                setTitleContent(R.string.preset_function_intelligent_linger_time)
            }
            AIIoTTypeEnum.PTZ_CRUISE_CAPTURE.intValue() -> {
                setTitleContent(R.string.preset_function_intelligent_task_photos)
            }
        }

        // Runs after every field is read, so the wheels' default values reflect the intent.
        initView()
    }

    private fun setViewDisable() {

    }

    /**
     * Only this path builds the result intent; setResult must precede finish for the result to be
     * delivered.
     */
    override fun rightClick(v: View?) {
        setResult()
        finish()
    }

    /**
     * Adds nothing to the base back behaviour and builds no result here, so unsaved picks are not
     * returned by this class.
     */
    override fun goBack() {
        super.goBack()
    }
}
