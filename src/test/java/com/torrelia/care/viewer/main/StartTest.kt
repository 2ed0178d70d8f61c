package com.torrelia.care.viewer.main

import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.prologin.MainLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        assertTrue(AppStart.launch() is SplashActivity)
        val next = AppStart.next()
        assertEquals(MainLoginActivity::class.java, next.javaClass)
    }

    @Test
    fun signedInUserGetsTheMainScreen() {
        val main = AppStart.mainScreen()
        assertEquals(CareMainActivity::class.java, main.javaClass)
        assertFalse(main.isFinishing)
    }
}
