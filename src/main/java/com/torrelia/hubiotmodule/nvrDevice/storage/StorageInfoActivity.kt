/*
 * Shows the total, used and free capacity of one NVR storage node and lets the user format it. The
 * node arrives as a parcelable "model" extra alongside a "deviceId" string, and its sizes are
 * converted to G for display. The format button shows loadingDialog and passes this activity to
 * FormatCallback, which dismisses that public dialog when the SDK answers.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.framwork.utiles.DecimalFormatUtil
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity

class StorageInfoActivity : BaseNvrDeviceActivity() {
    var loadingDialog: DialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_storage_info)
        initVeiw()
    }

    /**
     * 将存储大小换算为以G为单位
     *
     * @param storage storage大小，不含单位
     * @return storage大小，含单位G
     */
    private fun getStorageUnit(storage: Int): String {
        // Divides by 1024, so 1024 input units make one G; for example, 2048 gives 2.0 before
        // formatting, and then "G" is appended.
        return DecimalFormatUtil.instant.formatNoSeparator(storage / 1024.0) + "G"
    }

    private fun initVeiw(){
        loadingDialog = DialogHelper.create()
        val total_size_tv = findViewById<AppCompatTextView>(R.id.total_size_tv)
        val already_in_use_tv = findViewById<AppCompatTextView>(R.id.already_in_use_tv)
        val residual_capacity_tv = findViewById<AppCompatTextView>(R.id.residual_capacity_tv)
        val formatting_btn = findViewById<TextView>(R.id.formatting_btn)

        // API 33 added the typed getParcelableExtra overload; older versions must use the untyped
        // one, which is deprecated from 33.
        val bean: NvrStorageNodeBean? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("model",NvrStorageNodeBean::class.java)
        } else {
            intent.getParcelableExtra("model")
        }

        val deviceId = intent.getStringExtra("deviceId") ?: ""
        // When the bean is null, the title and size fields keep their layout defaults.
        if (bean != null) {
            setTitleContent(bean.path)

            total_size_tv.text = getStorageUnit(bean.maxSize)
            already_in_use_tv.text = getStorageUnit(bean.usedSize)
            // Free space is derived rather than read, e.g. maxSize 4096 minus usedSize 1024 gives
            // 3072, shown as 3 G.
            residual_capacity_tv.text = getStorageUnit(bean.maxSize - bean.usedSize)

        }
        formatting_btn.setOnClickListener(View.OnClickListener {
            loadingDialog?.showLoading(this@StorageInfoActivity)
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).formatDisk(bean?.path?:"",FormatCallback(this@StorageInfoActivity))
        })
    }
}
