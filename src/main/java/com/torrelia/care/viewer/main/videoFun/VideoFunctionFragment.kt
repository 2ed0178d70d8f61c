/*
 * Shows a grid of function tiles for one device and turns taps into device SDK requests, toasts
 * and tile updates. onCreate reads the deviceId argument and builds the adapter and view model.
 * onCreateView binds the grid, then initFunctions attaches a listener to the view model's
 * observable list, loads the functions and tells readyCallback whether there is anything to show.
 * Tile state lives in the VideoFunctionBean objects of that list; handlers change them and then
 * notify the adapter. The one-click alarm runs a one-second countdown coroutine whose start time
 * is cached in preferences, so a recreated fragment can resume it.
 */
package com.torrelia.care.viewer.main.videoFun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.torrelia.framwork.network.JsonSerializer
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.hm.bean.AlbumPropInfo
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.user.AIAlbumActivity
import com.torrelia.care.viewer.utils.DeviceTypeUtils
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog
import com.torrelia.framwork.manager.SoundManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector
import app.voice.DeviceFunctionViewModel
import care.viewer.adapter.VideoFunctionAdapter
import dialog.CameraCallback
import dialog.InputUtils
import dialog.ItemClickListener
import dialog.VideoItemClickListener
import call.CallFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import work.ResultCallback
import flip.PictureFlipManager
import logging.AppLogger
import notice.ProtectionHelper
import listener.ListChangedCallback
import app.url.WebUrls

class VideoFunctionFragment : Fragment(), VideoItemClickListener<VideoFunctionBean>,
    ItemClickListener<ProtectionModeEnum> {

    /**
     * Grid of function tiles; it stays null until initView finds it in the inflated layout.
     */
    private var functionList: RecyclerView? = null
    /**
     * Set in onAttach by casting the context, so the host must be an Activity; the flip and AI
     * album handlers use it.
     */
    private lateinit var activity: Activity
    private var functionAdapter: VideoFunctionAdapter? = null
    /**
     * elapsedRealtime of the last accepted sound-play tap, used by the two-second throttle in
     * handleOneKeyAlarm.
     */
    private var lastClickTime: Long = 0
    /**
     * Called once per initFunctions run with whether the panel has anything to show.
     */
    private var readyCallback: InputUtils<Boolean>? = null
    private var deviceId: String? = null
    private var renderView: ZJMediaRenderView? = null
    /**
     * Running countdown coroutine; every start and stop path cancels it first, so only one loop
     * ticks at a time.
     */
    private var countdownJob: Job? = null
    /**
     * Receives the remaining alarm seconds on each tick, and -1 whenever the alarm is reset or
     * stopped.
     */
    private var countdownCallback: ResultCallback<Int>? = null
    private var loadingDialog: DialogHelper? = null
    /**
     * Internal rather than private so that CameraOpenCallback can report camera state through it.
     */
    internal var cameraCallback: CameraCallback? = null
    /**
     * Created on the first flip tap and reused after that.
     */
    private var streamManager: PictureFlipManager? = null
    /**
     * Bean of the most recently started countdown, kept so that onDestroy can clear its flag and
     * end the loop.
     */
    private var currentBean: VideoFunctionBean? = null
    private var viewModel: DeviceFunctionViewModel? = null
    /**
     * Prevents a second listener registration when onCreateView runs again for a recreated view
     * while the view model survives.
     */
    private var listCallbackAdded = false

    /**
     * 初始化功能列表
     */
    fun initFunctions() {
        // After onCreate, deviceId is an empty string rather than null when the argument is
        // missing, so this only returns if the method is called before onCreate.
        deviceId ?: return
        // Inside apply the view model is the receiver, so functionList below resolves to its
        // observable list and not to the RecyclerView field.
        viewModel?.takeIf { !listCallbackAdded }?.apply {
            listCallbackAdded = true
            functionList?.addOnListChangedCallback(object : ListChangedCallback<VideoFunctionBean>() {
                override fun onItemRangeInserted(
                    sender: ObservableList<VideoFunctionBean?>,
                    positionStart: Int,
                    itemCount: Int
                ) {

                    "positionStart:$positionStart   itemCount:$itemCount"
                    // Each insertion hands the whole list to the adapter again. Only the first
                    // inserted item is checked for the alarm, so an alarm tile placed later in a
                    // batch does not resume its countdown.
                    functionAdapter?.setFunctions(sender as ObservableList<VideoFunctionBean>)
                    // 1: 一键报警
                    sender[positionStart]?.takeIf { it.functionId == DeviceFunctionViewModel.TYPE_ONE_CLICK_ALARM }
                        ?.let {
                            resumeCountdown(it)
                        }
                }

            })
        }
        // deviceId cannot be null here because of the guard at the top of the method.
        viewModel?.loadDeviceFunctions(deviceId!!)

        // The answer counts the view model's current list size, so it depends on how many
        // functions are already loaded when this line runs.
        readyCallback?.callback(shouldShowFunctions(deviceId!!))

    }

    /**
     * 设置是否显示功能列表的回调
     */
    fun setReadyCallback(deviceId: String, callback: InputUtils<Boolean>) {
        // Must be set before onCreateView, because initFunctions is the only place that invokes
        // the callback.
        readyCallback = callback
    }

    /**
     * 判断是否应该显示功能列表
     */
    fun shouldShowFunctions(deviceId: String): Boolean {
        // True when the device supports one-click alarm, defences or rectify, or when the view
        // model already holds at least one function.
        val bean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCameraBean(true)

        return DeviceAbilityTools.isSupportOneKeyAlarm(deviceId) ||
                DeviceAbilityTools.isSupportDefences(deviceId) ||
                bean.supportRectifyAbility() || (viewModel?.functionList?.size ?: 0) > 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string; the later !! uses depend on this being
        // non-null.
        deviceId = arguments?.getString("deviceId") ?: ""
        // The fragment handles tile taps itself through onItemClick.
        functionAdapter = VideoFunctionAdapter(deviceId!!).apply {
            setItemClickListener(this@VideoFunctionFragment)
        }
        // Scoped to this fragment, so the function list survives view recreation but not the
        // fragment itself.
        viewModel = ViewModelProvider(this).get(DeviceFunctionViewModel::class.java)
    }


    /**
     * 初始化视图
     */
    fun initView(view: View?) {
        functionList = view?.findViewById(R.id.function_list)
        // Three tiles per row, scrolling vertically.
        functionList?.layoutManager =
            GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        functionList?.adapter = functionAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_video_function, container, false)
        initView(view)
        initFunctions() // 在 view 初始化之后再调用
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag ends the countdown loop's while condition, and cancel also interrupts
        // a pending delay.
        currentBean?.isStartCountdown = false
        countdownJob?.cancel()
        // Empties the view model's list when the fragment is torn down.
        viewModel?.functionList?.clear()
    }


    /**
     * 隐藏加载对话框
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }


    /**
     * 处理一键报警功能
     */
    fun handleOneKeyAlarm(activity: Activity) {
        // Refuses while a call is active, before any loading dialog is shown.
        if (CallFlags.isInCall()) {
            ToastUtils.showToast(
                BaseApplication.getInstance().resources.getString(R.string.video_call_intercom)
            )
            return
        }
        // Devices with alarm settings get a start/stop toggle with a countdown; other devices only
        // play their sound, with throttling.
        if (DeviceAbilityTools.isSupportOneKeyAlarmSetting(deviceId)) {
            showLoading(activity)
            val bean = VideoFunctionBean(functionId = DeviceFunctionViewModel.TYPE_ONE_CLICK_ALARM)
            // Finds the listed alarm tile through a fresh bean that carries only the functionId.
            // This matches only if VideoFunctionBean's equals compares on that id.
            val index = viewModel?.functionList?.indexOf(bean) ?: -1
            if (index != -1) {
                viewModel?.functionList?.get(index)?.let { oneAlarmBean ->
                    val deviceSdk = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    val alarmParam = deviceSdk.deviceAlarmParam
                    // Requests the opposite of the tile's current state.
                    val isStartCountdown = !oneAlarmBean.isStartCountdown
                    // The full duration, defaulting to 10 seconds when the device reports none,
                    // becomes the countdown once the request succeeds.
                    val alarmDuration = if (TextUtils.isEmpty(alarmParam.Duration)) {
                        10
                    } else {
                        alarmParam.Duration.toInt()
                    }

                    deviceSdk.setOneKeyAlarmStatus(
                        isStartCountdown,
                        object : IResultCallback {
                            override fun onSuccess() {
                                // Resets the listener before the new state is applied.
                                countdownCallback?.onResult(-1)
                                oneAlarmBean.isStartCountdown = isStartCountdown
                                // Stops any earlier loop before the countdown value is
                                // overwritten.
                                countdownJob?.cancel()
                                oneAlarmBean.countdown = alarmDuration
                                if (isStartCountdown) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // The start time is stored in the user token's preferences,
                                    // under a key that includes the deviceId. resumeCountdown
                                    // reads it from there to rebuild the countdown.
                                    SharedPrefsHelper.getInstance(
                                        BaseApplication.getInstance(),
                                        HmSdk.getInstance().userInstance.userToken
                                    )
                                        .putLong("intent_alarm_statu$deviceId", currentTimeMillis)
                                    "currentTimeMillis:$currentTimeMillis"
                                    startCountdown(oneAlarmBean)
                                } else {
                                    // Stopping only redraws the tile with the "alarm" payload,
                                    // because the countdown was already cancelled above.
                                    val index = functionAdapter?.functions?.indexOf(oneAlarmBean) ?: 0
                                    functionAdapter?.notifyItemChanged(index, "alarm")
                                }
                                if (isStartCountdown) {
                                    KdToast.showToastCenter(
                                        activity,
                                        activity.getString(R.string.alarm_activated)
                                    )
                                } else {
                                    KdToast.showToastCenter(
                                        activity,
                                        activity.getString(R.string.alarm_turned_off)
                                    )
                                }
                                dismissLoading()
                            }

                            override fun onError(errorCode: Int) {
                                // On failure only the dialog closes, and the tile state stays as
                                // it was.
                                dismissLoading()
                            }

                        })
                }

            }
        } else {
            // elapsedRealtime is monotonic, so changing the wall clock cannot get around the
            // throttle.
            val now = SystemClock.elapsedRealtime()
            // Example: a tap at 5000 ms after an accepted one at 3500 ms gives 1500, which is
            // under 2000, so it is rejected with a toast.
            if ((now - lastClickTime) < 2000) {
                KdToast.showFaildToast(R.string.click_too_often_warn)
                return
            }
            showLoading(activity)
            //播放提示音
            ZJLog.i(
                "playDeviceSound", "soundName : " + SoundManager.getInstance()
                    .getSoundName(deviceId)
            )
            val deviceSdk = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            // Both outcomes only log the result and close the dialog.
            deviceSdk.playSound("", object : IResultCallback {
                override fun onSuccess() {
                    ZJLog.i("playDeviceSound", "设备提示音试听成功")
                    dismissLoading()
                }

                override fun onError(errorCode: Int) {
                    ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = $errorCode")
                    dismissLoading()
                }
            })
            // Recorded as soon as the request is sent, whether or not it later succeeds.
            lastClickTime = now
        }
    }

    /**
     * 设置撤防 在家 离家点击
     */
    override fun onClick(pme: ProtectionModeEnum) {
        // ProtectionHelper calls this with the chosen mode; it looks up the protection tile in the
        // adapter's list.
        val index = functionAdapter?.functions?.indexOf(
            VideoFunctionBean(functionId = DeviceFunctionViewModel.TYPE_PROTECTION_MODE)
        ) ?: -1
        if (index != -1) {
            val bean = functionAdapter?.functions?.get(index)
            // Relabels the bean, then redraws only that tile.
            applyProtectionMode(pme, bean!!)
            functionAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * 功能项点击事件
     */
    override fun onItemClick(bean: VideoFunctionBean, position: Int) {

        // Dispatches on functionId; ids without a branch are ignored.
        when (bean.functionId) {
            // 一键报警
            DeviceFunctionViewModel.TYPE_ONE_CLICK_ALARM -> {
                handleOneKeyAlarm(requireActivity())
            }

            // 防护模式
            DeviceFunctionViewModel.TYPE_PROTECTION_MODE -> {
                if (!TextUtils.isEmpty(deviceId)) {
                    // ProtectionHelper reports the chosen mode back through onClick.
                    ProtectionHelper(requireActivity(), deviceId!!).apply {
                        setProtectionCallback(this@VideoFunctionFragment)
                    }.onProtectionClick()
                }
            }

            // 巡航
            DeviceFunctionViewModel.TYPE_CRUISE -> {
                toggleCruise()
            }

            // 声音
            DeviceFunctionViewModel.TYPE_VOICE_MUTATE -> {
                // Current sound mode, read from preferences named by deviceId plus the user token;
                // it is 0 when nothing was stored.
                val playType = SharedPrefsHelper.getInstance(
                    BaseApplication.getInstance(),
                    deviceId + HmSdk.getInstance().userInstance.userToken
                ).getIntOrDefault("current_account_device_mutate", 0)
                viewModel?.showVoiceSelectDialog(
                    requireActivity(),
                    playType,
                    object : ResultCallback<Int> {
                        override fun onResult(type: Int?) {
                            // The chosen type is forwarded to the render view, if one has been
                            // set.
                            renderView?.setSoundType(type!!)
                        }
                    })
            }

            // 画面翻转
            DeviceFunctionViewModel.TYPE_FLIP -> {
                if (streamManager == null) {
                    streamManager = PictureFlipManager()
                }
                streamManager?.start(
                    activity,
                    deviceId,
                    object : ResultCallback<Int> {
                        override fun onResult(result: Int?) {
                            // A result of -1 from the flip manager stops the stream. Any other
                            // result restarts video, but only when the host is a LiveVideoActivity
                            // that is not finishing or destroyed.
                            if (result == -1) {
                                renderView?.stopStream()
                            } else {
                                if (!activity.isDestroyed && !activity.isFinishing) {
                                    (activity as? LiveVideoActivity)?.apply {
                                        startVideo()
                                    }
                                }
                            }
                        }
                    })
            }

            // 状态灯
            DeviceFunctionViewModel.TYPE_INDICATOR_LIGHT -> {
                val sdk = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                // A status of 1 counts as on, and the request asks for the opposite.
                val isOpen = sdk.deviceInfo.curLedStatus == 1
                showLoading(requireActivity())
                viewModel?.apply {
                    setStatusLamp(deviceId!!, !isOpen, object : IResultCallback {
                        override fun onSuccess() {
                            dismissLoading()
                            // The reply can arrive after the fragment is detached. In that case
                            // the dialog still closes but the toast is skipped.
                            if (!isAdded) {
                                return
                            }
                            if (!isOpen) {
                                context?.let {
                                    KdToast.showToastCenter(
                                        it,
                                        getString(R.string.text_light_on)
                                    )
                                }
                            } else {
                                context?.let {
                                    KdToast.showToastCenter(
                                        it,
                                        getString(R.string.text_light_off)
                                    )
                                }
                            }
                        }

                        override fun onError(errorCode: Int) {
                            dismissLoading()
                        }


                    })
                }
            }

            // 摄像头开关
            DeviceFunctionViewModel.TYPE_CAMERA_SWITCH -> {
                // For this tile, isStartCountdown holds the camera's open state as set by
                // setCameraOpen, so a tap requests the opposite.
                val start = !bean.isStartCountdown
                setCameraOpen(start)
            }

            // AI 相册
            DeviceFunctionViewModel.TYPE_AI_ALBUM -> {
                var isAlbumEnable = false
                val abilityBean = HmSdk.getDeviceAbilityApi()
                    .getDeviceAbility(deviceId!!, AIIoTTypeEnum.AIIOT_TYPE_ALBUM)
                // With no ability record, the prop falls back to an empty JSON object, which
                // leaves the album disabled.
                var propStr = abilityBean?.prop ?: "{}"
                AppLogger.log("getDeviceAbility", "propStr:$propStr")
                val albumInfo = JsonSerializer.deSerialize(propStr, AlbumPropInfo::class.java)
                // Only entries with AlbumType "1" count, and the last such entry decides; an
                // OpenFlag of "1" enables the album.
                albumInfo?.AlbumList?.forEach {
                    if (it.AlbumType == "1") {
                        isAlbumEnable = it.OpenFlag == "1"
                    }
                }
                val intent = Intent()
                // An enabled album opens in the app. Otherwise, devices of type 2 get the web
                // purchase page, and all other devices still open the album screen.
                if (isAlbumEnable) {
                    intent.setClass(
                        activity, AIAlbumActivity::class.java
                    )
                    intent.putExtra("deviceId", deviceId)
                } else {
                    if (DeviceTypeUtils.getDeviceType(deviceId) == 2) {
                        intent.setClass(activity, OtherWebPageActivity::class.java)
                        intent.putExtra(
                            "title",
                            BaseApplication.getInstance().getString(R.string.ai_album)
                        )
                        intent.putExtra(
                            "web_url",
                            WebUrls.buildDevAlbumPackageBuyUrl(
                                deviceId, HmSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
                            )
                        )
                    } else {
                        intent.setClass(
                            activity, AIAlbumActivity::class.java
                        )
                        intent.putExtra("deviceId", deviceId)
                    }

                }
                startActivity(intent)
            }

        }
    }

    fun toggleCruise() {
        // Does nothing until setRenderView has been called.
        renderView?.let {  renderView ->
            if (renderView.isPtzMoving) {
                // While the PTZ is moving manually, cruise cannot be toggled and a toast is shown.
                ToastUtils.showCenterToast(
                    requireContext(),
                    "电子云台正在操作中..."
                )
                return
            }
            // Cruise counts as on only when the stored flag is set and the render view reports
            // auto movement, so a stale flag on its own reads as off.
            val isCruise = (SharedPrefsHelper.getInstance(requireContext())
                .getBooleanOrDefault(deviceId + "ElectronicCruise", false)
                    && renderView.isOpenAutoPtzMove == true)
            // The flipped flag is written before the render view is told to change.
            SharedPrefsHelper.getInstance(requireContext())
                .putBoolean(deviceId + "ElectronicCruise", !isCruise)
            if (isCruise) {
                renderView.stopAutoPtzMove()
            } else {
                if (requireActivity() is LiveVideoActivity) {
                    val mode = (requireActivity() as LiveVideoActivity).currentMode
                    // Passes whether the host is in single-view mode; when the host is not a
                    // LiveVideoActivity, cruise is not started.
                    renderView.startAutoPtzMove(mode == VideoPlayModeSelector.singleMode)
                }
            }
        }
    }


    /**
     * 设置巡航状态
     */
    fun setCruiseState(isCruise: Boolean) {
        // Only updates the tile's icon and label; nothing is sent to the device.
        val index = functionAdapter?.functions?.indexOf(
            VideoFunctionBean(functionId = DeviceFunctionViewModel.TYPE_CRUISE)
        ) ?: -1
        if (index != -1) {
            val bean = functionAdapter?.functions?.get(index)
            if (isCruise) {
                bean?.apply {
                    imgRes = R.drawable.video_ic_cruise_select
                    funNameRes = R.string.preset_function_intelligent_patrol_in_progress
                }

            } else {
                bean?.apply {
                    imgRes = R.drawable.video_ic_cruise
                    funNameRes = R.string.cruise
                }
            }
            functionAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * 设置画面渲染视图
     */
    fun setRenderView(hmMediaRenderView: ZJMediaRenderView) {
        // Cruise, sound and flip handling need this and do nothing while it is null.
        renderView = hmMediaRenderView
    }

    /**
     * 刷新设备状态
     */
    fun refreshDeviceState() {
        // Reloads through the view model; any inserted tiles reach the adapter through the
        // listener added in initFunctions.
        deviceId?.let { viewModel?.loadDeviceFunctions(it) }
    }

    /**
     * 设置摄像头开关
     */
    fun setCameraOpen(isOpen: Boolean) {
        val iZJViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        iZJViewerDevice.setCameraOpenFlag(isOpen, object : IResultCallback {
            override fun onSuccess() {

                // The reply may come after the fragment is detached, and getString needs an
                // attached fragment, so everything after this is skipped in that case.
                if (!isAdded) {
                    return
                }
                if (isOpen) {
                    KdToast.showToastCenter(
                        context,
                        getString(R.string.open_device_show_tips)
                    )
                } else {
                    KdToast.showToastCenter(
                        context,
                        getString(R.string.close_device_show_tips)
                    )
                }

                if (isOpen) {
                    // When opening a device whose sdkVersion is below this value and that has a
                    // stored time setting, the setting is applied first. CameraOpenCallback then
                    // reports the state only if that succeeds.
                    if (ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion < 50725120
                        && MultiLightTimeSelectDialog.checkTimeSetting(deviceId)
                    ) {
                        MultiLightTimeSelectDialog.applyTimeSetting(
                            deviceId, true, CameraOpenCallback(this@VideoFunctionFragment, isOpen)
                        )

                    } else {
                        cameraCallback?.onCameraState(true)
                    }
                } else {
                    cameraCallback?.onCameraState(false)
                }

                // The tile is found in the view model's list, which is the same list the adapter
                // was given. Its icon, label and open flag are then set to match the new state.
                val index = viewModel?.functionList?.indexOf(
                    VideoFunctionBean(functionId = DeviceFunctionViewModel.TYPE_CAMERA_SWITCH)
                ) ?: -1
                if (index != -1) {
                    val bean = viewModel?.functionList?.get(index)
                    val imgRes = if (!isOpen) R.drawable.video_ic_camera_off
                    else R.drawable.video_ic_camera_on
                    val funNameRes = if (!isOpen) R.string.camera_off
                    else R.string.camera_on
                    bean?.apply {
                        this.imgRes = imgRes
                        this.funNameRes = funNameRes
                        // isStartCountdown doubles as the open flag that onItemClick reads.
                        this.isStartCountdown = isOpen
                    }
                    functionAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(errorCode: Int) {
                // On failure the tile is left unchanged.
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }

        })
    }

    /**
     * 显示加载对话框
     */
    fun showLoading(activity: Activity) {
        // No dialog is shown on a finishing activity, and a call while the dialog is showing is
        // ignored, so a single DialogHelper is reused.
        if (activity.isFinishing) {
            return
        }
        if (loadingDialog?.isDialogShowing == true) {
            return
        }
        if (loadingDialog == null) loadingDialog = DialogHelper.create()
        loadingDialog?.showLoading(activity)
    }

    /**
     * 设置摄像头回调
     */
    fun setCameraCallback(callback: CameraCallback) {
        // Receives the open or closed state after setCameraOpen succeeds, either directly or
        // through CameraOpenCallback.
        cameraCallback = callback
    }

    /**
     * 设置倒计时回调
     */
    fun setCountdownCallback(callback: ResultCallback<Int>) {
        // Called from the countdown loop on the main thread, and with -1 on resets.
        countdownCallback = callback
    }

    private fun startCountdown(bean: VideoFunctionBean) {
        // Only one countdown may run, so the previous job stops first.
        countdownJob?.cancel()
        currentBean = bean
        // The tile index is taken once, so if the list changes during the countdown, the old
        // position is the one redrawn.
        val index = functionAdapter?.functions?.indexOf(bean) ?: 0
        // GlobalScope is not tied to the fragment, which is why onDestroy cancels the job.
        // Dispatchers.Main keeps access to the bean and adapter on the UI thread.
        countdownJob = GlobalScope.launch(Dispatchers.Main) {
            countdownCallback?.onResult(bean.countdown)
            // Example starting from 2: it reports 2, then 1 and 0 after one-second waits. The next
            // pass sees 0, clears the flag, shows the toast, waits and reports -1, and then the
            // loop ends.
            while (bean.isStartCountdown) {
                if (bean.countdown <= 0) {
                    bean.isStartCountdown = false
                    // A countdown that starts below zero stops after one pass without the toast.
                    if (bean.countdown == 0) {
                        KdToast.showToastCenter(context, getString(R.string.alarm_turned_off))
                    }
                }
                functionAdapter?.notifyItemChanged(index, "alarm")
                delay(1000)
                bean.countdown -= 1
                countdownCallback?.onResult(bean.countdown)
            }
        }
    }


    /**
     * 通过缓存的开始时间恢复倒计时
     */
    private fun resumeCountdown(bean: VideoFunctionBean?) {
        // Returns 0 when no start time was cached. The elapsed time is then very large and the
        // remainder negative, so nothing resumes.
        val alarmCountdown =
            SharedPrefsHelper.getInstance(BaseApplication.getInstance(), HmSdk.getInstance().userInstance.userToken)
                .getLongOrDefault(
                    "intent_alarm_statu$deviceId",
                    0
                )  // 获取缓存的开始时间
        val currentTimeMillis = System.currentTimeMillis()
        "alarmCountdown:$alarmCountdown  currentTimeMillis:$currentTimeMillis"
        // 获取倒计时总时间
        val alarmParam = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceAlarmParam
        val alarmDuration = if (TextUtils.isEmpty(alarmParam.Duration)) {
            10
        } else {
            alarmParam.Duration.toInt()
        }
        val alarmDurationMillis = alarmDuration * 1000L
        // Example: a duration of 10 and a start 3400 ms ago give 10000 - 3400 = 6600 ms.
        val countdownMillis = alarmDurationMillis - (currentTimeMillis - alarmCountdown)

        // True only while some time remains and the clock has moved past the cached start.
        if (countdownMillis > 0 && countdownMillis < alarmDurationMillis) {
            bean?.apply {
                // Whole seconds with truncation, so 6600 ms resumes at 6.
                countdown = (countdownMillis / 1000).toInt()
                isStartCountdown = true
                "countdown:$countdown"
                startCountdown(this)
            }

        }
    }

    /**
     * 设置防护状态
     */
    fun applyProtectionMode(protectionModeEnum: ProtectionModeEnum?, bean: VideoFunctionBean) {
        // Only relabels the bean, so callers must notify the adapter. A null or unlisted mode
        // shows the off label with the removal icon.
        when (protectionModeEnum) {
            // 在家
            ProtectionModeEnum.HOME -> {
                bean.apply {
                    funNameRes = R.string.scene_home
                    imgRes = R.mipmap.home_protection_img
                }
            }
            // 离家
            ProtectionModeEnum.AWAY -> {
                bean.apply {
                    funNameRes = R.string.scene_away_assist
                    imgRes = R.mipmap.away_home_protection_img
                }
            }
            // 撤防
            ProtectionModeEnum.REMOVAL -> {
                bean.apply {
                    funNameRes = R.string.scene_disarm
                    imgRes = R.mipmap.removal
                }
            }
            else -> {
                bean.apply {
                    funNameRes = R.string.off_label
                    imgRes = R.mipmap.removal
                }
            }
        }
    }

    fun cancelOneKeyAlarm() {
        // Only devices with alarm settings have a countdown to cancel.
        if (DeviceAbilityTools.isSupportOneKeyAlarmSetting(deviceId)) {
            val bean = VideoFunctionBean(functionId = DeviceFunctionViewModel.TYPE_ONE_CLICK_ALARM)
            val index = viewModel?.functionList?.indexOf(bean) ?: -1
            if (index != -1) {
                viewModel?.functionList?.get(index)?.let { oneAlarmBean ->

                    val deviceSdk = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    val alarmParam = deviceSdk.deviceAlarmParam
                    // The countdown is reset to the full duration even when the alarm is not
                    // running.
                    oneAlarmBean.countdown = if (TextUtils.isEmpty(alarmParam.Duration)) {
                        10
                    } else {
                        alarmParam.Duration.toInt()
                    }
                    if (oneAlarmBean.isStartCountdown) {
                        // The listener is reset before the device confirms the stop.
                        countdownCallback?.onResult(-1)

                        deviceSdk.setOneKeyAlarmStatus(
                            false,
                            object : IResultCallback {
                                override fun onSuccess() {
                                    // Only a confirmed stop ends the loop and clears the flag; the
                                    // tile is then redrawn with the "alarm" payload.
                                    countdownJob?.cancel()
                                    oneAlarmBean.isStartCountdown = false
                                    val index = functionAdapter?.functions?.indexOf(oneAlarmBean) ?: 0
                                    functionAdapter?.notifyItemChanged(index, "alarm")
                                }

                                // On error nothing changes, so the bean stays marked as running
                                // and the loop keeps ticking.
                                override fun onError(errorCode: Int) {

                                }

                            })
                    }


                }

            }
        }
    }
}
