/*
 * Lets the user pick NVR sub-devices to add. initData takes the starting list from the Intent, and
 * a RecyclerView adapter shows it. The title bar's refresh icon runs an SDK search that retries on
 * error and merges new results into the shared subDeviceList, skipping devices already cached for
 * this NVR. Item clicks enable the next button while any entry is selected. The next button checks
 * the selected count plus the cached count against the NVR's channel limit before handing the
 * whole list to DistributionChannelActivity.
 */
package com.torrelia.hubiotmodule.nvrDevice

import adapters.SubDeviceAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.packages.NvrSubDeviceCache
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRSearchSubDevCallback
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import listener.DialogClickCallback
import dialog.ItemClickListener

class AddSubDeviceActivity : BaseNvrDeviceActivity(), ItemClickListener<NvrSubDevInfoBean> {
    private var subDeviceList: ArrayList<NvrSubDevInfoBean>? = null
    private var sub_device_list: RecyclerView? = null
    private var next_btn: Button? = null
    private var adapter: SubDeviceAdapter? = null
    private var iTast: ITask? = null
    /**
     * Retry counter for searchNvrSubDevice: an error retries while it is below 3, and onSuccess
     * sets it straight to 3.
     */
    private var requestCount = 0

    private fun initView() {
        sub_device_list = findViewById(R.id.sub_device_list)
        sub_device_list?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SubDeviceAdapter()
        sub_device_list?.adapter = adapter
        adapter?.setDataList(subDeviceList)
        adapter?.setOnItemClickListener(this)
        next_btn = this.findViewById(R.id.next_btn)
        next_btn?.setOnClickListener(this)
    }

    private fun searchNvrSubDevice() {
        // Each attempt, retries included, opens the progress dialog. It is dismissed only on
        // success or on the final failure.
        progressDialogs()
        iTast = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).searchNVRSubDevice(
            5,
            object : INVRSearchSubDevCallback {
                override fun onError(errorCode: Int) {
                    // Tracing from 0: failures raise the count to 1, 2 and 3, each followed by a
                    // retry one second later. The fourth failure, with the count at 3, shows the
                    // toast. That makes four attempts in all.
                    if (requestCount < 3) {
                        requestCount++
                        handler.postDelayed({ searchNvrSubDevice() }, 1000)
                    } else {
                        KdToast.showFaildToast(R.string.warnning_request_failed)
                        dismissDialog()
                    }
                }

                override fun onSuccess(subList: List<NvrSubDevInfoBean>) {
                    requestCount = 3
                    if (subList.isNotEmpty()) {
                        if (subDeviceList == null) {
                            subDeviceList = ArrayList()
                        }
                        // A result is dropped if it is already cached for this NVR or already
                        // listed. Membership uses contains, so it depends on NvrSubDevInfoBean's
                        // equality.
                        val subDeviceListCache = NvrSubDeviceCache.getSubDevices(deviceId)
                        var mutableSubDeviceList = subList.toMutableList()
                        val iterator = mutableSubDeviceList.iterator()
                        // Skip devices that are already added or already listed
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (subDeviceListCache.contains(item) || subDeviceList?.contains(item) == true) {
                                iterator.remove()
                            } else {
                                if (subDeviceList?.contains(item) == false) subDeviceList?.add(item)
                            }
                        }
                        // New devices are appended to the existing list, never replacing it. An
                        // empty result leaves the list and adapter untouched.
                        adapter?.setDataList(subDeviceList)
                    }
                    dismissDialog()
                }
            },
        )
    }

    private fun startDistributionChannel() {
        var alreadyCount = 0
        // Example: 3 selected items and 14 cached devices give 17. If maxChannels were 16, the
        // dialog is shown and nothing starts. A total equal to maxChannels is allowed.
        if (subDeviceList != null) {
            for (mSubdeviceItem in subDeviceList!!) {
                if (mSubdeviceItem.isSelect) {
                    alreadyCount += 1
                }
            }
        }
        alreadyCount += NvrSubDeviceCache.getSubDevices(deviceId).size
        val nvrChannelConfig = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrChannelConfig
        if (alreadyCount > nvrChannelConfig.maxChannels) {
            val dialogHelper = DialogHelper.getInstance()
            val callback = object : DialogClickCallback {
                override fun onConfirm() {
                    dialogHelper.dismiss()
                }

                override fun onCancel() {
                }
            }
            dialogHelper.showLayoutWithCallback(this, callback)
            dialogHelper.setTitle(getString(R.string.alert_title))
            dialogHelper.setContent(String.format(getString(R.string.modal_text_sixteen_devices_added), nvrChannelConfig.maxChannels))
            dialogHelper.setLeftButtonVisible(false)
            dialogHelper.setRightTextColor(R.color.color_007AFF)
            dialogHelper.setRightTextRes(R.string.confirm_know_btn)
            return
        }
        val intent = getStartActivityIntent(DistributionChannelActivity::class.java)
        // The full list goes out, unselected entries included, under the same key initData reads.
        intent.putParcelableArrayListExtra("intent_object_list", subDeviceList)
        startActivity(intent)
    }

    override fun initData() {
        super.initData()
        subDeviceList = intent.getParcelableArrayListExtra("intent_object_list")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMonitorSubDeviceStatus()
        setContentView(false, R.layout.activity_add_subdevice_layout)
        setTitleContent(R.string.btn_text_add_subdevice)
        setRightImg(R.mipmap.nav_ic_refresh)
        initView()
    }

    override fun onClick(view: View) {
        super<BaseNvrDeviceActivity>.onClick(view)
        if (view.id == R.id.next_btn) {
            // 开启下一步添加
            startDistributionChannel()
        }
    }

    /**
     * The clicked item is not used. The whole list is rescanned, and next is enabled only if at
     * least one item has isSelect set. return@forEach only skips to the next item.
     */
    override fun onClick(data: NvrSubDevInfoBean) {
        var enableNext = false
        subDeviceList?.forEach { item ->
            if (item.isSelect) {
                enableNext = true
                return@forEach
            }
        }
        next_btn?.isEnabled = enableNext
    }

    override fun rightClick(imageView: View?) {
        // A refresh merges new search results into the current list rather than reloading it.
        searchNvrSubDevice()
    }
}
