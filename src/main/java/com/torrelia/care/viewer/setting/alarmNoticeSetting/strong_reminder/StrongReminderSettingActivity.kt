/*
 * Loads, edits and saves one device's strong-reminder settings, stored with LitePal as
 * StrongReminderModel rows matched by deviceId. onCreate reads the "deviceId" extra, binds the
 * views in initView, then calls initData to copy any stored row into the switches and radios. The
 * two radio buttons act as a single exclusive choice, kept in step by onClick and
 * onActivityResult. Tapping the right-hand save text runs rightClick, which updates or inserts the
 * row, returns the master switch state and closes the screen.
 */
package com.torrelia.care.viewer.setting.alarmNoticeSetting.strong_reminder

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.Group

import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.utils.AlarmPermissionUtil
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.view.SlideButton
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel

import org.litepal.LitePal

class StrongReminderSettingActivity : BasicActivity() {
    /**
     * 强提醒选项的布局组合，随强提醒开关显示或隐藏
     */
    private var strongReminderGroup: Group? = null
    private var strongReminderSwitch: SlideButton? = null
    private var voiceSwitch: SlideButton? = null
    private var vibrationSwitch: SlideButton? = null
    private var bannersRemindRadio: AppCompatRadioButton? = null
    private var fullScreenRemindRadio: AppCompatRadioButton? = null

    /**
     * Set from the "deviceId" extra and used as the LitePal query argument; if the extra is
     * missing it stays null, and the insert branch of rightClick then throws at deviceID!!.
     */
    private var deviceID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_strong_reminder_layout)
        setTitleContent(R.string.motion_buzzer_label)
        setRightText(R.string.save_btn)
        // Must be read before initData, which queries rows by this id.
        deviceID = intent.getStringExtra("deviceId")
        initView()
        initData()
    }

    private fun initView() {
        strongReminderGroup = findViewById(R.id.strong_reminder_group)
        strongReminderSwitch = findViewById(R.id.strong_reminder_switch)
        voiceSwitch = findViewById(R.id.voice_switch)
        vibrationSwitch = findViewById(R.id.vibration_switch)
        bannersRemindRadio = findViewById(R.id.banners_remind_radio)
        fullScreenRemindRadio = findViewById(R.id.full_screen_remind_radio)
        val bannersRemindImage = findViewById<ImageView>(R.id.banners_remind_image)
        val fullScreenRemindImage= findViewById<ImageView>(R.id.strong_reminder_image)
        strongReminderSwitch?.setOnCheckedListener {
            // The option group's visibility follows every checked change reported by the master
            // switch.
            strongReminderGroup?.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Turning the master switch on forces voice and vibration on as well; turning it off
        // leaves them unchanged.
        strongReminderSwitch?.setOnClickListener {
            if (strongReminderSwitch!!.isSwitchOn()) {
                voiceSwitch?.setChecked(strongReminderSwitch!!.isSwitchOn())
                vibrationSwitch?.setChecked(strongReminderSwitch!!.isSwitchOn())
            }
        }
        // Each image and its radio both route to onClick, so tapping the picture selects the same
        // mode as tapping the radio.
        bannersRemindImage.setOnClickListener(this)
        fullScreenRemindImage.setOnClickListener(this)
        fullScreenRemindRadio?.setOnClickListener(this)
        bannersRemindRadio?.setOnClickListener(this)
    }

    /**
     * requestCode and resultCode are not checked: on any returning result, if
     * AlarmPermissionUtil.isGranted(this) is true, full-screen becomes the selected mode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AlarmPermissionUtil.isGranted(this)) {
            bannersRemindRadio?.setChecked(false)
            fullScreenRemindRadio?.setChecked(true)
        }
    }

    /**
     * The radios are kept mutually exclusive by hand; for example, tapping banners_remind_image
     * checks banners and unchecks full screen.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.banners_remind_image, R.id.banners_remind_radio -> {
                bannersRemindRadio?.setChecked(true)
                fullScreenRemindRadio?.setChecked(false)

            }
            R.id.strong_reminder_image, R.id.full_screen_remind_radio -> {
                bannersRemindRadio?.setChecked(false)
                fullScreenRemindRadio?.setChecked(true)
            }
        }
    }

    private fun initData() {
        if (LitePal.isExist(StrongReminderModel::class.java, "deviceId = ? ", deviceID)) {
            val list: List<StrongReminderModel> =
                LitePal.where("deviceId = ? ", deviceID).find(StrongReminderModel::class.java)
            (0 until list.size).forEach {
                strongReminderSwitch?.setChecked(list[it].strongReminderSwitch)
                voiceSwitch?.setChecked(list[it].voiceSwitch)
                vibrationSwitch?.setChecked(list[it].vibrationSwitch)
                bannersRemindRadio?.setChecked(list[it].bannersRemindRadio)
                fullScreenRemindRadio?.setChecked(list[it].fullScreenRemindRadio)
            }
        } else {
            // With no stored row, the options stay hidden until the master switch is turned on.
            strongReminderGroup?.visibility = View.GONE
        }
    }

    override fun rightClick(view: View?) {
        // The update branch rewrites every row matching deviceId, so duplicate rows all receive
        // the same values.
        if (LitePal.isExist(StrongReminderModel::class.java, "deviceId = ? ", deviceID)) {
            // 更新已有数据
            val values = ContentValues()
            values.put("strongReminderSwitch", strongReminderSwitch?.isSwitchOn())
            values.put("voiceSwitch", voiceSwitch?.isSwitchOn())
            values.put("vibrationSwitch", vibrationSwitch?.isSwitchOn())
            values.put("bannersRemindRadio", bannersRemindRadio?.isChecked)
            values.put("fullScreenRemindRadio", fullScreenRemindRadio?.isChecked)
            LitePal.updateAll(
                StrongReminderModel::class.java,
                values,
                "deviceId = ? ",
                deviceID
            )
        } else {
            // Values are passed in the same order as the update branch's columns; every view and
            // deviceID must be non-null here, or !! throws.
            StrongReminderModel(
                deviceID!!,
                strongReminderSwitch!!.isSwitchOn(),
                voiceSwitch!!.isSwitchOn(),
                vibrationSwitch!!.isSwitchOn(),
                bannersRemindRadio!!.isChecked,
                fullScreenRemindRadio!!.isChecked
            ).save()
        }
        val intent = Intent()
        // The caller gets the master switch state under "iot_open_flag" with result code 500; the
        // screen then finishes.
        intent.putExtra("iot_open_flag", strongReminderSwitch!!.isSwitchOn())
        setResult(500, intent)
        finish()
    }
}
