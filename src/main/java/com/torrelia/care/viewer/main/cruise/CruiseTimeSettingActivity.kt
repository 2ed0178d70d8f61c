/*
 * Lets the user edit one cruise time entry and hands it back to the caller as a CruiseTimeSetBean.
 * onCreate binds the views, then initView copies any incoming bean into the
 * CruiseRepeatViewModel's LiveData and seeds the three wheel pickers from those values. Picker and
 * click callbacks write back to the view model, and the observers in createObserver redraw the
 * labels and the point/period cards from it. The view model is the one shared state: start time
 * text, duration hours, interval minutes, weekday list and cruise type. Weekdays are edited in
 * CruiseWeekSelectActivity, and the save button packs the view model into the activity result.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.base.BaseVmActivity
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.TimeUtils

class CruiseTimeSettingActivity : BaseVmActivity<CruiseRepeatViewModel>() {

    /**
     * The two option cards that choose between a single time point and a time period; their click
     * only sets cruiseType, and the observer restyles them.
     */
    private lateinit var con_time_point: ConstraintLayout
    private lateinit var con_time_period: ConstraintLayout
    /**
     * Header rows; a click on lin_time_start, lin_time_duration or polling_interval_layout opens
     * or closes the panel under it.
     */
    private lateinit var lin_time_start: LinearLayoutCompat
    private lateinit var lin_time_repeat: LinearLayoutCompat
    private lateinit var lin_time_duration: LinearLayoutCompat
    /**
     * polling_interval_select, lin_picker and lin_part_select are the collapsible panels holding
     * the interval, start time and duration wheels; the click handlers keep at most one of them
     * open.
     */
    private lateinit var polling_interval_layout: LinearLayoutCompat
    private lateinit var polling_interval_select: LinearLayoutCompat
    private lateinit var lin_picker: LinearLayoutCompat
    private lateinit var next_grey3: ImageView
    private lateinit var picker_time: TimeWheelLayout
    private lateinit var polling_interval: OptionWheelLayout
    private lateinit var picker_part: NumberWheelLayout
    private lateinit var tv_start_time: TextView
    private lateinit var tv_daily: TextView
    private lateinit var tv_part_time: TextView
    private lateinit var tv_polling_interval: TextView
    private lateinit var next_grey1: ImageView
    private lateinit var next_grey2: ImageView
    private lateinit var tv_time_point: TextView
    private lateinit var tv_time_period: TextView
    private lateinit var img_time_point: ImageView
    private lateinit var img_time_period: ImageView
    /**
     * Shown only in period mode, with a slide animation; hidden again when point mode is chosen.
     */
    private lateinit var lin_slot_part: LinearLayoutCompat
    private lateinit var lin_part_select: LinearLayoutCompat


    /**
     * Values stored in cruiseType; any other value leaves the cards as they are, because the
     * observer matches only these two.
     */
    companion object {
        const val TIME_POINT_TYPE = 1
        const val TIME_PERIOD_TYPE = 2

    }

    fun initView() {
        // Registered during onCreate, because AndroidX only accepts launcher registration before
        // the activity reaches STARTED; registering later throws.
        activityStart =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                val data = result.data
                // Only result code 4 with data is accepted, so backing out of the week screen
                // keeps the previous weekList.
                if (resultCode == 4 && data != null) {


                    mViewModel.weekList.value =
                        data.getIntegerArrayListExtra("week_select_list_key")

                }
            }
        // Defaults for a new entry: start time from the current clock, duration 4 hours and
        // interval 0 minutes; a passed bean overwrites all three below.
        mViewModel.weekText.value = TimeUtils.formatHourMinute(System.currentTimeMillis())
        mViewModel.repeatMode.value = 4
        mViewModel.repeatType.value = 0
        val bean = intent?.getParcelableExtra<CruiseTimeSetBean>("cruise_time_set_bean")
        // With no bean, selectedPosition, enabled, cruiseType and weekList keep whatever the view
        // model already holds.
        bean?.let {
            mViewModel.selectedPosition = it.timeId
            mViewModel.cruiseType.value = it.timeType
            mViewModel.weekText.value = it.startTime
            mViewModel.repeatMode.value = it.duration
            mViewModel.repeatType.value = it.cruiseInterval
            mViewModel.weekList.value = it.weekList
            mViewModel.enabled = it.isCheck
        }

        con_time_point.setOnClickListener(this)
        con_time_period.setOnClickListener(this)
        lin_time_start.setOnClickListener(this)
        lin_time_repeat.setOnClickListener(this)
        lin_time_duration.setOnClickListener(this)
        polling_interval_layout.setOnClickListener(this)
        // The pickers read their default values from the view model, so these calls must stay
        // after the bean is copied in; otherwise the wheels would show the defaults instead of the
        // saved entry.
        initPickerTime()
        initTimePartPicker()
        initCruiseInterval()

    }

    private fun initPickerTime() {
        val text = mViewModel.weekText.value
        // Expects "HH:mm": "08:30" gives hour "08" and minute "30", so the wheel starts at
        // 8:30:00; text of any other length leaves the picker's own default.
        if (text != null && text.length == 5) {
            val hour = text.substring(0, 2)
            val minute = text.substring(3, 5)
            picker_time.setDefaultValue(TimeEntity.target(hour.toInt(), minute.toInt(), 0))
        }
        // The hour wheel's label becomes a colon, so the wheels read as hour:minute.
        picker_time.hourLabelView.text = ":"
        picker_time.setOnTimeSelectedListener { hour, minute, second ->
            mViewModel.weekText.value = "${getHour(hour)}:${getMinute(minute)}"
        }
    }

    /**
     * Zero-pads to two digits: 7 gives "07" and 12 gives "12", keeping the "HH:mm" form that
     * initPickerTime parses.
     */
    private fun getHour(hour: Int): String {
        return if (hour < 10) {
            return "0$hour"
        } else hour.toString()
    }

    private fun getMinute(minute: Int): String {
        return if (minute < 10) {
            return "0$minute"
        } else minute.toString()
    }

    /**
     * 初始化巡航间隔
     */
    private fun initCruiseInterval() {
        polling_interval.labelView.text = getString(R.string.cruise_interval_minutes)
        // Offered intervals in minutes; the selected Int itself, not its position, is stored in
        // repeatType.
        val items = ArrayList<Int>()
        items.add(0)
        items.add(10)
        items.add(20)
        items.add(30)
        items.add(60)
        polling_interval.setData(items)
        // Uses the incoming bean's cruiseInterval or the default 0; setDefaultValue is handed the
        // value itself, not an index.
        polling_interval.setDefaultValue(mViewModel.repeatType.value)
        val labelLayoutParams = polling_interval.labelView.layoutParams as LinearLayout.LayoutParams
        // Moves the unit label left: with a 1080 px screen, 40 dp = 120 px and 45 dp = 135 px, w =
        // (1080 − 120) / 2 = 480 and margin = 480 − 135 = 345, so the label gets a −345 left and
        // 345 right margin.
        val w = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 40F)) / 2
        val margin = w - ScreenUtils.dip2px(this, 45F)
        labelLayoutParams.setMargins(-margin, 0, margin, 0)
        polling_interval.setOnOptionSelectedListener { position, data ->
            mViewModel.repeatType.value = data as Int
        }
    }

    /*
        初始化时间段选择器
     */
    private fun initTimePartPicker() {
        picker_part.labelView.text = getString(R.string.time_hours)
        // Duration runs from 1 to 12 hours in steps of 1; the default of 4 from initView falls
        // inside that range.
        picker_part.setRange(1, 12, 1)
        picker_part.setDefaultValue(mViewModel.repeatMode.value)
        val labelLayoutParams = picker_part.labelView.layoutParams as LinearLayout.LayoutParams
        val w = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 40F)) / 2
        val margin = w - ScreenUtils.dip2px(this, 45F)
        labelLayoutParams.setMargins(-margin, 0, margin, 0)
        picker_part.setOnNumberSelectedListener { position, data ->
            mViewModel.repeatMode.value = data.toInt()
        }
    }

    /**
     * Called only from the cruiseType observer: highlights the point card, marks it with its check
     * image and slides the period options out.
     */
    private fun clickTimePoint() {
        con_time_point.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_blue_stroke_bg)
        con_time_period.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_grey_stroke_bg)
        tv_time_point.setTextColor(ContextCompat.getColor(this, R.color.color_47B0FF))
        tv_time_period.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        img_time_point.visibility = View.VISIBLE
        img_time_period.visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(this, R.anim.right_out)
        lin_slot_part.animation = animation
        lin_slot_part.visibility = View.GONE
    }

    private fun clickTimePeriod() {
        con_time_point.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_grey_stroke_bg)
        con_time_period.background =
            ContextCompat.getDrawable(this, R.drawable.round_radius_blue_stroke_bg)
        tv_time_point.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        tv_time_period.setTextColor(ContextCompat.getColor(this, R.color.color_47B0FF))
        img_time_point.visibility = View.GONE
        img_time_period.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(this, R.anim.right_in)
        lin_slot_part.animation = animation
        lin_slot_part.visibility = View.VISIBLE
    }

    /**
     * Toggles the start time panel; opening it also closes the other two panels, so only one wheel
     * is ever open.
     */
    private fun clickStartTime() {
        if (lin_picker.visibility == View.VISIBLE) {
            closeSelectTime()
        } else {
            // While open, the header takes the top-rounded stroke background, and closeSelectTime
            // restores the fully rounded one.
            lin_time_start.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            lin_picker.animation = animation
            lin_picker.visibility = View.VISIBLE
            next_grey1.setImageResource(R.mipmap.expand)
            if (lin_part_select.visibility == View.VISIBLE) {
                closeSelectDuration()
            }
            if (polling_interval_select.visibility == View.VISIBLE) {
                closeSelectCruiseInterval()
            }
        }
    }

    private fun closeSelectTime() {
        lin_time_start.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        lin_picker.animation = animation
        lin_picker.visibility = View.GONE
        next_grey1.setImageResource(R.mipmap.next_grey)
    }

    /**
     * Same toggle for the duration panel: opening it closes the start time and interval panels.
     */
    private fun clickTimePart() {
        if (lin_part_select.visibility == View.VISIBLE) {
            closeSelectDuration()
        } else {
            lin_time_duration.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            lin_part_select.animation = animation
            lin_part_select.visibility = View.VISIBLE
            next_grey2.setImageResource(R.mipmap.expand)

            if (lin_picker.visibility == View.VISIBLE) {
                closeSelectTime()
            }
            if (polling_interval_select.visibility == View.VISIBLE) {
                closeSelectCruiseInterval()
            }
        }
    }

    private fun closeSelectDuration() {
        lin_time_duration.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        lin_part_select.animation = animation
        lin_part_select.visibility = View.GONE
        next_grey2.setImageResource(R.mipmap.next_grey)
    }

    /**
     * Same toggle for the interval panel: opening it closes the start time and duration panels.
     */
    private fun clickCruiseInterval() {
        if (polling_interval_select.visibility == View.VISIBLE) {
            closeSelectCruiseInterval()
        } else {
            polling_interval_layout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round13_top_radius_grey_stroke_bg)
            val animation = AnimationUtils.loadAnimation(this, R.anim.top_in)
            polling_interval_select.animation = animation
            polling_interval_select.visibility = View.VISIBLE
            next_grey3.setImageResource(R.mipmap.expand)

            if (lin_picker.visibility == View.VISIBLE) {
                closeSelectTime()
            }
            if (lin_part_select.visibility == View.VISIBLE) {
                closeSelectDuration()
            }
        }
    }

    private fun closeSelectCruiseInterval() {
        polling_interval_layout.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        val animation = AnimationUtils.loadAnimation(this, R.anim.top_out)
        polling_interval_select.animation = animation
        polling_interval_select.visibility = View.GONE
        next_grey3.setImageResource(R.mipmap.next_grey)
    }

    private lateinit var activityStart: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before findView, since every lateinit view is looked up from this
        // layout.
        setContentView(false, R.layout.activity_cruise_time_setting_layout)
        setTitleContent(R.string.preset_function_intelligent_time_settings1)
        setRightText(R.string.save_btn)
        findView()
        // initView relies on the views bound by findView, so this order must be kept.
        initView()
    }

    private fun findView() {
        con_time_point = findViewById(R.id.con_time_point)
        con_time_period = findViewById(R.id.con_time_period)
        lin_time_start = findViewById(R.id.lin_time_start)
        lin_time_repeat = findViewById(R.id.lin_time_repeat)
        lin_time_duration = findViewById(R.id.lin_time_duration)
        polling_interval_layout = findViewById(R.id.polling_interval_layout)
        polling_interval_select = findViewById(R.id.polling_interval_select)
        lin_picker = findViewById(R.id.lin_picker)
        next_grey3 = findViewById(R.id.next_grey3)
        picker_time = findViewById(R.id.picker_time)
        polling_interval = findViewById(R.id.polling_interval)
        picker_part = findViewById(R.id.picker_part)
        tv_start_time = findViewById(R.id.tv_start_time)
        tv_daily = findViewById(R.id.tv_daily)
        tv_part_time = findViewById(R.id.tv_part_time)
        tv_polling_interval = findViewById(R.id.tv_polling_interval)
        next_grey1 = findViewById(R.id.next_grey1)
        next_grey2 = findViewById(R.id.next_grey2)
        tv_time_point = findViewById(R.id.tv_time_point)
        tv_time_period = findViewById(R.id.tv_time_period)
        img_time_point = findViewById(R.id.img_time_point)
        img_time_period = findViewById(R.id.img_time_period)
        lin_slot_part = findViewById(R.id.lin_slot_part)
        lin_part_select = findViewById(R.id.lin_part_select)
    }


    override fun onClick(v: View) {
        // The base class handles its own clicks first; the ids below are only this screen's
        // controls.
        super.onClick(v)
        when (v.id) {
            R.id.con_time_point -> {
                // Only the view model changes here; clickTimePoint and clickTimePeriod run through
                // the cruiseType observer.
                mViewModel.cruiseType.value = TIME_POINT_TYPE
            }
            R.id.con_time_period -> {
                mViewModel.cruiseType.value = TIME_PERIOD_TYPE

            }
            R.id.lin_time_start -> {
                clickStartTime()
            }
            R.id.lin_time_repeat -> {
                goWeekSelect()
            }
            R.id.lin_time_duration -> {
                clickTimePart()
            }

            R.id.polling_interval_layout -> {
                clickCruiseInterval()
            }
        }
    }

    private fun goWeekSelect() {
        // The current weekday list goes out under the same key that the result handler in initView
        // reads back.
        val intent = Intent(this, CruiseWeekSelectActivity::class.java)
        intent.putIntegerArrayListExtra(
            "week_select_list_key",
            mViewModel.weekList.value
        )
        activityStart.launch(intent)
    }

    override fun createObserver() {
        mViewModel.apply {
            weekText.observe(this@CruiseTimeSettingActivity) {
                tv_start_time.text = it
            }
            weekList.observe(this@CruiseTimeSettingActivity) {
                // The list is not read directly; the label text comes from the view model's
                // describeWeekdays.
                tv_daily.text = describeWeekdays(baseContext)
            }
            repeatMode.observe(this@CruiseTimeSettingActivity) {
                // Shows the bare number for both duration and interval; the units come from the
                // picker labels and layout.
                tv_part_time.text = it.toString()
            }
            repeatType.observe(this@CruiseTimeSettingActivity) {
                tv_polling_interval.text = it.toString()
            }
            cruiseType.observe(this@CruiseTimeSettingActivity) {
                when (it) {
                    TIME_POINT_TYPE -> {
                        clickTimePoint()
                    }
                    TIME_PERIOD_TYPE -> {
                        clickTimePeriod()
                    }
                }

            }
        }

    }

    /**
     * The save button: stores the result, then closes the screen.
     */
    override fun rightClick(view: View?) {
        setResult()
        finish()
    }

    /**
     * The bean goes back under the same "cruise_time_set_bean" key it was read from. timeId and
     * isCheck are returned exactly as they came in. A null cruiseType falls back to TIME_POINT_TYPE.
     */
    private fun setResult() {
        // Each null in the view model falls back: an empty start time, 0 duration, an empty
        // weekday list and 0 interval.
        val intent = Intent()
        val bean = CruiseTimeSetBean(
            mViewModel.cruiseType.value ?: TIME_POINT_TYPE,
            mViewModel.weekText.value ?: "",
            mViewModel.repeatMode.value ?: 0,
            mViewModel.weekList.value ?: ArrayList(),
            mViewModel.enabled,
            mViewModel.selectedPosition,
            mViewModel.repeatType.value ?: 0
        )
        intent.putExtra("cruise_time_set_bean", bean)
        // With two arguments this calls Activity.setResult, not this private method; the caller
        // has to check for result code 5.
        setResult(5, intent)
    }

    /**
     * This override does not call setResult(), so leaving by back sends no bean.
     */
    override fun goBack() {
        super.goBack()

    }
}
