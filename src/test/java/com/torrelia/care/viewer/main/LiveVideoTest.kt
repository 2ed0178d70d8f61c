package com.torrelia.care.viewer.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.main.deviceList.DeviceListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Area D: live video, reached from the main screen's device list. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** Scrolls the device list to the card of [deviceId] and taps it, as a user does. */
    private fun tapCard(main: android.app.Activity, deviceId: String) {
        val list = AppStart.find(main.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
        val data = (list.adapter as DeviceListAdapter).data
        val at = data.indexOfFirst { it.boundDevice.deviceId == deviceId }
        list.scrollToPosition(at)
        // The user waits for the list's refresh to end; taps during it are dropped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        list.measure(list.width or (1 shl 30), list.height or (1 shl 30))
        list.layout(0, 0, list.width, list.height)
        requireNotNull(list.findViewHolderForAdapterPosition(at)) { "no card for $deviceId" }.itemView.performClick()
        AppStart.idle()
    }

    /** D1: tapping a camera's card opens its live view, which asks the engine for the stream. */
    @Test
    fun tappingACameraOpensItsLiveVideo() {
        val main = AppStart.mainScreen()
        tapCard(main, "CAM0000001")
        val live = AppStart.next()
        assertEquals(LiveVideoActivity::class.java, live.javaClass)
        assertEquals("CAM0000001", live.intent.getStringExtra("deviceId"))
        assertFalse(live.isFinishing)
    }
}
