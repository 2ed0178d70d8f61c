/*
 * Checks two developer screens, each built with AppStart.build, which never resumes a screen that
 * finishes in onCreate. Clicking "To Test" must leave the router finishing, and the web view
 * screen given a web_url extra must show its web view.
 */
package com.hm.hrouter.test

import android.content.Intent
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.webview.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** L6: the developer screens: "To Test" with no main test page ends quietly; the plain web page opens. */
@RunWith(RobolectricTestRunner::class)
class TestScreensTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun toTestEndsWithoutACrashAndTheWebPageOpens() {
        val router = AppStart.build(TestRouterActivity::class.java, Intent(AppStart.app, TestRouterActivity::class.java))
        AppStart.click(router.window.decorView, "To Test")
        assertTrue(router.isFinishing)
        // Only the web view being shown is checked, not what the local address loads.
        val page = AppStart.build(WebViewActivity::class.java, Intent(AppStart.app, WebViewActivity::class.java).putExtra("web_url", "http://127.0.0.1:18980/h5/faqUrl"))
        assertTrue(page.findViewById<android.view.View>(R.id.webview).isShown)
    }
}
