package com.torrelia.hubiotmodule.nvrDevice

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.openCard
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.texts
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplePlayBackActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiscreenPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Area L (and E5): an NVR's channel list, reached by tapping its card on the main screen, and what it opens. */
@RunWith(RobolectricTestRunner::class)
class NvrTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun row(list: Activity, name: String): View {
        var v: View = requireNotNull(AppStart.find(list.window.decorView) { (it as? TextView)?.text?.toString() == name }) { "no row \"$name\"" }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun l1ListsTheNvrChannelsAndOpensOne() {
        val list = AppStart.openCard("Recorder")
        assertEquals(NVRSubdeviceListActivity::class.java, list.javaClass)
        assertTrue(AppStart.texts(list).toString(), AppStart.texts(list).containsAll(listOf("Porch", "Yard")))
        row(list, "Porch").performClick()
        AppStart.idle()
        val live = shadowOf(AppStart.app).nextStartedActivity
        assertEquals("com.torrelia.care.viewer.main.LiveVideoActivity", live.component!!.className)
        assertEquals("NVR0000001_1", live.getStringExtra("deviceId"))
    }

    @Test
    fun l2PreviewsAllChannels() {
        val list = AppStart.openCard("Recorder")
        AppStart.tap(list.window.decorView, list.getString(R.string.title_btn_text_multiple_preview))
        val preview = AppStart.next()
        assertEquals(MultiscreenPreviewActivity::class.java, preview.javaClass)
        assertTrue(AppStart.texts(preview).toString(), AppStart.texts(preview).contains("Porch"))
    }

    @Test
    fun e5PlaysBackSeveralChannels() {
        val list = AppStart.openCard("Recorder")
        AppStart.tap(list.window.decorView, list.getString(R.string.title_btn_text_multiple_playback))
        val playback = AppStart.next()
        assertEquals(MultiplePlayBackActivity::class.java, playback.javaClass)
        playback.findViewById<View>(R.id.select_sub_device_button).performClick()
        AppStart.idle()
        val pick = AppStart.shownDialog() as android.app.AlertDialog
        pick.listView.performItemClick(null, 0, 0)
        pick.listView.performItemClick(null, 1, 1)
        pick.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertTrue(AppStart.texts(playback).toString(), AppStart.texts(playback).contains("Porch"))
    }

    @Test
    fun l3SearchesCamerasToAdd() {
        val list = AppStart.openCard("Recorder")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap, not a double tap
        list.findViewById<View>(R.id.add_subdevice_icon).performClick()
        val search = AppStart.next()
        assertEquals(SearchSubDeviceActivity::class.java, search.javaClass)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val add = AppStart.next()
        assertEquals(AddSubDeviceActivity::class.java, add.javaClass)
        assertTrue(AppStart.texts(add).toString(), AppStart.texts(add).contains("NVR0000001-CAM1"))
    }

    @Test
    fun l4OpensNvrAndAiBoxSettings() {
        val list = AppStart.openCard("Recorder")
        list.findViewById<View>(R.id.nvr_setting_icon).performClick()
        val settings = AppStart.next()
        assertEquals(NvrDeviceSettingActivity::class.java, settings.javaClass)
        assertTrue(AppStart.texts(settings).toString(), AppStart.texts(settings).contains("Recorder"))
        settings.findViewById<View>(R.id.setting_alarm_setting_layout).performClick()
        val alarm = AppStart.next()
        assertEquals("NVRAlarmSettingActivity", alarm.javaClass.simpleName)
        assertTrue(AppStart.texts(alarm).toString(), AppStart.texts(alarm).contains("Porch"))
    }

    @Test
    fun l5ShowsTheNvrDisks() {
        val list = AppStart.openCard("Recorder")
        list.findViewById<View>(R.id.nvr_setting_icon).performClick()
        val settings = AppStart.next()
        settings.findViewById<View>(R.id.local_storage_layout).performClick()
        val storage = AppStart.next()
        assertEquals(NVRLocalStorageActivity::class.java, storage.javaClass)
        assertTrue(AppStart.texts(storage).toString(), AppStart.texts(storage).contains("/mnt"))
    }
}
