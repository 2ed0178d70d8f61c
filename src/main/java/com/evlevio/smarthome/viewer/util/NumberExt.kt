package com.evlevio.smarthome.viewer.util

/** The 32 bits read as unsigned, e.g. -1 gives 4294967295. */
fun Int.toUnsignedInt(): Long = toLong() and 0xFFFFFFFFL
