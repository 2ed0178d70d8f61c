/*
 * Shows which device access point the phone has to join, and starts a direct connection once the
 * phone is on that Wi-Fi network. onCreate reads the device id and AP SSID from the intent, fills
 * in the hint texts, registers the network receiver and points the reconnect button at the system
 * Wi-Fi settings. checkWifiName, the base activity's hook, compares the current SSID with the
 * expected one. On a match it shows a progress dialog and runs the view model's direct connect.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.torrelia.hubiotmodule.apModle

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import app.solnoza.MineZaConnectViewModel
import mineza.MineZaActions
import ui.binding.ApReconnectBinding

class ActivityApReconnect : BasicActivity() {
    private var deviceId: String? = null
    private var dataBinding: ApReconnectBinding? = null
    private var apSSID: String? = null
    private var listner: MineZaActions? = null
    private var mineZaConnectViewModel: MineZaConnectViewModel? = null

    override fun checkWifiName() {
        val wifiInfoSsid = WifiInfoHelper().load(this)
        // The match must be exact, and a missing or empty apSSID never starts a connection.
        if (!TextUtils.isEmpty(apSSID) && apSSID == wifiInfoSsid.ssid) {
            progressDialogs()
            // The progress dialog is dismissed on both outcomes, but only success goes on to live
            // video.
            mineZaConnectViewModel?.startDirectConnect(object : IResultCallback {
                override fun onError(errorCode: Int) {
                    dismissDialog()
                }

                override fun onSuccess() {
                    dismissDialog()
                    // This relies on the "deviceId" extra read in onCreate being present.
                    listner?.openLiveVideo(deviceId!!)
                }
            })
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mineZaConnectViewModel = ViewModelProvider(this).get(MineZaConnectViewModel::class.java)
        listner = MineZaActions(this)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_ap_reconnect_layout, null, false)
        setContentView(false, dataBinding!!.root)
        deviceId = intent.getStringExtra("deviceId")
        apSSID = intent.getStringExtra("intent_apssid")
        val fieldName = getString(R.string.wifi_connected_field_name)
        // Say the label is 5 characters and the SSID 6. Then text is 11 long and the highlight
        // range 5..11 covers exactly the SSID.
        val text = fieldName + apSSID
        dataBinding?.tipTv?.text = apSSID
        dataBinding?.statusTv?.text = TextHighlighter.highlight(
            text,
            fieldName.length,
            text.length,
            ContextCompat.getColor(this, R.color.theme_color),
            0,
            false
        )
        // This is paired with unRegisterNetworkReceiver in onDestroy, so SSID checks only run
        // while the activity exists.
        registerNetworkReceiver()
        dataBinding?.reconnectBtn?.setOnClickListener {
            // The user joins the AP by hand in system settings, and the connection itself is then
            // started from checkWifiName.
            val setWifi = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivityForResult(setWifi,1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterNetworkReceiver()
    }
}
