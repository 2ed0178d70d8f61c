/*
 * Drives Robolectric through a camera's alarm, notice, one-key alarm and recording screens, then
 * checks both what the SDK or DeviceDetectEntity holds afterwards and what the calling screen
 * shows. Each test opens Living room's or Gate's settings page and moves from screen to screen
 * with open. open clicks a row, drains the main looper and takes the activity that click started.
 * Robolectric does not hand a finished child's result to its parent by itself, so returnResult
 * delivers it before the parent is checked. Tests that change device records on NativePlatform
 * directly put them back in a finally block.
 */
package com.torrelia.care.viewer.setting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.bean.config.EventIdBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import com.evlevio.smarthome.viewer.constant.Sensitivity
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.tap
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.view.WheelView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Area G, jobs G5–G11: a camera's alarm, notice and recording settings, reached from its settings page. */
@RunWith(RobolectricTestRunner::class)
class AlarmAndRecordSettingTest {
    /**
     * Runs before every test, so each test starts from AppStart.freshProcess rather than from the
     * screens and state the previous test left.
     */
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** [child] finished: Android hands its result to [parent], the screen that opened it. */
    private fun returnResult(parent: Activity, child: Activity) {
        // Calls the parent's result handling with the child's starting intent, result code and
        // result intent, as Android would when the child closes. The idle then runs whatever the
        // parent posts in response.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppStart.idle()
    }

    /** Back from [child], [parent]'s view [viewId] shows the words [textRes]. */
    private fun assertShowsOnReturn(parent: Activity, child: Activity, viewId: Int, textRes: Int) {
        returnResult(parent, child)
        // TextView.text is a CharSequence and may carry spans, so it is turned into a String
        // before it is compared with the resource string.
        assertEquals(parent.getString(textRes), parent.findViewById<TextView>(viewId).text.toString())
    }

    /** The screen saves off the main thread and closes when the platform has answered. */
    private fun awaitFinish(screen: Activity) {
        // Polls at most 100 times, 20 ms apart, which is about 2 s in all. Each sleep lets the
        // background save run, and each idle delivers its answer on the main thread. Once the
        // screen is finishing, the remaining rounds do nothing.
        for (i in 0 until 100) if (!screen.isFinishing) { Thread.sleep(20); AppStart.idle() }
        // Fails if the screen is still open after the polling.
        assertTrue(screen.isFinishing)
    }

    /** Living room's settings page, and the page its row [row] opens. */
    private fun fromSettings(row: Int): Pair<Activity, Activity> = openSettings("Living room").let { it to open(it, row) }

    /**
     * Clicks the row and drains the main looper so the click's startActivity is recorded, then
     * returns that started activity from AppStart.next.
     */
    private fun open(from: Activity, row: Int): Activity {
        from.findViewById<View>(row).performClick()
        AppStart.idle()
        return AppStart.next()
    }

    @Test
    fun g5HumanDetectionSensitivityAndScheduleAreSaved() {
        val (settings, alarm) = fromSettings(R.id.setting_alarm_setting_layout)
        val sensitivity = open(alarm, R.id.sensitivity_layout)
        // Choosing high only sets the sensitivity page's result; the alarm page sees it only after
        // returnResult below.
        sensitivity.findViewById<View>(R.id.sensitivity_high_layout).performClick()
        returnResult(alarm, sensitivity)
        val schedule = open(alarm, R.id.alarm_time_layout)
        schedule.findViewById<View>(R.id.alarm_week_sun_cb).performClick() // not on Sundays
        schedule.findViewById<View>(R.id.alarm_time_save_tv).performClick()
        returnResult(alarm, schedule)
        // The expected week text is Monday to Saturday in that order, joined by commas with no
        // spaces, because Sunday was unticked.
        val days = listOf(R.string.motion_setting_schedule_mon, R.string.motion_setting_schedule_tue, R.string.motion_setting_schedule_wed,
            R.string.motion_setting_schedule_thu, R.string.motion_setting_schedule_fri, R.string.motion_setting_schedule_sat)
        assertEquals(days.joinToString(",") { alarm.getString(it) }, alarm.findViewById<TextView>(R.id.week_text).text.toString())
        // The humanoid filter switch is toggled once, and the test then expects isHumanOpen to be
        // true, so the switch starts off on this camera.
        alarm.findViewById<View>(R.id.humanoid_filter_switch).performClick()
        AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))

        val stored = DeviceDetectEntity.getForceInstance("CAM0000000000001")
        assertTrue(stored.isHumanOpen)
        assertEquals(Sensitivity.HIGH, stored.sensitivity)
        // 0b0111111 is 63: the six low bits are set and the seventh is clear. This is the value
        // expected once only Sunday has been unticked.
        assertEquals(0b0111111, stored.weekFlag)
        // The settings page's alarm row reads "on" only once the alarm page's result has been
        // handed back to it.
        assertShowsOnReturn(settings, alarm, R.id.alarm_setting_status, R.string.setting_switch_status_on)
    }

    /** The alarm page's check: saving with every detection switch off asks first, and only a yes saves. */
    @Test
    fun g5SavingWithEveryDetectionOffAsksFirst() {
        val (_, alarm) = fromSettings(R.id.setting_alarm_setting_layout)
        // Each of the four detection switches that is checked gets clicked once, so all four end
        // up unchecked whatever state they started in.
        for (id in listOf(R.id.motion_switch, R.id.motion_trace_switch, R.id.humanoid_filter_switch, R.id.area_into_switch)) {
            alarm.findViewById<CompoundButton>(id).let { if (it.isChecked) it.performClick() }
        }
        AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))
        // Instead of finishing, the save opens a confirmation dialog, and the dialog's decor view
        // is searched for the warning text.
        val ask = AppStart.shownDialog()!!.window!!.decorView
        assertNotNull(AppStart.find(ask) { (it as? TextView)?.text == alarm.getString(R.string.save_alarm_detection_tips) })
        assertFalse(alarm.isFinishing)

        // Confirming closes the alarm page at once, with no polling, and motion detection is then
        // stored as off.
        AppStart.click(ask, alarm.getString(R.string.ok_btn))
        assertTrue(alarm.isFinishing)
        assertFalse(DeviceDetectEntity.getForceInstance("CAM0000000000001").isMotionOpen)
    }

    /** G5 for a doorbell: its own alarm page (motion detection) reaches the doorbell's parameters. */
    @Test
    fun g5DoorbellMotionDetectionIsSaved() {
        val alarm = open(openSettings("Gate"), R.id.setting_alarm_setting_layout)
        val motion = alarm.findViewById<CompoundButton>(R.id.motion_switch)
        // The expected value is the opposite of what the switch shows at the start, so the test
        // holds whichever way Gate starts.
        val wanted = !motion.isChecked
        motion.performClick()
        AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))
        // The doorbell page saves off the main thread, so the test polls until the page closes
        // before reading the parameter.
        awaitFinish(alarm)

        val doorbells = ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        // motionFlag is an Int: 1 when motion detection was turned on, 0 when it was turned off.
        assertEquals(if (wanted) 1 else 0, doorbells.getDoorbellParam("DOOR000000000001")!!.motionFlag)
    }

    @Test
    fun g6DetectionAreaIsDrawnAndSaved() {
        val (_, alarm) = fromSettings(R.id.setting_alarm_setting_layout)
        val area = open(alarm, R.id.detection_area_layout)
        // add_area adds one area to the page, and save_tv saves it straight away without asking
        // first.
        area.findViewById<View>(R.id.add_area).performClick()
        area.findViewById<View>(R.id.save_tv).performClick()
        AppStart.idle()

        val fences = ZJViewerSdk.getInstance().newPolicyInstance("CAM0000000000001").getFenceInfo("CAM0000000000001").fenceList
        // single fails unless exactly one fence is stored, and that fence must have six points.
        assertEquals(6, fences.single().pointList.size)
        assertShowsOnReturn(alarm, area, R.id.area_text, R.string.detection_part_area)
    }

    /** The settings page lists the AI services bought for the device: the test's own call gives Living room a paid area-intrusion service, as the platform does after an order, and takes it back after; its alarm policy has no such event until the switch saves one. */
    @Test
    fun g7BoughtAiEventIsSwitchedOn() {
        // The device record on NativePlatform is edited directly, and the service is added before
        // the settings page opens so that the page lists it.
        val camera = NativePlatform.run { ensureLoaded(); device("CAM0000000000001") }
        // A charge package that is in effect and carries event id 100010.
        val service = ChargePackageBean().also { it.eventIdList = arrayListOf(EventIdBean(100010)); it.status = ChargeStatusEnum.IN_EFFECT }
        // The motion-alarm policy is looked up first, so the finally block can remove the event
        // 100010 that the save leaves in it.
        val motionPolicy = camera.alarmPolicies.first { it.policyId == DefaultPolicyIDEnum.MOTION_ALARM.intValue() }
        camera.chargePackages.add(service)
        try {
            val settings = openSettings("Living room")
            // The service row is found by its visible text, not by an id.
            AppStart.tap(settings.window.decorView, settings.getString(R.string.area_intrusion_warning))
            val event = AppStart.next()
            event.findViewById<View>(R.id.event_switch).performClick()
            AppStart.click(event.window.decorView, event.getString(R.string.save_btn))

            assertTrue(event.isFinishing)
            // The bean is nullable; !! fails the test if the save stored no event 100010.
            assertTrue(DeviceDetectEntity.getForceInstance("CAM0000000000001").getPolicyEventBean(100010)!!.isOpenFlag)
        } finally {
            // Removing both the package and the saved event gives later tests the camera's
            // original services and policy.
            camera.chargePackages.remove(service)
            motionPolicy.policyEventList.removeAll { it.eventId == 100010 }
        }
    }

    /** G7's periodic reminder: when the camera refuses a broadcast task's timer policy, the save says it failed, not that it was saved. */
    @Test
    fun g7PeriodicReminderReportsARefusedTask() {
        val camera = NativePlatform.run { ensureLoaded(); device("CAM0000000000001") }
        val service = ChargePackageBean().also { it.eventIdList = arrayListOf(EventIdBean(300001)); it.status = ChargeStatusEnum.IN_EFFECT }
        // An off timer policy of the broadcast-period kind, running from 8 × 3600 = 28800 s to 9 ×
        // 3600 = 32400 s, which is 08:00 to 09:00.
        val task = TimePolicyBean().also { it.policyId = DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD.intValue(); it.startTime = 8 * 3600; it.endTime = 9 * 3600; it.isOpenFlag = false }
        // The buzzer flag is recorded here so the finally block can restore it after the reminder
        // flow.
        val buzzer = camera.aiInfo.isTimerbuzzer
        camera.chargePackages.add(service)
        camera.timePolicies.add(task)
        try {
            val settings = openSettings("Living room")
            AppStart.tap(settings.window.decorView, settings.getString(R.string.periodic_reminder))
            val event = AppStart.next()
            event.findViewById<View>(R.id.event_switch).performClick() // on: saved at once, and the task row shows
            // await polls because the task row becomes visible only after the switch's immediate
            // save has been answered.
            AppStart.await { event.findViewById<View>(R.id.broadcast_task_layout).isShown }
            val tasks = open(event, R.id.broadcast_task_layout)
            // The task switch is looked up by id anywhere in the window, because it sits inside a
            // list row.
            AppStart.find(tasks.window.decorView) { it.id == R.id.broadcast_task_switch }!!.performClick()
            AppStart.idle()
            // The task screen is closed by hand and its result delivered, so the event page holds
            // the toggled task before the second save.
            tasks.finish()
            returnResult(event, tasks)
            // Clears earlier toasts, so the await below can only see the toast produced by the
            // second save.
            ShadowToast.reset()
            event.findViewById<View>(R.id.event_switch).performClick() // off: saved at once, with the toggled task
            NativePlatform.setDeviceStatus("CAM0000000000001", DeviceStatusEnum.OFFLINE) // the camera drops out before the task reaches it
            AppStart.await { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(event.getString(R.string.save_faild), ShadowToast.getTextOfLatestToast())
        } finally {
            // The camera is brought back online and every added item is removed, even when an
            // assertion failed.
            NativePlatform.setDeviceStatus("CAM0000000000001", DeviceStatusEnum.ONLINE)
            camera.chargePackages.remove(service)
            camera.timePolicies.removeAll { it.policyId == task.policyId }
            camera.aiInfo.isTimerbuzzer = buzzer
        }
    }

    /** G8 with the buzzer off, as seeded: the chosen sound is kept, and the reopened page reads it. */
    @Test
    fun g8AlarmSoundIsChosenAndSaved() {
        val (_, alarm) = fromSettings(R.id.setting_alarm_setting_layout)
        val sounds = open(alarm, R.id.alarm_prompt_layout)
        // The sound is chosen by its visible name.
        AppStart.tap(sounds.window.decorView, "Welcome")
        AppStart.click(sounds.window.decorView, sounds.getString(R.string.save_btn))
        returnResult(alarm, sounds)
        // The chosen name shows on the alarm page as soon as the sounds page's result has been
        // handed back.
        assertEquals("Welcome", alarm.findViewById<TextView>(R.id.alarm_sound_text).text.toString())
        AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))

        assertTrue(alarm.isFinishing)
        // Choosing a sound does not turn the buzzer on.
        assertFalse(DeviceDetectEntity.getForceInstance("CAM0000000000001").isBuzzerOpenFlag)
        val again = fromSettings(R.id.setting_alarm_setting_layout).second
        // The reopened alarm page fills in its values after it opens, so the test waits for the
        // sound name before asserting it.
        AppStart.await { again.findViewById<TextView>(R.id.alarm_sound_text).text.toString() == "Welcome" }
        assertEquals("Welcome", again.findViewById<TextView>(R.id.alarm_sound_text).text.toString())
    }

    /** G5's "Times to repeat": the count chosen from the alarm page is saved with it and reads back. */
    @Test
    fun g5RepeatCountIsSaved() {
        val (_, alarm) = fromSettings(R.id.setting_alarm_setting_layout)
        val counts = open(alarm, R.id.cycle_number_layout)
        (AppStart.find(counts.window.decorView) { it is android.widget.ListView } as android.widget.ListView).performItemClick(null, 2, 0) // "3"
        // The counts page has no save button: picking an item closes the page after background
        // work, and awaitFinish waits for that.
        awaitFinish(counts)
        // The alarm page is then saved, so the new count is stored along with the other alarm
        // settings.
        AppStart.click(alarm.window.decorView, alarm.getString(R.string.save_btn))

        DeviceDetectEntity.getForceInstance("CAM0000000000001")
        // A second visit opens a new alarm page, so the "3" is read back from storage and not from
        // the page that chose it.
        val again = fromSettings(R.id.setting_alarm_setting_layout).second
        assertEquals("3", again.findViewById<TextView>(R.id.sound_loop_text).text.toString())
    }

    @Test
    fun g9OneKeyAlarmDurationIsSaved() {
        // The one-key alarm row is reached through the device settings page, not through the alarm
        // page.
        val (_, config) = fromSettings(R.id.setting_device_setting)
        val oneKey = open(config, R.id.one_key_alarm_layout)
        assertEquals("10s", oneKey.findViewById<TextView>(R.id.alarm_time_result).text.toString()) // the 10 s the live screen counts down, before a choice
        oneKey.findViewById<View>(R.id.alarm_time_layout).performClick()
        AppStart.idle()
        val sheet = AppStart.shownDialog()!!.window!!.decorView
        // setSeletion(3) selects the fourth entry of the wheel, and the assertion below expects
        // that entry to be 30 seconds.
        sheet.findViewById<WheelView>(R.id.set_watch_ptz_wheel_view).setSeletion(3) // the user turns the wheel to "30 s"
        sheet.findViewById<View>(R.id.confirm_btn).performClick()
        AppStart.click(oneKey.window.decorView, oneKey.getString(R.string.save_btn))
        // Moves the main looper's clock on by 2 s, so the delayed work after the save runs before
        // the test checks that the page is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(oneKey.isFinishing)
        // The duration is kept as the string "30", not as a number.
        assertEquals("30", ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").deviceAlarmParam.Duration)
    }

    @Test
    fun g10PushSwitchAndIntervalAreSaved() {
        val (_, notice) = fromSettings(R.id.setting_notice_setting_layout)
        notice.findViewById<View>(R.id.push_remind_button).performClick() // on as seeded: off
        notice.findViewById<View>(R.id.push_time_interval_layout).performClick()
        AppStart.idle()
        // The interval dialog's option is tapped by its text.
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, "10 minutes")
        AppStart.click(notice.window.decorView, notice.getString(R.string.save_btn))
        awaitFinish(notice)

        // Both the settings row and a new notice page are read after reopening, so the values come
        // from storage.
        val (settings, again) = fromSettings(R.id.setting_notice_setting_layout)
        assertEquals(settings.getString(R.string.setting_switch_status_off), settings.findViewById<TextView>(R.id.notice_setting_status).text.toString())
        assertFalse(again.findViewById<CompoundButton>(R.id.push_remind_button).isChecked)
        // The interval is shown through a format string filled with the minute count, here 10.
        assertEquals(String.format(again.getString(R.string.notification_sms_minute_tips), 10), again.findViewById<TextView>(R.id.push_time_interval_result).text.toString())
    }

    /** G10's custom push window: a start after the end is refused and the screen stays with the user's times, to be set right and saved. */
    @Test
    fun g10PushWindowEndingBeforeItStartsCanBeCorrected() {
        val (_, notice) = fromSettings(R.id.setting_notice_setting_layout)
        val window = open(notice, R.id.push_time_layout)
        // Choosing the custom schedule opens the time-picker screen, which AppStart.next returns.
        AppStart.tap(window.window.decorView, window.getString(R.string.schedule_customize))
        val times = AppStart.next()
        fun turnHour(wheel: Int, hour: Int) {
            // The first child of each TimeWheelLayout is used as that wheel's hour picker.
            val picker = times.findViewById<TimeWheelLayout>(wheel).getChildAt(0) as NumberPicker // the hour wheel
            val old = picker.value
            // Setting value from code does not call the change listener, so the listener is called
            // by hand with the old and new hour, as a user's turn would do.
            picker.value = hour
            shadowOf(picker).onValueChangeListener.onValueChange(picker, old, hour)
        }
        // A start of 22:00 with an end of 06:00 means the window ends before it starts.
        turnHour(R.id.time_start_wheel, 22)
        turnHour(R.id.time_end_wheel, 6)
        AppStart.click(times.window.decorView, times.getString(R.string.save_btn))
        // The refused save leaves the screen open with the chosen times still in place.
        assertFalse(times.isFinishing)

        // Only the end hour changes; the start stays at 22.
        turnHour(R.id.time_end_wheel, 23)
        AppStart.click(times.window.decorView, times.getString(R.string.save_btn))
        assertTrue(times.isFinishing)
        val chosen = shadowOf(times).resultIntent.getParcelableExtra<NoticeTimeModel>("push_time_param")!!
        // The start is 22 × 3600 = 79200 s and the end is 23 × 3600 + 59 × 60 = 86340 s. The end
        // carries 59 minutes while the start's minutes are 0.
        assertEquals(22 * 3600 to 23 * 3600 + 59 * 60, chosen.startTime to chosen.endTime) // 22:00–23:59
    }

    @Test
    fun g11ScheduledRecordingIsSaved() {
        val (_, record) = fromSettings(R.id.setting_card_video)
        val schedule = open(record, R.id.videoTimeRoot)
        // The switch inside the second record-time row.
        val second = schedule.findViewById<View>(R.id.record_time_view2).findViewById<View>(R.id.switch_btn)
        second.isPressed = true // a finger is on it
        second.performClick()
        AppStart.click(schedule.window.decorView, schedule.getString(R.string.save_btn))
        awaitFinish(schedule)

        val stored = ZJViewerSdk.getInstance().newPolicyInstance("CAM0000000000001").getRecordTimePolicy(RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY)
        // Exactly one stored policy has the TIME_RECORD_2 id, and it must now be on.
        assertTrue(stored.single { it.policyId == DefaultPolicyIDEnum.TIME_RECORD_2.intValue() }.isOpenFlag)
        // The recording page's row reads "on" once the schedule page's result has been handed
        // back.
        assertShowsOnReturn(record, schedule, R.id.videoTimeSwitchTv, R.string.setting_switch_status_on)
    }

    /** G11's SD-card tab: the recording resolution chosen there is kept in the device's record item. */
    @Test
    fun g11SdCardRecordingResolutionIsSaved() {
        val record = sdCardTab()
        record.findViewById<View>(R.id.resolution_layout).performClick()
        AppStart.idle()
        val sheet = AppStart.shownDialog()!!.window!!.decorView
        // Picking VGA and confirming saves at once; this tab has no page-level save.
        sheet.findViewById<View>(R.id.vgaResolutionView).performClick()
        sheet.findViewById<View>(R.id.confirmBtn).performClick()
        AppStart.idle()

        val item = ZJViewerSdk.getInstance().newIoTInstance("CAM0000000000001").innerIoTInfo.ioTList.first { it.ioTType == AIIoTTypeEnum.RECORD }
        // The record item's prop is JSON, and once parsed into RecordProp it must have streamID 1
        // after VGA was chosen.
        assertEquals(1, JsonSerializer.fromJson(item.prop, RecordProp::class.java).streamID)
        assertEquals(record.getString(R.string.streamer_qulity_label_vga), record.findViewById<TextView>(R.id.resolution_value_tv).text.toString())
    }

    /** G11's check: the SD-card tab of a camera without a card says so. */
    @Test
    fun g11SdCardTabSaysWhenNoCardIsIn() {
        val camera = NativePlatform.run { ensureLoaded(); device("CAM0000000000001") }
        val (total, rest) = camera.tfTotal to camera.tfRest
        // With total and remaining card space both 0, the tab must report that no card is in.
        camera.tfTotal = 0
        camera.tfRest = 0
        try {
            val record = sdCardTab()
            // The warning is a dialog that is already showing once the tab has been selected.
            val notice = AppStart.shownDialog()!!.window!!.decorView
            assertNotNull(AppStart.find(notice) { (it as? TextView)?.text?.toString() == record.getString(R.string.warnning_sd_card_not_found) })
        } finally {
            camera.tfTotal = total
            camera.tfRest = rest
        }
    }

    /** Living room's recording page, swiped from the cloud tab to the SD-card tab. */
    private fun sdCardTab(): Activity = fromSettings(R.id.setting_card_video).second.also {
        // setCurrentItem(1, false) jumps to the second tab without animation, and the idle then
        // lets that tab load its content.
        it.findViewById<ViewPager2>(R.id.videoTimeVP).setCurrentItem(1, false)
        AppStart.idle()
    }
}
