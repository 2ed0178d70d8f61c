/*
 * Runs the "add device" screen: it offers manual ways to add a device and at the same time
 * searches for devices on the local network and over Bluetooth. LAN hits arrive through the SDK
 * listener callback and Bluetooth hits through the search callback. Both feed their own
 * de-duplicated lists and open one results dialog, which has two rows claimed first-come by the
 * WIRED_CAMERA or BLUETOOTH_CAMERA tag. isSearchTimeOut, set by the stop and timeout UI paths and
 * cleared by the start UI path, decides whether LAN results are still taken. A Wi-Fi/Bluetooth
 * state receiver and the permission dialog's result callback restart the search.
 */
package com.torrelia.care.viewer.addDevice

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.AddSelectDeviceTypeBinding
import app.databinding.NotPermissionSerachDeviceLayoutBinding
import app.databinding.SerachBluetoothDeviceLayoutBinding
import app.packages.BluetoothStateChecker
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev
import com.evlevio.smarthome.viewer.api.IZJViewerUser
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.BLEModel
import com.evlevio.smarthome.viewer.callback.ILanSearchListener
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.OSTypeEnum
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.care.modelBean.LanSearchDevice
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.LanSearchAddActivity
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import com.torrelia.care.viewer.addDevice.viewModel.NetworkCableAdditionViewModel
import com.torrelia.care.viewer.main.CaptureOneActivity
import com.torrelia.care.viewer.utils.BluetoothDevicePermissionDialog
import com.torrelia.care.viewer.webview.ShowWebViewActivity
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.BottomDialog2 as CommonDialog
import app.url.IntentKeys
import app.url.WebUrls
import permission.PermissionCallback
import permission.PermissionRequester
import pagefunction.PageFunctionProvider
import work.ResultCallback
import listener.WifiBluetoothStateCallback
import logging.AppLogger

class AddSelectDeviceTypeActivity1 : BasicActivity(), ILanSearchListener {
    /**
     * Set by both the timeout UI and the stop UI, so it also means "search stopped". While it is
     * true, onLanSearchResult drops every result. Only setStartSerachDeviceUI clears it.
     */
    private var isSearchTimeOut: Boolean = false
    private var dataBinding: AddSelectDeviceTypeBinding? = null
    private var bluetoothDeviceTools: BluetoothDevicePermissionDialog? = null
    /**
     * Tag values put on the result rows to record which device kind each row shows. Row clicks and
     * the slot choice in both search callbacks compare against them.
     */
    private val WIRED_CAMERA = "wired_camera"
    private val BLUETOOTH_CAMERA = "Bluetooth_camera"
    /**
     * deviceTypeAddFunc.bluetoothDevice on this model decides in initView whether
     * bluetoothDeviceTools is created at all. Every later permission and Wi-Fi check goes through
     * that object.
     */
    private val model: PageFunctionModel = PageFunctionProvider.getPageFunctionModel(BaseApplication.getInstance())
    /**
     * Guards serachResultDialog so that repeated results update the open dialog instead of
     * stacking new ones. closeResultDialog resets it.
     */
    private var isShowSerachResultDialog: Boolean = false
    private var bigLoadSerachGifIv: AppCompatImageView? = null
    private var serachBluetoothDeviceLayout: SerachBluetoothDeviceLayoutBinding? = null
    private var notPermissionSerachDeviceLayout: NotPermissionSerachDeviceLayoutBinding? = null
    private var automaticSearchDeviceTv: AppCompatTextView? = null
    private var research: AppCompatTextView? = null
    private var smallLoadingGifImgIv: AppCompatImageView? = null
    private var blueToothAndWifiChangeReceiver: NetworkCableAdditionViewModel.WifiAndBlueToothReceiver? =
        null
    private var newViewerPridaZaDev: IZJViewerBluetoothNewAddDev? = null
    private var hmViewerUser: IZJViewerUser? = null
    private var networkCableAdditionViewModel: NetworkCableAdditionViewModel? = null
    /**
     * The LAN listener registered here and the Bluetooth object created here are released in
     * onDestroy, which keeps registration and cleanup paired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_select_device_type, null, false)
        dataBinding?.setLifecycleOwner(this)
        // The binding is non-null at this point because it was just inflated.
        setContentView(true, dataBinding!!.root)
        serachBluetoothDeviceLayout = dataBinding?.serachBluetoothDeviceLayout
        notPermissionSerachDeviceLayout = dataBinding?.notPermissionSerachDeviceLayout
        hmViewerUser = ZJViewerSdk.getInstance().getUserInstance()
        ZJViewerSdk.getInstance().registerLanSearchListener(this)
        newViewerPridaZaDev = ZJViewerSdk.getInstance().newViewerBluetoothNewAddDev(this)
        networkCableAdditionViewModel =
            ViewModelProvider(this)[NetworkCableAdditionViewModel::class.java]
        initView()
    }

    /**
     * 蓝牙和wifi状态改变回调
     */
    fun registerBlueToothAndWifiChangeReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        }

        blueToothAndWifiChangeReceiver = networkCableAdditionViewModel?.createWifiBluetoothReceiver(
                object : WifiBluetoothStateCallback {
                    override fun onWifiStateChanged(isEnabled: Boolean) {
                        startDeviceFound()
                        bluetoothDeviceTools?.updateWifiLayoutVisibility(isEnabled)
                        if (isEnabled) {
                            hmViewerUser?.startLanSearch()
                            bluetoothDeviceTools?.dismiss()
                        }
                    }

                    override fun onBluetoothStateChanged(isEnabled: Boolean) {
                        startDeviceFound()
                        if (isEnabled) {
                            searchBlueToothDevice()
                        }
                    }
                }
            )

        // If the view model is null, the receiver stays null and this force-unwrap throws.
        registerReceiver(blueToothAndWifiChangeReceiver!!, intentFilter)
    }

    private fun initView() {
        automaticSearchDeviceTv = serachBluetoothDeviceLayout?.automaticSearchDeviceTv
        research = serachBluetoothDeviceLayout?.researchTv
        // "Search again" resets the searching visuals and restarts both LAN and Bluetooth
        // searches.
        research?.setOnClickListener {
            startDeviceFound()
            startSearchDevice()
        }
        startDeviceFound()
        smallLoadingGifImgIv = serachBluetoothDeviceLayout?.smallLoadingGifImgIv
        bigLoadSerachGifIv = serachBluetoothDeviceLayout?.bigLoadSerachGifIv

        val canBluetoothDevice = model.deviceTypeAddFunc.bluetoothDevice
        if (canBluetoothDevice) {
            bluetoothDeviceTools = BluetoothDevicePermissionDialog(this@AddSelectDeviceTypeActivity1)
            // When the dialog reports a result, the search restarts. The exception is the first
            // result after onStop set isStop: that one is swallowed and only resets the flag, so
            // coming back from the background does not start a search by itself.
            bluetoothDeviceTools?.setResultCallback(object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    if (!isStop) {
                        startDeviceFound()
                        startSearchDevice()
                    } else {
                        isStop = false
                    }
                }
            })
            // The dialog is registered as a lifecycle observer so that it receives this activity's
            // lifecycle events.
            lifecycle.addObserver(bluetoothDeviceTools!!)
        }
        registerBlueToothAndWifiChangeReceiver()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_img_iv -> finish()
            // QR path: intentConfigNetworkType is 2 here, 0 for the LAN path below, and the
            // Bluetooth hand-off also uses 2.
            R.id.qr_code_addition_layout -> {
                val intent = Intent(this, QRAddMainActivity::class.java)
                intent.putExtra("qr_setwifi", false)
                intent.putExtra("deviceId", "")
                intent.putExtra("device_type", "camera_device")
                intent.putExtra("add_device_type", "qr_add_device_type")
                intent.putExtra(IntentKeys.intentConfigNetworkType, 2)
                startActivity(intent)
            }

            R.id.scan_add_layout ->{
                statScanActivity()
            }

            R.id.lan_addition_layout -> {
                val intent = Intent(this, LanSearchAddActivity::class.java)
                intent.putExtra(
                    IntentKeys.intentConfigNetworkType,
                    0
                )
                startActivity(intent)
            }

            R.id.video_tutorial_view -> {
                val intent = Intent(this, ShowWebViewActivity::class.java)
                intent.putExtra("web_url", WebUrls.buildDistributionNetworkTutorialUrl())
                intent.putExtra("title", resources.getString(R.string.more_controller_help_cell_label))
                startActivity(intent)
            }


            R.id.ap_hotspot_addition_layout -> {
                // The hotspot path starts only after the location permissions are granted. If they
                // are denied, nothing happens here.
                PermissionRequester.requestPermissions(
                    this,
                    String.format(
                        getString(R.string.fine_location_propmt),
                        getString(R.string.app_name_pro)
                    ),
                    getString(R.string.check_network_permission),
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    object : PermissionCallback {
                        override fun onGranted() {
                            networkCableAdditionViewModel?.startMineZaAdd(this@AddSelectDeviceTypeActivity1)
                        }
                    }
                )
            }
        }
    }


    /**
     * Requests the camera permission first. Only when it is granted does the scanner open, with
     * qrcode_type 3.
     */
    private fun statScanActivity() {
        PermissionRequester.requestPermission(
            this, String.format(
                getString(R.string.wrap_title_allow_camera),
                getString(R.string.app_name_pro)
            ), getString(R.string.permission_camera),
            Manifest.permission.CAMERA,
            object : PermissionCallback {
                override fun onGranted() {
                   startAddDevice()
                }
            }
        )
    }

    private fun startAddDevice() {
        val intent = Intent()
        intent.setClass(this, CaptureOneActivity::class.java)
        intent.putExtra("qrcode_type", 3)
        startActivity(intent)
    }

    /**
     * Set by onStop and consumed once by the permission dialog callback in initView.
     */
    private var isStop: Boolean = false
    /**
     * Holds Bluetooth hits for the current search. It is cleared at the start of every search and
     * sent as JSON when the user picks the Bluetooth row.
     */
    private val searchBluetoothDeviceResult = mutableListOf<BluetoothDeviceModel>()
    /**
     * Runs only when the dialog reports all permissions granted and Bluetooth is on. If
     * bluetoothDeviceTools is null, the check is false and no search starts.
     */
    private fun searchBlueToothDevice() {
        if (bluetoothDeviceTools?.isAllPermissionsGranted() == true && BluetoothStateChecker.isBluetoothEnabled(
                this
            )
        ) {
            searchBluetoothDeviceResult.clear()

            newViewerPridaZaDev?.searchBluetoothDevice(
                1,
                120L,
                object : ISearchBluetoothDeviceCallback {


                    override fun onSearchResult(resultCode: ErrorEnum, deviceList: MutableList<BLEModel>
                    ) {
                        // A timeout that already produced devices just moves to the stopped UI. A
                        // timeout with an empty list shows the "choose manually" timeout UI. Any
                        // other code is treated as a batch of results.
                        if (resultCode == ErrorEnum.TIME_OUT && deviceList.size > 0) {
                            setStopSerachUI()
                        } else if (resultCode == ErrorEnum.TIME_OUT) {
                            setSerachTimeoutUI()
                        } else {
                            AppLogger.log("BleManager", "callback size:" + deviceList.size)
                            for (bleModel in deviceList) {
                                val bluetoothDeviceModel = BluetoothDeviceModel()
                                bluetoothDeviceModel.bluetoothName =
                                    bleModel.bluetoothDeviceName
                                bluetoothDeviceModel.lisence = bleModel.lisence ?: ""
                                bluetoothDeviceModel.macAddress = bleModel.macAddress
                                bluetoothDeviceModel.uuid = bleModel.uuid
                                // contains relies on BluetoothDeviceModel equality, so duplicates
                                // are skipped only as far as that equality covers the copied
                                // fields.
                                if (!searchBluetoothDeviceResult.contains(bluetoothDeviceModel)) {
                                    searchBluetoothDeviceResult.add(bluetoothDeviceModel)
                                }
                            }

                            // Opens the dialog if it is not open yet, which also binds the camera
                            // row fields used just below.
                            serachResultDialog()
                            // Slot choice: if row 1 already carries the other tag, Bluetooth takes
                            // row 2. Otherwise Bluetooth takes row 1. Example: LAN results came
                            // first and tagged row 1 WIRED_CAMERA, so 3 Bluetooth hits show on row
                            // 2 with a count of 3.
                            if (camera1_layout?.tag != BLUETOOTH_CAMERA && camera1_layout?.tag != null) {
                                camera2_layout?.tag = BLUETOOTH_CAMERA
                                camera2_layout?.visibility = View.VISIBLE
                                device_type2_tv?.setText(R.string.text_bluetooth_device)
                                device_icon_iv?.setImageResource(R.mipmap.serach_result_camera_img)
                                camera2_number?.text = String.format(
                                    getString(R.string.text_devices),
                                    searchBluetoothDeviceResult.size
                                )
                            } else {
                                camera1_layout?.tag = BLUETOOTH_CAMERA
                                camera1_layout?.visibility = View.VISIBLE

                                device_type1_tv?.setText(R.string.text_bluetooth_device)
                                device_icon1_iv?.setImageResource(R.mipmap.lan_serach_result_camera_img)
                                camera1_number?.text = String.format(
                                    getString(R.string.text_devices),
                                    searchBluetoothDeviceResult.size
                                )
                            }
                        }

                    }
                }
            )
        }
    }

    /**
     * Releases the Bluetooth search object, the LAN listener and the state receiver acquired in
     * onCreate and initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        newViewerPridaZaDev?.destory()
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this)
       blueToothAndWifiChangeReceiver?.let{
           unregisterReceiver(it)
       }
    }

    /**
     * Accumulates LAN hits. No shown path clears it, so row counts and the JSON sent to the next
     * screen include every distinct device seen while the activity lives.
     */
    private var lanSearchDeviceList: MutableList<LanSearchDevice> = ArrayList()
    /**
     * These row views belong to the results dialog, not the activity layout. They stay null until
     * serachResultDialog first inflates it, and are re-bound each time the dialog is shown again.
     */
    private var camera1_layout: View? = null
    private var camera1_number: AppCompatTextView? = null
    private var camera2_layout: View? = null
    private var camera2_number: AppCompatTextView? = null

    private var device_icon1_iv: AppCompatImageView? = null
    private var device_icon_iv: AppCompatImageView? = null
    private var device_type1_tv: AppCompatTextView? = null
    private var device_type2_tv: AppCompatTextView? = null
    /**
     * Called by the SDK for each LAN hit registered in onCreate. It mirrors the Bluetooth slot
     * logic with WIRED_CAMERA and ignores hits once the search is stopped or timed out.
     */
    override fun onLanSearchResult(license: String?, deviceId: String?, ip: String?, osType: OSTypeEnum?,
        deviceType: DeviceTypeEnum?
    ) {
        if (!isSearchTimeOut) {
            val lanSearchDevice = LanSearchDevice()
            lanSearchDevice.license = license
            lanSearchDevice.deviceId = deviceId
            lanSearchDevice.deviceIp = ip
            lanSearchDevice.osType = osType
            lanSearchDevice.deviceType = deviceType
            if (!lanSearchDeviceList.contains(lanSearchDevice)) {
                lanSearchDeviceList.add(lanSearchDevice)
            }

            serachResultDialog()

            // Row 1 is left alone only if it is unclaimed or already wired. Example: if Bluetooth
            // claimed row 1 first, wired devices go to row 2.
            if (camera1_layout?.tag != WIRED_CAMERA && camera1_layout?.tag != null) {
                camera2_layout?.tag = WIRED_CAMERA
                camera2_layout?.visibility = View.VISIBLE
                device_type2_tv?.setText(R.string.text_wired_device)
                camera2_number?.text =
                    String.format(getString(R.string.text_devices), lanSearchDeviceList.size)
                device_icon_iv?.setImageResource(R.mipmap.serach_result_camera_img)
            } else {
                camera1_layout?.tag = WIRED_CAMERA
                camera1_layout?.visibility = View.VISIBLE
                device_type1_tv?.setText(R.string.text_wired_device)
                camera1_number?.text =
                    String.format(getString(R.string.text_devices), lanSearchDeviceList.size)
                device_icon1_iv?.setImageResource(R.mipmap.lan_serach_result_camera_img)
            }
        }

    }

    /**
     * LAN search needs Wi-Fi on, while the Bluetooth search applies its own checks.
     */
    private fun startSearchDevice() {

        if (bluetoothDeviceTools?.isWifiEnabled() == true) {
            hmViewerUser?.startLanSearch()
        }
        searchBlueToothDevice()
        // The 2-minute fallback timeout (2 * 60 * 1000 = 120000 ms) is armed only when Wi-Fi is
        // on, permissions are granted and Bluetooth is off. With Bluetooth on, the search
        // callback's TIME_OUT drives the timeout UI instead.
        if (bluetoothDeviceTools?.isWifiEnabled() == true) {
            if (bluetoothDeviceTools?.isAllPermissionsGranted() == true && !BluetoothStateChecker.isBluetoothEnabled(
                    this
                )
            ) {
                // The previous pending timeout is removed first, so repeated searches keep at most
                // one runnable queued.
                handler.removeCallbacks(timeOutRunnable)
                handler.postDelayed(timeOutRunnable, 2 * 60 * 1000L)
            }
        }
    }

    /**
     * 蓝牙和wifi未开状态
     */
    private fun bluetoothAndWifiChange() {
        // Shows a banner asking to enable Wi-Fi or Bluetooth. When both are off, the Bluetooth
        // text wins because it is set last. The banner is hidden only when both are on.
        val tv: TextView? = serachBluetoothDeviceLayout?.enableBluetoothWifiTv
        val lineBluetoothWifiLayout: View? = serachBluetoothDeviceLayout?.lineBluetoothWifiLayout
        if (bluetoothDeviceTools?.isWifiEnabled() == false) {
            lineBluetoothWifiLayout?.visibility = View.VISIBLE
            tv?.text = getString(R.string.text_enable_wifi)
        }
        if (!BluetoothStateChecker.isBluetoothEnabled(this)) {
            lineBluetoothWifiLayout?.visibility = View.VISIBLE
            tv?.text = getString(R.string.text_enable_bluetooth)
        }
        if( bluetoothDeviceTools?.isWifiEnabled() == true && BluetoothStateChecker.isBluetoothEnabled(this
            )) {
            lineBluetoothWifiLayout?.visibility = View.GONE
        }
        // The banner opens the same dialog as the no-permission button.
        lineBluetoothWifiLayout?.setOnClickListener {
            bluetoothDeviceTools?.showDialog()
        }
    }


    /**
     * Stops the Bluetooth search and shows the stopped state. isStop makes the next dialog result
     * skip restarting the search.
     */
    override fun onStop() {
        super.onStop()
        isStop = true
        newViewerPridaZaDev?.stopSearchDevice()
        setStopSerachUI()
    }


    /**
     * Posted by startSearchDevice. It reuses setSerachTimeoutUI, which turns into a plain stop if
     * results already arrived.
     */
    private val timeOutRunnable = object : Runnable {
        override fun run() {

            setSerachTimeoutUI()
        }
    }

    private fun setSerachTimeoutUI() {
        // The timeout visuals apply only when nothing was found and no timeout has already been
        // shown. Otherwise it falls back to the stopped UI.
        if (isSearchTimeOut || lanSearchDeviceList.isNotEmpty() || searchBluetoothDeviceResult.isNotEmpty()) {
            setStopSerachUI()
        } else {
            isSearchTimeOut = true
            bigLoadSerachGifIv?.setImageResource(R.drawable.big_load_serach_device_img)
            automaticSearchDeviceTv?.setTextColor(
                ContextCompat.getColor(
                    this@AddSelectDeviceTypeActivity1,
                    R.color.color_ffaa55
                )
            )
            research?.visibility = View.VISIBLE
            smallLoadingGifImgIv?.setImageResource(R.drawable.small_serach_timeout_icon)


            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without that, the icon would not appear.
            val drawable =
                ContextCompat.getDrawable(this, R.drawable.serach_timeout_end_img)
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            automaticSearchDeviceTv?.text = getString(R.string.text_choose_manually)
            automaticSearchDeviceTv?.setCompoundDrawables(null, null, drawable, null)
            // In the timeout state, tapping the status text opens the search help screen.
            // setStartSerachDeviceUI removes this listener again.
            automaticSearchDeviceTv?.setOnClickListener {
                val intent =
                    Intent(this@AddSelectDeviceTypeActivity1, SearchHelpActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Undoes the timeout visuals only when a timeout or stop was recorded. Clearing
     * isSearchTimeOut lets LAN results through again. The big animation is reloaded by
     * startDeviceFound, not here.
     */
    private fun setStartSerachDeviceUI() {
        if (isSearchTimeOut) {
            isSearchTimeOut = false
            automaticSearchDeviceTv?.setTextColor(
                ContextCompat.getColor(
                    this@AddSelectDeviceTypeActivity1,
                    R.color.color_5f6876
                )
            )
            smallLoadingGifImgIv?.let { loadGif(it, R.drawable.loading_serach_device_img) }
            research?.visibility = View.GONE
            automaticSearchDeviceTv?.text = getString(R.string.text_search_devices)
            automaticSearchDeviceTv?.setCompoundDrawables(null, null, null, null)
            automaticSearchDeviceTv?.setOnClickListener(null)
        }
    }

    /**
     * 停止搜索UI
     */
    private fun setStopSerachUI() {
        // Marks the search as ended so that later LAN hits are dropped. Only the Bluetooth search
        // object is told to stop here.
        isSearchTimeOut = true
        newViewerPridaZaDev?.stopSearchDevice()
        automaticSearchDeviceTv?.setTextColor(
            ContextCompat.getColor(
                this@AddSelectDeviceTypeActivity1,
                R.color.color_ffaa55
            )
        )
        bigLoadSerachGifIv?.setImageResource(R.drawable.big_load_serach_device_img)
        research?.visibility = View.VISIBLE
        automaticSearchDeviceTv?.text = getString(R.string.text_stop_search)
        smallLoadingGifImgIv?.setImageResource(R.drawable.small_serach_timeout_icon)
    }

    /**
     * Picks the searching layout or the no-permission layout from the legacy permission check. A
     * null bluetoothDeviceTools makes the check false, so the no-permission layout shows.
     */
    private fun startDeviceFound() {
        if (bluetoothDeviceTools?.isAllPermissionsGrantedLegacy() == true) {
            setStartSerachDeviceUI()
            serachBluetoothDeviceLayout?.root?.visibility = View.VISIBLE
            notPermissionSerachDeviceLayout?.root?.visibility = View.GONE
            smallLoadingGifImgIv?.let {
                loadGif(
                    it,
                    R.drawable.loading_serach_device_img
                )
            }
            bigLoadSerachGifIv?.let {
                loadGif(
                    it,
                    R.drawable.big_load_serach_device_img
                )
            }
            bluetoothAndWifiChange()
        } else {
            serachBluetoothDeviceLayout?.root?.visibility = View.GONE
            notPermissionSerachDeviceLayout?.root?.visibility = View.VISIBLE
            notPermissionSerachDeviceLayout?.openPermissionBtn?.setOnClickListener {
                bluetoothDeviceTools?.showDialog()
            }
        }
    }

    /**
     * Passes all collected LAN devices to the LAN add screen as a JSON array.
     */
    private fun gotoLanWifiDeviceAdded() {
        val intent = Intent()
        intent.setClass(this@AddSelectDeviceTypeActivity1, LanSearchAddActivity::class.java)
        intent.putExtra("add_device_type", "network_cable_caddition")
        intent.putExtra("intent_object_list", Gson().toJson(lanSearchDeviceList))
        startActivity(intent)
    }

    /**
     * Passes the current Bluetooth hits to the Wi-Fi selection screen in Bluetooth auto-add mode.
     */
    private fun gotoBluetoothDistributionNetwork() {
        val intent = Intent(this@AddSelectDeviceTypeActivity1, QRAddSelectWiFiActivity::class.java)
        intent.putExtra(
            "device_type",
            "bluetooth_device"
        )
        intent.putExtra(
            "add_device_type",
            "bluetooth_auto_add_mode"
        )
        intent.putExtra(
            IntentKeys.intentConfigNetworkType,
            2
        )
        intent.putExtra("intent_object_list", Gson().toJson(searchBluetoothDeviceResult))
        startActivity(intent)
    }


    /**
     * Closing the dialog in any way ends the search and clears both row tags, so results after a
     * restart begin again at row 1.
     */
    private fun closeResultDialog(commonDialog: CommonDialog) {
        setStopSerachUI()
        isShowSerachResultDialog = false
        commonDialog.dismiss()
        camera1_layout?.tag = null
        camera2_layout?.tag = null
    }

    /**
     * Builds the dialog once per open cycle and stores its row views in fields, so that the search
     * callbacks can update counts while it stays open. It does nothing while a dialog is already
     * open or the activity is finishing or destroyed.
     */
    fun serachResultDialog() {
        if (!isShowSerachResultDialog && !isFinishing && !isDestroyed) {
            isShowSerachResultDialog = true
            val serachResultDeviceView = layoutInflater.inflate(R.layout.dialog_serach_result_layout, null, false)
            val closeDialogIv = serachResultDeviceView.findViewById<View>(R.id.close_dialog_iv)
            device_icon1_iv = serachResultDeviceView.findViewById<AppCompatImageView>(R.id.device_icon1_iv)
            device_icon_iv = serachResultDeviceView.findViewById<AppCompatImageView>(R.id.device_icon_iv)
            camera1_layout = serachResultDeviceView.findViewById<View>(R.id.camera1_layout)
            camera2_layout = serachResultDeviceView.findViewById<View>(R.id.camera2_layout)
            device_type1_tv = serachResultDeviceView.findViewById<AppCompatTextView>(R.id.device_type1_tv)
            camera1_number = serachResultDeviceView.findViewById<AppCompatTextView>(R.id.camera1_number)
            device_type2_tv = serachResultDeviceView.findViewById<AppCompatTextView>(R.id.device_type2_tv)
            camera2_number = serachResultDeviceView.findViewById<AppCompatTextView>(R.id.camera2_number)

            val commonDialog = CommonDialog.create()
            // Cancelling the dialog runs the same close path as the close icon, so the flag and
            // tags are always reset.
            commonDialog.showWithCancelListener(this, serachResultDeviceView, object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface) {
                        closeResultDialog(commonDialog)
                    }
                }
            )
            closeDialogIv.setOnClickListener {
                closeResultDialog(commonDialog)
            }
            // The row's tag picks the target screen: wired rows go to the LAN add screen and any
            // other tag to the Bluetooth flow. The dialog then closes.
            camera1_layout?.setOnClickListener {
                if (camera1_layout?.tag == WIRED_CAMERA) {
                    gotoLanWifiDeviceAdded()
                } else {
                    gotoBluetoothDistributionNetwork()
                }
                closeResultDialog(commonDialog)
            }
            camera2_layout?.setOnClickListener {
                if (camera2_layout?.tag == WIRED_CAMERA) {
                    gotoLanWifiDeviceAdded()
                } else {
                    gotoBluetoothDistributionNetwork()
                }

                closeResultDialog(commonDialog)
            }
        }
    }

    /**
     * Glide is bound to this activity, and a null view is skipped.
     */
    private fun loadGif(imageView: AppCompatImageView?, resource: Int) {
        if (imageView != null) {
            Glide.with(this)
                .asGif().load(resource)
                .into(imageView)
        }
    }

}
