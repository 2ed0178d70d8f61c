package com.torrelia.care.viewer.main.deviceList

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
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
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.framwork.view.banner.MyBannerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import webservices.WebServicesStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs C2 (my devices and their status, pull to refresh), C3 (a card's quick buttons), C4 (offline help), C5 (home banner) on the Devices tab. */
@RunWith(RobolectricTestRunner::class)
class DeviceListTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The first view of the device list (cards, menus, banners) that passes [test], once the list has loaded it off the main thread. */
    private fun inList(main: Activity, what: String, test: (View) -> Boolean): View {
        val rv = main.findViewById<RecyclerView>(R.id.device_list_rv)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // past the list's 3 s refresh
            for (i in 0 until rv.adapter!!.itemCount) {
                rv.scrollToPosition(i)
                rv.measure(rv.width, rv.height); rv.layout(0, 0, rv.width, rv.height)
                return AppStart.find(rv, test) ?: continue
            }
            Thread.sleep(100)
        }
        error("no $what in the device list")
    }

    /** The card that shows [name]. */
    private fun card(main: Activity, name: String): View {
        var v = inList(main, "card \"$name\"") { (it as? TextView)?.text?.toString() == name }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** A finger pulls the list down from its top. */
    private fun pullDown(main: Activity) {
        val layout = main.findViewById<View>(R.id.smartRefreshLayout)
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20f, y, 0))
        }
        AppStart.idle()
    }

    /** Runs [job] while the "Living room" camera is offline. */
    private fun offline(job: () -> Unit) {
        NativePlatform.setDeviceStatus("CAM0000001", DeviceStatusEnum.OFFLINE)
        try {
            job()
        } finally {
            NativePlatform.setDeviceStatus("CAM0000001", DeviceStatusEnum.ONLINE)
        }
    }

    @Test
    fun c2PullToRefreshShowsACameraGoneOffline() {
        val main = AppStart.mainScreen()
        assertEquals(View.GONE, card(main, "Living room").findViewById<View>(R.id.offlineTv).visibility)
        offline {
            pullDown(main)
            assertEquals(View.VISIBLE, card(main, "Living room").findViewById<View>(R.id.offlineTv).visibility)
        }
    }

    @Test
    fun c3MoreSetupSetsTheProtectionMode() {
        val main = AppStart.mainScreen()
        card(main, "Living room").findViewById<View>(R.id.settingIv).performClick()
        AppStart.idle()
        AppStart.tap(requireNotNull(AppStart.shownDialog()).window!!.decorView, "Protection mode")
        shadowOf(AppStart.shownDialog() as AlertDialog).clickOnItem(1) // away
        AppStart.idle()
        val protection = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        assertEquals(ProtectionModeEnum.AWAY, protection.getCurProtectionMode("CAM0000001"))
    }

    @Test
    fun c4OfflineButtonOpensOfflineHelp() = offline {
        AppStart.returningUser()
        AppStart.signIn()
        AppStart.launch()
        val main = AppStart.next()
        card(main, "Living room").findViewById<View>(R.id.offlineBtn).performClick()
        AppStart.idle()
        val help = AppStart.next()
        assertEquals(DeviceOfflineHelp::class.java, help.javaClass)
        assertNotNull(AppStart.find(help.window.decorView) { (it as? TextView)?.text?.toString() == "Device offline tips3: set up the network again" })
    }

    @Test
    fun c5HomeBannerShowsTheServersAdAndOpensItsPage() {
        val link = WebServicesStandIn.startDefault().baseUrl() + "/offer"
        WebServicesStandIn.startDefault().ads["pro_Android_en_list_banner"] = JsonObject().apply {
            addProperty("adcode", "pro_Android_en_list_banner"); addProperty("adsource", "zzy"); addProperty("click", 1)
            addProperty("rate_times", "0-23"); addProperty("rate_week", "1,2,3,4,5,6,7")
            add("imglist", JsonArray().apply {
                add(JsonObject().apply { addProperty("img_url", "$link.png"); addProperty("jump_url", link); addProperty("jumpType", "2") })
            })
        }
        val main = AppStart.mainScreen()
        val banner = inList(main, "banner") { it is MyBannerView && it.isShown }
        banner.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        banner.layout(0, 0, 320, 160)
        requireNotNull(AppStart.find(banner) { it.id == R.id.banner_image }).let { (it.parent as View).performClick() }
        AppStart.idle()
        val page = AppStart.next()
        assertEquals(CloudBuyActivity::class.java, page.javaClass)
        assertEquals(link, page.intent.getStringExtra("web_url"))
        WebServicesStandIn.startDefault().ads.remove("pro_Android_en_list_banner")
    }
}
