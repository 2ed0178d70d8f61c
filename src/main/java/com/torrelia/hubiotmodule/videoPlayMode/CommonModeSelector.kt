/*
 * Shows a bottom-sheet dialog where the user picks single, double or immersion video play mode for
 * one device, and stores that choice per device in LitePal DeviceVideoPlayModel rows. The
 * companion's static helpers work out a mode or a double-screen flag from the device SDK's camera
 * info: lens count, the multiple-camera ability and the human-region ability. initAndShow must run
 * first. It creates or re-shows the dialog, binds the views and listeners, and then marks the
 * saved or derived mode. A click saves the chosen mode, updates the check icons, notifies the
 * listener only if the save succeeded, and dismisses the dialog.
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
 * One instance drives one dialog; its view fields stay null until bindViews runs on the dialog's
 * decor view.
 */
class CommonModeSelector : View.OnClickListener {
    private var videoController: BottomDialog2? = null
    private var singleLayout: View? = null
    private var doubleLayout: View? = null
    private var immersionLayout: View? = null
    private var singleModeIcon: View? = null
    private var doubleModeIcon: View? = null
    private var immersionModeIcon: View? = null
    private var deviceId: String? = null
    private var cancelLayout: View? = null
    /**
     * Set from the singleLens argument of initAndShow; bindViews reads it to show or hide the
     * single-mode row.
     */
    private var singleLayoutVisible = true
    private var modeListener: IntSelectCallback? = null


    companion object {
        @JvmStatic
        val singleMode = 1
        @JvmStatic
        val doubleMode = 2
        @JvmStatic
        val immersionMode = 3
        /**
         * Shared by every selector instance and the static helpers, so calling
         * getDefaultDevicePlayMode or getDevicePlayMode changes what onClick treats as current; 0
         * means no mode has been applied yet.
         */
        private var currentPlayMode = 0


        @JvmStatic
        fun getDefaultDevicePlayMode(deviceId: String): Int {
            // A null lens list counts as zero lenses, so the result is doubleMode only when there
            // are two or more lenses or the device reports multiple cameras.
            val list = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.lensList
            val sureMultiLens: Boolean = (list?.size ?: 0) > 1
            val m = DeviceAbilityTools.hasMultipleCamera(deviceId) || sureMultiLens
            currentPlayMode = if (m) doubleMode else singleMode
            return currentPlayMode
        }


        /**
         * 优先返回本地记忆数据，若没有则返回搜寻到的默认数据
         */
        @JvmStatic
        fun getDevicePlayMode(deviceId: String): Int {
            // The first saved row whose deviceID matches is returned as stored, and
            // currentPlayMode is not updated on that path.
            val list = LitePal.findAll(DeviceVideoPlayModel::class.java)
            if (list != null) {
                for (m in list) {
                    if (deviceId == m.deviceID) {
                        return m.playModel
                    }
                }
            }
            // Unlike getDefaultDevicePlayMode, this fallback also counts human-region ability, so
            // a single-lens camera with humanRegionAbility equal to 1 gets doubleMode (2).
            val zd = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val multiLens: Boolean = (zd.camInfo.lensList?.size ?: 0) > 1
            val multiCamera: Boolean = DeviceAbilityTools.hasMultipleCamera(deviceId) || multiLens
            val humanRegion: Boolean = zd.camInfo.humanRegionAbility == 1
            currentPlayMode = if (!multiCamera && !humanRegion) singleMode else doubleMode
            return currentPlayMode
        }


        @JvmStatic
        fun isDoubleScreenPlayNoLocal(deviceId: String?): Boolean {
            if (TextUtils.isEmpty(deviceId)) return false
            // The block makes no suspending calls, so it runs straight through on the calling
            // thread and yields the boolean; saved rows are not read.
            val pair = runBlocking {
                val lensList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.lensList
                val multiLens: Boolean = (lensList?.size ?: 0) > 1
                DeviceAbilityTools.hasMultipleCamera(deviceId!!) || multiLens
            }
            return pair
        }

        /**
         * 自动检测设备信息（多镜头&&智能框），
         *
         * 如果设备支持智能框(AI框选)，则为双屏模式
         */
        @JvmStatic
        fun isDoubleScreenPlay(deviceId: String?): Boolean {
            if (TextUtils.isEmpty(deviceId)) return false
            // Same check as isDoubleScreenPlayNoLocal, with human-region ability added: one lens,
            // no multiple cameras and humanRegionAbility 1 still gives true.
            return runBlocking {
                val lensList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.lensList
                val lensCount = lensList?.size ?: 0
                val multiCamera = DeviceAbilityTools.hasMultipleCamera(deviceId!!)
                val humanRegion =
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility == 1
                humanRegion || multiCamera || lensCount > 1
            }
        }

        @JvmStatic
        fun hasHumanRegionAbility(deviceId: String): Boolean {
            return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility == 1
        }

    }

    /**
     * A second call reuses the existing dialog through showHiddenDialogs instead of inflating the
     * layout again, but still rebinds the views and listeners from the decor view.
     */
    fun initAndShow(activity: Activity, deviceId: String, singleLens: Boolean) {
        this.deviceId = deviceId
        singleLayoutVisible = singleLens
        videoController?.run {
            showHiddenDialogs()
        } ?: let {
            videoController = BottomDialog2.getInstance()
            videoController?.showBottomSheet(
                activity,
                LayoutInflater.from(activity).inflate(R.layout.common_selector_mode_layout, null, false),
            )
            videoController?.setCancelableAll(true)
        }
        videoController?.getDecorView()?.let { bindViews(it) }
        bindClickListeners()

        // This must come after bindViews, because applyMode changes the icon views bound there.
        loadSavedMode(activity)

    }

    private fun bindClickListeners() {
        singleLayout?.setOnClickListener(this)
        doubleLayout?.setOnClickListener(this)
        immersionLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
    }

    private fun loadSavedMode(activity: Activity) {
        // The double row is always shown, while the single row depends on singleLayoutVisible.
        doubleLayout?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(deviceId)) {
            applyMode(getDevicePlayMode(deviceId!!))
        }
    }

    /**
     * A mode outside 1 to 3 is still stored in currentPlayMode but leaves all three icons
     * unchanged.
     */
    private fun applyMode(mode: Int) {
        currentPlayMode = mode
        when (mode) {
            singleMode -> {
                singleModeIcon?.setVisibility(View.VISIBLE)
                doubleModeIcon?.setVisibility(View.GONE)
                immersionModeIcon?.visibility = View.GONE

            }

            doubleMode -> {
                singleModeIcon?.setVisibility(View.GONE)
                doubleModeIcon?.setVisibility(View.VISIBLE)
                immersionModeIcon?.setVisibility(View.GONE)

            }

            immersionMode -> {
                singleModeIcon?.setVisibility(View.GONE)
                doubleModeIcon?.setVisibility(View.GONE)
                immersionModeIcon?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun bindViews(view: View?) {
        singleLayout = view?.findViewById(R.id.video_single_layout)
        doubleLayout = view?.findViewById(R.id.video_double_layout)
        immersionLayout = view?.findViewById(R.id.video_immersion_layout)
        cancelLayout = view?.findViewById(R.id.cancel_layout)
        singleModeIcon = view?.findViewById(R.id.black_selecto_icon_iv)
        doubleModeIcon = view?.findViewById(R.id.video_double_iv)
        immersionModeIcon = view?.findViewById(R.id.video_immersion_iv)
        singleLayout?.visibility = if (singleLayoutVisible) View.VISIBLE else View.GONE

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.video_single_layout -> {
                // Tapping the mode that is already current only closes the dialog, so nothing is
                // saved and the listener is not called; while currentPlayMode is 0 every tap goes
                // through to a save.
                if ((currentPlayMode != 0) &&
                    singleMode == currentPlayMode
                ) {
                    videoController?.dismissDialog()
                    return
                }
                selectSingleMode()
            }

            R.id.video_double_layout -> {
                if ((currentPlayMode != 0) &&
                    doubleMode == currentPlayMode
                ) {
                    videoController?.dismissDialog()
                    return
                }
                // The true flag is stored as isDoubleScren, the same as for immersion mode; single
                // mode stores false.
                val isSuccess = saveDeviceMode(deviceId, doubleMode, isDoubleScreen = true)
                applyMode(doubleMode)
                if (isSuccess) modeListener?.handleResult(doubleMode)
                currentPlayMode = doubleMode
            }

            R.id.video_immersion_layout -> {
                if ((currentPlayMode != 0) &&
                    immersionMode == currentPlayMode
                ) {
                    videoController?.dismissDialog()
                    return
                }
                selectImmersionMode()
            }
        }
        // Reached after a mode change, and also for the cancel row or any other id, so every click
        // that gets here closes the dialog.
        videoController?.dismissDialog()
    }

    private fun selectSingleMode() {
        val isSuccess = saveDeviceMode(deviceId = deviceId, singleMode, isDoubleScreen = false)
        applyMode(singleMode)
        if (isSuccess) modeListener?.handleResult(singleMode)
        currentPlayMode = singleMode
    }

    private fun selectImmersionMode() {
        val isSuccess = saveDeviceMode(deviceId, immersionMode, isDoubleScreen = true)
        applyMode(immersionMode)
        if (isSuccess) modeListener?.handleResult(immersionMode)
        currentPlayMode = immersionMode
    }


    /**
     * Returns true when an existing row was updated or a new row was saved. A null isDoubleScreen
     * leaves the stored flag unchanged on update and unset on insert.
     */
    fun saveDeviceMode(deviceId: String?, playMode: Int, isDoubleScreen: Boolean?): Boolean {
        val playModel: List<DeviceVideoPlayModel?>? = LitePal.findAll(DeviceVideoPlayModel::class.java)
        val playModelList = playModel
        var isSetSucces = false
        if (playModelList != null && playModelList.isNotEmpty()) {
            for (m in playModelList) {
                if (m?.deviceID == deviceId) {
                    val values: ContentValues = ContentValues()
                    values.put("playModel", playMode)
                    isDoubleScreen?.let { values.put("isDoubleScren", it) }
                    // updateAll rewrites every row with this deviceID, not just the first match
                    // found, using the column names given in the ContentValues.
                    LitePal.updateAll(
                        DeviceVideoPlayModel::class.java, values, "deviceID = ?", deviceId
                    )
                    isSetSucces = true
                    break
                }
            }
            // No row matched, so a new row is inserted, and success follows the return value of
            // save().
            if (!isSetSucces) {
                val playModel=DeviceVideoPlayModel()
                playModel.playModel=playMode
                playModel.deviceID=deviceId
                isDoubleScreen?.let { playModel.isDoubleScren=it }
                isSetSucces = playModel.save()
            }
        } else {
            // A null or empty table always takes the insert path.
            isSetSucces = DeviceVideoPlayModel().apply {
                this.playModel=playMode
                this.deviceID=deviceId
                isDoubleScreen?.let { this.isDoubleScren=it }
            }.save()

        }
        return isSetSucces
    }


    /**
     * The callback receives the new mode number (1, 2 or 3) only after a successful save.
     */
    fun setModeListener(callback: IntSelectCallback) {
        modeListener = callback
    }

}
