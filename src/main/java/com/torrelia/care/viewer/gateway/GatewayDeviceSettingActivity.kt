/*
 * Android screen that reads a gateway device from its launch intent and shows the gateway device
 * settings layout.
 */
package com.torrelia.care.viewer.gateway

import android.os.Bundle

import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.GatewayDeviceBean

class GatewayDeviceSettingActivity : BasicActivity() {

    private var device: GatewayDeviceBean? = null

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Stays null if the launching intent has no "intent_device" extra.
        device = intent?.getParcelableExtra<GatewayDeviceBean>("intent_device")
        setContentView(false, R.layout.activity_gateway_device_setting_layout)
    }
}
