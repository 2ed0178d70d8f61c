package com.evlevio.smarthome.viewer.bean.buss

/**
 * Points keep their list order; a default fence starts with no points.
 */
data class AiFenceBean(var RegionID: String = "", var RegionPoints: List<AiFencePointBean> = arrayListOf())
