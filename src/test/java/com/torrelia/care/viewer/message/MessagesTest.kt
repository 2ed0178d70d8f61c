package com.torrelia.care.viewer.message

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.tap
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.hubiotmodule.camera_device.message.EventMessageDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Area F: the Messages tab's alarm events (the platform stand-in's seeded events), and what opens from them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MessagesTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun shownTexts(root: View) = mutableListOf<String>().also { l ->
        AppStart.find(root) { if (it is TextView && it.isShown) l += it.text.toString(); false }
    }

    private fun messagesTab(): Activity = AppStart.mainScreen().also {
        it.findViewById<View>(R.id.message_layout).performClick()
        AppStart.idle()
    }

    /** Lets the screen draw and the event list arrive (the tab sorts it on a background thread). */
    private fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** Picks [text] in the menu that the header [menu] opens. */
    private fun pick(main: Activity, menu: Int, text: String) {
        main.findViewById<View>(menu).performClick()
        settle()
        AppStart.tap(main.findViewById(R.id.select_list), text)
        settle()
    }

    /** The device and type shown on each row of the event list. */
    private fun rows(main: Activity) = mutableListOf<String>().also { l ->
        AppStart.find(main.findViewById(R.id.message_listview)) {
            if (it.id == R.id.message_event_device_tv && it.isShown) {
                l += (it as TextView).text.toString() + "/" + (it.parent as View).findViewById<TextView>(R.id.message_event_name_tv).text
            }
            false
        }
    }

    /** F1: the last days to pick from, a device picked from the device menu, then one event type. */
    @Test
    fun browsesEventsByDeviceDayAndType() {
        val main = messagesTab()
        val today = java.text.SimpleDateFormat("dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(shownTexts(main.window.decorView).toString(), today in shownTexts(main.window.decorView))
        pick(main, R.id.menu_layout1, "Kitchen")
        val motion = main.getString(R.string.alarm_motion_detect_label)
        val person = main.getString(R.string.push_body_detected_alert_title)
        val bullying = main.getString(R.string.anti_bullying_detect)
        assertEquals(listOf("Kitchen/$motion", "Kitchen/$bullying", "Kitchen/$person"), rows(main))
        pick(main, R.id.menu_layout2, person)
        assertEquals(listOf("Kitchen/$person"), rows(main))
    }

    /** The Messages tab filtered to Kitchen, then a tap on its first event: the event's details. */
    private fun openKitchenEvent(): Activity {
        val main = messagesTab()
        pick(main, R.id.menu_layout1, "Kitchen")
        AppStart.tap(main.findViewById(R.id.message_listview), "Kitchen")
        return AppStart.next()
    }

    /** F2: tapping an event opens its details; "view video" jumps to the timeline at the event's time. */
    @Test
    fun eventOpensItsDetailsAndTimeline() {
        val details = openKitchenEvent()
        assertEquals(EventMessageDetailsActivity::class.java, details.javaClass)
        assertTrue(shownTexts(details.window.decorView).toString(), "Kitchen" in shownTexts(details.window.decorView))
        details.findViewById<View>(R.id.view_video_btn).performClick()
        AppStart.idle()
        val timeline = AppStart.next()
        assertEquals(TimerLineActivity::class.java, timeline.javaClass)
        assertEquals("IPC2026A00000001", timeline.intent.getStringExtra("deviceId"))
        assertTrue(timeline.intent.getStringExtra("given_time").orEmpty().isNotEmpty())
    }

    /** F2: the event's picture, fetched from the platform, shows; Share hands it to the phone's chooser. */
    @Test
    fun eventDetailsShowThePictureAndShareIt() {
        val details = openKitchenEvent()
        val picture = details.findViewById<android.widget.ImageView>(R.id.event_img_iv)
        val fetched = androidx.lifecycle.ViewModelProvider(details as androidx.activity.ComponentActivity)[viewmodel.EventMessageViewModel::class.java].getBitmapList()
        val shown = { (picture.drawable as? com.makeramen.roundedimageview.RoundedDrawable)?.sourceBitmap.let { it != null && it === fetched.firstOrNull() } }
        AppStart.await(shown) // the layout's placeholder shows until then
        assertTrue(shown())
        // the phone's picture store takes the picture as its first new image
        val store = shadowOf(AppStart.app.contentResolver).also { it.setNextDatabaseIdForInserts(0) }
        val saved = java.io.ByteArrayOutputStream()
        store.registerOutputStream(android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        details.findViewById<View>(R.id.shared_btn).performClick()
        AppStart.idle()
        val chooser = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser?.action)
        assertTrue(saved.size() > 0)
    }

    /** F3: an anti-bullying (sound) event opens its review: the device, and the key word the device heard. */
    @Test
    fun bullyingEventOpensItsReview() {
        val main = messagesTab()
        pick(main, R.id.menu_layout1, "Kitchen")
        AppStart.tap(main.findViewById(R.id.message_listview), main.getString(R.string.anti_bullying_detect))
        val review = AppStart.next()
        assertEquals(com.torrelia.care.viewer.ai.BullyDetectionActivity::class.java, review.javaClass)
        val texts = shownTexts(review.window.decorView)
        assertTrue(texts.toString(), "Kitchen" in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith("help") })
    }

    /** F6, system notices: with the app's notifications off, the tab says so; a tap asks for them and the notice goes. */
    @Test
    fun noticePromptTurnsNotificationsOn() {
        shadowOf(AppStart.app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = messagesTab()
        AppStart.tap(main.window.decorView, main.getString(R.string.messages_notice_off))
        assertEquals(View.GONE, main.findViewById<View>(R.id.system_notice_not_open_prompt).visibility)
    }
}
