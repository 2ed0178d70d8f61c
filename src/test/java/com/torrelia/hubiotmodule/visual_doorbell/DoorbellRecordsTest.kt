/*
 * Opens the Gate doorbell's card and checks its record list. The list must hold a row naming the
 * device Gate whose event kind reads as a ring, with the no-message layout gone. The test waits in
 * steps before reading any row: first for the adapter to hold items, then a second of looper time,
 * then for a shown device label.
 */
package com.torrelia.hubiotmodule.visual_doorbell

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.openCard
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job F4: a video doorbell's visit records, reached from its card on the Devices tab. */
@RunWith(RobolectricTestRunner::class)
class DoorbellRecordsTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The doorbell's card opens its records: today's ring is listed under the doorbell's name, named a ring. */
    @Test
    fun doorbellCardListsTodaysRing() {
        val records = AppStart.openCard("Gate")
        assertEquals(DoorbellMessageActivity::class.java, records.javaClass)
        val list = records.findViewById<RecyclerView>(R.id.message_listview)
        // Waiting for adapter items comes first, so rows are only looked for once the list has
        // data.
        AppStart.await { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // row is a lambda so each await check searches the list again, matching only a device
        // label that is actually shown.
        val row = { AppStart.find(list) { it.id == R.id.message_event_device_tv && it.isShown } as TextView? }
        AppStart.await { row() != null }
        val device = row()
        assertEquals("Gate", device?.text?.toString())
        var item: View = device!!
        // Climbs to the list's direct child, the item, so the event name is read from the same row
        // as the device name.
        while (item.parent !== list) item = item.parent as View
        val kind = item.findViewById<TextView>(R.id.message_event_name_tv)
        assertEquals(records.getString(R.string.rings_alarm), kind.text.toString())
        // GONE confirms the empty-list message takes no part in the layout while records exist.
        assertEquals(View.GONE, records.findViewById<View>(R.id.not_device_message_layout).visibility)
    }
}
