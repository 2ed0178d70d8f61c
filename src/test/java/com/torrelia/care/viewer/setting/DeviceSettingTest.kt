package com.torrelia.care.viewer.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper

/** Area G (job G1): device settings, reached from the settings button of a device card on the main screen. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun g1OpensTheDeviceSettingsPage() {
        val settings = openSettings("Living room")
        assertEquals(NewDeviceSettingActivity::class.java, settings.javaClass)
    }

    /** The settings page's cloud card: a camera without a plan offers "Open now", which opens the plan page. */
    @Test
    fun g1CloudCardOpensThePlanPage() {
        val settings = openSettings("Living room")
        AppStart.click(settings.window.decorView, "Open now")
        val page = AppStart.next()
        assertEquals(OtherWebPageActivity::class.java, page.javaClass)
        assertEquals("purchase_page_type_cloud", page.intent.getStringExtra("purchase_page_type"))
    }
}

/** [main] (the signed-in main screen) → the card showing [name] → its button [id]. */
fun tapOnCard(name: String, id: Int, main: Activity = AppStart.mainScreen()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the list's pull-to-refresh settles
    val rv = AppStart.find(main.window.decorView) { it is RecyclerView } as RecyclerView
    var label: View? = null
    for (i in 0 until rv.adapter!!.itemCount) {
        rv.scrollToPosition(i)
        rv.measure(rv.width, rv.height); rv.layout(0, 0, rv.width, rv.height)
        label = AppStart.find(rv) { (it as? TextView)?.text?.toString() == name } ?: continue
        break
    }
    requireNotNull(label) { "no card \"$name\"" }
    var card: View = label
    while (card.parent !is RecyclerView) card = card.parent as View
    card.findViewById<View>(id).performClick()
    AppStart.idle()
}

/** [main] (the signed-in main screen) → the card showing [name] → its settings button (→ the popup's settings entry for owned cameras). */
fun openSettings(name: String, main: Activity = AppStart.mainScreen()): Activity {
    tapOnCard(name, R.id.settingIv, main)
    AppStart.shownDialog()?.findViewById<View>(R.id.more_setup_setting)?.let { it.performClick(); AppStart.idle() }
    return AppStart.next()
}
