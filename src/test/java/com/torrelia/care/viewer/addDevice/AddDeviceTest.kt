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
}
