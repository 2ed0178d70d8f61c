package com.torrelia.care.viewer.main

import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs C1 (move between the main tabs) and A6 (signed out when the session token becomes invalid). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun freshProcess() {
        AppStart.freshProcess()
        HmSdkHelper.instance = null // the SDK's listener holds the application it was made with
    }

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

    @Test
    fun invalidTokenSignsOutToTheLoginScreen() {
        AppStart.mainScreen()
        HmSdkHelper.getInstance(AppStart.app) // the application starts the SDK helper for a returning user
        NativeInternal.getInstance().serverStatusChanged(ServerStatusEnum.FAILED, ErrorEnum.UTOKEN_NOT_EXIST.intValue())
        AppStart.idle()
        assertEquals(MainLoginActivity::class.java, AppStart.next().javaClass)
    }
}
