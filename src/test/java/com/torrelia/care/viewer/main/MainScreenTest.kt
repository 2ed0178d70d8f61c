package com.torrelia.care.viewer.main

import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C1: move between the main tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun shows(root: android.view.View, text: String) =
        AppStart.find(root) { (it as? android.widget.TextView)?.text?.toString() == text && it.isShown }

    @Test
    fun tabsSwitchBetweenDevicesAndMe() {
        val root = AppStart.mainScreen().window.decorView
        assertNull(shows(root, "Log out"))
        AppStart.tap(root, "Me")
        assertNotNull(shows(root, "Log out"))
        AppStart.tap(root, "Devices")
        assertNull(shows(root, "Log out"))
    }
}
