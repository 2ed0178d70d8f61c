/*
 * Edits one device's alarm notification settings: app push on or off with its time window and
 * interval, SMS notice, the WeChat official-account notice and the enhanced alert entry. onCreate
 * runs initData, initView, initEvent and initActivityResult in that order, because the views show
 * values that initData copies out of NoticeHelp and the listeners need those views. Every child
 * screen is opened through the one startActivity launcher, and its result callback writes the
 * answers back into fields and views. Nothing is sent until the right title button, which may
 * first turn protection mode off and then saves the WeChat and push/SMS settings in sequence on a
 * background coroutine before finishing.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.evlevio.smarthome.viewer.constant.WeChatPushStatusEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.setting.alarmNoticeSetting.strong_reminder.StrongReminderSettingActivity
import com.torrelia.care.viewer.setting.wechat_notice.QrCodeOfficialAccountActivity
import com.torrelia.care.viewer.setting.wechat_notice.ResetBindWechatOfficialActivity
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.view.BottomDialog
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel
import com.torrelia.hubiotmodule.camera_device.model.WeChatInfoBean
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.activity.PushMessageSettingActivity
import dialog.DialogCallback
import dialog.ItemClickListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import notice.NoticeHelp
import org.json.JSONObject
import org.litepal.LitePal
import pagefunction.PageFunctionProvider

class MessageRemindActivity : BasicActivity(){

    /**
     * Master push switch; on save, its checked state alone decides whether the push type sent is
     * CLOSE.
     */
    private var pushRemindButton: SwitchCompat? = null
    private var pushTimeLayout: View? = null
    private var pushTimeIntervalLayout: View? = null
    /**
     * Phone number bound to the owner account; while it is empty, turning SMS on asks the user to
     * bind a number instead of enabling it.
     */
    private var mobile: String? = ""
    private var pushTimeResult: TextView? = null
    private var pushTimeIntervalResult: TextView? = null
    /**
     * Read from the "deviceId" intent extra and used for every SDK, NoticeHelp and database lookup
     * on this screen.
     */
    internal var deviceID: String? = ""
    private var bindPhoneNumResult: AppCompatTextView? = null
    private var selectPushFlag: Boolean = false
    /**
     * Starts as text push and is replaced by the stored type in initData and by the cloud purchase
     * result in onActivityResult.
     */
    private var selectPushType: Int = PushTypeEnum.PUSH_TXT.intValue()
    /**
     * Interval in minutes; the bottom dialog only sets 1, 5, 10 or 30, and a value of 0 or less is
     * shown as real time.
     */
    private var selectPushTimeInterval: Int = 1
    /**
     * Push time window; start 0 and end 86400 is shown as all day, and result code 300 replaces
     * it.
     */
    private var selectPushTime: NoticeTimeModel? = null
    private var bottomDialog: BottomDialog? = null
    private var coloseSystemNotice: Group? = null
    private var wechatNoticeSwitch: SwitchCompat? = null
    private var smsNotificationSwitch: SwitchCompat? = null
    private var smsNotificationLayout: View? = null
    private var bindPhoneNumLayout: View? = null
     /**
      * Shared launcher for every child screen; the result handler tells replies apart by result
      * code and extras rather than by which screen was opened.
      */
     internal var startActivity: ActivityResultLauncher<Intent>? = null
    private var allowEnhancedAlertLayout : View? = null
    private var allowEnhancedAlertStatus : AppCompatTextView? = null
    private var gotoOpenSms: Button? = null
    private var smsNoticeStatusGroup: Group? = null
    private var notificationSmsNumLayout: View? = null
    private var notificationSmsNumResult: AppCompatTextView? = null
    private var notificationSmsNumArrow: View? = null
    /**
     * Remaining SMS count from querySmsPackage, passed to the SMS purchase screen as "sms_num".
     */
    private var mSmsNum: Int = 0
    private var wechatNoticeLayout: View? = null
    private var wechatInfoLaout: View? = null
    private var wechatInfoTitleTv: TextView? = null
    /**
     * Built only when the WeChat status is not NOT_FOLLOW, and parcelled into the reset-binding
     * screen.
     */
    private var weChatInfoBean: WeChatInfoBean?= null

    /**
     * Pending WeChat status request, cancelled in onDestroy.
     */
    private var iTask: ITask? = null
    /**
     * True once the status content holds a non-empty AppName; decides whether switching WeChat on
     * opens the QR code screen and whether the info row opens the reset screen.
     */
    private var isWhetherFocusWechat = false
    private lateinit var pageFunctionModel: PageFunctionModel
    private lateinit var noticeHelp: NoticeHelp

    /**
     * Loads the stored notice settings for the device through NoticeHelp and copies them into the
     * selection fields; without a deviceId the field defaults stay. pageFunctionModel and
     * noticeHelp are lateinit, so this must run before initView and initEvent.
     */
    private fun initData() {
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this)
        deviceID = intent?.getStringExtra("deviceId")
        noticeHelp = NoticeHelp.refreshNoticeSettings(deviceID)
        if (deviceID != null) {
            selectPushType = noticeHelp.pushType
            selectPushFlag = noticeHelp.pushEnabled
            selectPushTimeInterval = noticeHelp.interval
            selectPushTime = noticeHelp.noticeTime
        }
    }

    private fun initEvent() {
        pushTimeIntervalLayout?.setOnClickListener(this)
        allowEnhancedAlertLayout?.setOnClickListener(this)
        notificationSmsNumLayout?.setOnClickListener(this)
        gotoOpenSms?.setOnClickListener(this)
        // The checked state is set before the change listener is attached, so restoring it does
        // not fire the listener; the layout is updated by the direct call instead.
        pushRemindButton?.isChecked = noticeHelp.pushEnabled
        isShowPushTypeLayout(noticeHelp.pushEnabled)
        pushRemindButton?.setOnCheckedChangeListener { _, isChecked ->
            selectPushFlag = isChecked
            isShowPushTypeLayout(isChecked)
        }
        pushTimeLayout?.setOnClickListener(this)

        // 短信
        if (pageFunctionModel.settings.notice.isSMS) {
            // With a bound number the toggle only shows or hides the status group and records
            // smsEnabled in NoticeHelp, which is sent later on save. Without one, switching on
            // opens a prompt whose buttons both turn the switch back off; that second call arrives
            // with isChecked false and an empty number, so it does nothing. Confirm also opens the
            // bind screen, whose "phone_number" result turns the switch on again.
            smsNotificationSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!TextUtils.isEmpty(mobile)) {
                    if (isChecked) {
                        smsNoticeStatusGroup?.visibility = View.VISIBLE
                    } else {
                        smsNoticeStatusGroup?.visibility = View.GONE
                    }
                    noticeHelp.smsEnabled = isChecked
                } else {
                    if (isChecked) {
                        val dialog = DialogHelper.create()
                        dialog.showLayoutWithCallback(this, object : DialogCallback {
                            override fun onConfirm() {
                                dialog.dismiss()
                                buttonView.isChecked = false
                                val intent = Intent(this@MessageRemindActivity, Class.forName("com.torrelia.care.viewer.login.BindPhoneNumberActivity"))
                                startActivity?.launch(intent)
                            }

                            override fun onCancel() {
                                dialog.dismiss()
                                buttonView.isChecked = false
                            }
                        })
                        dialog.title = getString(R.string.alert_title)
                        dialog.content = getString(R.string.bind_phone_propmt)
                        dialog.leftText = getString(R.string.cancel_btn)
                        dialog.leftTextColor = R.color.color_007AFF
                        dialog.rightText = getString(R.string.to_bind)
                        dialog.rightTextColor = R.color.color_007AFF
                    }
                }
            }
            // Set after the listener is attached, so a stored true runs the listener once: with a
            // bound number it shows the status group, without one it opens the bind prompt.
            smsNotificationSwitch?.isChecked = noticeHelp.smsEnabled
            smsNoticeStatusGroup?.visibility = if (noticeHelp.smsEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Finds the views and fills them from the fields set by initData, reads the enhanced alert
     * state from the local database, shows the bound number, queries the SMS count and shows or
     * hides the WeChat and SMS sections by page function flags.
     */
    private fun initView() {

        pushRemindButton = findViewById(R.id.push_remind_button)
        pushTimeLayout = findViewById(R.id.push_time_layout)
        pushTimeIntervalLayout = findViewById(R.id.push_time_interval_layout)
        pushTimeResult = findViewById(R.id.push_time_result)
        pushTimeIntervalResult = findViewById(R.id.push_time_interval_result)
        coloseSystemNotice = findViewById(R.id.colose_system_notice)
        smsNotificationSwitch = findViewById(R.id.sms_notification_switch)
        smsNotificationLayout = findViewById(R.id.sms_notification_layout)
        bindPhoneNumResult = findViewById(R.id.bind_phone_num_result)
        bindPhoneNumLayout = findViewById(R.id.bind_phone_num_layout)
        smsNoticeStatusGroup = findViewById(R.id.sms_notice_status_group)
        notificationSmsNumResult = findViewById(R.id.notification_sms_num_result)
        notificationSmsNumLayout = findViewById(R.id.notification_sms_num_layout)
        gotoOpenSms = findViewById(R.id.goto_open_sms)
        notificationSmsNumArrow = findViewById(R.id.notification_sms_num_arrow)
        wechatNoticeSwitch = findViewById(R.id.wechat_notice_switch)
        allowEnhancedAlertLayout = findViewById(R.id.allow_enhanced_alert_layout)
        allowEnhancedAlertStatus = findViewById(R.id.allow_enhanced_alert_status)
        wechatNoticeLayout = findViewById(R.id.wechat_notice_layout)
        val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.deviceType
        // The three doorbell types are compared by intValue; for them the enhanced alert entry is
        // hidden.
        if(DeviceTypeEnum.DOORBELL_SPLIT.intValue() == deviceType.intValue() || DeviceTypeEnum.DOORBELL_SINGLE.intValue() == deviceType.intValue() || DeviceTypeEnum.PICTURE_DOORBELL.intValue() == deviceType.intValue()){
            allowEnhancedAlertLayout?.visibility = View.GONE
        }
        // Each matching row overwrites the status text, so with several rows the last one wins;
        // with none the layout's default text stays.
        val iotLevelModelList = LitePal.where("deviceId = ? ", deviceID).find(
            StrongReminderModel::class.java
        )
        iotLevelModelList.forEach {
            allowEnhancedAlertStatus?.text = if (it.strongReminderSwitch) getString(R.string.setting_switch_status_on) else getString(R.string.setting_switch_status_off)
        }
        // A null window leaves the label as laid out; otherwise 0 to 86400 reads as all day and
        // any other window as customized.
        if (selectPushTime != null) {
            if (selectPushTime!!.startTime == 0 && selectPushTime!!.endTime == 86400) {
                // 全天
                pushTimeResult?.setText(R.string.all_day)
            } else {
                pushTimeResult?.setText(R.string.schedule_customize);
            }
        }
        // For example an interval of 5 fills the minute tips format with 5, while 0 shows real
        // time.
        if(selectPushTimeInterval > 0){
            pushTimeIntervalResult?.text = String.format(getString(R.string.notification_sms_minute_tips),selectPushTimeInterval)
        }else{
            pushTimeIntervalResult?.text = getString(R.string.real_time)
        }

        mobile = HmSdk.getInstance().getUserInstance().ownerAccountInfo.mobile
        if (!TextUtils.isEmpty(mobile)) {
            bindPhoneNumResult?.text = mobile
        }

        getMsgNum()

        // The WeChat section, and its status request, exist only when the page function allows
        // WeChat and the build is not the Google Play version.
        if (pageFunctionModel.settings.notice.isWechat && !BaseApplication.isGooglePlayVersion()) {
            setWeChatInfoLisener()
            wechatNoticeLayout?.visibility = View.VISIBLE
            findViewById<View>(R.id.line2).visibility = View.VISIBLE
        } else {
            wechatNoticeLayout?.visibility = View.GONE
            findViewById<View>(R.id.line2).visibility = View.GONE
        }
        // This shows the SMS status group unconditionally, but initEvent runs afterwards and sets
        // it again from the stored smsEnabled.
        if (pageFunctionModel.settings.notice.isSMS) {
            smsNotificationLayout?.visibility = View.VISIBLE
            smsNoticeStatusGroup?.visibility = View.VISIBLE
            findViewById<View>(R.id.line1).visibility = View.VISIBLE
        } else {
            smsNotificationLayout?.visibility = View.GONE
            smsNoticeStatusGroup?.visibility = View.GONE
            findViewById<View>(R.id.line1).visibility = View.GONE
        }
    }

    /**
     * Shows the push time row only when push is on and the device is not old and is none of NVR,
     * AI_BOX, CAMERA or SOLAR_PANEL; for example a doorbell with push on shows it, a camera does
     * not. The close-system-notice group follows the switch directly.
     */
    private fun isShowPushTypeLayout(isChecked: Boolean) {
        if (isChecked) {
            val oldDevice =  ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceID)
            val cameraInfo =  ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
            val deviceInfo = cameraInfo.deviceInfo
            if (oldDevice || deviceInfo.deviceType == DeviceTypeEnum.NVR || deviceInfo.deviceType == DeviceTypeEnum.AI_BOX) {
                pushTimeLayout?.visibility = View.GONE
            } else {
                if(deviceInfo.deviceType == DeviceTypeEnum.CAMERA || deviceInfo.deviceType == DeviceTypeEnum.SOLAR_PANEL){
                    pushTimeLayout?.visibility = View.GONE
                }else{
                    pushTimeLayout?.visibility = View.VISIBLE
                }
            }
            coloseSystemNotice?.visibility = View.VISIBLE
        } else {
            coloseSystemNotice?.visibility = View.GONE
            pushTimeLayout?.visibility = View.GONE
        }
    }

    /**
     * Asks the SDK for the account's WeChat push status behind a progress dialog; both callbacks
     * return early once the activity is finishing or destroyed, so views are not touched after
     * that.
     */
    private fun requestWechatNoticeStatus() {
        progressDialogs();
        iTask = HmSdk.getInstance().getUserInstance().getWeChatCurStatus(object : IWeChatCurStatusCallback {
            override fun onSuccess(
                openid: String,
                status: WeChatPushStatusEnum,
                content: String
            ) {
                if (isDestroyed || isFinishing) {
                    return
                }
                // For any followed status the bean is rebuilt from the reply, and AppName is read
                // from the JSON content; a parse failure is only logged and leaves
                // isWhetherFocusWechat as it was.
                if (status != WeChatPushStatusEnum.NOT_FOLLOW) {
                    weChatInfoBean = WeChatInfoBean()
                    weChatInfoBean?.content = content
                    weChatInfoBean?.status = status
                    weChatInfoBean?.weChatOpenID = openid
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            val jsonObject = JSONObject(content)
                            val appName = jsonObject.getString("AppName")
                            isWhetherFocusWechat = appName.isNotEmpty()
                            wechatInfoTitleTv?.text =
                                getString(R.string.show_public_account) + " ( " + appName + " )"
                        } catch (e: Exception) {
                            ZJLog.d("AlarmNoticeActivity", "get name failed e = " + e.message)
                        }
                    }
                }
                ZJLog.d(
                    "AlarmNoticeActivity",
                    "$status   get WeChat Cur Status success = $weChatInfoBean"
                )
                dismissDialog()
                // FOLLOW_OPEN turns the switch on and shows the info row; any other status turns
                // them off only when no AppName is known, so a followed account with pushes off
                // keeps the switch as it was.
                if (status == WeChatPushStatusEnum.FOLLOW_OPEN) {
                    wechatNoticeSwitch?.isChecked = true
                    wechatInfoLaout?.visibility = View.VISIBLE
                } else {
                    if (!isWhetherFocusWechat) {
                        wechatNoticeSwitch?.isChecked = false
                        wechatInfoLaout?.visibility = View.GONE
                    }
                }
            }

            // Any error clears the follow flag and the switch and shows a failure toast.
            override fun onError(error: Int) {
                if (isDestroyed || isFinishing) {
                    return
                }
                isWhetherFocusWechat = false
                wechatNoticeSwitch?.isChecked = false
                dismissDialog()
                KdToast.showFaildToast(R.string.refresh_footer_failed_label)
                ZJLog.d("AlarmNoticeActivity", "get WeChat Cur Status error = $error")
            }
        })
    }

    /**
     * Runs both saves on an IO coroutine, then returns to the main thread to dismiss the progress
     * dialog and either toast a failure or finish. The WeChat step runs first and only when its
     * section is shown; since a failing step throws, a WeChat error skips the push/SMS step and
     * reports failure.
     */
    @OptIn(DelicateCoroutinesApi::class)
    internal fun saveDeviceNoticeSetting() {
        progressDialogs()
        GlobalScope.launch(Dispatchers.IO) {
            var isSuccess: Boolean
            try {
                if (pageFunctionModel.settings.notice.isWechat && !BaseApplication.isGooglePlayVersion()) {
                    setWechatNoticeSwitch()
                }
                setSmsNoticeSwitch()
                isSuccess = true
            } catch (e: Exception) {
                isSuccess = false
                ZJLog.d("PresetPositionViewModle", "message = ${e.message}")
            }
            GlobalScope.launch(Dispatchers.Main) {
                dismissDialog()
                if (!isSuccess) {
                    showFaildToast(R.string.save_faild)
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Turns the SDK callback into a suspend call: sends the WeChat switch state, resumes with 1 on
     * success and throws on error so saveDeviceNoticeSetting counts it as a failure.
     */
    suspend fun setWechatNoticeSwitch(): Int {
      return suspendCancellableCoroutine { continuation ->
            wechatNoticeSwitch?.run {
                HmSdk.getInstance().userInstance.setWeChatPushFlag(
                    isChecked,
                    object : IResultCallback {
                        override fun onSuccess() {
                            continuation.resume(1)
                        }

                        override fun onError(error: Int) {
                            ZJLog.e("AlarmNoticeActivity", "setWeChatPushFlag error code = $error")
                            continuation.resumeWithException(Exception("1"))
                        }
                    }
                )
            }
        }
    }

    /**
     * Picks the push type from the current switches: push off sends CLOSE, push on with a paid
     * cloud service sends PUSH_GIF, otherwise PUSH_TXT. It then sends that type, the SMS switch,
     * the interval and the time window in one NoticeHelp update and resumes with 2 or throws.
     */
    private suspend fun setSmsNoticeSwitch(): Int {
        return suspendCancellableCoroutine { continuation ->
            var pushTypeEnum = PushTypeEnum.PUSH_TXT
            if (pushRemindButton?.isChecked == false) {
                pushTypeEnum = PushTypeEnum.CLOSE
            } else {
                if (CloudChargePackageManager.getInstance().isPaidCloudService(deviceID)) {
                    pushTypeEnum = PushTypeEnum.PUSH_GIF
                }
            }
           noticeHelp.updateNoticeSettings(deviceID!!, pushTypeEnum, smsNotificationSwitch!!.isChecked,
                selectPushTimeInterval,selectPushTime!!, object : IResultCallback {
                    override fun onSuccess() {
                        continuation.resume(2)
                    }

                    override fun onError(error: Int) {
                        continuation.resumeWithException(Exception("2"))
                    }
                })
        }
    }

    /**
     * Binds the WeChat info views and starts the status request. Checking the switch before any
     * AppName is known opens the QR code screen; that screen's result code 1031 with no data
     * triggers a new status request in the result handler.
     */
    private fun setWeChatInfoLisener() {
        wechatInfoLaout = findViewById(R.id.wechat_info_laout)
        wechatInfoTitleTv = findViewById(R.id.wechat_info_title_tv)
        requestWechatNoticeStatus()
        wechatNoticeSwitch?.setOnClickListener {
            if (!isWhetherFocusWechat && wechatNoticeSwitch?.isChecked == true) {
                val intent =
                    Intent(this, QrCodeOfficialAccountActivity::class.java)
                startActivity?.launch(intent)
            }
        }
        wechatNoticeSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                wechatInfoLaout?.visibility = View.VISIBLE
            } else {
                wechatInfoLaout?.visibility = View.GONE
            }
        }
        // Nothing happens until a status reply has built the bean. NOT_FOLLOW opens the QR code
        // screen; otherwise, once an AppName is known, the reset screen gets the bean inside a
        // "dataBundle" bundle.
        wechatInfoLaout?.setOnClickListener {
            weChatInfoBean?.let { weChatInfoBean ->
                if (weChatInfoBean.status == WeChatPushStatusEnum.NOT_FOLLOW) {
                    val intent =
                        Intent(this, QrCodeOfficialAccountActivity::class.java)
                    startActivity?.launch(intent)
                } else {
                    if (isWhetherFocusWechat) {
                        val intent =
                            Intent(this, ResetBindWechatOfficialActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("weChatInfoBean", this.weChatInfoBean)
                        intent.putExtra("dataBundle", bundle)
                        startActivity?.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Builds bottom dialog rows from the push_time_internal string array. The first and last
     * entries are built with their own flags and no item id; each middle entry carries its index
     * as itemID. Indexes 1 to 4 map to 1, 5, 10 and 30 minutes, so an interval of 10 marks index 3
     * as selected.
     */
    fun getPushInternalData(selectPushInternal: Int): MutableList<PublicLayoutBean> {
        val strArray =
            BaseApplication.getInstance().resources.getStringArray(R.array.push_time_internal)
        val list = mutableListOf<PublicLayoutBean>()
        for (i in strArray.indices) {
            if (i == 0) {
                list.add(PublicLayoutBean(true, false, strArray[i], false))
            } else if (i == strArray.size - 1) {
                list.add(PublicLayoutBean(false, true, strArray[i], false))
            } else {
                val baseBean = PublicLayoutBean(false, false, strArray[i], false, i)
                if (i == 1 && selectPushInternal == 1) {
                    baseBean.isSelect = true
                } else if (i == 2 && selectPushInternal == 5) {
                    baseBean.isSelect = true
                } else if (i == 3 && selectPushInternal == 10) {
                    baseBean.isSelect = true
                } else if (i == 4 && selectPushInternal == 30) {
                    baseBean.isSelect = true
                }
                list.add(baseBean)
            }
        }

        return list
    }

    /**
     * Registers the shared launcher. With data and RESULT_OK, a true "sms_num" refreshes the SMS
     * count and otherwise "phone_number" is read; code 500 reads "iot_open_flag" for the enhanced
     * alert label; code 300 reads the push time choice. Without data only code 1031 is handled, by
     * re-requesting the WeChat status.
     */
    fun initActivityResult() {
        startActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data != null) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    if (it.data?.getBooleanExtra("sms_num", false)!!) {
                        getMsgNum()
                    } else {
                        // mobile is assigned before the switch is checked, so the SMS listener
                        // sees the new number and takes the bound branch instead of prompting
                        // again.
                        mobile = it.data?.getStringExtra("phone_number")
                        if (!TextUtils.isEmpty(mobile)) {
                            smsNotificationSwitch?.isChecked = true
                            bindPhoneNumResult?.text = mobile
                        } else {
                            smsNotificationSwitch?.isChecked = false
                        }
                    }
                } else if (it.resultCode == 500 && it.data != null) {
                    val strongReminderOff = it.data?.getBooleanExtra("iot_open_flag", false)!!
                    allowEnhancedAlertStatus?.text = if (strongReminderOff) getString(R.string.setting_switch_status_on) else getString(R.string.setting_switch_status_off)
                } else if (it.resultCode == 300 && it.data != null) {
                    val isCustom = it.data?.getBooleanExtra("is_push_time_custom", false)!!
                    // A custom choice takes the returned window; otherwise a new NoticeTimeModel
                    // is used and labelled all day.
                    if (isCustom) {
                        selectPushTime = it.data?.getParcelableExtra("push_time_param")
                        pushTimeResult?.setText(R.string.schedule_customize)
                    } else {
                        selectPushTime = NoticeTimeModel()
                        pushTimeResult?.setText(R.string.all_day)
                    }
                }
            } else {
                if (it.resultCode == 1031) {
                    requestWechatNoticeStatus()
                }
            }
        }
    }

    /**
     * After a successful cloud purchase (request 8010), the push type is recomputed from the
     * current paid cloud state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8010 && resultCode == Activity.RESULT_OK) {
            val cloudFlag =
                CloudChargePackageManager.getInstance().isPaidCloudService(deviceID)
            ZJLog.i("MessageRemindActivity", "buy success cloudFlag:$cloudFlag")
            selectPushType =
                if (cloudFlag) PushTypeEnum.PUSH_GIF.intValue() else PushTypeEnum.PUSH_TXT.intValue()
        }
    }


    /**
     * Dispatches clicks by view id. The SMS count row and the open-SMS button open the same
     * purchase screen with the current count.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.allow_enhanced_alert_layout) {
            val intent = Intent(this, StrongReminderSettingActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            startActivity?.launch(intent)
        } else if (v.id == R.id.push_time_layout) {
            val intent = Intent(this, PushMessageSettingActivity::class.java)
            intent.putExtra("deviceId", deviceID)
            intent.putExtra("push_time_param", selectPushTime)
            startActivity?.launch(intent)
        } else if(v.id == R.id.notification_sms_num_layout){
            val intent = Intent(this, Class.forName("com.torrelia.care.viewer.user.SMSBuyActivity"))
            intent.putExtra("sms_num", mSmsNum)
            startActivity?.launch(intent)
        } else if (v.id == R.id.goto_open_sms){
            val intent = Intent(this, Class.forName("com.torrelia.care.viewer.user.SMSBuyActivity"))
            intent.putExtra("sms_num", mSmsNum)
            startActivity?.launch(intent)
        } else if(v.id == R.id.push_time_interval_layout){
            // Rebuilds the rows each time so the current interval is marked selected.
            val data = getPushInternalData(selectPushTimeInterval)
            bottomDialog = BottomDialog(this, data,
                object : ItemClickListener<PublicLayoutBean> {
                    override fun onClick(item: PublicLayoutBean) {
                        // Only item ids 1 to 4 change the label and interval, for example id 3
                        // sets 10 minutes; any other row just closes the dialog.
                        if(item.itemID in 1..4){
                            pushTimeIntervalResult?.setText(item.itemName)
                        }
                        if (item.itemID == 1) {
                            selectPushTimeInterval = 1
                        } else if (item.itemID == 2) {
                            selectPushTimeInterval = 5
                        } else if (item.itemID == 3) {
                            selectPushTimeInterval = 10
                        } else if (item.itemID == 4) {
                            selectPushTimeInterval = 30
                        }
                        bottomDialog?.dismiss()
                    }
                })
            bottomDialog?.show()
        }
    }

    /**
     * The init order matters: initData fills the lateinit helpers and fields that initView and
     * initEvent read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.message_remind_activity)
        setTitleContent(R.string.setting_alarm_notification_label)
        setRightText(R.string.save_btn)
        setRightTextColor(R.color.navigation_check_color)
        initData()
        initView()
        initEvent()
        initActivityResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending WeChat status request.
        iTask?.cancelRequest()
    }

    /**
     * Save button. When protection mode is on (openFlag 1), the user must confirm turning it off
     * first; cancel saves nothing. Otherwise the notice settings are saved directly.
     */
    override fun rightClick(view: View?) {
        val protectionManager = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        val protectionModeParam = protectionManager.getProtectionModeParam(deviceID)
        if (protectionModeParam != null && protectionModeParam.openFlag == 1) {
            val dialog = DialogHelper.create()
            dialog.showLayoutWithCallback(this, object : DialogCallback {
                override fun onConfirm() {
                    protectionModeParam?.openFlag = 0
                    // The result of the protection change is not awaited; the dialog closes and
                    // the notice save starts at once, whatever the outcome.
                    protectionManager.setProtectionModeParam(deviceID, protectionModeParam, object : IResultCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(errorCode: Int) {
                        }
                    })
                    dialog.dismiss()
                    saveDeviceNoticeSetting()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.title = getString(R.string.alert_title)
            dialog.content = getString(R.string.cancel_scene_when_operator_tips)
            dialog.leftText = getString(R.string.cancel_btn)
            dialog.rightText = getString(R.string.ok_btn)
            dialog.leftTextColor = R.color.theme_color
            dialog.rightTextColor = R.color.theme_color
        } else {
            saveDeviceNoticeSetting()
        }
    }


    /**
     * Queries the remaining SMS count. Zero shows the open-SMS button; any other count hides it
     * (INVISIBLE keeps its space) and shows the count and arrow. An error leaves the views
     * unchanged.
     */
    private fun getMsgNum() {
        noticeHelp.querySmsPackage(object : IGetSMSPackageCallback{
            override fun onSuccess(
                status: Int,
                count: Int
            ) {
                mSmsNum = count
                notificationSmsNumResult?.text = mSmsNum.toString()
                if (mSmsNum == 0) {
                    gotoOpenSms?.visibility = View.VISIBLE
                } else {
                    gotoOpenSms?.visibility = View.INVISIBLE
                    notificationSmsNumResult?.visibility = View.VISIBLE
                    notificationSmsNumArrow?.visibility = View.VISIBLE
                }
            }

            override fun onError(errorCode: Int) {

            }

        })
    }
}
