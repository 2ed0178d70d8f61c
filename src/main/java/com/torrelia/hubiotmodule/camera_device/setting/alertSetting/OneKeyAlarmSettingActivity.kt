/*
 * Edits a device's one-key alarm settings (duration, tone and alarm lamp) and saves them with the
 * title bar's right button. onCreate reads the ap_mode extra before initView and registers the
 * result launcher before the activity starts, then initValue loads a DeviceAlarmParam from the
 * SDK. The duration wheel, the tone picker result and the lamp switch all write into that one
 * shared object, and rightClick sends it to the device. The cloud sound list request only turns
 * the stored file name into a display label, and it is cancelled before each new request and in
 * onDestroy.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.SoundManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.view.WheelView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.BroadcastContentSettingActivity
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 一键报警设置
 */
class OneKeyAlarmSettingActivity : BasicActivity() {
    private var deviceid: String? = ""
    private var alarm_time_layout: View? = null
    private var alarm_time_result: AppCompatTextView? = null
    private var alarm_tone_layout: View? = null
    private var alarm_tone_arrow_iv: View? = null
    private var tone_name: AppCompatTextView? = null
    private var alarm_light_switch: SwitchCompat? = null
    private var alarm_light_layout: View? = null
    /**
     * Kept so a running sound list request can be cancelled before a new one starts and when the
     * activity is destroyed.
     */
    private var cloudSoundListTask: ITask? = null
    /**
     * Filled from the cloud list callback and cleared at the start of each request.
     */
    private val soundList = ArrayList<RingFileBn?>()
    /**
     * Raw file name of the chosen tone, passed to the tone picker as zone_name; empty when none is
     * set.
     */
    private var currentToneName = ""
    private var startActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Shared object that every edit mutates in place; when it is null, the safe calls skip each
     * edit.
     */
    private var deviceAlarmParam: DeviceAlarmParam? = null
    private var isApMode = false
    private var currentAlarmTime=0
    private var alarmLightSwitch=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_one_key_alarm_setting)
        setTitleContent(getString(R.string.one_key_alarm_setting))
        setRightText(R.string.save_btn)
        // Read before initView, which uses it to hide the tone arrow.
        isApMode = intent.getBooleanExtra("ap_mode", false)
        // Must run during onCreate, because AndroidX requires result launchers to be registered
        // before the activity is started.
        initActivityResult()
        initView()
        initEvent()
        initValue()

    }

    private fun initEvent() {
        alarm_time_layout?.setOnClickListener(this)
        alarm_tone_layout?.setOnClickListener(this)
    }

    private fun initValue() {
        deviceid = intent.getStringExtra("deviceId")
        deviceAlarmParam =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceid).deviceAlarmParam
        // Duration holds seconds as text, so "30" is shown as "30s"; a missing value leaves the
        // label blank.
        val time = deviceAlarmParam?.Duration?.let { it + "s" } ?: ""
        alarm_time_result?.text = time
        deviceid?.let {
            getCloudSoundListUI(it)
        }

        //判断是支持一键报警灯
        if (ZJViewerSdk.getInstance().newIoTInstance(deviceid).innerIoTInfo.getInnerIotBean(
                AIIoTTypeEnum.ALARM_LAMP
            )?.let {
                // With an ALARM_LAMP entry present, the switch shows the saved lamp flag (off if
                // unknown); the let block then yields Unit, so the null test below is true only
                // when the entry is missing and the lamp row is hidden.
                alarm_light_switch?.isChecked = deviceAlarmParam?.isLampFlag() ?: false
            } == null
        ) {
            alarm_light_layout?.visibility = View.GONE
        }
    }

    private fun initView() {
        alarm_time_layout = findViewById(R.id.alarm_time_layout)
        alarm_time_result = findViewById(R.id.alarm_time_result)
        alarm_tone_layout = findViewById(R.id.alarm_tone_layout)
        tone_name = findViewById(R.id.tone_name)
        alarm_light_switch = findViewById(R.id.alarm_light_switch)
        alarm_light_layout = findViewById(R.id.alarm_light_layout)
        alarm_tone_arrow_iv = findViewById(R.id.alarm_tone_arrow_iv)
        // In AP mode onClick ignores the tone row, so its arrow is made invisible but still takes
        // its space.
        if (isApMode && alarm_tone_arrow_iv != null) {
            alarm_tone_arrow_iv?.visibility = View.INVISIBLE
        }
    }

    /**
     * 设置报警时长选择
     */
    private fun showWatchPtzTimeDialog() {
        // Builds a bottom wheel listing "5 s", then "10 s" to "60 s" in steps of 10, and
        // preselects the stored duration.
        val dialog = DialogHelper.getInstance()
        val mView = LayoutInflater.from(this)
            .inflate(R.layout.add_watch_ptz_point_dialog_layout, null)
        dialog.showBottomView(this, mView)
        val viewWheel = mView.findViewById<WheelView>(R.id.set_watch_ptz_wheel_view)
        val txtTitle = mView.findViewById<TextView>(R.id.set_watch_ptz_title)
        txtTitle.setText(R.string.setting_alarm_time)
        val btnCancel = mView.findViewById<TextView>(R.id.cancel_btn)
        val btnOk = mView.findViewById<TextView>(R.id.confirm_btn)
        val list: MutableList<String?> = ArrayList<String?>()
        list.add("5 s")
        var defaultPos = 0
        // A null or empty duration becomes "0" so the toInt below has a number; 0 matches no
        // entry, so the wheel starts at "5 s".
        if (null == deviceAlarmParam?.Duration || deviceAlarmParam?.Duration!!.length == 0) this.deviceAlarmParam
            ?.Duration = "0"
        val tmpLength = 60
        var index = 10
        var tmp: Int
        while (index <= tmpLength) {
            tmp = deviceAlarmParam?.Duration?.toInt()?:0
            // Example: Duration "30" matches when the list holds "5 s", "10 s" and "20 s", so
            // defaultPos is 3, which is "30 s". A stored "5" never matches, but the default 0
            // already points at "5 s".
            if (index == tmp) {
                defaultPos = list.size
            }
            val time = index.toString() + " s"
            list.add(time)
            index += 10
        }
        viewWheel.setSelectColor(ContextCompat.getColor(this, R.color.color_333333))
        viewWheel.setLineColor(ContextCompat.getColor(this, R.color.color_D1D1D1))
        viewWheel.setItems(list)
        viewWheel.setSeletion(defaultPos)
        btnOk.setOnClickListener(View.OnClickListener {
            val selectItem = viewWheel.seletedItem!!
            // Entries read "<n> s", so splitting on the space gives the number: "40 s" stores
            // Duration "40".
            val time = selectItem.split(" ")[0].toInt()
            alarm_time_result?.text = selectItem
            this.deviceAlarmParam?.Duration = time.toString()
            dialog.dismiss()
        })
        btnCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.alarm_time_layout -> showWatchPtzTimeDialog()
            R.id.alarm_tone_layout -> {
                if (isApMode) return
                val intent = Intent(this, BroadcastContentSettingActivity::class.java)
                intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"))
                // eventID falls back to 100000 when this screen was opened without one.
                intent.putExtra("eventID", getIntent().getIntExtra("eventID", 100000))
                intent.putExtra("zone_name", currentToneName)
                intent.putExtra("intent_one_key_alarm", true)
                // The picker's answer comes back through the launcher built in initActivityResult.
                startActivity?.launch(intent)
            }
        }
    }

    private fun getCloudSoundListUI(deviceId: String) {
        // Clearing and cancelling first means only the newest request's callback fills the list
        // and sets the label.
        soundList.clear()
        cloudSoundListTask?.cancelRequest()
        currentToneName = deviceAlarmParam?.FileName ?:""
        val toneName = getSoundName(
            deviceAlarmParam?.FileName
        )
        // The label is set right away from the local name, or alarm_sound text when no file is
        // set; the cloud callback then replaces it.
        tone_name?.text =
            if (TextUtils.isEmpty(deviceAlarmParam?.FileName)) {
                getString(R.string.alarm_sound)
            } else {
                toneName
            }
        cloudSoundListTask = ZJViewerSdk.getInstance().newSoundInstance(deviceId).getCloudSoundList(
            object : IGetSoundListCallback {
                override fun onGetSoundList(
                    code: Int,
                    freeSize: Int,
                    cloudSoundLists: MutableList<RingFileBn>?
                ) {
                    if (null != cloudSoundLists) {
                        soundList.addAll(cloudSoundLists)
                    }
                    currentToneName = deviceAlarmParam?.FileName ?:""
                    // Label rules: an empty name gives default_text, and a .wav or .mp3 name drops
                    // its extension ("siren.mp3" becomes "siren"). Any other name is matched
                    // against fileName in the cloud list, showing its showName, or keeps
                    // default_text when nothing matches.
                    var soundName = getString(R.string.default_text)
                    if (currentToneName.isNotEmpty()) {
                        if (currentToneName.endsWith(".wav") || currentToneName.endsWith(
                                ".mp3"
                            )
                        ) {
                            soundName = currentToneName.substring(
                                0,
                                currentToneName.lastIndexOf(
                                    '.'
                                )
                            )
                        } else {
                            if (cloudSoundLists != null) {
                                for (bn in cloudSoundLists) {
                                    if (currentToneName == bn.fileName) {
                                        soundName = bn.showName
                                        break
                                    }
                                }
                            }
                        }
                    }
                    tone_name?.text = soundName
                }

                override fun onError(errorCode: Int) {
                    // On failure the label changes to default_text and the name shown earlier is
                    // lost.
                    tone_name?.text = getString(R.string.default_text)
                }
            })
    }

    private fun getSoundName(fileName: String?): String {
        var value = fileName
        // Only a .wav or .mp3 extension is cut before SoundManager looks the name up, so
        // "bell.wav" is looked up as "bell"; null is passed through unchanged.
        if (null != value && (value.endsWith(".wav") || value.endsWith(".mp3"))) {
            value = value.substring(0, value.lastIndexOf("."))
        }
        return SoundManager.getInstance().getSoundName(value)
    }

    /**
     * ------------------------ initActivityResult: 初始化activityResult------------------------
     */
    fun initActivityResult() {
        startActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // Only result code 1111 with data is applied; any other result leaves the tone as it
            // was.
            if (data != null && result.resultCode == 1111) {
                // The label comes from intent_show_filename, while zone_name becomes the stored
                // file name.
                val deleteFileName = data.getStringExtra("intent_show_filename")
                val fileName = data.getStringExtra("zone_name")
                // A missing zone_name stores the default_text string as FileName, while
                // currentToneName becomes empty.
                deviceAlarmParam?.FileName = if (fileName == null) getString(R.string.default_text) else fileName

                currentToneName = fileName ?: ""
                val soundName = getSoundName(deleteFileName)
                tone_name?.text = soundName
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any sound list request still running when the screen is torn down.
        cloudSoundListTask?.cancelRequest()
    }

    override fun rightClick(view: View?) {
        //设备保存
        progressDialogs()
        // The lamp switch is copied into the shared object only at save time, whatever its row's
        // visibility.
        deviceAlarmParam?.setLampFlag(alarm_light_switch?.isChecked?:false)
        ZJViewerSdk.getInstance().newDeviceInstance(deviceid)
            .setDeviceAlarmParam(deviceAlarmParam, object : IResultCallback {
                override fun onSuccess() {
                    // On success the screen closes and the progress dialog goes away two seconds
                    // later, on the main thread.
                    AndroidSchedulers.mainThread().createWorker()
                        .schedule({
                            finish()
                            dismissDialog()
                        }, 2, TimeUnit.SECONDS)
                }

                override fun onError(errorCode: Int) {
                    // On failure the screen stays open with its edits, so saving can be tried
                    // again.
                    showFaildToast(R.string.save_faild)
                    dismissDialog()
                }

            })
    }

}
