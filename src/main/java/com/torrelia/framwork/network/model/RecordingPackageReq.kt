/*
 * Builds a request whose constructor takes only sdkver, did and code, while every other field
 * fills itself at construction from the current language, the SDK user id, the build flavour and
 * the app info model.
 */
package com.torrelia.framwork.network.model

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import pagefunction.PageFunctionProvider

data class RecordingPackageReq(
        var sdkver: String,
        var did: String,
        var code: String,

        ) {
    var language: String = ZJUtil.getCurLanguage().toString()
    var uid: String = ZJViewerSdk.getInstance().userInstance.userId
    var type: String =
            if (BaseApplication.isGooglePlayVersion()) "EN" else "CN"
    var userGroup: ArrayList<Any> = arrayListOf()
    var devCfg = DevCfg()
    var appid = ""
    var companyid = ""
    var appver = ""

    init {
        val appInfoModel =
                PageFunctionProvider.getAppInfoModel(BaseApplication.getInstance())
        // appid is read from the foreign or the domestic block, chosen by the same Google Play
        // check as type, and becomes an empty string when that block is absent.
        if (BaseApplication.isGooglePlayVersion())
            appid = appInfoModel.android?.foreign?.TORRELIA_APPID ?: ""
        else
            appid = appInfoModel.android?.domestic?.TORRELIA_APPID ?: ""

        companyid = appInfoModel.TORRELIA_COMPANYID
        appver = appInfoModel.android?.APP_VERSION_NAME ?: ""
    }
}
