/*
 * Lets the user give each selected NVR sub device a channel and optional credentials, then binds
 * them through the viewer SDK. Selected sub devices arrive as a parcelable list extra and become
 * ChannelPairBean rows shown by the adapter. Tapping a row opens a picker of channels not yet
 * taken, and the row's input button opens a user name and password dialog. The free channel list
 * comes from the view model and is pruned in place against assigned rows, so it is reloaded before
 * each picker. The next button sends assigned rows to bindNVRChannels, and per-device failures can
 * be retried on their own.
 */
package com.torrelia.hubiotmodule.nvrDevice

import adapters.ChannelPairAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.model.ChannelPairBean
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import dialog.DialogCallback
import dialog.ItemClickListener
import ui.binding.ChannelDialogBindingBase
import androidx.core.content.ContextCompat
import java.util.ArrayList

class DistributionChannelActivity : BaseNvrDeviceActivity(), ItemClickListener<ChannelPairBean> {
    private var sub_device_list: RecyclerView? = null
    private var next_btn: Button? = null
    private var viewModel: NvrSubDeviceListViewModel? = null
    private var adapter: ChannelPairAdapter? = null
    /**
     * Free channel ids as strings; getFilterSelectChannel removes entries from this list in place,
     * so it must be reloaded from the view model before reuse.
     */
    private var channels: MutableList<String> = ArrayList()
    /**
     * One row per selected sub device; a channelID of 0 means no channel has been chosen yet.
     */
    private var bindSubDeviceList: MutableList<ChannelPairBean> = ArrayList()
    /**
     * Stays null until a bind reports per-device failures; once set, later bind calls resend only
     * these entries.
     */
    private var bindFailedSubDeviceList: List<NvrChannelPairBean>? = null

    override fun onClick(v: View) {
        super<BaseNvrDeviceActivity>.onClick(v)
        when (v.id) {
            R.id.next_btn -> {
                bindSubDeviceChannel()
            }
        }
    }

    /**
     * Returns false as soon as any row still has channelID 0, and true for an empty list.
     */
    private fun isAllocationAllChannel(view: View): Boolean {
        var isNotAllocationChannel = true
        for (channelPairBean in bindSubDeviceList) {
            if (channelPairBean.channelID == 0) {
                isNotAllocationChannel = false
            }
        }
        return isNotAllocationChannel
    }

    private fun showInputDialog(bean: ChannelPairBean) {
        var inputDialog = BottomDialog2.factory.create()
        val view = LayoutInflater.from(this).inflate(
            R.layout.novif_input_username_passwd_layout,
            null, false
        )
        val input_username_edit =
            view.findViewById<AppCompatEditText>(R.id.input_username_et)
        val input_passwd_edit = view.findViewById<AppCompatEditText>(R.id.input_passwd_et)
        // Cancel closes the dialog without touching the bean.
        view.findViewById<View>(R.id.cancel_btn).setOnClickListener { inputDialog.dismiss() }
        val ok_btn = view.findViewById<View>(R.id.ok_btn)
        // OK copies both fields into the bean and refreshes its row, found by its position in
        // bindSubDeviceList, so the adapter's items must keep that order.
        ok_btn.setOnClickListener {
            bean.userName = input_username_edit.text.toString()
            bean.passwd = input_passwd_edit.text.toString()
            inputDialog.dismiss()
            adapter?.notifyItemChanged(bindSubDeviceList.indexOf(bean))
        }
        var watcher = ChannelInputWatcher(ok_btn, input_username_edit, input_passwd_edit)
        input_username_edit.addTextChangedListener(watcher)
        input_passwd_edit.addTextChangedListener(watcher)
        // Values are set after the watcher is attached, so the watcher sees these initial values
        // and sets OK's enabled state from them.
        input_username_edit.setText(bean.userName)
        input_passwd_edit.setText(bean.passwd)
        inputDialog.showBottomSheet(this, view)
    }


    override fun initData() {
        super.initData()
        // If the extra is missing, the list stays empty and the screen shows no rows.
        val subDeviceList = intent.getParcelableArrayListExtra<NvrSubDevInfoBean>("intent_object_list")
        subDeviceList?.let {
            for (bean in it) {
                // Only sub devices marked as selected on the previous screen are carried over.
                if (bean.isSelect) {
                    val channelPairBean = ChannelPairBean(
                        bean.channelID,
                        bean.subDevID,
                        0,
                        null,
                        null,
                        bean.subDevIP,
                        false,
                        bean.isNeedAuth
                    )
                    bindSubDeviceList.add(channelPairBean)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMonitorSubDeviceStatus()

        setContentView(false, R.layout.activity_distribution_channel_layout)
        setTitleContent(R.string.wrap_title_assign_channel)
        initView()

        viewModel = ViewModelProvider(this)[NvrSubDeviceListViewModel::class.java]
        viewModel?.let {
            // Initial free channel list for this NVR, keyed by the deviceId from the base
            // activity.
            channels = it.getUnbindChannelIds(deviceId)
        }

    }

    override fun onClick(bean: ChannelPairBean) {
        // Reloaded on every row tap because the previous filtering removed entries from channels,
        // which would otherwise hide channels freed since then.
        viewModel?.run {
            channels = getUnbindChannelIds(deviceId)
        }
        // For example, with free channels 1, 2, 3, 4 and one row already on channel 2, the picker
        // offers 1, 3, 4.
        val filterSelectChannels = getFilterSelectChannel()
        if (filterSelectChannels.isNotEmpty()) {
            var bottomDialog = BottomDialog2.factory.create()
            var dataBinding = DataBindingUtil.inflate<ChannelDialogBindingBase>(
                layoutInflater,
                R.layout.channel_select_dialog_layout,
                null,
                false
            )
            dataBinding.channelPicker.setPageType(1000)
            dataBinding.channelPicker.setLineColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_D1D1D1
                )
            )
            dataBinding.channelPicker.setSelectColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_333333
                )
            )
            dataBinding.channelPicker.setNomalColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_666666
                )
            )

            dataBinding.channelPicker.setOffset(2)
            dataBinding.channelPicker.setDisplayItemCount(5)
            dataBinding.tipView.visibility = View.GONE
            dataBinding.channelPicker.setIsPlusTextUnit(false)
            dataBinding.channelPicker.setItems(filterSelectChannels)
            var rootView = dataBinding.root

            bottomDialog.showBottomSheet(this, rootView)
            bottomDialog.setDialogCancelable(true)
            dataBinding.cancelButton.setOnClickListener {
                bottomDialog.dismiss()
            }
            dataBinding.confirmButton.setOnClickListener {
                var seletedItem: String? = dataBinding.channelPicker.seletedItem
                // If the picker reports no selection, the first offered channel is used.
                if (TextUtils.isEmpty(seletedItem)) {
                    seletedItem = filterSelectChannels[0].toString()
                }
                // Channel labels are parsed as integers into the row's channelID.
                bean.channelID = seletedItem!!.toInt()
                // channels here is the already filtered list, so its size is the number of
                // channels offered; with only one offered, next is enabled even if other rows are
                // still unassigned.
                if (isAllocationAllChannel(it) || channels.size == 1) {
                    next_btn?.isEnabled = true
                }
                bottomDialog.dismiss()
                adapter?.notifyItemChanged(bindSubDeviceList.indexOf(bean))
            }


        } else {
            // Shown when every free channel is already taken by other rows.
            KdToast.showToastCenter(
                this,
                getString(R.string.toast_Unable_switch_channels_allocated)
            )
        }


    }

    /**
     * Shows the bind failure dialog with failedQuantity formatted into its message; left leaves
     * for the sub device list, right runs the bind again. isAddFailed only switches the button
     * labels, and both callers shown pass false.
     */
    fun bindingFailureDialog(isAddFailed: Boolean, failedQuantity: Int) {

        BottomDialog2.factory
            .create()
            .showLayoutWithCallback(this, object : DialogCallback {
                override fun onLeftClick() {
                    startSubDeviceListActivity(deviceId)

                }

                override fun onRightClick() {
                    this@DistributionChannelActivity.bindSubDeviceChannel()
                }
            })
            .apply {
                setTitleRes(R.string.alert_title)
                setContent(String.format(getString(R.string.text_wrap_add_failed_again), failedQuantity))
                if (isAddFailed) {
                    setLeftText(getString(R.string.cancel_btn))
                } else {
                    setLeftText(getString(R.string.btn_not_process))
                }

                setLeftTextColor(R.color.color_007AFF)
                if (isAddFailed) {
                    setRightTextRes(R.string.connect_device_failed_re_add)
                } else {
                    setRightTextRes(R.string.readd_device_label)
                }

                setRightTextColor(R.color.color_007AFF)
            }


    }

    // Binds every sub device with an assigned channel, or only the ones that failed last time
    private fun bindSubDeviceChannel() {
        // The progress dialog is dismissed in both SDK callbacks, after the failure dialog or
        // navigation has been started.
        progressDialogs()

        val bindList: MutableList<NvrChannelPairBean> = ArrayList()
        // On the first attempt, rows still on channel 0 are skipped, so only assigned sub devices
        // are sent with their credentials.
        if (bindFailedSubDeviceList.isNullOrEmpty()) {
            for (subDevInfoBean in bindSubDeviceList) {
                if (subDevInfoBean.channelID > 0) {
                    val channelPairBean = NvrChannelPairBean()
                    channelPairBean.channelID = subDevInfoBean.channelID
                    channelPairBean.deviceID = subDevInfoBean.deviceID
                    channelPairBean.userName = subDevInfoBean.userName
                    channelPairBean.passwd = subDevInfoBean.passwd
                    bindList.add(channelPairBean)
                }
            }
        } else {
            // On a retry, the entries the SDK returned as failed are resent unchanged.
            bindList.addAll(this.bindFailedSubDeviceList!!)

        }

        ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            .bindNVRChannels(bindList, object : INVRBindSubDevCallback {
                override fun onError(errorCode: Int) {
                    // A call-level error counts every entry sent as failed, but
                    // bindFailedSubDeviceList is not updated, so the retry rebuilds the same list.
                    bindingFailureDialog(false, bindList.size)
                    dismissDialog()
                }

                override fun onSuccess(channelPairBeans: List<NvrChannelPairBean>) {
                    var failedSubDevices: MutableList<NvrChannelPairBean> = ArrayList()
                    for (channelPairBean in channelPairBeans) {
                        // Any non-zero result marks that sub device as failed.
                        if (channelPairBean.result != 0) {
                            failedSubDevices.add(channelPairBean)
                        }
                    }

                    if (failedSubDevices.size == 0) {
                        // With no failures, the flow ends on the sub device list screen.
                        startSubDeviceListActivity(deviceId)

                    } else {
                        // Stored so the dialog's retry button binds only these devices.
                        this@DistributionChannelActivity.bindFailedSubDeviceList =
                            failedSubDevices
                        bindingFailureDialog(false, failedSubDevices.size)

                    }

                    dismissDialog()

                }
            })
    }

    // Free channels left after removing the ones already assigned in the list
    private fun getFilterSelectChannel(): List<String> {
        // Rows with channelID 0 hold no channel and remove nothing.
        for (bindChannel in bindSubDeviceList) {
            if (bindChannel.channelID == 0) {
                continue
            }
            channels.remove(bindChannel.channelID.toString())
        }

        // Returns the pruned channels list itself, not a copy, so callers see later changes and
        // this method's removals persist.
        return channels
    }

    private fun initView() {
        sub_device_list = findViewById(R.id.sub_device_list)
        // Rows are laid out in a vertical list.
        sub_device_list?.run {
            layoutManager = LinearLayoutManager(this@DistributionChannelActivity, RecyclerView.VERTICAL, false)
        }
        adapter = ChannelPairAdapter()
        sub_device_list?.adapter = adapter
        adapter?.setItemList(bindSubDeviceList)
        // Row taps come back through this activity's onClick(ChannelPairBean), which opens the
        // channel picker.
        adapter?.setOnItemClickListener(this@DistributionChannelActivity)

        next_btn = findViewById(R.id.next_btn)
        // The next button's taps reach onClick(View), which starts the bind.
        next_btn?.setOnClickListener(this@DistributionChannelActivity)

        // Each row's input control opens the credential dialog for that row's bean.
        adapter?.setOnInputClickListener(object : ItemClickListener<ChannelPairBean> {
            override fun onClick(t: ChannelPairBean) {
                showInputDialog(t)
            }
        })

    }

}
