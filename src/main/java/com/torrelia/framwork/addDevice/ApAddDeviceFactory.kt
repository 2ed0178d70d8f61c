package com.torrelia.framwork.addDevice

import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator

/**
 * Keeps the add-device activators of the flow in progress. When the new device reports connected,
 * or the flow ends (release), their configuration stops and they are dropped.
 */
class ApAddDeviceFactory private constructor() {
    private val activators = mutableListOf<IZJQRActivator>()

    fun onDeviceConnected(deviceId: String) {
        release()
    }

    fun release() {
        activators.forEach { it.stopConfig() }
        activators.clear()
    }

    companion object {
        private val factory by lazy { ApAddDeviceFactory() }

        @JvmStatic
        fun getInstance() = factory
    }
}
