package com.torrelia.framwork.timeLine

import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.labels
import com.torrelia.care.viewer.middleOn
import com.torrelia.care.viewer.sameTime
import com.torrelia.care.viewer.openCard
import com.torrelia.care.viewer.texts
import com.torrelia.framwork.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job E2: one device's recordings on a timeline, here an NVR channel's, reached from its Playback action. */
@RunWith(RobolectricTestRunner::class)
class TimeLineTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun e2PlaysTheChannelsRecordingFromTheTimeline() {
        val list = AppStart.openCard("Recorder")
        var row: View = AppStart.find(list.window.decorView) { (it as? TextView)?.text?.toString() == "Porch" }!!
        while (row.findViewById<View>(R.id.playBackTv) == null) row = row.parent as View
        row.findViewById<View>(R.id.playBackTv).performClick()
        AppStart.idle()
        val timeLine = AppStart.next()
        assertEquals(TimerLineActivity::class.java, timeLine.javaClass)
        val download = timeLine.findViewById<View>(R.id.downloadBtn)
        AppStart.await { false } // the day's records and events load in the background
        assertTrue("the day's recordings fill the timeline", download.isEnabled)
        assertNotEquals(View.VISIBLE, timeLine.findViewById<View>(R.id.noVideoGroup).visibility)
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(AppStart.texts(timeLine).toString(), AppStart.texts(timeLine).contains(today))
    }

    /** E2 on a camera's own SD card (Living room, 32 GB, two recordings): its SD-card tab builds the timeline. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen, where the strip has room below the player
    fun e2PlaysTheCamerasSdCardFromTheLiveScreen() {
        val live = AppStart.openCard("Living room")
        live.findViewById<View>(R.id.play_back_btn).performClick()
        AppStart.idle()
        val timeLine = AppStart.next()
        timeLine.findViewById<View>(R.id.card_video).performClick()
        AppStart.await { false }
        val card = (timeLine as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .single { it.arguments?.getInt("time_line_mode") == 1002 }.requireView()
        assertTrue("the card's recordings fill the timeline", card.findViewById<View>(R.id.downloadBtn).isEnabled)
        val strip = card.findViewById<android.view.ViewGroup>(R.id.scrollView)
        assertTrue("the time strip shows", strip.height > 0)
        for ((text, y) in AppStart.labels(strip)) { // at the first zoom, each label brought under the middle is the time read
            AppStart.middleOn(strip, y)
            val read = card.findViewById<TextView>(R.id.currTimeStampTv).text.toString()
            assertTrue("$text read as '$read'", read.isNotEmpty() && AppStart.sameTime(text, read))
        }
    }
}
