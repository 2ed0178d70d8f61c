package com.torrelia.custommodule.model

/**
 * The Android block of app_info.json: one app id for the store build (foreign) and one for the
 * domestic build.
 */
class Android {
    var APP_VERSION_NAME: String = ""
    var foreign: AppId? = null
    var domestic: AppId? = null

    class AppId {
        var TORRELIA_APPID: String = ""
    }
}
