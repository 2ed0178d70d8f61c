/*
 * Keep-annotated time zone entry whose equality and hash depend on area alone, ignoring name and
 * timezone.
 */
package com.torrelia.framwork.bean

import androidx.annotation.Keep

@Keep
data class TimeZoneModelItem(var area: String = "", val name: String = "",  val timezone: String? = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and subclasses, unlike an is-check.
        if (javaClass != other?.javaClass) return false

        "$area != ${(other as TimeZoneModelItem).area} = ${area != other.area}"
        if (area != other.area) return false

        return true
    }

    override fun hashCode(): Int {
        return area.hashCode()
    }
}
