/*
 * Cruise output parameters held as strings; CtrlType defaults to "2".
 */
package com.torrelia.care.viewer.main.cruise.bean

import androidx.annotation.Keep

@Keep
data class CruiseOutPutParamsBean(val CtrlType: String = "2", var CruiseId: String = "", var DelayTime: String = "")
