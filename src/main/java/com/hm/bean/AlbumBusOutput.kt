/*
 * Album output settings held as strings. getIntervalTime returns 300 for an empty interval, parses
 * any other value, and throws on non-numeric text.
 */
package com.hm.bean

import android.text.TextUtils

data class AlbumBusOutput(var PicType:String = "0",var Interval:String = "300"){

    fun getIntervalTime():Int{
        return if (TextUtils.isEmpty(Interval)) 300 else Integer.parseInt(Interval)
    }

}
