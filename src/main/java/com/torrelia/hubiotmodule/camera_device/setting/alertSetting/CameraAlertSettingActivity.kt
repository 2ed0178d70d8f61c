/*
 * Shows and edits the alarm settings of one camera, held in a per-device DeviceDetectEntity.
 * onCreate reads the intent extras. initEvent then loads the entity and fence data and wires
 * switches that keep each other consistent, and initData copies the entity into switches, labels
 * and row visibility. Sub-screens return through onActivityResult, which writes their results back
 * into the entity and refreshes the matching label. The title-bar save button ends in
 * operationDAC, which copies every switch into the entity and saves it. onStart refreshes the
 * sound, loop count and push status each time the page becomes visible.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import binding.ActivityCameraAlertSettingBinding
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.FenceBean
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.SoundManager as SoundNameManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.BroadcastContentSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity
import com.torrelia.prompttone.PromptToneActivity
import annotation.ActivityAnnotation
import event.EventMessage
import notice.NoticeHelp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 告警设置页面
 */

@ActivityAnnotation
class CameraAlertSettingActivity : BasicActivity() {
    /**
     * Looked up by id rather than through the binding; only setMainSwitchUIRefresh changes its
     * visibility.
     */
    private var  alarm_time_layout:View?=null
    /**
     * These five switch fields are filled by initView and dereferenced with !! in rightClick, so
     * initView must run before any save.
     */
    private var areaIntoSwitch: SwitchCompat? = null//区域入侵开关
    private var facesetIdentifySwitch: SwitchCompat? = null//人脸识别开关
    private var motionTraceLabelSwitch: SwitchCompat? = null//移动追踪开关
    private var motionSetectSwitch: SwitchCompat? = null//移动侦测开关
    private var intelligentHumanoidFilterSwitch: SwitchCompat? = null//人形侦测开关
    /**
     * Read from the "deviceId" extra and passed unchanged to every SDK and ability lookup; it may
     * be null if the extra is absent.
     */
    var deviceID: String? = null
    /**
     * Null until initEvent fetches it with DeviceDetectEntity.getInstance(deviceID); it holds the
     * edited state until a save, and onDestroy calls its onDestory.
     */
    var deviceDetectEntity: DeviceDetectEntity? = null
    /**
     * Remembers the last dialog opened from the face switch, so further face-switch clicks are
     * ignored while that dialog is showing.
     */
    var dialogUtil: DialogHelper? = null
    private var TAG: String = "CameraAlertSettingActivity"
    private var groupId: String? = null
    /**
     * True only when fence is supported and the first fence in the fence info has at least one
     * point; initData uses it to decide whether the human row is shown.
     */
    private var mIsHasPoint: Boolean = false
    /**
     * Stays -1 unless the device supports fences; when it is 1, turning the area switch on also
     * turns on the human switches and turns motion off.
     */
    private var mFenceMode: Int = -1
    /**
     * Copied from the fence info in initEvent alongside mFenceMode.
     */
    private var mDirectAbility: Int = -1
    /**
     * Set in onCreate after initData has already run; onStart and the prompt-row click read it to
     * choose between the cloud sound list and the local prompt-tone screen.
     */
    private var supportPromptToneToCloud = false // 是否支持将提示音传到云端
    /**
     * The pending cloud sound-list request; it is cancelled before a new one starts and again in
     * onDestroy.
     */
    private var cloudSoundListTask: ITask? = null
    /**
     * Filled by the cloud sound-list callback and handed as a parcelable list to
     * BroadcastContentSettingActivity.
     */
    private val soundList = ArrayList<RingFileBn>()
    /**
     * Set from the entity's soundName inside the cloud callback and sent as "zone_name" when the
     * prompt screen opens; it stays empty until that callback runs.
     */
    private var currSoundName = ""
    /**
     * Read from the "apMode" extra; when true it hides apModeLayout and the ringtone hint, and
     * makes the prompt row do nothing.
     */
    private var isApMode = false

    /**
     * Caches the switch views from the detection sub-binding; it must run before initEvent,
     * because the listeners registered there and rightClick use these fields.
     */
    private fun initView() {
        areaIntoSwitch = dataBinding.layoutDetectionAlarm.areaIntoSwitch
        motionSetectSwitch = dataBinding.layoutDetectionAlarm.motionSwitch
        facesetIdentifySwitch = dataBinding.layoutDetectionAlarm.faceSetSwitch
        motionTraceLabelSwitch = dataBinding.layoutDetectionAlarm.motionTraceSwitch
        intelligentHumanoidFilterSwitch = dataBinding.layoutDetectionAlarm.humanoidFilterSwitch
        alarm_time_layout = findViewById(R.id.alarm_time_layout)
    }

    /**
     * Assigned in onCreate before anything else touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: ActivityCameraAlertSettingBinding

    /**
     * 告警时间
     */
    private val alarmTime: String
        get() {
            // The colons are stripped from the next-day tip, which is appended only when the
            // period crosses midnight, and a trailing space is added. For example, a crossDay
            // period gives formattedAlarmPeriod followed by the tip and a space.
            val nextDayTips = getString(R.string.client_next_day_tips).replace(":", "")
            return deviceDetectEntity?.formattedAlarmPeriod +
                (if (deviceDetectEntity?.isCrossDay == true) nextDayTips else "") + ' '
        }

    /**
     * 敏感度
     */
    private fun getSensitivity(sensitivity: Sensitivity?): String {
        // Compares by intValue against the HIGH and MIDDLE thresholds: a value at or above HIGH is
        // high, at or above MIDDLE is middle, and anything lower is low. A null sensitivity is
        // also shown as low.
        return if (sensitivity != null) {
            if (sensitivity.intValue() >= Sensitivity.HIGH.intValue()) {
                BaseApplication.getInstance().getString(com.torrelia.framwork.R.string.alarm_sensitivity_level_high_tips)
            } else if (sensitivity.intValue() >= Sensitivity.MIDDLE.intValue()) {
                BaseApplication.getInstance().getString(com.torrelia.framwork.R.string.alarm_sensitivity_level_middle_tips)
            } else {
                BaseApplication.getInstance().getString(com.torrelia.framwork.R.string.alarm_sensitivity_level_low_tips)
            }
        } else BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.alarm_sensitivity_level_low_tips)
    }


    /**
     * The order of calls matters. The extras must be read before initEvent looks up the entity by
     * deviceID, and initEvent must assign the entity before initData reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        // Inflated with no parent, and the root is then handed to BasicActivity's two-argument
        // setContentView.
        dataBinding = DataBindingUtil.inflate(layoutInflater,
            R.layout.activity_camera_alert_setting, null, false)
        // Exposes this activity to the layout's binding variable, so layout expressions can refer
        // to it.
        dataBinding.setActivity(this)
        setContentView(false, dataBinding.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        // The right title text acts as the save button; a tap on it arrives in rightClick.
        setRightText(R.string.save_btn)
        initView()
        deviceID = intent.getStringExtra("deviceId")
        groupId = intent.getStringExtra("groupId")
        isApMode = intent.getBooleanExtra("apMode", false)
        initEvent()
        initData()
        // Registers this activity for handleEventOnMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // This is set after initData, so only later callbacks (onStart and onClick) see the real
        // value.
        supportPromptToneToCloud = DeviceAbilityTools.isSupportPromptToneToCloud(deviceID)
    }

    /**
     * 一周
     */
    private fun getWeeekText(weeekArray: Array<Int?>?): String {
        val everday = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_dayly_schedule_everyday_text)
        if (weeekArray == null || weeekArray.isEmpty()) {
            return everday
        }
        val mon = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_mon)
        val tue = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_tue)
        val wed = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_wed)
        val thu = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_thu)
        val fri = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_fri)
        val sat = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_sat)
        val sun = BaseApplication.getInstance()
            .getString(com.torrelia.framwork.R.string.motion_setting_schedule_sun)
        // This check looks only at the length, so any seven-element array counts as every day,
        // even one with repeated values.
        if (weeekArray.size == 7) {
            return everday
        }
        val buffer = StringBuffer()
        if (weeekArray.contains(1)) {
            buffer.append(mon)
            buffer.append(",")
        }
        if (weeekArray.contains(2)) {
            buffer.append(tue)
            buffer.append(",")
        }
        if (weeekArray.contains(3)) {
            buffer.append(wed)
            buffer.append(",")
        }
        if (weeekArray.contains(4)) {
            buffer.append(thu)
            buffer.append(",")
        }
        if (weeekArray.contains(5)) {
            buffer.append(fri)
            buffer.append(",")
        }
        if (weeekArray.contains(6)) {
            buffer.append(sat)
            buffer.append(",")
        }
        if (weeekArray.contains(7)) {
            buffer.append(sun)
            buffer.append(",")
        }
        // Drops the trailing comma. An array holding no value from 1 to 7, such as [0], leaves the
        // buffer empty and falls through to the everyday text.
        if (StringUtils.isNotEmpty(buffer.toString())) {
            return buffer.substring(0, buffer.length - 1)
        }
        return everday
    }

    /**
     * Loads the entity and fence data, then registers the switch listeners before
     * setMainSwitchUIRefresh(true), because that call may run initData and fire them.
     */
    private fun initEvent() {
        if (isApMode) {
            dataBinding.apModeLayout.visibility = View.GONE
        }
        // Every later step reads this entity, so it has to be fetched before the fence and switch
        // code.
        deviceDetectEntity = DeviceDetectEntity.getInstance(deviceID)
        //获取围栏信息
        if (DeviceAbilityTools.isSupportFence(deviceID)) {
            val fenceBean = getFenceInfo()
            mFenceMode = fenceBean.fenceMode
            mDirectAbility = fenceBean.directAbility
            // The elvis operator binds tighter than the comparison, so a null list counts as size
            // 0 and index 0 is read only when the list is non-empty.
            if (fenceBean.fenceList?.size ?: 0 > 0) {
                mIsHasPoint = fenceBean.fenceList[0].pointList.size > 0
            }
        }
        // The ringtone row appears only when the main flag is on, the buzzer is checked and the
        // device has ringtone ability. In AP mode the hint is made INVISIBLE, so it keeps its
        // space.
        dataBinding.buzzerSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            ZJLog.d(TAG, "dataBinding.buzzerAlarmSwitch:$isChecked")
            if (deviceDetectEntity?.mainOpenFlag == true && isChecked &&
                DeviceAbilityTools.isRingToneSetAbility(deviceID)) {
                dataBinding.ringtoneLayout.visibility = View.VISIBLE
                if (isApMode) {
                    dataBinding.ringtoneHint.visibility = View.INVISIBLE
                }
            } else {
                dataBinding.ringtoneLayout.visibility = View.GONE
            }
        }
        // A click listener fires only on user taps. The checked-change listener on the same switch
        // further down also covers programmatic changes.
        dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.setOnClickListener {
            ZJLog.d(TAG,
                "layoutDetectionAlarm.intelligentHumanoidFilterSwitch:" + dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked)
            if (!dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked) {
                dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked = false
            }
        }
        // Checking human trace forces humanoid on. The humanoid checked listener reacts only to
        // false, so the chain stops there.
        dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.setOnClickListener(
            View.OnClickListener {
                ZJLog.d(TAG,
                    "layoutDetectionAlarm.human_trace_label_switch1:" + dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked)
                //开启人形追踪时同时开启人形侦测
                if (dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked) {
                    dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.setChecked(true)
                }
            })
        // Only in fence mode 1, and only when the switch turns on: humanoid and human trace follow
        // it on and motion goes off. Turning motion off also fires the motion listener, which
        // clears motion trace.
        dataBinding.layoutDetectionAlarm.areaIntoSwitch.setOnClickListener(View.OnClickListener {
            ZJLog.d(TAG,
                "dataBinding.layoutDetectionAlarm:" + dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked)
            if (mFenceMode == 1) {
                if (dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked) {
                    dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked =
                        dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked
                    dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked =
                        dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked
                    dataBinding.layoutDetectionAlarm.motionSwitch.isChecked = false
                }
            }
        })
        // Motion and motion trace form a pair. Unchecking motion unchecks trace, and the trace
        // listener acts only on true, so the two listeners cannot loop.
        motionSetectSwitch?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            //关闭移动侦测时同时关闭移动追踪
            if (!isChecked) {
                if (motionTraceLabelSwitch?.isChecked == true) {
                    motionTraceLabelSwitch?.isChecked = isChecked
                }
            }
        })
        // Checking trace checks motion, and the motion listener acts only on false, so the chain
        // ends after one step.
        motionTraceLabelSwitch?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            //开启移动追踪时同时开启移动侦测
            if (isChecked) {
                if (motionSetectSwitch?.isChecked == false) {
                    motionSetectSwitch?.isChecked = isChecked
                }
            }
        })
        // Unlike the click listener above, this one also runs when code sets the switch, for
        // example from initData or the area switch.
        dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (!isChecked) {
                if (dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked) {
                    dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked = isChecked
                }
            }
        }
        // Sets the entity's main flag to true, so later visibility checks in initData see it as
        // open.
        setMainSwitchUIRefresh(true)
        // isChecked already holds the new state. Enabling the switch without a face package asks
        // the user to buy one, and disabling it while a package exists asks the user to confirm.
        // Any other combination shows no dialog.
        dataBinding.layoutDetectionAlarm.faceSetSwitch.setOnClickListener { v ->
            if (dialogUtil?.isDialogShowing == true) {
                return@setOnClickListener
            }
            val isFaceCharge = CloudChargePackageManager.getInstance().isFaceCharge(deviceID)
            if (!isFaceCharge && dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked) {
                dialogUtil = DialogHelper.getInstance()
                dialogUtil?.showLayoutWithCallback(this, AiFaceCloudBuyCallback(this))
                dialogUtil?.setTitle(
                    BaseApplication.getInstance().getString(R.string.alert_title))
                dialogUtil?.setContent(
                    BaseApplication.getInstance()
                        .getString(R.string.face_recognition_service))
                dialogUtil?.setLeftText(
                    BaseApplication.getInstance()
                        .getString(R.string.cancel_btn))
                dialogUtil?.setLeftTextColor(R.color.color_999999)
                dialogUtil?.setRightText(
                    BaseApplication.getInstance()
                        .getString(R.string.setting_to_sub))
                dialogUtil?.setRightTextColor(R.color.theme_color)
            } else if (isFaceCharge && !dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked) {
                dialogUtil = DialogHelper.getInstance()
                dialogUtil?.showLayoutWithCallback(this, FaceDetectCloseCallback(this))
                dialogUtil?.setTitle(
                    BaseApplication.getInstance().getString(R.string.alert_title))
                dialogUtil?.setContent(
                    BaseApplication.getInstance()
                        .getString(R.string.face_detect_close_prompt))
                dialogUtil?.setRightText(this.getText(R.string.yes).toString())
                dialogUtil?.setLeftText(getString(R.string.no_label))
                dialogUtil?.setRightTextColor(R.color.theme_color)
                dialogUtil?.setLeftTextColor(R.color.theme_color)
            }
        }
    }

    /**
     * Does nothing when the entity is null. The listeners are already registered, so any switch
     * this changes fires them.
     */
    private fun initData() {
        if (deviceDetectEntity != null) {
            dataBinding.sensitivityText.text = getSensitivity(deviceDetectEntity!!.sensitivity)
            dataBinding.alarmTimeText.text = this.alarmTime
            val weekArray = deviceDetectEntity!!.weekArray
            dataBinding.weekText.text = getWeeekText(weekArray)
            // setChecked only fires the buzzer listener when the value actually changes, so the
            // block below sets the ringtone row directly as well.
            dataBinding.buzzerSwitch.isChecked = deviceDetectEntity!!.isBuzzerOpenFlag
            // This block can only show the ringtone row; hiding it is left to the buzzer listener
            // and setMainSwitchUIRefresh.
            if (deviceDetectEntity!!.mainOpenFlag && deviceDetectEntity!!.isBuzzerOpenFlag) {
                if (DeviceAbilityTools.isRingToneSetAbility(deviceID)) {
                    dataBinding.ringtoneLayout.visibility = View.VISIBLE
                }
            }
            // Motion is set before motion trace. If the entity has motion off and trace on, the
            // trace listener turns motion back on.
            dataBinding.layoutDetectionAlarm.motionSwitch.isChecked =
                deviceDetectEntity!!.isMotionOpen
            dataBinding.layoutDetectionAlarm.motionTraceSwitch.isChecked =
                deviceDetectEntity!!.isMotionTraceOpen
            dataBinding.alarmLampSwitch.isChecked = deviceDetectEntity!!.isAlarmLampOpenFlag
            // Lamp visibility changes here only while the main flag is on; when it is off, the
            // layout keeps its current state.
            if (deviceDetectEntity!!.mainOpenFlag) {
                if (deviceDetectEntity!!.isSupportAlarmLamp) {
                    dataBinding.alarmLampLayout.visibility = View.VISIBLE
                } else {
                    dataBinding.alarmLampLayout.visibility = View.GONE
                }
            }
            if (deviceDetectEntity!!.isSupportFace && deviceDetectEntity!!.mainOpenFlag) {
            }
            // The human row is shown only when no fence is set or the first fence has no points.
            if (deviceDetectEntity!!.isSupportHuman) {
                dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked =
                    deviceDetectEntity!!.isHumanOpen
                if (!deviceDetectEntity!!.isSettingFence || !mIsHasPoint) {
                    dataBinding.layoutDetectionAlarm.humanLayout.visibility = View.VISIBLE
                    if (deviceDetectEntity!!.isSupportHumanTrace && deviceDetectEntity!!.mainOpenFlag) {
                        if (!DeviceManager.getInstance().isDeviceOnline(deviceID)) {
                            dataBinding.layoutDetectionAlarm.humanTraceLayout.visibility =
                                View.VISIBLE
                        } else {
                            dataBinding.layoutDetectionAlarm.humanTraceLayout.visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
            // Showing the detection block's root depends on motion support and the main flag;
            // within it, the motion trace row follows its own ability.
            if (deviceDetectEntity!!.isSupportMotion && deviceDetectEntity!!.mainOpenFlag) {
                dataBinding.layoutDetectionAlarm.root.visibility = View.VISIBLE
                if (deviceDetectEntity!!.isSupportMotionTrace) {
                    dataBinding.layoutDetectionAlarm.motionTraceLayout.visibility = View.VISIBLE
                } else {
                    dataBinding.layoutDetectionAlarm.motionTraceLayout.visibility = View.GONE
                }
            }
            // This is set after the humanoid switch, so a true value also forces humanoid on
            // through the trace listener.
            dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked =
                deviceDetectEntity!!.isHumanTraceOpen
            // When the buzzer row is hidden, the lamp row is also hidden if the device has no
            // lamp.
            if (deviceDetectEntity!!.isSupportBuzzer && deviceDetectEntity!!.mainOpenFlag) {
                dataBinding.buzzerLayout.visibility = View.VISIBLE
            } else {
                dataBinding.buzzerLayout.visibility = View.GONE
                if (!deviceDetectEntity!!.isSupportAlarmLamp) {
                    dataBinding.alarmLampLayout.visibility = View.GONE
                }
            }
            // The label comes from the fence list of policy event 100000, the same id that
            // refreshView and the prompt screen use.
            if (DeviceAbilityTools.isSupportFence(deviceID) &&
                deviceDetectEntity!!.mainOpenFlag) {
                val homeEntering = deviceDetectEntity!!.getPolicyEventBean(100000)
                val size = homeEntering?.fenceList?.size ?: 0
                if (size > 0) {
                    dataBinding.areaText.text = BaseApplication.getInstance()
                        .getString(R.string.detection_part_area)
                } else {
                    // With no fence, the full-area layout is restored: the motion rows come back
                    // and the area details are hidden.
                    dataBinding.layoutDetectionAlarm.motionLayout.visibility = View.VISIBLE
                    dataBinding.layoutDetectionAlarm.motionTraceLayout.visibility =
                        if (!deviceDetectEntity!!.isSupportMotionTrace) View.GONE else View.VISIBLE
                    dataBinding.layoutDetectionAlarm.areaDetailLayout.visibility = View.GONE
                    dataBinding.areaText.text = BaseApplication.getInstance()
                        .getString(R.string.detection_all_area)
                }
                // This only ever turns the area switch on; it never unchecks it.
                if (deviceDetectEntity!!.isOpenDetectFence) {
                    dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked = true
                }
            } else {
                // This branch is taken when fences are unsupported or the main flag is off.
                dataBinding.fenceLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 打开关闭或者移动侦测开关
     */
    private fun setFenceLayoutVisible(isOpen: Boolean) {
        // The area switch and the four detection rows are mutually exclusive. When isOpen is true,
        // the area details show and the four rows hide. When it is false, each row shows only if
        // the device supports it. The entity must be non-null.
        dataBinding.layoutDetectionAlarm.areaDetailLayout.visibility =
            if (isOpen) View.VISIBLE else View.GONE
        dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked = isOpen
        //互斥
        val humanTraceFlag = deviceDetectEntity!!.isSupportHumanTrace && !isOpen
        val motionTraceFlag = deviceDetectEntity!!.isSupportMotionTrace && !isOpen
        val isHumanFlag = deviceDetectEntity!!.isSupportHuman && !isOpen
        val isMotionFlag = deviceDetectEntity!!.isSupportMotion && !isOpen

        dataBinding.layoutDetectionAlarm.humanTraceLayout.visibility =
            if (humanTraceFlag) View.VISIBLE else View.GONE
        dataBinding.layoutDetectionAlarm.motionLayout.visibility =
            if (isMotionFlag) View.VISIBLE else View.GONE
        dataBinding.layoutDetectionAlarm.motionTraceLayout.visibility =
            if (motionTraceFlag) View.VISIBLE else View.GONE
        dataBinding.layoutDetectionAlarm.humanLayout.visibility =
            if (isHumanFlag) View.VISIBLE else View.GONE
    }

    /**
     * 获取围栏信息
     */
    private fun getFenceInfo(): FenceInfoBean {
        // Creates a new policy instance on each call and asks it for this device's fence info.
        return ZJViewerSdk.getInstance().newPolicyInstance(deviceID).getFenceInfo(deviceID)
    }

    /**
     * Dispatches on resultCode, not requestCode, so the result codes set by the sub-screens decide
     * which branch runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1000 == resultCode) {
            if (data != null) {
                // A missing extra falls back to LOW. The label is refreshed even when the entity
                // is null, and then it shows the low text.
                val sensitivityInt = data.getIntExtra("sensitivity", Sensitivity.LOW.intValue())
                if (deviceDetectEntity != null) {
                    val sensitivity: Sensitivity = Sensitivity.valueOfInt(sensitivityInt)
                    deviceDetectEntity!!.setSensitivity(sensitivity)
                }
                dataBinding.sensitivityText.text = getSensitivity(deviceDetectEntity?.sensitivity)
            }
        } else if (1010 == resultCode) {
            // When no data comes back, both values are -1, which sends refreshView into its clear
            // branch.
            val detection_action: Int = if(data!=null)data.getIntExtra("detection_action",-1)else -1
            val areaRegionID: Int = if(data!=null)data.getIntExtra("intent_area_regionid",-1)else -1
            refreshView(getFenceInfo(), detection_action, areaRegionID)
        } else if (1001 == resultCode) {
            if (deviceDetectEntity != null) {
                if (data != null) {
                    deviceDetectEntity!!.setStartTime(data.getIntExtra("startTime", 0))
                    // Each missing extra falls back to its own default; endTime defaults to
                    // 24*60*60-1 = 86399.
                    deviceDetectEntity!!.setEndTime(data.getIntExtra("endTime", 24 * 60 * 60 - 1))
                    deviceDetectEntity!!.setCrossDay(data.getBooleanExtra("isCrossDay", false))
                    deviceDetectEntity!!.setWeekFlag(data.getIntExtra("weekFlag", 127))
                    dataBinding.alarmTimeText.text = this.alarmTime
                    dataBinding.weekText.text = getWeeekText(deviceDetectEntity?.weekArray)
                }
                return
            }
        } else if (resultCode == 1111) {
            // The name comes back under "zone_name", the same key used to send it in onClick.
            setSoundNameUI(data?.getStringExtra("zone_name"))
        }

    }

    /**
     * A positive region id adds a single FenceInfoBean to both the approaching and leaving lists,
     * so both lists share that object. Any other value, such as -1, clears the entity's fenceIDs
     * and both lists. Both beans are then written back to the entity.
     */
    private fun refreshView(it: FenceInfoBean, detection_action: Int, areaRegionID: Int) {
        val eventApproaching = deviceDetectEntity?.getPolicyEventBean(100000)
        val eventLeaving = deviceDetectEntity?.getPolicyEventBean(100001)
        if (areaRegionID > 0) {
            val item = FenceInfoBean()
            item.regionId = areaRegionID
            eventApproaching?.fenceList?.add(item)
            eventLeaving?.fenceList?.add(item)
            dataBinding.areaText.text = BaseApplication.getInstance()
                .getString(R.string.detection_part_area)
        } else {
            deviceDetectEntity!!.fenceIDs.clear()
            eventApproaching?.fenceList?.clear()
            eventLeaving?.fenceList?.clear()
            dataBinding.areaText.text = BaseApplication.getInstance()
                .getString(R.string.detection_all_area)
        }
        deviceDetectEntity?.setPolicyEventBean(eventApproaching)
        deviceDetectEntity?.setPolicyEventBean(eventLeaving)
        ZJLog.d(TAG, "it：$detection_action")
    }

    /**
     * super.onClick runs first, then the branch is chosen by view id. Screens opened for a result
     * report back through onActivityResult.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.sensitivity_layout) {
            // The class is loaded by name; Class.forName throws ClassNotFoundException if that
            // class is not on the classpath.
            val cls = Class.forName("com.torrelia.care.viewer.setting.SensitivitySettingActivity")
            val sensitivitySettingIntent = Intent(this, cls)
            sensitivitySettingIntent.putExtra("deviceId", deviceID)
            sensitivitySettingIntent.putExtra(
                "sensitivity",
                deviceDetectEntity?.sensitivity?.intValue())
            startActivityForResult(sensitivitySettingIntent, 1002)
        } else if (view.id == R.id.alarm_time_layout) {
            val cls = Class.forName("com.torrelia.care.viewer.setting.AlarmTimePickerActivity")
            val sensitivitySettingIntent = Intent(this, cls)
            sensitivitySettingIntent.putExtra("deviceId", deviceID)
            sensitivitySettingIntent.putExtra(
                "startTime",
                if (deviceDetectEntity?.startTime == null) null else deviceDetectEntity!!.startTime)
            sensitivitySettingIntent.putExtra(
                "endTime",
                if (deviceDetectEntity?.endTime == null) null else deviceDetectEntity!!.endTime)
            sensitivitySettingIntent.putExtra(
                "weekFlag",
                if (deviceDetectEntity?.weekFlag == null) null else deviceDetectEntity!!.weekFlag)
            sensitivitySettingIntent.putExtra(
                "isCrossDay",
                if (deviceDetectEntity?.isCrossDay == null) null else deviceDetectEntity!!.isCrossDay)
            // CrossDayMode is always sent as true, alongside the entity's current time and week
            // values.
            sensitivitySettingIntent.putExtra("CrossDayMode", true)
            startActivityForResult(sensitivitySettingIntent, 1001)
        } else if (view.id == R.id.alarm_prompt_layout) {
            // In AP mode, a tap on the prompt row does nothing.
            if (isApMode) {
                return
            }
            // Cloud-capable devices get the broadcast screen, preloaded with the current sound and
            // the cloud list; other devices open PromptToneActivity, which takes the id under
            // "deviceID".
            if (supportPromptToneToCloud) {
                val intent = Intent(this, BroadcastContentSettingActivity::class.java)
                intent.putExtra("deviceId", this.intent.getStringExtra("deviceId"))
                intent.putExtra("eventID", 100_000)
                intent.putExtra("zone_name", currSoundName)
                intent.putParcelableArrayListExtra("cloudSoundList", soundList)
                startActivityForResult(intent, 0)
            } else {
                val intent = Intent(this, PromptToneActivity::class.java)
                intent.putExtra("deviceID", deviceID)
                startActivityForResult(intent, 0)
            }

        } else if (view.id == R.id.cycle_number_layout) {
            // The same prompt-tone screen opens in cycle mode without a result; the loop count is
            // refreshed in onStart when the user returns.
            val intent = Intent(this, PromptToneActivity::class.java)
            intent.putExtra("deviceID", deviceID)
            intent.putExtra("selectCycle", "selectCycle")
            startActivity(intent)
        } else if (view.id == R.id.alarm_notice_layout) {
            // No result is expected; onStart re-reads the push status when this screen closes.
            val intent = Intent(this, MessageRemindActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("deviceId", deviceID)
            startActivity(intent)
        }
        else if (view.id == R.id.detection_area_layout) {
            // Opened with is_alert_setting set and iot_id -1, under request code 8035.
            val intent = Intent(this, AreaSettingActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            intent.putExtra("is_alert_setting", true)
            intent.putExtra("iot_id", -1)
            startActivityForResult(intent, 8035)
        }
    }

    /**
     * When the protection mode is open (openFlag 1), the user must first agree to turn it off. OK
     * sends openFlag 0 and saves straight away without waiting for ProtectionParamCallback. Cancel
     * closes the dialogs and saves nothing.
     */
    fun saveAlarmConfig() {
        val manager =
            ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        val protectionModeParam = manager.getProtectionModeParam(deviceID)
        if (protectionModeParam != null && protectionModeParam.openFlag == 1) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.alert_title)
            builder.setMessage(R.string.cancel_scene_when_operator_tips)
            builder.setPositiveButton(R.string.ok_btn) { dialog, which ->
                protectionModeParam.openFlag = 0
                manager.setProtectionModeParam(deviceID,
                    protectionModeParam,
                    ProtectionParamCallback())
                operationDAC(true)
            }
            builder.setNeutralButton(R.string.cancel_btn) { dialog, which ->
                builder.create().dismiss()
                dismissDialog()
            }
            // Not cancelable, so only OK or Cancel can close it.
            builder.setCancelable(false)
            builder.show()
        } else {
            operationDAC(true)
        }
    }

    /**
     * 数据存储
     */
    private fun operationDAC(isNotify: Boolean) {
        if (deviceDetectEntity != null) {
            deviceDetectEntity!!.setHumanOpen(dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked)
            deviceDetectEntity!!.isMotionOpen = dataBinding.layoutDetectionAlarm.motionSwitch.isChecked
            deviceDetectEntity!!.isMotionTraceOpen =
                dataBinding.layoutDetectionAlarm.motionTraceSwitch.isChecked
            deviceDetectEntity!!.setBuzzerOpenFlag(dataBinding.buzzerSwitch.isChecked)
            deviceDetectEntity!!.setDetectFaceOpen(dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked)
            deviceDetectEntity!!.setHumanTraceOpen(dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked)
            deviceDetectEntity!!.setMainOpenFlag(dataBinding.mainSwitch.isChecked)
            deviceDetectEntity!!.setAlarmLampOpenFlag(dataBinding.alarmLampSwitch.isChecked)
            deviceDetectEntity!!.setOpenDetectFence(dataBinding.layoutDetectionAlarm.areaIntoSwitch.isChecked)
        }
        if (isNotify) progressDialogs()
        if (deviceID != null) {
            deviceDetectEntity?.saveAlarmParam(SaveResultCallback(isNotify, this))
        }
    }

    /**
     * When opened, it fills the content only if the content is hidden, then decides the alarm-time
     * row from the current energy mode. When closed, it hides the content and every section.
     */
    private fun setMainSwitchUIRefresh(isMainOpened: Boolean) {
        // Writes the flag before initData runs, because initData's visibility checks read
        // mainOpenFlag.
        deviceDetectEntity?.setMainOpenFlag(isMainOpened)
        if (isMainOpened) {
            if (dataBinding.contentLayout.visibility == View.GONE) {
                this.initData()
            }
            // With mode ability, each action of MOTION type sets the row's visibility by whether
            // its param contains "2", and the last such action wins. With no such action, the
            // visibility stays as it was.
            val deviceInfoBean =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceID).energyInfo
            if (deviceInfoBean != null && deviceInfoBean.isSupportModeAbility) {
                val modeStatus = deviceInfoBean.getCurrentMode(deviceInfoBean.curModelId)
                modeStatus.actionList?.forEach { outputBean ->
                    if (outputBean.ioTType == AIIoTTypeEnum.MOTION.intValue()) {
                        // param is asserted non-null; a null param throws here.
                        if (outputBean.param!!.contains("2")) {
                            alarm_time_layout?.visibility = View.VISIBLE
                        } else {
                            alarm_time_layout?.visibility = View.GONE
                        }
                    }
                }
            } else {
                alarm_time_layout?.visibility = View.VISIBLE
            }
            dataBinding.contentLayout.visibility = View.VISIBLE
            // Old devices always get the motion switch turned on whenever the main flag is opened.
            if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)) {
                dataBinding.layoutDetectionAlarm.motionSwitch.isChecked = true
            }
        } else {
            dataBinding.contentLayout.visibility = View.GONE
            alarm_time_layout?.visibility = View.GONE
            dataBinding.layoutDetectionAlarm.root.visibility = View.GONE
            dataBinding.buzzerLayout.visibility = View.GONE
            dataBinding.ringtoneLayout.visibility = View.GONE
            dataBinding.alarmLampLayout.visibility = View.GONE
            dataBinding.fenceLayout.visibility = View.GONE
            dataBinding.extraLayout.visibility = View.GONE
        }
    }

    /**
     * Unregisters and cancels the sound request before super.onDestroy; the entity's onDestory is
     * called last.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (cloudSoundListTask != null) {
            cloudSoundListTask!!.cancelRequest()
        }
        super.onDestroy()
        deviceDetectEntity?.onDestory()
    }
    /**
     * Runs every time the page becomes visible, so it refreshes values that the prompt, cycle and
     * notice screens may have changed.
     */
    override fun onStart() {
        super.onStart()
        deviceID?.let {
            if (supportPromptToneToCloud) {
                getCloudSoundListUI(it)
            } else {
                // A null or empty stored name shows the default text. A display name ending in
                // .wav or .mp3 loses its extension, so "alarm.wav" becomes "alarm".
                val soundName = SoundNameManager.getInstance(this, it).getSoundName(it)
                var displayName: String? = if (soundName == null || soundName.isEmpty()) {
                    getString(R.string.default_text)
                } else {
                    SoundNameManager.getInstance().getDisplayName(soundName)
                }
                if (!TextUtils.isEmpty(displayName) &&
                    (displayName?.endsWith(".wav") == true || displayName?.endsWith(".mp3") == true)) {
                    displayName = displayName!!.substring(0, displayName!!.lastIndexOf('.'))
                }
                dataBinding.alarmSoundText.text = displayName
            }

            // Shows the entity's loop count as text.
            dataBinding.soundLoopText.text = deviceDetectEntity?.getSoundLoopCount().toString()

            val info =
                NoticeHelp.refreshNoticeSettings(deviceID)
            dataBinding.switchStatusText.text = getString(if (info.pushEnabled) R.string.setting_switch_status_on else R.string.setting_switch_status_off )
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Code 1073 saves the current
     * switches like operationDAC, but also turns fence detection and the fence setting off and
     * clears fenceIDs, with no progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventOnMainThread(
        messageEvent: EventMessage<Any>
    ) {
        if (messageEvent.code == 1073) {
            deviceDetectEntity?.setHumanOpen(dataBinding.layoutDetectionAlarm.humanoidFilterSwitch.isChecked)
            deviceDetectEntity?.setMotionOpen(dataBinding.layoutDetectionAlarm.motionSwitch.isChecked)
            deviceDetectEntity?.isMotionTraceOpen =
                dataBinding.layoutDetectionAlarm.motionTraceSwitch.isChecked
            deviceDetectEntity?.setBuzzerOpenFlag(dataBinding.buzzerSwitch.isChecked)
            deviceDetectEntity?.setDetectFaceOpen(dataBinding.layoutDetectionAlarm.faceSetSwitch.isChecked)
            deviceDetectEntity?.setHumanTraceOpen(dataBinding.layoutDetectionAlarm.humanTraceLabelSwitch.isChecked)
            deviceDetectEntity?.setMainOpenFlag(dataBinding.mainSwitch.isChecked)
            deviceDetectEntity?.setAlarmLampOpenFlag(dataBinding.alarmLampSwitch.isChecked)
            deviceDetectEntity?.setOpenDetectFence(false)
            deviceDetectEntity?.setSettingFence(false)
            deviceDetectEntity!!.fenceIDs.clear()
            if (deviceID != null) {
                deviceDetectEntity?.saveAlarmParam(SaveAlarmCallback())
            }
        }
    }

    /**
     * Clears the old list and cancels any pending request before starting a new one. Until the
     * callback arrives, soundList stays empty.
     */
    private fun getCloudSoundListUI(deviceId: String) {
        soundList.clear()
        cloudSoundListTask?.cancelRequest()
        cloudSoundListTask =
            ZJViewerSdk.getInstance().newSoundInstance(deviceId).getCloudSoundList(object :
                IGetSoundListCallback {
                override fun onGetSoundList(errCode: Int, total: Int, result: List<RingFileBn>?) {
                    if (result != null) {
                        soundList.addAll(result)
                    }
                    // Read from the entity here rather than from onStart, so the name matches the
                    // moment the list arrived.
                    currSoundName = deviceDetectEntity?.soundName ?: ""
                    var displayName = getString(R.string.default_text)
                    if (currSoundName.isNotEmpty()) {
                        // A name with an extension is shown without it. Any other name is looked
                        // up by fileName in the result and shown by its showName. An unmatched
                        // name keeps the default text.
                        if (currSoundName.endsWith(".wav") || currSoundName.endsWith(".mp3")) {
                            displayName =
                                currSoundName.substring(0, currSoundName.lastIndexOf('.'))
                        } else {
                            result?.let {
                                for (ringFileBn in result) {
                                    if (currSoundName == ringFileBn.fileName) {
                                        displayName = ringFileBn.showName
                                        break
                                    }
                                }
                            }
                        }
                    }
                    dataBinding.alarmSoundText.text = displayName
                }

                // On error, the label falls back to the default text and the list stays as it was.
                override fun onError(errCode: Int) {
                    dataBinding.alarmSoundText.text = getString(R.string.default_text)
                }
            })
    }

    /**
     * Converts the returned name to its display form, falls back to the default text when it is
     * empty, and strips a .wav or .mp3 ending, so "door.mp3" shows as "door".
     */
    private fun setSoundNameUI(name: String?) {
        var soundName: String? = SoundNameManager.getInstance().getDisplayName(name)
        if (TextUtils.isEmpty(soundName)) {
            soundName = getString(R.string.default_text)
        }
        if (!TextUtils.isEmpty(soundName) &&
            (soundName?.endsWith(".wav") == true || soundName?.endsWith(".mp3") == true)) {
            soundName = soundName!!.substring(0, soundName!!.lastIndexOf('.'))
        }
        dataBinding.alarmSoundText.text = soundName
    }

    /**
     * The five switch fields are copied into locals and then dereferenced with !!, so initView
     * must have run.
     */
    override fun rightClick(v: View?) {
        val areaIntoSwitch = areaIntoSwitch
        val motionSetectSwitch = motionSetectSwitch
        val motionTraceLabelSwitch = motionTraceLabelSwitch
        val facesetIdentifySwitch = facesetIdentifySwitch
        val intelligentHumanoidFilterSwitch = intelligentHumanoidFilterSwitch
        // Checks area, motion, motion trace, face and humanoid. When all five are off, the user is
        // asked to confirm through ConfirmDialogCallback instead of saving directly.
        if (!areaIntoSwitch!!.isChecked && !motionSetectSwitch!!.isChecked && !motionTraceLabelSwitch!!.isChecked && !facesetIdentifySwitch!!.isChecked && !intelligentHumanoidFilterSwitch!!.isChecked) {
            val dialog = DialogHelper.getInstance()
            dialog.showLayoutWithCallback(this, ConfirmDialogCallback(dialog, this))
            dialog.setTitle(getString(R.string.alert_title))
            dialog.setContent(getString(R.string.save_alarm_detection_tips))
            dialog.setLeftText(getString(R.string.cancel_btn))
            dialog.setRightText(getString(R.string.ok_btn))
            dialog.setLeftTextColor(R.color.theme_color)
            dialog.setRightTextColor(R.color.theme_color)
            return
        }
        // With at least one of those five switches on, the save goes ahead through the
        // protection-mode check.
        saveAlarmConfig()
    }
}
