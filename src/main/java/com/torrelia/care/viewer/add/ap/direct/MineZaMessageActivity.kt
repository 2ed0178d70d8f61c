package com.torrelia.care.viewer.add.ap.direct

import android.os.Bundle
import app.databinding.ApMessagelistMainBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.message.MessageFragment
import com.torrelia.framwork.base.BasicActivity

/**
 * The messages of a camera used over its own hotspot (MessageFragment in its AP mode, which reads
 * them from the camera's card), opened from the AP-direct device list with its "deviceId".
 */
class MineZaMessageActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ApMessagelistMainBinding.inflate(layoutInflater)
        setContentView(false, binding.root)
        val deviceId = intent.getStringExtra("deviceId")
        val info = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val device = if (info != null) Device(info, ZJViewerSdk.getInstance().userInstance.userId) else Device()
        device.deviceId = deviceId
        val fragment = MessageFragment()
        fragment.setApDevices(listOf(device))
        supportFragmentManager.beginTransaction().replace(binding.content.id, fragment).commit()
    }
}
