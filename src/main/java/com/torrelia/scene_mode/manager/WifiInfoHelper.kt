/*
 * Shows a single-choice dialog whose row i shows labels[i] and stands for modes[i]; tapping a row
 * closes the dialog and passes that mode to the listener.
 */
package com.torrelia.scene_mode.manager

import android.app.Activity
import android.app.AlertDialog
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.scene_mode.R
import dialog.BirdItemClickListener

/**
 * The protection mode picker of a device: home, away, removal or off, the current one checked.
 */
object WifiInfoHelper {
    private val modes = arrayOf(ProtectionModeEnum.HOME, ProtectionModeEnum.AWAY, ProtectionModeEnum.REMOVAL, ProtectionModeEnum.CLOSE)
    /**
     * Must match modes in length and order, since a tapped row's index is used directly on modes.
     */
    private val labels = intArrayOf(R.string.scene_home, R.string.scene_away_assist, R.string.scene_disarm, R.string.switch_off_label)

    @JvmStatic
    fun showProtectionModeDialog(activity: Activity, deviceId: String?, current: ProtectionModeEnum, listener: BirdItemClickListener<ProtectionModeEnum>) {
        val items = labels.map { activity.getString(it) }.toTypedArray()
        // indexOf yields -1 when current is not in modes, and then no row starts checked.
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(items, modes.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                listener.onItemClick(modes[which])
            }
            .show()
    }
}
