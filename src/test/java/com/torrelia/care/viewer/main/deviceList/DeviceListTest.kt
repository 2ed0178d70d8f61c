/*
 * Robolectric tests of the main screen's Devices tab, its quick buttons, offline help, banners and
 * server menus. inList polls the RecyclerView while advancing the main looper, because the list
 * loads off the main thread, and card walks up from a matching text to its item root. offline
 * switches a device's status on NativePlatform and restores it afterwards. Ads and menus are put
 * into the WebServicesStandIn.startDefault() tables before the screen opens and removed at the end
 * of each test, so later tests in the same process do not get them.
 */
package com.torrelia.care.viewer.main.deviceList

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.share.ShareDeviceMainActivity
import com.torrelia.care.viewer.webview.GPRSWebViewActivity
import app.url.WebUrls
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.framwork.view.banner.MyBannerView
import com.torrelia.framwork.manager.PopupBannerManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import webservices.WebServicesStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/** Jobs C2 (my devices and their status, pull to refresh), C3 (a card's quick buttons), C4 (offline help) on the Devices tab; C5 (the home and Me banners, the server menus). */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {
    /**
     * Runs before each test, so every test starts from what AppStart.freshProcess() resets.
     */
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The first view of the device list (cards, menus, banners) that passes [test], once the list has loaded it off the main thread. */
    private fun inList(main: Activity, what: String, test: (View) -> Boolean): View {
        val rv = main.findViewById<RecyclerView>(R.id.device_list_rv)
        // Up to 50 rounds, each advancing the virtual clock 4 s and sleeping 100 ms of real time.
        // If nothing matches, the search gives up after about 5 s of real time and 200 s of looper
        // time.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // past the list's 3 s refresh
            // itemCount is read again in each round, because the adapter may fill only after a
            // later round.
            for (i in 0 until rv.adapter!!.itemCount) {
                // Scrolling and then laying out again binds the views near position i. Items far
                // down the list are never attached without this.
                rv.scrollToPosition(i)
                rv.measure(rv.width, rv.height); rv.layout(0, 0, rv.width, rv.height)
                // The search covers every attached child, not only position i. A miss moves on to
                // the next position, and a hit returns at once.
                return AppStart.find(rv, test) ?: continue
            }
            // Gives background loading threads real time to deliver before the next round.
            Thread.sleep(100)
        }
        // Throws IllegalStateException naming what was looked for.
        error("no $what in the device list")
    }

    /** The card that shows [name]. */
    private fun card(main: Activity, name: String): View {
        var v = inList(main, "card \"$name\"") { (it as? TextView)?.text?.toString() == name }
        // Climbs from the matching TextView until its parent is the RecyclerView, which yields the
        // whole card. The child views below are looked up on that card.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** A finger pulls the list down from its top. */
    private fun pullDown(main: Activity) {
        val layout = main.findViewById<View>(R.id.smartRefreshLayout)
        // All three events share one timestamp.
        val t = SystemClock.uptimeMillis()
        // DOWN at y=10, then MOVE and UP at y=300, at x=20: a 290-pixel drag down from near the
        // top.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0))
        }
        // Runs the refresh work the gesture posts.
        AppStart.idle()
    }

    /** Runs [job] while the camera [deviceId] ("Living room" unless named) is offline. */
    private fun offline(deviceId: String = "CAM0000000000001", job: () -> Unit) {
        // The finally block sets the device back to ONLINE whatever its status was before, even if
        // the job throws.
        NativePlatform.setDeviceStatus(deviceId, DeviceStatusEnum.OFFLINE)
        try {
            job()
        } finally {
            NativePlatform.setDeviceStatus(deviceId, DeviceStatusEnum.ONLINE)
        }
    }

    /** Signed in, the main screen opened while a camera is offline. */
    private fun mainScreenWithOfflineCamera(): Activity {
        // Used inside offline: the app launches after the camera went offline, so the first list
        // already shows it offline.
        AppStart.returningUser()
        AppStart.signIn()
        AppStart.launch()
        // The activity returned is the one the launch started.
        return AppStart.next()
    }

    @Test
    fun c2PullToRefreshShowsACameraGoneOffline() {
        val main = AppStart.mainScreen()
        // Before the change the card's offline label is hidden.
        assertEquals(View.GONE, card(main, "Living room").findViewById<View>(R.id.offlineTv).visibility)
        offline {
            pullDown(main)
            // The pull-down refresh must pick up the new status, which was changed after the list
            // first loaded.
            assertEquals(View.VISIBLE, card(main, "Living room").findViewById<View>(R.id.offlineTv).visibility)
        }
    }

    @Test
    fun c2NoticeBoardTellsOfNoNetworkAndOfACameraHotspot() {
        val main = AppStart.mainScreen()
        val notice = main.findViewById<TextView>(R.id.noticeTv)
        val clock = shadowOf(Looper.getMainLooper())
        // The first 3 s pass with the network up, so the notice starts hidden.
        clock.idleFor(Duration.ofSeconds(3))
        assertFalse(notice.isShown)
        // The current network is kept so it can be put back later in the test.
        val network = AppStart.app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val connectivity = shadowOf(AppStart.app.getSystemService(ConnectivityManager::class.java))
        // A null active network is what the page sees as no network.
        connectivity.setActiveNetworkInfo(null)
        clock.idleFor(Duration.ofSeconds(3)) // the page checks the network every 2 s
        assertTrue(notice.isShown)
        assertEquals(AppStart.app.getString(R.string.root_controller_network_error_label), notice.text.toString())
        connectivity.setActiveNetworkInfo(network)
        // The SSID carries literal quotes, the form WifiInfo reports it in.
        val hotspot = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"CAM-AP01\""); shadowOf(it).setNetworkId(1) }
        shadowOf(AppStart.app.getSystemService(WifiManager::class.java)).setConnectionInfo(hotspot)
        clock.idleFor(Duration.ofSeconds(3))
        assertEquals(AppStart.app.getString(R.string.current_connect_hotspot), notice.text.toString())
        main.findViewById<View>(R.id.noticeBtn).performClick()
        // The notice button leads to the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(AppStart.app).nextStartedActivity.action)
    }

    @Test
    fun c3MoreSetupSetsTheProtectionMode() {
        val main = AppStart.mainScreen()
        card(main, "Living room").findViewById<View>(R.id.settingIv).performClick()
        AppStart.idle()
        AppStart.tap(requireNotNull(AppStart.shownDialog()).window!!.decorView, "Protection mode")
        // Runs on the list dialog that opens after "Protection mode" is tapped.
        shadowOf(AppStart.shownDialog() as AlertDialog).clickOnItem(1) // away
        AppStart.idle()
        // Reads the mode back from the SDK's "protection_service", so the check covers what was
        // actually set and not just what the UI shows.
        val protection = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        assertEquals(ProtectionModeEnum.AWAY, protection.getCurProtectionMode("CAM0000000000001"))
    }

    @Test
    fun c4OfflineButtonOpensOfflineHelp() = offline {
        val main = mainScreenWithOfflineCamera()
        // offlineBtn is on the card of the offline camera.
        card(main, "Living room").findViewById<View>(R.id.offlineBtn).performClick()
        AppStart.idle()
        val help = AppStart.next()
        assertEquals(DeviceOfflineHelp::class.java, help.javaClass)
        // find returns null when no view matches, which fails assertNotNull.
        assertNotNull(AppStart.find(help.window.decorView) { (it as? TextView)?.text?.toString() == "Still offline? Set up the network again" })
    }

    @Test
    fun c4OfflineHelpOfA4GCameraKeepsItsMobileSignalTip() {
        // The activity is built directly with the extras the test passes, without going through
        // the list.
        val intent = Intent(AppStart.app, DeviceOfflineHelp::class.java).putExtra("deviceId", "LTE0000000000001").putExtra("device_type", "4g_device") // as the device list asks for a 4G camera's help
        val help = AppStart.build(DeviceOfflineHelp::class.java, intent)
        // The third tip must be the 4G text from the resources.
        assertEquals(help.getString(R.string.offline_4g_device_tips3), help.findViewById<TextView>(R.id.device_offline_tips3).text.toString())
    }

    /** The web services serve one picture ad under [adcode], leading to [link] in the app. */
    private fun serveBanner(adcode: String, link: String) {
        // The ads table is keyed by adcode, so this replaces any earlier ad under the same code.
        WebServicesStandIn.startDefault().ads[adcode] = JsonObject().apply {
            addProperty("adcode", adcode); addProperty("adsource", "zzy"); addProperty("click", 1)
            addProperty("rate_times", "0-23"); addProperty("rate_week", "1,2,3,4,5,6,7")
            add("imglist", JsonArray().apply {
                // A single image, whose picture URL is the link with ".png" added.
                add(JsonObject().apply { addProperty("img_url", "$link.png"); addProperty("jump_url", link); addProperty("jumpType", "2") })
            })
        }
    }

    @Test
    fun c5HomeBannerShowsTheServersAdAndOpensItsPage() {
        // The link lives under the server's base URL, so the page's intent can be compared with it
        // exactly.
        val link = WebServicesStandIn.startDefault().baseUrl() + "/offer"
        serveBanner("pro_Android_en_list_banner", link)
        val main = AppStart.mainScreen()
        val banner = inList(main, "banner") { it is MyBannerView && it.isShown }
        // The banner is sized at exactly 320 by 160 so its image child is laid out before the
        // search.
        banner.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 320, 160)
        // The click goes to the image's parent, not the image itself.
        requireNotNull(AppStart.find(banner) { it.id == R.id.banner_image }).let { (it.parent as View).performClick() }
        AppStart.idle()
        val page = AppStart.next()
        assertEquals(CloudBuyActivity::class.java, page.javaClass)
        assertEquals(link, page.intent.getStringExtra("web_url"))
        // Removes the ad so later tests in the process do not get it.
        WebServicesStandIn.startDefault().ads.remove("pro_Android_en_list_banner")
    }

    @Test
    fun c3OtherQuickButtonsOpenCloudShareRulesAndEvents() {
        val main = AppStart.mainScreen()
        val card = card(main, "Living room")
        // Each button's screen is taken with next() before the following click.
        card.findViewById<View>(R.id.cloudIv).performClick()
        AppStart.idle()
        assertEquals("purchase_page_type_cloud", AppStart.next().intent.getStringExtra("purchase_page_type"))
        card.findViewById<View>(R.id.shareBtn).performClick()
        AppStart.idle()
        assertEquals(ShareDeviceMainActivity::class.java, AppStart.next().javaClass)
        card.findViewById<View>(R.id.ruleIv).performClick()
        AppStart.idle()
        assertEquals(WebUrls.getRuleUrl(), AppStart.next().intent.getStringExtra("web_url"))
        card.findViewById<View>(R.id.msgIv).performClick()
        AppStart.idle()
        // The messages quick button switches the main screen to tab index 3 and does not start a
        // new activity.
        assertEquals(3, (main as CareMainActivity).showIndex)
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the tab sorts its events off the main thread
        assertEquals("Living room", main.findViewById<TextView>(R.id.menu_name1).text.toString())
        // The lambda always returns false, so find visits every view and collects each shown row's
        // device name.
        val rows = mutableSetOf<String>().also { l -> AppStart.find(main.findViewById(R.id.message_listview)) { if (it.id == R.id.message_event_device_tv && it.isShown) l += (it as TextView).text.toString(); false } }
        // Set equality requires every shown event row to belong to Living room.
        assertEquals(setOf("Living room"), rows)
    }

    @Test
    fun c4OfflineFourGCameraOffersDataRecharge() = offline("LTE0000000000001") {
        // The main screen opens after the 4G camera is offline.
        val button = card(mainScreenWithOfflineCamera(), "Garden 4G").findViewById<TextView>(R.id.offlineBtn)
        // For an offline 4G camera the offline button offers a data top-up instead.
        assertEquals("Top up data", button.text.toString())
        button.performClick()
        AppStart.idle()
        val recharge = AppStart.next()
        assertEquals(GPRSWebViewActivity::class.java, recharge.javaClass)
        // The recharge page's web_url must be the URL WebUrls builds.
        assertEquals(WebUrls.buildUserCharge4GUrl(), recharge.intent.getStringExtra("web_url"))
    }

    @Test
    fun c5MeBannerOpensItsPage() {
        val link = WebServicesStandIn.startDefault().baseUrl() + "/me-offer"
        serveBanner("pro_Android_en_Me_left_half_banner", link)
        val main = AppStart.mainScreen()
        // Switches to the Me tab by tapping its label.
        AppStart.tap(main.window.decorView, "Me")
        val banner = main.findViewById<View>(R.id.anner_ad_2)
        // Polls up to 50 times and stops sleeping once a click listener is set.
        repeat(50) { if (!banner.hasOnClickListeners()) { Thread.sleep(100); AppStart.idle() } } // the ad list answers off the main thread; the half banner shows before it
        banner.performClick()
        AppStart.idle()
        val page = AppStart.next()
        assertEquals(OtherWebPageActivity::class.java, page.javaClass)
        assertEquals(link, page.intent.getStringExtra("web_url"))
        // Removes the ad so later tests in the process do not get it.
        WebServicesStandIn.startDefault().ads.remove("pro_Android_en_Me_left_half_banner")
    }

    @Test
    fun c5ServerMenuOpensItsLinkInTheBrowser() {
        val link = WebServicesStandIn.startDefault().baseUrl() + "/gifts"
        val menu = JsonObject().apply { addProperty("name", "Gift center"); addProperty("url", link) }
        // The menu is added before the main screen opens, so it is already served when the list
        // loads.
        WebServicesStandIn.startDefault().topMenus.add(menu)
        // Without a registered handler, the VIEW intent for the link would resolve to no app.
        shadowOf(AppStart.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }) // the phone's browser
        val main = AppStart.mainScreen()
        var item = inList(main, "menu") { (it as? TextView)?.text?.toString() == "Gift center" && it.isShown }
        // Climbs from the label to the first clickable ancestor, which carries the menu's click
        // handler.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        // Fails the test if the click started nothing.
        val opened = requireNotNull(shadowOf(AppStart.app).nextStartedActivity)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
        WebServicesStandIn.startDefault().topMenus.remove(menu)
    }

    @Test
    fun c5PopupBannerShowsTheServersAdAndItsCrossClosesIt() {
        // The ad's link is not checked here; only showing and closing the popup are.
        serveBanner("pro_Android_en_right_sidebar", WebServicesStandIn.startDefault().baseUrl() + "/popup")
        val main = AppStart.mainScreen()
        val popup = main.findViewById<View>(R.id.popupAdBanner)
        repeat(50) { if (!popup.isShown) { Thread.sleep(100); AppStart.idle() } } // the ad list answers off the main thread
        assertTrue(popup.isShown)
        // The close cross sits on the popup.
        main.findViewById<View>(R.id.popupAdCloseIv).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the fade-out
        assertFalse(popup.isShown)
        WebServicesStandIn.startDefault().ads.remove("pro_Android_en_right_sidebar")
        // Closing the popup turns it off, so it is turned back on here for later tests in the same
        // process.
        PopupBannerManager.setPopupEnabled(true) // the switch lives as long as the process
    }
}
