/*
 * Shows a dialog with one row per unmet condition: Wi-Fi on, Bluetooth on, Bluetooth scan and
 * connect permissions, system location on, and fine location permission. Each row has a button
 * that opens the matching system screen or runtime permission request. It observes the host
 * activity's lifecycle: onCreate registers two result launchers and a RequestPermission helper,
 * which the buttons need before they can act, and onDestroy unregisters the launchers. Success
 * callbacks hide their row and report true through the ResultCallback once isAllPermissionsGranted
 * holds. showDialog inflates the view once and refreshes row visibility on every call.
 */
package com.torrelia.care.viewer.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.packages.BluetoothStateChecker
import app.packages.NearbyDevicePermissions
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.RequestPermission
import com.torrelia.framwork.utiles.ToastUtils
import permission.PermissionCallback
import work.ResultCallback

class BluetoothDevicePermissionDialog(
    val activity:AppCompatActivity
) : View.OnClickListener,DefaultLifecycleObserver {

    /**
     * Set from the constructor's activity in init and used for launcher registration, inflation
     * and the permission checks.
     */
    private lateinit var hostActivity: AppCompatActivity
    /**
     * Created lazily by showDialog. Once it is non-null, later showDialog calls reuse the already
     * inflated view instead of building a new one.
     */
    private var permissionDialog: DialogHelper? = null
    /**
     * These row views stay null until the first showDialog, so each visibility update goes through
     * ?. and does nothing before then.
     */
    private var wifiLayout: ViewGroup? = null
    private var bluetoothLayout: ViewGroup? = null
    private var bluetoothSearchLayout: ViewGroup? = null
    private var bluetoothLinkLayout: ViewGroup? = null
    private var systemPositioningLayout: ViewGroup? = null
    private var locationLayout: ViewGroup? = null
    /**
     * Built in onCreate, so the permission buttons do nothing while it is still null.
     */
    private var requestPermission: RequestPermission? = null

    // Activity Result Launchers
    private var bluetoothEnableLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Both launchers are registered in onCreate and unregistered in onDestroy; a launch before
     * registration is skipped by the ?. call.
     */
    private var locationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Only ever called with true by this class; denials and cancellations report nothing.
     */
    private var resultCallback: ResultCallback<Boolean>? = null

    init{
        // Copies the constructor property into the lateinit field, so hostActivity is ready before
        // any lifecycle callback reads it.
        hostActivity = activity
    }
    override fun onCreate(owner: LifecycleOwner) {
        // 初始化Launcher必须在onCreate中完成
        registerActivityResultLaunchers()

        // Created here rather than in init, so it only exists once the host lifecycle has
        // dispatched onCreate to this observer.
        requestPermission = RequestPermission(hostActivity)

        // Attaching the helper to the host lifecycle lets it receive the same lifecycle events as
        // the host.
        hostActivity.lifecycle.addObserver(requestPermission!!)
    }

    /**
     * Register ActivityResultLaunchers at creation time
     */
    private fun registerActivityResultLaunchers() {
        // Bluetooth enable launcher
        bluetoothEnableLauncher = hostActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // RESULT_OK means the user accepted the enable-Bluetooth prompt. The row is
                // hidden, but the dialog closes only if every other condition also holds.
                bluetoothLayout?.setVisibility(View.GONE)
                if (isAllPermissionsGranted()) {
                    permissionDialog?.dismiss()
                    resultCallback?.onResult(true)
                }
            } else {
                // Declined or cancelled, so the row stays visible for another try.
                bluetoothLayout?.setVisibility(View.VISIBLE)
            }
        }

        // Location settings launcher
        locationSettingsLauncher = hostActivity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if(NearbyDevicePermissions.isGpsEnabled(hostActivity)){
                systemPositioningLayout?.setVisibility(View.GONE)
                if (isAllPermissionsGranted()) {
                    permissionDialog?.dismiss()
                    resultCallback?.onResult(true)
                }
            }else{
                systemPositioningLayout?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun setResultCallback(callback:ResultCallback<Boolean>){
        resultCallback = callback
    }

    /**
     * On S and later this requires scan and connect permissions, GPS on, fine location, and either
     * Bluetooth or Wi-Fi enabled. For example, Bluetooth off but Wi-Fi on still passes. Older
     * versions delegate to the legacy check.
     */
    fun isAllPermissionsGranted():Boolean{
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return NearbyDevicePermissions.canScanBluetooth(hostActivity)
                    && NearbyDevicePermissions.isGpsEnabled(hostActivity)
                    && NearbyDevicePermissions.hasFineLocationPermission(hostActivity)
                    && NearbyDevicePermissions.canConnectBluetooth(hostActivity)
                    && (BluetoothStateChecker.isBluetoothEnabled(hostActivity) || isWifiEnabled())
        }else{
            return  isAllPermissionsGrantedLegacy()
        }
    }

    /**
     * Pre-S check without the scan and connect permissions. On S and later it hands back to
     * isAllPermissionsGranted, whose S branch never calls this method, so the pair cannot recurse
     * endlessly.
     */
    fun isAllPermissionsGrantedLegacy():Boolean{
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return isAllPermissionsGranted()
        }else{
            return NearbyDevicePermissions.hasFineLocationPermission(hostActivity)
                    && NearbyDevicePermissions.isGpsEnabled(hostActivity)
                    && (BluetoothStateChecker.isBluetoothEnabled(hostActivity) || isWifiEnabled())
        }
    }

    /**
     * Check if WiFi is enabled
     */
    fun isWifiEnabled(): Boolean {
        // Reads the Wi-Fi service through the application context, not the host activity.
        val wifiManager: WifiManager =
            BaseApplication.getInstance().getApplicationContext().getSystemService(
                AppCompatActivity.WIFI_SERVICE
            ) as WifiManager
        return wifiManager.isWifiEnabled
    }



    /**
     * Show the Bluetooth permission dialog
     */
    fun showDialog() {
        // First call creates the dialog, inflates the layout and wires the buttons; later calls
        // only re-show the existing dialog.
        if (this.permissionDialog == null) {
            this.permissionDialog = DialogHelper.factory.getInstance()

            val child: View =
                hostActivity.getLayoutInflater()
                    .inflate(R.layout.bluetooth_permission_apply_layout, null, false)
            this.wifiLayout =
                child.findViewById<ViewGroup?>(R.id.system_wifi_layout)
            this.bluetoothLayout =
                child.findViewById<ViewGroup>(R.id.bluetooth_layout)

            this.bluetoothSearchLayout =
                child.findViewById<ViewGroup>(R.id.bluetooth_search_permission_layout)
            this.bluetoothLinkLayout =
                child.findViewById<ViewGroup>(R.id.bluetooth_link_permission_layout)
            this.systemPositioningLayout =
                child.findViewById<ViewGroup>(R.id.system_positioning)
            this.locationLayout =
                child.findViewById<ViewGroup>(R.id.location_permission_layout)

            // The close button only dismisses the dialog and reports no result.
            child.findViewById<View>(R.id.close_dialog)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    if (permissionDialog != null) {
                        permissionDialog!!.dismiss()
                    }
                })

            val v1: AppCompatButton = child.findViewById<AppCompatButton>(R.id.system_wifi_switch)
            val v2: AppCompatButton =
                child.findViewById<AppCompatButton>(R.id.bluetooth_switch)
            val v3: AppCompatButton =
                child.findViewById<AppCompatButton>(R.id.bluetooth_search_permission_switch)
            val v4: AppCompatButton =
                child.findViewById<AppCompatButton>(R.id.bluetooth_link_permission_switch)
            val v5: AppCompatButton =
                child.findViewById<AppCompatButton>(R.id.system_position_switch)
            val v6: AppCompatButton =
                child.findViewById<AppCompatButton>(R.id.location_permission_switch)

            // All six switches route to this object's onClick, which tells them apart by view id.
            v1.setOnClickListener(this)
            v2.setOnClickListener(this)
            v3.setOnClickListener(this)
            v4.setOnClickListener(this)
            v5.setOnClickListener(this)
            v6.setOnClickListener(this)
            if (permissionDialog != null) {
                this.permissionDialog!!.show(hostActivity, child)
            }
        } else if (this.permissionDialog != null) {
            // Brings back the dialog created on an earlier call instead of building a new one.
            this.permissionDialog!!.showHiddenDialogs()
        }
        // Runs on both paths, so the rows match the current state each time the dialog is shown. A
        // row is GONE when its condition already holds and VISIBLE otherwise.
        this.wifiLayout?.setVisibility(if (this.isWifiEnabled()) View.GONE else View.VISIBLE)
        this.bluetoothLayout?.setVisibility(if (BluetoothStateChecker.isBluetoothEnabled(hostActivity)) View.GONE else View.VISIBLE)
        this.systemPositioningLayout?.setVisibility(if (NearbyDevicePermissions.isGpsEnabled(hostActivity)) View.GONE else View.VISIBLE)
        this.locationLayout?.setVisibility( if (NearbyDevicePermissions.hasFineLocationPermission(hostActivity)) View.GONE else View.VISIBLE)
        // The scan and connect rows only apply on S and later; before that they are always hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.bluetoothSearchLayout?.setVisibility(if (NearbyDevicePermissions.canScanBluetooth(hostActivity)) View.GONE else View.VISIBLE)
            this.bluetoothLinkLayout?.setVisibility(if (NearbyDevicePermissions.canConnectBluetooth(hostActivity)) View.GONE else View.VISIBLE)
        } else {
            this.bluetoothSearchLayout?.setVisibility(View.GONE)
            this.bluetoothLinkLayout?.setVisibility(View.GONE)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the launchers registered in onCreate; nothing in this class registers them
        // again.
        bluetoothEnableLauncher?.unregister()
        locationSettingsLauncher?.unregister()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs whenever the host starts again, for example after returning from the Wi-Fi settings
        // screen opened by the Wi-Fi button. If Wi-Fi is on, the dialog closes and true is
        // reported without checking the other conditions.
        if(isWifiEnabled()){
            permissionDialog?.dismiss()
            // Wi-Fi was just found enabled, so this hides the Wi-Fi row.
            wifiLayout?.setVisibility(if (this.isWifiEnabled()) View.GONE else View.VISIBLE)
            resultCallback?.onResult(true)
        }
    }

    override fun onClick(v: View?) {
        // A null view, or an id matching no branch, falls through with no action.
        val id:Int? = v?.id

        // If the adapter exists and is already enabled, this branch does nothing.
        if (id != null && id == R.id.bluetooth_switch) {
            val bluetoothAdapter: BluetoothAdapter? =
                (BaseApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            if (bluetoothAdapter == null) {
                // A null adapter means the device offers no Bluetooth, so the user only gets a
                // toast.
                ToastUtils.showToast(R.string.pls_open_system_bluetooth_switch)
            } else if (!bluetoothAdapter.isEnabled) {
                // On S and later, launching ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT. That
                // permission is requested first, and the enable prompt is launched from onGranted;
                // its result lands in bluetoothEnableLauncher.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    requestPermission?.let {
                        it.requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT),"",
                            object : PermissionCallback {
                                override fun onGranted() {
                                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    bluetoothEnableLauncher?.launch(enableBtIntent)

                                }
                                // On denial the row is left as it is and no result is reported.
                                override fun onDenied() {

                                }
                            })
                    }
                }else{
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    bluetoothEnableLauncher?.launch(enableBtIntent)
                }

            }
        } else if (id != null && id == R.id.system_position_switch) {
            // The result returns through locationSettingsLauncher, which checks GPS again.
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            locationSettingsLauncher?.launch(intent)
        } else if (id != null && id == R.id.bluetooth_search_permission_switch) {
            // On S and later, scan is requested at runtime; on older versions the row handling and
            // the all-granted check run directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH,
                )
                requestPermission?.let {
                    it.requestPermissions(permissions,"",object : PermissionCallback{
                        override fun onGranted() {
                            bluetoothSearchLayout?.setVisibility(View.GONE)
                            // The dialog is dismissed after a grant even if other conditions
                            // remain; the callback fires only when isAllPermissionsGranted is
                            // true.
                            permissionDialog?.dismiss()
                            if (isAllPermissionsGranted()) {
                                resultCallback?.onResult(true)
                            }
                        }

                        override fun onDenied() {
                            // Denial keeps the row visible so the user can retry.
                            bluetoothSearchLayout?.setVisibility(View.VISIBLE)
                        }

                    })
                }
            } else {
                this.bluetoothLinkLayout?.setVisibility(View.GONE)
                permissionDialog?.dismiss()
                if (isAllPermissionsGranted()) {
                    resultCallback?.onResult(true)
                }
            }
        } else if (id != null && id == R.id.bluetooth_link_permission_switch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val permissions = arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH
                )
                requestPermission?.let {
                    it.requestPermissions(permissions,"",object :PermissionCallback{
                        override fun onGranted() {
                            bluetoothLinkLayout?.setVisibility(View.GONE)
                            // Same flow as the scan branch: hide the row, close the dialog, and
                            // report only if every condition now holds.
                            permissionDialog?.dismiss()
                            if (isAllPermissionsGranted()) {
                                resultCallback?.onResult(true)
                            }
                        }

                        override fun onDenied() {
                            // Denial keeps the connect row visible.
                            bluetoothLinkLayout?.setVisibility(View.VISIBLE)
                        }

                    })
                }
            } else {
                this.bluetoothLinkLayout?.setVisibility(View.GONE)
                permissionDialog?.dismiss()
                if (isAllPermissionsGranted()) {
                    resultCallback?.onResult(true)
                }
            }
        } else if (id != null && id == R.id.system_wifi_switch) {
            // Started from the application context, which has no task of its own, so
            // FLAG_ACTIVITY_NEW_TASK is needed. No result comes back; the return is picked up in
            // onStart.
            val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
            wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(wifiIntent)
        } else if (id != null && id == R.id.location_permission_switch) {
            // Wi-Fi state and fine and coarse location are requested together. The row is cleared
            // only when the helper calls onGranted.
            val permissions =
                arrayOf(
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )

            // An explanatory prompt, formatted with the app name, is shown first. The permission
            // request runs only from the lambda passed to showPromptDialog.
            val helper = DialogHelper.factory.getInstance()
            helper.showPromptDialog(
                this.activity,
                String.format(
                    BaseApplication.getInstance().getString(R.string.fine_location_propmt),
                    BaseApplication.getInstance().getString(R.string.app_name_pro)
                ),
                 false
            ) {
                requestPermission?.requestPermissions(
                        permissions, "", object : PermissionCallback {
                    override fun onGranted() {
                        locationLayout?.setVisibility(View.GONE)
                        if (permissionDialog != null) {
                            permissionDialog!!.dismiss()
                        }
                        if(isAllPermissionsGranted()){
                            resultCallback?.onResult(true)
                        }
                    }

                    override fun onDenied() {
                        locationLayout?.setVisibility(View.VISIBLE)
                    }

                })
            }
        }
    }

    /**
     * Closes the dialog if it was built. The dialog object and row views are kept, so a later
     * showDialog re-shows them rather than inflating again.
     */
    fun dismiss() {
        if(permissionDialog != null){
            permissionDialog?.dismiss()
        }
    }

    /**
     * Update WiFi status display
     */
    fun updateWifiLayoutVisibility(isWifiEnabled: Boolean) {
        // Lets callers push a Wi-Fi state into the row without reading the system service; it does
        // nothing before the first showDialog.
        wifiLayout?.setVisibility(if (isWifiEnabled) View.GONE else View.VISIBLE)
    }
}
