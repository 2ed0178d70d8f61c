package com.torrelia.framwork.bean

/**
 * One entry of the time zone list. Two beans are equal when their zone ids are equal, so a bean
 * holding only an id finds its entry with indexOf.
 */
class TimeZoneBean {
    var id: String? = null
    var name: String? = null
    var time: String? = null
    /** Offset from UTC in milliseconds, as text. */
    var rawoffset: String = "0"

    override fun equals(other: Any?): Boolean = other is TimeZoneBean && other.id == id

    override fun hashCode(): Int = id?.hashCode() ?: 0
}
