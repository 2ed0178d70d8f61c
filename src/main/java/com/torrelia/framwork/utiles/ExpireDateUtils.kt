package com.torrelia.framwork.utiles

/** How long is left until an expiry time ("yyyy-MM-dd HH:mm:ss", local time). */
object ExpireDateUtils {
    /** Days (with fractions) from now to [expireTime]; negative once it has passed, 0 when there is none. */
    fun getRemainDays(expireTime: String?): Float {
        val expire = TimeUtils2.parseTime(expireTime)
        if (expire == 0L) return 0f
        return (expire - System.currentTimeMillis()) / 86_400_000f
    }
}
