/*
 * A mutable region made of x, y, width and height integers, each 0 until set; toString prints all
 * four.
 */
package com.evlevio.smarthome.viewer.bean

import androidx.annotation.Keep

@Keep
class HumanRegion {
    var humanRegionX: Int = 0
    var humanRegionY: Int = 0
    var humanRegionW: Int = 0
    var humanRegionH: Int = 0

    override fun toString(): String {
        return "HumanRegion(humanRegionX=$humanRegionX, humanRegionY=$humanRegionY, humanRegionW=$humanRegionW, humanRegionH=$humanRegionH)"
    }
}
