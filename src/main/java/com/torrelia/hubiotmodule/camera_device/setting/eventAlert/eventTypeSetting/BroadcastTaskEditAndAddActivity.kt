/*
 * Lets the user edit or add one broadcast task: its start and end time, weekday repeat flags,
 * sound and interval, all held in a BroadcastTaskModel read from the launching intent. onCreate
 * inflates the binding, builds the view models and reads the model, then initView fills every row
 * and looks up the sound's shown name asynchronously, and initEvent sends row taps to onClick.
 * onClick opens the time wheels, the interval selector or child activities, whose results return
 * through onActivityResult and change the shared model in place. rightClick checks that start is
 * not after end, then returns the model with result code 1038.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.SoundManager as FileNameManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.view.threeDWheel.WheelView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel
import viewmodel.PromptToneViewModel
import dialog.DialogCallback
import adapter.NumberWheelAdapter
import databinding.ActivityBroadcastTaskEditLayoutBinding
import androidx.core.content.ContextCompat

class BroadcastTaskEditAndAddActivity : BasicActivity() {
    private var viewModel: EventAlertViewModel? = null

    /**
     * Task being edited, changed in place by every handler. If the intent has no "model" extra it
     * stays null, so every ?. write is skipped and the rows show the fallbacks 0, 0x7f and 3.
     */
    private var model: BroadcastTaskModel? = null

    /**
     * Replaced in onCreate by the "deviceId" extra, which may be null.
     */
    private var deviceId: String? = ""

    private var promptToneViewModel: PromptToneViewModel? = null

    private var dataBinding: ActivityBroadcastTaskEditLayoutBinding? = null
    /**
     * Only the exact value "add" in the "timeModel" extra picks the add title. Any other value, or
     * a missing extra, picks the edit title.
     */
    fun getTitleContent(): Int {
        val timeModel = intent.getStringExtra("timeModel")
        return if ("add" == timeModel) {
            R.string.preset_function_intelligent_add_task
        } else {
            R.string.edit_task_set_name
        }
    }

    /**
     * Both child activities are started with request code 0, so results are told apart only by
     * result code: RESULT_OK carries week flags and 1111 carries a sound choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Falls back to 0x7f, the same default used in initView and when launching the picker.
            val weekFlag = data?.getIntExtra("weekFlag", 0x7f) ?: 0x7f;
            model?.weekFlag = weekFlag
            dataBinding?.repeatText?.text = TimeUtils.formatWeekFlag(weekFlag)
        } else if (resultCode == 1111) {
            // "zone_name" is the raw file name that gets stored; "intent_show_filename" is only
            // used for the label.
            val intentFileName = data?.getStringExtra("zone_name")
            var showFileName = data?.getStringExtra("intent_show_filename")
            if (TextUtils.isEmpty(showFileName)) {
                showFileName = getString(R.string.default_text)
            }
            // A .wav or .mp3 name is a custom sound and clears isDefault; otherwise the task is
            // default exactly when no file name came back (the "default" row).
            if (!TextUtils.isEmpty(showFileName)
                && (showFileName!!.endsWith(".wav") || showFileName.endsWith(".mp3"))
            ) {
                // The extension is cut at the last dot, for example "doorbell.mp3" becomes
                // "doorbell".
                showFileName = showFileName.substring(0, showFileName.lastIndexOf('.'))
                model?.isDefault = false
            } else {
                model?.isDefault = TextUtils.isEmpty(intentFileName)
            }

            // The raw name is stored, or an empty string when none came back.
            model?.soundName = intentFileName ?: ""
            dataBinding?.broadcastContentText?.text = FileNameManager.getInstance().getDisplayName(showFileName)
        }
    }

    // Drops a .wav/.mp3 extension (marking the sound as non-default) and maps the name to its display form
    private fun getFileNameFilterEndsWith(fileName: String?): String? {
        var tempFileName = fileName
        // Calling this can clear isDefault as a side effect, which is why the sound-list callback
        // in initView saves and restores that flag. The endsWith check guarantees a dot, so
        // lastIndexOf never returns -1 here.
        if (!TextUtils.isEmpty(tempFileName)
            && (tempFileName!!.endsWith(".wav") || tempFileName.endsWith(".mp3"))
        ) {
            tempFileName = tempFileName.substring(0, tempFileName.lastIndexOf('.'))
            model?.isDefault = false
        }
        return FileNameManager.getInstance().getDisplayName(tempFileName)
    }

    /**
     * Each row uses the activity as its listener, and onClick dispatches on the view id.
     */
    private fun initEvent() {
        dataBinding?.startTimeLayout?.setOnClickListener(this)
        dataBinding?.endTimeLayout?.setOnClickListener(this)
        dataBinding?.repeatLayout?.setOnClickListener(this)
        dataBinding?.broadcastContentLayout?.setOnClickListener(this)
        dataBinding?.broadcastIntervalLayout?.setOnClickListener(this)
    }

    private fun initView() {
        // Times are seconds since midnight, for example 30600 is 08:30.
        dataBinding?.startTimeText?.text = TimeUtils.formatTime(model?.startTime ?: 0)
        dataBinding?.endTimeText?.text = TimeUtils.formatTime(model?.endTime ?: 0)
        dataBinding?.repeatText?.text = TimeUtils.formatWeekFlag(model?.weekFlag ?: 0x7f)
        dataBinding?.broadcastIntervalText?.text = "${model?.interval ?: 3}s"

        // soundName starts as the stripped display form of the stored file name. It is a var
        // because the callback below may swap it for the device's show name.
        var soundName: String? = model?.soundName
        soundName = getFileNameFilterEndsWith(soundName)
        // Shown immediately, before the asynchronous sound list arrives and overwrites it.
        dataBinding?.broadcastContentText?.text = if (model?.isDefault == true) {
            getString(R.string.default_text)
        } else {
            FileNameManager.getInstance().getDisplayName(soundName)
        }
        promptToneViewModel?.loadSoundList(deviceId, object : IGetSoundListCallback {
            override fun onGetSoundList(result: Int, ringCount: Int, ringFiles: List<RingFileBn>?) {
                if (ringFiles != null) {
                    // Every .wav or .mp3 entry passed through getFileNameFilterEndsWith clears
                    // isDefault, so the earlier value is put back after the loop.
                    val wasDefault = model?.isDefault == true
                    for (ringFileBn: RingFileBn in ringFiles) {
                        val tempFileName = ringFileBn.fileName
                        // Each device file name is stripped and compared with soundName. On a
                        // match, soundName becomes the stripped show name. Since soundName changes
                        // inside the loop, later entries are compared against the new value.
                        if (getFileNameFilterEndsWith(tempFileName) == soundName) {
                            val tempShowName = ringFileBn.showName
                            soundName = getFileNameFilterEndsWith(tempShowName)
                        }
                    }
                    if (wasDefault) {
                        model?.isDefault = true
                    }
                }
                val showName = if (model?.isDefault == true) {
                    getString(R.string.default_text)
                } else {
                    FileNameManager.getInstance().getDisplayName(soundName)
                }
                dataBinding?.broadcastContentText?.text = showName
            }

            // On failure the label keeps the name worked out before the lookup.
            override fun onError(code: Int) {
                dataBinding?.broadcastContentText?.text = if (model?.isDefault == true) {
                    getString(R.string.default_text)
                } else {
                    FileNameManager.getInstance().getDisplayName(soundName)
                }
            }
        })
    }

    /**
     * Shows a bottom sheet with an hour wheel (0–23) and a minute wheel (0–59), both set from the
     * model's start or end time. For example, 30600 s gives 30600/60/60 = 8 hours and 30600/60%60
     * = 30 minutes.
     */
    private fun selectTimerDialog(isStartTime: Boolean) {

        var bottomDialog: BottomDialog2 = BottomDialog2.newInstance()

        var dialogView = layoutInflater.inflate(R.layout.broadcast_task_timer_selector_layout, null)

        var canncelBtn = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        var okBtn = dialogView.findViewById<AppCompatTextView>(R.id.ok_btn)
        val wvHours: WheelView = dialogView.findViewById(R.id.hour)
        wvHours.setGravity(Gravity.CENTER)
        wvHours.setLineSpacingMultiplier(1.2f)
        wvHours.setCurved(true)
        wvHours.setUseWeight(false)

        wvHours.setDividerColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
        wvHours.setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
        wvHours.setTextColorOut(ContextCompat.getColor(this, R.color.color_999999))

        wvHours.setItemsVisibleCount(7)

        wvHours.setLabel(getString(R.string.date_hour_label))
        wvHours.setAdapter(NumberWheelAdapter(0, 23))


        // The hour wheel shifts right by 50 and the minute wheel shifts left by the same amount.
        val setTextXOffset = 50
        wvHours.setTextXOffset(setTextXOffset)

        wvHours.setCyclic(false)

        if (isStartTime) {
            wvHours.currentItem = (model?.startTime ?: 0) / 60 / 60
        } else {
            wvHours.currentItem = (model?.endTime ?: 0) / 60 / 60
        }


        val wvMinutes: WheelView = dialogView.findViewById(R.id.min)
        wvMinutes.setGravity(Gravity.CENTER)
        wvMinutes.setAlphaGradient(true)
        wvMinutes.setUseWeight(false)
        wvMinutes.setLineSpacingMultiplier(1.2f)

        wvMinutes.setDividerColor(ContextCompat.getColor(this, R.color.color_f7f7f7))
        wvMinutes.setTextColorOut(ContextCompat.getColor(this, R.color.color_999999))
        wvMinutes.setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))

        wvMinutes.setItemsVisibleCount(7)

        wvMinutes.setLabel(getString(R.string.date_minute_label))
        wvMinutes.setAdapter(NumberWheelAdapter(0, 59))

        wvMinutes.setTextXOffset(-setTextXOffset)
        wvMinutes.setCyclic(false)

        if (isStartTime) {
            wvMinutes.currentItem = (model?.startTime ?: 0) / 60 % 60
        } else {
            wvMinutes.currentItem = (model?.endTime ?: 0) / 60 % 60
        }

        canncelBtn.setOnClickListener { v: View? -> bottomDialog.dismiss() }
        okBtn.setOnClickListener { v: View? ->
            bottomDialog.dismiss()
            // The selected wheel indexes are used directly as the hour and minute values.
            val hour: Int = wvHours.getCurrentItem()
            val minute: Int = wvMinutes.getCurrentItem()
            // Zero-padded, so hour 7 and minute 5 give "07:05".
            var timeStr: String = if (hour < 10) "0$hour" else hour.toString()
            timeStr += ":"
            timeStr += if (minute < 10) "0$minute" else minute.toString()

            // Converted back to seconds: 7*3600 + 5*60 = 25500.
            val selectedTime: Int = hour * 60 * 60 + minute * 60

            // Start must be strictly before end, and end strictly after start, so equal times are
            // refused too. A refused choice leaves the model and label unchanged and shows the
            // warning instead.
            if (isStartTime) {
                if (selectedTime >= (model?.endTime ?: 0)) {
                    showExceptionDialog()
                } else {
                    model?.startTime = selectedTime
                    dataBinding?.startTimeText?.text = timeStr
                }
            } else {
                if (selectedTime <= (model?.startTime ?: 0)) {
                    showExceptionDialog()
                } else {
                    model?.endTime = selectedTime
                    dataBinding?.endTimeText?.text = timeStr
                }
            }
        }

        bottomDialog.showBottomSheet(this, dialogView)

    }

    /**
     * Single-button warning: the left button is hidden, so only confirm, which dismisses it, is
     * offered. The text is set after the dialog is shown.
     */
    private fun showExceptionDialog() {
        var bottomDialog: BottomDialog2 = BottomDialog2.newInstance()

        bottomDialog.showLayoutWithCallback(
            this, object : DialogCallback {
                override fun onConfirm() {
                    bottomDialog.dismiss()
                }

                override fun onCancel() {
                    TODO("Not yet implemented")
                }
            })
        bottomDialog.setTitleRes(R.string.alert_title)
        bottomDialog.setContentFromRes(R.string.client_alarm_time_end_less_than_start)
        bottomDialog.setRightTextRes(R.string.confirm_know_btn)
        bottomDialog.setLeftVisible(false)
        bottomDialog.setRightTextColor(R.color.color_007AFF)

    }

    /**
     * The base class handles the click first, then the row id picks the action.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.start_time_layout -> {
                selectTimerDialog(true)
            }

            R.id.end_time_layout -> {
                selectTimerDialog(false)
            }

            R.id.repeat_layout -> {
                // The weekday picker is loaded by class name; Class.forName throws
                // ClassNotFoundException if that class is not in the app. The current flags, or
                // 0x7f, are passed in.
                val aClass: Class<*> = Class.forName("com.torrelia.care.viewer.setting.AlarmDateActivity")
                val intent = Intent(this, aClass)
                intent.putExtra("weekFlag", model?.weekFlag ?: 0x7f)
                startActivityForResult(intent, 0)
            }

            R.id.broadcast_content_layout -> {
                // Passes deviceId and eventID from this activity's own launch intent, plus the
                // current raw sound name so the picker can start from it.
                val intent = Intent(this, BroadcastContentSettingActivity::class.java);
                intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
                intent.putExtra("eventID", getIntent().getIntExtra("eventID", 0));
                intent.putExtra("zone_name", model?.soundName)
                startActivityForResult(intent, 0)
            }

            R.id.broadcast_interval_layout -> {
                // The selected value is stored as the interval and shown with an "s" suffix. The
                // selector starts from the current interval, or 0 when there is no model.
                viewModel?.let {
                    it.showTimeSelector(this, getString(R.string.broadcast_interval_set_name), "Interval", model?.interval ?: 0) { value ->
                        val text = "${value}s"
                        model?.interval = value
                        dataBinding?.broadcastIntervalText?.text = text
                    }
                }
            }
        }

    }

    /**
     * Confirm dismisses the dialog it was built with, and cancel does nothing. rightClick uses it
     * for its warning.
     */
    class PromptDialogListener(val bottomDialog: BottomDialog2) : DialogCallback {
        override fun onConfirm() {
            bottomDialog.dismiss()
        }

        override fun onCancel() {

        }

    }

    /**
     * Handles the Save button. It refuses only a start strictly later than end. If valid, the
     * model is put into this activity's own launch intent, which is returned as result data, so
     * the caller also gets back its original extras.
     */
    override fun rightClick(view: View?) {
        if ((model?.startTime ?: 0) > (model?.endTime ?: 0)) {
            var bottomDialog: BottomDialog2 = BottomDialog2.newInstance()
            bottomDialog.showLayoutWithCallback(
                this,
                PromptDialogListener(bottomDialog)
            );


            bottomDialog.setLeftVisible(false)
            bottomDialog.setRightTextRes(R.string.confirm_know_btn)
            bottomDialog.setRightTextColor(R.color.color_FCFCFC)

            bottomDialog.setTitleRes(R.string.prompt)

            bottomDialog.setContentFromRes(R.string.client_alarm_time_end_less_than_start)
        } else {
            intent.putExtra("model", model)
            setResult(1038, intent)
            finish()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated without a parent and then handed to setContentView.
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_broadcast_task_edit_layout, null, false
        )
        // deviceId must be read before PromptToneViewModel is built from it.
        deviceId = intent.getStringExtra("deviceId")
        promptToneViewModel = PromptToneViewModel(this, deviceId)
        setContentView(false, dataBinding!!.root)
        // Fetched under the key "EventPolicy" and used only for the interval selector.
        viewModel = ViewModelProvider(this)["EventPolicy", EventAlertViewModel::class.java]

        setTitleContent(getTitleContent())
        setRightText(R.string.save_btn)

        // The model must be read before initView, which fills every row from it, and initEvent
        // runs last.
        model = intent.getParcelableExtra<BroadcastTaskModel>("model")

        initView()
        initEvent()
    }
}
