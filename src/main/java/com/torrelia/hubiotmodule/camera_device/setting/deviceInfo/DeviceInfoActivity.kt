/*
 * Shows a device's name, ID and firmware version, and offers renaming and a firmware-upgrade
 * screen unless the device is shared or offline. onCreate runs initData (device bean looked up
 * from the "deviceId" extra), initView (fills views and starts an asynchronous version check),
 * initEvent and initActivityResult in that order. Renaming goes through a registered result
 * launcher whose callback updates the label and the cached bean and passes the result on to this
 * screen's caller. The upgrade button stays disabled until the version check reports that an
 * update is needed.
 */
package com.torrelia.hubiotmodule.camera_device.setting.deviceInfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.url.IntentKeys
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity
import dialog.VersionCheckCallback

class DeviceInfoActivity : BasicActivity() {
    private var deviceName: TextView? = null
    private var editDeviceName: TextView? = null
    private var deviceIdTv: TextView? = null
    private var firmwareVersionTv: TextView? = null
    private var updateFirmwareBtn: TextView? = null
    private var dialogUtil: DialogHelper? = null
    /**
     * Replaced in initData by the "deviceId" extra, which can be null if the caller omitted it.
     */
    private var deviceID: String? = ""
    private var deviceInfo: DeviceBean? = null
    private var editDeviceNameLayout: View? = null

    /**
     * Null until initActivityResult runs at the end of onCreate.
     */
    private var startActivity: ActivityResultLauncher<Intent>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.device_info_activity)
        setTitleContent(R.string.device_info)
        initData()
        initView()
        initEvent()
        // Registration happens in onCreate, before the activity is started, as
        // registerForActivityResult requires.
        initActivityResult()
    }



    private fun initData() {
        DialogHelper.Factory.init()
        deviceID = intent.getStringExtra("deviceId")
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo
    }

    private fun initView() {
        editDeviceNameLayout = findViewById(R.id.device_name_layout)
        editDeviceName = findViewById(R.id.device_name)
        // Name is shown with a "·" prefix, falling back to the default new-device name when the
        // bean has none; the result callback reuses the same prefix.
        editDeviceName?.text = "·" + (if (deviceInfo?.deviceName == null) {
            getString(R.string.default_new_device_name)
        } else {
            deviceInfo?.deviceName
        })
        deviceIdTv = findViewById(R.id.device_id_tv)
        deviceIdTv?.text = deviceID
        firmwareVersionTv = findViewById(R.id.firmware_version_tv)
        firmwareVersionTv?.text = firmwareVersion
        updateFirmwareBtn = findViewById(R.id.update_firmware_btn)
        // Disabled until checkDeviceVersion's callback decides whether an update exists.
        updateFirmwareBtn?.isEnabled = false
        checkDeviceVersion()

        val isShareDevice = DeviceManager.getInstance().isShareDevice(deviceID)
        val isOffLineDevice = DeviceManager.getInstance().getDeviceStatus(deviceID)
        // Shared or offline devices get no click listener on the name row and no visible upgrade
        // button, so neither renaming nor upgrading can be started.
        if (isShareDevice || isOffLineDevice == DeviceStatusEnum.OFFLINE.intValue()) {
            findViewById<ImageView>(R.id.edit_name_icon).visibility = View.INVISIBLE
            updateFirmwareBtn?.visibility = View.GONE
        } else {
            editDeviceNameLayout?.setOnClickListener(this)
        }
    }

    /**
     * 查询设备是否有更新
     */
    private fun checkDeviceVersion() {
        //显示等待框
        dialogUtil?.showLoading(this@DeviceInfoActivity)
        DeviceManager.getInstance().checkDeviceVersion(deviceID,
            object : VersionCheckCallback() {
                override fun onVersionChecked(success: Boolean, updateMode: Int, force: Boolean) {
                    //隐藏等待框
                    dialogUtil?.hideLoading()
                    // Enabled exactly when updateMode equals NEED_UPDATE; the success and force
                    // flags are not consulted.
                    updateFirmwareBtn?.isEnabled = updateMode == UpdateModeEnum.NEED_UPDATE.intValue()
                }
            })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.device_name_layout -> {
                val it = Intent(this@DeviceInfoActivity, DeviceNamingActivity::class.java)
                it.putExtra("device_name", deviceInfo?.deviceName)
                it.putExtra("deviceId", deviceInfo?.deviceId)
                // Launched through the registered launcher, so the result arrives in the callback
                // set up in initActivityResult.
                startActivity?.launch(it)
            }

            R.id.update_firmware_btn -> {
                val intent = Intent()
                // The upgrade screen is resolved by class name at runtime rather than by a direct
                // class reference.
                intent.setClass(this@DeviceInfoActivity, Class.forName("com.torrelia.care.viewer.upgrade.CheckVersionActivity"))
                // Old-protocol devices are flagged with intentIsNewDevice false, all others with
                // true.
                if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)) {
                    intent.putExtra(IntentKeys.intentIsNewDevice, false)
                } else {
                    intent.putExtra(IntentKeys.intentIsNewDevice, true)
                }
                intent.putExtra("deviceId", deviceID)
                // Started without a result handler; nothing here reacts when the upgrade screen
                // closes.
                startActivity(intent)
            }
        }
    }

    private val deviceModel: CharSequence?
        get() = deviceInfo?.deviceModel

    private val firmwareVersion: CharSequence?
        get() = deviceInfo?.deviceVersion

    private val periphera: CharSequence
        get() = deviceInfo?.powerLevel.toString()

    private fun initEvent() {
        updateFirmwareBtn?.setOnClickListener(this)
    }

    fun initActivityResult() {
        //注册一个可接受一般活动意图的活动，类似于startActivityForResult
        startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_FIRST_USER is treated as a rename; any other result, such as a cancel,
            // leaves the name unchanged.
            if (it.resultCode == Activity.RESULT_FIRST_USER) {
                val intent = it.data
                val string = intent?.getStringExtra("device_name")
                editDeviceName?.text = "·$string"
                // The cached bean is updated so a later rename launch pre-fills the new name.
                deviceInfo?.deviceName = string
                // Forwards the same result code and data so the screen that opened this one also
                // receives the new name.
                setResult(Activity.RESULT_FIRST_USER, it.data)
            }
        }
    }
}
