/*
 * Card screen state holding a single id that defaults to 0.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

data class VideoSettingCardState(
    val id: Int = 0
)
