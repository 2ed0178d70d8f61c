/*
 * Lets the user pick the camera's infrared mode with three radio buttons and saves it to the
 * device through the SDK. onCreate reads the current mode from the device's cam info into
 * infraredMode, and initData mirrors that value onto the buttons. Each click updates infraredMode
 * and calls initData again, so the buttons always follow the field. Saving with the right title
 * button sends the mode and, on success, returns it to the caller with result code 1010.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.prop.DNSetProp
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.hubiotmodule.R
import binding.ActivityInfraredModeSettingBinding

/**
 * 红外灯模式转换界面
 */
class ActivityInfraredModeSetting : BasicActivity() {

    private var dataBinding: ActivityInfraredModeSettingBinding? = null
    private var deviceId:String? = null
    /**
     * Pending mode as an IRModeEnum int; clicks change it, and it is sent to the device only when
     * saving.
     */
    private var infraredMode: Int = IRModeEnum.AUTO.intValue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_infrared_mode_setting, null, false
        )
        dataBinding?.lifecycleOwner = this
        setContentView(false, dataBinding!!.root)
        setTitleContent(R.string.infrared_setting_title)
        setRightText(R.string.save_btn)
        deviceId =intent.getStringExtra("deviceId")
        val newInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val camInfo = newInstance.camInfo
        infraredMode = camInfo.curIRWorkMode.intValue()
        initData()
        initView()
    }

    private fun initData() {
        // IR and AUTO_NOLAMP both show as the open button; a value that matches no branch leaves
        // the buttons unchanged.
        when (infraredMode) {
            IRModeEnum.AUTO.intValue() -> {
                dataBinding?.autoModeRb?.isChecked = true
                dataBinding?.openModeRb?.isChecked = false
                dataBinding?.closeModeRb?.isChecked = false
            }
            IRModeEnum.IR.intValue(),
            IRModeEnum.AUTO_NOLAMP.intValue() -> {
                dataBinding?.autoModeRb?.isChecked = false
                dataBinding?.openModeRb?.isChecked = true
                dataBinding?.closeModeRb?.isChecked = false
            }
            IRModeEnum.FULLCOLOR.intValue() -> {
                dataBinding?.autoModeRb?.isChecked = false
                dataBinding?.openModeRb?.isChecked = false
                dataBinding?.closeModeRb?.isChecked = true
            }
        }
        dataBinding?.autoModeRb?.setOnClickListener(this)
        dataBinding?.openModeRb?.setOnClickListener(this)
        dataBinding?.closeModeRb?.setOnClickListener(this)
    }

    private fun initView() {
        // The auto option is hidden only when the device's ircutType is "3"; both the default "1"
        // and the empty result keep it visible.
        if("3" == isSupporIrAuto(deviceId)){
            dataBinding?.autoModeRb?.visibility = View.GONE
        }
        dataBinding?.autoModeRb?.setOnClickListener(this)
        dataBinding?.openModeRb?.setOnClickListener(this)
        dataBinding?.closeModeRb?.setOnClickListener(this)
    }

    /**
     * Returns the ircutType of the first DNSET IoT entry whose prop parses and has a non-empty
     * ircutType. It returns "" when there is no device id and "1" when no entry qualifies.
     */
    private fun isSupporIrAuto(deviceId:String?):String{
        if (TextUtils.isEmpty(deviceId)) return ""
        val list = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList
        for (mIoTBean in list) {
            if (mIoTBean.ioTType == AIIoTTypeEnum.DNSET) {
                val mDNSetProp: DNSetProp? = JsonSerializer.fromJson(mIoTBean.prop, DNSetProp::class.java)
                if (mDNSetProp != null && !TextUtils.isEmpty(mDNSetProp.ircutType)) {
                    return mDNSetProp.ircutType
                }
            }
        }
        return "1"
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.open_mode_rb -> {
                // The value stored for open depends on device support: IR when isIrModeSupported
                // says so, otherwise AUTO_NOLAMP, which initData still shows as open.
                if(StringUtils.isIrModeSupported(deviceId)){
                    infraredMode = IRModeEnum.IR.intValue()
                }else {
                    infraredMode = IRModeEnum.AUTO_NOLAMP.intValue()
                }
            }
            R.id.close_mode_rb -> {
                infraredMode = IRModeEnum.FULLCOLOR.intValue()
            }
            R.id.auto_mode_rb -> infraredMode = IRModeEnum.AUTO.intValue()
        }
        // Re-running initData redraws all three buttons from infraredMode.
        initData()
    }

    override fun rightClick(v: View?) {
        progressDialogs()
        val newInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // The int is turned back into the enum for the SDK call. A failure closes the screen
        // without setting a result.
        newInstance.setCamIRMode(IRModeEnum.vauleOfInt(infraredMode), object :IResultCallback{
            override fun onError(errorCode: Int) {
               dismissDialog()
                finish()
            }

            override fun onSuccess() {
                dismissDialog()
                val intent = Intent()
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("infrared_mode", infraredMode)
                // The caller receives the saved mode under infrared_mode with result code 1010.
                setResult(1010, intent)
                finish()
            }
        })
    }
}
