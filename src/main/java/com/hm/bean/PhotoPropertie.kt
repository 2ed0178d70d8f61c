/*
 * Pairs alert settings with timer policies; builder fills whichever is empty with defaults and
 * returns this same instance.
 */
package com.hm.bean

data class PhotoPropertie(var AlertConf: AlertConf = AlertConf(), var TimerPolicys: MutableList<TimerPolicy> = arrayListOf()) {
    /**
     * Must be set before builder, since an empty id leaves alert events empty.
     */
    var deviceId:String=""
    fun builder(): PhotoPropertie {
        if (TimerPolicys.size == 0) {
            getTimerPolicyList()
        }
        if (AlertConf.Events.size == 0) {
            AlertConf.getEventList(deviceId)
        }
        return this
    }

    fun getTimerPolicyList(): MutableList<TimerPolicy> {
        if (TimerPolicys.size == 0) {
            TimerPolicys.add( TimerPolicy().builder())
        }
        return TimerPolicys
    }
}
