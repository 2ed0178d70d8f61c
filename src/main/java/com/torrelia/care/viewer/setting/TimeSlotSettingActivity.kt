/*
 * Lets the user choose a start time (hour and minute wheels), a duration in hours and a set of
 * weekdays, then hands the result back to the calling screen. onCreate must call findView,
 * initData, initView and initEvent in that order: initData writes into views found by findView,
 * initView gives the wheels the lists that initData fills, and initEvent adds listeners only after
 * the prefilled values are in place. Wheel and checkbox listeners write the choices into the text
 * views and switch the save button on or off. For the doorbell type, save returns a
 * NoticeTimeModel directly. Otherwise the MultilightTimeDataBase bean goes to
 * WhiteLightTimePeriodManager, and WhiteLightSaveCallback finishes the screen.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.dataBase.MultilightTimeDataBase
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import app.shopping.WhiteLightTimePeriodManager
import viewmodel.MultiLightViewModel
import event.CloseEvent

/**
 * Serves as its own click and checked-change listener: onClick dispatches on view id, and
 * onCheckedChanged handles all seven weekday boxes.
 */
class TimeSlotSettingActivity : BasicActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var start_time_layout: View
    private lateinit var start_time_select_group: Group
    private lateinit var duration_layout: View
    private lateinit var save_btn: View
    private lateinit var delete_btn: Button
    /**
     * Wheel items, filled once by initData: hourList holds "00".."23" and minList holds
     * "00".."59". durationList holds unpadded hour counts, "1".."24" for the doorbell type and
     * "1".."12" otherwise.
     */
    private val hourList: ArrayList<String> = ArrayList()
    private val minList: ArrayList<String> = ArrayList()
    private val durationList: ArrayList<String> = ArrayList()

    private lateinit var hour: WheelView
    /**
     * Holds the minute items; its selected item supplies the minutes part of hour_text.
     */
    private lateinit var month: WheelView
    private lateinit var hour_select_view: WheelView

    private lateinit var monday: CheckBox
    private lateinit var tuesday: CheckBox
    private lateinit var wednesday: CheckBox
    private lateinit var thursday: CheckBox
    private lateinit var friday: CheckBox
    private lateinit var saturday: CheckBox
    private lateinit var sunday: CheckBox
    private lateinit var back_btn: ImageView
    private lateinit var duration_select_group: Group
    private lateinit var duration_arrow_icon: ImageView
    private lateinit var arrow_icon: ImageView
    private lateinit var hour_text: TextView
    private lateinit var duration_time_tv: TextView
    private lateinit var save_text: TextView
    private lateinit var hour_tv: TextView
    private lateinit var prompt: TextView
    private var isSelect = 0
    private var mUuid = ""
    /**
     * Period being created or edited on the non-doorbell path. It is read from the intent bundle,
     * changed by setModelValue and returned to the caller here and by WhiteLightSaveCallback.
     */
    var multiLightBean: MultilightTimeDataBase? = null
    private lateinit var loadingDialog: DialogHelper
    var editFlag = false
    /**
     * Set by WhiteLightSaveCallback.onFail. While it is true, saving unchanged values sends them
     * again instead of just closing the screen.
     */
    var isSetWhiteLightFaild = false
    private var deviceType: String? = null
    private var deviceID: String? = null
    private var isOldDevice = false

    private fun findView() {
        start_time_layout = findViewById(R.id.start_time_layout)
        duration_layout = findViewById(R.id.duration_layout)
        save_btn = findViewById(R.id.save_btn)
        delete_btn = findViewById(R.id.delete_btn)
        hour = findViewById(R.id.hour)
        month = findViewById(R.id.month)
        hour_select_view = findViewById(R.id.hour_select_view)
        monday = findViewById(R.id.monday)
        tuesday = findViewById(R.id.tuesday)
        wednesday = findViewById(R.id.wednesday)
        thursday = findViewById(R.id.thursday)
        friday = findViewById(R.id.friday)
        saturday = findViewById(R.id.saturday)
        sunday = findViewById(R.id.sunday)
        back_btn = findViewById(R.id.back_btn)
        hour_text = findViewById(R.id.hour_text)
        duration_time_tv = findViewById(R.id.duration_time_tv)
        hour_tv = findViewById(R.id.hour_tv)
        prompt = findViewById(R.id.prompt)
        start_time_select_group = findViewById(R.id.start_time_select_group)
        duration_select_group = findViewById(R.id.duration_select_group)
        duration_arrow_icon = findViewById(R.id.duration_arrow_icon)
        arrow_icon = findViewById(R.id.arrow_icon)
        save_text = findViewById(R.id.save_text)
    }

    /**
     * Encodes the checked weekdays as a bitmask, Monday = 1 up to Sunday = 64. For example,
     * Monday, Wednesday and Sunday give 1|4|64 = 69. initWeek decodes the same layout.
     */
    private val selectWeek: Int
        get() {
            var weekCode = 0
            if (monday.isChecked) {
                weekCode = weekCode or 1
            }
            if (tuesday.isChecked) {
                weekCode = weekCode or 2
            }
            if (wednesday.isChecked) {
                weekCode = weekCode or 4
            }
            if (thursday.isChecked) {
                weekCode = weekCode or 8
            }
            if (friday.isChecked) {
                weekCode = weekCode or 16
            }
            if (saturday.isChecked) {
                weekCode = weekCode or 32
            }
            if (sunday.isChecked) {
                weekCode = weekCode or 64
            }
            return weekCode
        }

    //初始化数据
    private fun initData() {
        deviceType = intent.getStringExtra("device_type")
        deviceID = intent.getStringExtra("deviceId")
        editFlag = intent.getBooleanExtra("timerEdit", false)
        // The doorbell path prefills from a NoticeTimeModel extra instead of the bundle bean.
        if ("Visual_doorbell_device" == deviceType) {
            val bean = intent.getParcelableExtra<NoticeTimeModel>("push_time_param")
            if (null != bean) {
                // An endTime of exactly 86400 leaves the start and duration fields empty and every
                // weekday unchecked.
                if (bean.endTime != 86400) {
                    val duration = TimeUtils2.parser.calculateDuration(bean.startTime, bean.endTime)
                    hour_text.text = TimeUtils2.parser.formatTime(bean.startTime)
                    duration_time_tv.text = "$duration"
                    initWeek(bean.weekFlag)
                    hour_tv.visibility = View.VISIBLE
                }
            }
            // The doorbell screen hides the prompt.
            prompt.visibility = View.INVISIBLE
        } else {
            if (intent != null) {
                val bundle = intent.getBundleExtra("bundle")
                multiLightBean = bundle?.getParcelable("MultiLight")
                // The non-doorbell path needs a bundle with a "MultiLight" parcelable; if it is
                // missing, the !! throws.
                this.deviceID = multiLightBean!!.deviceID
                isOldDevice = ZJViewerSdk.getInstance().oldInstance.isOldDevice(this.deviceID)
                editFlag = intent.getBooleanExtra("timerEdit", false)
                //编辑保存界面
                if (editFlag && multiLightBean != null) {
                    hour_text.text = multiLightBean?.hourAndMinute
                    duration_time_tv.text = multiLightBean?.duration
                    hour_tv.visibility = View.VISIBLE
                    delete_btn.visibility = View.VISIBLE
                    initWeek(multiLightBean!!.weekCode)
                }
            }
        }
        // A single pass builds all three lists. Durations are added before zero-padding, so they
        // stay unpadded. For i = 5: durationList gets "5", while minList and hourList get "05".
        // For i = 30: only minList gets "30".
        for (i in 0..59) {
            var hour = i.toString()
            if (deviceType == "Visual_doorbell_device") {
                if (1 <= i && i < 25) {
                    durationList.add(hour)
                }
            } else {
                if (1 <= i && i < 13) {
                    durationList.add(hour)
                }
            }
            if (hour.length == 1) {
                hour = "0$hour"
            }
            minList.add(hour)
            if (0 <= i && i < 24) {
                hourList.add(hour)
            }
        }
    }


    /**
     * Save starts disabled; isSelectTime or a weekday change enables it later.
     */
    private fun initEvent() {
        start_time_layout.setOnClickListener(this)
        duration_layout.setOnClickListener(this)
        save_btn.setOnClickListener(this)
        save_btn.isEnabled = false
        back_btn.setOnClickListener(this)
        delete_btn.setOnClickListener(this)
        hour.onWheelViewListener = HourWheelListener()
        month.onWheelViewListener = MinuteWheelListener()
        hour_select_view.onWheelViewListener = DurationWheelListener()
        monday.setOnCheckedChangeListener(this)
        tuesday.setOnCheckedChangeListener(this)
        wednesday.setOnCheckedChangeListener(this)
        thursday.setOnCheckedChangeListener(this)
        friday.setOnCheckedChangeListener(this)
        saturday.setOnCheckedChangeListener(this)
        sunday.setOnCheckedChangeListener(this)
    }

    private fun initView() {
        hour.pageType = 1000
        month.pageType = 1000
        hour_select_view.pageType = 1000
        hour.items = hourList
        month.items = minList
        hour_select_view.items = durationList
    }

    /**
     * Decodes a weekday mask into the boxes; for example, 96 = 32|64 checks Saturday and Sunday.
     * It runs from initData before initEvent adds the checkbox listeners, so these assignments
     * don't trigger onCheckedChanged.
     */
    private fun initWeek(weekFlag: Int) {
        monday.isChecked = (weekFlag and 1) > 0
        tuesday.isChecked = (weekFlag and 2) > 0
        wednesday.isChecked = (weekFlag and 4) > 0
        thursday.isChecked = (weekFlag and 8) > 0
        friday.isChecked = (weekFlag and 16) > 0
        saturday.isChecked = (weekFlag and 32) > 0
        sunday.isChecked = (weekFlag and 64) > 0
    }

    /**
     * Acts only when both the start text and the duration text are non-empty. If both equal the
     * bean's stored hourAndMinute and duration, save is disabled; any other pair enables it.
     * Weekday changes are handled in onCheckedChanged, not here.
     */
    private fun isSelectTime() {
        val hourText: CharSequence = hour_text.text
        val duration: CharSequence = duration_time_tv.text
        val isStart = !TextUtils.isEmpty(hourText)
        val isDuration = !TextUtils.isEmpty(duration)
        if (isStart && isDuration) {
            val startFlag: Boolean = !TextUtils.isEmpty(multiLightBean?.hourAndMinute)
            val durationFlag: Boolean = !TextUtils.isEmpty(multiLightBean?.duration)
            if (multiLightBean != null && startFlag && durationFlag && multiLightBean?.hourAndMinute==hourText) {
                if (duration == multiLightBean?.duration) {
                    save_btn.isEnabled = false
                    if ("Visual_doorbell_device" == deviceType) {
                        save_text.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                    } else {
                        save_text.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    }
                    return
                }
            }
            save_btn.setEnabled(true)
            if ("Visual_doorbell_device" == deviceType) {
                save_text.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            } else {
                save_text.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            }
        }
    }

    /**
     * 如果为空的话，指定一个默认值
     */
    private fun selectItem(mUuid: String) {
        // In edit mode, moves the wheels to the stored values. Because the lists are zero-based,
        // "13:05" selects hour index 13 and minute index 5. A duration of "3" selects index 2,
        // since durationList starts at "1".
        if (editFlag) {
            val startTime = multiLightBean?.hourAndMinute
            if (!startTime.isNullOrEmpty() && "start_time" == mUuid) {
                val dateTime = startTime.split(":")
                hour.setSeletion(dateTime[0].toInt())
                month.setSeletion(dateTime[1].toInt())
            }
            val countdown = multiLightBean?.duration
            if (!countdown.isNullOrEmpty() && "duration" == mUuid) {
                hour_select_view.setSeletion(countdown.toInt() - 1)
            }
        } else {
            if (TextUtils.isEmpty(duration_time_tv.text.toString()) && "duration" == mUuid) {
                duration_time_tv.text = "1"
                hour_select_view.setSeletion(0)
                hour_tv.visibility = View.VISIBLE
            } else {
                if (TextUtils.isEmpty(hour_text.text.toString())) {
                    val str_time = TimeUtils.formatTime(System.currentTimeMillis()).toString()
                    val dateTime = str_time.split(":")
                    hour.setSeletion(dateTime[0].toInt())
                    month.setSeletion(dateTime[1].toInt())
                    hour_text.text = str_time
                }
            }
            isSelectTime()
        }
    }

    /**
     * Copies the screen's values into the bean and derives weekText from the mask. Only new
     * periods have openFlag reset to false; edited periods keep their current flag.
     */
    private fun setModelValue(duration: String?, startTime: String?, selectWeek: Int) {
        multiLightBean!!.duration  = duration
        multiLightBean!!.hourAndMinute  = startTime
        multiLightBean!!.weekCode  = selectWeek
        multiLightBean!!.weekText  = MultiLightViewModel.getWeekText(selectWeek)
        if (!editFlag) {
            multiLightBean!!.openFlag = false
        }
    }

    /**
     * Once a start time or a duration is shown, a mask that differs from the bean's weekCode
     * enables save.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val hourText = hour_text.text.toString()
        val duration = duration_time_tv.text.toString()
        val selectWeek = selectWeek
        val isDefault = TextUtils.isEmpty(hourText) && TextUtils.isEmpty(duration)
        if (!isDefault) {
            if (multiLightBean?.weekCode  != selectWeek) {
                if (!save_btn.isEnabled) {
                    save_btn.setEnabled(true)
                    save_text.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                }
            }
        }
        if (isDefault) {
            if (TextUtils.isEmpty("hourText")) {
                if (multiLightBean?.weekCode  == selectWeek) {
                    save_btn.setEnabled(false)
                    save_text.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                }
            }
        }
        // at least one weekday must stay selected
        if (!monday.isChecked && !tuesday.isChecked && !wednesday.isChecked && !thursday.isChecked && !friday.isChecked && !saturday.isChecked && !sunday.isChecked) {
            // Checking the box again calls this listener once more, now with that day set in the
            // mask.
            buttonView?.isChecked = true
        }
    }

    inner class HourWheelListener : WheelView.OnWheelViewListener() {
        /**
         * Combines the chosen hour with the minute wheel's current item; for example, "08" and
         * "30" give "08:30".
         */
        override fun onSelected(index: Int, hour: String?) {
            hour_text.text = "$hour:${month.getSeletedItem()}"
            isSelectTime()
        }
    }

    inner class MinuteWheelListener : WheelView.OnWheelViewListener() {
        override fun onSelected(index: Int, mins: String?) {
            hour_text.text = "${hour.getSeletedItem()}:$mins"
            isSelectTime()
        }
    }

    inner class DurationWheelListener : WheelView.OnWheelViewListener() {
        /**
         * Treats the wheel index as one-based, so index 1 yields durationList[0] = "1". When the
         * index is one past the list size, it is reduced twice. For example, with 12 entries,
         * index 13 becomes 11 and returns "12", the same as index 12.
         */
        override fun onSelected(index: Int, hour: String?) {
            var hourIndex = index
            if (durationList.size == hourIndex - 1) hourIndex--
            hourIndex--
            duration_time_tv.text = durationList[hourIndex]
            hour_tv.visibility = View.VISIBLE
            isSelectTime()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opening one picker panel collapses the other, so at most one is expanded. selectItem
            // then runs whether the panel opened or closed.
            R.id.start_time_layout -> {
                if (start_time_select_group.visibility == View.GONE) {
                    if (duration_select_group.visibility == View.VISIBLE) {
                        duration_select_group.visibility = View.GONE
                        duration_arrow_icon.setImageResource(R.mipmap.arrow)
                        duration_layout.setBackgroundResource(R.drawable.whiht_fillet_bg)
                    }
                    arrow_icon.setImageResource(R.mipmap.expand)
                    start_time_select_group.visibility = View.VISIBLE
                    start_time_layout.setBackgroundResource(R.drawable.top_fillet_bg)
                } else {
                    arrow_icon.setImageResource(R.mipmap.arrow)
                    start_time_select_group.visibility = View.GONE
                    start_time_layout.setBackgroundResource(R.drawable.whiht_fillet_bg)
                }
                selectItem("start_time")
            }
            R.id.duration_layout -> {
                if (duration_select_group.visibility == View.GONE) {
                    if (start_time_select_group.visibility == View.VISIBLE) {
                        start_time_select_group.visibility = View.GONE
                        arrow_icon.setImageResource(R.mipmap.arrow)
                        start_time_layout.setBackgroundResource(R.drawable.whiht_fillet_bg)
                    }
                    duration_arrow_icon.setImageResource(R.mipmap.expand)
                    duration_select_group.visibility = View.VISIBLE
                    duration_layout.setBackgroundResource(R.drawable.top_fillet_bg)
                } else {
                    duration_arrow_icon.setImageResource(R.mipmap.arrow)
                    duration_select_group.visibility = View.GONE
                    duration_layout.setBackgroundResource(R.drawable.whiht_fillet_bg)
                }
                selectItem("duration")
            }
            R.id.back_btn -> finish()
            R.id.delete_btn -> {
                // Uses the activity-level dialog created in onCreate.
                loadingDialog.showLoading(this)
                WhiteLightTimePeriodManager.getInstance(this,multiLightBean!!.deviceID!!)
                    .delete(multiLightBean!!, object : IResultCallback {
                        override fun onSuccess() {
                            // On success, clears the "oldWhiteLight" preference for this device
                            // before returning.
                            SharedPrefsHelper.getInstance(this@TimeSlotSettingActivity)
                                .putValue("oldWhiteLight" + deviceID, "")
                            loadingDialog.dismiss()
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putParcelable("MultiLight", multiLightBean)
                            intent.putExtra("bundle", bundle)
                            intent.putExtra("timerEdit", false)
                            intent.putExtra("delete", true)
                            // Uses the same result code as a successful save; the caller tells the
                            // two apart by the "delete" extra.
                            setResult(2020, intent)
                            finish()
                        }

                        override fun onError(err: Int) {
                            loadingDialog.dismiss()
                            // On failure the screen stays open, so the user can retry.
                            KdToast.showToast(R.string.warnning_delete_fail)
                        }
                    })
            }
            R.id.save_btn -> {
                var duration = duration_time_tv.text.toString()
                val hourText = hour_text.text.toString()
                val selectWeek = selectWeek
                // The doorbell path returns the period with result code 400 and saves nothing
                // itself. endTime is the parsed start plus duration*60*60; for example, a start of
                // 1000 with duration 2 gives 1000 + 7200 = 8200. If duration is empty, start and
                // end keep NoticeTimeModel's defaults, but weekFlag is still set.
                if ("Visual_doorbell_device" == deviceType) {
                    val buzzTime = NoticeTimeModel()
                    if (!TextUtils.isEmpty(duration)) {
                        val startTime =  TimeUtils2.parser.parseStartTime(hourText)
                        buzzTime.startTime = startTime.toInt()
                        val endTime = startTime.toInt() + duration.toInt() * 60 * 60
                        if (TimeUtils2.parser.isSpanDay(endTime)) buzzTime.spanFlag = 1
                        buzzTime.endTime = endTime
                    }
                    buzzTime.weekFlag = selectWeek
                    val data = Intent()
                    data.putExtra("push_time_param", buzzTime)
                    setResult(400, data)
                    finish()
                } else {
                    if (!editFlag || multiLightBean == null) {
                        setModelValue(duration, hourText, selectWeek)
                    } else {
                        // If nothing changed in edit mode and no earlier save failed, the screen
                        // closes without setting a result.
                        if (multiLightBean!!.duration   == duration && multiLightBean!!.hourAndMinute  == hourText && multiLightBean!!.weekCode  == selectWeek && !isSetWhiteLightFaild) {
                            finish()
                            return
                        }
                        setModelValue(duration, hourText, selectWeek)
                    }
                    // This local dialog shadows the field; WhiteLightSaveCallback receives it and
                    // dismisses it.
                    val loadingDialog = DialogHelper.factory.create()
                    loadingDialog.showLoading(this)
                    WhiteLightTimePeriodManager.getInstance(this,deviceID!!)
                        .save(multiLightBean, WhiteLightSaveCallback(loadingDialog, this))
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and setContentView, because window features are
        // requested before the content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.time_slot_setting_activity)
        findView()
        initData()
        initView()
        initEvent()
        loadingDialog=  DialogHelper.factory.create()
        // Closes this screen whenever a CloseEvent with shouldClose() arrives. The subscription is
        // tied to this activity and released in onDestroy.
        Bus.observe<CloseEvent>()
            .subscribe { event: CloseEvent ->
                if (event.shouldClose()) {
                    finish()
                }
            }.registerInBus(this)
    }


    override  fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }



}
