/*
 * Lets the user pick a storage device for an NVR and saves that choice to the NVR through the SDK.
 * The storage comes in the "model" extra. getStorageDeviceList turns each storage node into a
 * StorageDeviceBean holding its selected flag, the storage-wide mode and the node path, and
 * StorageAdapter lists these beans. On save, rightClick rewrites the node flags to match the
 * selected entry and sends the whole storage object with setPeerStorage. On success it returns the
 * chosen bean under result code 3040, which NVRLocalStorageActivity checks for.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.StorageAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean

class NvrStorageDeviceActivity : BaseNvrDeviceActivity() {


    companion object{
        /**
         * NVRLocalStorageActivity compares results against this value through
         * getNvrStorageDeviceSetResult, to tell this screen's result from the setting screen's.
         */
        private const val NVR_STORAGE_DEVICE_SET_RESULT = 3040

        fun getNvrStorageDeviceSetResult() = NVR_STORAGE_DEVICE_SET_RESULT
    }

    private var storage_device_list: RecyclerView?=null
    private var adapter: StorageAdapter?=null
    /**
     * Built once in initView; rightClick reads the isSelect flags on these same objects.
     */
    private var storageList: List<StorageDeviceBean>?=null
    private var nvrStorage: NvrStorageBean? = null

    private fun getStorageDeviceList():List<StorageDeviceBean>{

        // Besides building the list, this stores nvrStorage for rightClick to change and send.
        nvrStorage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent?.getParcelableExtra("model", NvrStorageBean::class.java) else intent?.getParcelableExtra("model")
        val list = ArrayList<StorageDeviceBean>()
        for (bean in nvrStorage?.storageNodes ?: emptyList()){
            val model = StorageDeviceBean()
            if (bean.isSelected){
                model.isSelect = true
            }
            // Every entry carries the storage-wide mode, which defaults to 1 when the storage or
            // its mode is missing.
            model.mode = nvrStorage?.mode?:1
            model.storageDeviceName = bean.path
            list.add(model)
        }
        return list
    }

    private fun initView() {
        storage_device_list = findViewById(R.id.storage_device_list)
        storage_device_list?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        storage_device_list?.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        adapter = StorageAdapter()
        storage_device_list?.adapter = adapter
        storageList = getStorageDeviceList()
        storageList?.let { adapter?.setData(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_storage_device_layout)
        setTitleContent(com.torrelia.hubiotmodule.R.string.form_item_label_storage_device)
        setRightText(com.torrelia.hubiotmodule.R.string.save_btn)
        initView()
    }

    override fun rightClick(view: View?) {
        progressDialogs()
        // The progress dialog is shown first. If the list is null or nothing is selected, the
        // dialog is dismissed at once and no request is sent.
        if (storageList?.none { it.isSelect } != false) dismissDialog()
        storageList?.forEach {
            if (it.isSelect){
                // The flags are rewritten before sending. For example, with paths A and B and B
                // chosen, A gets 0 and B gets 1.
                for (bean in nvrStorage?.storageNodes ?: emptyList()){
                    if (bean.path == it.storageDeviceName){
                        bean.setSelected(1)
                    }else{
                        bean.setSelected(0)
                    }
                }
                ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).setPeerStorage(nvrStorage,object : IResultCallback {
                    override fun onSuccess() {
                        dismissDialog()
                        showSuccessToast(R.string.warnning_save_successfully)
                        Intent().run {
                            // Returns the chosen bean, with its device name and mode, for the
                            // caller to update its title, label and flags.
                            putExtra("model",it)
                            setResult(getNvrStorageDeviceSetResult(),this)
                            finish()
                        }
                    }

                    // On failure the dialog closes and the screen stays open, and the node flags
                    // keep their edited values.
                    override fun onError(errorCode: Int) {
                        showFaildToast(R.string.save_faild)
                        dismissDialog()
                    }
                })
            }
        }
    }
}
