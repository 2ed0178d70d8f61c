/*
 * One cloud package entry sent to the web page inside CloudDeviceWebBean.
 */
package com.torrelia.care.viewer.JsBridge.bean

data class WebPackageBean(
    val Status: Int = 0,
    val Id: String = "",
    val Overtime: String = "",
    val PackageID: String = ""
)
