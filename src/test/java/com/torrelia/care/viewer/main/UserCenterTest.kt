/*
 * Opens the main screen, switches to the Me tab and checks what it shows and opens: nickname and
 * points, the clear-cache sheet, and the Store, Help and About pages. meTab and tap both call
 * AppStart.idle after each click so posted main-thread work runs before any assertion. Where the
 * result arrives off the main thread (points, log writes, the sheet closing), a test polls up to
 * 50 times, sleeping 100 ms and idling between polls, so it waits about five seconds at most.
 */
package com.torrelia.care.viewer.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.user.AboutActivity
import com.torrelia.care.viewer.user.HelpActivity
import com.torrelia.care.viewer.webview.ShowWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webservices.WebServicesStandIn

/** Jobs K1, K2, K4, K8, K9: the Me tab and what it opens. */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun meTab(): Activity = AppStart.mainScreen().also {
        it.findViewById<View>(R.id.user_layout).performClick()
        AppStart.idle()
    }

    private fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        AppStart.idle()
    }

    @Test
    fun meTabShowsTheUsersNicknameAndPoints() {
        // Gives user "U10001" 120 points, which the tab should show formatted through core_drill.
        WebServicesStandIn.startDefault().points["U10001"] = 120
        HmSdkHelper.getInstance(AppStart.app) // as the application starts it for a user who accepted the privacy notice before
        val me = meTab()
        assertEquals("Tester", me.findViewById<TextView>(R.id.nickname_tv).text.toString())
        val points = me.findViewById<TextView>(R.id.sign_integral_tv)
        val expected = String.format(points.context.getString(R.string.core_drill), "120")
        // Once the text matches, the remaining iterations skip the sleep, so the loop ends at
        // once.
        for (i in 0 until 50) if (points.text.toString() != expected) { Thread.sleep(100); AppStart.idle() }
        assertEquals(expected, points.text.toString())
    }

    @Test
    fun clearAllCacheClosesTheSheetAndShowsNothingCached() {
        val main = meTab()
        // the screens' ad requests log their answers off the main thread: clear once the log has settled
        val log = com.evlevio.smarthome.viewer.api.ZJLog.logFile
        var settled = 0
        // settled counts polls in a row where the log's length did not change; ten in a row (about
        // one second) ends the wait, and a null log reads as length 0.
        for (i in 0 until 50) { val size = log?.length() ?: 0; Thread.sleep(100); AppStart.idle(); settled = if (size == (log?.length() ?: 0)) settled + 1 else 0; if (settled == 10) break }
        tap(main, R.id.clear_cache_rl)
        val sheet = requireNotNull(AppStart.shownDialog()) { "no clear-cache sheet" }
        AppStart.click(sheet.window!!.decorView, "Clear everything")
        assertFalse(sheet.isShowing)
        // Clearing everything leaves the size label at "0 KB".
        assertEquals("0 KB", main.findViewById<TextView>(R.id.cache_size_tv).text.toString())
    }

    @Test
    fun clearingAllButThreeDaysKeepsTodaysLog() {
        HmSdkHelper.getInstance(AppStart.app) // the SDK keeps its log once the application starts it
        val main = meTab()
        val log = requireNotNull(com.evlevio.smarthome.viewer.api.ZJLog.logFile)
        // 5 × 86,400,000 ms is five days, so this line carries a timestamp older than the three
        // days kept.
        log.appendText("${System.currentTimeMillis() - 5 * 86_400_000L} Old: five days ago\n")
        com.evlevio.smarthome.viewer.api.ZJLog.writeLogToFile("Today", "kept")
        tap(main, R.id.clear_cache_rl)
        val sheet = requireNotNull(AppStart.shownDialog()) { "no clear-cache sheet" }
        sheet.findViewById<View>(R.id.clear_three_day_catch).performClick()
        // Waits until the sheet closes, when clearing is over.
        for (i in 0 until 50) if (sheet.isShowing) { Thread.sleep(100); AppStart.idle() }
        // A deleted log reads as empty, which fails the check below because "Today: kept" is then
        // missing.
        val text = if (log.exists()) log.readText() else ""
        // Passing the text as the message shows the log's contents on failure.
        assertTrue(text, "Today: kept" in text && "Old: five days ago" !in text)
    }

    @Test
    fun storeOpensMyOrders() {
        AppStart.click(meTab().window.decorView, "Store")
        val orders = AppStart.next()
        assertEquals(OtherWebPageActivity::class.java, orders.javaClass)
        assertTrue(orders.intent.getStringExtra("web_url")!!.startsWith("http://127.0.0.1:18980"))
    }

    @Test
    fun helpSendsFeedbackByMailAndOpensContactPage() {
        AppStart.click(meTab().window.decorView, "Help and feedback")
        val help = AppStart.next()
        assertEquals(HelpActivity::class.java, help.javaClass)
        tap(help, R.id.problem_feedback)
        val chooser = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent; its first EXTRA_EMAIL recipient must be
        // service_email.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(help.getString(R.string.service_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        tap(help, R.id.contact_us)
        assertEquals(ShowWebViewActivity::class.java, AppStart.next().javaClass)
    }

    @Test
    fun aboutShowsItsPage() {
        AppStart.click(meTab().window.decorView, "About")
        val about = AppStart.next()
        assertEquals(AboutActivity::class.java, about.javaClass)
        assertTrue(about.findViewById<View>(R.id.webView).isShown)
        // the page's template takes the version the builder passes
        assertTrue(shadowOf(about.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl.endsWith("appVersion=1.0.7"))
    }
}
