/*
 * Shows a bottom-sheet dialog where the user picks one of three video play modes for a device, and
 * keeps that choice in a LitePal table keyed by device ID. show() opens the sheet, finds its
 * views, wires clicks and marks the stored or derived mode. A click saves the mode, updates the
 * check icons, calls the callback on a successful save and closes the sheet. The companion holds
 * the mode constants and one static currentMode that every instance and static lookup reads and
 * writes. Its helpers choose a default mode from the device's lenses, cameras and human-region
 * ability.
 */
package com.torrelia.hubiotmodule.videoPlayMode

import android.app.Activity
import android.content.ContentValues
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import callback.IntSelectCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.videoPlayMode.model.DeviceVideoPlayModel
import kotlinx.coroutines.runBlocking
import org.litepal.LitePal

/**
 * Each row of the sheet has a check icon, and applyMode shows only the icon that matches the
 * chosen mode.
 */
class VideoPlayModeSelector : View.OnClickListener {
    private var deviceId: String? = null
    private var blackSelectIcon: View? = null
    private var doubleIcon: View? = null
    private var immersionIcon: View? = null
    private var doubleLayout: View? = null
    private var singleLayout: View? = null
    private var immersionLayout: View? = null
    private var cancelLayout: View? = null
    private var modeCallback: IntSelectCallback? = null
    private var displayHelper: BottomDialog2? = null
    /**
     * When false, the single-mode row is hidden, so the user can only choose double or immersion.
     */
    private var layoutVisible = true

    fun setModeCallback(modeCallback: IntSelectCallback) {
        this.modeCallback = modeCallback
    }

    /**
     * The first call builds the dialog, and later calls re-show the same one. In both cases the
     * views are looked up again, their clicks rebound and the marked mode restored, so each call
     * reflects the latest stored state.
     */
    fun show(activity: Activity, deviceId: String, needShow: Boolean) {
        this.deviceId = deviceId
        this.layoutVisible = needShow

        if (null == displayHelper) {
            displayHelper = BottomDialog2.getInstance()
            val inflate = LayoutInflater.from(activity).inflate(R.layout.video_display_mode_layout, null, false)
            displayHelper?.showBottomSheet(activity, inflate)
            displayHelper?.setCancelableAll(true)
        } else {
            displayHelper!!.showHiddenDialogs()
        }
        val decorView = displayHelper?.getDecorView()
        if (null != decorView) {
            initViews(decorView)
        }
        bindClicks()
        restoreState(activity)
    }

    fun initViews(decorView: View) {
        singleLayout = decorView.findViewById(R.id.video_single_layout)
        doubleLayout = decorView.findViewById(R.id.video_double_layout)
        immersionLayout = decorView.findViewById(R.id.video_immersion_layout)
        cancelLayout = decorView.findViewById(R.id.cancel_layout)
        blackSelectIcon = decorView.findViewById(R.id.black_selecto_icon_iv)
        doubleIcon = decorView.findViewById(R.id.video_double_iv)
        immersionIcon = decorView.findViewById(R.id.video_immersion_iv)
        singleLayout?.setVisibility(if (layoutVisible) View.VISIBLE else View.GONE)
    }

    private fun bindClicks() {
        singleLayout?.setOnClickListener(this)
        doubleLayout?.setOnClickListener(this)
        immersionLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
    }

    /**
     * With no device ID, no mode is read and the icons keep whatever they showed before.
     */
    private fun restoreState(activity: Activity) {
        doubleLayout?.setVisibility(View.VISIBLE)
        if(!TextUtils.isEmpty(deviceId)) {
            val currData = getPlayMode(deviceId!!)
            applyMode(currData)
        }
    }

    /**
     * If a mode row is tapped while that mode is already current, the sheet closes without saving
     * or calling back. A currentMode of 0 means no mode is set yet, so any pick is then saved. The
     * cancel row and any unmatched view fall through to the final dismiss.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_single_layout -> {
                if (currentMode != 0 && currentMode == singleMode) {
                    displayHelper?.dismiss()
                    return
                }
                val int = singleMode
                // Single mode is stored with the double-screen flag false, and the other two modes
                // with it true.
                val save = saveMode(deviceId, int, false)
                applyMode(int)
                // The callback runs only if the database write succeeded, but the icons and
                // currentMode change either way.
                if (save) {
                    modeCallback?.onSelect(int)
                }
                currentMode = int
            }

            R.id.video_double_layout -> {
                if (currentMode != 0 && currentMode == doubleMode) {
                    displayHelper?.dismiss()
                    return
                }
                val int = doubleMode
                val save = saveMode(deviceId, int, true)
                applyMode(int)
                if (save) {
                    modeCallback?.onSelect(int)
                }
                currentMode = int
            }

            R.id.video_immersion_layout -> {
                if (currentMode != 0 && currentMode == immersionMode) {
                    displayHelper?.dismiss()
                    return
                }
                val int = immersionMode
                val save = saveMode(deviceId, int, true)
                applyMode(int)
                if (save) {
                    modeCallback?.onSelect(int)
                }
                currentMode = int
            }


        }
        // Also reached after a new mode is saved, so every pick closes the sheet.
        displayHelper?.dismiss()
    }

    /**
     * Sets the static currentMode as well. A value other than 1, 2 or 3 leaves all three icons as
     * they were.
     */
    private fun applyMode(currData: Int) {
        currentMode = currData
        if (currData == singleMode) {
            blackSelectIcon?.setVisibility(View.VISIBLE)
            doubleIcon?.setVisibility(View.GONE)
            immersionIcon?.setVisibility(View.GONE)
        } else if (currData == doubleMode) {
            blackSelectIcon?.setVisibility(View.GONE)
            doubleIcon?.setVisibility(View.VISIBLE)
            immersionIcon?.setVisibility(View.GONE)
        } else if (currData == immersionMode) {
            blackSelectIcon?.setVisibility(View.GONE)
            doubleIcon?.setVisibility(View.GONE)
            immersionIcon?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Updates the row for this device if one exists, otherwise inserts a new row. The update path
     * returns true whatever updateAll reports, while the insert path returns the result of save().
     * A null doubleScren leaves the stored flag unchanged on update and at its model default on
     * insert.
     */
    private fun saveMode(deviceId: String?, mode: Int, doubleScren: Boolean?): Boolean {
        val all: List<DeviceVideoPlayModel?>? =
            LitePal.findAll<DeviceVideoPlayModel?>(DeviceVideoPlayModel::class.java)
        if (all != null && all.size > 0) {
            for (record in all) {
                // Only the first matching record is needed to decide, but updateAll rewrites every
                // row with this device ID.
                if (deviceId == record!!.deviceID) {
                    val values = ContentValues()
                    values.put("playModel", mode)
                    if (null != doubleScren) {
                        values.put("isDoubleScren", doubleScren)
                    }
                    LitePal.updateAll(
                        DeviceVideoPlayModel::class.java,
                        values,
                        "deviceID = ?",
                        deviceId
                    )
                    return true
                }
            }
            val dbBean = DeviceVideoPlayModel()
            dbBean.playModel = mode
            dbBean.deviceID = deviceId
            if (null != doubleScren) {
                dbBean.isDoubleScren = doubleScren
            }
            return dbBean.save()
        } else {
            val dbBean = DeviceVideoPlayModel()
            dbBean.playModel = mode
            dbBean.deviceID = deviceId
            if (null != doubleScren) {
                dbBean.isDoubleScren = doubleScren
            }
            return dbBean.save()
        }
    }

    fun selectDoubleMode() {
        val int = immersionMode
        val save = saveMode(deviceId, int, true)
        applyMode(int)
        if (save) {
            modeCallback?.onSelect(int)
        }
        currentMode = int
    }

    /**
     * Selects a mode in code, without the dialog, following the same save, apply and callback
     * steps as a tap.
     */
    fun selectSingleMode() {
        val int = singleMode
        val save = saveMode(deviceId, int, false)
        applyMode(int)
        if (save) {
            modeCallback?.onSelect(int)
        }
        currentMode = int
    }

    companion object {
        private val MODE_SINGLE = 1
        private val MODE_DOUBLE = 2
        private val MODE_IMMERSION = 3

        /**
         * Shared by every selector and the static helpers, so the last call that wrote it wins.
         */
        @JvmStatic
        var currentMode: Int = 0

        @JvmStatic
        @get:JvmName("getSingleModeValue")
        val singleMode: Int
            get() = MODE_SINGLE

        @JvmStatic
        @get:JvmName("getDoubleModeValue")
        val doubleMode: Int
            get() = MODE_DOUBLE

        @JvmStatic
        @get:JvmName("getImmersionModeValue")
        val immersionMode: Int
            get() = MODE_IMMERSION

        @JvmStatic
        fun hasHumanRegion(deviceId: String): Boolean {
            return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility == 1
        }

        // Stored mode of the device, otherwise a default derived from its camera abilities
        @JvmStatic
        fun getPlayMode(devId: String): Int {
            // A stored choice wins and is returned without touching currentMode. Only the derived
            // default below updates it.
            val all = LitePal.findAll(DeviceVideoPlayModel::class.java)
            if (all != null) {
                for (record in all) {
                    if (devId == record.deviceID) {
                        return record.playModel
                    }
                }
            }
            val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(devId)
            val lensList = deviceInstance.camInfo.lensList
            // Parsed as (lensList?.size ?: 0) > 1, so a null lens list counts as a single lens.
            val multiLens = lensList?.size?:0 > 1
            val multiple = DeviceAbilityTools.hasMultipleCamera(devId)
            val multiLensOrCamera = multiple || multiLens

            val humanRegionAbility = deviceInstance.camInfo.humanRegionAbility
            val humanRegion = humanRegionAbility == 1
            // For example, a device with one lens, no multiple cameras and humanRegionAbility 1
            // still defaults to doubleMode (2), while a one-lens device without that ability gets
            // singleMode (1).
            val mode = if (multiLensOrCamera || humanRegion) doubleMode else singleMode
            currentMode = mode
            return currentMode
        }

        @JvmStatic
        fun getDefaultMode(devId: String): Int {
            val lensList = ZJViewerSdk.getInstance().newDeviceInstance(devId).camInfo.lensList
            val multiLens = lensList?.size?:0 > 1
            val multiple = DeviceAbilityTools.hasMultipleCamera(devId)
            val mode = if (multiple || multiLens) doubleMode else singleMode
            currentMode = mode
            return currentMode
        }

        @JvmStatic
        fun isDoubleScreenPlay(deviceId: String?): Boolean {
                if (TextUtils.isEmpty(deviceId)) return false
                // 查询设备是否为双镜头
                return runBlocking {  // 主线程会阻塞等待
                    val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    val lensSize = deviceInstance.camInfo.lensList?.size ?: 0
                    val hasMultipleCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
                    // Any one of these is enough: human-region ability 1, multiple cameras, or
                    // more than one lens.
                    if (deviceInstance.camInfo.humanRegionAbility == 1 || hasMultipleCamera || lensSize > 1) {
                        true
                    }
                    else {
                        false
                    }
                }
        }


        @JvmStatic
        fun isDoubleScreenPlayNoLocal(deviceId: String?): Boolean {
            if (TextUtils.isEmpty(deviceId)) return false
            // 查询设备是否为双镜头
            return runBlocking {  // 主线程会阻塞等待
                val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                val lensSize = deviceInstance.camInfo.lensList?.size ?: 0
                val hasMultipleCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
                if (hasMultipleCamera || lensSize > 1) {
                true
                }
                else {
                false
                }
            }
        }
    }
}
