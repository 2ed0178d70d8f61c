/*
 * Lets the user pick one of two NVR storage modes and saves the choice to the device. The current
 * mode arrives as an intent extra and is turned into a list of StorageDeviceBean rows that
 * StorageAdapter displays. Pressing the title bar's right button walks that list and pushes each
 * selected row's mode through the SDK. On success the saved mode is returned to the caller under
 * result code 3030 and the screen closes.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean
import adapter.StorageAdapter

class NvrStorageSettingActivity : BaseNvrDeviceActivity() {
    private var storage_device_list: RecyclerView? = null
    private var adapter: StorageAdapter? = null

    /**
     * Kept in a field because rightClick later reads each bean's isSelect from this same list.
     */
    private var storageList:MutableList<StorageDeviceBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_storage_device_layout)
        setTitleContent(R.string.form_item_label_storage_settings)
        setRightText(R.string.save_btn)
        initView()
    }

    private fun initView() {
        storage_device_list = findViewById(R.id.storage_device_list)
        storage_device_list?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        storage_device_list?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = StorageAdapter()
        storage_device_list?.adapter = adapter
        storageList = getStorageModeList()
        storageList?.let { adapter?.setData(it) }
    }



    /**
     * Builds rows in display order, loop storage (mode 1) first and stop-when-full (mode 0)
     * second; a row starts selected only when its mode equals the passed-in mode.
     */
    private fun getStorageModeList():MutableList<StorageDeviceBean>{
        // Defaults to -1 when the extra is missing, which matches neither mode, so both rows start
        // unselected.
        val nvrStorageMode = intent.getIntExtra("intent_nvr_storage_mode", -1)
        val dataList = mutableListOf<StorageDeviceBean>()
        val loopStorageTitle = getString(R.string.form_item_label_patrol_storage)
        val loopStorageSummary = getString(R.string.form_item_summary_patrol_storage)
        // 模式1：循环存储
        dataList.add(
            StorageDeviceBean(
                nvrStorageMode == 1,
                loopStorageTitle,
                loopStorageSummary,
                1
            )
        )
        val fullStopTitle = getString(R.string.form_item_label_full_magnetic_storage)
        val fullStopSummary = getString(R.string.form_item_summary_full_magnetic_storage)
        // 模式0：存满停止
        dataList.add(
            StorageDeviceBean(
                nvrStorageMode == 0,
                fullStopTitle,
                fullStopSummary,
                0
            )
        )
        return dataList
    }

    private fun saveStorageMode(storageDeviceBean: StorageDeviceBean){
        progressDialogs()
        // Takes the storage config object from the SDK and changes only its mode, so the object
        // sent back keeps its other fields as they were.
        val nvrStroage = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrStorage
        nvrStroage?.mode = storageDeviceBean.mode
        ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).setPeerStorage(nvrStroage,object: IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                showSuccessToast(R.string.warnning_save_successfully)

                val intent = Intent()
                // Returns the mode read back from the same object that was sent, so the caller
                // gets exactly what was written.
                intent.putExtra("intent_nvr_storage_mode", nvrStroage?.mode)
                setResult(NVR_STORAGE_SET_RESULT,intent)
                finish()
            }

            override fun onError(errcode: Int) {
                showFaildToast(R.string.save_faild)
                dismissDialog()
            }
        });
    }

    override fun rightClick(view: View?) {
        super.rightClick(view)
        // Calls saveStorageMode for every selected bean; with no selection nothing is sent and the
        // screen stays open.
        storageList?.forEach { it ->
            if (it.isSelect){
                saveStorageMode(it)
            }
        }
    }

    companion object{
        /**
         * Result code passed to setResult; callers compare against getResultCode() because the
         * constant itself is private.
         */
        private val NVR_STORAGE_SET_RESULT = 3030
        fun getResultCode():Int{
            return  NVR_STORAGE_SET_RESULT
        }
    }

}
