/*
 * Menu entry whose equality and hashing use only eventTypeCode, so name, device and selection
 * state never affect matching.
 */
package com.torrelia.care.modelBean

import android.text.TextUtils

data class MenuSelectTypeBean(
    var deviceType:Int = 0,
    var eventTypeCode:Int = 0,
    var name:String ="",
    var deviceId:String ="",
    var isSelect:Boolean=false ){
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MenuSelectTypeBean) {
            return false
        }
        return eventTypeCode == other.eventTypeCode
    }
    fun getId():String{
        // An empty deviceId yields "-1", so a bean built with defaults returns "-1".
        return  if(!TextUtils.isEmpty(deviceId)) deviceId else "-1"
    }

    override fun hashCode(): Int {
        return eventTypeCode
    }

    override fun toString(): String {
        return "MenuSelectTypeBean(deviceType=$deviceType, eventTypeCode=$eventTypeCode, name='$name', deviceId='$deviceId', isSelect=$isSelect)"
    }
}
