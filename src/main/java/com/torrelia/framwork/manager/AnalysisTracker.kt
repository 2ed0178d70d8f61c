/*
 * Routes app analytics calls to one of two IAnalysisService implementations, which ARouter looks
 * up by path on every call. In a Google Play build (per BaseApplication), calls go to
 * "/analysisf/firebase", and only when the build's getDataAnalysis() flag is true. In other
 * builds, calls go to "/analysisd/umeng" without any check. The launch-screen and device-report
 * helpers build string-to-string maps and pass them to trackEventWithParams, so every
 * parameterised event uses that method's routing. Session and page-view calls reach a service only
 * in non-Google-Play builds.
 */
package com.torrelia.framwork.manager

import adbase.IAnalysisService
import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.hm.hrouter.launcher.ARouter

object AnalysisTracker {
    /**
     * 启动屏 统计
     */
    fun trackLaunchScreen(country: String, versionName: String) {
        // The event name depends only on the build flavour, never on the country argument, so a
        // Google Play build logs launchscreen_en_show for any country.
        var event = if (BaseApplication.isGooglePlayVersion()) "launchscreen_en_show" else "launchscreen_cn_show"
        var map = HashMap<String, String>()
        map.put("launchscreen_edi",versionName)
        map.put("user_country",country)
        map.put("register_dur","")
        trackEventWithParams(event, map)
    }
    /**
     * 初始化统计
     */
    fun initAnalytics() {
        if (BaseApplication.isGooglePlayVersion()) {
            // Firebase is initialised only when the build enables data analysis. The same flag
            // gates every Firebase call below, so while it is off no Firebase call is made.
            if (BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()) {
                (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService).initialize(
                    BaseApplication.getInstance(),
                    null
                )
            }
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).initialize(
                BaseApplication.getInstance(),
                null
            )
        }
    }

    /**
     * Builds the same event and map as trackLaunchScreen, so both methods produce identical
     * reports.
     */
    fun trackLaunchScreenDetails(country: String, versionName: String) {
        var event = if (BaseApplication.isGooglePlayVersion()) "launchscreen_en_show" else "launchscreen_cn_show"
        var map = HashMap<String, String>()
        map.put("launchscreen_edi",versionName)
        map.put("user_country",country)
        map.put("register_dur","")
        trackEventWithParams(event, map)
    }

    /**
     * The caller supplies the whole parameter map; only the event name is chosen here, by build
     * flavour.
     */
    fun trackLaunchScreenWithParams(map: HashMap<String, String>) {
        var event = if (BaseApplication.isGooglePlayVersion()) "launchscreen_en_show" else "launchscreen_cn_show"
        trackEventWithParams(event, map)
    }

    fun startSession() {
        // In a Google Play build this only reads the analysis flag and starts no session; only the
        // Umeng service receives startSession.
        if (BaseApplication.isGooglePlayVersion()) {
            BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).startSession(
                BaseApplication.getInstance()
            )
        }
    }
    /**
     * 添加有付费套餐的设备数
     */
    fun reportPaidDevices(cloudDeviceLicenseList: List<String>, cameraCount: Int) {
        // 实例化一个HashMap对象
        val infos = HashMap<String, String>()
        // 用户id
        val userId: String =
            ZJViewerSdk.getInstance().getUserInstance().getUserId()
        // The user id comes from the viewer SDK's current user, so the report reflects whoever is
        // logged in when this is called.
        infos["user_id"] = userId
        //device_total 设备总数
        infos["device_total"] = cameraCount.toString()
        //device_paid_license 付费的设备license
        val deviceLicenses = Gson().toJson(cloudDeviceLicenseList)
        // Map values must be strings, so Gson turns the list into a JSON array string, e.g.
        // ["L1","L2"]; an empty list gives [].
        infos["device_paid_license"] = deviceLicenses
        AnalysisTracker.trackEventWithParams("home_device_paid", infos)
    }
    /**
     * 添加掉线设备数
     */
    fun reportOfflineDevices(
        deviceTotal: Int,
        deviceTotalCount: Int,
        offlineLicenseList: List<String>
    ) {
        // 实例化一个HashMap对象
        val infos = HashMap<String, String>()
        // 用户id
        val userId: String =
            ZJViewerSdk.getInstance().getUserInstance().getUserId()
        infos["user_id"] = userId
        //device_total 设备总数
        infos["device_total"] = deviceTotalCount.toString()
        //device_offline 设备离线数
        //device_offline_license 离线设备license
        infos["device_offline"] = deviceTotal.toString()

        val deviceLicenses = Gson().toJson(offlineLicenseList)
        infos["device_offline_license"] = deviceLicenses
        AnalysisTracker.trackEventWithParams("home_device_offline", infos)
    }


    /**
     * Sends a bare event id with no parameters, using the same flavour and flag routing as
     * trackEventWithParams.
     */
    fun trackEvent(eventId: String) {
        if (BaseApplication.isGooglePlayVersion()) {
            if (BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()) {
                (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService).trackEvent(
                    BaseApplication.getInstance(),
                    eventId
                )
            }
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).trackEvent(
                BaseApplication.getInstance(),
                eventId
            )
        }
    }

    /**
     * The map may be null; it is handed to the chosen service unchanged.
     */
    fun trackEventWithParams(eventId: String, map: HashMap<String, String>?) {
        if (BaseApplication.isGooglePlayVersion()) {
            if (BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()) {
                (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService).trackEventWithParams(
                    BaseApplication.getInstance(),
                    eventId,
                    map
                )
            }
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).trackEventWithParams(
                BaseApplication.getInstance(),
                eventId,
                map
            )
        }
    }

    fun startPageView(viewName: String) {

        // Page tracking is forwarded only to Umeng; Google Play builds record no page start or end
        // here.
        if (BaseApplication.isGooglePlayVersion()) {
            BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).onPageStart(viewName)
        }
    }

    fun pauseSession(context: Context) {
        // pauseSession and resumeSession both call updateSession on Umeng. The context argument is
        // unused; the application instance is passed instead.
        if (BaseApplication.isGooglePlayVersion()) {
            BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).updateSession(
                BaseApplication.getInstance()
            )
        }
    }

    fun resumeSession(context: Context) {
        if (BaseApplication.isGooglePlayVersion()) {
            BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).updateSession(
                BaseApplication.getInstance()
            )
        }
    }

    fun endPageView(viewName: String) {
        if (BaseApplication.isGooglePlayVersion()) {
            BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).onPageEnd(viewName)
        }
    }


    /**
     * Passes null as the second argument to both services, as initAnalytics does.
     */
    fun sendDefaultEvent() {
        if (BaseApplication.isGooglePlayVersion()) {
            if (BaseApplication.getInstance().getModel().getBuildFunc().getDataAnalysis()) {
                (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService).sendDefaultEvent(
                    BaseApplication.getInstance(),
                    null
                )
            }
        } else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService).sendDefaultEvent(
                BaseApplication.getInstance(),
                null
            )
        }
    }
}
