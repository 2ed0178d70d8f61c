/*
 * Exercises an NVR's channel list and the screens it leads to: live view of a channel,
 * multi-channel preview and playback, adding a found camera to a free channel, the NVR and AI-box
 * settings, and disk details. Tests reach screens through open, which taps a view by id, and
 * fromList, which taps a labelled action on the Recorder list. Both helpers assert the class of
 * the screen that follows. assertShows gathers the text of every shown TextView under a root and
 * requires all the given words among them. The tests that change the channel bindings or the disk
 * list undo that in finally.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.openCard
import com.torrelia.care.viewer.tap
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.setting.NVRAlarmSettingActivity
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplePlayBackActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiscreenPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Area L (and E5): an NVR's channel list, reached by tapping its card on the main screen, and what it opens. */
@RunWith(RobolectricTestRunner::class)
class NvrTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** A tap on [id] of [screen]: the screen it opens, which must be a [expected]. */
    private fun open(screen: Activity, id: Int, expected: Class<*>): Activity {
        screen.findViewById<View>(id).performClick()
        AppStart.idle()
        // The class check fails the test early on a wrong screen, and also still hands back the
        // screen for further steps.
        return AppStart.next().also { assertEquals(expected, it.javaClass) }
    }

    /** The channel list's action showing the words [label]: the screen it opens, which must be a [expected]. */
    private fun fromList(label: Int, expected: Class<*>): Activity {
        // Every call opens the Recorder card afresh, so each fromList starts from its channel
        // list.
        val list = AppStart.openCard("Recorder")
        AppStart.tap(list.window.decorView, list.getString(label))
        return AppStart.next().also { assertEquals(expected, it.javaClass) }
    }

    private fun assertShows(screen: Activity, vararg words: String) = assertShows(screen.window.decorView, *words)

    private fun assertShows(root: View, vararg words: String) {
        val shown = mutableListOf<String>()
        // Returning false makes no view a match, so find walks the whole tree while the lambda
        // only gathers texts; hidden TextViews are left out.
        AppStart.find(root) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        // The message lists every shown text, so a failure names what was on screen; order and
        // extra texts do not matter.
        assertTrue(shown.toString(), shown.containsAll(words.toList()))
    }

    @Test
    fun l1ListsTheNvrChannelsAndOpensOne() {
        val list = AppStart.openCard("Recorder")
        assertEquals(NVRSubdeviceListActivity::class.java, list.javaClass)
        assertShows(list, "Porch", "Yard")
        var row: View = AppStart.find(list.window.decorView) { (it as? TextView)?.text?.toString() == "Porch" }!!
        // Climbs from the Porch label to the view whose parent is the RecyclerView, that is, the
        // row itself, which is what takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        AppStart.idle()
        // The live screen is checked only as a started intent, by its class name string, without
        // building it.
        val live = shadowOf(AppStart.app).nextStartedActivity
        assertEquals("com.torrelia.care.viewer.main.LiveVideoActivity", live.component!!.className)
        // Porch is expected as channel 1 of NVR0000000000001, passed as the device id with the
        // suffix _1.
        assertEquals("NVR0000000000001_1", live.getStringExtra("deviceId"))
    }

    @Test
    fun l2PreviewsAllChannels() {
        assertShows(fromList(R.string.title_btn_text_multiple_preview, MultiscreenPreviewActivity::class.java), "Porch")
    }

    @Test
    fun e5PlaysBackChosenChannels() {
        val playback = fromList(R.string.title_btn_text_multiple_playback, MultiplePlayBackActivity::class.java)
        playback.findViewById<View>(R.id.select_sub_device_button).performClick()
        AppStart.idle()
        // The picker must be a plain AlertDialog, so its listView and positive button can be
        // driven directly.
        val pick = AppStart.shownDialog() as AlertDialog
        // Picks the first two entries; each position is passed as its item id as well.
        pick.listView.performItemClick(null, 0, 0)
        pick.listView.performItemClick(null, 1, 1)
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertShows(playback, "Porch")
    }

    /** E5: on the playback screen the date button opens a calendar whose day the screen then shows, the speed button offers the speeds, and back closes it. */
    @Test
    fun e5PlaybackButtonsAnswer() {
        val playback = fromList(R.string.title_btn_text_multiple_playback, MultiplePlayBackActivity::class.java)
        playback.findViewById<View>(R.id.video_ic_calendar_view).performClick()
        AppStart.idle()
        // The cast fails the test if the date button opens anything but a DatePickerDialog.
        val calendar = AppStart.shownDialog() as android.app.DatePickerDialog
        // updateDate takes a zero-based month, so the 0 here is the first month of the year.
        calendar.updateDate(2026, 0, 2)
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        // Only the year is checked, so the assertion does not depend on how the day and month are
        // formatted.
        assertTrue(playback.findViewById<TextView>(R.id.date_text).text.contains("2026"))
        AppStart.tap(playback.window.decorView, "Speed")
        assertShows(AppStart.shownDialog()!!.window!!.decorView, "1x", "2x", "4x")
        AppStart.shownDialog()!!.dismiss()
        playback.findViewById<View>(R.id.back_iv).performClick()
        // isFinishing is read straight after the click, so back must call finish within the click.
        assertTrue(playback.isFinishing)
    }

    /** E5: turned sideways by its full-screen button, the playback screen shows its landscape bar, whose Speed offers the speeds. */
    @Test
    fun e5LandscapeBarAnswers() {
        val playback = fromList(R.string.title_btn_text_multiple_playback, MultiplePlayBackActivity::class.java)
        playback.findViewById<View>(R.id.landscape_screen_btn).performClick()
        // The screen is turned by hand. The land qualifier is set, then the controller held in
        // ShadowActivity's private field, reached by reflection, delivers the configuration change
        // to this already running screen.
        RuntimeEnvironment.setQualifiers("+land")
        (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(playback)) as org.robolectric.android.controller.ActivityController<*>).configurationChange()
        AppStart.idle()
        // The landscape speed button must be shown after the change, not merely present in the
        // layout.
        assertTrue(playback.findViewById<View>(R.id.land_video_ic_speed_view).isShown)
        playback.findViewById<View>(R.id.land_video_ic_speed_view).performClick()
        AppStart.idle()
        assertShows(AppStart.shownDialog()!!.window!!.decorView, "1x", "2x", "4x")
    }

    @Test
    fun l3AddsAFoundCameraOnAFreeChannel() {
        val list = AppStart.openCard("Recorder")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap, not a double tap
        open(list, R.id.add_subdevice_icon, SearchSubDeviceActivity::class.java)
        // The add screen is expected to have started within these three seconds of main-looper
        // time. It is taken without open's class check and checked just below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val add = AppStart.next()
        assertEquals(AddSubDeviceActivity::class.java, add.javaClass)
        assertFalse(add.findViewById<View>(R.id.next_btn).isEnabled) // Next waits for a chosen camera
        // The found camera is chosen by its listed name, the NVR id followed by -CAM1.
        AppStart.tap(add.window.decorView, "NVR0000000000001-CAM1")
        val assign = open(add, R.id.next_btn, DistributionChannelActivity::class.java)
        assertFalse(assign.findViewById<View>(R.id.next_btn).isEnabled) // and for its channel
        AppStart.click(assign.window.decorView, assign.getString(R.string.add_channel_choose))
        // The channel choice opens a dialog whose OK takes the channel.
        AppStart.click(AppStart.shownDialog()!!.window!!.decorView, "OK")
        try {
            assign.findViewById<View>(R.id.next_btn).performClick()
            AppStart.await { shadowOf(AppStart.app).peekNextStartedActivity() != null } // the NVR answers the binding
            Thread.sleep(6_000) // the app keeps an NVR's channel list for 6 s before it asks again
            // The new camera must appear beside the NVR's two existing channels.
            assertShows(AppStart.next(), "Porch", "Yard", "NVR0000000000001-CAM1")
        } finally {
            NativeCommand.getInstance().unbindNVRChannels("NVR0000000000001_3") // the platform stand-in outlives the test
        }
    }

    /** L3: the NVR misses the search's first ask; the screen, paused and resumed before the retry, still finds the camera. */
    @Test
    fun l3SearchPausedBeforeTheRetryStillFindsTheCamera() {
        val list = AppStart.openCard("Recorder")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap, not a double tap
        val nvr = NativePlatform.device("NVR0000000000001")
        nvr.status = DeviceStatusEnum.OFFLINE // busy: the first ask times out
        list.findViewById<View>(R.id.add_subdevice_icon).performClick()
        // The search screen is built straight from the started intent while the NVR is still
        // offline, so its first ask fails.
        val search = Robolectric.buildActivity(SearchSubDeviceActivity::class.java, shadowOf(AppStart.app).nextStartedActivity).setup()
        // Going back online before the pause and resume means only the retry can find the camera.
        // The pause must therefore not cancel that retry.
        nvr.status = DeviceStatusEnum.ONLINE
        search.pause().resume() // e.g. a system dialog over it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(AddSubDeviceActivity::class.java, AppStart.next().javaClass)
    }

    @Test
    fun l4OpensNvrSettingsAndChannelAlarms() {
        val settings = open(AppStart.openCard("Recorder"), R.id.nvr_setting_icon, NvrDeviceSettingActivity::class.java)
        assertShows(settings, "Recorder")
        // each row and button the page shows takes a tap
        val rows = settings.findViewById<android.view.ViewGroup>(R.id.owner_device_layout)
        // Children whose class is exactly View are left out, so only real rows count, plus the
        // edit and copy icons.
        val controls = (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.javaClass != View::class.java } +
            listOf(R.id.device_edit_info, R.id.ic_copy_icon).map { settings.findViewById<View>(it) }
        val dead = mutableListOf<String>()
        AppStart.find(settings.window.decorView) {
            // Any shown Button, or any shown row or icon in controls, with no click listener is
            // recorded by its text or, failing that, its id.
            if (it.isShown && (it is android.widget.Button || it in controls) && !it.hasOnClickListeners()) dead += "${(it as? android.widget.TextView)?.text ?: it.id}"
            false
        }
        // The message names every control left without a listener.
        assertTrue(dead.toString(), dead.isEmpty())
        open(settings, R.id.device_edit_info, com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity::class.java)
        assertShows(open(settings, R.id.setting_alarm_setting_layout, NVRAlarmSettingActivity::class.java), "Porch")
    }

    @Test
    fun l4AiBoxSettingsLeaveOutAlarmAndStorage() {
        val box = AppStart.openCard("AI box")
        // The AI box opens the same channel-list screen class as the NVR.
        assertEquals(NVRSubdeviceListActivity::class.java, box.javaClass)
        val settings = open(box, R.id.nvr_setting_icon, AIBoxDeviceSettingActivity::class.java)
        // GONE, not merely invisible, so these rows take no space on the AI box's page.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.setting_alarm_setting_layout).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.local_storage_layout).visibility)
    }

    @Test
    fun l5ShowsTheNvrDisks() {
        val settings = open(AppStart.openCard("Recorder"), R.id.nvr_setting_icon, NvrDeviceSettingActivity::class.java)
        val disks = open(settings, R.id.local_storage_layout, NVRLocalStorageActivity::class.java)
        assertShows(disks, "/mnt")
        val list = disks.findViewById<RecyclerView>(R.id.storage_list)
        // The list is measured and laid out by hand at 480 by 800 so that getChildAt(0) has a row
        // to click.
        list.measure(480, 800); list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
        AppStart.idle()
        // 1024G total with 256G used leaves the 768G shown as free.
        assertShows(AppStart.next(), "Total", "1024G", "Used", "256G", "Free", "768G")
    }

    @Test
    fun channelPlaybackWithoutDisksSaysSoAndStays() {
        val disks = NativePlatform.device("NVR0000000000001").nvrStorage.storageNodes
        // kept holds a copy of the nodes, so finally can refill the very list the test empties.
        val kept = ArrayList(disks)
        disks.clear() // the NVR reports no disk
        try {
            val list = AppStart.openCard("Recorder")
            AppStart.click(list.window.decorView, list.getString(R.string.add_nvr_sub_playback))
            assertShows(AppStart.shownDialog()!!.window!!.decorView, list.getString(R.string.wrap_text_no_storage_playback))
            // No screen may start: the next started activity must stay null.
            assertEquals(null, shadowOf(AppStart.app).peekNextStartedActivity())
        } finally {
            disks.addAll(kept)
        }
    }
}
