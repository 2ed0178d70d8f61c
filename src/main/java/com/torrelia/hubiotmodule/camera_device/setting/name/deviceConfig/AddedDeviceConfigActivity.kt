/*
 * Shows the configuration screen for a newly added device. It reads the device id, usage name and
 * scene code from the intent, asks the SDK whether motion alerts and cloud recording apply, and
 * picks which of four layout groups to show. When cloud applies, it fetches the purchasable
 * packages on open and keeps the first one as the default offer. A save click runs two suspended
 * steps on the main thread: it writes the alarm schedule to the device, then, if cloud is ticked,
 * runs a chain of ZenvoDorDialogManager payment dialogs that ends in order data or null. The
 * schedule fields are shared by the picker result, the labels and the save step.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name.deviceConfig

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import zenvodor.ZenvoDorDialogManager
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.hm.hrouter.utils.TextUtils
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.addDevice.activity.PridaZaListActivity
import com.torrelia.care.viewer.user.AboutActivity
import com.torrelia.custommodule.model.AppInfoModel
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageResp
import com.torrelia.framwork.network.model.AddDeviceConfigPackageRootResp
import com.torrelia.framwork.network.model.DevCfg
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.WeekUtils
import com.torrelia.hubiotmodule.R
import app.cloudapi.CloudApi
import app.packages.AppUtils
import app.url.WebUrls
import paycallback.BuyCloudCallback
import paycallback.PackageSelectCallback
import paycallback.PayCancelCallback
import paycallback.PayFailureCallback
import paycallback.SubOrderCallback
import dialog.DialogCallback
import pagefunction.PageFunctionProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ui.binding.ActivityAddedDeviceConfigBinding
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds the screen's state in mutable fields that onCreate fills from the intent. Network
 * responses, picker results and dialog callbacks update those fields later on the main thread.
 */
class AddedDeviceConfigActivity : BasicActivity() {

    /**
     * Null until onCreate inflates it. Every view access goes through safe calls, so an update
     * that arrives before inflation does nothing instead of throwing.
     */
    private var dataBinding: ActivityAddedDeviceConfigBinding? = null
    private var deviceType: String? = null
    /**
     * Launcher for the alarm time picker, registered by createActivityForResult. As a property its
     * name does not hide the Activity method: calls written startActivity(intent) still start an
     * activity directly, while startActivity?.launch goes through this launcher and gets the
     * chosen schedule back.
     */
    private var startActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Package id from the intent. The package request sends it unchanged, or as an empty string
     * when the extra is absent.
     */
    private var package_id: String? = ""
    /**
     * Scene code from the intent. setOpenCloudPromptColor picks its prompt template and percentage
     * from it; null or any unmatched value takes the default prompt.
     */
    private var code: String? = ""
    /**
     * When true, leaving the flow opens PridaZaListActivity instead of returning to the main
     * activity. Read from intent_not_goto_main.
     */
    private var notGotoMain = false
    /**
     * Usage name shown in three labels and put in place of %2 in the cloud prompt. initTitle sets
     * it, so initTitle must run before initView.
     */
    private var deviceUseName: String? = ""
    private var deviceId: String? = ""
    /**
     * Comes from DeviceManager. The save buttons write the alarm schedule only when it is true,
     * and the click gate in onClick also reads it.
     */
    private var supportMotionAndHuman: Boolean = true
    /**
     * Cleared only when motion is unsupported. It decides which cloud checkbox the save paths
     * read: contentLayout when false, footer when true.
     */
    private var isSupportMotion: Boolean = true
    private var zenvoDorDialogManager: ZenvoDorDialogManager? = null
    /**
     * Set in initView. It is true only when the SDK reports cloud ability and the device is not a
     * 4G, NVR, AI box or gateway device. It gates the package request, chooses footer or tabs, and
     * chooses which motion switch is saved.
     */
    private var isSupportCloud: Boolean = true
    /**
     * Filled only by a successful, non-empty package response. It feeds every package list dialog.
     */
    private var cloudPackageList: AddDeviceConfigPackageResp? = null
    /**
     * First commodity item of the response, used as the default offer in saveSetting. No payment
     * starts there while it is null.
     */
    private var firstCloudPackage: PayInfoBean? = null
    /**
     * Toggle read by the open-cloud click. While true, the next click opens the package list and
     * sets it false. While false, the next click only sets it back to true. setOpenCloudNotSelect
     * forces it to false.
     */
    private var isCheckOpenCloud: Boolean = true
    /**
     * Alarm start and end are seconds from midnight, the formatter divides them by 3600 and 60.
     * The cross-day flag and week flag travel with them. The defaults equal the fallbacks used
     * when reading the picker result, so an extra missing from that result restores the default.
     */
    private var startTime: Int = 0
    private var endTime: Int = 86399
    private var isCrossDay: Boolean = false
    private var weekFlag: Int = 127
    /**
     * Retry budget for the package request. onFailure retries only while the value equals 3, and
     * decrements it first, so one failure gets one delayed retry and a second failure is reported.
     * Any response, good or bad, resets it to 3.
     */
    private var isReQesustCount: Int = 3

    /**
     * Turns a payment error code into a toast. 2201 shows this module's create-order failure text;
     * every other code, 2205 included, shows the framework's order_paid_fail using the application
     * context. Some callers send 2205 to haveAlreadyPurchased before they get here.
     */
    private fun cloudServicePayError(errorCode: Int) {
        when (errorCode) {
            2201 -> {
                ToastUtils.showToast(R.string.create_orderid_fail)
            }
            2205 -> {
                ToastUtils.showContextToast(
                    BaseApplication.getInstance(),
                    com.torrelia.framwork.R.string.order_paid_fail
                )

            }
            else -> {
                ToastUtils.showContextToast(
                    BaseApplication.getInstance(),
                    com.torrelia.framwork.R.string.order_paid_fail
                )

            }
        }
    }

    /**
     * Registers the picker launcher from onCreate, which meets the Activity Result API rule that
     * registration happens before the activity starts. A result with no data intent keeps the
     * current schedule. Otherwise each extra is read with the same default as its field. The range
     * and repeat text are then written to both the footer and the tabs rows, so whichever layout
     * is visible shows them.
     */
    private fun createActivityForResult() {
        startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.data != null) {
                startTime = result.data!!.getIntExtra("startTime", 0)
                endTime = result.data!!.getIntExtra("endTime", 86399)
                isCrossDay = result.data!!.getBooleanExtra("isCrossDay", false)
                weekFlag = result.data!!.getIntExtra("weekFlag", 127)
                // Example: startTime 0, endTime 86399 and isCrossDay false give "00:00-23:59 ".
                val receivedTimeTips: String = getAlarmTime()
                val repeatContent: String = WeekUtils.getWeekDescription(weekFlag)
                dataBinding?.footer?.alarmTimeTv?.setText(receivedTimeTips)
                dataBinding?.footer?.repeatTv?.setText(repeatContent)
                dataBinding?.tabs?.statusText?.setText(receivedTimeTips)
                dataBinding?.tabs?.detailText?.setText(repeatContent)
            }
        }
    }

    /**
     * Builds the range from getFormattedAlarmPeriod. It appends the next-day tip, with every colon
     * removed, only when the schedule crosses midnight. The result always ends with one space.
     */
    private fun getAlarmTime(): String {
        val tips: String = getString(R.string.client_next_day_tips)
        val nextDayTips: String = tips.replace(":", "")
        return getFormattedAlarmPeriod() + (if (isCrossDay) nextDayTips else "") + " "
    }

    /**
     * Asks the Go domain for this device's cloud packages and stores the result. It shows a
     * progress dialog that every path dismisses. The Google Play success path dismisses it only
     * when fetchPackages calls back. initView calls this when cloud is supported, and the delayed
     * retry calls it again.
     */
    private fun getCloudPackage() {
        progressDialogs()
        val info: AppInfoModel = PageFunctionProvider.getAppInfo(this)
        var appid: String? = null
        // Google Play builds send the foreign app id and place EN; other builds send the domestic
        // id and CN. A missing app id is sent as an empty string.
        if (BaseApplication.isGooglePlayVersion())
            appid = info.android?.foreign?.TORRELIA_APPID
        else
            appid = info.android?.domestic?.TORRELIA_APPID
        val companyid: String = info.TORRELIA_COMPANYID
        val versioncode: String = AppUtils.getVersionCode(this).toString()
        val openid: String = ZJViewerSdk.getInstance().userInstance.userId
        val packageId: String = package_id ?: ""
        val devCfg: DevCfg = DevCfg()
        val devices: String = deviceId ?: ""
        val lang: String = ZJUtil.getCurLanguage().toString()
        // Ability is sent empty, skill modules as an empty list, and the device config as a
        // default-constructed DevCfg.
        val ability = ""
        val place = if (BaseApplication.isGooglePlayVersion()) {
            "EN"
        } else {
            "CN"
        }
        val skillModules = arrayListOf<Int>()
        val getAddDeviceConfigPackageReq =
            AddDeviceConfigPackageReq(
                appid ?: "",
                versioncode,
                packageId,
                companyid,
                devCfg,
                devices,
                lang,
                ability,
                place, openid, skillModules
            )
        // Retrofit on Android runs these callbacks on the main thread, so the field writes and
        // view changes below need no extra dispatch.
        RetrofitClientFactory.newInstance().createRetrofitForUrl(WebUrls.getGoDomain())
            .create(CloudApi::class.java)
            .fetchDeviceConfigPackages(getAddDeviceConfigPackageReq)
            .enqueue(object : Callback<AddDeviceConfigPackageRootResp?> {
                override fun onResponse(
                    call: Call<AddDeviceConfigPackageRootResp?>,
                    response: Response<AddDeviceConfigPackageRootResp?>
                ) {
                    isReQesustCount = 3
                    val data = response.body()
                    // Only an HTTP success whose body has code "1000" counts. Anything else swaps
                    // in the tabs layout through setCloudUI(false), shows a toast, and leaves the
                    // package fields as they were.
                    if (response.isSuccessful && data != null && data.code == "1000") {
                        val result = data.data
                        // An empty commodity list means there is nothing to buy. The tabs layout
                        // replaces the cloud footer and neither package field is assigned.
                        if (result.commodityItem.isEmpty()) {
                            setCloudUI(false)
                            dismissDialog()
                            return
                        }
                        // On Google Play the items first go through the manager's fetchPackages.
                        // The fields are assigned and the dialog is dismissed only inside its
                        // callback, so firstCloudPackage stays unset until it calls back. The
                        // manager is created at the end of onCreate, and this response arrives
                        // later on the main thread.
                        if (BaseApplication.isGooglePlayVersion()) {
                            zenvoDorDialogManager?.fetchPackages(result.commodityItem) { packages ->
                                if (result.commodityItem.isNotEmpty()) {
                                    firstCloudPackage = result.commodityItem[0]
                                }
                                cloudPackageList = result
                                dismissDialog()
                            }
                        } else {
                            cloudPackageList = result
                            if (result.commodityItem != null && result.commodityItem.isNotEmpty())
                                firstCloudPackage = result.commodityItem[0]
                            dismissDialog()
                        }
                    } else {
                        setCloudUI(false)
                        ToastUtils.showToast(com.torrelia.hubiotmodule.R.string.warnning_request_failed);
                        dismissDialog()
                    }

                }

                override fun onFailure(call: Call<AddDeviceConfigPackageRootResp?>, t: Throwable) {
                    // The failure is only logged here; the user sees a toast only after the retry
                    // is used up.
                    ZJLog.d(
                        "GoogleHomeGemagtig2",
                        "message:" + t.message + "   stackTrace:" + t.stackTrace
                    );
                    // retry once after a short delay before reporting the failure
                    if (isReQesustCount == 3) {
                        // Decrementing to 2 before scheduling sends a second failure to the else
                        // branch. The 1000 ms delay is posted on the activity's handler.
                        isReQesustCount--
                        handler.postDelayed(Runnable {
                            getCloudPackage()
                        }, 1000)
                    } else {
                        // Second failure in a row: toast and dismiss the progress dialog. The
                        // package fields stay unset, so the cloud purchase cannot start.
                        showFaildToast(com.torrelia.framwork.R.string.warnning_request_failed);
                        dismissDialog()
                    }

                }

            })
    }

    /**
     * Formats startTime and endTime as HH:mm-HH:mm and drops the seconds. Example: startTime 30600
     * gives startHour 8 and startMin 510 - 480 = 30, so "08:30". endTime 86400 is pulled back to
     * 86399, which gives 23 hours and 86399 / 60 % 60 = 59 minutes, so "23:59".
     */
    private fun getFormattedAlarmPeriod(): kotlin.String {
        var startHour: Int = startTime / 3600;
        var startMin: Int = startTime / 60 - startHour * 60;
        // An end of exactly 86400 would format as 24:00, so it is moved back one second.
        val et: Int = if (86400 == endTime) endTime - 1 else endTime;
        var endHour: Int = et / 3600;
        var endMin: Int = et / 60 % 60;
        val startTimeFormat = java.lang.String.format(
            "%02d:%02d",
            startHour, startMin
        );
        val endTimeFormat = java.lang.String.format(
            "%02d:%02d",
            endHour, endMin
        );
        return "$startTimeFormat-$endTimeFormat";
    }

    /**
     * Opens the device list page with the incoming device_name, this deviceId and set_device_name
     * true. If that page already exists lower in the task, CLEAR_TOP removes everything above it,
     * this activity included. This method does not call finish itself.
     */
    private fun gotoPridaZaListPage() {
        val intent = Intent(
            this,
            PridaZaListActivity::class.java
        )
        intent.putExtra(
            "device_name",
            getIntent().getStringExtra("device_name")
        )
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("set_device_name", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Besides setting up the title bar, it reads intent_device_use into deviceUseName. initView
     * and the cloud prompt depend on that value.
     */
    private fun initTitle() {
        deviceUseName = getIntent().getStringExtra("intent_device_use")
        setBackBtnImg(R.drawable.back_arrow_img)
        setTitleContent(R.string.title_device_configuration)
    }

    /**
     * Decides what the screen offers. The usage labels are filled in all three layouts so that
     * changing visibility never shows stale text. The device_type extra can mark a device as NVR
     * or gateway even when the SDK type says otherwise. Layout choice: no motion with cloud shows
     * only contentLayout; no motion without cloud shows listLayout; with motion, setCloudUI shows
     * footer when cloud is supported and tabs otherwise.
     */
    private fun initView() {
        setOpenCloudPromptColor()
        dataBinding?.footer?.deviceUsedTv?.text = String.format(getString(R.string.title_device_used), deviceUseName)
        dataBinding?.tabs?.valueText?.text = String.format(getString(R.string.title_device_used), deviceUseName)
        dataBinding?.contentLayout?.deviceUsedTv?.text = String.format(getString(R.string.title_device_used), deviceUseName)
        val deviceBean: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
        val isSupport4G: Boolean = deviceBean.isSupport4G()
        val isNvr: Boolean = (!TextUtils.isEmpty(deviceType) && "nvr_device" == deviceType) || (deviceBean.deviceType == DeviceTypeEnum.NVR || deviceBean.deviceType == DeviceTypeEnum.AI_BOX)
        val isGateway = (!TextUtils.isEmpty(deviceType) && "gateway_device" == deviceType) || (deviceBean.deviceType == DeviceTypeEnum.GATEWAY)
        isSupportCloud = DeviceAbilityTools.isSupportCloud(deviceId) && (!isSupport4G) && (!isNvr) && (!isGateway)
        if (isSupportCloud) {
            // The package request starts before the layout is chosen. It is asynchronous, so its
            // setCloudUI(false) on a failed or empty response runs after the choice below and can
            // override it.
            getCloudPackage()
        }
        supportMotionAndHuman = DeviceManager.getInstance().isSupportMotionAndHuman(deviceId)
        if (!supportMotionAndHuman) {
            // This is the only place isSupportMotion is cleared. From then on the save paths read
            // the cloud checkbox from contentLayout instead of footer.
            isSupportMotion = false
            if (isSupportCloud) {
                dataBinding?.contentLayout?.root?.visibility = View.VISIBLE
                dataBinding?.footer?.root?.visibility = View.GONE
                dataBinding?.tabs?.root?.visibility = View.GONE
            } else {
                dataBinding?.listLayout?.visibility = View.VISIBLE
                dataBinding?.contentLayout?.root?.visibility = View.GONE
                dataBinding?.footer?.root?.visibility = View.GONE
                dataBinding?.tabs?.root?.visibility = View.GONE
            }

        } else {
            setCloudUI(isSupportCloud)
        }
    }

    /**
     * Writes the current schedule and motion switch into this device's DeviceDetectEntity and
     * suspends until saveAlarmParam answers. Success resumes with 1. An error resumes with an
     * exception, which the onClick callers catch, show as save_faild, and stop on. The motion
     * switch comes from footer when cloud is supported and from tabs otherwise, matching
     * setCloudUI. A missing switch saves motion as off.
     */
    private suspend fun saveCameraAlert(): Int {
        return suspendCancellableCoroutine { coutinuation ->
            val instance: DeviceDetectEntity = DeviceDetectEntity.getInstance(deviceId)
            instance.setStartTime(startTime)
            instance.setEndTime(endTime)
            instance.setCrossDay(isCrossDay)
            instance.setWeekFlag(weekFlag)
            val isChecked: Boolean = if (isSupportCloud) (dataBinding?.footer?.motionSwitch?.isChecked ?: false) else (dataBinding?.tabs?.enableSwitch?.isChecked
                ?: false)
            instance.setMotionOpen(isChecked)
            instance.saveAlarmParam(object : IResultCallback {
                override fun onError(code: Int) {
                    // isActive guards each resume because resuming a continuation a second time
                    // throws IllegalStateException.
                    if (coutinuation.isActive) coutinuation.resumeWithException(Exception("保存报警策略失败"))
                }

                override fun onSuccess() {
                    if (coutinuation.isActive) coutinuation.resume(1)
                }

            })
        }
    }

    /**
     * Buys firstCloudPackage when the cloud choice is ticked and suspends until the dialog chain
     * ends. It resumes with order data on any success. It resumes with null after a cancel, a
     * handled error, or, on Google Play, code 2205. The callers treat null as "stay on this
     * screen". Every null path except 2205 first unticks the checkbox through
     * setOpenCloudNotSelect; in the 2205 case the notice dialog unticks it when confirmed.
     */
    private suspend fun saveSetting(): SuborderRespData? {

        return suspendCancellableCoroutine { coutinuation ->
            val openCloudSelect: Boolean? = if (isSupportCloud) {

                if (!isSupportMotion)
                    dataBinding?.contentLayout?.openCloudCheck?.isChecked
                else
                    dataBinding?.footer?.openCloudCheck?.isChecked
            } else {
                dataBinding?.tabs?.radioButton?.isChecked
            }
            if (openCloudSelect == true && firstCloudPackage != null) {
                if (BaseApplication.isGooglePlayVersion()) {
                    // A package whose pay field contains "4" is paid with "google". Otherwise the
                    // manager resolves a type from the package, or an empty string if the manager
                    // is null. The retry inside onPay later reads the manager's payType.
                    val isUseGoolePalyPack = firstCloudPackage?.pay?.contains("4") == true
                    var payType = if (isUseGoolePalyPack) {
                        "google"

                    } else {
                        zenvoDorDialogManager?.resolvePayType(firstCloudPackage) ?: ""
                    }
                    zenvoDorDialogManager?.markPayTypeSelected(payType)
                    zenvoDorDialogManager?.startPayment(
                        deviceId!!,
                        payType,
                        firstCloudPackage!!,
                        object : SubOrderCallback<SuborderRespData> {
                            override fun onSuccess(data: SuborderRespData?) {
                                if (coutinuation.isActive) coutinuation.resume(data)
                            }

                            // 2205 opens the already-purchased notice and resumes with null. Any
                            // other code opens the alarm payment failure dialog, and that dialog's
                            // outcomes decide the result.
                            override fun onError(code: Int) {
                                if (code == 2205) {
                                    haveAlreadyPurchased()
                                    if (coutinuation.isActive) coutinuation.resume(null)
                                    return
                                }
                                zenvoDorDialogManager?.showAlarmPaymentFailureDialog(
                                    this@AddedDeviceConfigActivity,
                                    firstCloudPackage,
                                    object : PayCancelCallback {
                                        override fun onSuccess(data: SuborderRespData?) {
                                            if (coutinuation.isActive) coutinuation.resume(data)
                                        }

                                        override fun onCancel(bean: PayInfoBean?) {
                                            setOpenCloudNotSelect()
                                            if (coutinuation.isActive) coutinuation.resume(null)
                                        }

                                        override fun onError(errorCode: Int) {
                                            // A further error offers three choices: retry with the
                                            // manager's current payType, cancel, or pick another
                                            // package from cloudPackageList. Each choice ends by
                                            // resuming with data or null.
                                            zenvoDorDialogManager?.showPayFailureDialog(
                                                this@AddedDeviceConfigActivity,
                                                firstCloudPackage!!,
                                                object : PayFailureCallback {
                                                    override fun onPay() {
                                                        zenvoDorDialogManager?.startPayment(
                                                            deviceId!!,
                                                            zenvoDorDialogManager?.payType ?: "",
                                                            firstCloudPackage!!,
                                                            object : SubOrderCallback<SuborderRespData> {
                                                                override fun onSuccess(data: SuborderRespData?) {
                                                                    if (coutinuation.isActive) coutinuation.resume(
                                                                        data
                                                                    )
                                                                }

                                                                override fun onError(errorCode: Int) {
                                                                    cloudServicePayError(errorCode)
                                                                    setOpenCloudNotSelect()
                                                                    if (coutinuation.isActive) coutinuation.resume(
                                                                        null
                                                                    )
                                                                }
                                                            })
                                                    }

                                                    override fun onCancel(bean: PayInfoBean?) {
                                                        setOpenCloudNotSelect()
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            null
                                                        )
                                                    }

                                                    override fun onShowPackages() {
                                                        zenvoDorDialogManager?.showPackageListDialog(
                                                            this@AddedDeviceConfigActivity,
                                                            cloudPackageList,
                                                            object : PackageSelectCallback {
                                                                override fun onSuccess(data: SuborderRespData?) {
                                                                    if (coutinuation.isActive) coutinuation.resume(
                                                                        data
                                                                    )
                                                                }

                                                                override fun onError(
                                                                    code: Int,
                                                                    cloudPackage: PayInfoBean
                                                                ) {
                                                                    cloudServicePayError(errorCode)
                                                                    setOpenCloudNotSelect()
                                                                    if (coutinuation.isActive) coutinuation.resume(
                                                                        null
                                                                    )
                                                                }

                                                                override fun onCancel(bean: PayInfoBean?) {
                                                                    setOpenCloudNotSelect()
                                                                    if (coutinuation.isActive) coutinuation.resume(
                                                                        null
                                                                    )
                                                                }
                                                            })
                                                    }

                                                })
                                        }

                                    })
                            }

                        })

                } else {
                    // Outside Google Play, the manager's first-purchase dialog drives payment.
                    // Retries from its failure dialog always pay with "alipay".
                    zenvoDorDialogManager?.showFirstZenvoDorDialog(
                        this@AddedDeviceConfigActivity,
                        deviceId,
                        firstCloudPackage,
                        object : BuyCloudCallback {
                            override fun onCancel(bean: PayInfoBean?) {
                                setOpenCloudNotSelect()
                                if (coutinuation.isActive) coutinuation.resume(null)
                            }

                            override fun onError(errorCode: Int) {
                                if (errorCode == 2205) {
                                    haveAlreadyPurchased()
                                    return
                                }
                                zenvoDorDialogManager?.showPayFailureDialog(
                                    this@AddedDeviceConfigActivity,
                                    firstCloudPackage!!,
                                    object : PayFailureCallback {
                                        override fun onPay() {
                                            zenvoDorDialogManager?.startPayment(
                                                deviceId!!,
                                                "alipay",
                                                firstCloudPackage!!,
                                                object : SubOrderCallback<SuborderRespData> {
                                                    override fun onSuccess(data: SuborderRespData?) {
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            data
                                                        )
                                                    }

                                                    override fun onError(errorCode: Int) {
                                                        setOpenCloudNotSelect()
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            null
                                                        )
                                                    }
                                                })

                                        }

                                        override fun onCancel(bean: PayInfoBean?) {
                                            setOpenCloudNotSelect()
                                            if (coutinuation.isActive) coutinuation.resume(null)
                                        }

                                        override fun onShowPackages() {
                                            zenvoDorDialogManager?.showPackageListDialog(
                                                this@AddedDeviceConfigActivity,
                                                cloudPackageList,
                                                object : PackageSelectCallback {
                                                    override fun onSuccess(data: SuborderRespData?) {
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            data
                                                        )
                                                    }

                                                    override fun onError(
                                                        code: Int,
                                                        cloudPackage: PayInfoBean
                                                    ) {
                                                        setOpenCloudNotSelect()
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            null
                                                        )
                                                    }

                                                    override fun onCancel(bean: PayInfoBean?) {
                                                        setOpenCloudNotSelect()
                                                        if (coutinuation.isActive) coutinuation.resume(
                                                            null
                                                        )
                                                    }
                                                })
                                        }

                                    })
                            }

                            // A success from the first-purchase dialog goes straight back to the
                            // caller, which opens the order page.
                            override fun onSuccess(data: SuborderRespData?) {
                                if (coutinuation.isActive)
                                    coutinuation.resume(data)
                            }

                        })
                }

            }

        }

    }

    /**
     * Swaps only the cloud footer and the plain tabs. contentLayout and listLayout keep whatever
     * visibility initView gave them.
     */
    private fun setCloudUI(isSupportCloud: Boolean) {
        if (isSupportCloud) {
            dataBinding?.footer?.root?.visibility = View.VISIBLE
            dataBinding?.tabs?.root?.visibility = View.GONE
        } else {
            dataBinding?.footer?.root?.visibility = View.GONE
            dataBinding?.tabs?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Unticks the cloud checkbox in both layouts that have one and sets isCheckOpenCloud to false.
     * The next open-cloud click then only sets the flag back instead of reopening the package
     * list.
     */
    private fun setOpenCloudNotSelect() {
        dataBinding?.footer?.openCloudCheck?.isChecked = false
        dataBinding?.contentLayout?.openCloudCheck?.isChecked = false
        isCheckOpenCloud = false
    }

    /**
     * Builds the cloud prompt shown in footer and contentLayout. Each known scene code supplies a
     * template and a percentage. %1 becomes the percentage, %2 the usage name, and %3 is removed.
     * The percentage, the name and everything after %3 get bold color_333333 spans. Each index is
     * read after the earlier replacements, so it points into the final text.
     */
    private fun setOpenCloudPromptColor() {
        // The "00" fill is overwritten in every branch.
        val tips = Array(2) { "00" }
        val builder = SpannableStringBuilder()
        when (code) {
            "button_babysitting" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips8)
                tips[1] = "65%"
            }

            "button_Housekeeping" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips6)
                tips[1] = "68%"
            }

            "button_Shop" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips7)
                tips[1] = "62%"
            }

            "button_Elderly" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips10)
                tips[1] = "61%"
            }

            "button_Pets" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips9)
                tips[1] = "63%"
            }

            "button_Gate" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips11)
                tips[1] = "66%"
            }

            "button_Outdoors" -> {
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips12)
                tips[1] = "68%"
            }

            else -> {
                // the default prompt only has the percentage and trailing placeholders
                tips[0] = getString(com.torrelia.hubiotmodule.R.string.text_cloud_tips13)
                tips[1] = "67%"
                // index is read before the replacement, and the span length 3 matches the three
                // characters of "67%".
                val index = tips[0].indexOf("%1")
                tips[0] = tips[0].replace("%1", tips[1])
                // Example: template "a%1b%3cd" gives index 1 and then "a67%b%3cd". tailIndex is 5,
                // and the final text is "a67%bcd". The bold spans cover 1..4 ("67%") and 5..7
                // ("cd").
                val tailIndex = tips[0].indexOf("%3")
                tips[0] = tips[0].replace("%3", "")

                val boldSpan = StyleSpan(Typeface.BOLD)
                builder.append(tips[0])
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_333333)
                    ), index, index + 3,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                builder.setSpan(
                    boldSpan, index, index + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val tailBoldSpan = StyleSpan(Typeface.BOLD)
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this, R.color.color_333333)
                    ), tailIndex, tips[0].length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                builder.setSpan(
                    tailBoldSpan, tailIndex, tips[0].length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dataBinding?.footer?.cloudPromptTv?.text = builder
                dataBinding?.contentLayout?.cloudPromptTv?.text = builder
                return
            }
        }

        // number keeps the percentage so the first span's length follows its actual length rather
        // than a fixed 3.
        val number = tips[1]
        // The template must contain all three placeholders, with %1 before %2 and both before %3.
        // An earlier replacement would otherwise shift a recorded index. A missing placeholder
        // gives -1 from indexOf, which setSpan rejects.
        var index = tips[0].indexOf("%1")
        tips[0] = tips[0].replace("%1", "${tips[1]}")
        var nameIndex = tips[0].indexOf("%2")
        tips[0] = tips[0].replace("%2", deviceUseName ?: "")

        // Example: template "x%1y%2z%3tail" with "65%" and name "Pets" gives index 1 and then
        // "x65%y%2z%3tail". nameIndex is 5, giving "x65%yPetsz%3tail". tailIndex is 10, and the
        // final text is "x65%yPetsztail". The spans cover 1..4, 5..9 and 10..14.
        var tailIndex = tips[0].indexOf("%3")
        tips[0] = tips[0].replace("%3", "")

        val boldSpan = StyleSpan(Typeface.BOLD)
        builder.append(tips[0])
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.color_333333)
            ), index, index + number.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            boldSpan, index, index + number.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val nameBoldSpan = StyleSpan(Typeface.BOLD)
        // With a null usage name this span has zero length and nothing is emphasised.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.color_333333)
            ), nameIndex, nameIndex + (deviceUseName?.length ?: 0),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            nameBoldSpan, nameIndex, nameIndex + (deviceUseName?.length ?: 0),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tailBoldSpan = StyleSpan(Typeface.BOLD)
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.color_333333)
            ), tailIndex, tips[0].length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            tailBoldSpan, tailIndex, tips[0].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dataBinding?.footer?.cloudPromptTv?.text = builder
        dataBinding?.contentLayout?.cloudPromptTv?.text = builder
    }

    /**
     * After a purchase, opens the cloud page by class name. It passes the order-details URL built
     * from the order number and intent_not_goto_main true, then finishes so back does not return
     * here. Class.forName throws if the class is absent; in the save flow that lands in the catch
     * and shows save_faild.
     */
    private fun startPaymentSuccessActivity(data: SuborderRespData?) {
        val intent = Intent(
            this,
            Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
        )
        intent.putExtra("device_name", getIntent().getStringExtra("device_name"))
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_form_bt_add_list", true)
        intent.putExtra("web_url", WebUrls.buildCloudServiceOrderDetailsUrl(data?.orderno))
        intent.putExtra("intent_not_goto_main", true)
        startActivity(intent)
        finish()
    }

    /**
     * Offers to pay again for a package with the given payType after a failed payment. Confirm
     * restarts payment: success dismisses and leaves by the same notGotoMain rule as the goto-main
     * button; 2205 opens the already-purchased notice; other codes toast, untick and dismiss.
     * Cancel unticks and dismisses. The title and button texts are applied after
     * showLayoutWithCallback.
     */
    private fun whetherContinuePay(bean: PayInfoBean, payType: String) {
        var dlg = DialogHelper.getInstance()
        dlg.showLayoutWithCallback(this@AddedDeviceConfigActivity, object : DialogCallback {

            override fun onConfirm() {
                zenvoDorDialogManager?.startPayment(
                    deviceId!!,
                    payType,
                    bean,
                    object : SubOrderCallback<SuborderRespData> {
                        override fun onSuccess(data: SuborderRespData?) {
                            dlg?.dismiss()
                            if (notGotoMain)
                                gotoPridaZaListPage()
                            else
                                backToMainActivity()
                        }

                        override fun onError(errorCode: Int) {
                            if (errorCode == 2205) {
                                haveAlreadyPurchased()
                                return
                            }
                            cloudServicePayError(errorCode)
                            setOpenCloudNotSelect()
                            dlg?.dismiss()
                        }
                    })

            }

            override fun onCancel() {
                setOpenCloudNotSelect()
                dlg?.dismiss()
            }

        })
        dlg?.setTitleRes(R.string.alert_title)
        dlg?.setContentFromRes(R.string.order_paid_fail)
        dlg?.setLeftText(getString(R.string.cancel_btn))
        dlg?.setLeftTextColor(R.color.color_999999)
        dlg?.setRightTextRes(R.string.orderrebuy)
        dlg?.setRightTextColor(R.color.color_1677ff)
    }

    /**
     * One-button notice with text_no_again. Confirming unticks the cloud checkbox and dismisses.
     * The left button is hidden, so onCancel has no body.
     */
    fun haveAlreadyPurchased() {
        var dlg = DialogHelper.getInstance()
        dlg.showLayoutWithCallback(this@AddedDeviceConfigActivity, object : DialogCallback {

            override fun onConfirm() {
                setOpenCloudNotSelect()
                dlg?.dismiss()
            }

            override fun onCancel() {

            }

        })
        dlg?.setTitleRes(R.string.alert_title)
        dlg?.setContentFromRes(R.string.text_no_again)
        dlg?.setLeftButtonVisible(false)
        dlg?.setRightTextRes(R.string.confirm_know_btn)
        dlg?.setRightTextColor(R.color.color_1077ff)
    }

    /**
     * With neither motion nor cloud support, every click returns to the main activity. Otherwise
     * BasicActivity's handler sees the click. In both cases the when below still runs.
     */
    override fun onClick(view: View) {
        if (!supportMotionAndHuman && !isSupportCloud) {
            backToMainActivity()
        } else {
            super.onClick(view)
        }

        when (view.id) {
            // Opens the picker with the current schedule and cross-day mode on. The answer comes
            // back through the launcher registered in createActivityForResult.
            R.id.alarm_time_layout -> {
                val intent = Intent(
                    this,
                    Class.forName("com.torrelia.care.viewer.setting.AlarmTimePickerActivity")
                )
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                intent.putExtra("weekFlag", weekFlag)
                intent.putExtra("isCrossDay", isCrossDay)
                intent.putExtra("CrossDayMode", true)
                startActivity?.launch(intent)

            }

            // Both help links open AboutActivity on a URL built from the app version name.
            R.id.not_support_motion_playback_acb, R.id.what_is_cloud_playback_acb -> {
                val intent = Intent(this@AddedDeviceConfigActivity, AboutActivity::class.java)
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("web_url", WebUrls.buildAboutUrl(AppUtils.getVersionName(this)))
                startActivity(intent)
            }

            R.id.goto_main_but -> {
                if (notGotoMain)
                    gotoPridaZaListPage()
                else
                    backToMainActivity()
            }

            // Save without cloud: writes the schedule only when motion is supported. A save
            // failure shows a toast and stays on the screen; otherwise the screen is left by the
            // notGotoMain rule.
            R.id.save__not_service_setting_btn -> {
                // Dispatchers.Main keeps the suspended save and the navigation on the UI thread,
                // since both touch views and start activities.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        if (supportMotionAndHuman) {
                            saveCameraAlert()
                        }
                    } catch (e: Exception) {
                        ToastUtils.showContextToast(
                            BaseApplication.getInstance(),
                            com.torrelia.hubiotmodule.R.string.save_faild
                        )
                        return@launch
                    }

                    try {
                        if (notGotoMain)
                            gotoPridaZaListPage()
                        else
                            backToMainActivity()
                    } catch (e: Exception) {
                        ToastUtils.showContextToast(
                            BaseApplication.getInstance(),
                            com.torrelia.hubiotmodule.R.string.save_faild
                        )
                    }
                }

            }

            // Save with a possible purchase: the schedule is written first, as above. If the cloud
            // choice is not ticked, the screen is left at once. Otherwise saveSetting runs the
            // payment dialogs. Order data opens the success page; null stays here, with the
            // checkbox already unticked by the dialog path.
            R.id.not_support_motion_save_setting_btn, R.id.save_setting_btn -> {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        if (supportMotionAndHuman) {
                            saveCameraAlert()
                        }
                    } catch (e: Exception) {
                        ToastUtils.showContextToast(
                            BaseApplication.getInstance(),
                            com.torrelia.hubiotmodule.R.string.save_faild
                        )
                        return@launch
                    }

                    try {
                        val openCloudSelect: Boolean? = if (isSupportCloud) {

                            if (!isSupportMotion)
                                dataBinding?.contentLayout?.openCloudCheck?.isChecked
                            else
                                dataBinding?.footer?.openCloudCheck?.isChecked
                        } else {
                            dataBinding?.tabs?.radioButton?.isChecked
                        }
                        if (openCloudSelect != true) {
                            if (notGotoMain)
                                gotoPridaZaListPage()
                            else
                                backToMainActivity()
                            return@launch
                        }
                        val data = saveSetting()
                        if (data != null) {
                            startPaymentSuccessActivity(data)
                            return@launch
                        }

                    } catch (e: Exception) {
                        ToastUtils.showContextToast(
                            BaseApplication.getInstance(),
                            com.torrelia.hubiotmodule.R.string.save_faild
                        )
                    }


                }

            }

            // Agreement links reuse the cloud page class with the service agreement URL.
            R.id.not_support_motion_service_agreement_tv, R.id.appreciation_service_agreement_tv -> {
                val intent = Intent(
                    this,
                    Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
                )
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("web_url", WebUrls.buildCloudServiceAgreementUrl())
                startActivity(intent)
            }

            // Acts on isCheckOpenCloud: while true it clears the flag and shows the package list;
            // while false it only sets the flag back. A success reported by the list does nothing
            // here.
            R.id.not_support_motion_open_cloud_lookback, R.id.open_cloud_lookback -> {

                if (isCheckOpenCloud) {
                    isCheckOpenCloud = false
                    if (BaseApplication.isGooglePlayVersion()) {
                        // On Google Play the manager's payType is cleared before the list opens. A
                        // failure other than 2205 goes through the alarm payment failure dialog,
                        // and that dialog's error path leads to whetherContinuePay with the
                        // manager's payType.
                        zenvoDorDialogManager?.payType = ""
                        zenvoDorDialogManager?.showPackageListDialog(
                            this@AddedDeviceConfigActivity,
                            cloudPackageList,
                            object : PackageSelectCallback {
                                override fun onSuccess(data: SuborderRespData?) {

                                }

                                override fun onError(code: Int, cloudPackage: PayInfoBean) {
                                    if (code == 2205) {
                                        haveAlreadyPurchased()
                                        return
                                    }
                                    zenvoDorDialogManager?.showAlarmPaymentFailureDialog(
                                        this@AddedDeviceConfigActivity,
                                        firstCloudPackage,
                                        object : PayCancelCallback {
                                            override fun onSuccess(data: SuborderRespData?) {
                                            }

                                            override fun onCancel(bean: PayInfoBean?) {
                                                setOpenCloudNotSelect()
                                            }

                                            override fun onError(errorCode: Int) {
                                                val payType =
                                                    zenvoDorDialogManager?.payType ?: ""
                                                whetherContinuePay(cloudPackage, payType)
                                            }

                                        })
                                }

                                override fun onCancel(bean: PayInfoBean?) {
                                    setOpenCloudNotSelect()
                                }

                            })

                    } else {
                        // Outside Google Play, a failure other than 2205 goes straight to
                        // whetherContinuePay with "alipay".
                        zenvoDorDialogManager?.showPackageListDialog(
                            this@AddedDeviceConfigActivity,
                            cloudPackageList,
                            object : PackageSelectCallback {
                                override fun onSuccess(data: SuborderRespData?) {
                                }

                                override fun onError(code: Int, cloudPackage: PayInfoBean) {
                                    if (code == 2205) {
                                        haveAlreadyPurchased()
                                        return
                                    }
                                    whetherContinuePay(cloudPackage, "alipay")
                                }

                                override fun onCancel(bean: PayInfoBean?) {
                                    setOpenCloudNotSelect()
                                }

                            })
                    }

                } else {
                    isCheckOpenCloud = true
                }
            }

        }

    }

    /**
     * Order matters here. payResultCode is reset to the -10000 sentinel, so onResume acts only on
     * a value set after this screen opened. The extras are read before initTitle and initView use
     * them. The launcher is registered while still in onCreate. The dialog manager is created
     * last, from the device id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_added_device_config, null,
            false
        )
        dataBinding?.setActivity(this)
        BaseApplication.payResultCode = -10000
        val view = dataBinding!!.root
        setContentView(false, view)
        deviceId = getIntent().getStringExtra("deviceId")
        package_id = getIntent().getStringExtra("package_id")
        code = getIntent().getStringExtra("code")
        deviceType = getIntent().getStringExtra("device_type")
        notGotoMain = getIntent().getBooleanExtra("intent_not_goto_main", false)
        initTitle()
        initView()
        createActivityForResult()
        zenvoDorDialogManager = ZenvoDorDialogManager(this, deviceId)
    }

    /**
     * Pauses the manager's query, which pairs with resumeQuery in onStart, then drops the package
     * data and the manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        firstCloudPackage = null
        cloudPackageList?.commodityItem?.toMutableList()?.clear()
        cloudPackageList = null
        zenvoDorDialogManager?.pauseQuery()
        zenvoDorDialogManager = null
    }

    override fun onResume() {
        super.onResume()
        // Any value other than the -10000 sentinel is handed to the manager's cancelPayment on
        // resume.
        val payResultCode = BaseApplication.payResultCode
        if (payResultCode != -10000) {
            zenvoDorDialogManager?.cancelPayment(payResultCode)
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible. onCreate always comes first in the
        // lifecycle, so the manager is already set.
        zenvoDorDialogManager?.resumeQuery()
    }
}
