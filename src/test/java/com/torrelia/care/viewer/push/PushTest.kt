package com.torrelia.care.viewer.push

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity
import com.torrelia.care.viewer.main.HmSdkHelper
import com.torrelia.care.viewer.main.LiveVideoActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Job F5: a push reaches the app through its push service and opens what it points to. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** A push whose link names the Messages tab (native:/Main/Message) opens the main screen on that tab. */
    @Test
    fun pushLinkOpensTheMessagesTab() {
        AppStart.mainScreen()
        val message = """{"media_info":{"PushFlag":3,"URLMode":"2","URL":"native:/Main/Message","DID":"CAM0000000000001","AIIoTType":0}}"""
        Robolectric.buildService(AppPushMessageService::class.java).create().get()
            .processMessage(AppStart.app, PushPayload(message, "New messages"))
        AppStart.next()
        val main = AppStart.next() as CareMainActivity
        assertEquals(3, main.showIndex)
        assertTrue(main.supportFragmentManager.fragments.single { it is MessageFragment }.isVisible)
    }

    /** F6: an event a camera raises while the app is open shows the in-app alarm window; a tap on it opens the camera's live video. */
    @Test
    fun eventWhileOpenShowsTheAlarmWindowAndItsTapOpensTheCamera() {
        HmSdkHelper.getInstance(AppStart.app) // as the application starts it for a user who accepted the privacy notice before
        ShadowSettings.setCanDrawOverlays(true)
        AppStart.mainScreen()
        NativePlatform.raiseEvent("IPC2026A00000001", AIIoTTypeEnum.PIR)
        AppStart.idle()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(AppStart.app.getSystemService(WindowManager::class.java)).views
        // the list holds the windows' root views or their roots (ViewRootImpl), whose getView gives the view
        val roots = (windows as List<Any>).map { it as? View ?: it.javaClass.getMethod("getView").invoke(it) as View }
        // the tap opens the screen at once; the window then slides out, which Robolectric cannot animate on a window's root view
        roots.mapNotNull { it.findViewById<View>(R.id.notification_view) }.single().performClick()
        val live = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(LiveVideoActivity::class.java.name, live?.component?.className)
        assertEquals("IPC2026A00000001", live.getStringExtra("deviceId"))
    }

    /** F6: the ringing screen that the alarm window opens for a doorbell's ring shows the ring's picture from the platform, not its placeholder. */
    @Test
    fun ringingScreenShowsTheRingsPicture() {
        AppStart.mainScreen()
        val ring = NativePlatform.raiseEvent("DOOR000000000001", AIIoTTypeEnum.DOORBELL)
        val ringing = AppStart.build(AlarmStrongReminderActivity::class.java,
            android.content.Intent().putExtra("deviceId", ring.deviceId).putExtra("intent_event_bean", ring))
        val preview = ringing.findViewById<android.widget.ImageView>(R.id.preview_image)
        // the screen scales what loads to the preview's width: the square placeholder stays square, the ring's picture is cropped to the preview
        val shown = { (preview.drawable as? BitmapDrawable)?.bitmap?.let { it.width == preview.width && it.height < it.width } == true }
        AppStart.await(shown)
        assertTrue(shown())
    }
}
