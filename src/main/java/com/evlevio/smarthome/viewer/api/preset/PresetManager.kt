/*
 * Manages a PTZ camera's presets and watch position, reading through NativeDevice and changing
 * things through NativeCommand. Reads return at once. Each change runs inside a BaseTask via
 * startRequest: its lambda edits or checks the device record and throws PlatformError(ERR) to
 * fail, and the task reports to the caller's callback. Preset pictures are JPEG files in the JVM
 * temp directory, named from a file id; addOnePreset uses "PP<deviceId>_<presetId>" as that id,
 * which is the id downloadPresetImage looks up. The watch position lives in the record's
 * info.watchPresetId and watchTime, and writing 0 to watchPresetId clears it.
 */
package com.evlevio.smarthome.viewer.api.preset

import android.content.Context
import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.IBaseCallback
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import java.io.File

/** A PTZ camera's preset positions, its picture of each, and the "watch" position it returns to. */
class PresetManager {
    interface IAddPresetCallback : IBaseCallback {
        fun onSuccess(bean: PresetBean?)
    }

    private var connectMode = NetWorkTypeEnum.WIFI

    fun setConnectMode(mode: NetWorkTypeEnum?) {
        connectMode = mode ?: NetWorkTypeEnum.WIFI
    }

    /**
     * Copies into a new ArrayList, so adding to or removing from the returned list leaves
     * NativeDevice's list alone; the PresetBean objects themselves are shared.
     */
    fun getPresetList(deviceId: String?): MutableList<PresetBean> = ArrayList(NativeDevice.getInstance().getPresets(deviceId))

    /**
     * True when at least one camera of the device supports PTZ; a device with no cameras gives
     * false.
     */
    fun isSupportWatchPresetPos(deviceId: String?): Boolean = NativeDevice.getInstance().getCameras(deviceId).any { it.isSupportPtz }

    fun isSupportIntelligentCruise(deviceId: String?): Boolean = isSupportWatchPresetPos(deviceId)

    /**
     * Shared by the record edits below: each change runs against the CAMERA config item, and
     * throwing PlatformError inside it is how a request is rejected.
     */
    private fun configure(deviceId: String?, callback: Any?, change: (com.evlevio.smarthome.viewer.business.impl.DeviceRecord) -> Unit): ITask =
        BaseTask().apply { startRequest({ NativeCommand.getInstance().configure(deviceId, DeviceCfgItemEnum.CAMERA, change) }, callback) }

    /** Saves the position with its picture (kept as a file named by the preset's file id). */
    fun addOnePreset(deviceId: String, presetId: Int, name: String?, bitmap: Bitmap?, zoom: Double, isWatched: Boolean, watchTime: Int,
                     callback: IAddPresetCallback?): ITask {
        val preset = PresetBean().also {
            it.presetId = presetId
            it.name = name
            // Example: device "cam1" with preset 3 gives picId "PPcam1_3", which is saved as
            // preset_PPcam1_3.jpg.
            it.picId = "PP${deviceId}_$presetId"
            it.presetPoint.z = zoom
        }
        return BaseTask().apply {
            startRequest({
                NativeCommand.getInstance().query(deviceId) { r ->
                    if (!r.cameras.any { it.isSupportPtz }) throw PlatformError(ErrorEnum.ERR.intValue())
                    // The picture is written only after the PTZ check passes, at JPEG quality 80,
                    // and use closes the stream even if compress throws. A null bitmap saves the
                    // preset without a file.
                    bitmap?.let { b -> pictureFile(preset.picId).outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 80, it) } }
                    // Removing any preset with the same id first makes a re-add replace that
                    // preset instead of adding a duplicate.
                    r.presets.removeAll { it.presetId == presetId }
                    r.presets.add(preset)
                    // With isWatched false, the current watch position is left as it is rather
                    // than cleared.
                    if (isWatched) {
                        r.info.watchPresetId = presetId
                        r.info.watchTime = watchTime
                    }
                    arrayOf(preset)
                }
            }, object : IResultCallback {
                // The caller is handed the locally built bean, not the result array returned by
                // the query lambda.
                override fun onSuccess() {
                    callback?.onSuccess(preset)
                }

                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }
            })
        }
    }

    fun deletePreset(deviceId: String?, presetId: Int, isWatched: Boolean, callback: IResultCallback?): ITask =
        configure(deviceId, callback) { r ->
            if (!r.presets.removeAll { it.presetId == presetId }) throw PlatformError(ErrorEnum.ERR.intValue())
            // Deleting the watched preset also clears the watch position; this is decided from the
            // record itself, not from the isWatched argument.
            if (r.info.watchPresetId == presetId) r.info.watchPresetId = 0
        }

    fun ctrlPtzToPresetPoint(deviceId: String?, presetId: Int, callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                // Fails with ERR for an unknown preset id; otherwise it sets ptzStatus to 0 and
                // returns an empty result.
                NativeCommand.getInstance().query(deviceId) { r ->
                    if (r.presets.none { it.presetId == presetId }) throw PlatformError(ErrorEnum.ERR.intValue())
                    r.ptzStatus = 0
                    emptyArray()
                }
            }, callback)
        }

    fun setWatchedPtz(context: Context?, deviceId: String?, presetId: Int, watchTime: Int, callback: IResultCallback?): ITask =
        configure(deviceId, callback) { r ->
            r.info.watchPresetId = presetId
            r.info.watchTime = watchTime
        }

    /**
     * Clears the watch position only when presetId is the current one; any other id leaves the
     * record unchanged.
     */
    fun deleteWatchedPtz(context: Context?, deviceId: String?, presetId: Int, callback: IResultCallback?): ITask =
        configure(deviceId, callback) { r -> if (r.info.watchPresetId == presetId) r.info.watchPresetId = 0 }

    /** Gives the local path of a preset's picture, or fails when there is none. */
    fun downloadPresetImage(deviceId: String?, fileId: String?, callback: IImageLocalCallback?): ITask =
        BaseTask().apply {
            startRequest({
                NativeCommand.getInstance().cloud(deviceId) {
                    val file = pictureFile(fileId ?: "")
                    // A missing file fails with ERR, for example when addOnePreset was given no
                    // bitmap.
                    if (!file.exists()) throw PlatformError(ErrorEnum.ERR.intValue())
                    arrayOf(file.absolutePath)
                }
            }, callback)
        }

    private fun pictureFile(fileId: String): File = File(System.getProperty("java.io.tmpdir"), "preset_$fileId.jpg")
}
