/*
 * Sends analytics events through the ZJViewerSdk analysis instance without blocking the caller.
 * Each public method launches a coroutine in GlobalScope on the IO dispatcher and passes its event
 * data, with a numeric business id, to an instance obtained through newAnalysisInstance on every
 * call. The object keeps no state between calls, so they can come in any order.
 */
package com.hm.base

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

object AdAnalysisManager {
    /**
     * Lets Java callers write AdAnalysisManager.instance for the singleton.
     */
    @JvmField
    val instance = this

    fun setEvent(
        bussId: Int,
        event: String
    ) {
        // Fire-and-forget: the caller returns at once, and nothing from the SDK call comes back to
        // it.
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO ) {
                ZJViewerSdk.getInstance().newAnalysisInstance().setEvent(bussId, event)
            }
        }
    }

    fun setEventWithParams(
        bussId: Int,
        params: MutableMap<String, String>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO ) {
                // Mutates the caller's map on a background thread and replaces any EventTime the
                // caller set, so the caller should not change the map after handing it over.
                params.put("EventTime", getCurrentTimeString())
                ZJViewerSdk.getInstance().newAnalysisInstance().setEvent(bussId, params)
            }
        }
    }

    fun setPageEvent(
        bussId: Int,
        pageName: String,
        params: MutableMap<String, String>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO ) {
                ZJViewerSdk.getInstance().newAnalysisInstance().setEvent(bussId, params)
            }
        }
    }

    fun userGetAdvContentStat(adPlatform: String, optTime: String,  adSrs: Int, success: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO ) {
                val statisticsList: MutableMap<String, String> = mutableMapOf()
                statisticsList["AdSrcID"] = "三方"
                statisticsList["EventTime"] = getCurrentTimeString()
                statisticsList["SuccessFlag"] = success.toString()
                statisticsList["AdPlatform"] = adPlatform
                statisticsList["OptID"] = "102"
                // The map is built fresh on each call, so concurrent calls share no data.
                ZJViewerSdk.getInstance().newAnalysisInstance().setEvent(100, statisticsList)
            }
        }
    }

    private fun getCurrentTimeString(): String {
        var strs = ""
        var str = ""
        try {
            // A new formatter on each call avoids sharing SimpleDateFormat, which is not
            // thread-safe, across IO threads.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            strs = format.format(System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Locale.US keeps the digits ASCII whatever the device locale is. If this formatting
            // throws, the method returns an empty string.
            val usFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            str = usFormat.format(System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLogger.log("AnalysisManager", "strs:$strs,str:$str")
        return str
    }

    private fun checkPageName(pageName: String) {
        when(pageName){
            "P2"->{}
            "NewDeviceSettingActivity"->{}
            "UserInfoActivity"->{}
            "MultiScreenActivity"->{}
            "HelpActivity"->{}
            "LocalAlbumActivity"->{}
            "TimerLineActivity"->{}
            "GroupLiveVideoActivity1"->{}
            "LiveVideoActivity"->{}
            "AdvertisingActivity"->{}
            else-> return
        }
    }

}
