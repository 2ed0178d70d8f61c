package com.torrelia.care.viewer.cloud

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.openSettings
import com.torrelia.care.viewer.setting.tapOnCard
import com.torrelia.care.viewer.user.SMSBuyActivity
import com.torrelia.care.viewer.webview.GPRSWebViewActivity
import jsbridge.JsBridgeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import webservices.WebServicesStandIn

/** Jobs K3, K5, K6, K7: the web store's calls into the app, which end unpaid (the payment stand-ins never pay). */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val stand = WebServicesStandIn.startDefault()

    @Before
    fun freshProcess() = AppStart.freshProcess()

    private fun tap(screen: Activity, id: Int): Activity {
        screen.findViewById<View>(id).performClick()
        AppStart.idle()
        return AppStart.next()
    }

    /** The page's JS-bridge call, as the page's script makes it. */
    private fun page(method: String, info: JsonObject = JsonObject()) {
        // The bridge takes method, a callback functionId and jsonInfo, where jsonInfo is the
        // page's arguments serialized as a string rather than a nested object. The call must be
        // accepted (dispatch returns true) before the main looper is idled.
        val call = JsonObject().also { it.addProperty("method", method); it.addProperty("functionId", "f1"); it.addProperty("jsonInfo", info.toString()) }
        assertTrue(JsBridgeManager.getInstance().dispatch(call.toString()))
        AppStart.idle()
    }

    /** The page buys the stand-in's cloud package with WeChat Pay; returns the new order. */
    private fun buy(method: String, did: String, vararg extra: Pair<String, String>): JsonObject {
        val before = stand.orders.size
        // The vararg extras are added after the fixed fields, so a pair such as phoneNo to the SIM
        // number extends the order info and can also overwrite a fixed key.
        val info = JsonObject().also { it.addProperty("poid", "1"); it.addProperty("platform", "weixin"); it.addProperty("did", did) }
        extra.forEach { info.addProperty(it.first, it.second) }
        page(method, info)
        // Polls at most 50 times, 100 ms apart (about 5 s), until a new order is recorded and at
        // least one toast has shown. It does not fail on timeout, so last() returns whatever order
        // was stored last, or throws if there are none.
        for (i in 0 until 50) if (stand.orders.size == before || ShadowToast.shownToastCount() == 0) { Thread.sleep(100); AppStart.idle() }
        return stand.orders.values.last()
    }

    /** The order stays unpaid and [screen] says that WeChat Pay can't pay it. */
    private fun endsUnpaid(screen: Activity, order: JsonObject) {
        assertFalse(order.get("paid").asBoolean)
        assertEquals(screen.getString(R.string.wxclient_is_not_installed_tips), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun k3BuysACloudPlanFromTheCardAndStaysUnpaid() {
        tapOnCard("Living room", R.id.cloudIv)
        val store = AppStart.next()
        assertEquals(OtherWebPageActivity::class.java, store.javaClass)
        // The trailing & checks that the version parameter ends right there, so a longer version
        // such as 1.0.70 would not match.
        assertTrue(store.intent.getStringExtra("web_url")!!.contains("appVersion=1.0.7&")) // the app's version, from its package
        endsUnpaid(store, buy("onZenvoDorServiceByMoney", "CAM0000000000001"))
    }

    @Test
    fun k5Buys4GDataForTheCellularCameraAndStaysUnpaid() {
        val charge = tap(openSettings("Garden 4G"), R.id.setting_4g_layout)
        assertEquals(GPRSWebViewActivity::class.java, charge.javaClass)
        assertTrue(charge.intent.getStringExtra("web_url")!!.endsWith("paymentNO=89860000000000000001")) // the camera's SIM
        assertFalse(buy("onZenvoDorServiceByMoney", "LTE0000000000001", "phoneNo" to "89860000000000000001").get("paid").asBoolean)
    }

    @Test
    fun k6BuysAnSmsPackageAndStaysUnpaid() {
        val sms = tap(tap(openSettings("Living room"), R.id.setting_notice_setting_layout), R.id.goto_open_sms)
        assertEquals(SMSBuyActivity::class.java, sms.javaClass)
        endsUnpaid(sms, buy("onBuySMSServiceByMoney", ""))
    }

    @Test
    fun k7AsksForARewardedAdAndHearsThatNoneIsReady() {
        tapOnCard("Living room", R.id.cloudIv)
        val store = AppStart.next()
        page("rewardVideoAdvert")
        assertEquals(store.getString(R.string.heart_drill_task_ads_loading), ShadowToast.getTextOfLatestToast())
    }

    /** The store page's voice-assistant call opens the assistant's page that the call names. */
    @Test
    fun startVoiceAssistantOpensThePageTheCallNames() {
        tapOnCard("Living room", R.id.cloudIv)
        AppStart.next()
        page("startVoiceAssistant", JsonObject().also { it.addProperty("url", "https://example.com/assistant"); it.addProperty("name", "Alexa") })
        // nextStartedActivity takes the intent off the shadow application's queue of started
        // activities, so a second read would see the next one instead.
        val opened = shadowOf(AppStart.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/assistant", opened.dataString)
    }
}
