package com.torrelia.care.viewer.main.deviceList

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C6: the "+" icon on the device list opens the add-device menu, whose entry opens device-type choice. */
@RunWith(RobolectricTestRunner::class)
class AddDeviceMenuTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun plusOpensTheMenuAndAddDevice() {
        AppStart.mainScreen().findViewById<android.view.View>(R.id.addIconIv).performClick()
        AppStart.idle()
        AppStart.tap(requireNotNull(AppStart.shownDialog()).window!!.decorView, "Add device")
        assertEquals("AddSelectDeviceTypeActivity1", AppStart.next().javaClass.simpleName)
    }
}
