/*
 * Lets the user type a device name or pick one of up to six suggested names and, when a new device
 * is being added, choose a time zone, then writes both to the device. onCreate reads the intent
 * extras, builds the views and, in the add flow, fills the zone label either by asking the device
 * or by matching the phone's default zone against a list. The Next button trims the input and
 * reaches setDeviceName. setDeviceName launches a coroutine that awaits the name save and then, if
 * needed, the time zone save; each save is a suspend wrapper around a callback API. The fields
 * deviceName, mDeviceId, timezoneArea and timezoneRawOffset are written by the UI and callbacks
 * and read by the save steps, and the screen closes with the DEVICE_NAME result on success.
 */
package com.torrelia.hubiotmodule.camera_device.setting.name

import adapter.SceneNameAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.SceneNameBean
import com.evlevio.smarthome.viewer.api.IZJViewerDevice
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.google.gson.Gson
import com.hm.base.BaseApplication
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader
import com.torrelia.framwork.addDevice.ApAddDeviceFactory
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.TimeZoneBean
import com.torrelia.framwork.bean.TimeZoneModel
import com.torrelia.framwork.bean.TimeZoneModelItem
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DateTimePicker
import com.torrelia.framwork.utiles.DeviceUtils
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TextLimitUtils
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.utiles.ViewUtils
import com.torrelia.hubiotmodule.R
import app.url.IntentKeys
import dialog.DeviceReadyCallback
import dialog.DeviceZoneCallback
import dialog.ItemClickListener
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 设备命名
 */
class DeviceNamingActivity : BasicActivity() {
    /**
     * Name field, capped at 30 characters in initView; the text watcher strips any newline typed
     * or pasted into it.
     */
    private var camera_input: EditText? = null
    private var next_btn: Button? = null
    /**
     * Set from the "intent_is_add_device" extra; it gates the time zone group, the time zone save
     * and the return to the main screen.
     */
    var isAddDevice = false
    /**
     * When true, the add flow skips backToMainActivity and reads the zone from the device instead
     * of matching the phone's zone.
     */
    var isNotGotoMian = false
    private var imm: InputMethodManager? = null
    private var timeZone: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    var dialogUtil: DialogHelper? = null
    /**
     * Reacts only to changes for mDeviceId. On CANUSE it cancels the timeout runnable and
     * unregisters itself so it fires once, then starts the name save.
     */
    var deviceStatusListener: IDeviceStatusListener = object: IDeviceStatusListener {
        override fun onDeviceStatusChange(
            groupId: String,
            deviceId: String,
            deviceStatus: DeviceStatusEnum
        ) {
            ZJLog.d(
                "DeviceNamingActivity",
                "saveDeviceName deviceId =" + deviceId + "   " + "state = " + deviceStatus.intValue()
            )
            if (deviceId == mDeviceId) {
                if (deviceStatus == DeviceStatusEnum.CANUSE) {
                    handler.removeCallbacks(timeout)
                    ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this)
                    setDeviceName()
                }
            }
        }

    }
    /**
     * Fallback when waiting ends without the device becoming usable. It unregisters the listener,
     * returns the same DEVICE_NAME result as a real save and finishes, but nothing is sent to the
     * device.
     */
    var timeout: Runnable = Runnable {
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(deviceStatusListener)
        // The elvis makes tempName non-null, so the empty check below covers both a missing name
        // and an empty one; the typed name is used only in that case.
        var tempName: String? = viewerDevice?.deviceInfo?.deviceName ?: ""
        if (TextUtils.isEmpty(tempName)) {
            tempName = deviceName
        }
        SharedPrefsHelper.getInstance(this@DeviceNamingActivity)
            .putString("device_name$mDeviceId", tempName)
        val resultIntent = Intent()
        resultIntent.putExtra("device_name", tempName)
        resultIntent.putExtra("deviceId", mDeviceId)
        setResult(DEVICE_NAME, resultIntent)
        if (isAddDevice) {
            if (!isNotGotoMian) {
                backToMainActivity()
            }
        }
        finish()
    }
    /**
     * Starts as the "device_name" extra and is replaced by the trimmed input on Next; both save
     * calls and the result intent read it.
     */
    public var deviceName: String? = null
    private var deviceType: String? = null
    public var mDeviceId: String? = null
    var viewerDevice: IZJViewerDevice? = null;
    /**
     * Zone id sent to the device. It is set from the list match, the device query or the picker
     * result, and saveTimeZone falls back to the phone's zone id when it is empty.
     */
    public var timezoneArea: String? = null
    /**
     * Offset in seconds, since every assignment from a millisecond value divides by 1000; the
     * default 28800 stays in place until a zone is matched, read or picked.
     */
    public var timezoneRawOffset = 28800

    /**
     * Builds the suggestion chips from R.array.sceneName. The loop stops at index 6, so at most
     * six entries are used; an array of four gives four chips.
     */
    private fun getData(): List<SceneNameBean> {
        val sceneNames: Array<String> = if ("Visual_doorbell_device" == deviceType) {
            resources.getStringArray(R.array.sceneName)
        } else {
            resources.getStringArray(R.array.sceneName)
        }
        val sceneNameList: MutableList<SceneNameBean> = ArrayList()
        for (i in sceneNames.indices) {
            if (i == 6) {
                break
            }
            val bean = SceneNameBean()
            bean.name = sceneNames[i]
            sceneNameList.add(bean)
        }
        return sceneNameList
    }

    /**
     * 获取本地时区信息
     */
    private fun getTimeSetting() {
        //展示默认时区id
        val tm = TimeZone.getDefault()
        // JSON time zone list from assets, parsed with Gson; only the daylight-device branch below
        // reads it.
        val tmpStr = LocaleAssetReader.getInstance().readTimezoneList(this)
        val gson = Gson()
        val timeZoneModel = gson.fromJson(tmpStr, TimeZoneModel::class.java)

        ZJLog.d(
            "DeviceNamingActivity", "timeZone:" + "id=" + tm.id
                    + " displayName=" + tm.displayName + " isDayLIg:" + DeviceUtils.isDaylightDevice(
                mDeviceId
            )
        )
        // Daylight devices are matched by area against the asset list; all others are matched by
        // id against the ScreenUtils list. Each lookup is indexOf with a probe object that holds
        // only that one field, so a match depends on the item classes' equality. With no match,
        // timezoneArea and the label stay unchanged.
        if (DeviceUtils.isDaylightDevice(mDeviceId)) {
            val displayName = tm.id
            val timezoneModelItem = TimeZoneModelItem()
            timezoneModelItem.area = displayName
            ZJLog.d("DeviceNamingActivity", "jsonArray:$tmpStr")
            val indexOf = timeZoneModel.indexOf(timezoneModelItem)
            ZJLog.d("DeviceNamingActivity", "indexOf:$indexOf")
            if (indexOf != -1) {
                val matchedItem = timeZoneModel[indexOf]
                // This branch sets only the area and label; timezoneRawOffset keeps its earlier
                // value.
                timezoneArea = matchedItem.area
                timeZone?.text = matchedItem.name
            }
        } else {
            val timeZoneBeans = ScreenUtils.getTimeZoneList(this)
            val bean = TimeZoneBean()
            bean.id = tm.id
            val indexOf = timeZoneBeans.indexOf(bean)
            ZJLog.d("DeviceNamingActivity", "indexOf:$indexOf displayName:" + bean.id)
            if (indexOf != -1) {
                val matchedBean = timeZoneBeans[indexOf]
                // Milliseconds to seconds: for example, 3600000 becomes 3600.
                timezoneRawOffset = matchedBean.rawoffset.toInt() / 1000
                timezoneArea = matchedBean.id
                timeZone?.text = matchedBean.name
            }
        }
        ZJLog.d(
            "DeviceNamingActivity", "timeZone:" + "id=" + tm.id
                    + " displayName=" + tm.displayName + " isDayLIg:" + DeviceUtils.isDaylightDevice(
                mDeviceId
            )
        )
    }

    private fun initRecyclerView() {
        // Three suggestion chips per row.
        mRecyclerView!!.layoutManager = GridLayoutManager(this, 3)
        val adapter = SceneNameAdapter(getData())
        adapter.setOnItemClickListener(object : ItemClickListener<SceneNameBean> {
            // Copies the chosen name into the field and moves the cursor to its end.
            override fun onClick(t: SceneNameBean) {
                camera_input?.setText(t.name)
                if (!TextUtils.isEmpty(t.name)) {
                    camera_input!!.setSelection(t.name!!.length)
                }
            }
        })
        ViewUtils.applyInputFilter(camera_input)
        camera_input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Detaches itself before setText so the rewrite does not re-enter this callback, then
            // re-attaches. A pasted "Front\nDoor" becomes "FrontDoor" with the cursor at 9.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The input filter is applied again on every change, as well as once before the
                // watcher is added.
                ViewUtils.applyInputFilter(camera_input)
                camera_input?.removeTextChangedListener(this)
                s.toString().let {
                    if (it.contains("\n")){
                        it.replace("\n", "").let {
                            camera_input?.setText(it)
                            camera_input?.setSelection(it.length)
                        }
                    }
                }

                camera_input?.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mRecyclerView?.adapter = adapter
    }

    private fun initView() {
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        camera_input = findViewById(R.id.camera_input)
        timeZone = findViewById(R.id.time_zone)
        // The name limit of 30 characters is set before any text is placed in the field.
        TextLimitUtils.INSTANCE.setMaxLength(camera_input, 30)

        next_btn = findViewById(R.id.next_btn)
        mRecyclerView = findViewById(R.id.recycler_view)
        initRecyclerView()
        getCurrentArea()

        timeZone?.setOnClickListener {
            val clsName = "com.torrelia.care.viewer.setting.TimeZoneListActivity"
            // The picker activity is looked up by class name when the label is tapped, so that
            // class must exist in the running app.
            val cls = Class.forName(clsName)
            // Gateway devices always pass false; other devices pass true only when they are
            // daylight devices, because isDeviceClick is the negation.
            val isDeviceClick = !DeviceUtils.isDaylightDevice(mDeviceId)
            val intent = Intent(this, cls)
            if ("gateway_device" == deviceType) {
                intent.putExtra(IntentKeys.intentIsNewDevice, false)
            } else {
                intent.putExtra(IntentKeys.intentIsNewDevice, !isDeviceClick)
            }
            // Request code 6000 is matched in onActivityResult.
            startActivityForResult(intent, 6000)
        }
    }

    /**
     * 保存设备信息
     */
    private fun saveDeviceName() {
        // Logs the device's current status and reads its SDK info; the actual save runs in
        // setDeviceName.
        val deviceState = DeviceManager.getInstance().getDeviceStatus(mDeviceId)

        ZJLog.d("DeviceNamingActivity", "saveDeviceName state = " + deviceState)
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        val deviceType = deviceInfo.deviceType
        setDeviceName()
    }

    /**
     * Resolves with 2 without contacting the device when both the area and the device id are
     * empty. Otherwise it fills a missing area, waits for the device to be ready and sends the
     * picker's current date and time with timezoneRawOffset and timezoneArea. Failures become
     * exceptions whose message is "1" on the old-device path or the error code on the other path.
     */
    private suspend fun saveTimeZone() = suspendCancellableCoroutine { continuation ->
        if (TextUtils.isEmpty(timezoneArea) && TextUtils.isEmpty(mDeviceId)) {
            continuation.resume(2)
        } else {
            if (TextUtils.isEmpty(timezoneArea)) {
                timezoneArea = TimeZone.getDefault().id
            }
            DeviceManager.getInstance().prepareDevice(mDeviceId, object :
                DeviceReadyCallback() {
                override fun onReady() {
                    // Old devices need a second preparation step and a different time call; the
                    // extra false argument is passed only on that path.
                    if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
                        DeviceManager.getInstance().prepareOldDevice(mDeviceId, object :
                            DeviceReadyCallback() {
                            override fun onReady() {
                                val dateTimePicker = DateTimePicker(this@DeviceNamingActivity)
                                // Time string sent to the device: the picker's date, a space, then
                                // its time.
                                val strTime =
                                    dateTimePicker.getDate() + " " + dateTimePicker.getTime()
                                DeviceManager.getInstance().setOldDeviceTime(mDeviceId,
                                    true,
                                    strTime,
                                    timezoneRawOffset,
                                    timezoneArea,
                                    false, object :
                                        IResultCallback {
                                        override fun onError(errorCode: Int) {
                                            continuation.resumeWithException(Exception("1"))
                                        }

                                        override fun onSuccess() {
                                            continuation.resume(2)
                                        }

                                    })
                            }
                        })
                    } else {
                        val dateTimePicker = DateTimePicker(this@DeviceNamingActivity)
                        val strTime =
                            dateTimePicker.getDate() + " " + dateTimePicker.getTime()
                        DeviceManager.getInstance().setDeviceTime(mDeviceId,
                            true,
                            strTime,
                            timezoneRawOffset,
                            timezoneArea, object :
                                IResultCallback {
                                override fun onError(errorCode: Int) {
                                    continuation.resumeWithException(Exception(errorCode.toString()))
                                }

                                override fun onSuccess() {
                                    continuation.resume(2)
                                }

                            })
                    }
                }
            })
        }
    }

    /**
     * Resolves with 0 once the name is stored. When the intent's device type is "gateway_iot", the
     * name goes through the IoT instance using the iot_type and iot_id extras, both defaulting to
     * -1; otherwise it goes through viewerDevice. Any failure throws an exception with message
     * "0", which setDeviceName uses to show the name-specific toast.
     */
    private suspend fun saveDeviceName(c: DeviceBean) = suspendCancellableCoroutine { continuation ->
        DeviceManager.getInstance().prepareDevice(mDeviceId, object :
            DeviceReadyCallback() {
            override fun onReady() {
                if (intent.getStringExtra("device_type") == "gateway_iot") {
                    val iot_type = intent.getIntExtra("iot_type", -1)
                    val iot_id = intent.getLongExtra("iot_id", -1)
                    ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).setAIIoTNameInHub(AIIoTTypeEnum.valueOfInt(iot_type), iot_id, deviceName, object :
                        IResultCallback {
                        override fun onError(errorCode: Int) {
                            continuation.resumeWithException(Exception("0"))
                        }

                        override fun onSuccess() {
                            continuation.resume(0)
                        }

                    })
                } else {
                    viewerDevice!!.setDeviceName(
                        BaseApplication.getInstance(),
                        deviceName,
                        object : IResultCallback {
                            override fun onSuccess() {
                                // Before resuming, so ahead of the timezone save, a newly added old
                                // device gets the phone's zone with that zone's offset, without
                                // waiting for the result.
                                if (isAddDevice) {
                                    val oldDevice = ZJViewerSdk.getInstance().oldInstance
                                    if (oldDevice.isOldDevice(mDeviceId)) {
                                        viewerDevice!!.setZoneAndTime(
                                            true,
                                            TimeUtils.getCurrentTimeZone(), TimeZone.getDefault().rawOffset / 1000, 0, null
                                        )
                                    }
                                }
                                continuation.resume(0)
                            }

                            override fun onError(errorCode: Int) {
                                // Even on failure, the typed name is written into the info bean
                                // and the local "device_name" cache before the exception is
                                // raised.
                                c.deviceName = deviceName
                                ZJLog.d(
                                    "get4GPackage", " simCard3 = "
                                            + c.simCard + "   " +
                                            "errorCode = " + errorCode
                                )
                                SharedPrefsHelper.getInstance(this@DeviceNamingActivity)
                                    .putString(
                                        "device_name$mDeviceId",
                                        deviceName
                                    )
                                continuation.resumeWithException(Exception("0"))
                            }
                        })
                }

            }
        })
    }

    /**
     * The device info is read before launch and used after the saves. The coroutine runs off the
     * main thread, so every UI step is wrapped in withContext(Dispatchers.Main). The time zone
     * save starts only if the name save returned, because a thrown exception skips straight to
     * catch.
     */
    private fun setDeviceName() {
        val c = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).deviceInfo
        GlobalScope.launch {
            var isRequestSuccess = true
            try {
                saveDeviceName(c)
                // Same condition that shows the time zone group in onCreate.
                if (isAddDevice && "Visual_doorbell_device" != deviceType) {
                    saveTimeZone()
                }
            } catch (e: Exception) {
                ZJLog.d("AlertSettingActivity123", "Exception  =$e")
                isRequestSuccess = false;
                // Only a name failure gets this specific toast; the final block then also shows
                // the general failure toast.
                if (e.message == "0") {
                    withContext(Dispatchers.Main) {
                        showFaildToast(R.string.device_name_save_failed)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Closes the loading dialog opened by the Next button, whether the saves succeeded
                // or failed.
                dialogUtil?.dismissLoading()
                // Devices without 4G post events 1000, carrying the id, and 1022, whether or not
                // the save succeeded.
                if (!c.isSupport4G) {
                    EventBus.getDefault().post(
                        EventMessage(
                            1000,
                            mDeviceId
                        )
                    )
                    EventBus.getDefault().post(
                        EventMessage<Any>(
                            1022
                        )
                    )
                }
                // On failure the screen stays open with the typed name, so the user can press Next
                // again.
                if (isRequestSuccess) {
                    showSuccessToast(R.string.warnning_save_successfully)
                    if (isAddDevice) {
                        if (!isNotGotoMian) {
                            backToMainActivity()
                        }
                    }
                    val resultIntent = Intent()
                    resultIntent.putExtra("device_name", deviceName)
                    resultIntent.putExtra("deviceId", mDeviceId)
                    setResult(DEVICE_NAME, resultIntent)
                    finish()
                } else {
                    showFaildToast(R.string.save_faild)
                }

            }
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6000 is the time zone picker started from the label. The offset arrives as milliseconds
        // in a string and is stored in seconds whenever it is present. Area and label change only
        // when a non-empty name came back.
        if (requestCode == 6000) {
            val timezone_name = data?.getStringExtra("timezone_name")
            val timezone_time = data?.getStringExtra("timezone_time")
            val timezone_area = data?.getStringExtra("timezone_area")
            val timezone_timezone = data?.getStringExtra("timezone_timezone")
            val timezone_rawOffset = data?.getStringExtra("timezone_rawOffset")
            timezone_rawOffset?.apply {
                timezoneRawOffset = timezone_rawOffset.toInt() / 1000
            }
            if (!TextUtils.isEmpty(timezone_name)) {
                timezoneArea = timezone_area
                timeZone?.text = timezone_name
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogUtil = DialogHelper.getInstance()
        setContentView(true, R.layout.new_give_camera_name)
        val title = findViewById<TextView>(R.id.title_content)
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        title.setText(R.string.sensor_name_label)
        // Extras are read before initView, because the chip list and the zone click handler read
        // deviceType and mDeviceId.
        mDeviceId = intent.getStringExtra("deviceId")
        deviceName = intent.getStringExtra("device_name")
        deviceType = intent.getStringExtra("device_type")
        isAddDevice = intent.getBooleanExtra("intent_is_add_device", false)
        isNotGotoMian = intent.getBooleanExtra("intent_not_goto_main", false) //不回到mainActivity
        // Device handle used by the non-IoT name save and by the timeout fallback.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
        initView()
        initEvent()
        // Doorbells get no name suggestions.
        if ("Visual_doorbell_device" == deviceType) {
            mRecyclerView?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(deviceName)) {
            camera_input?.setText(deviceName)
        }
        val group: Group = findViewById(R.id.time_zone_group)
        ZJLog.d("DeviceNamingActivity", "isAddDevice = $isAddDevice")
        // The zone group is shown only when a non-doorbell device is being added. A flow that does
        // not return to the main screen reads the current zone from the device; any other add flow
        // matches the phone's zone.
        if (isAddDevice && "Visual_doorbell_device" != deviceType) {
            if (isNotGotoMian) {
               getDeviceZone()
            } else {
                getTimeSetting()
            }
            group.visibility = View.VISIBLE
        } else {
            group.visibility = View.GONE
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unregisters the status listener and drops the pending timeout so neither can act on a
        // destroyed screen, then releases ApAddDeviceFactory.
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(deviceStatusListener)
        handler.removeCallbacks(timeout)
        ApAddDeviceFactory.getInstance().release()
    }

    private fun getCurrentArea() {
        TimeUtils2.currentArea()
    }

    /**
     * Retry budget for getDeviceZone.
     */
    private var isRequestCount = 3
    /**
     * On success the offset, the area and the label text are copied directly from the device
     * reply. On error it retries after one second while the budget lasts, so three retries give at
     * most four attempts; after that the budget is reset to 3 and the label is left unchanged.
     */
    private fun getDeviceZone() {
        DeviceManager.getInstance().getDeviceTimeZone(this, mDeviceId, object : DeviceZoneCallback {
            override fun onResult(
                success: Boolean, rawOffset: Int,
                date: String, time: String,
                timeZoneResult: String, dstArea: String, dstZone: String
            ) {
                this@DeviceNamingActivity.timezoneRawOffset = rawOffset
                this@DeviceNamingActivity.timezoneArea = dstArea
                timeZone?.text = timeZoneResult
            }

            override fun onError(errorCode: Int) {
                if (isRequestCount > 0) {
                    isRequestCount--
                    handler.postDelayed({
                        getDeviceZone()
                    }, 1000)
                } else {
                    isRequestCount = 3
                }
            }
        })
    }

    private fun initEvent() {
        // Next button: trims the name, refuses an empty result and otherwise starts the save
        // behind a loading dialog.
        next_btn!!.setOnClickListener { v: View? ->
            // Trim leading and trailing characters up to and including spaces
            val s: CharSequence = camera_input!!.text.toString()
            val len = s.length
            var st = 0
            var en = len - 1
            var flag = false
            while (st <= en) {
                // Any character with a code of 32 or below counts as trimmable, which covers the
                // space and control characters. For "  Cam 1 ", st stops at 2 and en at 6, giving
                // "Cam 1".
                val charAtSt = s[if (!flag) st else en].code <= 32
                if (!flag) {
                    if (!charAtSt) flag = true else st++
                } else {
                    if (!charAtSt) break else en--
                }
            }
            deviceName = s.subSequence(st, en + 1).toString()
            // Input made only of such characters leaves st past en, so the result is empty; the
            // field then takes focus and the keyboard opens instead of saving.
            if (TextUtils.isEmpty(deviceName)) {
                camera_input!!.isFocusableInTouchMode = true
                camera_input!!.requestFocus()
                imm!!.showSoftInput(camera_input, 0)
                return@setOnClickListener
            }
            dialogUtil?.showLoading(this)
            saveDeviceName()
        }
    }

    companion object{
        /**
         * Result code returned by both the successful save and the timeout fallback, together with
         * the "device_name" and "deviceId" extras.
         */
        public var DEVICE_NAME = 1012;

        /** The result code a rename comes back with (DEVICE_NAME). */
        fun getRenameResultCode(): Int = DEVICE_NAME
    }
}
