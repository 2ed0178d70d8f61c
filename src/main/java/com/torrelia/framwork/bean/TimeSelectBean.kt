/*
 * Mutable, serializable holder for a time selection, where isMorning starts true and every other
 * field starts at zero or empty.
 */
package com.torrelia.framwork.bean

import java.io.Serializable

class TimeSelectBean: Serializable{
    var index = 0

    var morning: Int = 0

    var hour: Int = 0

    var showParam = ""

    var param0: String = ""

    var param1: String =""

    var startTime = ""

    var endDuration = ""

    var isMorning: Boolean = true //是上午还是下午
}
