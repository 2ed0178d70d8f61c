package com.torrelia.care.viewer.message

import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job F1: on the Messages tab the user sees the alarm-event browser: the last days to pick from and the event-type filter. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun shownTexts(root: View) = mutableListOf<String>().also { l ->
        AppStart.find(root) { if (it is TextView && it.isShown) l += it.text.toString(); false }
    }

    @Test
    fun messagesTabShowsDaysAndEventFilter() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.message_layout).performClick()
        AppStart.idle()
        val root = main.window.decorView
        assertTrue(shownTexts(root).toString(), "All events" in shownTexts(root))
        val today = java.text.SimpleDateFormat("dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(shownTexts(root).toString(), today in shownTexts(root))
    }
}
