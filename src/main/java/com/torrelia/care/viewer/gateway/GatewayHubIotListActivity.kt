/*
 * Shows the IoT sub-devices attached to one gateway in a two-column grid, with counts of added and
 * online devices and a warning banner for a lost network or an offline gateway. The gateway
 * arrives as a parcelable extra in onCreate. initVeiw binds the views, and initRecyclerView loads
 * the list, attaches the adapter, and subscribes to manager page callbacks and DeviceStateEvent
 * bus events. refreshList reloads the children from GatewayIotManager by gateway id and hands them
 * to the adapter; initData then redraws the banner and counts from that list, so the two run in
 * that order. Clicks open the add, detail or settings screens, and a rename returned from settings
 * updates the title and is passed back to the caller.
 */
package com.torrelia.care.viewer.gateway

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gateway.ui.GatewayDeviceAdapter
import app.packages.DensityUtil
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.DeviceStateEvent
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.NetworkUtils
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.view.GridDividerItemDecoration
import dialog.BirdItemClickListener
import dialog.DialogCallback
import dialog.PageCallback
import annotation.ActivityAnnotation
import event.EventMessage

@ActivityAnnotation
class GatewayHubIotListActivity : BasicActivity() {
    /**
     * The gateway whose children are listed. The intent must carry it under intent_device, because
     * initRecyclerView and onClick dereference it with !!. Refresh events replace it with the
     * manager's current copy.
     */
    private var device: GatewayDeviceBean? = null
    private var backLayout: View? = null
    private var deviceNum: TextView? = null
    private var onlineDeviceCount: TextView? = null
    private var gatewayName: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var addedHubiotBtn: Button? = null
    private var gatewayHubIotListAdapter: GatewayDeviceAdapter? = null
    /**
     * The last list loaded for the gateway. initData counts from it, and setAllStateOffline
     * changes its items in place.
     */
    private var gatewayIotList: List<GatewayDeviceBean>? = null
    private var networkExceptionWarningText: TextView? = null
    private var networkExceptionWarningLayout: View? = null
    private var gatewayDeviceListMoreLayout: View? = null
    /**
     * Registered in onSelectImageActivity and used only for the settings screen, so a rename made
     * there comes back through the result callback.
     */
    private var startActivity: ActivityResultLauncher<Intent>? = null
    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarIconColor(false)
        super.onCreate(savedInstanceState)
        // Read before the views are built, because initVeiw and initRecyclerView use it for the
        // title and the list query.
        device = getIntent()?.getParcelableExtra<GatewayDeviceBean>("intent_device")
        setContentView(true, R.layout.activity_gateway_hubiot_list_layout)
        // The status bar is made translucent, so the root view is padded by the status bar height
        // to keep content below it.
        findViewById<View>(R.id.root_view).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0,0)
        StatusBarUtil.setTranslucent(this)
        setAlarmMarginTop(true)
        // Views and the list must exist before checkNetWork, which may mark list items offline and
        // notify the adapter.
        initVeiw()
        checkNetWork()
        // The subscription is tied to this activity and released by Bus.unregister in onDestroy.
        Bus.observe<EventMessage<*>>().subscribe { event ->
            if(event.code == 1034){
                checkNetWork()
            }
        }.registerInBus(this)
        // Registering in onCreate satisfies the AndroidX rule that result launchers be registered
        // before the activity is started.
        onSelectImageActivity()
    }
    @Override
    public override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        // Removes the page callback that initRecyclerView registered under this class name.
        GatewayIotManager.instance.removePageCallback(GatewayHubIotListActivity::class.java.getName())
    }
    /**
     * With no network, every child is shown offline and the banner appears. With a network and an
     * online gateway, the list is reloaded and the banner hidden. For an offline gateway only the
     * banner text changes and its visibility is left as it was. With no gateway nothing happens.
     */
    private fun checkNetWork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            setAllStateOffline()
            networkExceptionWarningText?.setText(getString(R.string.network_connect_not_available))
            networkExceptionWarningLayout?.setVisibility(View.VISIBLE)
        } else {
            if(NetworkUtils.isNetworkConnected(this)){
                device?.run {
                    if(deviceStatus){
                        refreshList()
                        networkExceptionWarningLayout?.setVisibility(View.GONE)
                    }else{
                        networkExceptionWarningText?.setText(getString(R.string.gateway_offline_notice))
                    }
                }
            }
        }

    }
    @Override
    public override fun onStart() {
        super.onStart()
        // Runs again whenever the user returns from a child screen, so the list is reloaded before
        // initData recounts it.
        refreshList()
        initData()
    }

    private fun initData(){
        if (!NetworkUtils.isNetworkConnected(this)) {
            setAllStateOffline()
            networkExceptionWarningText?.setText(getString(R.string.network_connect_not_available))
            networkExceptionWarningLayout?.setVisibility(View.VISIBLE)
        } else {
            if(NetworkUtils.isNetworkConnected(this)){
                device?.run {
                    if(!deviceStatus){
                        networkExceptionWarningText?.setText(getString(R.string.gateway_offline_notice))
                        networkExceptionWarningLayout?.setVisibility(View.VISIBLE)
                    }else{
                        networkExceptionWarningLayout?.setVisibility(View.GONE)
                    }
                }?: networkExceptionWarningLayout?.setVisibility(View.GONE)
            }else{
                networkExceptionWarningLayout?.setVisibility(View.GONE)
            }
        }
        // A null or empty list gives "(0)", and three children give "(3)".
        gatewayIotList?.let {
            if(it.isNotEmpty()){
                deviceNum?.setText(getString(R.string.add_device_added)+" (${gatewayIotList?.size})")
            }else {
                deviceNum?.setText(getString(R.string.add_device_added)+" (0)")
            }
        } ?:  deviceNum?.setText(getString(R.string.add_device_added)+" (0)")
        // For example, children with statuses true, false, true give "(2)". After
        // setAllStateOffline the count is 0.
        var onlineDeviceCount = 0
        gatewayIotList?.forEach {
            if(it.deviceStatus){
                onlineDeviceCount++
            }
        }
        this.onlineDeviceCount?.setText(getString(R.string.online_label)+" ("+onlineDeviceCount+")")
        // The listeners route to this activity's onClick. They are set again each time initData
        // runs.
        addedHubiotBtn?.setOnClickListener(this)
        gatewayDeviceListMoreLayout?.setOnClickListener(this)
    }
    private fun initRecyclerView(){
        recyclerView?.layoutManager = GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false)
        // Transparent spacing of 15 dp is added between the grid cells.
        recyclerView?.addItemDecoration(
            GridDividerItemDecoration(ContextCompat.getColor(this,R.color.trans),
                DensityUtil.dpToPx(this,15f),
                DensityUtil.dpToPx(this,15f),true)
        )
        gatewayIotList = GatewayIotManager.instance.loadIoTList(device!!.deviceId)
        gatewayHubIotListAdapter = GatewayDeviceAdapter(this)
        gatewayHubIotListAdapter?.setItemClickListener(object : BirdItemClickListener<GatewayDeviceBean> {
            @Override
            override fun onItemClick(bean: GatewayDeviceBean?) {
                // For every device except a door switch, the flag in the GatewayIotStatus
                // preferences is cleared. Its key is hubIotType followed by hubIotId, so type 5
                // with id "abc" gives "5abc".
                if(bean == null || AIIoTTypeEnum.DOOR_SWITCH.intValue() != bean.hubIotType){
                    SharedPrefsHelper.getInstance(BaseApplication.getInstance(),"GatewayIotStatus").putBoolean(bean?.hubIotType.toString()+bean?.hubIotId,false)
                }
                val intent = Intent(this@GatewayHubIotListActivity, GatewayHubIotDetailsActivity::class.java)
                intent.putExtra("intent_device",bean)
                startActivity(intent)
            }
        })
        recyclerView?.adapter = gatewayHubIotListAdapter
        // When the manager reports a refresh, the gateway is fetched again, then the list and
        // counts are rebuilt.
        GatewayIotManager.instance.registerPageCallback(GatewayHubIotListActivity::class.java.getName(),object : PageCallback{
            @Override
            public override fun onRefresh() {
                device = GatewayIotManager.instance.findGatewayDevice(device?.deviceId)
                refreshList()
                initData()
            }
        })
        // Reload only when this gateway's online state actually changed
        Bus.observe<DeviceStateEvent>().subscribe { event ->
            if(device != null && event.deviceId == device?.deviceId){
                // Any deviceState other than the OFFLINE value counts as online. A stored status
                // of true with an OFFLINE event differs and triggers a reload, while a matching
                // state is ignored.
                if(device?.deviceStatus != (event.deviceState != DeviceStatusEnum.OFFLINE.intValue())){
                    device = GatewayIotManager.instance.findGatewayDevice(device?.deviceId)
                    refreshList()
                    initData()
                }
            }
        }.registerInBus(this)
    }
    private fun initVeiw(){
        backLayout = findViewById(R.id.back_layout)
        backLayout?.setOnClickListener {
            finish()
        }
        deviceNum = findViewById(R.id.device_num)
        onlineDeviceCount = findViewById(R.id.online_device_count)
        gatewayName = findViewById(R.id.gateway_name)
        recyclerView = findViewById(R.id.recycler_view)
        addedHubiotBtn = findViewById(R.id.added_hubiot_btn)
        networkExceptionWarningText = findViewById(R.id.network_exception_warning_text)
        networkExceptionWarningLayout = findViewById(R.id.network_exception_warning_layout)
        gatewayDeviceListMoreLayout = findViewById(R.id.gateway_device_list_more_layout)
        initRecyclerView()
        // A null or empty gateway name falls back to the default device name.
        gatewayName?.setText(if(TextUtils.isEmpty(device?.deviceName)) getString(R.string.default_new_device_name) else device?.deviceName)
    }

    @Override
    public override fun onClick(v: View) {
        super.onClick(v)
        if (v.getId() == R.id.added_hubiot_btn) {
            // Adding a device needs both a network connection and an online gateway. Otherwise an
            // information dialog explains which one is missing.
            if(NetworkUtils.isNetworkConnected(this) && device!!.deviceStatus){
                val intent = Intent(this,AddGatewayHubIotActivity::class.java)
                intent.putExtra("intent_device",device)
                startActivity(intent)
            }else{
                // Both dialog buttons only dismiss it, and the left one is hidden below.
                val dialog = BottomDialog2.create()
                dialog.showLayoutWithCallback(this,object : DialogCallback{
                    @Override
                    public override fun onRightClick() {
                        dialog.dismiss()
                    }

                    @Override
                    public override fun onLeftClick() {
                        dialog.dismiss()
                    }

                })
                // A missing network takes priority over an offline gateway when the message is
                // chosen.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    dialog.setTitle(getString(R.string.network_anomalies))
                    dialog.setContent(getString(R.string.network_connect_not_available))
                }else{
                    dialog.setTitle(getString(R.string.gateway_offline))
                    dialog.setContent(getString(R.string.gateway_offline_notice))
                }
                dialog.setLeftVisible(false)
                dialog.setRightTextColor(R.color.color_007AFF)
                dialog.setRightText(getString(R.string.confirm_know_btn))
            }
        } else if (v.getId() == R.id.gateway_device_list_more_layout) {
            val intent = Intent(this,GatewayDeviceSettingActivity::class.java)
            intent.putExtra("intent_device",device)
            // Launched through the result launcher so that a name change made in settings reaches
            // onSelectImageActivity.
            startActivity?.launch(intent)
        }
    }
    /**
     * The count labels are left alone here; they change only when initData recounts.
     */
    private fun setAllStateOffline(){
        gatewayIotList?.forEach {
            it.deviceStatus = false
        }
        gatewayHubIotListAdapter?.notifyDataSetChanged()
    }
    /**
     * Reloads only when the gateway id is non-empty. Otherwise the previous list, if any, is
     * handed to the adapter again.
     */
    private fun refreshList(){

        device?.run {
            if(!TextUtils.isEmpty(this.deviceId)){
                gatewayIotList = GatewayIotManager.instance.loadIoTList(this.deviceId)
            }
        }
        gatewayIotList?.run{
            gatewayHubIotListAdapter?.setDevices(this)
        }
    }

    private fun onSelectImageActivity(){
        startActivity = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == 1) {
                val data: Intent? = result.data
                val name = data?.getStringExtra("device_name")
                gatewayName?.setText(name)
                if(!TextUtils.isEmpty(name)){
                    // The title always shows the returned name, but the gateway's stored name
                    // changes only when that name is non-empty.
                    device?.deviceName = name!!
                }
                // The same code and data are passed on, so the screen that opened this one also
                // receives the rename.
                setResult(1,result.data)
            }
        }
    }
}
