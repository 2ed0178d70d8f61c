/*
 * Lists the sub-devices of an NVR in ascending channel order and lets the user move one of them to
 * another channel. initData copies the cached sub-devices for deviceId into subDeviceInfos, and
 * initView reads that list, so initData must have run before initView. Tapping a row opens a
 * bottom-sheet picker of the other channels. Confirming sends the chosen channel, the tapped
 * device and whichever device already holds that channel to the view model. Its callback shows a
 * toast and redraws the list from subDeviceInfos.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import app.packages.NvrSubDeviceCache
import dialog.ItemClickListener
import adapters.SubDeviceAdapter
import ui.binding.ChannelDialogBindingBase
import androidx.core.content.ContextCompat

class NvrSubDeviceChannelConfigActivity: BaseNvrDeviceActivity(), ItemClickListener<NvrSubDevInfoBean> {
    private var viewModel: NvrSubDeviceListViewModel? = null
    var subDeviceInfos: MutableList<NvrSubDevInfoBean>? = null
    var adapter:SubDeviceAdapter? = null
    override fun initData() {
        super.initData()
        // toMutableList builds a new list, so changes made here do not change the list held by the
        // cache.
        subDeviceInfos = NvrSubDeviceCache.getSubDevices(deviceId).toMutableList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(NvrSubDeviceListViewModel::class.java)
        setContentView(false, R.layout.activity_nvr_subdevice_channel_config)
        setTitleContent(R.string.title_cell_channel_configuration)
        initView()
    }

    private fun initView() {
        val subdevices = findViewById<RecyclerView>(R.id.nvr_subdevice_list)
        val subdeviceLayout = findViewById<LinearLayoutCompat>(R.id.not_subdevice_layout)
        // A null list and an empty list both show the placeholder. In that case adapter stays
        // null, so the adapter?. calls in SwitchChannelCallback do nothing.
        if (subDeviceInfos.isNullOrEmpty()) {
            subdevices.visibility = View.GONE
            subdeviceLayout.visibility = View.VISIBLE
        } else {
            subdevices.visibility = View.VISIBLE
            subdeviceLayout.visibility = View.GONE
            subdevices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            adapter = SubDeviceAdapter()
            subdevices.adapter = adapter
            adapter?.setItemClickListener(this)
            // sortedWith returns a new sorted list for display, while subDeviceInfos keeps the
            // order it had in the cache.
            adapter?.setData(subDeviceInfos!!.sortedWith(ChannelIdComparator()))
        }
    }

    class ChannelIdComparator : Comparator<NvrSubDevInfoBean> {
        override fun compare(a: NvrSubDevInfoBean, b: NvrSubDevInfoBean): Int {
            return compareValues(a.getChannelID(), b.getChannelID())
        }
    }

    /**
     * Builds the picker entries as the strings "1" up to maxChannels, leaving out the tapped
     * device's current channel. For example, maxChannels 4 and channel 2 give ["1","3","4"]. If
     * maxChannels is below 1, the list is empty.
     */
    private fun getChannelList(t:NvrSubDevInfoBean): MutableList<String> {
        val defaultChannel = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrChannelConfig
        var channels: MutableList<String> = ArrayList()
        for (i in 1..defaultChannel.maxChannels) {
            if (i!=t.getChannelID()) {
                channels.add(i.toString())
            }
        }
        return channels
    }

    override fun onClick(t: NvrSubDevInfoBean) {
        val bottomDialog = BottomDialog2.Factory.getInstance();
        val channelDialogBinding = DataBindingUtil.inflate<ChannelDialogBindingBase>(layoutInflater, R.layout.channel_select_dialog_layout, null, false)
        channelDialogBinding.channelPicker.setPageType(1000)
        channelDialogBinding.channelPicker.setLineColor(ContextCompat.getColor(this, R.color.color_D1D1D1))
        channelDialogBinding.channelPicker.setSelectColor(ContextCompat.getColor(this, R.color.color_333333))
        channelDialogBinding.channelPicker.setNomalColor(ContextCompat.getColor(this, R.color.color_666666))
        channelDialogBinding.channelPicker.setOffset(2)//偏移量
        val channels: MutableList<String> = getChannelList(t)
        channelDialogBinding.channelPicker.setItems(channels)
        bottomDialog.showBottomSheet(this, channelDialogBinding.getRoot())
        bottomDialog.setDialogCancelable(true)
        channelDialogBinding.cancelButton.setOnClickListener {
            bottomDialog.dismiss()
        }
        channelDialogBinding.confirmButton.setOnClickListener {
            bottomDialog.dismiss();
            var selectChannel: Int
            // If the picker reports no selection, the first entry is used, which is the lowest
            // channel offered. If there are no entries at all, nothing is bound.
            if (!TextUtils.isEmpty(channelDialogBinding.channelPicker.getSeletedItem())) {
                 selectChannel = Integer.parseInt(channelDialogBinding.channelPicker.getSeletedItem());
            } else {
                // 没有选择频道的情况下，取频道最小的默认值
                if (channels.isEmpty()) return@setOnClickListener
                selectChannel = Integer.parseInt( channels.get(0));
            }
            // This is the sub-device that already uses the chosen channel, or null when that
            // channel is free.
            val targetChannelDev=subDeviceInfos?.firstOrNull{ it?.getChannelID() == selectChannel}
            viewModel?.bindChannel(deviceId,selectChannel,t,targetChannelDev,SwitchChannelCallback(this) )
            "seletedItem:${selectChannel}"
        }

    }

    /**
     * On success, the same bean objects in subDeviceInfos are sorted again by their current
     * channel IDs; nothing is reloaded from the cache. Any change in row order therefore comes
     * from channel IDs the beans hold when onSuccess runs.
     */
    class SwitchChannelCallback(val activity: NvrSubDeviceChannelConfigActivity) : IResultCallback {
        override fun onSuccess() {
            KdToast.showToastCenter(activity, activity.getString(R.string.toast_switch_channel))
            activity.adapter?.let {
                // adapter is only created when subDeviceInfos was non-empty, so inside this let
                // the list is expected to be non-null for the !! check.
                it.setData(activity.subDeviceInfos?.sortedWith(ResultChannelIdComparator())!!)
            }
            activity.adapter?.notifyDataSetChanged()
        }

        /**
         * errorType is not used, so every failure shows the same generic toast.
         */
        override fun onError(errorType: Int) {
            KdToast.showFaildToast(activity.getString(R.string.setting_fail))
        }

        /**
         * Orders the rows exactly as ChannelIdComparator does, ascending by channel ID.
         */
        class ResultChannelIdComparator : Comparator<NvrSubDevInfoBean> {
            override fun compare(a: NvrSubDevInfoBean, b: NvrSubDevInfoBean): Int {
                return compareValues(a.getChannelID(), b.getChannelID())
            }
        }
    }
}
