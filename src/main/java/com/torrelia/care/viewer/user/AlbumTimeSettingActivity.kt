/*
 * Lets the user edit a device's album snapshot schedule: a start time, an end time (both in
 * seconds since midnight) and a weekday bitmask. The values arrive as intent extras and are shown
 * as three rows in a RecyclerView. Tapping a time row opens a time picker. A valid choice is
 * written into the device's album configuration through HmSdk, and the row refreshes only when
 * that call succeeds. Tapping the repeat row opens AlarmDateActivity, whose result updates the
 * mask through the launcher. goBack hands all three current values back to the caller.
 */
package com.torrelia.care.viewer.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appcheck.DialogUtils
import app.work.state.AlbumServiceItem
import app.work.state.WorkStateListener
import care.viewer.adapter.SettingActionAdapter
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.network.JsonSerializer
import com.hm.HmSdk
import com.hm.bean.AlbumBusModelInfo
import com.hm.bean.TimerPolicy
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.TimeSelectDialog
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.AlarmDateActivity
import com.torrelia.framwork.utiles.StringUtils
import logging.AppLogger

class AlbumTimeSettingActivity : BaseActivity() {

    private var vActionRv: RecyclerView? = null

    /**
     * Empty when the intent has no "deviceId"; it is used as-is for the SDK calls and passed on to
     * the weekday screen.
     */
    private var mDeviceId = ""

    private var mTimerType = -1

    /**
     * Seconds since midnight, kept as a string; "0" is 00:00. It is not private because
     * TimeSelectCallback writes it through its activity reference.
     */
    var mStartTime = "0"

    /**
     * 86399 is 23:59:59, which parseTime shows as 23:59.
     */
    var mEndTime = "86399"

    /**
     * Weekday bitmask as a decimal string; "127" has all seven day bits set.
     */
    private var mWeekFlag = "127"

    private val mAlbumAdapter by lazy { SettingActionAdapter() }

    /**
     * The same list instance is given to the adapter, so refreshUi edits rows in place and only
     * notifies the adapter.
     */
    var aiAlbumServiceList: MutableList<AlbumServiceItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_ai_album_setting_layout)
        setTitleContent(R.string.album_snap_time_title)
        // initView attaches the adapter and its click listener; initData then fills the rows.
        initView()
        initData()
    }


    private fun initData() {
        // Any missing extra falls back to the same defaults as the fields; a non-numeric time
        // string would make toInt() throw.
        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        mStartTime = intent.getStringExtra("startTime") ?: "0"
        mEndTime = intent.getStringExtra("endTime") ?: "86399"
        mWeekFlag = intent.getStringExtra("weekFlag") ?: "127"
        parseActionData(mStartTime.toInt(), mEndTime.toInt())
    }

    private fun initView() {
        vActionRv = findViewById(R.id.ai_album_setting_rv)
        // Rows are told apart only by the id that parseActionData gives them.
        mAlbumAdapter.setListener(object : WorkStateListener {
            override fun onStateEvent(info: AlbumServiceItem) {
                // Item id 16 is the repeat (week days) row; 7 and 8 are start and end time
                if (info.getId() == 16) {
                    val scheduleList = Intent(
                        this@AlbumTimeSettingActivity,
                        AlarmDateActivity::class.java
                    )
                    // A mask of "0" is sent as 127, so the weekday screen opens with every day
                    // selected.
                    scheduleList.putExtra(
                        "weekFlag",
                        if (mWeekFlag != "0") mWeekFlag.toInt() else 127
                    )
                    scheduleList.putExtra("from_where", 10000)
                    scheduleList.putExtra("deviceId", mDeviceId)
                    // The chosen mask comes back through launcher, not through this listener.
                    launcher.launch(scheduleList)
                } else {
                    showTimeSelectDialog(info.getId())
                }
            }

        })
        val actionLayoutManager = LinearLayoutManager(this)
        actionLayoutManager.orientation = LinearLayoutManager.VERTICAL
        vActionRv?.layoutManager = actionLayoutManager
        vActionRv?.adapter = mAlbumAdapter
    }


    /**
     * Builds the rows in display order: start (id 7), end (id 8), repeat (id 16). All three share
     * view type 17, height 18 and span 3.
     */
    private fun parseActionData(startTime: Int, endTime: Int) {
        val startServiceItem = AlbumServiceItem()
        startServiceItem.setViewType(17)
        startServiceItem.setHeight(18)
        startServiceItem.setSpan(3)
        startServiceItem.setTitle(getString(R.string.time_picker_controller_start_time_label))
        startServiceItem.setId(7)
        startServiceItem.setValue(parseTime(startTime))
        aiAlbumServiceList.add(startServiceItem)
        val endServiceItem = AlbumServiceItem()
        endServiceItem.setViewType(17)
        endServiceItem.setHeight(18)
        endServiceItem.setSpan(3)
        endServiceItem.setTitle(getString(R.string.time_picker_controller_stop_time_label))
        endServiceItem.setId(8)
        endServiceItem.setValue(parseTime(endTime))
        aiAlbumServiceList.add(endServiceItem)

        val weekServiceItem = AlbumServiceItem()
        weekServiceItem.setViewType(17)
        weekServiceItem.setHeight(18)
        weekServiceItem.setSpan(3)
        weekServiceItem.setTitle(getString(R.string.client_alarm_setting_time_repeat))
        weekServiceItem.setId(16)
        weekServiceItem.setValue(parseWeek(mWeekFlag))
        // The repeat row also carries the raw mask as its extra, next to the readable text.
        weekServiceItem.setExtra(mWeekFlag)
        aiAlbumServiceList.add(weekServiceItem)
        mAlbumAdapter.setNewInstance(aiAlbumServiceList)

    }

    /**
     * Seconds are dropped. For example, 30600 gives hour 8 and minute 510 - 480 = 30, so "08:30";
     * 86399 gives "23:59".
     */
    private fun parseTime(time: Int): String {
        val hour = time / 3600
        val minute = (time / 60 - hour * 60)
        return "${"%02d".format(hour)}:${"%02d".format(minute)}"
    }

    /**
     * Builds a comma-joined list of day names. For example, 21 (0x15) sets bits 0, 2 and 4, giving
     * Mon, Wed and Fri. A non-numeric value makes toInt() throw.
     */
    private fun parseWeek(value: String): String {
        val weekFlag = value.toInt()
        val everyDay = getString(R.string.motion_setting_dayly_schedule_everyday_text)
        var week = everyDay
        val monday = getString(R.string.motion_setting_schedule_mon)
        val tuesday = getString(R.string.motion_setting_schedule_tue)
        val wednesday = getString(R.string.motion_setting_schedule_wed)
        val thursday = getString(R.string.motion_setting_schedule_thu)
        val friday = getString(R.string.motion_setting_schedule_fri)
        val saturday = getString(R.string.motion_setting_schedule_sat)
        val sunday = getString(R.string.motion_setting_schedule_sun)
        // Bit 0 is Monday up to bit 6 Sunday; 127 or 0 means every day
        if (weekFlag != 127 && weekFlag != 0) {
            val mWeekList = StringBuffer()
            if ((weekFlag and 0x1) > 0)
                mWeekList.append(monday + ",")
            if ((weekFlag and 0x2) > 0)
                mWeekList.append(tuesday + ",")
            if ((weekFlag and 0x4) > 0)
                mWeekList.append(wednesday + ",")
            if ((weekFlag and 0x8) > 0)
                mWeekList.append(thursday + ",")
            if ((weekFlag and 0x10) > 0)
                mWeekList.append(friday + ",")
            if ((weekFlag and 0x20) > 0)
                mWeekList.append(saturday + ",")
            if ((weekFlag and 0x40) > 0)
                mWeekList.append(sunday + ",")
            // The buffer stays empty only if none of bits 0–6 is set (for example 128); the text
            // then stays "every day". Otherwise the trailing comma is cut off.
            if (StringUtils.isNotEmpty(mWeekList.toString()))
                week = mWeekList.substring(0, mWeekList.length - 1)
        }
        return week
    }

    /**
     * Updates only the displayed text of the row whose id matches timerType. It does not touch
     * mStartTime, mEndTime or mWeekFlag, which the callers set themselves.
     */
    private fun refreshUi(timerType: Int, value: Int) {
        val size = aiAlbumServiceList.size
        for (i in 0 until size) {
            if (aiAlbumServiceList[i].getId() == timerType) {
                var time = ""
                if (timerType == 16) {
                    time = parseWeek(value.toString())
                } else {
                    time = parseTime(value)
                }
                aiAlbumServiceList[i].setValue(time)
                mAlbumAdapter.notifyItemChanged(i)
            }
        }
    }


    inner class TimeSelectCallback(
        private val timerType: Int,
        private val activity: AlbumTimeSettingActivity
    ) :
        TimeSelectDialog.TimeSelectListener {
        override fun onTimeSelected(hourOfDay: Int, minute: Int) {
            // For example, 14:05 becomes 14*3600 + 5*60 = 50700 seconds.
            val time = hourOfDay * 3600 + (minute * 60)
            AppLogger.log("AlbumTimeSetting", "hour:$hourOfDay,minute:$minute,time:$time")
            // The old values are kept so a rejected choice can be undone.
            val oldStart = activity.mStartTime
            val oldEnd = activity.mEndTime
            if (timerType == 7) {
                activity.mStartTime = time.toString()
            } else if (timerType == 8) {
                activity.mEndTime = time.toString()
            }
            // The end must be strictly later than the start; equal times are also rejected. For
            // example, with the start at 28800 (08:00), picking an end of 08:00 restores both
            // values and shows a toast.
            if (activity.mEndTime.toInt() <= activity.mStartTime.toInt()) {
                activity.mStartTime = oldStart
                activity.mEndTime = oldEnd
                activity.showToast("请设置结束时间大于开始时间!")
            } else {
                // Only accepted values reach the device; the row itself changes later, in
                // setBussInfo's success callback.
                activity.setBussInfo(timerType, time)
            }
        }
    }

    /**
     * Starts from the device's stored album configuration when its ability entry has a non-empty
     * buss JSON; otherwise it uses a fresh model that carries only the device id. Only the field
     * for timerType changes, and the rest of the stored configuration is sent back unchanged. The
     * progress dialog is dismissed in both result callbacks.
     */
    private fun setBussInfo(timerType: Int, time: Int) {
        progressDialogs()
        var info =
            AlbumBusModelInfo().setDid(mDeviceId)
        val deviceAbility: InnerIoTBean? = HmSdk.deviceAbility.getDeviceAbility(
            mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM
        )
        if (!TextUtils.isEmpty(deviceAbility?.buss)) {
            info = JsonSerializer.deSerialize(
                deviceAbility?.buss ?: "{}", AlbumBusModelInfo::class.java
            )
        }

        // Only the first timer policy in PhotoProperties is edited; id 7 sets StartTime and any
        // other id sets EndTime.
        if (timerType == 7) {
            (info.PhotoProperties.TimerPolicys[0] as TimerPolicy).StartTime = time.toString()
        } else {
            (info.PhotoProperties.TimerPolicys[0] as TimerPolicy).EndTime = time.toString()
        }
        HmSdk.deviceAbility.setAlbumBussInfo(mDeviceId,
            AIIoTTypeEnum.AIIOT_TYPE_ALBUM.intValue(),
            0,
            info,
            object : IResultCallback {
                override fun onError(code: Int) {
                    showToast("设置失败!")
                    dismissDialog()
                }

                // The list row is refreshed only after the device accepts the change.
                override fun onSuccess() {
                    refreshUi(timerType, time)
                    dismissDialog()
                }
            })
    }

    /**
     * Id 8 gets the stop-time title, and any other id gets the start-time title. The choice comes
     * back through TimeSelectCallback.
     */
    private fun showTimeSelectDialog(timerType: Int) {
        DialogUtils.showCustomPopupCancelable(
            this,
            TimeSelectDialog(
                this,
                getString(if (timerType == 8) R.string.time_picker_controller_stop_time_label else R.string.time_picker_controller_start_time_label),
                TimeSelectCallback(timerType, this@AlbumTimeSettingActivity)
            )
        )
    }

    /**
     * Result code 8008 carries the current strings, under the same keys that initData reads.
     */
    override fun goBack() {
        val backIntent = Intent()
        backIntent.putExtra("startTime", mStartTime)
        backIntent.putExtra("endTime", mEndTime)
        backIntent.putExtra("weekFlag", mWeekFlag)
        setResult(8008, backIntent)
        super.goBack()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            AppLogger.log("AlbumTimeSetting", "resultCode:${result.resultCode}")
            val resultCode = result.resultCode
            // Only result code 9104 is applied; any other result leaves the mask as it was.
            if (resultCode == 9104) {
                val data: Intent? = result.data
                if (data != null) {
                    val weekFlag =
                        data.getIntExtra("weekFlag", 127)
                    // Stored as a string so goBack and the next launch of the weekday screen see
                    // the new mask.
                    mWeekFlag = weekFlag.toString()
                    refreshUi(
                        16,
                        weekFlag
                    )
                }
            }
        }
}
