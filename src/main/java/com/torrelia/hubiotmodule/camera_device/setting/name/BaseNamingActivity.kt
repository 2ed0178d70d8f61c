/*
 * Base activity for naming a device, which saves the new name and, for newly added devices other
 * than the visual doorbell, a time zone to the device. onCreate reads the intent extras and fills
 * in a starting time zone. That zone comes either from the device, with retries, or from the
 * phone's zone matched in a list. The result reaches subclasses through resultTimeZone.
 * saveDeviceNameAndTimezone runs saveDeviceName and then saveTimeZone in one coroutine, each
 * turning SDK callbacks into a suspending result or an exception whose message is a code. The
 * picker launched by startSelectTimeZoneActivity updates timezoneRawOffset, which saveTimeZone
 * later sends to the device.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.TimeZoneBean
import com.torrelia.framwork.bean.TimeZoneModel
import com.torrelia.framwork.bean.TimeZoneModelItem
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.DateTimePicker
import com.torrelia.hubiotmodule.R
import dialog.DeviceReadyCallback
import dialog.DeviceTimeZoneCallback
import app.url.IntentKeys
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

open class BaseNamingActivity : BasicActivity() {
    /**
     * Retry budget for getDeviceZone; each error uses one retry, and the count is reset to 3 once
     * it runs out.
     */
    private var isRequestCount = 3
    var isAddDevice = false
    var mDeviceId: String? = null
    var deviceType: String? = null
    private var isNotGotoMian = false
    /**
     * Offset in seconds (8 × 3600 = 28800). getTimeSetting's list branch and the picker result
     * overwrite it; the getDeviceZone path leaves it unchanged.
     */
    var timezoneRawOffset = 28800 // 默认值  东八区
    private var startActivity: ActivityResultLauncher<Intent>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDeviceId = intent.getStringExtra("deviceId")
        isNotGotoMian = intent.getBooleanExtra("intent_not_goto_main", false)
        deviceType = intent.getStringExtra("device_type")
        isAddDevice = intent.getBooleanExtra("intent_is_add_device", false)
        // The starting time zone is looked up only when adding a device that is not a visual
        // doorbell, the same condition saveDeviceNameAndTimezone uses before saving a zone.
        if (isAddDevice && "Visual_doorbell_device" != deviceType) {
            if (isNotGotoMian) {
                getDeviceZone()
            } else { // 获取本地时区
                getTimeSetting()
            }
        }
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity is started.
        createActivityForResult()
    }

    /**
     * Suspends until the SDK callback fires and returns 0 on success. Any failure throws
     * Exception("0"), which the caller treats as a name failure and answers with a toast.
     */
    private suspend fun saveDeviceName(deviceName: String): Int = suspendCancellableCoroutine { continuation ->
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        DeviceManager.getInstance().ensureDeviceReady(mDeviceId, object : DeviceReadyCallback() {
            override fun onReady() {
                // Hub IoT children are renamed through the IoT instance; the -1 defaults are
                // passed on unchanged if the extras are missing.
                if (intent.getStringExtra("device_type") == "gateway_iot") {
                    val iotType = intent.getIntExtra("iot_type", -1)
                    val iotId = intent.getLongExtra("iot_id", -1L)
                    ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).setAIIoTNameInHub(AIIoTTypeEnum.valueOfInt(iotType), iotId, deviceName, object : IResultCallback {
                        override fun onSuccess() {
                            continuation.resume(0)
                        }

                        override fun onError(code: Int) {
                            continuation.resumeWithException(Exception("0"))
                        }
                    })
                } else {
                    val device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                    device?.setDeviceName(BaseApplication.getInstance(), deviceName, object : IResultCallback {
                        override fun onSuccess() {
                            // This is sent before the continuation resumes, so it goes out ahead of
                            // the timezone save. It sends the phone's zone with that zone's offset.
                            if (isAddDevice && ZJViewerSdk.getInstance().oldInstance.isOldDevice(mDeviceId)) {
                                // The offset is the phone's raw offset converted from milliseconds
                                // to seconds, e.g. 28800000 / 1000 = 28800, not timezoneRawOffset.
                                device?.setZoneAndTime(true, TimeUtils.getCurrentTimeZone(), TimeZone.getDefault().rawOffset / 1000, 0, null)
                            }
                            continuation.resume(0)
                        }

                        override fun onError(errorCode: Int) {
                            // Even on failure the name is written into the local device info and
                            // into shared prefs under "device_name" plus the device id, so it is
                            // kept locally.
                            deviceBean.setDeviceName(deviceName)
                            ZJLog.d("get4GPackage", " simCard3 = ${deviceBean.simCard}   errorCode = $errorCode")
                            SharedPrefsHelper.getInstance(this@BaseNamingActivity).putString("device_name$mDeviceId", deviceName)
                            continuation.resumeWithException(Exception("0"))
                        }
                    })
                }
            }
        })
    }

    /**
     * Returns 2 on success. Failures throw Exception("1") for old devices or the device's error
     * code as text for others, so only the message "0" is read as a name failure.
     */
    private suspend fun saveTimeZone(zoneArea: String?): Int = suspendCancellableCoroutine { continuation ->
        if (TextUtils.isEmpty(zoneArea) && TextUtils.isEmpty(mDeviceId)) {
            continuation.resume(2)
            return@suspendCancellableCoroutine
        }
        // An empty zone falls back to the phone's default zone id.
        val zoneAreaTemp = if (TextUtils.isEmpty(zoneArea)) {
            TimeZone.getDefault().id
        } else {
            zoneArea
        }
        DeviceManager.getInstance().ensureDeviceReady(mDeviceId, object : DeviceReadyCallback() {
            override fun onReady() {
                // Old devices must go through prepareOldDevice before setOldDeviceTimeZone is
                // called.
                if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(mDeviceId)) {
                    DeviceManager.getInstance().prepareOldDevice(mDeviceId, object : DeviceReadyCallback() {
                        override fun onReady() {
                            val dateTimePicker = DateTimePicker(this@BaseNamingActivity)
                            // The time sent is the picker's date and time joined by one space.
                            val date = dateTimePicker.getDate() + " " + dateTimePicker.getTime()
                            DeviceManager.getInstance().setOldDeviceTimeZone(mDeviceId, true, date, timezoneRawOffset, zoneAreaTemp, false, object : IResultCallback {
                                override fun onSuccess() {
                                    continuation.resume(2)
                                }

                                override fun onError(code: Int) {
                                    continuation.resumeWithException(Exception("1"))
                                }
                            })
                        }
                    })
                } else {
                    val dateTimePicker = DateTimePicker(this@BaseNamingActivity)
                    val date = dateTimePicker.getDate() + " " + dateTimePicker.getTime()
                    DeviceManager.getInstance().setDeviceTimeZone(mDeviceId, true, date, timezoneRawOffset, zoneAreaTemp, object : IResultCallback {
                        override fun onSuccess() {
                            continuation.resume(2)
                        }

                        override fun onError(code: Int) {
                            continuation.resumeWithException(Exception(code.toString()))
                        }
                    })
                }
            }
        })
    }

    /**
     * 保存设备名称 和 时区
     */
    fun saveDeviceNameAndTimezone(deviceName: String, timezoneArea: String, callback: IResultCallback?) {
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        // GlobalScope ties the work to no lifecycle, so the saves and the callback still run after
        // the activity is finished.
        GlobalScope.launch {
            var isRequestSuccess = true
            try {
                // The steps run in order: if the name save throws, the time zone is never sent.
                saveDeviceName(deviceName)
                if (isAddDevice && "Visual_doorbell_device" != deviceType) {
                    saveTimeZone(timezoneArea)
                }
            } catch (e: Exception) {
                ZJLog.d("AlertSettingActivity123", "Exception  =$e")
                isRequestSuccess = false
                // Only name failures show a toast; time zone failures just mark the request as
                // failed.
                if ("0" == e.message) {
                    withContext(Dispatchers.Main) { showFaildToast(R.string.device_name_save_failed) }
                }
            }
            withContext(Dispatchers.Main) {
                // These events go out on both success and failure, but only for devices without 4G
                // support.
                if (!deviceBean.isSupport4G) {
                    EventBus.getDefault().post(EventMessage(1000, mDeviceId))
                    EventBus.getDefault().post(EventMessage<Any>(1022))
                }
                if (isRequestSuccess) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(-1)
                }
            }
        }
    }

    /**
     * Hook for subclasses that receives the zone area id and its display name; the base does
     * nothing.
     */
    open fun resultTimeZone(timezoneID: String, timeZoneName: String) {

    }

    /**
     * 获取设备时区
     */
    private fun getDeviceZone() {
        DeviceManager.getInstance().getDeviceTimeZone(this, mDeviceId, object : DeviceTimeZoneCallback() {
            override fun onResult(
                isSuccess: Boolean,
                code: Int,
                date: String,
                time: String,
                timeZoneResult: String,
                dstArea: String,
                dstZone: String,
            ) {
                // Only the area and the result name are used; the date, time and other zone fields
                // are ignored.
                resultTimeZone(dstArea, timeZoneResult)
            }

            override fun onError(errorCode: Int) {
                // With a budget of 3 there are at most four attempts, 1 s apart. After the last
                // error no result is delivered and the budget goes back to 3.
                if (isRequestCount > 0) {
                    isRequestCount -= 1
                    handler.postDelayed({ this@BaseNamingActivity.getDeviceZone() }, 1000)
                } else {
                    isRequestCount = 3
                }
            }
        })
    }

    /**
     * 获取本地时区
     */
    private fun getTimeSetting() {
        // Which list is searched depends on StringUtils.checkDeviceId; in both branches nothing
        // happens when the phone's zone is not found.
        val timeZone = TimeZone.getDefault()
        val timeZoneJson = LocaleAssetReader.getInstance().getTimeZoneJson(this)
        val gson = Gson()
        val timeZoneModel = gson.fromJson(timeZoneJson, TimeZoneModel::class.java)
        if (StringUtils.checkDeviceId(mDeviceId)) {
            val timeZoneItem = TimeZoneModelItem(area = timeZone.id)
            // indexOf matches a probe that has only area set, so the match depends on
            // TimeZoneModelItem's equality; this branch does not change timezoneRawOffset.
            val indexOf = timeZoneModel.indexOf(timeZoneItem)
            if (indexOf != -1) {
                val timeZoneModelItem = timeZoneModel[indexOf] as TimeZoneModelItem
                resultTimeZone(timeZoneModelItem.area, timeZoneModelItem.name)
            }
        } else {
            val timeZones = ScreenUtils.getTimeZoneList(this)
            val bean = TimeZoneBean()
            bean.id = timeZone.id //時區value
            val positon = timeZones.indexOf(bean)
            if (positon != -1) {
                val currentTimeZoneBean = timeZones[positon]
                // The stored offset is in milliseconds and becomes seconds, e.g. 3600000 / 1000 =
                // 3600.
                timezoneRawOffset = (currentTimeZoneBean.rawoffset).toInt() / 1000
                resultTimeZone(currentTimeZoneBean.id!!, currentTimeZoneBean.name!!)
            }
        }
    }

    /**
     * 选择时区返回rawOffset
     */
    private fun createActivityForResult() {
        startActivity = registerForActivityResult(StartActivityForResult()) {
            // When the picker is closed without data, every extra is null and resultTimeZone still
            // runs, with two empty strings.
            val data: Intent? = it?.getData()
            val timeZoneBean = data?.getStringExtra("timezone_name") //时区名称
            val timeZoneTime = data?.getStringExtra("timezone_time") //时区时间
            val timeZone = data?.getStringExtra("timezone_area") //时区
            val timeZoneValue = data?.getStringExtra("timezone_timezone") //時區value
            val rawOffset = data?.getStringExtra("timezone_rawOffset") //差與標準的差值(毫秒)
            // Both branches report the zone; only a returned offset updates timezoneRawOffset,
            // from milliseconds to seconds.
            if (rawOffset != null) {
                timezoneRawOffset = (rawOffset).toInt() / 1000
                resultTimeZone(timeZone ?: "", timeZoneBean ?: "")
            } else {
                resultTimeZone(timeZone ?: "", timeZoneBean ?: "")
            }
        }
    }

    fun startSelectTimeZoneActivity() {
        // The picker class is loaded by name at run time, so Class.forName throws
        // ClassNotFoundException if it is absent from the app.
        val clazz = Class.forName("com.torrelia.care.viewer.setting.TimeZoneListActivity")
        val isNewDevice = !StringUtils.checkDeviceId(mDeviceId)
        val intent = Intent(this, clazz)
        // Gateway devices always send false; all other types send the checkDeviceId result, since
        // it is negated twice.
        if (deviceType == "gateway_device") {
            intent.putExtra(IntentKeys.intentIsNewDevice, false)
        } else {
            intent.putExtra(IntentKeys.intentIsNewDevice, !isNewDevice)
        }
        // The launcher is set in onCreate, so a call made before then launches nothing.
        startActivity?.launch(intent)
    }
}
