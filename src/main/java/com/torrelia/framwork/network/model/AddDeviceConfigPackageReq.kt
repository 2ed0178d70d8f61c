/*
 * Flat request model; when devCfg is omitted, each instance gets its own new DevCfg.
 */
package com.torrelia.framwork.network.model

data class AddDeviceConfigPackageReq(
    val appid: String,
    val appver: String,
    val code: String,
    val companyid: String,
    val devCfg: DevCfg = DevCfg(),
    val did: String,
    val language: String,
    val sdkver: String,
    val type: String,
    val uid: String,
    val userGroup: List<Int>,
    var trialFlag: String = "1"
)
