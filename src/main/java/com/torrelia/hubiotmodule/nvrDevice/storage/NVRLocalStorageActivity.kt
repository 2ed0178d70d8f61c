/*
 * Shows an NVR's storage nodes, which node is selected and the recording mode, and opens screens
 * to change them. onCreate inflates the binding and registers the result launcher before initView.
 * initView reads the storage from the SDK and fills the header and the node list. Results from the
 * storage-setting screen change only the mode. Results from the storage-device screen change the
 * title, the mode and the node selection flags. These changes are made in place on nvrStorage, so
 * later launches pass the updated values on.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.StorageNodeAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean
import ui.binding.ActivityNvrLocalStorageBinding
import dialog.VideoItemClickListener

class NVRLocalStorageActivity : BaseNvrDeviceActivity() {

    /**
     * Set in onCreate before initView runs; every later use is null-safe.
     */
    private var dataBinding: ActivityNvrLocalStorageBinding?=null
    /**
     * Fetched once in initView and then changed in place by the result callback, so the next
     * launch of either sub-screen carries the current mode and selection.
     */
    private var nvrStorage: NvrStorageBean?=null

    /**
     * One launcher serves both sub-screens; registerActivityForResult tells their results apart by
     * result code.
     */
    private var startActivity: ActivityResultLauncher<Intent>?=null
    private fun initView() {
        nvrStorage= ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrStorage
        var storageNodeBean: NvrStorageNodeBean? =null
        // A null storage or node list counts as empty. If more than one node is flagged, the last
        // flagged node wins.
        for ( bean in nvrStorage?.storageNodes ?: emptyList()){
            if (bean.isSelected){
                storageNodeBean = bean
            }
        }
        // With no selected node the right-hand layout is shown. Otherwise the node path is shown
        // with a mode label: mode 1 gives the patrol label and any other value gives full
        // magnetic.
        if (storageNodeBean==null){
            dataBinding?.rightLayout?.visibility = View.VISIBLE
        }else{
            dataBinding?.rightLayout?.visibility = View.GONE
            dataBinding?.titleTv?.text = storageNodeBean.path
            dataBinding?.hintTv?.text = getString(if(nvrStorage?.mode==1)R.string.form_item_label_patrol_storage else R.string.form_item_label_full_magnetic_storage)
        }

       val storageList:RecyclerView? = dataBinding?.storageList
        storageList?.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        val adapter = StorageNodeAdapter(nvrStorage?.storageNodes)
        storageList?.adapter = adapter
        // A tap opens StorageInfoActivity with that node and the NVR id, through plain
        // startActivity, so no result comes back here.
        adapter.setOnItemClickListener(object : VideoItemClickListener<NvrStorageNodeBean> {
            override fun onItemClick(data: NvrStorageNodeBean, position: Int) {
                val intent = getStartActivityIntent(StorageInfoActivity::class.java)
                intent.putExtra("model",data)
                intent.putExtra("deviceId",deviceId)
                startActivity(intent)
            }
        })

    }
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.storage_device_layout -> {
              val intent = getStartActivityIntent(NvrStorageDeviceActivity::class.java)
                intent.putExtra("model",nvrStorage)
                // Launched through the launcher so the returned device choice can update the
                // header and the selection flags.
                startActivity?.launch(intent)
            }
            R.id.storage_setting_layout -> {
               val intent = getStartActivityIntent(NvrStorageSettingActivity::class.java)
                intent.putExtra("intent_nvr_storage_mode", nvrStorage?.mode)
                startActivity?.launch(intent)


            }

        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate<ActivityNvrLocalStorageBinding>(
            layoutInflater,
            R.layout.activity_nvr_local_storage,
            null,
            false
        )
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.title_cell_local_storage)
        dataBinding?.setActivity(this)
        // The Activity Result API needs registration before the activity reaches STARTED, so this
        // call has to stay in onCreate.
        registerActivityForResult()
        initView()
    }

    fun registerActivityForResult(){
        startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // -1 is the default that marks a missing mode extra.
            val modeResult = it.data?.getIntExtra("intent_nvr_storage_mode", -1)
            // This branch is taken only when the result code is the setting screen's own code and
            // a real mode came back. For example, mode 1 sets the patrol label.
            if (it.data!=null&& it.resultCode == NvrStorageSettingActivity.getResultCode() && modeResult!=null && modeResult!=-1){
                nvrStorage?.mode = modeResult
                dataBinding?.hintTv?.text = getString(if(nvrStorage?.mode==1)R.string.form_item_label_patrol_storage else R.string.form_item_label_full_magnetic_storage)
            }else if(it.data!=null&&it.resultCode== NvrStorageDeviceActivity.getNvrStorageDeviceSetResult()){
                // API 33 and later use the typed getParcelableExtra; older versions use the
                // untyped form.
                val model: StorageDeviceBean? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.getParcelableExtra("model", StorageDeviceBean::class.java) else it.data?.getParcelableExtra("model")
                dataBinding?.titleTv?.text = model?.storageDeviceName
                dataBinding?.hintTv?.text = getString(if(model?.mode==1)R.string.form_item_label_patrol_storage else R.string.form_item_label_full_magnetic_storage)
                // The mode falls back to 1 when the returned model or its mode is missing.
                nvrStorage?.mode = model?.mode?:1
                // The node whose path matches the returned name is flagged as selected and every
                // other node is cleared. This matches what NvrStorageDeviceActivity sent, so the
                // next visit starts from the saved choice.
                for (bean in nvrStorage?.storageNodes ?: emptyList()){
                    if (bean.path == model?.storageDeviceName){
                        bean.setSelected(1)
                    }else{
                        bean.setSelected(0)
                    }
                }
            }
        }
    }
}
