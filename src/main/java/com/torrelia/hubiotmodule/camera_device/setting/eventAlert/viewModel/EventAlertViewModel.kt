/*
 * Backs an event alert settings screen by keeping the device's DeviceDetectEntity and an
 * observable eventList of AlertEventModel rows, and by mapping event ids to display names.
 * refreshEvents fills eventList in one of two ways: with only the main detection row for a new
 * device, or with rows built from the device's algorithm events. In both cases it reads each row's
 * on state from detectEntity. setDetectionEnabled writes toggles back through the same entity.
 * refreshEvents, setDetectionEnabled and initDeviceConfig each fetch that entity when needed.
 * showTimeSelector opens a bottom wheel of second values and hands the chosen number to a
 * callback.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel

import io.reactivex.functions.Consumer

open class EventAlertViewModel : ViewModel() {
    /**
     * Fetched per device. Once it is set, refreshEvents and setDetectionEnabled keep it even when
     * called with another deviceId, while initDeviceConfig replaces it.
     */
    var detectEntity: DeviceDetectEntity? = null
    var eventList = ObservableArrayList<AlertEventModel>()

    /**
     * Each option must keep the "<number> s" form, because showTimeSelector finds the current
     * value as "$value s" and parses the chosen option by splitting on the space.
     */
    fun getStayDurationOptions(): List<String> {
        return listOf("2 s", "5 s", "10 s", "15 s", "30 s", "60 s", "120 s", "180 s", "240 s", "300 s")
    }

    fun getIntervalOptions(): List<String> {
        return listOf("3 s", "5 s", "10 s", "15 s", "20 s", "25 s", "30 s")
    }

    /**
     * Ids that are not listed, including 100000, fall back to detection_alarm.
     */
    fun getEventNameResId(eventId: Int): Int {
        return when (eventId) {
            200002 -> R.string.bird_recognition
            200003 -> R.string.squirrel_detection
            100002 -> R.string.face_detection
            100015 -> R.string.face_detection
            200004 -> R.string.face_recognition
            100002 -> R.string.face_recognition
            100010 -> R.string.area_intrusion_warning
            100011 -> R.string.zone_exit_prompt
            100021 -> R.string.stay_reminder
            200005 -> R.string.flow_statistics
            300001 -> R.string.periodic_reminder
            103401 -> R.string.gesture_call
            300008 -> R.string.device_offline_alarm_title
            else -> R.string.detection_alarm
        }
    }

    /**
     * Does nothing for an empty deviceId. Rows are upserted and never cleared, so rows from
     * earlier calls stay in eventList.
     */
    fun refreshEvents(isNewDevice: Boolean, deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) return
        if (detectEntity == null) {
            detectEntity = DeviceDetectEntity.getInstance(deviceId)
        }
        // A new device gets only the main detection row (eventId 100000), and only when
        // DeviceManager reports support for it. That row's service flag is always on.
        if (isNewDevice) {
            if (DeviceManager.getInstance().supportsMainDetection(deviceId)) {
                val detection = AlertEventModel(deviceId = deviceId!!, eventId = 100000).apply {
                    eventName = BaseApplication.getInstance().getString(R.string.detection_alarm)
                    isOpen = detectEntity?.getMainOpenFlag() ?: false
                    isServiceOpenFlag = true
                }

                // If an equal row is already present, it is removed and the new row appended, so
                // the list holds the fresh object with current flags, now at the end.
                if (!TextUtils.isEmpty(detection.eventName)) {
                    if (eventList.contains(detection)) {
                        eventList.remove(detection)
                        eventList.add(detection)
                    } else {
                        eventList.add(detection)
                    }
                }
            }
        } else {
            // Returns early if no detection entity could be obtained above.
            detectEntity ?: return
            // A null event list adds nothing.
            val algorithmEventList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents.eventIdList
            algorithmEventList?.forEach {
                val alertEvent = AlertEventModel(deviceId = deviceId!!, eventId = it.eventId).apply {
                    // The service flag is set only when the device's openFlag for the event is 1,
                    // while isOpen comes from the local detection settings.
                    isServiceOpenFlag = it.openFlag == 1
                    // Only ids 200001, 200002, 200003 and 100000 are given a name here. Any other
                    // id is added below only if AlertEventModel already gives it a non-empty name.
                    when (it.eventId) {
                        200001 -> {
                            eventName = BaseApplication.getInstance().getString(R.string.bird_detection)
                            isOpen = detectEntity?.isBirdDetection() ?: false
                        }
                        200002 -> {
                            eventName = BaseApplication.getInstance().getString(R.string.bird_recognition)
                            isOpen = detectEntity?.isBirdRecognition() ?: false
                        }
                        200003 -> {
                            eventName = BaseApplication.getInstance().getString(R.string.squirrel_detection)
                            isOpen = detectEntity?.isSquirrelDetection() ?: false
                        }
                        100000 -> {
                            isOpen = detectEntity?.getMainOpenFlag() ?: false
                            eventName = BaseApplication.getInstance().getString(R.string.detection_alarm)
                        }
                    }
                }

                if (!TextUtils.isEmpty(alertEvent.eventName)) {
                    if (eventList.contains(alertEvent)) {
                        eventList.remove(alertEvent)
                        eventList.add(alertEvent)
                    } else {
                        eventList.add(alertEvent)
                    }
                }
            }
        }
    }

    /**
     * Builds a label from triggers that are open and have a non-zero eventId. Only ids 100001,
     * 100009 and 102900 contribute a name: for example, open human and pet triggers give the human
     * name, then the ideographic comma "、", then the pet name.
     */
    fun buildTriggerNames(deviceType: Int, triggerInfoBeanList: List<TriggerInfoBean>): String {
        var triggerNames = ""
        triggerInfoBeanList.forEach {
            if (it.openFlag == 1 && it.eventId != 0) {
                if (!TextUtils.isEmpty(triggerNames)) {
                    // The separator goes in before every open trigger except the first one that
                    // follows an empty result.
                    triggerNames += "\u3001"
                }
                when (it.eventId) {
                    100001 -> triggerNames += BaseApplication.getInstance().getString(R.string.ai_name_human)
                    100009 -> triggerNames += BaseApplication.getInstance().getString(R.string.ai_name_vehicle)
                    102900 -> triggerNames += BaseApplication.getInstance().getString(R.string.ai_name_pet)
                }
            }
        }
        return triggerNames
    }

    /**
     * Only ids 200001, 200002 and 200003 are written. Any other id, including 100000, changes
     * nothing.
     */
    fun setDetectionEnabled(deviceId: String?, eventId: Int, isEnabled: Boolean) {
        if (detectEntity == null) {
            detectEntity = DeviceDetectEntity.getInstance(deviceId)
        }
        when (eventId) {
            200001 -> detectEntity?.setBirdDetection(isEnabled)
            200002 -> detectEntity?.setBirdRecognition(isEnabled)
            200003 -> detectEntity?.setSquirrelDetection(isEnabled)
        }
    }

    /**
     * The dialog is shown before its wheel and buttons are set up. Both buttons dismiss it, but
     * only confirm calls the callback.
     */
    fun showTimeSelector(context: Activity, title: String, type: String, currentValue: Int, selectTimeCallback: Consumer<Int>) {
        val dialog = DialogHelper.getInstance()
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_seconds_selector, null)
        dialog.showBottomView(context, rootView)

        val wheelView: WheelView = rootView.findViewById(R.id.set_watch_ptz_wheel_view)
        val titleView = rootView.findViewById<TextView>(R.id.set_watch_ptz_title)
        titleView.text = title

        val cancel = rootView.findViewById<TextView>(R.id.cancel_btn)
        val confirm = rootView.findViewById<TextView>(R.id.confirm_btn)
        // Any type other than STAY_TYPE, not just INTERVAL_TYPE, selects the interval list.
        val options = if (type == STAY_TYPE) getStayDurationOptions() else getIntervalOptions()
        wheelView.apply {
            setSelectColor(ContextCompat.getColor(context, R.color.color_333333))
            setLineColor(ContextCompat.getColor(context, R.color.color_D1D1D1))
            setItems(options)
            // The current value is located by its text, so currentValue 10 with the stay list
            // selects "10 s" at index 2. A value that is not in the list gives index -1.
            setSeletion(options.indexOf("$currentValue s"))
            setPageType(1000)
            setLineColor(ContextCompat.getColor(context, R.color.color_D1D1D1))
        }

        confirm.setOnClickListener {
            // The selected text, such as "30 s", is split on the space and "30" is parsed, so the
            // callback receives 30.
            selectTimeCallback.accept(wheelView.seletedItem!!.split(" ")[0].toInt())
            dialog.dismissDialog()
        }
        cancel.setOnClickListener { dialog.dismissDialog() }
    }

    /** Reads the device's detection settings (the AP-mode flag does not change where they come from). */
    fun initDeviceConfig(isApMode: Boolean, deviceId: String?) {
        // An empty deviceId leaves detectEntity as it was.
        if (!TextUtils.isEmpty(deviceId)) {
            detectEntity = DeviceDetectEntity.getInstance(deviceId)
        }
    }

    /**
     * Unknown ids yield the detection_alarm text through the fallback in getEventNameResId.
     */
    fun getEventTitle(eventId: Int): String =
        BaseApplication.getInstance().getString(getEventNameResId(eventId))

    fun loadDeviceConfig(deviceID: String) {

    }

    /**
     * STAY_TYPE is the only value that showTimeSelector compares against.
     */
    companion object {
        const val STAY_TYPE = "stay"
        const val INTERVAL_TYPE = "Interval"
    }
}
