package flip

import android.app.Activity
import android.app.AlertDialog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.KdToast
import work.ResultCallback

/**
 * Turns a camera's picture upright or upside down. The user picks the position in a dialog; the
 * callback first hears -1 (the picture is being turned: a running stream is to stop), then the
 * camera's inversion type once the camera has answered (the old one when it refused).
 */
class PictureFlipManager {

    fun show(activity: Activity, deviceId: String?, callback: ResultCallback<Int>) {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val current = device.camInfo.curInversionType
        val types = intArrayOf(InversionTypeEnum.VERTICAL_UP.intValue(), InversionTypeEnum.VERTICAL_DOWN.intValue())
        val names = arrayOf(activity.getString(R.string.text_camera_upright), activity.getString(R.string.text_camera_reversed))
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(names, types.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                val type = types[which]
                if (type == current) return@setSingleChoiceItems
                callback.onResult(-1)
                device.setCamInversion(type, object : IResultCallback {
                    override fun onSuccess() {
                        callback.onResult(type)
                    }

                    override fun onError(errorCode: Int) {
                        KdToast.showFaildToast(R.string.warnning_request_failed)
                        callback.onResult(current)
                    }
                })
            }
            .show()
    }

    fun start(activity: Activity, deviceId: String?, callback: ResultCallback<Int>) = show(activity, deviceId, callback)
}
