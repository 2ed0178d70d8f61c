/*
 * Gson model of the RVS buss JSON; ScreenTime stays a string.
 */
package com.evlevio.smarthome.viewer.tools

import com.google.gson.annotations.SerializedName

data class RVSVideoBuss(
    @SerializedName("ScreenTime")
    val screenTime: String
)
