/*
 * Checks that ad placements served by WebServicesStandIn for one ad code are stored and handed
 * back by AdManager, and that an interstitial request for that code ends in the listener's
 * onError. Each test first seeds the service's ads map with a placement JSON. loadPlacements then
 * initialises LitePal and blocks until AdManager's load callback runs. Only after that are the
 * placements read or an interstitial asked for.
 */
package com.torrelia.framwork.manager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hm.base.BaseApplication
import com.hm.hrouter.launcher.ARouter
import com.torrelia.care.viewer.ad.AdManager as ScreenAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import webservices.WebServicesStandIn
import adcallback.InterstitialListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Job A4 (the opening and in-app ads): placements come from the web services and no ad SDK shows one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdListTest {
    /**
     * The ad code is both the key the placement is seeded under and the adcode inside it, so every
     * lookup by code finds the seeded entry.
     */
    private val code = "pro_Android_cn_Live_Interstitial"

    init {
        // JUnit builds a fresh instance for each test, so this runs once before every test body.
        com.torrelia.care.viewer.main.TestCareViewerApplication.retrofitOnTheMainThread()
    }

    private fun placement(adsource: String): JsonObject = JsonObject().apply {
        addProperty("adcode", code)
        addProperty("adsource", adsource)
        addProperty("adsourcecode", "slot-1")
        addProperty("adtype", 1)
        addProperty("rate_times", "0-23")
        addProperty("rate_week", "1,2,3,4,5,6,7")
        add("imglist", JsonArray())
    }

    private fun loadPlacements() {
        val app = RuntimeEnvironment.getApplication()
        LitePal.initialize(app)
        val loaded = CountDownLatch(1)
        // The Runnable is the only sign that the load has finished. The latch turns that callback
        // into a wait the test thread can bound.
        AdManager.getInstance().loadAdWithCallback(app, "", code, "app", "company", Runnable { loaded.countDown() })
        // If the callback has not run within 10 seconds, await returns false and the test fails
        // here rather than reading an empty store.
        assertTrue("the ad list request answered", loaded.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun placementsFromTheWebServicesAreKeptAndServed() {
        // Seeding must come before loadPlacements so that the request made there sees this
        // placement.
        WebServicesStandIn.startDefault().ads[code] = placement("tencent")
        loadPlacements()

        val ad = AdManager.getInstance().getThirdAd(code)
        assertEquals("tencent", ad.adsource)
        assertEquals("slot-1", ad.adsourcecode)
        // Exactly one stored row for the code is expected after a single load.
        assertEquals(1, AdManager.getInstance().queryAdsFromDb(code).size)
    }

    @Test
    fun anInterstitialWithoutAnAdSdkReportsAnErrorSoTheFlowGoesOn() {
        WebServicesStandIn.startDefault().ads[code] = placement("tencent")
        loadPlacements()
        ARouter.init(RuntimeEnvironment.getApplication())
        var failed = false
        ScreenAdManager.loadInterstitialAd(
            org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get(),
            "live_interstitial", false,
            object : InterstitialListener {
                override fun onError() {
                    failed = true
                }
            })
        // failed is read straight after the call with no wait, so onError must arrive within
        // loadInterstitialAd itself for this to pass.
        assertTrue(failed)
    }
}
