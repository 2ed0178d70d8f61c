/*
 * Keeps the newest firmware notice that the SDK's version checks report. The single instance is
 * made on the first getInstance and registers one update listener. Each check that succeeds with a
 * newer version replaces the notice, and getNotice returns whatever was last stored.
 */
package app.shopping

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus
import com.torrelia.care.modelBean.DeviceVersionNotice

/**
 * The release notice of the newest firmware a version check has found (none until a check
 * reports a version to update to).
 */
class VersionNoticeManager private constructor() {
    /**
     * Volatile, so a notice written from the listener's callback is seen by readers on other
     * threads.
     */
    @Volatile
    private var notice: DeviceVersionNotice? = null

    init {
        ZJViewerSdk.getInstance().oldInstance.addUpdateListener(object : IUpdateListener {
            override fun onCheckVersion(id: String?, updateMode: OldUpdateModeEnum?, newVersion: String?, packageSize: Int, error: Int) {
                // A failed check, or one that finds no update, leaves the earlier notice in place.
                if (error == 0 && updateMode == OldUpdateModeEnum.NEED_UPDATE && !newVersion.isNullOrEmpty()) {
                    notice = DeviceVersionNotice(newVersion, DeviceVersionNotice.Content(""))
                }
            }

            override fun onDownloadStatus(id: String?, percent: Int, error: Int) {
            }

            override fun onUpdateStatus(id: String?, updateStatus: UpdateStatus?, value: Int, error: Int) {
            }
        })
    }

    fun getNotice(): DeviceVersionNotice? = notice

    companion object {
        private val shared by lazy { VersionNoticeManager() }

        @JvmStatic
        fun getInstance(): VersionNoticeManager = shared
    }
}
