/*
 * Drives a doorbell's alarm-video length through its settings screens and checks the alarmDuration
 * stored in DoorbellManager's parameters for DOOR000000000001. Each test reads the current value
 * first and writes it back in finally. That keeps a changed length from carrying into later tests
 * even when an assertion fails.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.setting.openSettings
import com.torrelia.care.viewer.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A doorbell's alarm page (job G5 for a doorbell): the length of the video kept with each alarm. */
@RunWith(RobolectricTestRunner::class)
class AlertSettingTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun alarmVideoLengthIsChosenAndSaved() {
        val doorbells = ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        // The !! fails the test at once if the doorbell has no parameters.
        val before = doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration
        try {
            val settings = openSettings("Gate")
            settings.findViewById<View>(R.id.setting_alarm_setting_layout).performClick()
            AppStart.idle()
            val alarm = AppStart.next()
            alarm.findViewById<View>(R.id.alarm_video_duration_layout).performClick()
            AppStart.idle()
            // The choice is made in the dialog opened by the layout click, by matching its visible
            // text.
            AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "30 seconds")
            // The status row must already show the choice before anything is saved.
            assertEquals("30 seconds", alarm.findViewById<TextView>(R.id.alarm_video_duration_status).text.toString())
            AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))
            // The stored value is read only once the page is finishing, which the save is expected
            // to cause.
            AppStart.await { alarm.isFinishing }

            // The chosen "30 seconds" must be stored as the number 30.
            assertEquals(30, doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration)
        } finally {
            doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration = before
        }
    }

    /** The list's third entry is a length of its own, saved as such and shown again when the page opens anew. */
    @Test
    fun thirdAlarmVideoLengthIsSavedAndShownAgain() {
        val doorbells = ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        val before = doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration
        // Each call opens the settings anew and reaches a new alarm page, so a second call shows
        // only what that page loads.
        fun alarmPage(): android.app.Activity {
            openSettings("Gate").findViewById<View>(R.id.setting_alarm_setting_layout).performClick()
            AppStart.idle()
            return AppStart.next()
        }
        try {
            val alarm = alarmPage()
            alarm.findViewById<View>(R.id.alarm_video_duration_layout).performClick()
            AppStart.idle()
            AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "20 seconds")
            AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))
            AppStart.await { alarm.isFinishing }
            assertEquals(20, doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration)

            // The status is read from a freshly opened page rather than the saved one, so 20 must
            // have been loaded back, not just left on screen.
            assertEquals("20 seconds", alarmPage().findViewById<TextView>(R.id.alarm_video_duration_status).text.toString())
        } finally {
            doorbells.getDoorbellParam("DOOR000000000001")!!.alarmDuration = before
        }
    }
}
