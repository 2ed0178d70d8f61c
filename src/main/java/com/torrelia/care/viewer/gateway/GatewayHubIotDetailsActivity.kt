/*
 * Shows the detail screen for one sensor attached to a gateway hub. It resolves the device from
 * the launching intent and clears its stored status flag. It then fills in the type label, name
 * and battery icon, and loads the sensor's messages into a RecyclerView. onCreate must run
 * initView before initData, because initData writes into the views and adapter that initView
 * creates. Once the first load has finished, each CloudEventNotifyEvent from EventBus for the same
 * device triggers a reload for one day that replaces the list. The settings screen opens through a
 * result launcher whose result can close this screen or rename the device.
 */
package com.torrelia.care.viewer.gateway

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gateway.ui.GatewayMessageAdapter
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.gateway.manager.GatewayIotMsgManager
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.TextHighlighter
import com.hm.base.BaseApplication
import dialog.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.CloudEventNotifyEvent

class GatewayHubIotDetailsActivity : BasicActivity() {

    private var backLayout: View? = null
    /**
     * Stays null if neither the Parcelable extra nor the lookup in GatewayIotManager produces a
     * device; in that case initData loads nothing and no battery icon is set.
     */
    private var device: GatewayDeviceBean? = null
    private var waterDetailsLayout: View? = null
    private var gatewayIotMessageLayout: View? = null
    private var iotTypeName: TextView? = null
    private var iotElectricityTv: ImageView? = null
    private var iotElectricityLayout: Group? = null
    private var temperatureValue: TextView? = null
    private var humidityValue: TextView? = null
    private var iotName: TextView? = null
    private var gatewayDeviceListMoreLayout: View? = null
    private lateinit var iotMsgManager: GatewayIotMsgManager
    private var notMessageLayout: View? = null
    private var recyclerView: RecyclerView? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * The adapter holds this same list object, so every load clears and refills it in place rather
     * than replacing the reference.
     */
    var messageList: ArrayList<GatewayIotMessageModel> = arrayListOf()
    var messageAdapter: GatewayMessageAdapter? = null
    /**
     * Registered at the end of onCreate; the safe-call at launch means a click before registration
     * does nothing.
     */
    private var startActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Set by either load callback, success or error; event-driven reloads are ignored until then.
     */
    private var firstGetDataCompleted = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_layout -> finish()
            R.id.gateway_device_list_more_layout -> {
                val intent = Intent(this, GatewayDeviceSettingActivity::class.java)
                // Passes the current device object, which may be null if it was never resolved.
                intent.putExtra("intent_device", device)
                startActivity?.launch(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarIconColor(false)
        super.onCreate(savedInstanceState)
        // The same "intent_device" key is tried as a Parcelable here; if that yields null, it is
        // read again below as a String device ID.
        device = intent?.getParcelableExtra("intent_device")
        setContentView(true, R.layout.activity_gateway_hubiot_details_layout)
        if (device == null) {
            val deviceId = intent.getStringExtra("intent_device")
            val iotType = intent.getIntExtra("iot_type", 0)
            val iotId = intent.getLongExtra("iot_id", 0)
            // The map is keyed by device ID. The loop must also match hub IoT id and type, and if
            // several entries match, the last one wins. Missing extras default to 0.
            val devices = GatewayIotManager.instance.getDeviceIotBeans()[deviceId]
            if (devices != null) {
                for (device in devices) {
                    if (device.deviceId == deviceId && device.hubIotId == iotId && device.hubIotType == iotType) {
                        this.device = device
                    }
                }
            }
            // The flag key is the type followed directly by the id, so type 5 and id 1024 give
            // "51024". It is skipped when no iot_id was passed and for door switches.
            if (iotId != 0L && iotType != AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                SharedPrefsHelper.getInstance(
                    BaseApplication.getInstance(),
                    "GatewayIotStatus"
                ).putBoolean(iotType.toString() + "" + iotId, false)
            }
        } else {
            // The Parcelable path clears the same key without the zero-id check; door switches are
            // still excluded.
            if (device?.hubIotType != AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                SharedPrefsHelper.getInstance(
                    BaseApplication.getInstance(),
                    "GatewayIotStatus"
                ).putBoolean(device?.hubIotType.toString() + "" + device?.hubIotId, false)
            }
        }
        // Must exist before initData and before any event arrives, because it is lateinit.
        iotMsgManager = GatewayIotMsgManager()
        // Top padding equal to the status bar height keeps content below the bar, which is made
        // transparent on the next line.
        findViewById<View>(R.id.root_view).setPadding(
            0,
            ScreenUtils.getStatusBarHeight(this),
            0,
            0
        )
        StatusBarUtil.setTransparent(this)
        setAlarmMarginTop(true)
        // initView must run before initData: initData writes into iotName, iotElectricityLayout
        // and the adapter created there.
        initView()
        initData()
        // Registration happens after the first load starts; events that arrive before it completes
        // are dropped by firstGetDataCompleted.
        EventBus.getDefault().register(this)
        onSelectImageActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so that events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        backLayout = findViewById(R.id.back_layout)
        backLayout?.setOnClickListener(this)
        gatewayDeviceListMoreLayout = findViewById(R.id.gateway_device_list_more_layout)
        gatewayDeviceListMoreLayout?.setOnClickListener(this)
        waterDetailsLayout = findViewById(R.id.water_details_layout)
        iotTypeName = findViewById(R.id.iot_type_name)
        iotElectricityLayout = findViewById(R.id.iot_electricity_layout)
        gatewayIotMessageLayout = findViewById(R.id.gateway_iot_message_layout)
        iotElectricityTv = findViewById(R.id.iot_electricity_tv)
        // Must stay after iotElectricityTv is found, because it writes into that view.
        serCurIotPowerLevel()
        iotName = findViewById(R.id.iot_name)
        notMessageLayout = findViewById(R.id.not_message_layout)
        recyclerView = findViewById(R.id.recycler_view)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        // The adapter is bound to messageList, so later notifyDataSetChanged calls reflect
        // in-place edits of that list.
        messageAdapter = GatewayMessageAdapter(this, messageList)
        recyclerView?.adapter = messageAdapter
        // The temperature and humidity view shows fixed values; the message list stays hidden.
        if (device != null && AIIoTTypeEnum.TEMP_HUMI.intValue() == device?.hubIotType) {
            waterDetailsLayout?.visibility = View.VISIBLE
            gatewayIotMessageLayout?.visibility = View.GONE
            temperatureValue = findViewById(R.id.temperature_value)
            humidityValue = findViewById(R.id.humidity_value)
            TextHighlighter.setSizeSpanText(
                this,
                temperatureValue,
                "21.5" + "℃",
                20,
                4)
            TextHighlighter.setSizeSpanText(this, humidityValue, "37" + "%",
                20,
                2)
        } else {
            waterDetailsLayout?.visibility = View.GONE
            gatewayIotMessageLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the icon by thresholds: 100 and above gives electricity4, 80–99 gives 3, 60–79 gives
     * 2, 40–59 gives 1 and 20–39 gives 0. For example, 65 maps to electricity2. Below 20, no image
     * is set and the layout's default stays.
     */
    private fun serCurIotPowerLevel() {
        device?.let {
            if (it.powerLevel >= 100) {
                iotElectricityTv?.setImageResource(R.mipmap.electricity4)
            } else if (it.powerLevel >= 80) {
                iotElectricityTv?.setImageResource(R.mipmap.electricity3)
            } else if (it.powerLevel >= 60) {
                iotElectricityTv?.setImageResource(R.mipmap.electricity2)
            } else if (it.powerLevel >= 40) {
                iotElectricityTv?.setImageResource(R.mipmap.electricity1)
            } else if (it.powerLevel >= 20) {
                iotElectricityTv?.setImageResource(R.mipmap.electricity0)
            }
        }
    }

    private fun initData() {
        device?.let {
            getIotName(it.hubIotType)
            // When deviceStatus is false, the whole battery group is hidden, not just the icon.
            if (!it.deviceStatus) {
                iotElectricityLayout?.visibility = View.GONE
            }
            // The dialog is dismissed only in the callbacks: on success inside the delayed
            // coroutine, and on error right away.
            progressDialogs()
            iotName?.text = if (TextUtils.isEmpty(it.deviceName)) {
                getString(R.string
                    .default_new_device_name)
            } else {
                it.deviceName
            }
            ZJLog.i("GatewayIotMsgManager","getMessageList 一星期")
            // The result replaces the whole list in onSuccess. Callbacks write into views, so they
            // rely on initView having run.
            iotMsgManager.getMessageListByDateList(
                it.deviceId,
                it.hubIotType,
                object : ResultCallback<List<GatewayIotMessageModel>> {
                    override fun onSuccess(t: List<GatewayIotMessageModel>?) {
                        // A null result leaves the list and empty-state views untouched, but the
                        // end-marker check and the flag below still run.
                        t?.let {
                            messageList.clear()
                            messageList.addAll(t)
                            if(t.isEmpty()) {
                                notMessageLayout?.visibility = View.VISIBLE
                                recyclerView?.visibility = View.GONE
                            } else {
                                notMessageLayout?.visibility = View.GONE
                                recyclerView?.visibility = View.VISIBLE
                            }
                            messageAdapter?.notifyDataSetChanged()
                        }
                        // Once the list is laid out, append an end marker if it does not fit on screen
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(500)
                            val lastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition() + 1
                            if(messageList.size > lastVisibleItemPosition) {
                                val gatewayIotMessageModel = GatewayIotMessageModel()
                                gatewayIotMessageModel.isEnd = true
                                messageList.add(gatewayIotMessageModel)
                            }
                            messageAdapter?.notifyDataSetChanged()
                            dismissDialog()
                        }
                        // Set before the delayed coroutine runs, so an event can reload the list
                        // during the 500 ms wait.
                        firstGetDataCompleted = true
                    }
                    override fun onError(errorCode: Int) {
                        // On error the list stays as it was; the flag is still set so that later
                        // events can trigger a load.
                        dismissDialog()
                        firstGetDataCompleted = true
                    }
                }
            )
        }
    }

    /**
     * Types not listed here leave the label as the layout defines it.
     */
    fun getIotName(type: Int) {
        if(type == AIIoTTypeEnum.TEMP_HUMI.intValue()) {
            iotTypeName?.text = getString(R.string.temperature_humidity)
        }else if (type == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
            iotTypeName?.text = getString(R.string.magnetic_door)
        }else if (type == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
            iotTypeName?.text = getString(R.string.setting_smoke_sensor_label)
        }else if (type == AIIoTTypeEnum.WATER.intValue()) {
            iotTypeName?.text = getString(R.string.water)
        }else if (type == AIIoTTypeEnum.ERG.intValue()) {
            iotTypeName?.text = getString(R.string.sos)
        }else if (type == AIIoTTypeEnum.PIR.intValue()) {
            iotTypeName?.text = getString(R.string.body_infrared_sensor)
        }else if (type == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
            iotTypeName?.text = getString(R.string.setting_gas_sensor_label)
        }
    }


    /**
     * Runs on the main thread, so the handler may touch views directly; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEvent(newCloudEventNotifyEvent: CloudEventNotifyEvent?) {
        newCloudEventNotifyEvent?.let {
            onNewEventNotify(it)
        }
    }

    fun onNewEventNotify(newCloudEventNotifyEvent: CloudEventNotifyEvent) {
        if(!firstGetDataCompleted) {
            return
        }
        // Returns early only when the manager reports no refresh is needed for that day and the
        // event type is 0. Any non-zero type always passes this check.
        if(!iotMsgManager.needsRefresh(newCloudEventNotifyEvent.day) && newCloudEventNotifyEvent.type == 0) {
            return
        }
        // Matches on deviceId alone, so events for other sensors on the same device also cause a
        // reload.
        if(newCloudEventNotifyEvent.deviceId == device?.deviceId) {
            ZJLog.i("GatewayIotMsgManager","getMessageList newCloudEventNotifyEvent.day = ${newCloudEventNotifyEvent.day}")
            device?.let {
                iotMsgManager.getMessageListByDay(
                    it.deviceId,
                    it.hubIotType,
                    newCloudEventNotifyEvent.day,
                    object : ResultCallback<List<GatewayIotMessageModel>> {
                        override fun onSuccess(t: List<GatewayIotMessageModel>?) {
                            t?.let {
                                // An empty day result leaves the current list and the empty-state
                                // view as they are. A non-empty one replaces the whole list with
                                // that day's messages, and no end marker is appended on this path.
                                if (it.isNotEmpty()) {
                                    notMessageLayout?.visibility = View.GONE
                                    recyclerView?.visibility = View.VISIBLE
                                    messageList.clear()
                                    messageList.addAll(t)
                                    messageAdapter?.notifyDataSetChanged()
                                }
                            }
                            // Clears the same type-plus-id status key on every successful
                            // callback, including null or empty results.
                            SharedPrefsHelper.getInstance(
                                BaseApplication.getInstance(),
                                "GatewayIotStatus"
                            ).putBoolean(device?.hubIotType.toString() + "" + device?.hubIotId, false)
                        }

                        // A failed reload leaves the screen unchanged and does not clear the
                        // status flag.
                        override fun onError(errorCode: Int) {
                        }
                    }
                )
            }
        }
    }

    /**
     * Must be called during onCreate: registerForActivityResult has to run before the activity is
     * started.
     */
    private fun onSelectImageActivity() {
        startActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if(result.resultCode == 4004) {
                    finish()
                } else if (result.data != null) {
                    val deviceName = result.data?.getStringExtra("device_name")
                    if (!TextUtils.isEmpty(deviceName)) {
                        device?.deviceName = deviceName.orEmpty()
                    }
                    iotName?.text = deviceName.orEmpty()
                }
            }
    }

}
