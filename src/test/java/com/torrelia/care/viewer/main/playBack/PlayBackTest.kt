package com.torrelia.care.viewer.main.playBack

import android.view.View
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.texts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E1: the Playback tab lists the cameras with today's timeline and, with no paid plan, offers cloud storage. */
@RunWith(RobolectricTestRunner::class)
class PlayBackTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun playbackTabListsCamerasAndOffersUnpaidCloud() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.playback_layout).performClick()
        AppStart.idle()
        val texts = AppStart.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Living room", "Garage", "Front door")))
        assertTrue(main.findViewById<View>(R.id.openCloudBtn).isShown)
    }
}
