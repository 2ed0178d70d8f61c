package com.torrelia.care.viewer.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity

/**
 * The messages of one NVR's channels (MessageFragment in its other-device mode), opened from
 * the NVR's channel list with the NVR's "deviceId" and the tapped channel "intent_selected"
 * (the NVR id, "_" and the channel), which is listed first.
 */
class MessageActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(false, container)
        val deviceId = intent.getStringExtra("deviceId") ?: ""
        val selected = intent.getStringExtra("intent_selected")
        val channels = ArrayList<Device>()
        for (info in ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).subDeviceInfos) {
            val channel = Device()
            // The same pseudo device the message list makes for a channel: "<NVR id>_<channel>".
            channel.deviceId = deviceId + "_" + info.channelID
            channel.deviceName = if (TextUtils.isEmpty(info.subDevName))
                getString(R.string.title_device_name_smart) + info.channelID else info.subDevName
            if (channel.deviceId == selected) channels.add(0, channel) else channels.add(channel)
        }
        val fragment = MessageFragment()
        fragment.setOtherDevice(deviceId, channels)
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }
}
