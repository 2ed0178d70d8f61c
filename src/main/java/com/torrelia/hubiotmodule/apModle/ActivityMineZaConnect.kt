/*
 * Lists the access-point devices the view model holds, and connects to one directly whenever the
 * phone is on a Wi-Fi network whose SSID contains "-AP". onCreate builds the view model, the
 * actions object and the binding, sets up the list and its change listener, and then loads the
 * devices. A listener on the view model's observable list keeps the empty placeholder and the
 * RecyclerView in step with the list. refrenshDeviceList refreshes Wi-Fi priority and starts the
 * direct connect, first asking for Wi-Fi scan permissions if they are missing. When the user tries
 * to leave while on an AP network, a dialog offers to switch Wi-Fi, and isGoBack then lets
 * checkWifiName close the screen once a normal network is joined.
 */
package com.torrelia.hubiotmodule.apModle

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.dialog.AlertDialogHelper
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.R
import app.solnoza.MineZaConnectViewModel
import mineza.MineZaActions
import mineza.MineZaDeviceAdapter
import ui.binding.ActivityMineZaConnectBinding
import dialog.DialogCallback
import dialog.DialogResultCallback
import org.litepal.LitePal

class ActivityMineZaConnect : BasicActivity() {

    private var dataBinding: ActivityMineZaConnectBinding? = null
    private var mineZaConnectViewModel: MineZaConnectViewModel? = null
    private var adapter: MineZaDeviceAdapter? = null
    /**
     * Assigned in onCreate before any dialog can call permissionCallback, which uses it.
     */
    private lateinit var licener: MineZaActions
    /**
     * Set only when the user confirms switching networks in goBack. checkWifiName then finishes
     * the activity.
     */
    var isGoBack = false
    /**
     * Given to MineZaActions. On confirm it asks for the Wi-Fi permissions and opens the SolnoZa
     * activity from the request's lambda. Cancel does nothing.
     */
    private val permissionCallback = object : DialogCallback {
        override fun onConfirm() {
            requestPermission(getWifiPermission(), String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro))) {
                licener.openSolnoZaActivity()
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * On API 33 and above, Wi-Fi scanning needs NEARBY_WIFI_DEVICES as well as fine location;
     * older versions request fine and coarse location instead.
     */
    private fun getWifiPermission(): Array<String> {
        val permissions: Array<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        return permissions
    }

    private fun initView() {
        val recyclerView = dataBinding?.deviceRecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(
            this@ActivityMineZaConnect,
            RecyclerView.VERTICAL,
            false
        )
        // The adapter starts with the view model's list, and initEvent hands it the list again
        // after each insertion.
        adapter = MineZaDeviceAdapter(this@ActivityMineZaConnect, mineZaConnectViewModel?.devices)
        recyclerView?.adapter = adapter
    }

    private fun openSyncTimeDialog() {
        //弹框提示需要同步时间
        AlertDialogHelper.Builder.getInstance().showDialog(
            this@ActivityMineZaConnect,
            R.string.alert_title,
            BaseApplication.getInstance().getString(R.string.ap_mode_sync_time_tips),
            object : DialogResultCallback {
                override fun onConfirm() {

                }
            })
    }

    /**
     * Wi-Fi priority is refreshed before the direct connect and again after it succeeds. Connect
     * errors are ignored.
     */
    private fun refrenshDeviceList() {
        val resultCaller = object : IResultCallback {
            override fun onError(errorCode: Int) {

            }

            override fun onSuccess() {
                mineZaConnectViewModel?.refreshWifiPriority()
            }

        }
        // The view model is created first in onCreate, so it is set by the time this runs.
        if (mineZaConnectViewModel!!.hasWifiScanPermission()) {
            mineZaConnectViewModel?.refreshWifiPriority()
            mineZaConnectViewModel?.startDirectConnect(resultCaller)
        } else {
            // Without permission, the same refresh-then-connect pair runs inside the lambda given
            // to the permission request.
            requestPermission(getWifiPermission(), String.format(getString(R.string.fine_location_propmt), getString(R.string.app_name_pro))) {
                mineZaConnectViewModel?.refreshWifiPriority()
                mineZaConnectViewModel?.startDirectConnect(resultCaller)
            }
        }
    }

    override fun checkWifiName() {
        val wifiInfoSsid = WifiInfoHelper().load(this)
        // AP detection is a substring test, so any SSID containing "-AP", such as "Cam-AP7",
        // counts and triggers a refresh.
        if (!TextUtils.isEmpty(wifiInfoSsid.ssid) && wifiInfoSsid.ssid.contains("-AP")) {
            refrenshDeviceList()
            return
        } else {
            // An empty SSID, as while switching networks, keeps the screen open. Only a confirmed
            // back press followed by a non-AP network closes it.
            if (isGoBack && !TextUtils.isEmpty(wifiInfoSsid.ssid) && !wifiInfoSsid.ssid.contains("-AP")) {
                finish()
            }
        }

    }

    override fun goBack() {
        val wifiInfoSsid = WifiInfoHelper().load(this)
        // This uses the same "-AP" test as checkWifiName, so a back press on an AP network asks
        // first, and any other network finishes at once.
        if (!TextUtils.isEmpty(wifiInfoSsid.ssid) && wifiInfoSsid.ssid.contains("-AP")) {
            val dialog = BottomDialog2.factory.getInstance()
            // Confirm opens Wi-Fi settings without finishing. Closing is left to checkWifiName
            // after the network changes.
            dialog.showLayoutWithCallback(this, object : DialogCallback {
                override fun onConfirm() {
                    dialog.dismissDialog()
                    isGoBack = true
                    val viewIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    startActivity(viewIntent)
                }

                override fun onCancel() {
                    dialog.dismissDialog()
                }

            })
            dialog.setContent(getString(R.string.switch_wifi_mode_confirm))
            dialog.setTitleVisible(false)
            dialog.setLeftText(getString(R.string.cancel_btn))
            dialog.setLeftTextColor(R.color.color_30A4FF)
            dialog.setRightText(getString(R.string.switch_components))
            dialog.setRightTextColor(R.color.color_30A4FF)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the binding, the adapter in initView and the listener
        // in initEvent use it.
        mineZaConnectViewModel = ViewModelProvider(this).get(MineZaConnectViewModel::class.java)
        licener = MineZaActions(this, permissionCallback)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_ap_direct_connect, null, false)
        dataBinding?.setListener(licener)
        dataBinding?.setViewModel(mineZaConnectViewModel)
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.connect_ap_mode)
        initView()
        initEvent()
        // Visibility is set once here for the loaded list, and later changes go through the
        // callback from initEvent.
        mineZaConnectViewModel?.loadDevices()
        val list = mineZaConnectViewModel?.devices
        if (list.isNullOrEmpty()) {
            dataBinding?.emptyLayout?.root?.visibility = View.VISIBLE
            dataBinding?.deviceRecyclerView?.visibility = View.GONE
        } else {
            dataBinding?.emptyLayout?.root?.visibility = View.GONE
            dataBinding?.deviceRecyclerView?.visibility = View.VISIBLE
        }
        // This looks up saved beans whose deviceSSID equals the current SSID. If the phone is
        // already on a known device AP, connecting starts without waiting for a network change.
        val mList = LitePal.where("deviceSSID = ?", WifiInfoHelper().load(this).ssid).find(MineZaConnectBean::class.java)
        if (!mList.isNullOrEmpty()){
            refrenshDeviceList()
        }
        registerNetworkReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterNetworkReceiver()
    }

    override fun rightClick(view: View?) {
        super.rightClick(view)
        // The toolbar's right button starts the SolnoZa flow through the actions object.
        licener.startSolnoZaFlow()
    }

    private fun initEvent() {
        val list = mineZaConnectViewModel?.devices
        // Only insertions push the list into the adapter and update visibility through onChanged.
        list?.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<MineZaConnectBean>>() {
            override fun onChanged(sender: ObservableList<MineZaConnectBean>?) {
                // message is built but not printed
                "sender:$sender"
                // A null or empty list shows the placeholder and hides the RecyclerView, and any
                // other list does the reverse.
                if (sender.isNullOrEmpty()) {
                    dataBinding?.emptyLayout?.root?.visibility = View.VISIBLE
                    dataBinding?.deviceRecyclerView?.visibility = View.GONE
                } else {
                    dataBinding?.emptyLayout?.root?.visibility = View.GONE
                    dataBinding?.deviceRecyclerView?.visibility = View.VISIBLE
                    sender.forEach { bean ->
                        "bean:$sender"
                    }
                }
            }

            override fun onItemRangeInserted(sender: ObservableList<MineZaConnectBean>?, positionStart: Int, itemCount: Int) {
                adapter?.setData(sender)
                onChanged(sender)
                "positionStart $positionStart itemCount:$itemCount"
            }

            override fun onItemRangeChanged(sender: ObservableList<MineZaConnectBean>?, positionStart: Int, itemCount: Int) {
                "positionStart $positionStart itemCount:$itemCount"
            }

            override fun onItemRangeMoved(sender: ObservableList<MineZaConnectBean>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                "fromPosition $fromPosition toPosition:$toPosition itemCount : $itemCount"
            }

            override fun onItemRangeRemoved(sender: ObservableList<MineZaConnectBean>?, positionStart: Int, itemCount: Int) {
                "positionStart $positionStart  itemCount : $itemCount"
            }
        })
    }
}
