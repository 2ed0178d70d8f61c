/*
 * WeChat push status codes, as passed to IWeChatCurStatusCallback; valueOfInt reads 1 as
 * FOLLOW_OPEN and any other code as NOT_FOLLOW.
 */
package com.evlevio.smarthome.viewer.constant

enum class WeChatPushStatusEnum(private val value: Int) {
    NOT_FOLLOW(0),
    FOLLOW_OPEN(1);

    fun intValue(): Int = value

    companion object {
        /** Unknown values give NOT_FOLLOW. */
        @JvmStatic
        fun valueOfInt(value: Int): WeChatPushStatusEnum = values().firstOrNull { it.value == value } ?: NOT_FOLLOW
    }
}
