/*
 * Compresses the prepared log archive off the main thread with a password. It then dismisses
 * progress and sets isSendLog so that onStart deletes log.zip.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import com.torrelia.framwork.utiles.ZipFileHelper as ZipUtil

class ZipLogThread(private val zipUtil: ZipUtil, private val activity: OtherSettingActivity) : Thread() {
    override fun run() {
        zipUtil.setPassword("ZIP_PASSWORD_PLACEHOLDER")
        zipUtil.compress()
        activity.dismissDialog()
        zipUtil.close()
        activity.isSendLog = true
    }
}
