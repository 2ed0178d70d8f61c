/*
 * Robolectric tests that click the device list's add icon, tap entries in the dialog it shows, and
 * check which activity each entry starts. Every test begins from AppStart.freshProcess(). The
 * second test reuses the same menu decor view for two taps, so both entries are reached from one
 * opening of the menu.
 */
package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.tap
import android.Manifest
import com.torrelia.care.viewer.add.ap.direct.MineZaConnectDevice
import com.torrelia.care.viewer.main.CaptureOneActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job C6: the "+" icon on the device list opens the add-device menu, whose entries open device-type choice, the QR scan and the hotspot guide. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceMenuTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun plusOpensTheMenuAndAddDevice() {
        AppStart.mainScreen().findViewById<android.view.View>(R.id.addIconIv).performClick()
        // Runs the click's posted work, so the dialog is showing before shownDialog() is read.
        AppStart.idle()
        // requireNotNull fails the test at once if no dialog is showing.
        AppStart.tap(requireNotNull(AppStart.shownDialog()).window!!.decorView, "Add device")
        assertEquals("AddSelectDeviceTypeActivity1", AppStart.next().javaClass.simpleName)
    }

    @Test
    fun scanAndHotspotEntriesOpenTheirScreens() {
        // Camera permission is granted first, so the scan entry runs with the permission already
        // held.
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.CAMERA)
        AppStart.mainScreen().findViewById<android.view.View>(R.id.addIconIv).performClick()
        AppStart.idle()
        val menu = requireNotNull(AppStart.shownDialog()).window!!.decorView
        AppStart.tap(menu, "Scan QR code")
        val scan = AppStart.next()
        assertEquals(CaptureOneActivity::class.java, scan.javaClass)
        // The default of 0 makes a missing extra fail the check.
        assertEquals(3, scan.intent.getIntExtra("qrcode_type", 0))
        // The same menu view from before the scan launch is tapped again.
        AppStart.tap(menu, "Connect to device hotspot")
        assertEquals(MineZaConnectDevice::class.java, AppStart.next().javaClass)
    }
}
