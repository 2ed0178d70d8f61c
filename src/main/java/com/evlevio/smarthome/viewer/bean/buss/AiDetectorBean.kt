/*
 * Holds detector settings, with numeric values kept as strings, plus schedules, actions and
 * detection areas. Gson reads detectAreaList from the key "DetectAreaList", and the other fields
 * from their own names.
 */
package com.evlevio.smarthome.viewer.bean.buss

import com.google.gson.annotations.SerializedName

data class AiDetectorBean(var Status: String = "0", var Sensitive: String = "50",
                          var Interval: String = "60", var Schedule: List<ScheduleBean> = arrayListOf(), var Action: List<AiAction> = arrayListOf(),
                          @SerializedName("DetectAreaList") var detectAreaList: List<AiFenceBean> = arrayListOf()
)
