/*
 * Robolectric tests that open the value-added service store in two ways, through the main screen's
 * service tab and by building IntelligentServiceActivity directly, then read the store WebView's
 * last loaded URL to check it carries the signed-in user's id. Each test starts from a fresh
 * process and opens the main screen first.
 */
package com.torrelia.care.viewer.main

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.url.WebUrls
import com.hm.HmSdk
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job J3: the Intelligent service tab opens the signed-in user's value-added service store. */
@RunWith(RobolectricTestRunner::class)
class IntelligentServiceTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun serviceTabLoadsTheUsersStore() {
        val main = AppStart.mainScreen()
        main.findViewById<View>(R.id.intelligent_service).performClick()
        // Runs the work the tap posted, so the store view is shown and its page loaded before the
        // checks.
        AppStart.idle()
        val store = main.findViewById<WebView>(R.id.service_cloud_buy_webview)
        assertTrue(store.isShown)
        val url = shadowOf(store).lastLoadedUrl
        // The URL doubles as the failure message, so a failing run prints the address actually
        // loaded.
        assertTrue(url, url.startsWith(WebUrls.getDomain()) && url.contains("account=" + HmSdk.getInstance().userInstance.userId))
    }

    @Test
    fun serviceScreenLoadsTheUsersStore() {
        AppStart.mainScreen()
        val screen = AppStart.build(IntelligentServiceActivity::class.java, Intent(AppStart.app, IntelligentServiceActivity::class.java))
        val url = shadowOf(screen.findViewById<WebView>(R.id.service_cloud_buy_webview)).lastLoadedUrl
        // A null URL means nothing was loaded; the null check turns that into a failed assertion
        // instead of an exception.
        assertTrue(url, url != null && url.contains("account=" + HmSdk.getInstance().userInstance.userId))
    }
}
