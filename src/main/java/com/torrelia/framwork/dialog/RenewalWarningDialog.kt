/*
 * Builds one alert text from a warning chosen by type plus one line per package, then maps the two
 * buttons to the DialogCallback's onConfirm or onCancel. show does all the work and showDialog
 * only calls it, so each call opens a new dialog.
 */
package com.torrelia.framwork.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.torrelia.framwork.R
import dialog.DialogCallback

/**
 * Warns that a device still has automatically renewing packages before it is deleted (type 1),
 * transferred (3) or no longer shared (4), listing them. Confirm goes on with the action, cancel
 * stops it.
 */
class RenewalWarningDialog(
    private val context: Context,
    private val deviceId: String?,
    private val type: Int,
    private val packages: List<ChargePackageBean>,
    private val callback: DialogCallback
) {
    fun showDialog() = show()

    fun show() {
        val message = StringBuilder(
            context.getString(
                when (type) {
                    1 -> R.string.renewal_warning_delete
                    3 -> R.string.renewal_warning_transfer
                    // Any type other than 1, 3 or 4 falls to the default warning.
                    4 -> R.string.renewal_warning_share
                    else -> R.string.renewal_warning_default
                }
            )
        )
        // Each package adds its own line below the warning; with an empty list the message is the
        // warning alone. A package whose packageInfo is null shows its packageType name instead.
        packages.forEach { item ->
            val name = item.packageInfo ?: item.packageType.name
            message.append("\n").append(name)
            // The expiry is added in brackets only when it is not empty, so a package without one
            // shows just its name.
            if (!item.expireTime.isNullOrEmpty()) message.append(" (").append(item.expireTime).append(")")
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.alert_title)
            .setMessage(message.toString())
            .setPositiveButton(R.string.ok_btn) { dialog, _ ->
                dialog.dismiss()
                // Both buttons dismiss the dialog before calling back, so the dialog is gone
                // before the caller goes on or stops.
                callback.onConfirm()
            }
            .setNegativeButton(R.string.cancel_btn) { dialog, _ ->
                dialog.dismiss()
                callback.onCancel()
            }
            .show()
    }
}
