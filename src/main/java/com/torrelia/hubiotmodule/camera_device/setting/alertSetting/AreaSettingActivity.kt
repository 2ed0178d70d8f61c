/*
 * Lets the user draw, move or delete a polygonal detection area laid over a live camera picture,
 * then stores it either on the camera's alarm policy or hands it back to the calling screen.
 * Points are kept in screen pixels inside an HmAreaView while editing, and are converted to
 * fractions of the screen width and height when read from or written to the device. Startup loads
 * existing points, and the live stream's first frame decides when the overlay is attached. Saving
 * dispatches to add, update or delete on the policy instance, then links the region into the
 * policy event or returns it through a 1010 result. A rocker drives pan/tilt for cameras that
 * support it.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.buss.AiFenceBean
import com.evlevio.smarthome.viewer.bean.buss.AiFencePointBean
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean
import com.evlevio.smarthome.viewer.bean.config.FencePointBean
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.view.FencePoint
import com.torrelia.framwork.view.HmAreaView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.view.RockerView
import camera.viewmodel.AreaSettingViewModel
import camera.viewmodel.BasePresetPositionViewModel
import binding.ActivityAreaSettingBinding
import dialog.DeviceReadyCallback
import dialog.DialogCallback
import observable.SimpleListChangedCallback
import app.packages.DensityUtil
import event.EventMessage
import java.util.ArrayList

/**
 * Holds the editing state for one device and one region, and every exit path ends by calling
 * finish(), usually after setResult with code 1010.
 */
class AreaSettingActivity : BasicActivity() {
    private var dataBinding: ActivityAreaSettingBinding? = null
    private var viewModel: AreaSettingViewModel? = null
    private var deviceId: String? = null
    /**
     * Region of the fence being edited; -1 means none. It is read from the "iot_id" extra,
     * replaced by the first fence in alert-setting mode, set by a successful add and reset to -1
     * after a successful delete.
     */
    private var regionId = -1
    private var vAreaView : HmAreaView? = null
    private var hmMediaRenderView: ZJMediaRenderView? = null
    /**
     * Dirty flag for unsaved changes. It is set by the area view's change listener, by
     * addFencePoints and by removeViewArea. saveArea skips all device calls while it is false, and
     * goBack asks for confirmation while it is true.
     */
    private var isUpdate = false
    private var mDialogUtil: BottomDialog2? = null
    private var mFunctionId = ""
    /**
     * Either ADD_DETECTION or DEL_DETECTION. saveArea routes to deleteFenceCoordinate on
     * DEL_DETECTION, and the exit dialog picks its message from it.
     */
    private var currentSaveStatus = ADD_DETECTION
    /**
     * Becomes true in the stream's success callback; the points-list callback attaches the overlay
     * directly only once this is true.
     */
    private var isVideoPlay = false
    /**
     * Set only after savePointFence succeeds; goBack then returns the result instead of warning
     * about unsaved changes.
     */
    private var isSave = false
    private var viewerDevice: IZJViewerDevice? = null
    private var mIotType = -1
    /**
     * Key of the policy event whose fence list savePointFence rewrites.
     */
    private var eventId = 0
    private var pixelsWidth = 0
    private var pixelsHeight = 0
    /**
     * Pet AI-detector mode: points are loaded with loadAiDetectArea, and saving returns them in
     * the result intent without calling the policy instance.
     */
    private var mIsAiDetector = false
    /**
     * Alert-setting mode: the fence is read synchronously from the policy instance in initView,
     * and successful add, update or delete finish with a result instead of going through
     * savePointFence.
     */
    private var isAlertSetting = false

    companion object {
        private const val ADD_DETECTION = "add_detection"
        private const val DEL_DETECTION = "del_detection"
    }

    private var cruisingViewmodel: BasePresetPositionViewModel? = null

    /**
     * initView must run before initEvent because initEvent registers the change listener on
     * vAreaView, which initView creates. The point loads come last so the points-list callback
     * registered in initView is already in place when items are inserted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.makeTranslucent(this).hideSystemBars(this)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_area_setting,null,false)
        viewModel = ViewModelProvider(this)[AreaSettingViewModel::class.java]
        cruisingViewmodel = ViewModelProvider(this)[BasePresetPositionViewModel::class.java]
        setContentView(true, dataBinding!!.root)
        deviceId = intent.getStringExtra("deviceId")
        // Falls back to -1 (no region) when the extra is missing.
        regionId = intent?.getIntExtra("iot_id", -1) ?: -1
        eventId = getIntent().getIntExtra("eventID", -1)
        mFunctionId = getIntent().getStringExtra("js_function_id") ?: ""
        mIotType = getIntent().getIntExtra("iot_type", -1)
        isAlertSetting = getIntent().getBooleanExtra("is_alert_setting", false)
        mIsAiDetector = getIntent().getBooleanExtra("is_ai_detector_setting", false)
        // Loads presets so the rocker can later check whether a cruise is enabled and scheduled.
        cruisingViewmodel?.loadPresets(deviceId)

        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        dataBinding?.deviceNameTv?.text = viewerDevice?.deviceInfo?.deviceName ?: getString(R.string.default_new_device_name)

        initView()
        initEvent()
        if (mIsAiDetector) {
            viewModel?.loadAiDetectArea(this, deviceId, AIIoTTypeEnum.PETS)
        }
        else {
            viewModel?.loadFencePoints(this, deviceId, regionId)
        }
    }

    private fun initEvent() {
        dataBinding?.backLayout?.setOnClickListener(this)
        dataBinding?.saveTv?.setOnClickListener(this)
        dataBinding?.addArea?.setOnClickListener(this)
        dataBinding?.deleteArea?.setOnClickListener(this)
        dataBinding?.areaSettingPromptLayout?.colosePrompt?.setOnClickListener(this)
        dataBinding?.areaSettingPromptLayout?.root?.setOnClickListener(this)

        // The hint layer stays visible until the user closes it once; both close handlers in
        // onClick store true under "CareSetting".
        val isShowTips = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("CareSetting", false)
        dataBinding?.areaSettingPromptLayout?.root?.visibility =
            if (isShowTips) {
                View.GONE
            }
            else {
                View.VISIBLE
            }

        // Records the view's own change flag, so an unchanged area does not trigger a save or a
        // back-press dialog.
        vAreaView?.setOnListener { sender, isChanged ->
            isUpdate = isChanged
        }

        initRockerView()
    }

    /**
     * Builds the stream view first and then the overlay sized to the full screen. That screen size
     * is also the coordinate space used for every conversion to and from fractions.
     */
    private fun initView() {
        hmMediaRenderView = ZJMediaRenderView(this, deviceId)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        hmMediaRenderView?.layoutParams = layoutParams
        dataBinding?.videoLayout?.addView(hmMediaRenderView)
        initHmMediaRenderView()
        pixelsWidth = ScreenUtils.getScreenWidth(this)
        pixelsHeight = ScreenUtils.getScreenHeight(this)
        vAreaView = HmAreaView(this,pixelsWidth, pixelsHeight)
        vAreaView?.layoutParams = layoutParams
        StringBuilder().append("000 == width:").append(vAreaView?.width).append("  height:")
            .append(vAreaView?.height)
        // Fence points are stored as fractions, so they are scaled by the screen size; for example
        // x = 0.25 on a 2400 px wide screen becomes 600 px. Only the first fence is used, and its
        // regionId replaces the one from the intent. The view is only filled here; it is attached
        // to the layout later, for example when addFencePoints finds points already present.
        if (isAlertSetting) {
            val ifenceBean = ZJViewerSdk.getInstance()
                .newPolicyInstance(deviceId).getFenceInfo(deviceId)
            if (ifenceBean != null && ifenceBean.fenceList.isNotEmpty() && ifenceBean.fenceList[0] != null) {
                val fencePoints = ArrayList<FencePoint>()
                regionId = ifenceBean.fenceList[0].regionId
                ifenceBean.fenceList.get(0)?.pointList?.forEach {
                    val pointX = it.x * ScreenUtils.getScreenWidth(this)
                    val pointY =  it.y * ScreenUtils.getScreenHeight(this)
                    fencePoints.add(FencePoint(pointX.toFloat(), pointY.toFloat()))
                }
                vAreaView?.setData(fencePoints)
            }
        }
        else {
            // Mirrors points loaded by the view model into the overlay. It attaches the overlay
            // here only if playback has already started and the overlay has no parent yet.
            // Otherwise the stream's success callback attaches it, so the view is never added
            // twice; a second addView on a view with a parent throws IllegalStateException.
            viewModel?.points?.addOnListChangedCallback(object : SimpleListChangedCallback<FencePoint>() {
                override fun onItemsInserted(
                    sender: ObservableList<FencePoint>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    StringBuilder().append("sender:").append(sender?.size).append("  positionStart:")
                        .append(positionStart).append("   itemCount:").append(itemCount)
                    vAreaView?.setData(sender)
                    if (isVideoPlay && vAreaView?.parent == null) {
                        dataBinding?.deleteArea?.visibility = View.VISIBLE
                        dataBinding?.addArea?.visibility = View.GONE
                        dataBinding?.videoLayout?.addView(vAreaView)
                    }
                }
            })
        }

        // The joystick toggle is shown only for pan/tilt cameras; tapping it flips the rocker
        // panel and swaps the icon to match.
        val isSupportPtz = ZJViewerSdk.getInstance()
            .newDeviceInstance(deviceId).camInfo.isSupportPtz
        if (isSupportPtz) {
            dataBinding?.controlIv?.visibility = View.VISIBLE
            dataBinding?.controlIv?.setOnClickListener {
                val isShow = dataBinding?.rockerLayout?.visibility == View.VISIBLE
                if (isShow) {
                    dataBinding?.rockerLayout?.visibility = View.GONE
                    dataBinding?.controlIv?.setImageResource(R.drawable.land_control_image_off)
                }
                else {
                    dataBinding?.rockerLayout?.visibility = View.VISIBLE
                    dataBinding?.controlIv?.setImageResource(R.drawable.land_control_image_on)
                }
            }
        }
        else {
            dataBinding?.controlIv?.visibility = View.GONE
        }
    }

    /**
     * Chooses the hemisphere VR mode for fisheye cameras and none otherwise. A progress dialog
     * stays up until the first frame arrives or a timeout is reported.
     */
    private fun initHmMediaRenderView() {
        val vrMode: VRMode = if (DeviceManager.getInstance().isFisheyeDevice(deviceId)) {
            VRMode.SideHemisphereCamber
        } else {
            VRMode.None
        }
        progressDialogs()
        hmMediaRenderView?.orientationChanged(2)

        hmMediaRenderView?.enableGestureZoom(false)
        hmMediaRenderView?.setSupportGestureDetector(
            false)

        // 强制打开硬解
        hmMediaRenderView?.userHardDecoder(true)
        hmMediaRenderView?.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_XY)
        // 布局屏幕 ：0
        hmMediaRenderView?.setVideoScreenMode(1 - 1)
        hmMediaRenderView?.orientationChanged(2)
        // The success callback marks playback as started and attaches the overlay if points were
        // loaded before the video was ready, which covers the order the list callback cannot. In
        // the error callback, only a timeout that comes before any playback dismisses the progress
        // dialog and shows the failure toast; other errors are ignored.
        hmMediaRenderView?.initStream(deviceId, vrMode, false, null, {
            StringBuilder().append("hmMediaRenderView.Height:").append(hmMediaRenderView?.height)
                .append(",width:").append(hmMediaRenderView?.width)
            StringBuilder().append("Height:").append(ScreenUtils.getScreenHeight(this))
                .append(",width:").append(ScreenUtils.getScreenWidth(this))
            dismissDialog()
            isVideoPlay = true
            if ((viewModel?.points?.size ?: 0) > 0) {
                dataBinding?.deleteArea?.visibility = View.VISIBLE
                dataBinding?.addArea?.visibility = View.GONE
                dataBinding?.videoLayout?.addView(vAreaView)
                StringBuilder().append("000 == width:").append(vAreaView?.width).append("  height:")
                    .append(vAreaView?.height)
            }
        }) { _, error ->
            if (!isVideoPlay && error == ErrorEnum.TIME_OUT.intValue()) {
                dismissDialog()
                showFaildToast(R.string.warnning_request_failed)
            }
        }

        hmMediaRenderView?.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_XY)
        // The real-time stream is started only after DeviceManager reports the device ready, not
        // right after initStream.
        DeviceManager.getInstance().waitForDeviceReady(deviceId, false, object : DeviceReadyCallback() {
            override fun onReady() {
                hmMediaRenderView!!.startRealTimeStream(0) {}
            }
        })
    }

    /**
     * Uses state-change callbacks in four-direction mode. Each direction highlights only its arrow
     * and starts continuous PTZ movement, and onRelease stops it.
     */
    private fun initRockerView() {
        dataBinding?.rockerView?.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE)
        dataBinding?.rockerView?.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, object : RockerView.Callback {
            override fun onDirection(direction: RockerView.Direction) {
                // When intelligent cruise is supported, enabled and scheduled for the current
                // time, manual movement is refused with a warning toast and no PTZ command is
                // sent.
                if (ZJViewerSdk.getInstance().getPresetInstance(this@AreaSettingActivity).isSupportIntelligentCruise(deviceId)) {
                    val isCruiseEnabled = cruisingViewmodel?.cruiseEnabled?.get() == true
                    if (isCruiseEnabled && cruisingViewmodel?.isCruiseScheduledNow() == true) {
                        KdToast.showToast(R.string.preset_function_intelligent_settings_tips5,
                            R.mipmap.preset_cruising_warning_icon)
                        return
                    }
                }
                when (direction) {
                    RockerView.Direction.DIRECTION_LEFT -> {
                        dataBinding?.directionLeft?.visibility = View.VISIBLE
                        dataBinding?.directionRight?.visibility = View.GONE
                        dataBinding?.directionUp?.visibility = View.GONE
                        dataBinding?.directionDown?.visibility = View.GONE
                        viewerDevice?.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null)
                    }

                    RockerView.Direction.DIRECTION_RIGHT -> {
                        dataBinding?.directionRight?.visibility = View.VISIBLE
                        dataBinding?.directionLeft?.visibility = View.GONE
                        dataBinding?.directionUp?.visibility = View.GONE
                        dataBinding?.directionDown?.visibility = View.GONE
                        viewerDevice?.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null)
                    }

                    RockerView.Direction.DIRECTION_UP -> {
                        dataBinding?.directionUp?.visibility = View.VISIBLE
                        dataBinding?.directionLeft?.visibility = View.GONE
                        dataBinding?.directionRight?.visibility = View.GONE
                        dataBinding?.directionDown?.visibility = View.GONE
                        viewerDevice?.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null)
                    }

                    RockerView.Direction.DIRECTION_DOWN -> {
                        dataBinding?.directionDown?.visibility = View.VISIBLE
                        dataBinding?.directionLeft?.visibility = View.GONE
                        dataBinding?.directionRight?.visibility = View.GONE
                        dataBinding?.directionUp?.visibility = View.GONE
                        viewerDevice?.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null)
                    }

                    else -> {
                    }
                }
            }

            // Stops movement only on non-fisheye cameras, and not while a cruise is scheduled now,
            // so releasing the stick does not interrupt the scheduled cruise.
            override fun onRelease() {
                dataBinding?.directionDown?.visibility = View.GONE
                dataBinding?.directionLeft?.visibility = View.GONE
                dataBinding?.directionRight?.visibility = View.GONE
                dataBinding?.directionUp?.visibility = View.GONE
                if (!DeviceManager.getInstance().isFisheyeDevice(deviceId)) {
                    if (cruisingViewmodel?.isCruiseScheduledNow() == true) {
                        return
                    }
                    viewerDevice?.stopCtrlPtz(null)
                }
            }

            // Only clears the direction highlights; it sends no PTZ command.
            override fun onIdle() {
                dataBinding?.directionLeft?.visibility = View.GONE
                dataBinding?.directionRight?.visibility = View.GONE
                dataBinding?.directionUp?.visibility = View.GONE
                dataBinding?.directionDown?.visibility = View.GONE
            }
        })
    }

    /**
     * Three cases: with no changes it just finishes. With changes already saved it returns action
     * 2 and the region and finishes. With unsaved changes it shows exit dialog type 1, whose
     * confirm button finishes without a result.
     */
    override fun goBack() {
        if (isUpdate) {
            if (isSave) {
                setBackResult(2, regionId)
                finish()
            }
            else {
                showTipsDialog(1, true)
            }
        }
        else {
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_layout -> goBack()
            R.id.save_tv -> saveArea()
            // Adding switches back to add mode and swaps the add button for the delete button
            // before the overlay is filled and attached.
            R.id.add_area -> {
                currentSaveStatus = ADD_DETECTION
                dataBinding?.deleteArea?.visibility = View.VISIBLE
                dataBinding?.addArea?.visibility = View.GONE
                addFencePoints()
            }
            // Deletion needs confirmation; only the confirm button reaches removeViewArea, through
            // AreaDeleteConfirmListener.
            R.id.delete_area -> {
                val dialog = BottomDialog2.factory.create()
                dialog.setWidthDp(this,270)
                dialog.showLayoutWithCallback(this, AreaDeleteConfirmListener(dialog, this))
                dialog.setTitleVisible(false)
                dialog.setContentFromRes(R.string.are_you_sure_you_delete)
                dialog.setLeftText(getString(R.string.cancel_btn))
                dialog.setRightText(getString(R.string.delete))
                dialog.setLeftTextColor(R.color.color_007AFF)
                dialog.setRightTextColor(R.color.color_007AFF)
            }
            // Either close action hides the hint and stores the flag, so the hint does not come
            // back on the next visit.
            R.id.colose_prompt ->
            {
                SharedPrefsHelper.getInstance(this).putBoolean("CareSetting",
                    true)
                dataBinding?.areaSettingPromptLayout?.root?.visibility = View.GONE
            }
            R.id.area_setting_prompt_layout -> {
                SharedPrefsHelper.getInstance(this).putBoolean("CareSetting",
                    true)
                dataBinding?.areaSettingPromptLayout?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * 删除区域，告警围栏内部的坐标点删掉
     */
    internal fun removeViewArea() {
        // Only local state changes here. If no region is selected on the device, there is nothing
        // to delete remotely, so the edit is no longer counted as dirty. Otherwise the next save
        // must send a delete, so the status becomes DEL_DETECTION and the edit is marked dirty.
        vAreaView?.clearCanvas()
        dataBinding?.videoLayout?.removeView(vAreaView)
        dataBinding?.deleteArea?.visibility = View.GONE
        dataBinding?.addArea?.visibility = View.VISIBLE
        if (viewModel?.selectedRegionId?.get() == -1) {
            isUpdate = false
        }
        else {
            currentSaveStatus = DEL_DETECTION
            isUpdate = true
        }
    }

    /**
     * Routes the save to the right operation based on the current points, the dirty flag and the
     * selected region.
     */
    private fun saveArea() {
        // An empty overlay with no region means there is nothing stored and nothing to store. It
        // reports success, returns action 2 with region -1 and finishes without any device call.
        if (vAreaView?.getmPoints()?.size == 0 && regionId == -1) {
            showSuccessToast(R.string.warnning_save_successfully)
            setBackResult(2, regionId)
            finish()
            return
        }
        if (isUpdate) {
            // A self-crossing polygon is rejected with dialog type 2 before anything is sent.
            if (vAreaView != null && vAreaView!!.isCrossArea) {
                showTipsDialog(2, false)
                return
            }
            // Pending delete wins. Otherwise, no selected region means a new fence is added, and
            // an existing region is updated in place.
            if (DEL_DETECTION == currentSaveStatus) {
                deleteFenceCoordinate()
            } else if (viewModel?.selectedRegionId?.get() == -1) {
                addFenceCoordinate()
            } else {
                updateFenceCoordinate()
            }
        }
        else {
            finish()
        }
    }

    /**
     * Type 1 is the unsaved-changes exit prompt, whose confirm button finishes the activity. Type
     * 2 is the crossing-area notice, shown with its left button hidden because bottomText is
     * false. The first check stops a second dialog from opening while one is showing.
     */
    private fun showTipsDialog(type: Int, bottomText: Boolean) {
        if (mDialogUtil != null && mDialogUtil!!.isDialogShowing()) {
            return
        }
        mDialogUtil = BottomDialog2.factory.create()
        mDialogUtil?.setWidthDp(this,270)
        mDialogUtil?.showLayoutWithCallback(this, object :
            DialogCallback {
            override fun onConfirm() {
                mDialogUtil?.dismiss()
                if (type==1)
                {
                    finish()
                }
            }

            override fun onCancel() {
                mDialogUtil?.dismiss()
            }
        })
        mDialogUtil?.setTitleVisible(false)
        mDialogUtil?.setLeftVisible(bottomText)
        if (type == 2) {
            mDialogUtil?.setContent(
                BaseApplication.getInstance().getString(R.string.selected_area_is_not_interleavable)
            )
            mDialogUtil?.setRightText(
                BaseApplication.getInstance().getString(R.string.confirm_know_btn)
            )
        } else {
            if (DEL_DETECTION == currentSaveStatus) {
                mDialogUtil?.setContent(
                    BaseApplication.getInstance().getString(R.string.has_changed_and_not_saved)
                )
            } else {
                mDialogUtil?.setContent(
                    BaseApplication.getInstance().getString(R.string.detection_area_unsave_tips_content)
                )
            }
            mDialogUtil?.setRightText(BaseApplication.getInstance().getString(R.string.quit_btn))
        }
        mDialogUtil?.setLeftText(BaseApplication.getInstance().getString(R.string.cancel_btn))
        mDialogUtil?.setRightTextColor(R.color.color_007AFF)
        mDialogUtil?.setLeftTextColor(R.color.color_007AFF)
    }

    /**
     * Holds the dialog and the activity, so confirming a deletion can dismiss the dialog and then
     * call the activity's internal removeViewArea.
     */
    class AreaDeleteConfirmListener(private val mDialogUtil: BottomDialog2, private val mActivity: AreaSettingActivity) :
        DialogCallback {

        override fun onConfirm() {
            mDialogUtil.dismiss()
            mActivity.removeViewArea()
        }

        override fun onCancel() {
            mDialogUtil.dismiss()
        }
    }

    /**
     * In AI mode the points go back as action 1 in the result. Otherwise the fence is created on
     * the device as an intrusion area. The region returned on success is stored, then either
     * returned directly in alert-setting mode or linked to the policy event through
     * savePointFence(1).
     */
    private fun addFenceCoordinate() {
        if (mIsAiDetector) {
            saveLocalPointFence(1)
        }
        else {
            progressDialogs()
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .addFenceCoordinate(
                    deviceId,
                    getFencePointList(),
                    FenceDetectAbilityEnum.INTO_POLICE,
                    object : IModifyfenceResult {
                        override fun onError(errorCode: Int) {
                            dismissDialog()
                            showFaildToast(R.string.save_faild)
                        }

                        override fun onSuccess(regionId: Int) {
                            this@AreaSettingActivity.regionId = regionId
                            if (isAlertSetting) {
                                val intent = Intent()
                                intent.putExtra("detection_action", 1)
                                intent.putExtra("intent_area_regionid", regionId)
                                setResult(1010, intent)
                                finish()
                            }
                            else {
                                savePointFence(1)
                            }
                        }
                    })
        }
    }

    /**
     * Same flow as adding but with action 3, changing the points of the selected region. The
     * device call falls back to region -1 when no view model is present.
     */
    private fun updateFenceCoordinate() {
        if (mIsAiDetector) {
            saveLocalPointFence(3)
        }
        else {
            progressDialogs()
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).changeFenceCoordinate(deviceId, viewModel?.selectedRegionId?.get() ?: -1,FenceDetectAbilityEnum.INTO_POLICE, getFencePointList(),
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        dismissDialog()
                        showFaildToast(R.string.save_faild)
                    }

                    override fun onSuccess() {
                        if (isAlertSetting) {
                            val intent = Intent()
                            intent.putExtra("detection_action", 3)
                            intent.putExtra("intent_area_regionid", regionId)
                            setResult(1010, intent)
                            finish()
                        }
                        else {
                            savePointFence(3)
                        }
                    }
                })
        }
    }

    /**
     * If no region exists on the device, only the overlay is cleared. Otherwise a single
     * FenceInfoBean with the selected region is built for the delete request; in AI mode it is not
     * used, and the result goes back as action 2.
     */
    private fun deleteFenceCoordinate() {
        if (viewModel?.selectedRegionId?.get() == -1) {
            vAreaView?.clearCanvas()
            dataBinding?.videoLayout?.removeView(vAreaView)
            dataBinding?.deleteArea?.visibility = View.GONE
            dataBinding?.addArea?.visibility = View.VISIBLE
            currentSaveStatus = DEL_DETECTION
        }
        else {
            progressDialogs()
            val items = ArrayList<FenceInfoBean>()
            val bean = FenceInfoBean()
            bean.regionId = viewModel?.selectedRegionId?.get() ?: -1
            items.add(bean)
            if (mIsAiDetector) {
                saveLocalPointFence(2)
            }
            else {
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                    .delFenceCoordinate(
                        deviceId,
                        items,
                        object : IResultCallback {
                            override fun onError(errorCode: Int) {
                                dismissDialog()
                                showFaildToast(R.string.save_faild)
                            }

                            // On success every copy of the region is reset: the selected id, the
                            // loaded points, the overlay and regionId. An EventMessage with code
                            // 1073 is posted, and the alert-setting path returns -1 as the region.
                            override fun onSuccess() {
                                currentSaveStatus = DEL_DETECTION
                                viewModel?.selectedRegionId?.set(-1)
                                viewModel?.points?.clear()
                                vAreaView?.clearCanvas()
                                dataBinding?.videoLayout?.removeView(vAreaView)
                                org.greenrobot.eventbus.EventBus.getDefault()
                                    .post(EventMessage<Any>(1073))
                                dataBinding?.deleteArea?.visibility = View.GONE
                                dataBinding?.addArea?.visibility = View.VISIBLE
                                regionId = -1
                                if (isAlertSetting) {
                                    val intent = Intent()
                                    intent.putExtra("detection_action", 2)
                                    intent.putExtra("intent_area_regionid", regionId)
                                    setResult(1010, intent)
                                    finish()
                                }
                                else {
                                    savePointFence(2)
                                }
                            }
                        })
            }
        }
    }

    /**
     * Type 1 or 3 replaces the event's fence list with one entry holding regionId. Type 2 empties
     * the list. The updated event is then saved through saveAlarmParam, and on success the
     * selected region is synced, isSave is set and the result is returned before finishing.
     */
    private fun savePointFence(type: Int) {
        val deviceId = this.deviceId
        if (deviceId != null) {
            val deviceDetectEntity = DeviceDetectEntity.getInstance(deviceId)
            val policyEventBean = deviceDetectEntity.getPolicyEventBean(eventId)
            if (type != 2) {
                policyEventBean?.fenceList?.clear()
                val fenceInfoBean = FenceInfoBean()
                fenceInfoBean.regionId = regionId
                policyEventBean?.fenceList?.add(fenceInfoBean)
            }
            else {
                policyEventBean?.fenceList?.clear()
            }
            deviceDetectEntity.setPolicyEventBean(policyEventBean)
            deviceDetectEntity.saveAlarmParam(object : IResultCallback {
                override fun onError(errorCode: Int) {
                    dismissDialog()
                    showFaildToast(R.string.save_faild)
                }

                override fun onSuccess() {
                    dismissDialog()
                    viewModel?.selectedRegionId?.set(regionId)
                    if (type == 2) {
                        showSuccessToast(R.string.warnning_delete_success)
                    }
                    else {
                        showSuccessToast(R.string.warnning_save_successfully)
                    }
                    currentSaveStatus = ADD_DETECTION
                    isSave = true
                    setBackResult(type, regionId)
                    finish()
                }
            })
        }
    }

    /**
     * Every caller receives result code 1010 with the action type, the overlay points as
     * normalized JSON, the function id passed in and the region id under "iot_id".
     */
    private fun setBackResult(type: Int, regionId: Int) {
        val intent = Intent()
        intent.putExtra("detection_action", type)
        intent.putExtra("model",JsonSerializer.toJson(getFencePointList()))
        intent.putExtra("js_function_id", mFunctionId)
        intent.putExtra("iot_id", regionId)
        setResult(1010, intent)
    }

    /**
     * AI-mode save: nothing is sent to the device. The caller receives the action type, the
     * function id and the points as a JSON list of AiFenceBean.
     */
    private fun saveLocalPointFence(type: Int) {
        val intent = Intent()
        intent.putExtra("detection_action", type)
        intent.putExtra("js_function_id", mFunctionId)
        intent.putExtra("model",JsonSerializer.toJson(getAiFencePointList()))
        setResult(1010, intent)
        finish()
    }

    /**
     * With an empty overlay, a default hexagon is placed around the screen centre using dp
     * offsets. For example, on a 2400 px wide screen at density 3, 50 dp is 150 px, so the first
     * point's x is 1200 - 150 = 1050. A new default area counts as an unsaved change. If points
     * already exist, the overlay is only re-attached.
     */
    fun addFencePoints() {
        if (vAreaView?.getmPoints()?.size == 0) {
            val items = ArrayList<FencePoint>()
            val width = ScreenUtils.getScreenWidth(this)
            val height = ScreenUtils.getScreenHeight(this)
            items.add(
                FencePoint(
                    width / 2f - DensityUtil.dp2px(this,50f),
                    height / 2f - DensityUtil.dp2px(this,80f)
                )
            )
            items.add(
                FencePoint(
                    width / 2f + DensityUtil.dp2px(this,50f),
                    height / 2f - DensityUtil.dp2px(this,80f)
                )
            )
            items.add(
                FencePoint(
                    width / 2f + DensityUtil.dp2px(this,100f),
                    height / 2f
                )
            )
            items.add(
                FencePoint(
                    width / 2f + DensityUtil.dp2px(this,50f),
                    height / 2f + DensityUtil.dp2px(this,90f)
                )
            )
            items.add(
                FencePoint(
                    width / 2f - DensityUtil.dp2px(this,50f),
                    height / 2f + DensityUtil.dp2px(this,80f)
                )
            )
            items.add(
                FencePoint(
                    width / 2f - DensityUtil.dp2px(this,100f),
                    height / 2f
                )
            )
            vAreaView?.setData(items)
            dataBinding?.videoLayout?.addView(vAreaView)
            isUpdate = true
        } else {
            dataBinding?.videoLayout?.addView(vAreaView)
        }
    }

    /**
     * Divides each pixel coordinate by the screen size, the inverse of the scaling in initView, so
     * x = 600 on a 2400 px screen becomes "0.25". All points are wrapped in one AiFenceBean; with
     * no points the list still holds one bean with no region points.
     */
    fun getAiFencePointList(): List<AiFenceBean> {
        val fencePoints = vAreaView?.getmPoints()
        val fenceList = ArrayList<AiFenceBean>()
        val fenceBean = AiFenceBean()
        val pointBeans = ArrayList<AiFencePointBean>()
        fencePoints?.forEach {
            val pointX = it.x / ScreenUtils.getScreenWidth(this)
            val pointY = it.y / ScreenUtils.getScreenHeight(this)
            pointBeans.add(AiFencePointBean(pointX.toDouble().toString(), pointY.toDouble().toString()))
        }
        fenceBean.regionPoints = pointBeans
        fenceList.add(fenceBean)
        return fenceList
    }

    /**
     * Same normalization, producing FencePointBean values for the policy calls and for
     * setBackResult's JSON. It returns an empty list when the overlay has no points.
     */
    fun getFencePointList(): List<FencePointBean> {
        val fencePoints = vAreaView?.getmPoints()
        val fenceList = ArrayList<FencePointBean>()
        fencePoints?.forEach {
            val pointX = it.x / ScreenUtils.getScreenWidth(this)
            val pointY = it.y / ScreenUtils.getScreenHeight(this)
            fenceList.add(FencePointBean(pointX, pointY))
        }
        return fenceList
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Stops the stream before destroying the render view, so playback ends before the view's
     * resources are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        hmMediaRenderView?.stopStream()
        hmMediaRenderView?.destroy()
    }
}
