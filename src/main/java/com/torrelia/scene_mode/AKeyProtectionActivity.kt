package com.torrelia.scene_mode

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.scene_mode.manager.ProtectionHandler

/**
 * One-key protection of a device ("deviceId" extra): the protection (arming) mode it is in - at
 * home, away, disarmed or off - chosen here and sent to the device. A failed send puts the choice
 * back on the device's mode.
 */
class AKeyProtectionActivity : BasicActivity() {
    private var deviceId: String? = null
    private lateinit var manager: ProtectionManager
    private lateinit var modeGroup: RadioGroup
    private val buttons = HashMap<ProtectionModeEnum, RadioButton>()
    private var showing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceId")
        manager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        modeGroup = RadioGroup(this)
        val pad = (16 * resources.displayMetrics.density).toInt()
        modeGroup.setPadding(pad, pad, pad, pad)
        for ((mode, text) in listOf(
            ProtectionModeEnum.HOME to R.string.scene_home,
            ProtectionModeEnum.AWAY to R.string.scene_away_assist,
            ProtectionModeEnum.REMOVAL to R.string.scene_disarm,
            ProtectionModeEnum.CLOSE to R.string.switch_off_label
        )) {
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.setText(text)
            button.setPadding(pad / 2, pad, pad / 2, pad)
            modeGroup.addView(button)
            buttons[mode] = button
        }
        setContentView(false, modeGroup)
        setTitleContent(R.string.more_setup_protection_mode)
        showMode(manager.getCurProtectionMode(deviceId))
        modeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!showing) {
                buttons.entries.firstOrNull { it.value.id == checkedId }?.let { save(it.key) }
            }
        }
    }

    private fun showMode(mode: ProtectionModeEnum) {
        showing = true
        buttons[mode]?.isChecked = true
        showing = false
    }

    private fun save(mode: ProtectionModeEnum) {
        val previous = manager.getCurProtectionMode(deviceId)
        val param = manager.getProtectionModeParam(deviceId) ?: ProtectionModeParam()
        val openFlag = param.openFlag
        val previousMode = param.mode
        progressDialogs()
        ProtectionHandler(this, deviceId).setProtectionMode(mode, param, true, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                showToast(R.string.warnning_save_successfully)
            }

            override fun onError(code: Int) {
                param.openFlag = openFlag
                param.mode = previousMode
                dismissDialog()
                showToast(R.string.warnning_request_failed)
                showMode(previous)
            }
        })
    }
}
