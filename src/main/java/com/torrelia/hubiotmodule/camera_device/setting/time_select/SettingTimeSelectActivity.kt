/*
 * Lets the user pick a daily start and end time and a set of repeat weekdays for a notice time
 * model received as an extra, then returns the edited model to the caller. initView loads both
 * wheel pickers and their text labels from the model's start and end values, which are counted in
 * seconds since midnight. The pickers' listeners write any change back into that same model
 * object. The repeat row opens a week-select screen, and the result launcher stores the weekday
 * flag it returns. Save checks that the start is before the end, sets the result and finishes;
 * each picker panel opens and closes on tap, and opening either one collapses the other.
 */
package com.torrelia.hubiotmodule.camera_device.setting.time_select

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityNoticeTimeLayoutBinding
import androidx.core.content.ContextCompat
import util.WeekFlagUtils

class SettingTimeSelectActivity : BasicActivity() {

    /**
     * The model is edited in place and returned on save. It is null when no extra was passed, and
     * then picker and weekday changes only update the labels.
     */
    private var noticeTimeModel: NoticeTimeModel? = null
    private lateinit var dataBinding: ActivityNoticeTimeLayoutBinding

    companion object {
        private const val SELECT_TIME_RESULT = 400
        private const val REQUEST_CODE = 401

        /** The request code a caller starts this screen with. */
        fun getRequestCode(): Int = REQUEST_CODE
        /**
         * The result code set on a successful save; callers compare against it to know the
         * returned intent carries the model.
         */
        fun getSelectTimeResult(): Int{
            return SELECT_TIME_RESULT
        }
    }


    /**
     * The binding must be assigned before initView, which reads it, and initData must run first so
     * initView sees the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_notice_time_layout, null,
            false
        )
        // The activity itself handles clicks; onClick routes the start, end and repeat rows.
        dataBinding.setClickListener(this)
        val view = dataBinding.root
        setContentView(false, view)
        setTitleContent(R.string.preset_function_intelligent_time_settings1)
        setRightText(R.string.save_btn)
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        // Read under the same key that setResult writes back, so the caller gets the same kind of
        // object it sent.
        noticeTimeModel = intent.getParcelableExtra("push_time_param")
    }

    fun initView() {
        if (null != noticeTimeModel) {
            val startTimeEntity = TimeEntity()
            // Seconds since midnight are split into hour and minute, and any leftover seconds are
            // dropped. For example, 30600 gives 30600/60 = 510, 510 % 60 = 30 and 30600/3600 = 8,
            // which shows as 08:30.
            val minute = (noticeTimeModel!!.startTime / 60 % 60)
            val hour = (noticeTimeModel!!.startTime / 60 / 60)
            startTimeEntity.hour = hour
            startTimeEntity.minute = minute
            dataBinding.timeStartWheel.setDefaultValue(startTimeEntity)
            dataBinding.timeStartTv.text = (getHour(hour) + ":" + getMinute(minute))

            // A value of 86400 (24:00) has no place on the wheel, so it is cut to 86399, which
            // gives 23:59 (86399/60 = 1439, % 60 = 59; 86399/3600 = 23). This changes the model
            // itself, so saving without touching the end returns 86399.
            if(noticeTimeModel!!.endTime == 86400){
                noticeTimeModel!!.endTime = noticeTimeModel!!.endTime  - 1
            }

            val endTimeEntity = TimeEntity()
            val endMinute = if(noticeTimeModel!!.endTime == 86400) {
                (noticeTimeModel!!.endTime - 1)
            }else {
                (noticeTimeModel!!.endTime)
            } / 60 % 60
            val endHour = if(noticeTimeModel!!.endTime == 86400) {
                (noticeTimeModel!!.endTime - 1)
            }else {
                (noticeTimeModel!!.endTime)
            } / 60 / 60
            endTimeEntity.hour = endHour
            endTimeEntity.minute = endMinute
            dataBinding.timeEndWheel.setDefaultValue(endTimeEntity)

            dataBinding.timeEndTv.text = (getHour(endHour) + ":" + getMinute(endMinute))
        }else{
            // With no model, both wheels and both labels start at 00:00.
            val startTimeEntity = TimeEntity()
            val minute = 0;
            val hour = 0;
            startTimeEntity.hour = hour
            startTimeEntity.minute = minute
            dataBinding.timeStartWheel.setDefaultValue(startTimeEntity)
            dataBinding.timeEndWheel.setDefaultValue(startTimeEntity)
            dataBinding.timeStartTv.text = (getHour(hour) + ":" + getMinute(minute))
            dataBinding.timeEndTv.text = (getHour(hour) + ":" + getMinute(minute))
        }
        // The hour label is replaced with a colon so the wheels read as hh:mm.
        dataBinding.timeStartWheel.hourLabelView.text = ":"
        dataBinding.timeStartWheel.setOnTimeSelectedListener { hour, minute, second ->
            noticeTimeModel?.let {
                // Converts back to seconds since midnight and ignores the seconds value from the
                // wheel. For example, 8 and 30 give 28800 + 1800 = 30600, the same value initView
                // decodes.
                it.startTime = hour.times(60).times(60) + minute.times(60)
            }
            dataBinding.timeStartTv.text = (getHour(hour) + ":" + getMinute(minute))
        }

        dataBinding.timeEndWheel.hourLabelView.text = ":"
        dataBinding.timeEndWheel.setOnTimeSelectedListener { hour, minute, second ->
            noticeTimeModel?.let {
                it.endTime = hour.times(60).times(60) + minute.times(60)
            }
            dataBinding.timeEndTv.text = (getHour(hour) + ":" + getMinute(minute))
        }

    }

    /**
     * 获取小时
     */
    private fun getHour(hour: Int): String {
        // Pads to two digits, so 5 becomes "05" and 12 stays "12".
        return if (hour < 10) {
            "0$hour"
        } else {
            "$hour"
        }
    }

    /**
     * 获取分钟
     */
    private fun getMinute(minute: Int): String {
        return if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }
    }

    private fun initEvent() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.lin_time_start->clickStartTime()
            R.id.lin_time_end -> clickEndTime()
            R.id.lin_time_repeat -> goWeekSelect()
        }
    }

    private fun goWeekSelect(){
        val intent = Intent(this, TimeWeekSelectActivity::class.java)
        // When there is no model, the week screen gets a fixed default flag instead.
        val weekFlag = if(noticeTimeModel != null) {
            noticeTimeModel!!.weekFlag
        } else {
            127
        }
        intent.putExtra("week_select_list_key", weekFlag)
        activityStart.launch(intent)
    }

    /**
     * Registered as a property initializer, because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    var activityStart: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            if (result.resultCode == TimeWeekSelectActivity.getTimeWeekSelectResult()) {
                val data: Intent? = result.data
                data?.let {
                    // The flag is sent as an Int but read back as a String extra and parsed with
                    // toInt before it is stored.
                    val weekSelectList = it.getStringExtra("week_select_list_key")
                    weekSelectList?.let {
                        if(noticeTimeModel != null){
                            noticeTimeModel!!.weekFlag = weekSelectList.toInt()
                        }
                        // The label is updated even when there is no model to store the flag in.
                        dataBinding.timeRepeatTv.text = WeekFlagUtils.getWeekText(weekSelectList!!.toInt())
                    }
                }

            }
        }


    override fun rightClick(rightText: View?) {
        // The screen closes only when setResult accepted the times; otherwise it stays open with
        // the toast shown.
        if (setResult()) finish()
    }

    /**
     * Returns whether a result was set, which rightClick uses to decide whether to finish.
     */
    private fun setResult(): Boolean {
        noticeTimeModel?.let {
            // The start must be strictly earlier than the end, so equal times are also rejected.
            // When that happens a toast is shown, no result is set and the screen stays open for
            // the user to correct the times. With no model there is nothing to check, and a null
            // extra is returned.
            if(it.startTime >= it.endTime){
                KdToast.showFaildToast(getString(R.string.client_alarm_time_end_less_than_start))
                return false
            }
        }
        val intent = Intent()
        intent.putExtra("push_time_param", noticeTimeModel)
        setResult(getSelectTimeResult(), intent)
        return true
    }


    /**
     * 选择开始时间
     */
    private fun clickStartTime() {
        // Tapping the row while its panel is open collapses it instead of reopening it.
        if (dataBinding.timeStartPickerLayout.visibility == View.VISIBLE) { //是显示的
            closeSelectTime()
            return
        }
        // The container switches to a top-rounded, stroked background so it joins the panel that
        // opens below it.
        dataBinding.timeStartContainer.background = ContextCompat.getDrawable(
            this,
            R.drawable.round13_top_radius_grey_stroke_bg
        )

        // The animation is attached before the view becomes visible, so top_in plays as the panel
        // appears.
        dataBinding.timeStartPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_in
        )
        dataBinding.timeStartPickerLayout.visibility = View.VISIBLE
        dataBinding.timeStartArrowIv.setImageResource(R.mipmap.expand)//下拉

        // Collapses the end panel, so at most one picker is open at a time.
        if (dataBinding.timeEndPickerLayout.visibility == View.VISIBLE){
            closeSelectEndTime()
        }
    }

    /**
     * 选择结束时间
     */
    private fun clickEndTime() {
        // Tapping the end row while its panel is open collapses it.
        if (dataBinding.timeEndPickerLayout.visibility == View.VISIBLE) { //是显示的
            closeEndSelectTime()
            return
        }
        dataBinding.timeEndContainer.background = ContextCompat.getDrawable(
            this,
            R.drawable.round13_top_radius_grey_stroke_bg
        )

        dataBinding.timeEndPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_in
        )
        dataBinding.timeEndPickerLayout.visibility = View.VISIBLE
        dataBinding.timeEndArrowIv.setImageResource(R.mipmap.expand)//下拉

        // This check follows the line that made the panel visible, so it always passes and the
        // start panel is always collapsed here.
        if (dataBinding.timeEndPickerLayout.visibility == View.VISIBLE){
            closeSelectStartTime()
        }
    }


    /**
        关闭结束时间选择
     */
    private fun closeEndSelectTime() {
        // Puts the end row back in its collapsed look: fully rounded background, top_out
        // animation, hidden panel and a side arrow. It is called when the end row is tapped while
        // its panel is open.
        dataBinding.timeEndContainer.background = ContextCompat.getDrawable(
            this,
            R.drawable.round13_radius_grey_bg
        )
        dataBinding.timeEndPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_out
        )
        dataBinding.timeEndPickerLayout.visibility = View.GONE
        dataBinding.timeEndArrowIv.setImageResource(R.mipmap.next_grey)
    }

    /**
     关闭结束时间选择
     */
    private fun closeSelectEndTime() {
        // The same collapse as closeEndSelectTime, called from clickStartTime when the end panel
        // is open; it loads the drawable through baseContext.
        dataBinding.timeEndContainer.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round13_radius_grey_bg)
        dataBinding.timeEndPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_out
        )
        dataBinding.timeEndPickerLayout.visibility = View.GONE
        dataBinding.timeEndArrowIv.setImageResource(R.mipmap.next_grey)
    }

    private fun closeSelectStartTime() {
        // Collapses the start panel when the end panel opens, with the same background, animation
        // and arrow as the other collapse methods.
        dataBinding.timeStartContainer.background =
            ContextCompat.getDrawable(this, R.drawable.round13_radius_grey_bg)
        dataBinding.timeStartPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_out
        )
        dataBinding.timeStartPickerLayout.visibility = View.GONE
        dataBinding.timeStartArrowIv.setImageResource(R.mipmap.next_grey)
    }

    private fun closeSelectTime() {
        // Collapses the start panel when its own row is tapped while the panel is open.
        dataBinding.timeStartContainer.background =
            ContextCompat.getDrawable(this, R.drawable.round13_radius_grey_bg)
        dataBinding.timeStartPickerLayout.animation = AnimationUtils.loadAnimation(
            this,
            R.anim.top_out
        )
        dataBinding.timeStartPickerLayout.visibility = View.GONE
        dataBinding.timeStartArrowIv.setImageResource(R.mipmap.next_grey)
    }
}
