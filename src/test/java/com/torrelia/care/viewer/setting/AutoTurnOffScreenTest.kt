/*
 * Sets how long the Kitchen camera's own screen stays on before it turns off, by going through its
 * settings, then device settings, then the auto-off row, and reads the result back through
 * RvsVideoManager. openAutoOff walks those screens and returns the device settings screen together
 * with the auto-off screen. One test follows a successful choice back into the device settings
 * row. The other takes the device offline first and expects a failure toast, with the old time
 * kept. putBack runs after each test: it brings the device online and writes 0 into the RVS video
 * item.
 */
package com.torrelia.care.viewer.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.tools.RvsVideoManager
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Area G (job G14): the auto-off time of the Kitchen camera's own screen, from its device settings. */
@RunWith(RobolectricTestRunner::class)
class AutoTurnOffScreenTest {
    /**
     * Kitchen's device id, used both for its record on NativePlatform and for reading its screen
     * time.
     */
    private val kitchen = "IPC2026A00000001"

    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform stand-in outlives the test: the screen keeps no stored time, and the device is online. */
    @After
    fun putBack() {
        // Runs even when a test failed before reaching its own offline step, so the next test
        // always finds Kitchen online.
        NativePlatform.device(kitchen).status = DeviceStatusEnum.ONLINE
        // Writes 0 into the RVS video item, so the next test does not start with the time this one
        // saved.
        ZJViewerSdk.getInstance().newIoTInstance(kitchen).setInIoTBuss(AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO, 0, null, null)
        AppStart.idle()
    }

    /** Settings of Kitchen → device settings → its screen's auto-off row: the two screens. */
    private fun openAutoOff(): Pair<Activity, Activity> {
        val settings = openSettings("Kitchen")
        settings.findViewById<View>(R.id.setting_device_setting).performClick()
        AppStart.idle()
        val config = AppStart.next()
        val row = config.findViewById<View>(R.id.turnOffDeviceScreenLayout)
        assertEquals(View.VISIBLE, row.visibility) // the device has a screen
        row.performClick()
        AppStart.idle()
        return config to AppStart.next()
    }

    @Test
    fun g14SetsTheScreenAutoOffTime() {
        val (config, autoOff) = openAutoOff()
        // The second entry of R.array.auto_screen_time is the one expected to store 60 seconds.
        val choice = autoOff.resources.getStringArray(R.array.auto_screen_time)[1] // 60 s
        AppStart.tap(autoOff.window.decorView, choice)
        // The choice is saved as soon as it is tapped, and the screen closes only after the device
        // answers, so await polls for it.
        AppStart.await { autoOff.isFinishing }
        // The auto-off screen's result is delivered by hand so that the device settings row
        // updates.
        shadowOf(config).receiveResult(autoOff.intent, shadowOf(autoOff).resultCode, shadowOf(autoOff).resultIntent)
        AppStart.idle()
        // 60 is the screen time in seconds, and it must match the entry that was tapped.
        assertEquals(60, RvsVideoManager(kitchen).screenTime)
        assertEquals(choice, config.findViewById<TextView>(R.id.turnOffCurrValueTv).text.toString())
    }

    @Test
    fun g14StaysOpenWhenTheDeviceDoesNotAnswer() {
        val (_, autoOff) = openAutoOff()
        // The device goes offline after the screen has opened, so the choice below gets no answer
        // from it.
        NativePlatform.device(kitchen).status = DeviceStatusEnum.OFFLINE
        AppStart.tap(autoOff.window.decorView, autoOff.resources.getStringArray(R.array.auto_screen_time)[2])
        val fail = autoOff.getString(R.string.setting_fail)
        AppStart.await { ShadowToast.getTextOfLatestToast() == fail }
        assertEquals(fail, ShadowToast.getTextOfLatestToast())
        assertFalse(autoOff.isFinishing)
        // The screen time is still 30, so the failed choice stored nothing.
        assertEquals(30, RvsVideoManager(kitchen).screenTime)
    }
}
