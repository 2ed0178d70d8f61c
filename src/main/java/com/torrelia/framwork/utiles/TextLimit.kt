package com.torrelia.framwork.utiles

/**
 * The longest start of the text that fits maxLength units, where a character outside ASCII takes
 * two units (a name shows the same width whatever its script).
 */
fun String.limitLength(maxLength: Int): String {
    var units = 0
    for (i in indices) {
        units += if (this[i].code > 0x7F) 2 else 1
        if (units > maxLength) {
            return substring(0, i)
        }
    }
    return this
}
