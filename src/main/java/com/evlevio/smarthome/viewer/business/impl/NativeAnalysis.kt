/*
 * Declares one native function that takes an integer ID and a JSON string and returns an int.
 */
package com.evlevio.smarthome.viewer.business.impl

object NativeAnalysis{

    external fun userBHavrStat(bussID: Int, bHavrJson: String): Int
}
