package com.torrelia.framwork.network.model

/**
 * Body of the ad list request: the placements wanted (adcode, comma-separated) and the screen and
 * app they are for.
 */
data class AdvertisingRequst(
    val url: String,
    val adcode: String,
    val width: String,
    val height: String,
    val app_version: String,
    val appid: String,
    val companyid: String
)
