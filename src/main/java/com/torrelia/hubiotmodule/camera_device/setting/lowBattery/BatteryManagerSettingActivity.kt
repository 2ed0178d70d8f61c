/*
 * Shows a camera device's battery level and lets the user pick an energy mode, either by tapping
 * one of three mode rows or by turning on a switch that derives the mode from the battery level.
 * onCreate runs initData, which loads the device instance, its info and its energy settings and
 * fills the battery header. It then runs initView, which uses those energy settings to set the
 * radio buttons and the switch. The three radio buttons hold the chosen mode as shared state:
 * setCurrentMode writes them, and getCurrentEnergyMode reads them back when the save action sends
 * the work type and mode to the device.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.view.BatteryView
import com.torrelia.hubiotmodule.R
import dialog.DeviceReadyCallback

class BatteryManagerSettingActivity : BasicActivity() {
    /**
     * Device handle created in initData from the deviceId extra; rightClick sends the saved
     * settings through it.
     */
    private var newDeviceInstance: IZJViewerDevice? = null
    private var auto_power_mode_switch: SwitchCompat? = null
    /**
     * Energy settings read once in initData; initView uses curModelId for the initial radio
     * selection and workType 0 to start with the switch on.
     */
    private var energyInfo: EnergyInfoBean? = null
    private var long_battery_mode_select: RadioButton? = null
    private var low_power_mode_select: RadioButton? = null
    private var super_low_power_select: RadioButton? = null
    private var deviceID: String? = ""

    private var lastPowerLevel = 0

    init {
        lastPowerLevel = EnergyModeEnum.UNKNOWN.intValue()
    }

    private fun initData() {
        val intent: Intent? = intent
        deviceID = intent?.getStringExtra("deviceId")
        newDeviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
        val deviceInfo: DeviceBean? = newDeviceInstance?.deviceInfo
        lastPowerLevel = deviceInfo?.powerLevel ?: EnergyModeEnum.UNKNOWN.intValue()
        val batteryPercentage = findViewById<TextView>(R.id.electricity_percentage)
        val electric_icon =
            findViewById<View>(R.id.electricity_icon_iv)
        val batteryView: BatteryView = findViewById(R.id.batteryView)
        // The power level is passed as a string into the battery_reminder_num format, and a % sign
        // is appended after formatting.
        batteryPercentage.text = String.format(
            getString(R.string.battery_reminder_num),
            deviceInfo?.powerLevel.toString()
        ) + "%"
        // With external power the icon is shown. Without it the icon is hidden but keeps its space
        // (INVISIBLE), and the battery view is forced visible. Both branches give the view the
        // power level when device info exists.
        if (deviceInfo?.isPowerSupply == true) {
            electric_icon.visibility = View.VISIBLE
            batteryView.power = deviceInfo.powerLevel
        } else {
            electric_icon.visibility = View.INVISIBLE
            batteryView.visibility = View.VISIBLE
            if (deviceInfo != null) {
                batteryView.power = deviceInfo.powerLevel
            }
        }
        // Loaded last, and needed before initView, which reads it for the initial mode and switch
        // state.
        energyInfo = newDeviceInstance?.energyInfo
    }

    private fun initView() {
        auto_power_mode_switch = findViewById(R.id.auto_power_mode_switch)

        val super_low_power_mode_layout: View =
            findViewById(R.id.super_low_power_mode_layout)
        val low_power_mode_layout: View = findViewById(R.id.low_power_mode_layout)
        val long_power_mode_layout: View = findViewById(R.id.long_power_mode_layout)
        // Rows start clickable and are routed to onClick; the checked-change listener below
        // removes or restores these handlers.
        super_low_power_mode_layout.setOnClickListener(this)
        low_power_mode_layout.setOnClickListener(this)
        long_power_mode_layout.setOnClickListener(this)

        long_battery_mode_select = findViewById(R.id.long_battery_mode_select)
        low_power_mode_select = findViewById(R.id.low_power_mode_select)
        super_low_power_select = findViewById(R.id.super_low_power_select)
        setCurrentMode(energyInfo?.curModelId)
        // Only a user tap triggers automatic selection; setting isChecked from code fires the
        // checked-change listener but not this click listener.
        auto_power_mode_switch?.setOnClickListener(View.OnClickListener {
            if (auto_power_mode_switch?.isChecked == true) {
                autoSelectMode()
            }
        } as View.OnClickListener)
        // While auto is on, the rows lose their click handlers so the derived mode can't be
        // overridden by a tap, and all radios switch to the auto drawable; turning auto off
        // restores both.
        auto_power_mode_switch?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                super_low_power_mode_layout.setOnClickListener(null)
                low_power_mode_layout.setOnClickListener(null)
                long_power_mode_layout.setOnClickListener(null)
                long_battery_mode_select?.setButtonDrawable(R.drawable.auto_power_mode_selector)
                low_power_mode_select?.setButtonDrawable(R.drawable.auto_power_mode_selector)
                super_low_power_select?.setButtonDrawable(R.drawable.auto_power_mode_selector)
            } else {
                super_low_power_mode_layout.setOnClickListener(this)
                low_power_mode_layout.setOnClickListener(this)
                long_power_mode_layout.setOnClickListener(this)
                long_battery_mode_select?.setButtonDrawable(R.drawable.battery_consumption_mode_selector)
                low_power_mode_select?.setButtonDrawable(R.drawable.battery_consumption_mode_selector)
                super_low_power_select?.setButtonDrawable(R.drawable.battery_consumption_mode_selector)
            }
        } as CompoundButton.OnCheckedChangeListener)
        // Set after both listeners are attached, so a stored workType of 0 runs the checked branch
        // and disables the rows. A false value matches the initial state, so the listener does not
        // fire and the rows stay clickable. In both cases the radios keep the stored mode rather
        // than being recomputed by autoSelectMode.
        auto_power_mode_switch?.isChecked = energyInfo != null && energyInfo?.workType == 0
    }

    /**
     * Keeps exactly one radio checked for a known mode; a null or any other value leaves the
     * current checks untouched.
     */
    private fun setCurrentMode(currentMode: Int?) {
        if (currentMode != null && currentMode == EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
            long_battery_mode_select?.isChecked = true
            low_power_mode_select?.isChecked = false
            super_low_power_select?.isChecked = false
        } else if (currentMode != null && currentMode == EnergyModeEnum.LOW_ENERGY_MODE.intValue()) {
            long_battery_mode_select?.isChecked = false
            low_power_mode_select?.isChecked = true
            super_low_power_select?.isChecked = false
        } else if (currentMode != null && currentMode == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
            long_battery_mode_select?.isChecked = false
            low_power_mode_select?.isChecked = false
            super_low_power_select?.isChecked = true
        }
    }

    /**
     * Maps the battery level to a mode: 50 or more gives LONG_TELEGRAM_MODE, 20 to 49 gives
     * LOW_ENERGY_MODE, and anything below 20 gives SUPER_LOW_ENERGY_MODE. For example, 35 falls in
     * 20..49 and selects low energy. When the level is unavailable, the default long mode is kept.
     */
    private fun autoSelectMode() {
        var currentMode = EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()
        newDeviceInstance?.deviceInfo?.powerLevel?.let { powerLevel ->
            currentMode = if (powerLevel >= 50) {
                EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()
            } else if (powerLevel in 20..49) {
                EnergyModeEnum.LOW_ENERGY_MODE.intValue()
            } else {
                EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()
            }
        }
        setCurrentMode(currentMode)
    }

    /**
     * Reads the radios in the same order that setCurrentMode writes them; with none checked it
     * reports LONG_TELEGRAM_MODE, so a save always sends a defined mode.
     */
    fun getCurrentEnergyMode(): Int {
        return if (long_battery_mode_select?.isChecked == true) {
            EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()
        } else if (low_power_mode_select?.isChecked == true) {
            EnergyModeEnum.LOW_ENERGY_MODE.intValue()
        } else if (super_low_power_select?.isChecked == true) {
            EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()
        } else {
            EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()
        }
    }

    /**
     * Reached only from the three mode rows while auto mode is off, since their listeners are
     * cleared otherwise.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.super_low_power_mode_layout ->                 setCurrentMode(EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue())
            R.id.low_power_mode_layout ->                 setCurrentMode(EnergyModeEnum.LOW_ENERGY_MODE.intValue())
            R.id.long_power_mode_layout ->                 setCurrentMode(EnergyModeEnum.LONG_TELEGRAM_MODE.intValue())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_battery_manger_setting)
        setTitleContent(R.string.battery_management)
        setRightText(R.string.save_btn)
        // initData must run first because initView reads energyInfo to set the initial radios and
        // switch.
        initData()
        initView()
    }

    /**
     * Save action: shows a progress dialog and waits for the device to be ready. It then sends
     * work type 0 for auto or 1 for manual, together with the checked mode. SaveResultCallback
     * closes the dialog and, on success, the screen.
     */
    override fun rightClick(view: View?) {
        super.rightClick(view)
        progressDialogs()
        DeviceManager.getInstance().checkDeviceReady(deviceID, true, object : DeviceReadyCallback() {
            override fun onDeviceReady() {
                newDeviceInstance?.setPeerEnergyWorkType(
                    if (auto_power_mode_switch?.isChecked == true) 0 else 1,
                    getCurrentEnergyMode(),
                    SaveResultCallback(this@BatteryManagerSettingActivity)
                )
            }
        })
    }
}
