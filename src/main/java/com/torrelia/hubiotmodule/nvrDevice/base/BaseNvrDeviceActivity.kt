/*
 * Base for NVR screens. It reads groupId and deviceId from the launching intent in onCreate and
 * forwards them to later screens through getStartActivityIntent. Subclasses opt into
 * online/offline events by calling setMonitorSubDeviceStatus, and the listener is unregistered in
 * onDestroy. When the watched NVR goes offline, a one-button dialog appears whose confirm button
 * opens that device's sub-device list.
 */
package com.torrelia.hubiotmodule.nvrDevice.base

import android.content.Intent
import android.os.Bundle
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity
import dialog.DialogCallback

open class BaseNvrDeviceActivity : BasicActivity(), IDeviceStatusListener {
    var deviceId: String? = null
    var groupId: String? = null

    fun getStartActivityIntent(clazz: Class<*>): Intent {
        return Intent(this, clazz).apply {
            putExtra("groupId", groupId)
            putExtra("deviceId", deviceId)
        }
    }

    /**
     * Open so subclasses can read more extras. It runs inside the base onCreate, so both fields
     * are null before that point.
     */
    open fun initData() {
        groupId = intent.getStringExtra("groupId")
        deviceId = intent.getStringExtra("deviceId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        // Runs whether or not setMonitorSubDeviceStatus registered this activity.
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this)//nvr设备上下线监听
        super.onDestroy()
    }

    override fun onDeviceStatusChange(
        userName: String?, devId: String?,
        deviceStatusEnum: DeviceStatusEnum
    ) {
        // Only an OFFLINE event for this activity's own deviceId, compared by string value, shows
        // the dialog; other devices and statuses are ignored.
        if (deviceId == devId && DeviceStatusEnum.OFFLINE == deviceStatusEnum) {
            val cameraId = devId
            BottomDialog2.newInstance().apply {
                showLayoutWithCallback(this@BaseNvrDeviceActivity, object : DialogCallback {
                    override fun onLeftClick() {
                    }

                    override fun onRightClick() {
                        startSubDeviceListActivity(cameraId)
                    }
                })
                setTitleRes(R.string.wrap_title_nvr_offline)
                setContentFromRes(R.string.modal_text_nvr_offline_reconnect)
                // With the left button hidden, the right button, which opens the sub-device list,
                // is the only choice.
                setLeftVisible(false)
                setRightTextRes(R.string.confirm_know_btn)
                setRightTextColor(R.color.color_007AFF)

            }
        }
    }

    fun startSubDeviceListActivity(deviceId: String?) {
        val intent = Intent(this, NVRSubdeviceListActivity::class.java)
        // groupId and device name come from DeviceManager for the given id, not from this
        // activity's fields. The deviceId parameter hides the field of the same name.
        intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(deviceId))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra(
            "device_name", DeviceManager.getInstance().getDeviceName(
                deviceId
            )
        )
        startActivity(intent)
    }

    fun setMonitorSubDeviceStatus() {
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this)
    }
}
