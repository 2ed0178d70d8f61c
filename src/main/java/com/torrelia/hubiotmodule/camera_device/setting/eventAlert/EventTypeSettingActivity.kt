/*
 * Drives the settings screen for one camera detection event, picked by the integer "eventID" and
 * device "deviceId" taken from the launching Intent. onCreate resolves the device entity and
 * abilities, then whetherSynchronizeConfig loads the event's PolicyEventBean, polling once a
 * second while a bird-identification purchase is pending. The arming switch is the hub: its
 * checked-change listener calls eventTypeSwitchSelect, which hides every section or rebuilds them
 * from policyEventBean. Child screens edit that bean through onActivityResult. The save button,
 * rightClick, first sends any event-specific SDK setting and then writes the policy or timer
 * policies.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import util.WeekFlagUtils as WeekFlagFormatter
import io.reactivex.Observable
import io.reactivex.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean
import com.evlevio.smarthome.viewer.bean.config.EventIdBean
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean
import com.evlevio.smarthome.viewer.bean.config.ResourceBean
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.config.TriggerInfoBean
import com.evlevio.smarthome.viewer.bean.output.BuzzerOutputParam
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.reflect.TypeToken
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.SoundManager as SystemNoticeLanguageManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.AreaSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.BroadcastContentSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.BroadcastTaskActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.DetectionTypeActivity
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity
import com.torrelia.prompttone.PromptToneActivity
import app.packages.AppUtils
import io.reactivex.disposables.Disposable
import ui.binding.ActivityEventTypeSettingBinding
import app.url.SensitivityTextHelper
import app.url.WebUrls

/**
 * Hosts every event type in one layout, so almost every init method first tests eventID and shows
 * or hides its own section.
 */
class EventTypeSettingActivity : BasicActivity() {

    /**
     * Device key read from the Intent in onCreate; passed to every ZJViewerSdk call and to each
     * child screen.
     */
    private var deviceId: String? = null

    /**
     * Inflated in onCreate and read through ?. everywhere else, so calls that land after teardown
     * do nothing rather than throw.
     */
    private var dataBinding: ActivityEventTypeSettingBinding? = null

    //事件ID
    private var eventID = 0

    // 告警设置项
    private var policyEventBean: PolicyEventBean? = null
    /**
     * Obtained in initData; supplies the policy bean, face sensitivity and sound fields, and
     * performs the final saveAlarmParam.
     */
    private var deviceDetectEntity: DeviceDetectEntity? = null

    //viewModel
    private var viewModel: EventAlertViewModel? = null

    //定时提醒是否已处理过第一次切换
    private var isFirstSwitch = false

    //是否去购买了智能鸟识卡
    private var isGotoBirdCloud = false

    // AI 事件告警声音 Task
    private var cloudSoundListTask: ITask? = null

    //名称
    private var soundName = ""

    //当前声音列表
    private val soundList: ArrayList<RingFileBn> = arrayListOf()

    // 提示音播放次数
    private var loopCnt = 1

    //支持提示音云端接口
    private var supportPromptToneToCloud: Boolean = false

    // 提示音播放次数、声音名称 bean
    private var buzzerOutputParam: BuzzerOutputParam? = null

    /**
     * Read once in initData; together with supportPromptToneToCloud it decides whether the buzzer
     * layout and the tone-setting group can appear.
     */
    private var ringToneSetAbility: Boolean = false // 是否有提示音能力
    /**
     * Held so onDestroy can dispose a timer-policy save that is still running.
     */
    private var saveTimingRemindDisposable: Disposable? = null
    /**
     * Filled from BroadcastTaskActivity results (request 1039) and sent one by one in
     * saveTimingRemindPolicy; an empty list counts as an immediate success.
     */
    private var timingRemindPolicyList: ArrayList<TimePolicyBean> = arrayListOf()

    //是否支持蜂鸣器提示音
    private var isSupportBuzzer: Boolean = false

    /**
     * Order matters: the binding must exist before initData labels the event, and eventID must be
     * read by initData before the title and save button are chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.inflate<ActivityEventTypeSettingBinding>(
                layoutInflater,
                R.layout.activity_event_type_setting,
                null,
                false
            )
        dataBinding?.setClickHandler(this)
        // The fixed key "EventPolicy" makes this activity reuse one EventAlertViewModel instance
        // under that key.
        viewModel = ViewModelProvider(this).get("EventPolicy", EventAlertViewModel::class.java)
        // Read before initData, because DeviceDetectEntity.getForceInstance and the ability checks
        // there all take this value.
        deviceId = intent.getStringExtra("deviceId")
        viewModel?.initDeviceConfig(false, deviceId)
        setContentView(false, dataBinding!!.root)
        initData()
        // eventID is already set by initData at this point; before that call it would still be 0.
        setTitleContent(viewModel!!.getEventTitle(eventID))
        // Event 300001 gets no save button; its save runs when the arming switch itself is clicked
        // (see initEvent).
        if (eventID != 300001) setRightText(R.string.save_btn)
        // Runs last so policyEventBean is loaded only after the entity and abilities exist.
        whetherSynchronizeConfig()
    }

    /**
     * Runs on first start and again on every return from a child screen or the purchase page.
     */
    override fun onStart() {
        super.onStart()
        // While the user came back from buying the bird service and no policy is loaded yet, a
        // progress dialog covers the screen; whetherSynchronizeConfig dismisses it once the policy
        // shows up.
        if (CloudChargePackageManager.getInstance().isBirdIdentificationService(deviceId)
            && policyEventBean == null
            && isGotoBirdCloud
        ) {
            progressDialogs()
        }
        // Without cloud prompt tones, the sound name and loop count come straight from
        // deviceDetectEntity, so they refresh each time the screen becomes visible.
        if (!supportPromptToneToCloud) {
            if (deviceId != null) {
                dataBinding?.alarmPromptText?.text = deviceDetectEntity?.soundName
                dataBinding?.cycleNumberText?.text = deviceDetectEntity?.soundLoopCount.toString()
            }
        }
    }

    /**
     * whether synchronize config
     */
    private fun whetherSynchronizeConfig() {
        // Event 200004 has no policy of its own and reads the policy stored under 100002;
        // setEventNameAndPronpt labels both as face recognition.
        policyEventBean =
            if (eventID == 200004) deviceDetectEntity?.getPolicyEventBean(
                100002
            ) else deviceDetectEntity?.getPolicyEventBean(eventID)
        // 只需判断智能鸟识卡服务购买情况,检查到购买后刷新UI
        if (CloudChargePackageManager.getInstance()
                .isBirdIdentificationService(deviceId)
            && policyEventBean == null && isGotoBirdCloud
        ) {
            // Retries every 1000 ms until the policy appears or the purchase flag is cleared;
            // initEvent and initView do not run until the loop stops.
            handler.postDelayed({ whetherSynchronizeConfig() }, 1000)
        } else {
            // Clearing the flag ends the retry loop and stops onStart from showing the progress
            // dialog again.
            isGotoBirdCloud = false
            dismissDialog()
            initEvent()
            initView()
        }
    }

    /**
     * init view
     */
    private fun initView() {
        // 布防
        dataBinding?.run {
            // initEvent has already registered the checked-change listener, so this assignment
            // fires it only when the state actually changes, and that rebuilds the sections. If
            // the stored flag is false the switch does not change and the sections keep their
            // layout visibility.
            policyEventBean?.run {
                eventSwitch.isChecked = isOpenFlag
            }
            // For event 300001 the arm state comes from the device AI info timer-buzzer flag, not
            // from the policy bean.
            if (eventID == 300001) {
                val aiInfo: AIInfoBean =
                    ZJViewerSdk.getInstance().newAIInstance(deviceId).aiInfo
                dataBinding?.eventSwitch?.isChecked = aiInfo.isTimerbuzzer
            }
        }
        // Called explicitly because the listener above does not fire when the switch state is
        // unchanged.
        renderTimePeriod()
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // The click listener and the change listener split the work for event 300001: the first
        // change (the one initView makes on load) only rebuilds the sections, and each later user
        // click saves at once through rightClick.
        dataBinding?.run {
            // 布防点击
            eventSwitch.setOnClickListener {
                // rightClick(null) shows the progress dialog and sends setTimerBuzzer with the new
                // switch state, so event 300001 is saved on every tap.
                if (eventID == 300001) {
                    rightClick(null)
                }
            }
            //布防
            eventSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                if (eventID == 300001) {
                    // isFirstSwitch is never reset, so for 300001 only one checked-change rebuild
                    // comes from here; after a save, timePolicySaveSuccess does the rebuild.
                    if (!isFirstSwitch) {
                        eventTypeSwitchSelect(isChecked)
                        isFirstSwitch = true
                    }
                } else {
                    // Every other event rebuilds or hides its sections on each change, whether it
                    // came from the user or from code.
                    eventTypeSwitchSelect(isChecked)
                }
            }
        }
        // initFaceManager shows the same layout again once the switch is on; eventTypeSwitchSelect
        // hides it whenever the switch goes off.
        if (eventID == 200004 || eventID == 100002) {
            dataBinding?.faceManageLayout?.visibility = View.VISIBLE
        }
        // Runs once per load for event 200005 only and fetches today's head count.
        initFlowStatistics()
        dataBinding?.alarmPromptLayout?.setOnClickListener(this@EventTypeSettingActivity)
        dataBinding?.cycleNumberLayout?.setOnClickListener(this@EventTypeSettingActivity)
        // Writes the buzzer on/off into buzzerOutputParam right away; the value reaches the device
        // only when savePolicyEvent serializes the param.
        dataBinding?.buzzerSwitch?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            buzzerOutputParam?.ctrlType = isChecked
            settingToneUIShow()
        }

    }

    /**
     * The result code 10103 and the "eventID" and "iot_open_flag" extras are the contract with the
     * launching screen.
     */
    private fun setResult() {
        val intent = Intent()
        intent.putExtra("eventID", eventID)
        intent.putExtra("iot_open_flag", dataBinding?.eventSwitch?.isChecked ?: false)
        // The switch state sent back is read at the moment of the call, so it matches what was
        // just saved.
        setResult(10103, intent)
    }

    /**
     * sava policy event bean
     */
    private fun savePolicyEvent() {
        // Nothing is saved and no callback fires when deviceId is null, so the progress dialog
        // from rightClick stays up in that case.
        deviceId?.run {
            policyEventBean?.run {
                // Copies the on-screen switch into the bean, because the switch only changes the
                // UI and not policyEventBean.
                isOpenFlag = dataBinding?.eventSwitch?.isChecked == true
            }
            // 设备支持蜂鸣器且支持云端提示音时写入蜂鸣器参数
            if (isSupportBuzzer && supportPromptToneToCloud) {
                // Each BUZZER output in the list gets the same serialized buzzerOutputParam,
                // carrying the switch state, sound name and loop count edited on this screen.
                policyEventBean?.outputList?.forEach {
                    if (AIIoTTypeEnum.BUZZER.intValue() == it.ioTType) {
                        it.param = JsonSerializer.toJson(
                            buzzerOutputParam
                        )
                    }
                }
            }
            // On success this callback updates the view model, shows a toast, posts the result and
            // finishes; on failure it keeps the screen open so the user can retry.
            val callback = object : IResultCallback {
                override fun onSuccess() {
                    // this@run is the non-null deviceId from the enclosing run block.
                    viewModel?.setDetectionEnabled(
                        this@run,
                        eventID,
                        dataBinding?.eventSwitch?.isChecked ?: false
                    )
                    dismissDialog()
                    showSuccessToast(R.string.warnning_save_successfully)
                    setResult()
                    finish()
                }

                override fun onError(nErrCode: Int) {
                    dismissDialog()
                    showFaildToast(R.string.save_faild)
                }
            }

            // Event 103401 passes its bean straight to saveAlarmParam; every other event first
            // stores the bean on the entity and then saves through the entity.
            if (policyEventBean?.eventId == 103401) {
                deviceDetectEntity?.saveAlarmParam(
                    policyEventBean,
                    callback
                )
            } else {
                deviceDetectEntity?.policyEventBean = policyEventBean
                deviceDetectEntity?.saveAlarmParam(callback)
            }
        }
    }

    /**
     * Only event 300001 reaches this, after setTimerBuzzer succeeds. Unlike savePolicyEvent it
     * never finishes the activity.
     */
    private fun saveTimingRemindPolicy() {
        // With no collected policies there is nothing to send, so the success path runs at once.
        if (timingRemindPolicyList.isEmpty()) {
            timePolicySaveSuccess()
            return
        }
        // take(size) turns the stream into one emission per policy and then completes. With 3
        // policies, the 3rd answer triggers onComplete, and any answers after that are ignored.
        Observable.create<Boolean> { emitter ->
            timingRemindPolicyList.forEach {
                // One setTimerPolicy call is made per collected policy, each reporting to the same
                // emitter; the answers come later, and take completes once each policy has answered.
                ZJViewerSdk.getInstance()
                    .newPolicyInstance(deviceId)
                    .setTimerPolicy(it, SaveResultCallback(emitter))
            }
        }.take(timingRemindPolicyList.size.toLong()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                // Per-subscription flag; any single false answer makes onComplete report failure.
                var isAllSuccess = true
                override fun onSubscribe(d: Disposable) {
                    saveTimingRemindDisposable = d
                }

                // Each emission is one policy's save result, which onResult folds into
                // isAllSuccess.
                override fun onNext(o: Boolean) {
                    onResult(o)
                }

                override fun onError(e: Throwable) {
                    showFaildToast(R.string.save_faild)
                    dismissDialog()
                }

                // Only ever moves the flag from true to false, so the order in which answers
                // arrive does not matter.
                fun onResult(result: Boolean) {
                    if (!result) {
                        isAllSuccess = false
                    }
                }

                // Completion comes only after every expected answer has arrived, because of take
                // above.
                override fun onComplete() {
                    if (isAllSuccess) {
                        timePolicySaveSuccess()
                    } else {
                        // Sends a partial failure through this observer's own onError, so the user
                        // sees the same failure toast and the dialog closes.
                        onError(IllegalArgumentException(""))
                    }
                }
            })
    }

    /**
     * Rebuilds the sections from the current switch state instead of finishing, so the 300001
     * screen stays open after saving.
     */
    private fun timePolicySaveSuccess() {
        dismissDialog()
        showSuccessToast(R.string.warnning_save_successfully)
        setResult()
        eventTypeSwitchSelect(dataBinding?.eventSwitch?.isChecked ?: false)
    }

    /**
     * 初始化布防时间
     * 手势呼叫事件不显示布防时间
     */
    private fun renderTimePeriod() {
        // Event 103401 never shows an arming period, whatever its policy holds.
        if (eventID == 103401) {
            dataBinding?.timePeriodLayout?.visibility = View.GONE
        } else if (policyEventBean != null) {
            // The period row appears only while the event is armed; eventTypeSwitchSelect hides it
            // when the switch goes off.
            dataBinding?.timePeriodLayout?.visibility =
                if (dataBinding?.eventSwitch?.isChecked == true) View.VISIBLE else View.GONE
            // Times are seconds since midnight, as the divisions below show.
            val startTime = policyEventBean?.startTime ?: 0
            val endTime = policyEventBean?.endTime ?: 0
            val weekFlag = policyEventBean?.weekFlag ?: 0
            // When start, end and week flag are all 0, the text is left as it was.
            if (startTime != 0 || endTime != 0 || weekFlag != 0) {
                // Example: startTime 30600 gives hour 8 and minute 30 (30600 / 60 = 510, 510 % 60
                // = 30), shown as "08:30"; endTime 86399 gives "23:59".
                val startHour = startTime / 60 / 60
                val startMinute = startTime / 60 % 60
                val endHour = endTime / 60 / 60
                val endMinute = endTime / 60 % 60
                val week = WeekFlagFormatter.format(weekFlag)
                // Pads each part to two digits and puts the formatted week on a second line, for
                // example "08:30-23:59" followed by the week text.
                dataBinding?.timePeriodText?.text =
                    "${(if (startHour < 10) "0$startHour" else startHour)}:" +
                            "${(if (startMinute < 10) "0$startMinute" else startMinute)}-" +
                            "${(if (endHour < 10) "0$endHour" else endHour)}:" +
                            "${(if (endMinute < 10) "0$endMinute" else endMinute)}\n$week"
            }
        }
        // Without a policy there is no period to edit, so the row stays hidden.
        if (policyEventBean == null) {
            dataBinding?.timePeriodLayout?.visibility = View.GONE
        }
    }

    /**
     * 流量统计
     */
    private fun initFlowStatistics() {
        // Shows a blocking progress dialog for event 200005 until getHumanCount answers; both
        // callbacks dismiss it.
        if (eventID == 200005) {
            progressDialogs()
            dataBinding?.flowStatisticsLayout?.visibility = View.VISIBLE
            // Asks for today's count from 00:00:00 to 23:59:59, built from
            // TimeUtils.getCurrentDate plus fixed time suffixes.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getHumanCount(
                TimeUtils.getCurrentDate() + " 00:00:00",
                TimeUtils.getCurrentDate() + " 23:59:59", object : IGetHumanCountCallback {
                    override fun onSuccess(count: Int) {
                        dataBinding?.flowStatisticsText?.text = count.toString()
                        dismissDialog()
                    }

                    override fun onError(nErrCode: Int) {
                        KdToast.showToast(R.string.get_number_failed)
                        dismissDialog()
                    }
                })
        }
    }

    /**
     * 面容管理
     */
    private fun initFaceManager() {
        // Face events 200004 and 100002 also get the sensitivity row, filled from the entity's
        // faceSensitivity.
        if (eventID == 200004 || eventID == 100002) {
            dataBinding?.faceManageLayout?.visibility = View.VISIBLE
            dataBinding?.sensitivityLayout?.visibility = View.VISIBLE
            // deviceDetectEntity is asserted non-null here; initData sets it before this can run.
            dataBinding?.sensitivityText?.text =
                SensitivityTextHelper.format(deviceDetectEntity!!.faceSensitivity)
        }
    }

    /**
     * 区域布防
     */
    private fun initAreaDetectionView() {
        // Only the two area events 100010 and 100011 show the trigger row and make it clickable.
        when (eventID) {
            100010, 100011 -> {
                dataBinding?.areaIntrusionLayout?.visibility = View.VISIBLE
                dataBinding?.areaIntrusionLayout?.setOnClickListener(this)
                policyEventBean?.run {
                    // Builds the label from the bean's current trigger list; onActivityResult
                    // calls the same helper after the list is edited.
                    val triggerNames = viewModel?.buildTriggerNames(eventID, triggerList)
                    dataBinding?.areaIntrusionText?.text = triggerNames
                }
            }
        }
    }

    /**
     * 有停留人数
     */
    private fun initStayReminder() {
        // Event 100021 seeds stayTime from the device AI info each time the section is rebuilt, so
        // an unsaved edit from the time selector is overwritten when the switch is turned off and
        // on.
        if (eventID == 100021) {
            dataBinding?.stayReminderLayout?.visibility = View.VISIBLE
            val aiInfo: AIInfoBean =
                ZJViewerSdk.getInstance().newAIInstance(deviceId).aiInfo
            // stayTime is what rightClick later sends through setStayParam.
            stayTime = aiInfo.stayTime
            dataBinding?.stayReminderText?.text = "${aiInfo.stayTime}s"
            dataBinding?.stayReminderLayout?.setOnClickListener(this)
        }
    }

    /**
     * Stay duration in seconds (shown with an "s" suffix), edited by the selector in onClick and
     * saved in rightClick.
     */
    private var stayTime = 0

    /**
     * 定时提醒
     */
    private fun initPeriodicReminder() {
        // Only event 300001 can open BroadcastTaskActivity, which returns timer policies under
        // request 1039.
        if (eventID == 300001) {
            dataBinding?.broadcastTaskLayout?.visibility = View.VISIBLE
            dataBinding?.broadcastTaskLayout?.setOnClickListener(this)
        } else {
            dataBinding?.broadcastTaskLayout?.visibility = View.GONE
        }
    }

    /**
     * 手势呼叫
     */
    private fun initGestureCall() {
        // Event 103401 asks the user service for this event's resources and shows the returned
        // image behind a progress dialog.
        if (103401 == eventID) {
            dataBinding?.gestureCallLayout?.visibility = View.VISIBLE
            dataBinding?.gestureCallImage?.visibility = View.VISIBLE
            // The request takes a list of ids; here it always holds just this one event.
            val eventIDs: MutableList<EventIdBean> = ArrayList()
            val idBean = EventIdBean()
            idBean.eventId = eventID
            eventIDs.add(idBean)
            progressDialogs()
            // Both callbacks dismiss the progress dialog; on error the image view stays empty.
            ZJViewerSdk.getInstance().userInstance.getResourceByEventID(
                eventIDs, object : IGetResourceCallback {
                    override fun onSuccess(configList: List<ResourceBean>) {
                        for (resourceBean in configList) {
                            // Every resource is loaded into the same ImageView, so when several
                            // come back the later Glide load replaces the earlier one.
                            dataBinding?.gestureCallImage?.let {
                                Glide.with(BaseApplication.getInstance())
                                    .load(resourceBean.resourceUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(it)
                            }
                        }
                        dismissDialog()
                    }

                    override fun onError(nErrCode: Int) {
                        dismissDialog()
                    }
                })
        } else {
            dataBinding?.gestureCallLayout?.visibility = View.GONE
            dataBinding?.gestureCallImage?.visibility = View.GONE
        }
    }

    /**
     * 围栏视图
     */
    private fun initFenceView() {
        // getFenceInfo answers synchronously; the row appears only when the device reports fence
        // ability and a policy is loaded.
        val fenceInfoBean: FenceInfoBean =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .getFenceInfo(deviceId)
        if (fenceInfoBean.isFenceAbility && policyEventBean != null) {
            // Gesture and face events never show region division.
            if (eventID != 103401 && eventID != 200004 && eventID != 100002) {
                dataBinding?.regionalDivisionLayout?.visibility = View.VISIBLE
                val fenceListCount = policyEventBean?.fenceList?.size ?: 0
                // Any fence in the list means part of the view is watched; an empty or null list
                // shows the whole-area text.
                if (fenceListCount > 0) {
                    dataBinding?.regionalDivisionText?.text = BaseApplication.getInstance().getString(R.string.detection_part_area)
                } else {
                    dataBinding?.regionalDivisionText?.text = BaseApplication.getInstance().getString(R.string.detection_all_area)
                }
            }
        }
    }

    private fun initAlarmLamp() {
    }

    private fun refreshUI() {
    }

    /**
     * 根据布防开关显示或隐藏各设置项
     */
    private fun eventTypeSwitchSelect(isChecked: Boolean) {
        // Either hides every optional section or rebuilds each one from the current policy and
        // abilities.
        dataBinding?.run {
            // Hides all sections, including the stay, broadcast task and gesture rows, whose init
            // methods would otherwise leave them visible.
            if (!isChecked) {
                timePeriodLayout.visibility = View.GONE
                buzzerLayout.visibility = View.GONE
                alarmPromptLayout.visibility = View.GONE
                cycleNumberLayout.visibility = View.GONE
                faceManageLayout.visibility = View.GONE
                regionalDivisionLayout.visibility = View.GONE
                sensitivityLayout.visibility = View.GONE
                detectionOptionLayout.visibility = View.GONE
                areaIntrusionLayout.visibility = View.GONE
                stayReminderLayout.visibility = View.GONE
                broadcastTaskLayout.visibility = View.GONE
                gestureCallLayout.visibility = View.GONE
                gestureCallImage.visibility = View.GONE
            } else {
                // initBuzzerUI must run before settingToneUIShow, because it is the code that sets
                // isSupportBuzzer.
                initBuzzerUI()
                settingToneUIShow()
                //布防时间初始化
                renderTimePeriod()
                //面容管理
                initFaceManager()
                //电子围栏
                initFenceView()
                initAlarmLamp()
                //区域入侵，离开
                initAreaDetectionView()
                //有停留人数
                initStayReminder()
                //定时提醒
                initPeriodicReminder()
                initGestureCall()
            }
        }
    }

    /**
     * 设置提示音UI显示
     */
    private fun settingToneUIShow() {
        // Without buzzer support this leaves visibility untouched, so initBuzzerUI stays the one
        // place that hides the buzzer row.
        if (isSupportBuzzer) {
            dataBinding?.buzzerLayout?.visibility =
                if (dataBinding?.eventSwitch?.isChecked == true) View.VISIBLE else View.GONE
            // The tone group needs the ring-tone ability and the buzzer switch on; turning the
            // buzzer switch off hides it at once through the listener in initEvent.
            if (ringToneSetAbility && dataBinding?.buzzerSwitch?.isChecked == true) {
                dataBinding?.toneSettingGroup?.visibility = View.VISIBLE
            } else {
                dataBinding?.toneSettingGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // -1 is used when the Intent carries no eventID; no when-branch in this class matches -1,
        // so such a screen shows only the shared rows.
        eventID = intent.getIntExtra("eventID", -1)
        // The binding already exists because onCreate inflates it before calling initData.
        setEventNameAndPronpt(eventID)
        // Must run after deviceId is read in onCreate, since the entity and the ability checks
        // below are keyed by it.
        deviceDetectEntity =
            DeviceDetectEntity.getForceInstance(deviceId)
        ringToneSetAbility =
            DeviceAbilityTools.isRingToneSetAbility(deviceId)
        supportPromptToneToCloud =
            DeviceAbilityTools.isSupportPromptToneToCloud(deviceId)
    }

    /**
     * 初始化告警提示音
     */
    private fun initBuzzerUI() {
        // A device with ring-tone ability but no cloud prompt tones never shows the buzzer row
        // here.
        if (!supportPromptToneToCloud && ringToneSetAbility) {
            dataBinding?.buzzerLayout?.visibility = View.GONE
            return
        }
        // Flow statistics, gesture call and both face events have no buzzer row.
        if (eventID == 200005 ||
            eventID == 103401 ||
            eventID == 200004 ||
            eventID == 100002
        ) {
            dataBinding?.buzzerLayout?.visibility = View.GONE
            return
        }

        // isSupportBuzzer is only ever set to true in this loop, so a BUZZER output seen on an
        // earlier load keeps it true.
        policyEventBean?.outputList?.forEach {
            if (AIIoTTypeEnum.BUZZER.intValue() == it.ioTType) {
                isSupportBuzzer = true
                dataBinding?.buzzerLayout?.visibility =
                    if (dataBinding?.eventSwitch?.isChecked == true) View.VISIBLE else View.GONE
                settingToneUIShow()
                // Parses this output's param into the object that the buzzer switch listener and
                // the results for 1111 and 1110 edit, and that savePolicyEvent writes back.
                buzzerOutputParam = it.getParamObj(BuzzerOutputParam::class.java)
                buzzerOutputParam?.apply {
                    dataBinding?.buzzerSwitch?.isChecked = ctrlType
                    dataBinding?.cycleNumberText?.text = loopCnt.toString()
                    var showName: String?
                    if (supportPromptToneToCloud && !this@EventTypeSettingActivity.deviceId.isNullOrEmpty()) {
                        // Cloud prompt tones show the name looked up from the cloud sound list;
                        // the local branch below only strips the file extension.
                        getCloudSoundListUI(this@EventTypeSettingActivity.deviceId!!)
                    } else {
                        // An empty sound name shows the default_text string instead.
                        showName =
                            if (TextUtils.isEmpty(buzzerOutputParam?.soundName)) getString(R.string.default_text) else buzzerOutputParam?.soundName
                        // Strips the extension only for .mp3 and .wav, for example "alarm.mp3"
                        // becomes "alarm"; other names are shown unchanged.
                        if (showName?.endsWith(".mp3") == true) {
                            showName =
                                showName?.substring(0, showName.lastIndexOf("."))
                        } else if (showName?.endsWith(".wav") == true) {
                            showName =
                                showName?.substring(0, showName.lastIndexOf("."))
                        }
                        dataBinding?.alarmPromptText?.text = showName
                        // Inside apply the bare soundName is the param's field, so this copies the
                        // raw file name, not the trimmed display name, into the activity field
                        // that onClick passes on as "zone_name".
                        this@EventTypeSettingActivity.soundName = soundName
                    }
                }
            }
        }
        // Hides the row when no BUZZER output was found in the policy.
        if (!isSupportBuzzer) {
            dataBinding?.buzzerLayout?.visibility = View.GONE
        }
    }

    /**
     * 从云端获取提示音列表并显示当前事件使用的提示音名称
     * @param deviceId deviceId
     */
    private fun getCloudSoundListUI(deviceId: String) {
        // Clears the previous list and cancels any request still running, so a slower older answer
        // does not land after a newer one.
        soundList.clear()
        cloudSoundListTask?.cancelRequest()
        var showName = getString(R.string.default_text)
        // Keeps the raw file name for matching against each RingFileBn.fileName below.
        soundName = buzzerOutputParam?.soundName ?: ""
        // Shows a locally mapped name at once, so the row is not blank while the cloud request
        // runs.
        showName = getSoundName(soundName)
        dataBinding?.alarmPromptText?.text = showName

        // The task is kept so a later call or onDestroy can cancel it.
        cloudSoundListTask =
            ZJViewerSdk.getInstance().newSoundInstance(deviceId).getCloudSoundList(object :
                IGetSoundListCallback {
                override fun onError(nErrCode: Int) {
                    dataBinding?.alarmPromptText?.text = getString(R.string.default_text)
                }

                // When a file name matches, its showName replaces the provisional text; when
                // nothing matches, the locally mapped name stays.
                override fun onGetSoundList(soundCount: Int, freeSpace: Int, ringFiles: MutableList<RingFileBn>?) {
                    if (ringFiles != null) {
                        soundList.addAll(ringFiles)
                    }
                    // An empty soundName skips matching, so the locally mapped name of the empty
                    // string stays shown.
                    if (soundName.isNotEmpty() && ringFiles != null) {
                        for (ringFile in ringFiles) {
                            if (soundName == ringFile.fileName) {
                                showName = getSoundName(ringFile.showName)
                                break
                            }
                        }
                    }
                    // Updates the row even when the list is null.
                    dataBinding?.alarmPromptText?.text = showName
                }
            })
    }

    /**
     * 获取声音名字
     * @param soundName 声音名字
     */
    private fun getSoundName(soundName: String): String {
        // Example: "ding.wav" becomes "ding" before the lookup, while "ding.ogg" is looked up
        // unchanged.
        var tempSoundName = soundName
        if (tempSoundName.endsWith(".wav") || tempSoundName.endsWith(".mp3")) {
            tempSoundName = tempSoundName.substring(0, tempSoundName.lastIndexOf('.'))
        }
        // The stripped name goes to SystemNoticeLanguageManager.findSoundAndLocalName, which
        // returns the text that is shown.
        return SystemNoticeLanguageManager.getInstance().findSoundAndLocalName(tempSoundName)
    }

    /**
     * 设置事件名和提示语
     *
     * @param eventId eventId
     */
    private fun setEventNameAndPronpt(eventId: Int) {
        // Ids not listed keep the layout's default name and tip text; only 200002 and 200003 also
        // retitle the buzzer row.
        when (eventId) {
            200002 -> {
                dataBinding?.eventName?.setText(R.string.bird_recognition)
                dataBinding?.eventTips?.setText(R.string.bird_recognition_tips)
                dataBinding?.buzzerTitle?.setText(R.string.repelling_birds)
            }

            200003 -> {
                dataBinding?.eventName?.setText(R.string.squirrel_detection)
                dataBinding?.eventTips?.setText(R.string.squirrel_detection_tips)
                dataBinding?.buzzerTitle?.setText(R.string.squirrel_away)
            }

            200005 -> {
                dataBinding?.eventName?.setText(R.string.flow_statistics)
                dataBinding?.eventTips?.setText(R.string.people_area_decribe)
            }

            100010 -> {
                dataBinding?.eventName?.setText(R.string.area_intrusion_warning)
                dataBinding?.eventTips?.setText(R.string.event_fence_in_tips)
            }

            100011 -> {
                dataBinding?.eventName?.setText(R.string.zone_exit_prompt)
                dataBinding?.eventTips?.setText(R.string.in_alert_decribe)
            }

            100021 -> {
                dataBinding?.eventName?.setText(R.string.stay_reminder)
                dataBinding?.eventTips?.setText(R.string.stays_longer_alert_decribe)
            }

            300001 -> {
                dataBinding?.eventName?.setText(R.string.periodic_reminder)
                dataBinding?.eventTips?.setText(R.string.set_timing_decribe)
            }

            200004, 100002 -> {
                dataBinding?.eventName?.setText(R.string.face_recognition)
                dataBinding?.eventTips?.setText(R.string.face_recognition_tips)
            }

            103401 -> {
                dataBinding?.eventName?.setText(R.string.gesture_call)
                dataBinding?.eventTips?.setText(R.string.gesture_call_tips)
            }

            // Event 300008 reuses the gesture-call tip text under its own title.
            300008 -> {
                dataBinding?.eventName?.setText(R.string.device_offline_alarm_title)
                dataBinding?.eventTips?.setText(R.string.gesture_call_tips)
            }

            // Event 100015 hides the tip row completely instead of setting its text.
            100015 -> {
                dataBinding?.eventName?.setText(R.string.face_detection)
                dataBinding?.eventTips?.visibility = View.GONE
            }
        }
    }

    /**
     * Releases the loaded policy and stops any sound-list request or timer-policy save still
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the bean's lists in place before dropping the reference.
        policyEventBean?.fenceList?.clear()
        policyEventBean?.triggerList?.clear()
        policyEventBean?.outputList?.clear()
        cloudSoundListTask?.cancelRequest()
        policyEventBean = null
        // Disposes only an unfinished subscription; a completed one needs no action.
        if (saveTimingRemindDisposable != null) {
            if (!saveTimingRemindDisposable!!.isDisposed) {
                saveTimingRemindDisposable?.dispose()
            }
        }
    }

    /**
     * Each branch opens a child screen with a request code; the matching branch in
     * onActivityResult applies the answer to policyEventBean or the UI.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        // Opens the time picker by class name; its answer comes back as request 8008 with result
        // 1001.
        if (id == R.id.time_period_layout) {
            if (policyEventBean != null) {
                val intent = Intent(
                    this@EventTypeSettingActivity,
                    Class.forName("com.torrelia.care.viewer.setting.AlarmTimePickerActivity")
                )
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("startTime", policyEventBean?.startTime ?: 0)
                intent.putExtra("endTime", policyEventBean?.endTime ?: 0)
                // A weekFlag of 0 is sent as 127, the same value onActivityResult uses when the
                // picker returns no weekFlag.
                intent.putExtra(
                    "weekFlag", if (policyEventBean?.weekFlag == 0
                    ) 127 else policyEventBean?.weekFlag ?: 0
                )
                // spanFlag 1 maps to isCrossDay true; any other value maps to false.
                intent.putExtra("isCrossDay", (policyEventBean?.spanFlag ?: 0) == 1)
                intent.putExtra("CrossDayMode", true)
                // Nothing happens on tap while no policy is loaded.
                startActivityForResult(intent, 8008)
            }
        } else if (id == R.id.alarm_prompt_layout) {
            // Both prompt-tone screens use request 0, so their answers are recognized only by
            // result code 1111 in onActivityResult.
            if (supportPromptToneToCloud) {
                val intent = Intent(this@EventTypeSettingActivity, BroadcastContentSettingActivity::class.java)
                intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"))
                intent.putExtra("eventID", eventID)
                intent.putExtra("zone_name", soundName)
                // "zone_name" carries the raw file name so the picker can mark the current sound.
                startActivityForResult(intent, 0)
            } else {
                val intent = Intent(this@EventTypeSettingActivity, PromptToneActivity::class.java)
                intent.putExtra("deviceID", deviceId)
                startActivityForResult(intent, 0)
            }
        } else if (id == R.id.cycle_number_layout) {
            // Opens the prompt-tone screen in cycle-selection mode with "isNotSave" set; the count
            // comes back under result code 1110 and is applied only to buzzerOutputParam.
            val intent = Intent(this@EventTypeSettingActivity, PromptToneActivity::class.java)
            intent.putExtra("deviceID", deviceId)
            intent.putExtra("selectCycle", "selectCycle")
            intent.putExtra("eventID", eventID)
            // Starts the picker at the current loop count, or 1 when there is no buzzer param.
            intent.putExtra("task_count", buzzerOutputParam?.loopCnt ?: 1)
            intent.putExtra("isNotSave", true)
            startActivityForResult(intent, 1110)
        } else if (id == R.id.face_manage_layout) {
            val intent = Intent(
                this@EventTypeSettingActivity,
                Class.forName("com.torrelia.face_manage.FaceManagerActivity")
            )
            intent.putExtra("eventID", eventID)
            intent.putExtra("deviceId", deviceId)
            // Face management returns no result to this screen.
            startActivity(intent)
        } else if (id == R.id.regional_division_layout) {
            val intent = Intent(this@EventTypeSettingActivity, AreaSettingActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("eventID", eventID)
            // Passes the first fence's region id, or -1 when there is none; the answer comes back
            // as request 8035 with result 1010.
            intent.putExtra("iot_id", regionId)
            startActivityForResult(intent, 8035)
        } else if (id == R.id.sensitivity_layout) {
            val intent = Intent(
                this@EventTypeSettingActivity,
                Class.forName("com.torrelia.care.viewer.setting.SensitivitySettingActivity")
            )
            intent.putExtra("deviceId", deviceId)
            // The answer returns with result code 1000, which onActivityResult matches without
            // checking the request code.
            intent.putExtra("sensitivity", deviceDetectEntity!!.faceSensitivity.intValue())
            startActivityForResult(intent, 1002)
        } else if (id == R.id.area_intrusion_layout) {
            val intent = Intent(this@EventTypeSettingActivity, DetectionTypeActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            // The current triggers are sent only when there are some; the edited list comes back
            // under result code 1038.
            if (policyEventBean?.triggerList?.isNotEmpty() == true) {
                intent.putExtra("intent_event_list",
                    policyEventBean?.triggerList?.toTypedArray())
            }
            startActivityForResult(intent, 1038)
        } else if (id == R.id.stay_reminder_layout) {
            // The selector changes only stayTime and the label; the device receives the value only
            // when rightClick sends it.
            viewModel?.run {
                showTimeSelector(this@EventTypeSettingActivity,
                    getString(R.string.ai_name_stay),
                    "stay",
                    stayTime) { value ->
                    stayTime = value
                    dataBinding?.stayReminderText?.text = "${value}s"
                }
            }

        } else if (id == R.id.broadcast_task_layout) {
            // Collected policies come back as request 1039 and are saved only after the next
            // setTimerBuzzer success.
            val intent = Intent(this@EventTypeSettingActivity, BroadcastTaskActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("eventID", eventID)
            startActivityForResult(intent, 1039)
        }
    }


    /**
     * Setting the flag makes onStart and whetherSynchronizeConfig treat the next return as a
     * pending bird-service purchase.
     */
    internal fun startBirdCloudActivity() {
        isGotoBirdCloud = true
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .getDeviceInfo()
        // The SDK version is sent in hex, for example 258 becomes "102"; 0 becomes an empty
        // string.
        val sdkVersion =
            if (deviceInfo.sdkVersion == 0) "" else java.lang.Integer.toHexString(deviceInfo.sdkVersion)
        // Loaded by class name, like the other child screens that are not imported here.
        val cloudBuyActivity =
            Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
        val birdCloudIntent = Intent(this, cloudBuyActivity)
        birdCloudIntent.putExtra("deviceId", deviceId)
        birdCloudIntent.putExtra(
            "web_url",
            WebUrls.buildSettingBirdSetMealUrl(
                HmSdk.getInstance().userInstance.userId,
                AppUtils.getVerName(this),
                deviceId,
                sdkVersion
            )
        )
        birdCloudIntent.putExtra("purchase_page_type", "purchase_page_type_cloud")
        startActivity(birdCloudIntent)
    }

    /**
     * Branches are tested in order and only the first match runs. Several of them test only the
     * result code, so their answers are accepted from any request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Copies start, end, span and week flag from the returned NoticeTimeModel and redraws the
        // period text.
        if (requestCode == SettingTimeSelectActivity.getRequestCode()) {
            data?.apply {
                val noticeTimeModel: NoticeTimeModel? = getParcelableExtra("push_time_param")
                noticeTimeModel?.apply {
                    policyEventBean?.startTime = noticeTimeModel.startTime
                    policyEventBean?.endTime = noticeTimeModel.endTime
                    policyEventBean?.spanFlag = noticeTimeModel.spanFlag
                    policyEventBean?.weekFlag = noticeTimeModel.weekFlag
                    renderTimePeriod()
                }
            }
        } else if (requestCode == 8008
            && resultCode == 1001
        ) {
            // The extras are read with !!, so this branch expects the picker to return data along
            // with result 1001.
            val fromTime = data!!.getIntExtra("startTime", 0)
            // Defaults to 86399, the last second of the day, which renderTimePeriod shows as
            // "23:59".
            val endTime = data!!.getIntExtra("endTime", 86400 - 1)
            val crossDate = data!!.getBooleanExtra("isCrossDay", false)
            // Defaults to 127, the same value onClick sends when the policy holds 0.
            val weekFlag = data!!.getIntExtra("weekFlag", 127)
            policyEventBean?.startTime = fromTime

            policyEventBean?.endTime = endTime
            policyEventBean?.spanFlag = if (crossDate) 1 else 0
            policyEventBean?.weekFlag = weekFlag
            renderTimePeriod()
        } else if (requestCode == 8035 && resultCode == 1010) {
            // The raw "model" JSON is parsed, but the fence list is rebuilt below from "iot_id"
            // and "detection_action" alone.
            val model = data?.getStringExtra("model") ?: ""
            val type = object : TypeToken<MutableList<FenceInfoBean>>() {}.type
            JsonSerializer.fromJsonByType<MutableList<FenceInfoBean>?>(model, type)
            val intent_iot_id = data?.getIntExtra("iot_id", -1) ?: -1
            val intent_detection_action = data?.getIntExtra("detection_action", -1) ?: -1
            // Actions 1 and 3 replace the fence list with one fence carrying the returned region
            // id; any other action empties it.
            if (intent_detection_action == 1 || intent_detection_action == 3) {
                policyEventBean?.fenceList?.clear()
                //初始化数据
                var bean = FenceInfoBean()
                bean.regionId = intent_iot_id
                policyEventBean?.fenceList?.add(bean)
            } else {
                policyEventBean?.fenceList?.clear()
            }
            // A region id of 0 or less empties the list again, so the whole-area text always
            // matches an empty fence list.
            if (intent_iot_id > 0) {
                dataBinding?.regionalDivisionText?.text = BaseApplication.getInstance().getString(com.torrelia.hubiotmodule.R.string.detection_part_area)
            } else {
                policyEventBean?.fenceList?.clear()
                dataBinding?.regionalDivisionText?.text = BaseApplication.getInstance().getString(com.torrelia.hubiotmodule.R.string.detection_all_area)
            }
        } else if (1000 == resultCode) {
            //人脸业务灵敏度
            data?.apply {
                // Defaults to Sensitivity.LOW when the extra is missing; the value is stored on
                // the entity and sent with the next saveAlarmParam.
                val sensitivity: Int = getIntExtra("sensitivity", Sensitivity.LOW.intValue())
                sensitivity.apply {
                    deviceDetectEntity?.faceSensitivity = Sensitivity.valueOfInt(sensitivity)
                    dataBinding?.sensitivityText?.text =
                        SensitivityTextHelper.format(deviceDetectEntity!!.faceSensitivity)
                }
            }

        } else if (1038 == resultCode) {
            // Each returned Parcelable is cast to TriggerInfoBean; an empty or missing array
            // clears the bean's triggers.
            val parcelable = data?.getParcelableArrayExtra("intent_event_list")
            val list: MutableList<TriggerInfoBean> = ArrayList()
            parcelable?.apply {
                for (v in this) {
                    list.add(v as TriggerInfoBean)
                }
            }
            // Replaces the list in place so policyEventBean keeps the same list object.
            policyEventBean?.triggerList?.clear()

            policyEventBean?.triggerList?.addAll(list)
            dataBinding?.areaIntrusionText?.text = viewModel?.buildTriggerNames(eventID, list)

        } else if (resultCode == 1111) {
            // "zone_name" holds the raw file name that gets saved, while "intent_show_filename" is
            // only displayed.
            val s = data?.getStringExtra("zone_name")
            var showName = data?.getStringExtra("intent_show_filename")
            if (TextUtils.isEmpty(showName)) {
                showName = getString(R.string.default_text)
            }
            // 若是 wav 或者 mp3 音频取名字
            if (!TextUtils.isEmpty(showName) && (showName?.endsWith(".wav") == true || showName?.endsWith(".mp3") == true)
            ) {
                // Only the display text loses its .wav or .mp3 extension; the stored soundName
                // keeps it.
                showName = showName?.substring(0, showName.lastIndexOf('.'))
            }
            // A null answer stores an empty sound name in both the param and the activity field.
            buzzerOutputParam?.soundName = s ?: ""
            soundName = s ?: ""
            dataBinding?.alarmPromptText?.text = showName
        } else if (resultCode == 1110) {
            // A missing count falls back to 1; the label is then read back from the param so it
            // shows whatever setLoopCnt stored.
            val taskCount: Int? = data?.getIntExtra("task_count", -1)
            buzzerOutputParam?.setLoopCnt((taskCount ?: 1).toString())
            dataBinding?.cycleNumberText?.text = (buzzerOutputParam?.loopCnt ?: 1).toString()
        } else if (requestCode == 1039) {
            // Policies are appended, so returning from BroadcastTaskActivity twice before saving
            // sends both batches.
            if (resultCode == 1039 && data != null) {
                val bundle: Bundle = data.getExtras() as Bundle
                val list: MutableList<TimePolicyBean>? = bundle.getParcelableArrayList(
                    "timingRemindPolicy"
                )
                if (list != null) {
                    timingRemindPolicyList.addAll(list)
                }
            }
        }
    }

    /**
     * Returns the first fence's region id, or -1 when the policy, its fence list or the list
     * contents are missing.
     */
    val regionId: Int
        get() {
            val fenceList = policyEventBean?.fenceList
            if (fenceList != null) {
                for (fenceInfoBean in fenceList) {
                    return fenceInfoBean.regionId
                }
            }
            return -1
        }

    /**
     * Turning the switch off here fires the checked-change listener, which hides all sections
     * before the purchase dialog opens.
     */
    private fun birdSwitchStatusPrompt(dataBinding: ActivityEventTypeSettingBinding) {
        dataBinding.eventSwitch.isChecked = false
        val dialog: DialogHelper = DialogHelper.getInstance()
        // BirdCloudActionListener receives the dialog and this activity; the title, content and
        // button texts are set after the layout is shown.
        dialog.showLayoutWithCallback(this, BirdCloudActionListener(dialog, this))
        dialog.setTitle(getString(R.string.alert_title))
        dialog.setContent(getString(R.string.bird_service_pay_prompt))
        dialog.setLeftText(getString(R.string.cancel_btn))
        dialog.setLeftTextColor(R.color.color_666666)
        dialog.setRightText(getString(R.string.setting_to_sub))
        dialog.setRightTextColor(R.color.theme_color)
    }

    /**
     * 保存按钮
     * @param v 点击的视图
     */
    override fun rightClick(v: View?) {
        // Every path below must dismiss this dialog, either in its own error callback or through
        // savePolicyEvent or saveTimingRemindPolicy.
        progressDialogs()
        // Event 100021 sends the switch state and stayTime first, and saves the policy only after
        // that succeeds.
        if (eventID == 100021) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setStayParam(
                dataBinding?.eventSwitch?.isChecked == true, stayTime, object : IResultCallback {
                    override fun onSuccess() {
                        savePolicyEvent()
                    }

                    override fun onError(nErrCode: Int) {
                        KdToast.showToast(R.string.save_faild)
                        dismissDialog()
                    }
                })
        } else if (eventID == 300001) {
            // Event 300001 saves the timer-buzzer flag and then its timer policies; its policy
            // bean is not written.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setTimerBuzzer(
                dataBinding?.eventSwitch?.isChecked == true, object : IResultCallback {
                    override fun onSuccess() {
                        saveTimingRemindPolicy()

                    }

                    override fun onError(nErrCode: Int) {
                        KdToast.showToast(R.string.save_faild)
                        dismissDialog()
                    }
                })
        } else {
            // All other events save only the policy bean and its buzzer output.
            savePolicyEvent()
        }
    }
}
