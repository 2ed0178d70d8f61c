/*
 * Shows a bottom-sheet chooser between a single-screen and a double-screen video play mode for one
 * device, and decides which mode a device should start in. Static helpers read camera info from
 * ZJViewerSdk (lens count, multiple-camera ability, human-region ability), and resolvePlayMode
 * first checks a stored LitePal DeviceVideoPlayModel row. show builds or re-shows the sheet, looks
 * up its views, binds taps and marks the given mode. A tap on an option updates the icons, reports
 * the mode through the listener and records it in the static currentMode before dismissing.
 * currentMode is shared by every instance and is rewritten by the resolve helpers and by
 * updateModeViews.
 */
package com.torrelia.hubiotmodule.videoPlayMode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.view.LayoutInflater
import android.view.View
import callback.IntSelectCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.videoPlayMode.model.DeviceVideoPlayModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.runBlocking
import org.litepal.LitePal

/**
 * Acts as the click listener for each option row itself, so onClick tells the rows apart by view
 * id.
 */
class PowerRateModeSelector : View.OnClickListener {

    /**
     * Only controls whether the single-mode row is shown; initViews applies it on every show.
     */
    var visible: Boolean = true
    var deviceId: String? = null
    var blackSelectIcon: View? = null
    var doubleIcon: View? = null
    var immersionIcon: View? = null
    var singleLayout: View? = null
    var doubleLayout: View? = null
    var immersionLayout: View? = null
    var cancelLayout: View? = null

    companion object {
        @JvmStatic
        fun hasHumanRegionAbility(deviceId: String): Boolean {
            // True only when humanRegionAbility is exactly 1; any other value counts as absent.
            return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility == 1
        }

        /**
         * singleMode 60 and doubleMode 50 are the codes handed to the listener and returned by the
         * resolve helpers; updateModeViews treats every value other than 60 as the double layout.
         */
        @JvmStatic
        val singleMode = 60
        @JvmStatic
        val doubleMode = 50

        /**
         * Static, so all selectors and devices share one value; 0 means nothing recorded yet,
         * which onClick uses so a first tap is never taken as a repeat.
         */
        @JvmStatic
        var currentMode = 0


        /**
         * Blocks the calling thread through runBlocking; human-region ability, multiple cameras or
         * more than one lens each make it true. A null or empty id returns false without touching
         * the SDK. Example: one lens, no multi-camera, humanRegionAbility 1 gives true.
         */
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        @Throws(InterruptedException::class)
        fun isDoubleScreenPlay(deviceId: String?): Boolean {
            if (deviceId.isNullOrEmpty()) {
                return false
            }
            return runBlocking {
                val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                // A null lensList counts as zero lenses.
                val lenSize = device.camInfo.lensList?.size ?: 0
                val hasMultiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
                val hasHumanRegionAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility == 1
                return@runBlocking hasHumanRegionAbility || hasMultiCamera || lenSize > 1
            }
        }

        /**
         * Like isDoubleScreenPlay but ignores human-region ability, so a single-lens device with
         * only that ability returns false here.
         */
        @OptIn(DelicateCoroutinesApi::class)
        @JvmStatic
        @Throws(InterruptedException::class)
        fun isDoubleScreenPlayNoLocal(deviceId: String?): Boolean {
            if (deviceId.isNullOrEmpty()) {
                return false
            }
            return runBlocking {
                val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                val lenSize = device.camInfo.lensList?.size ?: 0
                val hasMultiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
                return@runBlocking hasMultiCamera || lenSize > 1
            }
        }

        // A mode stored for the device wins; otherwise it is derived from the device's abilities.
        @JvmStatic
        fun resolvePlayMode(deviceId: String): Int {
            // The first stored row whose deviceID matches returns its playModel as stored, and
            // currentMode is then left untouched.
            val all = LitePal.findAll(DeviceVideoPlayModel::class.java)
            all?.forEach {
                if (deviceId == it.deviceID) {
                    return it.playModel
                }
            }
            val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val lenSize = device.camInfo.lensList?.size ?: 0
            val hasMultiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)
            val hasHumanRegionAbility = device.camInfo.humanRegionAbility == 1
            // Example: two lenses gives doubleMode 50; one lens, no multi-camera and
            // humanRegionAbility 0 gives singleMode 60.
            currentMode = if (hasMultiCamera || lenSize > 1 || hasHumanRegionAbility) doubleMode else singleMode
            return currentMode
        }

        @JvmStatic
        fun resolveModeFromDevice(deviceId: String): Int {
            // Skips stored choices and human-region ability, and always overwrites currentMode.
            val cameraVirtualizable = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val lenSize = cameraVirtualizable.camInfo.lensList?.size ?: 0
            val hasMultiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId)

            currentMode = if (hasMultiCamera || lenSize > 1) doubleMode else singleMode
            return currentMode
        }

    }

    /**
     * Kept between show calls so a later show re-displays the existing sheet instead of inflating
     * a new one.
     */
    var overlay: DialogHelper? = null

    private var modeListener: IntSelectCallback? = null

    fun setModeListener(callback: IntSelectCallback) {
        this.modeListener = callback
    }

    @SuppressLint("InflateParams")
    fun show(activity: Activity, deviceId: String, mode: Int) {
        this.deviceId = deviceId
        this.visible = this.visible
        // The run block executes when overlay is null, and also if showHiddenDialogs returns null,
        // in which case a new helper replaces the old one and a fresh cancelable bottom sheet is
        // inflated.
        overlay?.showHiddenDialogs() ?: run {
            overlay = DialogHelper.factory.create()
            val inflate = LayoutInflater.from(activity).inflate(R.layout.power_rate_mode_layout, null, false)
            overlay?.showBottomSheet(activity, inflate)
            overlay?.setCancelableAll(true)
        }
        // Views are looked up again on every show from the helper's current decor view.
        overlay?.getDecorView()?.let {
            initViews(it)
        }
        bindClickListeners()
        // Also sets the shared currentMode to the caller's mode, which onClick then compares
        // against.
        updateModeViews(mode)
    }


    private fun initViews(view: View) {
        singleLayout = view.findViewById(R.id.video_single_layout)
        doubleLayout = view.findViewById(R.id.video_double_layout)
        immersionLayout = view.findViewById(R.id.video_immersion_layout)
        cancelLayout = view.findViewById(R.id.cancel_layout)
        blackSelectIcon = view.findViewById(R.id.black_selecto_icon_iv)
        doubleIcon = view.findViewById(R.id.video_double_iv)
        immersionIcon = view.findViewById(R.id.video_immersion_iv)
        singleLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        singleLayout?.setOnClickListener(this)
        doubleLayout?.setOnClickListener(this)
        immersionLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
    }


    private fun savePlayMode(deviceId: String, type: Int, isDoubleScreen: Boolean?): Boolean {
        val all = LitePal.findAll(DeviceVideoPlayModel::class.java)
        return if (all != null && all.size > 0) {
            all.forEach { it ->
                if (it.deviceID == deviceId) {
                    val contentValues = ContentValues()
                    contentValues.put("playModel", type)
                    isDoubleScreen?.let {
                        contentValues.put("isDoubleScren", it)
                    }

                    LitePal.updateAll(DeviceVideoPlayModel::class.java, contentValues, "deviceID = ?", deviceId)
                    return true
                }
            }

            val deviceVideoPlayModel = DeviceVideoPlayModel()
            deviceVideoPlayModel.playModel = type
            deviceVideoPlayModel.deviceID = deviceId
            isDoubleScreen?.let {
                deviceVideoPlayModel.isDoubleScren = it
            }
            deviceVideoPlayModel.save()
        } else {
            val deviceVideoPlayModel = DeviceVideoPlayModel()
            deviceVideoPlayModel.playModel = type
            deviceVideoPlayModel.deviceID = deviceId
            isDoubleScreen?.let {
                deviceVideoPlayModel.isDoubleScren = it
            }
            deviceVideoPlayModel.save()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_single_layout -> {
                // Tapping the mode already selected only closes the sheet, without notifying the
                // listener.
                if (currentMode != 0 && singleMode == currentMode) {
                    overlay?.dismiss()
                    return
                }
                updateModeViews(singleMode)
                // updateModeViews has already set currentMode to this value, so the assignment
                // after the callback repeats it.
                modeListener?.onModeSelected(singleMode)
                currentMode = singleMode
            }

            R.id.video_double_layout -> {
                if (currentMode != 0 && doubleMode == currentMode) {
                    overlay?.dismiss()
                    return
                }
                updateModeViews(doubleMode)
                modeListener?.onModeSelected(doubleMode)
                currentMode = doubleMode
            }
        }
        // Every other tap, including the cancel and immersion rows, reaches only this dismiss.
        overlay?.dismiss()
    }

    private fun updateModeViews(mode: Int) {
        currentMode = mode
        // Any mode other than 60, such as 50 or 0, shows the double icon; the immersion icon is
        // hidden in both branches.
        when (singleMode == mode) {
            true -> {
                blackSelectIcon?.visibility = View.VISIBLE
                doubleIcon?.visibility = View.GONE
                immersionIcon?.visibility = View.GONE
            }

            false -> {
                blackSelectIcon?.visibility = View.GONE
                doubleIcon?.visibility = View.VISIBLE
                immersionIcon?.visibility = View.GONE
            }
        }
    }
}
