/*
 * Shows and edits the alert settings of one doorbell device through the SDK's DoorbellManager,
 * which is fetched as the "doorbell_service" system service. onCreate runs initData, then
 * initView, then initEvent: the device parameters are loaded first, then the widgets are seeded
 * from them, and only then are most listeners attached. Edits live only in the activity's fields
 * until the save button runs the suspend setters one after another. Each setter sends a request
 * only when its field differs from the device value, and the first failure stops the rest and
 * shows a failure toast.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil

import ui.binding.AlertSettingActivityBinding

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.view.BottomDialog
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity.DetailsIntroducedActivity
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.activity.SensitivityActivity

import dialog.ItemClickListener

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 告警设置activity
 */
class AlertSettingActivity : BasicActivity() {
    private var dataBinding: AlertSettingActivityBinding? = null
    /**
     * Alarm active time copied from the device's activeTime; setAlarmActiveTime sends it only when
     * it differs from the loaded snapshot.
     */
    private var selectSeconds = 0
    private var bottomDialog: BottomDialog? = null
    private var dialogUtil: DialogHelper? = null
    private var alarmVideoDurationList :MutableList<PublicLayoutBean> ?= null//告警视频回看时长列表
    private var alarmIntervalList : MutableList<PublicLayoutBean> ?= null
    private var detectTriggerDurationList : MutableList<PublicLayoutBean> ?= null
    /**
     * Alarm video review duration; the dialog only produces 10, 15, 20 or 30, and a device value
     * of 0 is loaded as 10.
     */
    private var selectAlarmVideoTime = 0
    /**
     * Copied from the device's alarmInterval; getStringArrayList uses 0, 15, 30 and 60 to mark the
     * selected row of the alarm_interval list.
     */
    private var selectAlarmTime = 0
    /**
     * Incremented each time a setter actually sends a request to the device.
     */
    private var requestCount = 0
    private var selectStayOpenFlag = 0//停留侦测告警开关 0-不支持 1-开启 2-关闭
    private var selectForceRemoveOpenFlag = 0//暴力拆除告警开关 0-不支持 1-开启 2-关闭
    private var detailedInstructions: View ?= null
    private var detectTriggerDurationStatus:TextView ?= null
    private var alarmVideoDurationLayout: View ?= null
    private var alarmVideoDurationStatusTv: TextView?= null
    private var detectTriggerDurationLayout: View?= null
    /**
     * Stays 80 until initData replaces it with the device's sensitive value; SensitivityActivity
     * can also change it.
     */
    private var sensitivity = 80
    /**
     * Together with motionOpenFlag, this mirrors the two detection switches; at save both are
     * compared with the device's humanFlag and motionFlag, where 1 means on.
     */
    private var humanOpenFlag = false
    private var motionOpenFlag = false
    /**
     * Checked by the motion switch listener to decide whether a toggle re-runs
     * initHumanoidAlarmUi(false); it is set after the first humanoid UI pass.
     */
    private var isOneCheck = false
    private var damageAlertButton: SwitchCompat?= null
    private var stayAlertButton: SwitchCompat ?= null
    private var stayAlertLayout : View ?= null
    private var motionSwitch: SwitchCompat ?= null
    private var closeMotionDetectGroup: Group ?= null
    private var filterHumanoidLayout: View ?= null
    private var filterHumanoidSwitch: SwitchCompat ?= null
    /**
     * Snapshot taken in initData, which most setters use as the baseline; setAlarmPolicy and
     * setHumanOpenFlag read a fresh parameter instead.
     */
    private var doorbellParam: DoorbellManager.DoorbellParam? = null
    private var doorbellManager: DoorbellManager? = null
    /**
     * Both ids come from the launching intent's "groupId" and "deviceId" extras; only deviceId is
     * passed to the manager.
     */
    private var groupId: String?= ""
    private var deviceId: String?= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.alert_setting_activity,
            null,
            false
        )
        setContentView(false,dataBinding!!.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        setRightText(R.string.save_btn)
        setRightTextColor(R.color.navigation_check_color)
        // initData must run before initView and initEvent, because those methods seed the
        // sensitivity label, the switches and the selected list row from the loaded fields.
        dialogUtil = DialogHelper.create()
        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the lists are emptied; the device settings are changed in rightClick and nowhere
        // else.
        alarmVideoDurationList?.clear()
        alarmIntervalList?.clear()
        detectTriggerDurationList?.clear()
    }
private fun initView() {
    motionSwitch = findViewById(R.id.motion_switch)
    closeMotionDetectGroup = findViewById(R.id.close_motion_detect_group)
    filterHumanoidLayout = findViewById(R.id.filter_humanoid_layout)
    filterHumanoidSwitch = findViewById(R.id.filter_humanoid_switch)
    stayAlertLayout = findViewById(R.id.stay_alert_layout)
    detailedInstructions = findViewById(R.id.detailed_instructions)
    detectTriggerDurationLayout = findViewById(R.id.detect_trigger_duration_layout)
    alarmVideoDurationLayout = findViewById(R.id.alarm_video_duration_layout)
    alarmVideoDurationStatusTv = findViewById(R.id.alarm_video_duration_status)
    damageAlertButton = findViewById(R.id.damage_alert_button)
    stayAlertButton = findViewById(R.id.stay_alert_button)
    // The motion and filter listeners are not attached yet, so setting those switches inside this
    // first pass changes their state without triggering any flag logic.
    initHumanoidAlarmUi(true)
    isOneCheck = true
    detectTriggerDurationStatus = findViewById(R.id.detect_trigger_duration_status)
    // Shows the sensitivity loaded in initData, or 80 when the device returned no parameter.
    refreshSensitivity(sensitivity)
    // alarmVideoDurationStatusTv is already bound at this point, so building this list also writes
    // the label of the selected row; for example, a selectAlarmVideoTime of 15 marks index 2 and
    // shows its text.
    alarmVideoDurationList = getStringArrayList(R.array.alarm_video_duration)

    // This resource matches neither selection branch in getStringArrayList, so its rows only get
    // their index and no selection mark.
    detectTriggerDurationList = getStringArrayList(R.array.detect_trigger_duration_layout)
    // Turning motion detection off clears the human filter flag and turning it on takes the flag
    // from the filter switch; the filter row is shown only while motion is on.
    motionSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked){
            motionOpenFlag = true
            // Turning motion back on restores human filtering only if the filter switch is still
            // checked.
            humanOpenFlag = filterHumanoidSwitch?.isChecked == true
            closeMotionDetectGroup?.visibility = View.VISIBLE
        }else {
            motionOpenFlag = false
            humanOpenFlag = false
            closeMotionDetectGroup?.visibility = View.GONE
        }
        // 首次初始化时触发的回调不刷新界面
        if (isOneCheck) {
            // The false argument keeps refenshHumanUI from setting motionSwitch again inside this
            // listener.
            initHumanoidAlarmUi(false)
        }
        isOneCheck = true
    }
}
    // 初始化人形告警UI
    private fun initHumanoidAlarmUi(first: Boolean) {
        // Reads a fresh device parameter; when the manager returns nothing, only refenshHumanUI
        // runs.
        val doorbellParam = doorbellManager?.getDoorbellParam(deviceId)
        doorbellParam?.let {
            // Flags are seeded from the device only on the first pass, so later passes keep the
            // user's unsaved toggles.
            if (first) {
                motionOpenFlag = it.motionFlag == 1
                humanOpenFlag = it.humanFlag == 1
            }
            // A value of 0 hides a feature's row. refenshHumanUI, called below, shows the filter
            // row again whenever either in-memory flag is true.
            if (it.motionFlag == 0) {
                filterHumanoidLayout?.visibility = View.GONE
            }
            if (it.forceRemoveOpenFlag == 0) {
                dataBinding?.fourthRowLayout?.visibility = View.GONE//第四行暴力拆除 暂不支持
            }
            if (it.stayOpenFlag == 0) {
                stayAlertLayout?.visibility = View.GONE
            }

        }
        refenshHumanUI(first)
    }

    //刷新人形告警UI
    private fun refenshHumanUI(isChecked:Boolean) {
        // With both flags off the filter row is hidden. Otherwise it is shown, and the filter
        // switch is only ever checked here, never unchecked.
        if (!motionOpenFlag && !humanOpenFlag) {
            // isChecked only controls whether the motion switch is driven; initHumanoidAlarmUi
            // passes its first flag, and the filter listener passes its new state.
            if (isChecked) {
                motionSwitch?.isChecked = false
            }
            filterHumanoidLayout?.visibility = View.GONE
        } else if (motionOpenFlag || humanOpenFlag) {
            filterHumanoidLayout?.visibility = View.VISIBLE
            if (isChecked) {
                motionSwitch?.isChecked = true
            }
            if (humanOpenFlag) {
                filterHumanoidSwitch?.isChecked = true
            }
        }
    }

    // 刷新灵敏度
    private fun refreshSensitivity(sensitivity: Int) {
        // Maps the value to a label: 80 is the far text, Sensitivity.MIDDLE is the middle text,
        // and Sensitivity.LOW or 0 is the near text. Any other value clears the label.
        val sensitivityStr = when (sensitivity) {
            80 -> {
                getString(R.string.doorbell_sensitivity_setting_far)
            }
            Sensitivity.MIDDLE.intValue() -> {
                getString(R.string.alarm_sensitivity_level_middle_tips)
            }
            Sensitivity.LOW.intValue(), 0 -> {
                getString(R.string.doorbell_sensitivity_setting_near)
            }
            else -> {
                ""
            }
        }
        detectTriggerDurationStatus?.text = sensitivityStr
    }

    private fun getCurrentDeviceAlertInfo() {
        // Fills the editable fields from the device; if the manager returns null, the field
        // defaults of 0 and 80 remain.
        doorbellParam = doorbellManager?.getDoorbellParam(deviceId)
        doorbellParam?.let {
            selectSeconds = it.activeTime
            selectAlarmTime = it.alarmInterval
            selectAlarmVideoTime = it.alarmDuration
            // setAlarmDuration makes the same substitution from 0 to 10, so an untouched device
            // value of 0 sends no request at save.
            if (selectAlarmVideoTime == 0) {
                selectAlarmVideoTime = 10
            }
            selectStayOpenFlag = it.stayOpenFlag
            selectForceRemoveOpenFlag = it.forceRemoveOpenFlag
            sensitivity = it.sensitive
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The service is looked up by its string name and cast to DoorbellManager, which every
        // later device call goes through.
        doorbellManager =
            ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        groupId = intent.getStringExtra("groupId")
        deviceId = intent.getStringExtra("deviceId")
        // Must run before initView, which builds the video duration list from
        // selectAlarmVideoTime.
        getCurrentDeviceAlertInfo()
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // These three rows are handled by onClick below.
        detailedInstructions?.setOnClickListener(this)
        detectTriggerDurationLayout?.setOnClickListener(this)
        alarmVideoDurationLayout?.setOnClickListener(this)
        stayAlertButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            selectStayOpenFlag = if(isChecked) 1 else 2
        }
        damageAlertButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            selectForceRemoveOpenFlag = if(isChecked) 1 else 2
        }
        // These lines run after the listeners are attached, so a state change here passes through
        // them. A switch already in the requested state fires no callback and keeps the loaded
        // value, which is how 0 or 2 survives when the switch is off.
        stayAlertButton?.isChecked = selectStayOpenFlag == 1
        damageAlertButton?.isChecked = selectForceRemoveOpenFlag == 1
        // Either position of the filter switch leaves motion detection on; only human filtering
        // follows the switch.
        filterHumanoidSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                motionOpenFlag = true
                humanOpenFlag = true
            } else {
                motionOpenFlag = true
                humanOpenFlag = false
            }
            refenshHumanUI(isChecked)
        }
    }
    /**
     * 设置类型0 AlarmActiveTimeCallback
     */
    class AlarmActiveTimeCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Resuming with an exception makes the suspended setter throw inside rightClick's try
         * block, which skips every setter after it. The error code becomes the exception message.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        /**
         * Each callback resumes with its own type number from 0 to 7; rightClick ignores these
         * values and only relies on the setter finishing.
         */
        override fun onSuccess() {
            continuation.resume(0)
        }
    }

    /**
     * 设置类型1 AlarmDurationCallback
     */
    class AlarmDurationCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setAlarmDuration; on success it resumes with 1.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        override fun onSuccess() {
            continuation.resume(1)
        }
    }

    /**
     * 设置类型2 AlarmIntervalCallback
     */
    class AlarmIntervalCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setAlarmInterval; on success it resumes with 2.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        override fun onSuccess() {
            continuation.resume(2)
        }
    }

    /**
     * 设置类型3 ForceRemoveOpenFlagCallback
     */
    class ForceRemoveOpenFlagCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setForceRemoveOpenFlag; on success it resumes with 3.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        override fun onSuccess() {
            continuation.resume(3)
        }
    }

    /**
     * 设置类型4 StayOpenFlagCallback
     */
    class StayOpenFlagCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setStayOpenFlag; on success it resumes with 4.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }

        override fun onSuccess() {
            continuation.resume(4)
        }

    }
    /**
     * 设置类型5 MotionOpenFlag
     */
    class AlarmPolicyCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setAlarmPolicy for the motion flag; on success it resumes with 5.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        override fun onSuccess() {
            continuation.resume(5)
        }
    }

    /**
     * 设置类型6 HumanOpenFlag
     */
    class HumanOpenFlagCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setHumanOpenFlag; on success it resumes with 6.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }
        override fun onSuccess() {
            continuation.resume(6)
        }
    }

    /**
     * 设置类型7 Sensitive
     */
    class SensitivityCallback(private val continuation: CancellableContinuation<Int>) : IResultCallback {
        /**
         * Used by setSensitivity; on success it resumes with 7.
         */
        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception(errorCode.toString()))
        }

        override fun onSuccess() {
            continuation.resume(7)
        }
    }

    /**
     * Suspends until the device callback answers. When nothing changed, it resumes at once with
     * the same type number and sends no request. If no snapshot was loaded, the comparison with
     * null is true, so the value is sent.
     */
    private suspend fun setAlarmActiveTime() = suspendCancellableCoroutine<Int> { continuation ->
            if (selectSeconds != doorbellParam?.activeTime){
                requestCount++
                doorbellManager?.setAlarmActiveTime(deviceId,selectSeconds,AlarmActiveTimeCallback(continuation))
            }else{
                continuation.resume(0)
            }
        }

    /**
     * Same pattern for the alarm interval, compared against the snapshot's alarmInterval.
     */
    private suspend fun setAlarmInterval() = suspendCancellableCoroutine<Int> {  continuation ->
            if (selectAlarmTime != doorbellParam?.alarmInterval){
                requestCount++
                doorbellManager?.setAlarmInterval(deviceId,
                    selectAlarmTime, AlarmIntervalCallback(continuation)
                )
            }else{
                continuation.resume(2)
            }
        }

    /**
     * The device's motionFlag is turned into a boolean (1 means on), and the local flag is sent
     * back as 1 or 0. For example, motionOpenFlag true against a device value of 0 sends 1.
     */
    private suspend fun setAlarmPolicy() = suspendCancellableCoroutine<Int> { continuation ->
            val doorbellParam = doorbellManager?.getDoorbellParam(deviceId)
            val isMotionFlag = doorbellParam?.motionFlag == 1
            if (motionOpenFlag != isMotionFlag) {
                requestCount++
                val motionFlag = if (motionOpenFlag) 1 else 0
                doorbellManager?.setMotionOpenFlag(deviceId,motionFlag, AlarmPolicyCallback(continuation))
            }else{
                continuation.resume(5)
            }
        }

    /**
     * Sends selectStayOpenFlag, which is 1 or 2 once the switch has set it, when it differs from
     * the snapshot.
     */
    private suspend fun setStayOpenFlag() = suspendCancellableCoroutine<Int> { continuation ->
            if (selectStayOpenFlag != doorbellParam?.stayOpenFlag){
                requestCount++
                doorbellManager?.setStayOpenFlag(deviceId, selectStayOpenFlag,StayOpenFlagCallback(continuation))
            }else{
                continuation.resume(4)
            }
        }

    /**
     * Same pattern as setAlarmPolicy, but for humanFlag against humanOpenFlag.
     */
    private suspend fun setHumanOpenFlag() = suspendCancellableCoroutine<Int> { continuation ->
            val doorbellParam = doorbellManager?.getDoorbellParam(deviceId)
            val isHumanFlag = doorbellParam?.humanFlag == 1
            if (humanOpenFlag != isHumanFlag) {
                requestCount++
                val humanFlag = if (humanOpenFlag) 1 else 0
                doorbellManager?.setHumanOpenFlag(deviceId, humanFlag, HumanOpenFlagCallback(continuation))
            } else {
                continuation.resume(6)
            }
        }

    /**
     * Sends selectForceRemoveOpenFlag when it differs from the snapshot's forceRemoveOpenFlag.
     */
    private suspend fun setForceRemoveOpenFlag() = suspendCancellableCoroutine<Int> { continuation ->
            if (selectForceRemoveOpenFlag != doorbellParam?.forceRemoveOpenFlag){
                requestCount++
                doorbellManager?.setForceRemoveOpenFlag(deviceId,selectForceRemoveOpenFlag,ForceRemoveOpenFlagCallback(continuation))
            }else{
                continuation.resume(3)
            }
        }

    /**
     * Sends the sensitivity when no snapshot exists or the value differs from the snapshot's
     * sensitive field.
     */
    private suspend fun setSensitivity() = suspendCancellableCoroutine<Int> { continuation ->
            if (doorbellParam == null || sensitivity != doorbellParam?.sensitive) {
                doorbellManager?.setSensitive(deviceId, sensitivity, SensitivityCallback(continuation))
            } else {
                continuation.resume(7)
            }
    }

    private suspend fun setAlarmDuration() = suspendCancellableCoroutine<Int> { continuation ->
        var duration: Int? = doorbellParam?.alarmDuration
        doorbellParam?. let {
            if (duration == 0) {
                duration = 10
            }
        }
        if (selectAlarmVideoTime != duration) {
            requestCount++
            doorbellManager?.setAlarmDuration(
                deviceId,
                selectAlarmVideoTime, AlarmDurationCallback(continuation)
            )
        } else {
            continuation.resume(1)
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            // The first two rows open other screens; the video duration row opens a bottom dialog
            // in place.
            R.id.detailed_instructions -> {//跳转到功能详细介绍
                startActivity(Intent(this, DetailsIntroducedActivity::class.java))
            }
            R.id.detect_trigger_duration_layout -> {//跳转到灵敏度设置
                val intent = Intent(this, SensitivityActivity::class.java)
                intent.putExtra("intent_sensitivity_value", sensitivity)
                // Sensitivity is edited in SensitivityActivity; request code 4000 and the same
                // extra key are read back in onActivityResult.
                startActivityForResult(intent, 4000)
            }
            R.id.alarm_video_duration_layout -> {//初始化告警视频回看设置底部弹窗
                // The list is rebuilt on each open so that the current selectAlarmVideoTime is
                // marked.
                alarmVideoDurationList = getStringArrayList(R.array.alarm_video_duration)
                bottomDialog = BottomDialog(this,alarmVideoDurationList!! , object : ItemClickListener<PublicLayoutBean> {
                    override fun onClick(publicLayoutBean: PublicLayoutBean) {
                        publicLayoutBean.let {
                            if (!it.isCancel) {
                                // itemID values 1 to 4 map to 10, 15, 20 and 30, matching the
                                // indexes that getStringArrayList marks as selected; any other id
                                // leaves the value unchanged.
                                when (it.itemID){
                                    1 ->{
                                        selectAlarmVideoTime = 10
                                    }
                                    2 ->{
                                        selectAlarmVideoTime = 15
                                    }
                                    3 ->{
                                        selectAlarmVideoTime = 20
                                    }
                                    4 ->{
                                        selectAlarmVideoTime = 30
                                    }
                                }
                                alarmVideoDurationStatusTv?.text = it.itemName
                            }
                        }
                        // The dialog is dismissed for both the cancel row and a real choice.
                        bottomDialog?.dismiss()
                    }
                })
                bottomDialog?.show()
            }
        }
    }

    /**
     * 右边按钮点击事件
     */
    override fun rightClick(v: View?) {
        // Runs the setters one after another on a background dispatcher, each waiting for its
        // device callback. The first exception stops the sequence, and changes already applied by
        // earlier setters stay on the device.
        dialogUtil?.showLoading(this)
        GlobalScope.launch {
            var isRequestSuccess = true
            try {
                setAlarmActiveTime()
                setAlarmDuration()
                setAlarmInterval()
                setForceRemoveOpenFlag()
                setStayOpenFlag()
                setAlarmPolicy()
                setHumanOpenFlag()
                setSensitivity()
            } catch (e: Exception) {
                // Any exception thrown by a setter, including an error code from a callback, lands
                // here and turns the result into a failure.
                ZJLog.d("AlertSettingActivity123","Exception  =$e")
                isRequestSuccess = false
            }
            // Switches to the main thread for the dialog and toast. The screen closes only when
            // every setter finished without an exception.
            withContext(Dispatchers.Main) {
                dialogUtil?.dismissLoading()
                if (isRequestSuccess) {
                    showSuccessToast(R.string.warnning_save_successfully)
                    finish()
                } else {
                    showFaildToast(R.string.save_faild)
                }
            }
        }
    }

    /**
     * 灵敏度页面回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked; a missing extra keeps the current
        // sensitivity.
        if (requestCode == 4000 && data != null) {
            val sensitivity = data.getIntExtra("intent_sensitivity_value", sensitivity)
            this.sensitivity = sensitivity
            refreshSensitivity(this.sensitivity)
        }
    }

    /**
     * 根据字符串数组生成弹窗列表数据
     */
    private fun getStringArrayList(resId: Int) : ArrayList<PublicLayoutBean> {
        // Turns a string array resource into dialog rows. The first and last strings get their own
        // constructor flags and no index. Every row in between carries its index i, and for the
        // alarm_interval and alarm_video_duration arrays it is marked selected when the matching
        // field holds that row's value; for example, selectAlarmTime 30 marks index 3.
        val sex = resources.getStringArray(resId)
        val askList = ArrayList<PublicLayoutBean>()
        val len = sex.size
        for (i in 0 until len) {
            if (i == 0) {
                askList.add(PublicLayoutBean(true, false, sex[i], false))
            } else if (i == sex.size - 1) {
                askList.add(PublicLayoutBean(false, true, sex[i], false))
            } else {
                val publicLayoutBean = PublicLayoutBean(false, false, sex[i], false, i)
                if (resId == R.array.alarm_interval){
                    if (i == 1 && selectAlarmTime == 0){
                        publicLayoutBean.isSelect = true
                    }else if (i == 2 && selectAlarmTime == 15){
                        publicLayoutBean.isSelect = true
                    }else if (i == 3 && selectAlarmTime == 30){
                        publicLayoutBean.isSelect = true
                    }else if (i == 4 && selectAlarmTime == 60){
                        publicLayoutBean.isSelect = true
                    }
                }
                if (resId == R.array.alarm_video_duration) {
                    if (i == 1 && selectAlarmVideoTime == 10) {
                        publicLayoutBean.isSelect = true
                    } else if (i == 2 && selectAlarmVideoTime == 15) {
                        publicLayoutBean.isSelect = true
                    }
                    else if (i == 3 && selectAlarmVideoTime == 20) {
                        publicLayoutBean.isSelect = true
                    }
                    else if (i == 4 && selectAlarmVideoTime == 30) {
                        publicLayoutBean.isSelect = true
                    }
                    // Writing the label here keeps the duration row's text in step with the marked
                    // item each time the list is built.
                    if (publicLayoutBean.isSelect) {
                        alarmVideoDurationStatusTv?.text = publicLayoutBean.itemName
                    }
                }
                askList.add(publicLayoutBean)
            }
        }
        return askList
    }

}
