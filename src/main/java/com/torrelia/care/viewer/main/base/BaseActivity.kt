package com.torrelia.care.viewer.main.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.torrelia.care.viewer.R
import dialog.DialogConfig
import com.torrelia.framwork.base.BasicActivity

/**
 * Base of the viewer's screens: the same title bar, dialogs, toasts and permissions as
 * BasicActivity.
 */
open class BaseActivity : BasicActivity() {
    companion object {
        const val TAG = "BaseActivity"
    }

    /** The prompt dialog a screen has on show, so its buttons can close it. */
    @JvmField
    var mBuilder: AlertDialog? = null

    /** Shows a prompt with the config's title and message; screens give it their own look by overriding it. */
    open fun showPromtDialog(context: Context, dialogViewModel: DialogConfig): AlertDialog {
        val dialog = AlertDialog.Builder(context).setTitle(dialogViewModel.title).setMessage(dialogViewModel.content).create()
        mBuilder = dialog
        dialog.show()
        return dialog
    }

    /** Set by a screen that closes on top of this one: this screen is to show its ad when it is back. */
    var showAd = false

    /** Whether this screen keeps a device call going while the app is in the background. */
    var backgroundCall = false
        private set

    fun setIsBackgroundCall(backgroundCall: Boolean) {
        this.backgroundCall = backgroundCall
    }

    /** Hook for screens that close themselves when the app goes to the background. */
    open fun appBackgroudFinish() {
    }

    /**
     * Whether the phone's location service is on (Wi-Fi names can't be read without it). When it is
     * off the user is asked to switch it on in the system settings, which return with request 8028.
     */
    open fun checkGPSContacts(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)) {
            return true
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.alert_title)
            .setMessage(R.string.add_open_location_tips)
            .setPositiveButton(R.string.ok_btn) { _, _ ->
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 8028)
            }
            .setNegativeButton(R.string.cancel_btn, null)
            .show()
        return false
    }

    /** Goes to the device's home screen, leaving this screen as it is. */
    fun startLauncher() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
