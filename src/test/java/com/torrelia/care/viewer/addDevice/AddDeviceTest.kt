package com.torrelia.care.viewer.addDevice

import android.view.View
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job H1: the main screen's "+" menu → add device opens the screen that chooses how to add one. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun plusMenuOpensTheAddDeviceChoice() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.shownDialog()!!.findViewById<View>(R.id.add_device_layout).performClick()
        AppStart.idle()
        val types = AppStart.next()
        assertEquals(AddSelectDeviceTypeActivity1::class.java, types.javaClass)
        assertEquals(false, types.isFinishing)
    }

    /** Job H3's way in: the choice screen offers QR pairing, which opens the QR add screen. */
    @Test
    fun qrRowOpensTheQrAddScreen() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.shownDialog()!!.findViewById<View>(R.id.add_device_layout).performClick()
        AppStart.idle()
        val types = AppStart.next()
        AppStart.click(types.window.decorView, "Scan QR code to add")
        assertEquals("com.torrelia.care.viewer.add.qrcode.QRAddMainActivity", AppStart.next().javaClass.name)
    }
}
