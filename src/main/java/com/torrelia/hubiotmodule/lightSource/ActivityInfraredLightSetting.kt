/*
 * Lets the user choose an infrared light mode for a device from three options and returns the
 * choice to the calling screen. onCreate reads a deviceId and a mode code from the launching
 * Intent, maps the code to an IRModeEnum, binds the views, wires the row clicks and ticks the
 * matching checkbox. A click updates irMode, ticks the new box, puts irMode's int value in the
 * result under infrared_mode with result code 1010, and finishes. initView must run before
 * initEvent and initIrMode, because both use view fields that are null until then.
 */
package com.torrelia.hubiotmodule.lightSource

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.hubiotmodule.R

open class ActivityInfraredLightSetting : BasicActivity() {
    private var auto_layout: View? = null
    private var open_layout: View? = null
    private var close_layout: View? = null
    private var auto_check: CheckBox? = null
    private var keep_open_check: CheckBox? = null
    private var keep_close_check: CheckBox? = null
    private var irMode: IRModeEnum = IRModeEnum.AUTO
    private var deviceId: String? = null

    private fun initEvent() {
        auto_layout?.setOnClickListener(this)
        open_layout?.setOnClickListener(this)
        close_layout?.setOnClickListener(this)
    }

    /**
     * Checks exactly one box for known modes: IR and AUTO_NOLAMP both map to the keep-open box. A
     * null or other value leaves the boxes as they are.
     */
    private fun initIrMode(irme: IRModeEnum?) {
        if (IRModeEnum.AUTO == irme) {
            keep_close_check?.isChecked = false
            keep_open_check?.isChecked = false
            auto_check?.isChecked = true
        } else if (IRModeEnum.IR == irme || IRModeEnum.AUTO_NOLAMP == irme) {
            keep_close_check?.isChecked = false
            keep_open_check?.isChecked = true
            auto_check?.isChecked = false
        } else if (IRModeEnum.FULLCOLOR == irme) {
            keep_close_check?.isChecked = true
            keep_open_check?.isChecked = false
            auto_check?.isChecked = false
        }
    }

    private fun initView() {
        auto_layout = findViewById(R.id.auto_layout)
        open_layout = findViewById(R.id.open_layout)
        close_layout = findViewById(R.id.close_layout)
        keep_close_check = findViewById(R.id.keep_close_check)
        keep_open_check = findViewById(R.id.keep_open_check)
        auto_check = findViewById(R.id.auto_check)
    }

    /**
     * A click on any view other than the three rows still returns the unchanged irMode and closes
     * the screen.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        val intent = Intent()
        if (id == R.id.auto_layout) {
            irMode = IRModeEnum.AUTO
            initIrMode(irMode)
        } else if (id == R.id.open_layout) {
            // The keep-open mode is whatever the helper returns for this deviceId. The open box is
            // ticked only if that value is IR or AUTO_NOLAMP.
            irMode = StringUtils.getSupportLowVersionAlwaysOpenLightIRMode(deviceId)
            initIrMode(irMode)
        } else if (id == R.id.close_layout) {
            irMode = IRModeEnum.FULLCOLOR
            initIrMode(irMode)
        }
        intent.putExtra("infrared_mode", irMode.intValue())
        setResult(1010, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.infrared_light_setting_activity)
        setTitleContent(R.string.client_streamer_light_infrared)
        deviceId = intent.getStringExtra("deviceId")
        // A missing extra defaults to AUTO's code, and any unrecognised code also ends in AUTO.
        val infraRedMode = intent.getIntExtra("infrared_mode", IRModeEnum.AUTO.intValue())
        irMode = if (infraRedMode == IRModeEnum.FULLCOLOR.intValue()) {
            IRModeEnum.FULLCOLOR
        } else if (infraRedMode == IRModeEnum.IR.intValue()) {
            IRModeEnum.IR
        } else if (infraRedMode == IRModeEnum.AUTO_NOLAMP.intValue()) {
            IRModeEnum.AUTO_NOLAMP
        } else {
            IRModeEnum.AUTO
        }
        initView()
        initEvent()
        initIrMode(irMode)
    }
}
