package com.torrelia.care.viewer.push

import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.message.MessageFragment
import com.torrelia.care.viewer.push.oppo.AppPushMessageService
import oppopush.PushPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job F5: a push reaches the app through its push service and opens what it points to. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** A push whose link names the Messages tab (native:/Main/Message) opens the main screen on that tab. */
    @Test
    fun pushLinkOpensTheMessagesTab() {
        AppStart.mainScreen()
        val message = """{"media_info":{"PushFlag":3,"URLMode":"2","URL":"native:/Main/Message","DID":"CAM0000001","AIIoTType":0}}"""
        Robolectric.buildService(AppPushMessageService::class.java).create().get()
            .processMessage(AppStart.app, PushPayload(message, "New messages"))
        AppStart.next()
        val main = AppStart.next() as CareMainActivity
        assertEquals(3, main.showIndex)
        assertTrue(main.supportFragmentManager.fragments.single { it is MessageFragment }.isVisible)
    }
}
