/*
 * Checks whether a doorbell device can take a firmware upgrade and, when it can, starts the
 * upgrade through the SDK's OTA instance and hands over to the upgrade activity. The device id
 * comes from the launching intent in onCreate. onStart then either shows a low-battery dialog
 * (power level 50 or less) or schedules a 3 s check, while an event-bus subscription watches state
 * changes for the same device. Either path calls startUpgradeActivity once, guarded by isRequest,
 * and that method retries failed starts on its own. A separate button fetches release notes and
 * shows them in a dialog whose update action also calls startUpgradeActivity.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.DeviceStateEvent
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import dialog.DialogCallback
import dialog.ResultCallback
import binding.ActivityCheckFirmwareUpdataBinding
import firmware.FirmwareInfoManager

class ActivityCheckFirmwareUpdata : BasicActivity() {

    private var dataBinding: ActivityCheckFirmwareUpdataBinding? = null
    private var mDeviceId: String? = null
    /**
     * Task of the latest upgrade start; each call overwrites it, and onDestroy cancels whichever
     * one is stored.
     */
    private var startUpgradeRequest: ITask? = null
    /**
     * Set when the 3 s check or the bus listener starts an upgrade, so neither starts another one
     * on this screen.
     */
    private var isRequest = false
    /**
     * Retries left after a failed upgrade start; it is reset to 3 on success or once the retries
     * have run out.
     */
    private var requestCount = 3

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            // The update log entry only shows version notes; an upgrade starts from that dialog's
            // callback, not from here.
            R.id.update_log -> {
                requestUpdateInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_check_firmware_updata, null, false
        )
        dataBinding?.lifecycleOwner = this
        setContentView(false, dataBinding!!.root)
        // initData has to run here, before onStart reads mDeviceId and before any bus event is
        // compared against it.
        initData()
        Bus.observe<DeviceStateEvent>().subscribe({
            // Events for other devices are ignored. The battery level is read fresh for each
            // event, and the upgrade starts only above 50 and when the event reports the CANUSE
            // state.
            if(it != null && it.deviceId == mDeviceId){
                val newDeviceInstance =ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
                val powerLevel = newDeviceInstance.powerLevel // 获取电量
                if(!isRequest && powerLevel > 50 && it.deviceState == DeviceStatusEnum.CANUSE.intValue()){
                    isRequest = true
                    startUpgradeActivity()
                }
            }
        }).registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops bus events from starting an upgrade after the screen is gone; the
        // stored upgrade start is cancelled as well.
        Bus.unregister(this)
        startUpgradeRequest?.cancelRequest()
    }
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to this screen repeats the battery check.
        lowPowerWarning()
    }

    private fun lowPowerWarning() {
        val newDeviceInstance =ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        val powerLevel = newDeviceInstance.powerLevel // 获取电量
        // At 50 or below, the dialog only offers OK, which closes the screen, and no upgrade is
        // attempted; for example, 50 shows the dialog while 51 goes on to the delayed check.
        if(powerLevel <= 50){
            DialogHelper.factory.create().run {
                showLayoutWithCallback(this@ActivityCheckFirmwareUpdata,object : DialogCallback{
                    override fun onConfirm() {
                       this@ActivityCheckFirmwareUpdata.finish()
                    }

                    override fun onCancel() {
                    }
                })
                setContent(getString(R.string.low_battery_updating))
                setTitle(getString(R.string.alert_title))
                setLeftButtonVisible(false)
                setRightText(getString(R.string.ok_btn))
                setRightTextColor(R.color.color_007AFF)
            }
        }else{
            // Waits 3 s, then starts only if the device manager reports CANUSE and the bus
            // listener has not already started an upgrade.
            handler.postDelayed({
                if(!isRequest && DeviceStatusEnum.CANUSE.intValue()== DeviceManager.getInstance().getDeviceStatus(mDeviceId)){
                    isRequest = true
                    startUpgradeActivity()
                }
            },3000)
        }
    }
    /**
     * Not guarded by isRequest, so UpgradeCallback can also call it from the update dialog.
     */
    internal fun startUpgradeActivity(){
         startUpgradeRequest = ZJViewerSdk.getInstance().newOtaInstance(mDeviceId).startUpgrade(object : IResultCallback {
            override fun onError(errorCode: Int) {
                // Retry trace with requestCount 3: each failure waits 1 s, decrements and retries
                // while the device is CANUSE, so 3 → 2 → 1 → 0 gives four attempts in all, and the
                // fifth failure sees 0, resets to 3 and stops. If the device is not CANUSE when a
                // retry comes up, the count still drops but no retry is made.
                if(requestCount >0){
                    handler.postDelayed({
                        requestCount--
                        if(DeviceStatusEnum.CANUSE.intValue()== DeviceManager.getInstance().getDeviceStatus(mDeviceId)){
                            startUpgradeActivity()
                        }

                    }, 1000)
                }else{
                    requestCount = 3
                }
            }

            override fun onSuccess() {
                requestCount = 3
                val deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId)
                // Hands over only when the device is neither asleep nor offline; otherwise this
                // screen stays open with nothing further scheduled.
                if (deviceStatus != DeviceStatusEnum.SLEEP.intValue()
                    && deviceStatus != DeviceStatusEnum.OFFLINE.intValue()) {
                    // The target is loaded by class name, so it must be present at run time or
                    // Class.forName throws.
                    val clazz = Class.forName("com.torrelia.care.viewer.upgrade.UpgradeFirmwareActivity")
                    val intent = Intent(this@ActivityCheckFirmwareUpdata, clazz)
                    intent.putExtra("deviceId", mDeviceId)
                    intent.putExtra("upgrade_old_device",false)//是否是老设备 true表示是 false表示不是
                    startActivity(intent)
                    finish()
                }
            }
        })
    }
    /**
     * 调用接口请求是否有升级并打开新的升级页面
     */
    fun requestUpdateInfo(){
        progressDialogs()
        // Without a device id, no request is made.
        if (TextUtils.isEmpty(mDeviceId)) return
        FirmwareInfoManager.getInstance().getUpdateFirmwareInfo(mDeviceId!!, object : ResultCallback<UpdateFirmwareInfoResp> {
            // Belongs to this callback object, so each request starts with an empty buffer.
            var updateInfoBuffer = StringBuffer()

            override fun onSuccess(result: UpdateFirmwareInfoResp?) {
                dismissDialog()
                result?.let {
                    val dialogHelper: DialogHelper = DialogHelper.factory.create()
                    val info = DialogHelper.DeviceUpdateInfo().apply {
                        setDeviceId(mDeviceId!!)
                        // The dialog is always built with canUpdate false, whatever the response
                        // contains.
                        setCanUpdate(false)
                        setUpdateVersion(result.data?.version)
                        result.data?.updateinfo?.let { updateInfoList ->
                            updateInfoList.forEach {
                                // trimIndent leaves each entry's first component followed by one
                                // line break, so entries a and b give a, line break, b, line
                                // break.
                                updateInfoBuffer.append(
                                    """
                            ${it.component1()}
                            
                            """.trimIndent()
                                )
                            }
                        }
                        setUpdateInfo(updateInfoBuffer.toString())
                    }
                    dialogHelper.showDeviceUpdateDialog(
                        this@ActivityCheckFirmwareUpdata,
                        info,
                        UpgradeCallback(this@ActivityCheckFirmwareUpdata)
                    )
                }
            }
            // A failed request only closes the progress dialog; no message is shown.
            override fun onError(errorCode: Int) {
                dismissDialog()
            }
        })
    }

    private fun initData() {
        // This is null when the intent lacks the extra; requestUpdateInfo checks for that.
        mDeviceId = intent.getStringExtra("deviceId")
    }


}
