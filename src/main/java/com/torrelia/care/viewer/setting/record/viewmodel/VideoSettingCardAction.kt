/*
 * Commands the video-setting card screen sends its view model, each naming a device by did.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

sealed class VideoSettingCardAction {
    class QueryTFCardAction(val did: String) : VideoSettingCardAction()
    class FormatTFCardAction(val did: String) : VideoSettingCardAction()
    class SetRecordPropAction(val did: String, val streamId: Int) : VideoSettingCardAction()
}
