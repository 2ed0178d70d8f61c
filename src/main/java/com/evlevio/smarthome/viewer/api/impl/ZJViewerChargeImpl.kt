/*
 * Implements paid packages, firmware upgrade and live-view snapshots on top of the platform's
 * command calls. Each method wraps a request lambda in a BaseTask, and that task reports through
 * the given callback. Inside NativeCommand's query or cloud, a lambda either returns an array of
 * result values or throws PlatformError with an ErrorEnum code. The OTA upgrade changes the device
 * record, posts a progress report and announces a DEVICE config change.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerCharge
import com.evlevio.smarthome.viewer.api.IZJViewerImage
import com.evlevio.smarthome.viewer.api.IZJViewerOta
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativeMedia
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum

/** Paid packages as the platform records them; nothing is bought here, so lists hold only what was recorded. */
class ZJViewerChargeImpl : IZJViewerCharge {
    /**
     * Shared shape of every method here: build a BaseTask and start the request, with the callback
     * typed as Any so that every callback interface fits.
     */
    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    override fun getDeviceChargePackage(deviceId: String?, callback: IChargePackageCallback?): ITask =
        task(callback) { NativeCommand.getInstance().cloud(deviceId) { r -> arrayOf(ArrayList(r.chargePackages), r.chargePackages.size) } }

    override fun get4GPackage(deviceId: String?, callback: I4GChargePackageCallback?): ITask =
        task(callback) {
            NativeCommand.getInstance().cloud(deviceId) { r ->
                if (!r.info.isSupport4G) throw PlatformError(ErrorEnum.ERR.intValue())
                arrayOf(r.plan4G ?: throw PlatformError(ErrorEnum.ERR.intValue()))
            }
        }

    override fun getSMSPackage(callback: IGetSMSPackageCallback?): ITask =
        task(callback) { NativePlatform.request { NativePlatform.account(); arrayOf(0, 0) } }
}

/** Firmware upgrade: a device with newer firmware waiting takes it and reports its progress. */
class ZJViewerOtaImpl(private val deviceId: String?) : IZJViewerOta {
    override fun startUpgrade(callback: IResultCallback?): ITask =
        BaseTask().apply {
            startRequest({
                NativeCommand.getInstance().query(deviceId) { r ->
                    val version = r.firmwareVersion ?: throw PlatformError(ErrorEnum.ERR.intValue())
                    r.info.deviceVersion = version
                    // Clearing the pending version means a second startUpgrade right after fails
                    // with ERR.
                    r.firmwareVersion = null
                    // The device reports its progress once it has taken the start, a moment later.
                    NativePlatform.postDelayed(1000) { NativeInternal.getInstance().upgradeProgress(r.deviceId, null, 100) }
                    NativeInternal.getInstance().deviceConfigChanged(r.deviceId, DeviceCfgItemEnum.DEVICE)
                    emptyArray()
                }
            }, callback)
        }
}

/** A picture of the live view: one solid frame, as a small bitmap file's bytes. */
class ZJViewerImageImpl(private val deviceId: String?) : IZJViewerImage {
    override fun getLiveStreamImage(type: PictureTypeEnum?, callback: ILiveImageCallback?): ITask =
        BaseTask().apply {
            startRequest({
                NativeCommand.getInstance().query(deviceId) { r ->
                    val color = 0xFF000000.toInt() or (r.deviceId.hashCode() and 0xFFFFFF)
                    val bitmap = android.graphics.Bitmap.createBitmap(NativeMedia.FRAME_WIDTH, NativeMedia.FRAME_HEIGHT, android.graphics.Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(color)
                    val out = java.io.ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
                    arrayOf(out.toByteArray())
                }
            }, callback)
        }
}
