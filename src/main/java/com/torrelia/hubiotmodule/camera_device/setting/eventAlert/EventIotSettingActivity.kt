/*
 * Lets the user edit the device-status alarm for one camera event. It reads the device's inner IoT
 * list from ZJViewerSdk and keeps the parsed DeviceStatusAlarmBuss in memory as the one editable
 * state. The switch and the schedule picker both write into that object, and renderTimePeriod and
 * updateTimeUI redraw from it. Save fills in the time zone fields, sends the object as JSON
 * through setInIoTBuss, and on success returns the event id and switch state to the caller. Only
 * event id 300008 is handled; for any other id nothing is loaded, and Save only shows the progress
 * dialog.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceStatusAlarmBuss
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.TimeSchedule
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.TimeZoneModel
import com.torrelia.framwork.bean.TimeZoneModelItem
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel
import util.WeekFlagUtils
import databinding.EventIotSettingBinding
import java.util.TimeZone

class EventIotSettingActivity : BasicActivity() {
    private lateinit var mBinding: EventIotSettingBinding
    private var viewModel: EventAlertViewModel? = null
    private var deviceId: String? = null
    /**
     * Comes from the intent extra "eventID" and is -1 when that extra is absent, which matches no
     * branch below.
     */
    private var eventId = 0
    /**
     * Holds the matching IoT entry; its ioTId is needed at save time, and a null here makes Save
     * return early.
     */
    private var currIotBean: InnerIoTBean? = null
    /**
     * Working copy of the alarm settings. It stays null when no matching IoT entry exists, which
     * hides the schedule row and blocks saving.
     */
    private var deviceStatusAlarmBuss: DeviceStatusAlarmBuss? = null

    /**
     * initData must run before initView, because initView and renderTimePeriod read the settings
     * object that initData sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EventIotSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(false,mBinding.root)
        deviceId = intent.getStringExtra("deviceId")
        eventId = intent.getIntExtra("eventID", -1)
        viewModel = ViewModelProvider(this).get("EventPolicy", EventAlertViewModel::class.java)
        viewModel?.refreshEvents(false, deviceId)
        setTitleContent(viewModel?.getEventNameResId(eventId)!!)
        setRightText(R.string.save_btn)
        initData()
        initView()
        initEvent()
    }

    /**
     * Takes the first device-status-alarm entry in the device's IoT list and parses its buss JSON.
     * An empty buss yields a fresh default object, so the screen still has something to edit.
     */
    private fun initData() {
        val InnerIoTBeans =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList as List<InnerIoTBean>
        for (iot in InnerIoTBeans) {
            when (eventId) {
                300008 -> {
                    if (iot.ioTType == AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM) {
                        currIotBean = iot
                        deviceStatusAlarmBuss = if (iot.buss.isNotEmpty()) {
                            Gson().fromJson(
                                iot.buss,
                                DeviceStatusAlarmBuss::class.java
                            )
                        }else {
                            DeviceStatusAlarmBuss()
                        }
                        break
                    }
                }
            }
        }
    }

    private fun initView() {
        setEventNameAndPronpt(eventId)
        when (eventId) {
            300008 -> { //离线
                mBinding.switchBtn.isChecked = deviceStatusAlarmBuss?.isOpen()?:false
            }
        }
        renderTimePeriod()
    }

    private fun initEvent() {
        mBinding.timePeriodLayout.setOnClickListener(this)
        mBinding.switchBtn.setOnCheckedChangeListener { _, enable ->
            eventTypeSwitchSelect(enable)
        }
    }

    /**
     * Writes the switch state into Status as "1" or "0" in memory only; nothing reaches the device
     * until Save.
     */
    private fun eventTypeSwitchSelect(enable: Boolean) {
        when (eventId) {
            300008 -> {
                deviceStatusAlarmBuss?.let {
                    it.Status = if (enable) "1" else "0"
                }
            }
        }
        if (!enable) {
            mBinding.timePeriodLayout.visibility = View.GONE
        } else {
            renderTimePeriod()
        }
    }

    /**
     * The schedule row is visible only when the switch is on and the settings object exists.
     */
    private fun renderTimePeriod() {
        var timePeriodLayoutVisibility = View.VISIBLE
        if (deviceStatusAlarmBuss == null) {
            timePeriodLayoutVisibility = View.GONE
        }
        mBinding.timePeriodLayout.visibility =
            if (mBinding.switchBtn.isChecked) timePeriodLayoutVisibility else View.GONE
        when (eventId) {
            300008 -> {
                if (deviceStatusAlarmBuss != null) {
                    updateTimeUI()
                }
            }
        }
    }

    private fun setEventNameAndPronpt(eventId: Int) {
        when (eventId) {
            300008 -> { //离线
                mBinding.alarmTitle.setText(R.string.device_offline_alarm_title)
                mBinding.alarmDesc.setText(R.string.device_offline_alarm_desc)

            }
        }
    }


    /**
     * Handles the picker started from onClick with request code 8008. Only result code 1001 is
     * applied, and a null data intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data == null) return
        when (requestCode) {
            8008 -> {
                if (resultCode == 1001) {
                    val startTime = data.getIntExtra("startTime", 0)
                    // Missing extras fall back to 0, 86399 and 127. Times are seconds of the day,
                    // as the division in updateTimeUI shows, so 86399 renders as 23:59.
                    val endTime = data.getIntExtra("endTime", 86399)
                    val weekFlags = data.getIntExtra("weekFlag",
                        127)
                    val schedule = TimeSchedule()
                    schedule.StartTime = startTime.toString()
                    schedule.EndTime = endTime.toString()
                    schedule.Week = weekFlags.toString()
                    // Replaces the first schedule in memory, then redraws the row.
                    deviceStatusAlarmBuss?.setFirstSchedule(schedule)
                    renderTimePeriod()
                }
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.time_period_layout -> {
                when (eventId) {
                    300008 -> {
                        deviceStatusAlarmBuss?.let {
                            val firstSchedule = it.getFirstSchedule()
                            // The picker class is looked up by name at run time, so renaming or
                            // moving it only shows up when this row is tapped.
                            val cls = Class.forName("com.torrelia.care.viewer.setting.AlarmTimePickerActivity")
                            val intent: Intent = Intent(
                                this,
                                cls
                            )
                            intent.putExtra("deviceId", deviceId)
                            intent.putExtra("isCrossDay", false)
                            intent.putExtra("CrossDayMode", true)
                            intent.putExtra("supportNextDay", false)
                            intent.putExtra("startTime", firstSchedule.startTime())
                            intent.putExtra("endTime", firstSchedule.endTime())
                            intent.putExtra("weekFlag", firstSchedule.weekFlag())
                            startActivityForResult(intent, 8008)
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats the first schedule as "HH:MM-HH:MM" followed by a line of weekdays. A missing or
     * all-zero schedule leaves the existing text unchanged.
     */
    private fun updateTimeUI() {
        deviceStatusAlarmBuss?.let {
            val firstSchedule = it.getFirstSchedule()
            if (firstSchedule == null || firstSchedule.startTime() == 0 && firstSchedule.endTime() == 0 && firstSchedule.weekFlag() == 0) return

            // Example: a startTime of 30600 gives 30600/60/60 = 8 and 30600/60%60 = 30, shown as
            // 08:30. An endTime of 86399 gives 23:59, because seconds are dropped, not rounded.
            val startHour = firstSchedule.startTime() / 60 / 60
            val startMin = firstSchedule.startTime() / 60 % 60
            val endHour = firstSchedule.endTime() / 60 / 60
            val endMin = firstSchedule.endTime() / 60 % 60
            val week = WeekFlagUtils.format(firstSchedule.weekFlag())
            val timeString = "${if(startHour< 10) "0$startHour" else "${startHour}"}:${if (startMin < 10) "0$startMin" else "$startMin"}-${if(endHour< 10) "0$endHour" else "$endHour"}:" +
                    "${if (endMin < 10) "0$endMin" else "$endMin"}" + "\n" + week
            mBinding.todayDescription.text = timeString
        }
    }

    /**
     * Looks up the phone's default time zone id in the bundled list and returns that entry's area
     * and timezone, or two empty strings when it is not listed. indexOf is called on a probe item
     * with only area set, so the match depends on how TimeZoneModelItem defines equality.
     */
    private fun getLocalAreaToZone(): Pair<String, String> {
        val timeZones =
            LocaleAssetReader.getInstance().readTimezoneList(this)
        val gson = Gson()
        val tzArrs: MutableList<TimeZoneModelItem> = gson.fromJson(
            timeZones,
            TimeZoneModel::class.java
        )
        val zone: TimeZone = TimeZone.getDefault()
        val tz = TimeZoneModelItem()
        tz.area = zone.id
        val indexOf = tzArrs.indexOf(tz)
        if (indexOf != -1) {
            val timetz = tzArrs[indexOf]
            return Pair(timetz.area?:"", timetz.timezone ?: "")
        }
        return Pair("", "")
    }

    /**
     * Save returns without writing if the IoT entry, the device id or the settings are missing.
     * Otherwise it stamps the time zone fields and writes the JSON to the device, and both
     * callback outcomes dismiss the dialog.
     */
    override fun rightClick(view: View?) {
        progressDialogs()
        when (eventId) {
            300008 -> {
                if (currIotBean == null || deviceId.isNullOrEmpty() || deviceStatusAlarmBuss == null) {
                    dismissDialog()
                    return
                }
                progressDialogs()
                // 获取时区
                val deviceInfo =  ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo

                val oldDevice = ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceId)

                // The phone's zone is the fallback. The device's own dstArea and dst each override
                // it separately, only when non-empty and the device is not an old one. Example: a
                // newer device with dst set but dstArea empty keeps the phone's area and uses the
                // device's dst.
                val pair = getLocalAreaToZone()
                var dstArea: String? = pair.first
                var dst: String? = pair.second

                if (!com.hm.hrouter.utils.TextUtils.isEmpty(deviceInfo.dstArea) && !oldDevice) dstArea =
                    deviceInfo.dstArea

                // 时区自适应
                if (!com.hm.hrouter.utils.TextUtils.isEmpty(deviceInfo.dst) && !oldDevice) dst =
                    deviceInfo.dst

                deviceStatusAlarmBuss!!.TimeZone = dst!!
                deviceStatusAlarmBuss!!.TimeArea = dstArea!!

                // The whole settings object is serialized at once, so Status, the schedule and the
                // time zone fields are written together.
                ZJViewerSdk.getInstance().newIoTInstance(deviceId).setInIoTBuss(
                    AIIoTTypeEnum.AIIOT_TYPE_DEVICE_STATUS_ALARM,
                    currIotBean!!.ioTId,
                    Gson().toJson(deviceStatusAlarmBuss),
                    object : IResultCallback {
                        override fun onSuccess() {
                            iotBussSaveSuccess()
                            dismissDialog()
                        }

                        override fun onError(code: Int) {
                            KdToast.showToast(R.string.save_faild)
                            dismissDialog()
                        }

                    })
            }

        }

    }

    /**
     * Shows the success toast and records the result; the activity is not finished here.
     */
    private fun iotBussSaveSuccess() {
        dismissDialog()
        showSuccessToast(com.torrelia.hubiotmodule.R.string.warnning_save_successfully)
        setResult()
    }

    /**
     * Reports the event id and the final switch state to the caller under result code 10103.
     */
    private fun setResult() {
        val iotFlag = Intent()
        iotFlag.putExtra("eventID", eventId)
        iotFlag.putExtra("iot_open_flag", mBinding.switchBtn.isChecked)
        setResult(10103, iotFlag)
    }
}
