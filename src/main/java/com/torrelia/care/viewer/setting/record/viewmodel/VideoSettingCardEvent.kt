/*
 * Results the card view model emits: memory-card usage percent with display text, an error code,
 * or stream-change success.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

sealed class VideoSettingCardEvent {
    class SdCardInfo(val percent: Int, val sdRemainStr: String) : VideoSettingCardEvent()
    class SdCardError(val errorCode: Int) : VideoSettingCardEvent()
    data object ChangeRecordResolutionSuccess : VideoSettingCardEvent()
}
