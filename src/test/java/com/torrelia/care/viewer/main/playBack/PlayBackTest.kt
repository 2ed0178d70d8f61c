/*
 * Robolectric tests of the Playback tab. They open it through playback_layout and use
 * AppStart.await to wait for lists that load in the background. Two tests append an in-effect
 * DAY_CLOUD package to a device's charge package list on NativePlatform, and a finally block takes
 * it out again, so the device counts as unpaid for other tests. The download test marks a timeline
 * stretch by moving the strip to two labels, checks the times DownLoadVideoByTimeActivity
 * receives, then runs an hour of virtual time and looks for the saved file.
 */
package com.torrelia.care.viewer.main.playBack

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.appcheck.FileUtils
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.labels
import com.torrelia.care.viewer.middleOn
import com.torrelia.care.viewer.sameTime
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.texts
import com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs E1 and E3: the Playback tab's cameras and cloud timeline, and a download from it. */
@RunWith(RobolectricTestRunner::class)
class PlayBackTest {
    /**
     * Runs before each test, so every test starts from what AppStart.freshProcess() resets.
     */
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun playbackTabListsCamerasAndOffersUnpaidCloud() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.playback_layout).performClick()
        AppStart.await { "Living room" in AppStart.texts(main) } // the tab's device list loads in the background
        val texts = AppStart.texts(main)
        // The collected texts are passed as the failure message, so a miss shows what was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Living room", "Garage", "Front door")))
        // No paid plan has been added in this test, so the open-cloud button is expected.
        assertTrue(main.findViewById<View>(R.id.openCloudBtn).isShown)
    }

    @Test
    fun dayWhoseEventsTheFilterHidesShowsTheEmptyTimeline() {
        val main = AppStart.mainScreen()
        val paid = ChargePackageBean().apply { packageType = ChargePackageTypeEnum.DAY_CLOUD; setStatus(ChargeStatusEnum.IN_EFFECT) }
        // += on this local val mutates the list that chargePackages returns, which the playback
        // screen reads.
        val plans = NativePlatform.device("BELL000000000001").chargePackages
        plans += paid // the test's own call: Front door's cloud plan counts as paid; its day holds a ring, no records
        try {
            main.findViewById<View>(R.id.playback_layout).performClick()
            AppStart.await { "Front door" in AppStart.texts(main) }
            AppStart.tap(main.window.decorView, "Front door")
            // This is the string the empty timeline is expected to show.
            val empty = main.getString(R.string.empty) // the filter shows motion and people only
            AppStart.await { empty in AppStart.texts(main) }
            assertTrue(AppStart.texts(main).toString(), empty in AppStart.texts(main))
        } finally {
            // Removes exactly the object that was added, even if the test failed.
            plans -= paid
        }
    }

    @Test
    fun e3DownloadsAStretchOfTheTimeline() {
        val main = AppStart.mainScreen()
        val paid = ChargePackageBean().apply { packageType = ChargePackageTypeEnum.DAY_CLOUD; setStatus(ChargeStatusEnum.IN_EFFECT) }
        val plans = NativePlatform.device("CAM0000000000001").chargePackages
        plans += paid // the test's own call: Living room's cloud plan counts as paid
        try {
            main.findViewById<View>(R.id.playback_layout).performClick()
            AppStart.await { "Living room" in AppStart.texts(main) } // the tab's device list loads in the background
            AppStart.tap(main.window.decorView, "Living room")
            // The condition never holds, so the call serves only as a wait for the background
            // loads.
            AppStart.await { false } // the day's records and events load in the background
            val download = main.findViewById<View>(R.id.downloadBtn)
            // The download button only enables once the day has recordings.
            assertTrue("the day's recordings fill the timeline", download.isEnabled)
            download.performClick()
            AppStart.idle()
            // Tapped before any stretch is marked.
            main.findViewById<View>(R.id.downloadJumpBtn).performClick() // no stretch marked yet: nothing to download
            AppStart.idle()
            // generateSequence drains the started intents until none are left. none() walks the
            // whole sequence, so every launch since the screen opened is checked.
            val opened = generateSequence { shadowOf(main.application).nextStartedActivity }.map { it.component?.className }
            assertTrue("an unmarked stretch is not downloaded", opened.none { it == DownLoadVideoByTimeActivity::class.java.name })
            val strip = main.findViewById<ViewGroup>(R.id.scrollView) // marked: from the bottom label up to the one above it
            // labels gives pairs of text and position. from is the last label and to is the one
            // before it.
            val (to, from) = AppStart.labels(strip).takeLast(2)
            // Moves the strip to the start label's position before download is tapped a second
            // time, which marks the start.
            AppStart.middleOn(strip, from.second)
            download.performClick()
            AppStart.idle()
            // Moves the strip on to the end label's position before the jump button sends the
            // stretch.
            AppStart.middleOn(strip, to.second)
            AppStart.idle()
            main.findViewById<View>(R.id.downloadJumpBtn).performClick()
            AppStart.idle()
            val screen = AppStart.next()
            assertEquals(DownLoadVideoByTimeActivity::class.java, screen.javaClass)
            // Each extra holds a date, a space and a time. Only the part after the first space is
            // compared with the labels.
            val marked = listOf("startTime", "endTime").map { screen.intent.getStringExtra(it)!!.substringAfter(' ') }
            assertTrue("$marked, labels $from $to", AppStart.sameTime(from.first, marked[0]) && AppStart.sameTime(to.first, marked[1]))
            // The expected range text is built from the full extras, date included.
            val range = screen.getString(R.string.download_video_range, screen.intent.getStringExtra("startTime"), screen.intent.getStringExtra("endTime"))
            assertTrue(AppStart.texts(screen).toString(), AppStart.texts(screen).contains(range))
            // One hour of virtual time lets the download finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
            assertTrue(AppStart.texts(screen).toString(), AppStart.texts(screen).contains(screen.getString(R.string.download_successful)))
            // The file name must start with the device id and an underscore and end in .mp4.
            val stored = FileUtils.getDir("Care/app_cache/local/cloud").list()!!.toList()
            assertTrue(stored.toString(), stored.any { it.startsWith("CAM0000000000001_") && it.endsWith(".mp4") })
        } finally {
            // Removes the added plan whatever the outcome of the test.
            plans -= paid
        }
    }
}
