package com.torrelia.care.viewer.main

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** Job A1: the launcher starts the app; a signed-out user lands on the login screen, a signed-in one on the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun signedOutUserGetsTheLoginScreen() {
        AppStart.returningUser()
        com.hm.HmSdk.getInstance().getUserInstance().logout(null)
        AppStart.idle()
        val splash = AppStart.launch()
        assertTrue(splash is SplashActivity)
        // A4: the opening ad was asked for (its progress ran), and hidden when the ad stand-in answered that none loaded.
        assertTrue(splash.findViewById<TextView>(R.id.splashProgressTv).text.endsWith("%"))
        assertEquals(View.GONE, splash.findViewById<View>(R.id.splashSeekBar).visibility)
        val next = AppStart.next()
        assertEquals(MainLoginActivity::class.java, next.javaClass)
    }

    /** A2 + A3 on a first run: the notice accepted, notifications allowed in the system's prompt, one login screen. */
    @Test
    fun firstRunOpensOneLoginScreen() {
        com.hm.HmSdk.getInstance().getUserInstance().logout(null)
        val splash = AppStart.launch()
        AppStart.click(splash.window.decorView, splash.getString(R.string.agree_and_continue))
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, splash.getString(R.string.btn_allow))
        val request = shadowOf(splash).lastRequestedPermission
        shadowOf(AppStart.app).grantPermissions(*request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStart.idle()
        val opened = generateSequence { shadowOf(AppStart.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(1, opened.count { it == MainLoginActivity::class.java.name })
    }

    @Test
    fun signedInUserGetsTheMainScreen() {
        val main = AppStart.mainScreen()
        assertEquals(CareMainActivity::class.java, main.javaClass)
        assertFalse(main.isFinishing)
    }
}
