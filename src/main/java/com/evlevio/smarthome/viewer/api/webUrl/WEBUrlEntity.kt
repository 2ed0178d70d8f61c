/*
 * Asks the native library for the web page URL that matches a WEBUrlTypeEnum, logs it and returns
 * it. If the SDK has not been initialized, it first loads the native library and initializes
 * NativeUser itself.
 */
package com.evlevio.smarthome.viewer.api.webUrl

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum

@Keep
object WEBUrlEntity {

    fun getWebUrl(webUrlType: WEBUrlTypeEnum): String {
        // Without this step, the native GetWebPageUrlByType call would run before the "business"
        // library is loaded and NativeUser is initialized.
        if (!ZJViewerSdkImpl.isInitSdk) {
            System.loadLibrary("business")
            NativeUser.getInstance().init()
        }
        val webPageUrlByType =
            NativeUser.getInstance().GetWebPageUrlByType(webUrlType.intValue())
        ZJLog.d("WEBUrlEntity", "getWebPageUrlByType = $webPageUrlByType")
        return webPageUrlByType
    }
}
