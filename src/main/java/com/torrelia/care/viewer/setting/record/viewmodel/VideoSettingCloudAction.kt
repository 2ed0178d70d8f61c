package com.torrelia.care.viewer.setting.record.viewmodel

/**
 * RequestNoCloudPicUrl takes no device, since its ad code depends only on the build.
 */
sealed class VideoSettingCloudAction {
    class RequestRecordingPackage(val did: String) : VideoSettingCloudAction()
    data object RequestNoCloudPicUrl : VideoSettingCloudAction()
}
