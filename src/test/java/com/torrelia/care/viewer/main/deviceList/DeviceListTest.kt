package com.torrelia.care.viewer.main.deviceList

import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs C2 (my devices in the list), C3 (a card's quick buttons) and C4 (help for an offline device). */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun card(name: String): View {
        val list = AppStart.mainScreen().findViewById<View>(R.id.device_list_rv)
        val nameView = requireNotNull(AppStart.find(list) { (it as? TextView)?.text?.toString() == name }) { "no card for $name" }
        var v: View = nameView
        while (v.parent !== list) v = v.parent as View
        return v
    }

    @Test
    fun listShowsMyDevicesAndTheShareButtonOpensSharing() {
        val living = card("Living room")
        assertNotNull(AppStart.find(living.parent as View) { (it as? TextView)?.text?.toString() == "Recorder" })
        AppStart.tap(living, "Share")
        val share = AppStart.next()
        assertEquals("ShareDeviceMainActivity", share.javaClass.simpleName)
        assertEquals("CAM0000001", share.intent.getStringExtra("deviceId"))
    }

    @Test
    fun offlineDeviceOffersHelp() {
        NativePlatform.setDeviceStatus("CAM0000001", DeviceStatusEnum.OFFLINE)
        val help = try {
            AppStart.tap(card("Living room"), "Device offline")
            AppStart.next()
        } finally {
            NativePlatform.setDeviceStatus("CAM0000001", DeviceStatusEnum.ONLINE)
        }
        assertEquals(DeviceOfflineHelp::class.java, help.javaClass)
        assertEquals("wifi_device", help.intent.getStringExtra("device_type"))
    }
}
