/*
 * Names a fence region by RegionID and holds its points, which Gson reads from the key
 * "RegionPoints".
 */
package com.evlevio.smarthome.viewer.bean.buss

import com.google.gson.annotations.SerializedName

data class AiFenceBean(var RegionID: String = "", @SerializedName("RegionPoints") var regionPoints: List<AiFencePointBean> = arrayListOf())
