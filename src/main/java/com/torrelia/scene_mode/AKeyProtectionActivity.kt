package com.torrelia.scene_mode

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.scene_mode.manager.ProtectionHandler
import com.torrelia.scene_mode.model.EditHubIotModel
import sceneaction.SceneItemListener
import scenemode.HubIotAdapter
import scenemode.SceneItemAdapter
import scenemodel.PeripheralItem

/**
 * One-key protection of a device ("deviceId" extra): its protection (arming) modes - home, away,
 * disarmed - each with a switch for the mode in force (off for all: protection off), and under them
 * the hub's accessories, those the mode in force arms first; a tap on one arms or frees it. Each
 * choice is sent to the device; a failed send shows the device's choice again.
 */
class AKeyProtectionActivity : BasicActivity(), SceneItemListener {
    private var deviceId: String? = null
    private lateinit var manager: ProtectionManager
    private lateinit var sceneAdapter: SceneItemAdapter
    private lateinit var hubAdapter: HubIotAdapter
    private val modes = listOf(
        ProtectionModeEnum.HOME to R.string.scene_home,
        ProtectionModeEnum.AWAY to R.string.scene_away_assist,
        ProtectionModeEnum.REMOVAL to R.string.scene_disarm
    )
    private val hubs = LinkedHashMap<EditHubIotModel, HubIoTBean>()
    private var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        manager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        sceneAdapter = SceneItemAdapter(this, ArrayList(), this)
        hubAdapter = HubIotAdapter(this, ArrayList())
        hubAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { // a tap on an accessory: the adapter has re-sorted it
                if (!showing) saveHubs()
            }
        })
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        for (list in listOf(sceneAdapter, hubAdapter)) {
            page.addView(RecyclerView(this).also { it.layoutManager = LinearLayoutManager(this); it.adapter = list })
        }
        setContentView(false, page)
        setTitleContent(R.string.more_setup_protection_mode)
        show()
    }

    private fun modeBean(param: ProtectionModeParam, mode: ProtectionModeEnum) = when (mode) {
        ProtectionModeEnum.HOME -> param.home
        ProtectionModeEnum.AWAY -> param.away
        ProtectionModeEnum.REMOVAL -> param.removal
        else -> null
    }

    private fun typeName(type: AIIoTTypeEnum): String = when (type) {
        AIIoTTypeEnum.DOOR_SWITCH -> getString(R.string.setting_gate_sensor_label)
        AIIoTTypeEnum.PIR -> getString(R.string.setting_body_sensor_label)
        AIIoTTypeEnum.SMOKE_TRANSDUCER -> getString(R.string.setting_smoke_sensor_label)
        AIIoTTypeEnum.GAS_SENSOR -> getString(R.string.setting_gas_sensor_label)
        AIIoTTypeEnum.JACK -> getString(R.string.outlet_base_type_label)
        AIIoTTypeEnum.DOORBELL -> getString(R.string.doorbell_label)
        else -> ""
    }

    /** The device's modes, and the accessories of the hub with those the mode in force arms. */
    private fun show() {
        val mode = manager.getCurProtectionMode(deviceId)
        sceneAdapter.setDatas(listOf(PeripheralItem(getString(R.string.more_setup_protection_mode), "", true, false, false, false, false)) +
            modes.map { (each, text) -> PeripheralItem(getString(text), "", false, false, false, true, each == mode) })
        sceneAdapter.notifyDataSetChanged()
        val armed = manager.getProtectionModeParam(deviceId)?.let { modeBean(it, mode) }?.hubList
        hubs.clear()
        if (armed != null) {
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).ioTHubInfo.ioTList.filter { it.ioTType != AIIoTTypeEnum.INNER_DOORBELL }.forEach { hub ->
                val chosen = armed.any { it.id == hub.ioTId && it.type == hub.ioTType.intValue() }
                hubs[EditHubIotModel(hub.ioTType, typeName(hub.ioTType), hub.ioTName, false, chosen)] = hub
            }
        }
        val rows = ArrayList(hubs.keys)
        if (rows.isNotEmpty()) rows.add(EditHubIotModel(AIIoTTypeEnum.UNKNOWN, "", "", true, false))
        showing = true
        hubAdapter.setDatas(rows)
        hubAdapter.notifyDataSetChanged()
        showing = false
    }

    /** A mode's switch: on puts that mode in force, off (for the mode in force) turns protection off. */
    override fun onSwitchChanged(item: PeripheralItem, isChecked: Boolean) {
        val mode = modes.firstOrNull { getString(it.second) == item.name }?.first ?: return
        if (isChecked == (manager.getCurProtectionMode(deviceId) == mode)) return // the list showing the device's choice
        save(if (isChecked) mode else ProtectionModeEnum.CLOSE, null)
    }

    private fun saveHubs() {
        val chosen = hubAdapter.datas.filter { it.isStatus }.mapNotNullTo(ArrayList()) { hubs[it] }.mapTo(ArrayList()) { hub ->
            ProtectionModeParam.HubBean().also { it.id = hub.ioTId; it.type = hub.ioTType.intValue() }
        }
        save(manager.getCurProtectionMode(deviceId), chosen)
    }

    /** Sends [mode], and with [hubList] the accessories it arms, to the device. */
    private fun save(mode: ProtectionModeEnum, hubList: ArrayList<ProtectionModeParam.HubBean>?) {
        val param = manager.getProtectionModeParam(deviceId) ?: ProtectionModeParam()
        val openFlag = param.openFlag
        val previousMode = param.mode
        val bean = modeBean(param, mode)
        val previousHubs = bean?.hubList
        if (bean != null && hubList != null) bean.hubList = hubList
        progressDialogs()
        ProtectionHandler(this, deviceId).setProtectionMode(mode, param, true, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                showToast(R.string.warnning_save_successfully)
                show()
            }

            override fun onError(code: Int) {
                param.openFlag = openFlag
                param.mode = previousMode
                if (bean != null) bean.hubList = previousHubs
                dismissDialog()
                showToast(R.string.warnning_request_failed)
                show()
            }
        })
    }
}
