/*
 * Shows a camera's miscellaneous settings screen, with rows for owner transfer, network info, date
 * and time, a low-power time-zone row, restart and log sending. Each row is shown or hidden
 * according to device type, AP mode, the sub-device flag and SDK abilities. Clicks go through
 * onClick to other screens opened by class name, to bottom confirmation sheets whose callbacks
 * call back into this activity, or to the log path that zips files on a ZipLogThread. Time-zone
 * changes flow from the warning sheet through activityLauncher, whose result fills syncTimeZone or
 * timezoneArea before setDeviceTimeZone sends them. initData must run before initView, and
 * registerActivityResult must run during onCreate.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.Gson
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.TimeZoneModel
import com.torrelia.framwork.bean.TimeZoneModelItem
import com.torrelia.framwork.manager.ActivityStateManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.ZipFileHelper as ZipUtil
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.shareTransfer.TransferDeviceActivity
import dialog.DeviceReadyCallback
import dialog.TimeZoneCallback
import java.io.File
import app.packages.AppUtils

class OtherSettingActivity : BasicActivity() {

    private var groupId: String? = null
    internal var deviceId: String? = null
    private var transferEquipmentLayout: View? = null
    private var networkSettingLayout: View? = null
    private var timeAndDateLayout: View? = null
    private var restartDevice: View? = null
    private var sendLogcatLayout: View? = null
    private var lowPowerTimeZoneLayout: View? = null
    internal var timeZoneTv: TextView? = null
    private var addDeviceType: String? = null
    /**
     * True when the activity was launched with ap_mode set. It hides the transfer and network rows
     * and is passed on to the date and time screen.
     */
    private var apMode = false
    private var isSubDevice = false
    private var isSupportLogCollect = true
    /**
     * Set to true by ZipLogThread after it compresses. onStart then removes log.zip and clears the
     * flag.
     */
    var isSendLog: Boolean = false
    /**
     * Time-zone state shared by getTimeZone, the activity result and setDeviceTimeZone. Each field
     * keeps its previous value when another one is updated.
     */
    private var timezoneArea: String = ""
    internal var timeZoneName: String = ""
    private var syncTimeZone = 0
    internal var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The parsed time-zone list. When it is null, the low-power row stays hidden and getTimeZone
     * shows the device's raw result text.
     */
    private var timeZoneModels: TimeZoneModel? = null

    /**
     * A pending device log collection, cancelled in onDestroy.
     */
    private var sendLogTask: ITask? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.other_setting_activity)
        setTitleContent(R.string.setting_device_other)
        initData()
        initView()
        registerActivityResult()
    }

    /**
     * Swaps the date and time row for the low-power time-zone row only if all of these hold:
     * initView left the date and time row visible, the device is low-power, it is not in AP mode,
     * and the asset list parsed. It then fetches the device zone, which can swap the rows back.
     */
    private fun checkTimeZoneShow() {
        timeZoneModels = getTimeZoneModels()
        if (timeAndDateLayout?.visibility == View.VISIBLE && DeviceManager.getInstance().isLowPowerDevice(
                deviceId
            ) && !apMode && timeZoneModels!=null
        ) {
            timeAndDateLayout?.visibility = View.GONE
            lowPowerTimeZoneLayout?.visibility = View.VISIBLE
            getTimeZone()
        } else {
            lowPowerTimeZoneLayout?.visibility = View.GONE
        }
    }

    private fun getTimeZone() {
        progressDialogs()
        // The progress dialog shown just above is dismissed on both success and error.
        DeviceManager.getInstance().getDeviceTimeZone(this, deviceId, object : TimeZoneCallback {
            override fun onTimeZoneInfo(syncFlag: Boolean, timeZoneOffset: Int, date: String, time: String, timeZoneResult: String, dstArea: String, dstZone: String) {
                dismissDialog()
                val supportOSD = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportOSD
                // A device that supports OSD but reports no sync keeps the ordinary date and time
                // row instead.
                if (supportOSD && !syncFlag) {
                    timeAndDateLayout?.visibility = View.VISIBLE
                    lowPowerTimeZoneLayout?.visibility = View.GONE
                    return
                }
                syncTimeZone = timeZoneOffset
                // The probe item is built from dstArea and dstZone with an empty middle field, and
                // whether contains and indexOf find it depends on TimeZoneModelItem equality. With
                // no match, the device's own result text is shown and timezoneArea stays
                // unchanged.
                val item = TimeZoneModelItem(dstArea,"",dstZone)
                val inTimeZoneList = timeZoneModels?.contains(item) == true
                if (!inTimeZoneList) {
                    timeZoneTv?.text = timeZoneResult
                } else {
                    timeZoneModels?.apply {
                        val index = indexOf(item)
                        if (index!=-1){
                            this[index].apply {
                                timezoneArea = this.area
                                timeZoneTv?.text = this.name
                            }
                        }
                    }
                }

            }

            override fun onError(errorCode: Int) {
                KdToast.showFaildToast(R.string.warnning_request_failed)
                dismissDialog()
            }
        })
    }

    private fun getTimeZoneModels(): TimeZoneModel? {
        val result = LocaleAssetReader.getInstance().readTimezoneList(this)
        // Gson returns null for null or empty input, which checkTimeZoneShow treats as no list.
        return Gson().fromJson(result, TimeZoneModel::class.java)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Assigning to intent replaces the activity's launch intent, so groupId and deviceId are
        // copied back in for each target screen. initData has already read the original extras.
        intent = Intent()
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", deviceId)
        if (v.id == R.id.transfer_equipment_layout) {
            ActivityStateManager.recordEvent(this, "属主转移")
            val transferIntent = Intent(this, TransferDeviceActivity::class.java)
            transferIntent.putExtras(intent)
            startActivity(transferIntent)
        } else if (v.id == R.id.network_setting_layout) {
            // Devices on an old SDK version open the older network info screen. Both screens are
            // resolved by class name at runtime.
            if (StringUtils.isOldSdkVersion(
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
                )
            ) {
                val activityName = "com.torrelia.care.viewer.setting.NetWorkInfoOldActivity_"
                val c1 = Class.forName(activityName)
                intent.setClass(this, c1)
            } else {
                val activityName = "com.torrelia.care.viewer.setting.NetWorkInfoActivity"
                val c1 = Class.forName(activityName)
                intent.setClass(this, c1)
            }
            startActivity(intent)
        } else if (v.id == R.id.time_and_date_layout) {
            val activityName = "com.torrelia.care.viewer.setting.TimeZoneSettingActivity"
            val c1 = Class.forName(activityName)
            ActivityStateManager.recordEvent(this, "日期与时间")
            // The date and time screen also receives the add-device type and the AP mode flag.
            intent.putExtra("add_device_type", addDeviceType)
            intent.setClass(this, c1)
            intent.putExtra("ap_mode", apMode)
            startActivity(intent)
        } else if (v.id == R.id.send_logcat_layout) {
            ActivityStateManager.recordEvent(this, "发送日志")
            try {
                progressDialogs()
                // The progress dialog is dismissed by ZipLogThread after compressing, or by the
                // catch when an exception is thrown while this block runs.
                DeviceManager.getInstance().ensureDeviceReady(deviceId, object : DeviceReadyCallback() {
                    override fun onReady() {
                        val appDir = AppUtils.getAppDir(this@OtherSettingActivity)
                        // First packs the app's log directory into a per-device archive under
                        // config, named by the device id, before the final zip of the app
                        // directory.
                        val zipUtil = ZipUtil.getInstance("${AppUtils.getAppDir(this@OtherSettingActivity)}/config/${deviceId}")
                        zipUtil.addDirectory("", "$appDir/log")
                        zipUtil.close()
                        // Offline devices, and devices without log sending, skip collection and
                        // zip straight away. Otherwise startCollectLogFile fetches the device's
                        // logs first.
                        if (!DeviceManager.getInstance().isDeviceOnline(deviceId)) {
                            startZipThread(ZipUtil.getInstance(appDir))
                        } else {
                            if (DeviceAbilityTools.isSupportDeviceLogSend(deviceId)) {
                                startCollectLogFile(appDir)
                            } else {
                                startZipThread(ZipUtil.getInstance(appDir))
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                dismissDialog()
                KdToast.showFaildToast(R.string.no_email_client_msg)
            }
        } else if (v.id == R.id.restart_device) {
            // Waits for the device to be ready before asking for confirmation. ResetCameraCallback
            // then runs the reboot.
            DeviceManager.getInstance().ensureDeviceReady(deviceId, object : DeviceReadyCallback() {
                override fun onReady() {
                    showResetCameraDialog()
                }
            })
        } else if (v.id == R.id.lowPowerTimeZoneLayout) {
            showChangeTimeZoneTipDialog()
        }
    }

    private fun initData() {
        // Reads the launch extras. This must run before initView, which uses deviceId to look up
        // the device and uses apMode and isSubDevice to choose rows.
        groupId = intent.getStringExtra("groupId")
        deviceId = intent.getStringExtra("deviceId")
        apMode = intent.getBooleanExtra("ap_mode", false)
        addDeviceType = intent.getStringExtra("add_device_type")
        isSubDevice = intent.getBooleanExtra("intent_sub_device", false)
        isSupportLogCollect = intent.getBooleanExtra("intent_support_log_collect", true)
    }

    private fun initView() {
        transferEquipmentLayout = findViewById(R.id.transfer_equipment_layout)
        networkSettingLayout = findViewById(R.id.network_setting_layout)
        timeAndDateLayout = findViewById(R.id.time_and_date_layout)
        restartDevice = findViewById(R.id.restart_device)
        lowPowerTimeZoneLayout = findViewById(R.id.lowPowerTimeZoneLayout)
        timeZoneTv = findViewById(R.id.timeZoneTv)
        sendLogcatLayout = findViewById(R.id.send_logcat_layout)
        @Suppress("UNUSED_VARIABLE") val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
        // The log row is hidden when the SDK reports no log sending. The sub-device branch below
        // can show it again, and a false isSupportLogCollect hides it last.
        if (!DeviceAbilityTools.isSupportDeviceLogSend(deviceId)) {
            sendLogcatLayout?.visibility = View.GONE
        }

        // Split and single doorbells hide line4, restart, date and time, and logs. Picture
        // doorbells hide only restart. AI boxes and NVRs hide line4 and restart, and AI boxes also
        // hide date and time.
        when (val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.deviceType) {
            DeviceTypeEnum.DOORBELL_SPLIT, DeviceTypeEnum.DOORBELL_SINGLE -> {
                findViewById<View>(R.id.line4).visibility = View.GONE
                restartDevice?.visibility = View.GONE
                timeAndDateLayout?.visibility = View.GONE
                sendLogcatLayout?.visibility = View.GONE
            }

            DeviceTypeEnum.PICTURE_DOORBELL -> {
                restartDevice?.visibility = View.GONE
            }

            DeviceTypeEnum.AI_BOX, DeviceTypeEnum.NVR -> {
                findViewById<View>(R.id.line4).visibility = View.GONE
                restartDevice?.visibility = View.GONE
                if (deviceType == DeviceTypeEnum.AI_BOX) {
                    timeAndDateLayout?.visibility = View.GONE
                }
            }

            else -> {}
        }

        transferEquipmentLayout?.setOnClickListener(this)
        networkSettingLayout?.setOnClickListener(this)
        timeAndDateLayout?.setOnClickListener(this)
        lowPowerTimeZoneLayout?.setOnClickListener(this)
        restartDevice?.setOnClickListener(this)
        sendLogcatLayout?.setOnClickListener(this)

        // Runs after the device-type rules, so AP mode forces the date and time row back on even
        // for doorbells and AI boxes. Sub-devices get the log row unless log collection is
        // marked unsupported.
        if (apMode) {
            transferEquipmentLayout?.visibility = View.GONE
            networkSettingLayout?.visibility = View.GONE
            timeAndDateLayout?.visibility = View.VISIBLE
        } else if (isSubDevice) {
            sendLogcatLayout?.visibility = View.VISIBLE
            transferEquipmentLayout?.visibility = View.GONE
            networkSettingLayout?.visibility = View.GONE
            timeAndDateLayout?.visibility = View.GONE
        }

        if (!isSupportLogCollect) {
            sendLogcatLayout?.visibility = View.GONE
        }

        // Must run last, because it reads the date and time row's visibility after all the rules
        // above have set it.
        checkTimeZoneShow()
    }

    /**
     * Sends syncTimeZone and timezoneArea as they stand. Old devices get the offset from the list
     * result and new devices get the area; the other value is kept from getTimeZone or stays at
     * its default of 0 or empty.
     */
    private fun setDeviceTimeZone() {
        progressDialogs()
        DeviceManager.getInstance().ensureDeviceReady(deviceId, object : DeviceReadyCallback() {
            override fun onReady() {
                DeviceManager.getInstance().setTimeZone(deviceId,true,"",syncTimeZone,timezoneArea,false,SetDeviceTimeZoneCallback(this@OtherSettingActivity))
            }
        })
    }

    private fun showChangeTimeZoneTipDialog() {
        val bottomDialog = BottomDialog2.factory.getInstance()
        // The sheet is shown before its title and texts are set. Confirm goes through
        // ChangeTimeZoneTipCallback to activityLauncher.
        bottomDialog.showLayoutWithCallback(this, ChangeTimeZoneTipCallback(bottomDialog,this))
        bottomDialog.setTitle(getString(R.string.alert_title))
        bottomDialog.setContent(getString(R.string.switch_time_zone_waring))
        bottomDialog.setLeftText(getString(R.string.cancel_btn))
        bottomDialog.setRightText(getString(R.string.ok_btn))
        bottomDialog.setLeftTextColor(R.color.theme_color)
        bottomDialog.setRightTextColor(R.color.theme_color)
    }

    private fun showResetCameraDialog() {
        val bottomDialog = BottomDialog2.factory.getInstance()
        bottomDialog.showLayoutWithCallback(this, ResetCameraCallback(bottomDialog,this))
        bottomDialog.setTitle("")
        bottomDialog.setTitleVisible(false)
        bottomDialog.setLeftText(getString(R.string.cancel_btn))
        bottomDialog.setRightText(getString(R.string.ok_btn))
        bottomDialog.setLeftTextColor(R.color.theme_color)
        bottomDialog.setRightTextColor(R.color.theme_color)
        bottomDialog.setContent(getString(R.string.restart_the_device))
    }

    private fun startCollectLogFile(appDir: String) {
        // Device logs are collected into appDir/log/deviceId, which is created if missing, so the
        // later zip of appDir includes them.
        val fileDir = "$appDir/log/$deviceId"
        val file = File(fileDir)
        if (!file.exists()) {
            file.mkdirs()
        }

        sendLogTask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).collectLogFile("${file.absolutePath}",object : IResultCallback{
            // Zipping goes ahead whether collection fails or succeeds, so the archive is still
            // built from whatever logs exist.
            override fun onError(errorCode: Int) {
                startZipThread(ZipUtil.getInstance(appDir))
            }

            override fun onSuccess() {
                startZipThread(ZipUtil.getInstance(appDir))
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending log collection and releases the result launcher along with the
        // activity.
        sendLogTask?.cancelRequest()
        activityLauncher?.unregister()
    }

    override fun onStart() {
        super.onStart()
        // A true isSendLog means ZipLogThread has built a zip. On return to the screen, log.zip
        // under the app directory is deleted and the flag is cleared, so this happens once per
        // zip.
        if (isSendLog) {
            val appPath = AppUtils.getAppDir(this)
            val logFileName = "$appPath/log.zip"
            val logFile = File(logFileName)
            if (logFile.exists()) {
                logFile.delete()
            }
            isSendLog = false
        }
    }

    /**
     * Runs compression on a ZipLogThread. If creating or starting the thread throws, the progress
     * dialog is dismissed and the error is logged.
     */
    fun startZipThread(zipUtil: ZipUtil) {
        val zipLogThread: Thread
        try {
            zipLogThread = ZipLogThread(zipUtil = zipUtil, this)
            zipLogThread.start()
        } catch (e: Exception) {
            dismissDialog()
            e.printStackTrace()
            ZJLog.e("OtherSEttingActivity", e.toString())
        }
    }

    /**
     * The caller, ResetCameraCallback, shows the progress dialog first. Both outcomes dismiss it,
     * and a failure also shows a toast.
     */
    internal fun rebootDevice() {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).rebootDevice(object : IResultCallback {
            override fun onError(errorCode: Int) {
                dismissDialog()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }

            override fun onSuccess() {
                dismissDialog()
            }
        })
    }

    private fun registerActivityResult() {
        // Registered from onCreate because AndroidX requires registration before the activity
        // starts. ChangeTimeZoneTipCallback launches the time-zone list through this launcher.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Only an OK result that carries data changes anything. A cancel leaves the time-zone
            // state as it is.
            if (result.resultCode == RESULT_OK && data != null) {
                timeZoneName = data.getStringExtra("timezone_name") ?: ""
                if (!StringUtils.isNewDevice(deviceId)) {
                    // Old devices take the raw offset divided by 1000, so 3600000 becomes 3600. A
                    // missing extra gives 0, and non-numeric text makes toInt throw.
                    syncTimeZone = (data.getStringExtra("timezone_rawOffset") ?: "0").toInt() / 1000
                } else {
                    timezoneArea = data.getStringExtra("timezone_area") ?: ""
                }
                setDeviceTimeZone()
            }
        }
    }
}
