package com.torrelia.custommodule.model

/**
 * The app's identity on the device platform, read from the settings file app_info.json
 * (PageFunctionProvider). Field names are the file's keys.
 */
class AppInfoModel {
    var TORRELIA_COMPANYID: String = ""
    var android: Android? = null
}
