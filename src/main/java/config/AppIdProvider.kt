package config

import com.hm.base.BaseApplication
import pagefunction.PageFunctionProvider

/**
 * Which build the app is (domestic, or the store build abroad) and whether that build has an app id
 * on the device platform (app_info.json).
 */
object AppIdProvider {

    @JvmStatic
    fun isDomestic(): Boolean = !BaseApplication.isGooglePlayVersion()

    @JvmStatic
    fun isEnabled(): Boolean {
        val android = PageFunctionProvider.getAppInfo(BaseApplication.getInstance()).android
        val appId = if (isDomestic()) android?.domestic?.TORRELIA_APPID else android?.foreign?.TORRELIA_APPID
        return !appId.isNullOrEmpty()
    }
}
