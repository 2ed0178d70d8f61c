/*
 * Holds image and name resource ids, countdown state and a function id; equality and hashing use
 * functionId alone, so countdown changes never alter how an instance matches.
 */
package com.torrelia.care.modelBean

data class VideoFunctionBean(
    var imgRes:Int =0,
    var funNameRes:Int=0,
    var countdown:Int=0,
    var isStartCountdown:Boolean =false,
    var functionId:Int = 0
){
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoFunctionBean) {
            return false
        }
        return functionId == other.functionId
    }

    override fun hashCode(): Int {
        return functionId
    }
}
