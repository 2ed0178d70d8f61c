package com.torrelia.care.viewer.main

import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.care.viewer.tap
import android.content.Intent
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.HmSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs C1 (move between the main tabs) and A6 (signed out when the session token becomes invalid). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun freshProcess() {
        AppStart.freshProcess()
        HmSdkHelper.instance = null // the SDK's listener holds the application it was made with
    }

    @After
    fun dropSdkHelper() {
        // The platform keeps one list of listeners: the helper hears nothing more, so the next test makes its own.
        ZJViewerSdk.getInstance().unregisterServerStatusListener(HmSdkHelper.instance)
        HmSdkHelper.instance = null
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
        val main = AppStart.mainScreen()
        HmSdkHelper.getInstance(AppStart.app) // the application starts the SDK helper for a returning user
        NativeInternal.getInstance().serverStatusChanged(ServerStatusEnum.FAILED, ErrorEnum.UTOKEN_NOT_EXIST.intValue())
        AppStart.idle()
        // The helper restarts the main screen, whose old copy then opens the login screen on a cleared task.
        val newest = requireNotNull(shadowOf(AppStart.app).peekNextStartedActivity()) // Robolectric keeps the newest on top
        assertEquals(MainLoginActivity::class.java.name, newest.component!!.className)
        assertTrue(newest.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(main.isFinishing)
        assertFalse(HmSdk.getInstance().getUserInstance().isLogin())
        // The main screen is singleTask: Android hands the helper's restart to the one still there (onNewIntent)
        // instead of making a second; it opens nothing more, so the user stays on the login screen.
        val restart = generateSequence { shadowOf(AppStart.app).nextStartedActivity }.first { it.component!!.className == CareMainActivity::class.java.name }
        shadowOf(AppStart.app).clearNextStartedActivities()
        (main as CareMainActivity).onNewIntent(restart)
        AppStart.idle()
        assertNull(shadowOf(AppStart.app).peekNextStartedActivity())
    }
}
