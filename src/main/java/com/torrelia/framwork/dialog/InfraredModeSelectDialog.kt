package com.torrelia.framwork.dialog

import android.app.AlertDialog
import android.content.Context
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.care.viewer.R

/**
 * Day/night mode picker of the live screen: auto, infrared night vision or full colour. The
 * camera's current mode is checked; a choice closes the dialog and goes to the listener, which
 * sends it to the camera.
 */
class InfraredModeSelectDialog(
    private val context: Context,
    private val deviceId: String?,
    private val listener: OnModeSelectListener
) {

    fun interface OnModeSelectListener {
        fun onModeSelected(mode: IRModeEnum)
    }

    private var dialog: AlertDialog? = null

    fun show() {
        val current = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo?.curIRWorkMode
        val labels = MODES.map { context.getString(labelOf(it)) }.toTypedArray()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.infrared_setting_title)
            .setSingleChoiceItems(labels, MODES.indexOf(current ?: IRModeEnum.AUTO)) { d, which ->
                d.dismiss()
                listener.onModeSelected(MODES[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showDialog() = show()

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    private fun labelOf(mode: IRModeEnum) = when (mode) {
        IRModeEnum.IR -> R.string.light_infrared_mode
        IRModeEnum.FULLCOLOR -> R.string.live_ir_full_color
        else -> R.string.light_auto_mode
    }

    companion object {
        private val MODES = listOf(IRModeEnum.AUTO, IRModeEnum.IR, IRModeEnum.FULLCOLOR)
    }
}
