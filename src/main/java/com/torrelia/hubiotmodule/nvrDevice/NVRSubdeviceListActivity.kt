/*
 * Lists the sub-devices (channels) of one parent device and sends taps to live view, playback,
 * settings, messages or offline help. onCreate inflates the binding, gets the view model, wires
 * clicks and registers with the SDK for status events. onStart calls initView, which reloads and
 * sorts the list, sets visibility and titles by device type, and creates the adapter once. The
 * status callbacks then change isOffline on the loaded items and refresh rows, and onDestroy
 * unregisters the listener. Every lookup is keyed by the parent id read through nvrDeviceId.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp
import com.torrelia.care.viewer.message.MessageActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.DoubleClickUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplePlayBackActivity
import com.torrelia.hubiotmodule.nvrDevice.video.MultiscreenPreviewActivity
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import dialog.DialogCallback
import adapter.SubDeviceListAdapter
import ui.binding.ActivityNvrSubdeviceListBinding
import bean.SubDeviceInfo

/**
 * NVR子设备列表
 */
class NVRSubdeviceListActivity : BaseNvrDeviceActivity(), INVRSubDevStatusChangedListener {
    /**
     * Set in onCreate before setContentView; every later use goes through safe calls except the
     * non-null assertion in onCreate.
     */
    private var dataBinding: ActivityNvrSubdeviceListBinding? = null
    private var viewModel: NvrSubDeviceListViewModel? = null
    /**
     * List last loaded by initView; onNVRSubDevStatusChanged uses its indexes for
     * notifyItemChanged, so it assumes the adapter shows this list in this same order.
     */
    private var subDeviceList: MutableList<SubDeviceInfo>? = null
    private var adapter: SubDeviceListAdapter? = null
    /**
     * Getter, not a cached copy: it reads the base class deviceId on every access.
     */
    private val nvrDeviceId: String? get() = deviceId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMonitorSubDeviceStatus()
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_nvr_subdevice_list,null,false
        )
        viewModel = ViewModelProvider(
            this)
            .get(NvrSubDeviceListViewModel::class.java)
        // The non-null assertion holds because dataBinding was assigned just above.
        setContentView(true, dataBinding!!.root)
        initData()
        initEvent()
        // Registered only after the binding and view model exist, so callbacks never see them
        // unset; onDestroy unregisters it.
        ZJViewerSdk.getInstance().registerNVRSubDevStatusChangedListener(this)
    }

    private fun initEvent() {
        // These views pass this activity as their listener, so their clicks reach onClick, which
        // dispatches on view id.
        dataBinding?.backImage?.setOnClickListener(this)
        dataBinding?.addButton?.setOnClickListener(this)
        dataBinding?.refreshImage?.setOnClickListener(this)
        // Unlike its neighbours, this view does not go through onClick; it closes the screen
        // directly.
        dataBinding?.searchImage?.setOnClickListener {
            finish()
        }
        dataBinding?.headerLayout?.setOnClickListener(this)
        dataBinding?.footerLayout?.setOnClickListener(this)
        dataBinding?.refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh reruns initView and then calls finishRefresh on refreshLayout.
            initView()
            dataBinding?.refreshLayout?.finishRefresh()
        }
    }
    private fun initView() {
        // 先按通道号排序，再把离线设备排到后面
        subDeviceList = viewModel?.getSubDeviceItems(nvrDeviceId)?.apply {
            if (this.size > 1) {
                this.sortBy {
                    it.channelId
                }
            }
            if (this.size > 1) {
                this.sortBy {
                    it.isOffline
                }
            }
        }
        val hasSubDevice = subDeviceList?.isNotEmpty() == true
        val deviceType= ZJViewerSdk.getInstance().newDeviceInstance(nvrDeviceId)!!.deviceInfo!!.deviceType
        // With at least one sub-device, the list is shown and the filterLayout empty view is
        // hidden. With none, this is reversed and header and footer are hidden.
        if (hasSubDevice) {
            dataBinding?.filterLayout?.visibility = View.GONE
            //如果是AI_BOX 就不显示
            dataBinding?.footerLayout?.visibility = if (deviceType == DeviceTypeEnum.AI_BOX) View.GONE else View.VISIBLE
            dataBinding?.headerLayout?.visibility = View.VISIBLE
            dataBinding?.refreshLayout?.visibility = View.VISIBLE
        } else {
            dataBinding?.filterLayout?.visibility = View.VISIBLE
            dataBinding?.footerLayout?.visibility = View.GONE
            dataBinding?.headerLayout?.visibility = View.GONE
            dataBinding?.refreshLayout?.visibility = View.GONE
        }

        // Title and empty text use the same two format strings. Only the inserted product word
        // changes with the device type.
        if(deviceType== DeviceTypeEnum.AI_BOX){
            dataBinding?.titleText?.text =
                String.format(getString(R.string.text_add_subdevice_a),
                    getString(
                        R.string.wrap_title_ai_box
                    ))
            dataBinding?.emptyText?.text =
                String.format(getString(R.string.text_add_subdevice_b),
                    getString(
                        R.string.wrap_title_ai_box
                    ))
        }else{
            dataBinding?.titleText?.text =
                String.format(getString(R.string.text_add_subdevice_a),
                    getString(
                        R.string.wrap_title_nvr
                    ))
            dataBinding?.emptyText?.text =
                String.format(getString(R.string.text_add_subdevice_b),
                    getString(
                        R.string.wrap_title_nvr
                    ))
        }

        // The parent's offline state is applied again on every initView, so the toolbar and
        // content state follow the latest DeviceManager status.
        val deviceStatus = DeviceManager.getInstance().getDeviceStatus(nvrDeviceId)
        setOfflineStatus(deviceStatus == DeviceStatusEnum.OFFLINE.intValue())
        // Takes the name from the launch extra. onStart overwrites it with the DeviceManager name
        // right after initView returns.
        val deviceName = intent.getStringExtra("device_name")
        dataBinding?.countText?.text = deviceName
        // The adapter is built only once, and only when the parent id is non-empty. Later reloads
        // reuse it, and with an empty id the list gets no adapter.
        if (null == adapter) {
            if (!nvrDeviceId.isNullOrEmpty()) {
                dataBinding?.deviceList?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                adapter = SubDeviceListAdapter(nvrDeviceId ?: "")
                setAdapterListener()
                dataBinding?.deviceList?.adapter = adapter
            }
        }

        // A null or empty reload does not replace the adapter data, so rows set by an earlier load
        // stay in the adapter.
        if (!subDeviceList.isNullOrEmpty()) {
            adapter?.setNewInstance(subDeviceList)
        }
    }
    private fun setAdapterListener() {
        // Taps on offline rows are ignored. The live screen is looked up by class name at run
        // time, so Class.forName throws if that class is not in the app. Its deviceId is parent id
        // plus "_" plus channel, e.g. "abc" and channel 2 give "abc_2".
        adapter?.setOnItemClickListener { _, _, position ->
            val subDeviceInfo = adapter?.data?.get(position) ?: return@setOnItemClickListener
            if (subDeviceInfo.isOffline) return@setOnItemClickListener
            val clazz = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
            val intent = Intent(this, clazz)
            intent.putExtra("groupId", groupId)
            intent.putExtra("deviceId", nvrDeviceId+"_"+subDeviceInfo.channelId)
            intent.putExtra("intent_sub_device_id", subDeviceInfo.subDeviceId)
            intent.putExtra("device_name", subDeviceInfo.deviceName)
            intent.putExtra("intent_sub_device_channel_id", subDeviceInfo.channelId)
            intent.putExtra("intent_sub_device", true)
            intent.putExtra("check_device_version", subDeviceInfo.version)
            startActivity(intent)
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            val subDeviceInfo = adapter?.data?.get(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.playBackTv, R.id.playBackIv-> {
                    // Playback opens only when the parent reports at least one storage node. With
                    // no storage or zero nodes, an information dialog is shown instead.
                    val storage = ZJViewerSdk.getInstance().newNVRDeviceInstance(nvrDeviceId).nvrStorage
                    if (storage != null && storage.storageNodes.size > 0) {
                        val intent = Intent();
                        intent.setClass(this, TimerLineActivity::class.java)
                        intent.putExtra("groupId",
                            DeviceManager.getInstance().getGroupId(nvrDeviceId))
                        intent.putExtra("deviceId", nvrDeviceId+"_"+subDeviceInfo.channelId)
                        intent.putExtra("device_name",
                            DeviceManager.getInstance().getDeviceName(nvrDeviceId))
                        intent.putExtra("time_line_mode", 0x03ea)
                        // The fisheye flag and offline state passed on are the parent's, not the
                        // sub-device's.
                        intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFisheyeDevice(nvrDeviceId))
                        intent.putExtra("intent_device_status", DeviceManager.getInstance().getDeviceStatus(nvrDeviceId) == DeviceStatusEnum.OFFLINE.intValue())
                        startActivity(intent);
                    }else{
                        // The dialog is shown first and then configured. The left button is
                        // hidden, so the right button labelled from confirm_know_btn is the
                        // visible action.
                        val helper = DialogHelper.factory.getInstance()
                        helper.showLayoutWithCallback(this,  object : DialogCallback{
                            override fun onLeftClick() {
                                helper.dismiss()
                            }

                            override fun onRightClick() {

                            }
                        })
                        helper.setTitleRes(R.string.prompt)
                        helper.setContentFromRes(R.string.wrap_text_no_storage_playback)
                        helper.setLeftButtonVisible(false)
                        helper.setRightTextRes(R.string.confirm_know_btn)
                        helper.setRightTextColor(R.color.color_007AFF)
                    }
                }
                R.id.settingTv, R.id.settingIv-> {
                    val intent = Intent(this, NvrSubDeviceSettingActivity::class.java)
                    intent.putExtra("groupId", groupId)
                    // Settings get the bare parent id, with sub-device id and channel in separate
                    // extras, rather than the combined id used for live view.
                    intent.putExtra("deviceId", nvrDeviceId)
                    intent.putExtra("intent_sub_device_id", subDeviceInfo.subDeviceId)
                    intent.putExtra("device_name", subDeviceInfo.deviceName)
                    intent.putExtra("intent_sub_device_channel_id", subDeviceInfo.channelId)
                    intent.putExtra("intent_sub_device", true)
                    intent.putExtra("check_device_version", subDeviceInfo.version)
                    startActivity(intent)
                }
                R.id.msgTv, R.id.msgIv -> {
                    // Guards against a second fast tap opening the message screen twice.
                    if (DoubleClickUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    val intent = Intent(this, MessageActivity::class.java)
                    intent.putExtra("deviceId", nvrDeviceId)
                    // Preselects this channel using the same parent_channel id form as live view
                    // and playback.
                    intent.putExtra("intent_selected", nvrDeviceId + "_" + subDeviceInfo.channelId)
                    intent.putExtra("device_type",ZJViewerSdk.getInstance().newDeviceInstance(nvrDeviceId)!!.deviceInfo!!.deviceType)
                    startActivity(intent)
                }
                R.id.offlineBtn -> {
                    val intent = Intent(this, DeviceOfflineHelp::class.java)
                    // Offline help gets a subDeviceId_channelId id, not one built from the parent
                    // id.
                    intent.putExtra("deviceId", subDeviceInfo.subDeviceId+"_"+subDeviceInfo.channelId)
                    intent.putExtra("device_type","wifi_device")
                    startActivity(intent)}
            }
        }
    }

    /**
     * Only handles the ids listed here; clicks on other views routed to this method do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_subdevice_icon,
            R.id.add_subdevice_button -> {
                if (DoubleClickUtils.isFastDoubleClick()) return
                val intent = Intent(this, SearchSubDeviceActivity::class.java)
                intent.putExtra("groupId", groupId)
                intent.putExtra("deviceId", nvrDeviceId)
                startActivity(intent)
            }
            R.id.nvr_setting_icon -> {
                //AI_BOX 单独处理
                if(ZJViewerSdk.getInstance().newDeviceInstance(nvrDeviceId)!!.deviceInfo!!.deviceType== DeviceTypeEnum.AI_BOX){
                    val intent = Intent(this, AIBoxDeviceSettingActivity::class.java)
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("deviceId", nvrDeviceId)
                    startActivity(intent)
                }else{
                    val intent = Intent(this, NvrDeviceSettingActivity::class.java)
                    intent.putExtra("groupId", groupId)
                    intent.putExtra("deviceId", nvrDeviceId)
                    startActivity(intent)
                }
            }
            // Both multi-view screens get their intent from the base class helper.
            R.id.nvr_ic_more_preview_layout -> startActivity(getStartActivityIntent(MultiscreenPreviewActivity::class.java))
            R.id.nvr_more_look_back -> startActivity(getStartActivityIntent(MultiplePlayBackActivity::class.java))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        ZJViewerSdk.getInstance().unregisterNVRSubDevStatusChangedListener(this)
        // Clears the shared LiveImageManager image view collection when this screen goes away,
        // which also affects any other user of that singleton.
        LiveImageManager.getInstance().imageViews.clear()
    }
    /**
     * Share devices also hide the back and add views, even when online. contentLayout is visible
     * only while offline.
     */
    private fun setOfflineStatus(isOffline: Boolean) {
        val isShare = DeviceManager.getInstance().isShareDevice(nvrDeviceId)
        dataBinding?.backImage?.visibility =
            if (isOffline || isShare) View.GONE else View.VISIBLE
        dataBinding?.addButton?.visibility =
            if (isOffline || isShare) View.GONE else View.VISIBLE
        dataBinding?.contentLayout?.visibility = if (isOffline) View.VISIBLE else View.GONE
        // Offline marks every adapter item offline and resubmits them. Online leaves the item
        // flags unchanged, so per-row state then comes from the next reload or from sub-device
        // events.
        if (isOffline) {
            val items = adapter?.data
            if (items != null) {
                items.forEach {
                    it.isOffline = isOffline
                }
                adapter?.setNewInstance(items)
            }
        }
    }

    override fun onDeviceStatusChange(
        groupId: String?,
        deviceId: String?,
        deviceStatusEnum: DeviceStatusEnum
    ) {
        // Events for any other device id are ignored; for this parent, only OFFLINE hides controls
        // and every other status shows them.
        if (nvrDeviceId  == deviceId  && deviceStatusEnum == DeviceStatusEnum.OFFLINE) {
            setOfflineStatus(true)
        } else if (nvrDeviceId == deviceId && deviceStatusEnum != DeviceStatusEnum.OFFLINE) {
            setOfflineStatus(false)
        }
    }


    override fun onNVRSubDevStatusChanged(
        deviceID: String,
        channelId: Int,
        status: SubDeviceStatusEnum
    ) {
        // Matches by channelId alone, so every row with that channel is updated and refreshed at
        // its own index.
        if (nvrDeviceId  == deviceID) {
            subDeviceList?.let {
                it.forEachIndexed { index, s ->
                     if(channelId == s.channelId){
                         s.isOffline = status == SubDeviceStatusEnum.OFFLINE
                         adapter?.notifyItemChanged(index)
                     }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart refreshes the list whenever the user comes back, for example from
        // the add, settings or search screens.
        initView()
        val deviceName = DeviceManager.getInstance().getDeviceName(nvrDeviceId)
        dataBinding?.countText?.text = deviceName
    }
}
