/*
 * Exercises many device settings pages under Robolectric: renaming, the microphone and camera
 * switches, infrared and lights, battery and energy pages, doorbell volume and picture, reboot,
 * time and time zone, and Wi-Fi. It also covers firmware upgrade, hub protection and sensors,
 * gateway sub-devices, and Alexa and Google Home linking. Most tests open a device's settings
 * page, move on with open, press the title bar's Save through save, and then wait with settle
 * until the SDK's device data shows the change. giveBack delivers a finished screen's result to
 * the screen that started it. Tests that change device, hub or protection data restore it in a
 * finally block, mostly through the same SDK setter the app uses.
 */
package com.torrelia.care.viewer.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.hm.HmSdk
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.SplashActivity
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2
import com.torrelia.care.viewer.main.deviceList.DeviceListViewModel
import com.torrelia.care.viewer.pickTimeZone
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.texts
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.PictureSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import webservices.WebServicesStandIn
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Area G (jobs G2–G4, G12–G22): a device's settings, from its card on the main screen to what the platform stand-in keeps. */
@RunWith(RobolectricTestRunner::class)
class DeviceOptionsTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /**
     * This is a function, not a stored value, so every read goes through a new newDeviceInstance
     * call for the id.
     */
    private fun device(id: String) = ZJViewerSdk.getInstance().newDeviceInstance(id)

    /** Taps the row [id] of [screen] and gives the screen it opens. */
    private fun open(screen: Activity, id: Int): Activity {
        screen.findViewById<View>(id).performClick()
        AppStart.idle()
        return AppStart.next()
    }

    /** Lets the main looper and background work run until [done]. */
    private fun settle(done: () -> Boolean) {
        // Runs at most 100 rounds. Each round drains the looper and returns as soon as done holds;
        // otherwise it sleeps 50 ms so background threads can run, about 5 s in all. It never
        // fails on timeout; the assertion that follows it does.
        repeat(100) { AppStart.idle(); if (done()) return; Thread.sleep(50) }
    }

    /** [done] has finished: Android hands its result back to [caller], which started it for one. */
    private fun giveBack(done: Activity, caller: Activity) {
        // Runs the caller's result handling with the finished screen's starting intent, result
        // code and result data.
        shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        AppStart.idle()
    }

    /**
     * Taps whichever view in the window shows the Save text, rather than looking for a fixed id.
     */
    private fun save(screen: Activity) = AppStart.tap(screen.window.decorView, screen.getString(R.string.save_btn))

    @Test
    fun g2RenamesTheDevice() {
        val naming = open(openSettings("Living room"), R.id.device_edit_info)
        // The leading and trailing spaces check trimming: "  Hall " must be stored as "Hall".
        naming.findViewById<EditText>(R.id.camera_input).setText("  Hall ")
        naming.findViewById<View>(R.id.next_btn).performClick()
        // The rename is saved off the main thread, so the test waits until the naming screen
        // closes.
        settle { naming.isFinishing }
        assertEquals("Hall", device("CAM0000000000001").deviceInfo.deviceName)
        device("CAM0000000000001").setDeviceName(naming, "Living room", null) // the platform stand-in outlives the test
        AppStart.idle()
    }

    @Test
    fun g2KeepsTheNameWhenTheFieldIsBlank() {
        val naming = open(openSettings("Living room"), R.id.device_edit_info)
        // Spaces only trim down to nothing, so the page must refuse the name and stay open.
        naming.findViewById<EditText>(R.id.camera_input).setText("   ")
        naming.findViewById<View>(R.id.next_btn).performClick()
        AppStart.idle()
        assertFalse(naming.isFinishing)
        assertEquals("Living room", device("CAM0000000000001").deviceInfo.deviceName)
    }

    @Test
    fun g3SwitchesTheMicrophone() {
        // The flag is read first, so the test holds whichever way the microphone was seeded.
        val before = device("CAM0000000000001").camInfo.isMicOpenFlag
        val config = open(openSettings("Living room"), R.id.setting_device_setting)
        config.findViewById<View>(R.id.audio_switch).apply { isPressed = true; performClick() }
        save(config)
        // Waits until the flag differs from its first value; the next line then asserts it.
        settle { device("CAM0000000000001").camInfo.isMicOpenFlag != before }
        assertNotEquals(before, device("CAM0000000000001").camInfo.isMicOpenFlag)
    }

    /** G3: saving the camera's page unchanged leaves its speaker volume as the camera has it. */
    @Test
    fun g3SavingUnchangedKeepsTheVolume() {
        val before = device("CAM0000000000001").deviceVolume
        val config = open(openSettings("Living room"), R.id.setting_device_setting)
        save(config)
        settle { config.isFinishing }
        assertTrue(config.isFinishing)
        assertEquals(before, device("CAM0000000000001").deviceVolume)
    }

    /** G3: a camera's page has one on/off switch, its own, and no lamp, screen or flicker switch the camera lacks; turned off it reads off again. */
    @Test
    fun g3TurnsTheCameraOff() {
        val config = open(openSettings("Living room"), R.id.setting_device_setting)
        // Gathers every text in the window, and none of the listed labels may appear for this
        // camera.
        assertFalse(AppStart.texts(config).any { it in listOf("Device", "Doorbell on", "Indicator light", "Operating light", "Double screen", "Flicker adjustment") })
        // Tapping the "Camera on" label toggles the camera switch off.
        AppStart.tap(config.window.decorView, "Camera on")
        save(config)
        try {
            settle { !device("CAM0000000000001").camInfo.isCameraOpenFlag }
            val again = open(openSettings("Living room"), R.id.setting_device_setting)
            // Only a view with that text that is actually shown on screen counts.
            val shown = AppStart.find(again.window.decorView) { (it as? TextView)?.text == "Camera on" && it.isShown }
            assertFalse((shown as android.widget.CompoundButton).isChecked)
        } finally {
            device("CAM0000000000001").setCameraOpenFlag(true, null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    @Test
    fun g4TurnsTheInfraredLightOff() {
        val config = open(openSettings("Living room"), R.id.setting_device_setting)
        val infrared = open(config, R.id.infrared_light_mode_layout)
        // close_layout is the off choice, and the save must store it as FULLCOLOR.
        infrared.findViewById<View>(R.id.close_layout).performClick()
        // The infrared page's result must reach the settings page before that page is saved, or
        // the choice would not be part of the save.
        giveBack(infrared, config)
        save(config)
        settle { device("CAM0000000000001").camInfo.curIRWorkMode == IRModeEnum.FULLCOLOR }
        assertEquals(IRModeEnum.FULLCOLOR, device("CAM0000000000001").camInfo.curIRWorkMode)
    }

    /** G4: the lights page of a camera whose white lamp was put on for an hour opens (it crashed on the hidden hour rows). */
    @Test
    fun g4LightsPageOpensWhileTheLampIsOnForAnHour() {
        // A returning user who is signed in is set up before the lamp timer is called.
        AppStart.returningUser()
        AppStart.signIn()
        val mode = device("CAM0000000000001").camInfo.curIRWorkMode
        // Puts the white lamp on for one hour. onFail throws, so a refused request fails the test
        // straight away.
        app.shopping.LedTimerManager("CAM0000000000001").setLightTime(1, object : callback.OperationCallback {
            override fun onSuccess() {}
            override fun onFail() = error("the lamp stayed off")
        })
        AppStart.idle()
        try {
            // The lights page is built directly with the device id extra, not reached through the
            // settings.
            val lights = AppStart.build(MultiLightSettingActivityEx::class.java, Intent().putExtra("deviceId", "CAM0000000000001"))
            assertFalse(lights.isFinishing)
        } finally {
            device("CAM0000000000001").setCamIRMode(mode, null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    /** G3 for a power-saving device with an inner doorbell whose ring is on: its page's ring switch starts on. */
    @Test
    fun g3SaveEnergyPageShowsTheDoorbellRingAsTheDeviceHasIt() {
        AppStart.mainScreen()
        // The hub IoT list of LOWP000000000001, which is edited in place for this test.
        val hub = ZJViewerSdk.getInstance().newIoTInstance("LOWP000000000001").ioTHubInfo.ioTList
        // An inner-doorbell item with its open flag on; the page must read it to start with the
        // ring switch on.
        val ring = com.evlevio.smarthome.viewer.bean.config.HubIoTBean().apply { ioTType = com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum.INNER_DOORBELL; isOpenFlag = true }
        hub.add(ring)
        try {
            val page = AppStart.build(DeviceConfigSettingSaveEnergyActivity::class.java, Intent().putExtra("deviceId", "LOWP000000000001"))
            assertTrue(page.findViewById<CompoundButton>(R.id.doorbell_ring_switch).isChecked)
        } finally {
            hub.remove(ring) // the platform stand-in outlives the test
        }
    }

    @Test
    fun g3SaveEnergyPageShowsUltraSavingOffAsTheDeviceHasIt() {
        AppStart.mainScreen()
        val page = AppStart.build(DeviceConfigSettingSaveEnergyActivity::class.java, Intent().putExtra("deviceId", "LOWP000000000001"))
        // The device has ultra saving off, so the switch must start unchecked.
        assertFalse(page.findViewById<CompoundButton>(R.id.ultra_save_energy_switch).isChecked)
    }

    @Test
    fun g12ChoosesTheLowPowerMode() {
        val battery = open(openSettings("Garage"), R.id.setting_battery_manage_layout)
        battery.findViewById<View>(R.id.auto_power_mode_switch).performClick() // auto off
        // With auto mode off, choosing the low power row and saving must store work type 1 and the
        // low energy mode id.
        battery.findViewById<View>(R.id.low_power_mode_layout).performClick()
        save(battery)
        settle { battery.isFinishing }
        assertEquals(1, device("LOWP000000000001").energyInfo.workType)
        assertEquals(EnergyModeEnum.LOW_ENERGY_MODE.intValue(), device("LOWP000000000001").energyInfo.curModelId)
    }

    /** G3: a doorbell's page with WDR on, saved unchanged, leaves WDR on. */
    @Test
    fun g3SavingTheDoorbellUnchangedKeepsWdrOn() {
        val first = open(openSettings("Gate"), R.id.setting_device_setting)
        // First visit: WDR is switched on by its label and saved.
        AppStart.tap(first.window.decorView, "Wide dynamic range (WDR)")
        save(first)
        try {
            settle { device("DOOR000000000001").camInfo.isWdrOpenFlag }
            // Second visit: the page is saved without touching WDR, and WDR must not fall back to
            // off.
            val again = open(openSettings("Gate"), R.id.setting_device_setting)
            save(again)
            settle { again.isFinishing }
            assertTrue(again.isFinishing)
            assertTrue(device("DOOR000000000001").camInfo.isWdrOpenFlag)
        } finally {
            device("DOOR000000000001").setDeviceCameraWDR(false, null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    @Test
    fun g13SetsTheDoorbellVolume() {
        val doorbell = open(openSettings("Gate"), R.id.setting_device_setting)
        // Tapping the volume row opens the volume page inside the same activity, so the seek bar
        // can be found from the doorbell screen.
        AppStart.tap(doorbell.window.decorView, doorbell.getString(R.string.doorbell_volume))
        val volume = doorbell.findViewById<SeekBar>(R.id.bell_volume_seekbar)
        volume.progress = 7
        // Climbs from the seek bar through its parents until one of them contains next_text, so
        // the volume page's own Save is clicked and not another view with the same id.
        var page: View = volume
        while (page.findViewById<View>(R.id.next_text) == null) page = page.parent as View
        page.findViewById<View>(R.id.next_text).performClick() // the volume page's own save
        // The volume page leaves the window once it has saved.
        settle { !volume.isAttachedToWindow }
        val doorbells = ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        assertEquals(7, doorbells.getDoorbellParam("DOOR000000000001")!!.volume)
    }

    /** G13's picture page: the night-vision dialog's "Off" turns infrared off (full colour), and the row says "Off". */
    @Test
    fun g13PictureNightVisionOffSavesFullColour() {
        val before = device("DOOR000000000001").camInfo.curIRWorkMode
        // Cast to FragmentActivity, so the picture fragment can be placed in its content_layout.
        val doorbell = open(openSettings("Gate"), R.id.setting_device_setting) as FragmentActivity
        val picture = PictureSettingsFragment().apply { arguments = Bundle().apply { putString("deviceId", "DOOR000000000001") } }
        // The fragment is put in place by hand, on the back stack, instead of being opened through
        // a row tap.
        doorbell.supportFragmentManager.beginTransaction().replace(R.id.content_layout, picture).addToBackStack(null).commit()
        AppStart.idle()
        try {
            // onClick is called directly with the Off view, so the dialog itself is never shown.
            picture.onClick(picture.requireView().findViewById(R.id.close_layout)) // the dialog's "Off" entry
            assertEquals("Off", picture.requireView().findViewById<TextView>(R.id.infrared_night_vision_type).text.toString())
            picture.nextStep() // the page's Save
            // Waits for the infrared mode to move away from its first value before asserting that
            // it is FULLCOLOR.
            settle { device("DOOR000000000001").camInfo.curIRWorkMode != before }
            assertEquals(IRModeEnum.FULLCOLOR, device("DOOR000000000001").camInfo.curIRWorkMode)
        } finally {
            device("DOOR000000000001").setCamIRMode(before, null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    @Test
    fun g15RebootsTheDevice() {
        val other = open(openSettings("Living room"), R.id.setting_other_layout)
        other.findViewById<View>(R.id.restart_device).performClick()
        AppStart.idle()
        // right_btn confirms the reboot dialog.
        AppStart.shownDialog()!!.findViewById<View>(R.id.right_btn).performClick()
        AppStart.idle()
        // Right after the confirmation, the device reads as offline.
        assertEquals(DeviceStatusEnum.OFFLINE, device("CAM0000000000001").currDeviceStatus)
        // Four seconds of looper time let the device come back; any status other than offline
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNotEquals(DeviceStatusEnum.OFFLINE, device("CAM0000000000001").currDeviceStatus)
    }

    /** G15: other settings → time and date; the title bar's Save sends the time setting to the camera and closes the screen. */
    @Test
    fun g15SavesTheTimeSettingFromTheTitleBar() {
        val time = open(open(openSettings("Living room"), R.id.setting_other_layout), R.id.time_and_date_layout)
        save(time)
        // Waits for the first toast, which must be the success text.
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(time.getString(R.string.warnning_save_successfully), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The screen closes a little after the toast, so 300 ms of looper time pass before the
        // test checks that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(time.isFinishing)
    }

    /** G15's time zone: the zone chosen for Garage (a battery camera) is the one its page reads back. */
    @Test
    fun g15ChosenTimeZoneReadsBack() {
        // Garage's record on NativePlatform, read so its zone and offset can be restored in the
        // finally block.
        val garage = com.evlevio.smarthome.viewer.business.impl.NativePlatform.run { ensureLoaded(); device("LOWP000000000001") }
        val (zone, offset) = garage.timeZone to garage.timeZoneOffset
        try {
            val other = open(openSettings("Garage"), R.id.setting_other_layout)
            other.findViewById<View>(R.id.lowPowerTimeZoneLayout).performClick()
            AppStart.idle()
            // A confirmation dialog comes first, and right_btn accepts it so the zone list opens.
            AppStart.shownDialog()!!.findViewById<View>(R.id.right_btn).performClick()
            AppStart.idle()
            val zones = AppStart.next()
            AppStart.pickTimeZone(zones, "Tokyo")
            // The zone list's result goes back to the other settings page, which then saves the
            // zone to the device.
            shadowOf(other).receiveResult(zones.intent, shadowOf(zones).resultCode, shadowOf(zones).resultIntent)
            // The chosen Tokyo entry is stored on the device as the id "Asia/Tokyo".
            settle { garage.timeZone == "Asia/Tokyo" }
            assertEquals("(GMT+9:00) Tokyo", other.findViewById<TextView>(R.id.timeZoneTv).text.toString()) // at once, not only after reopening

            val again = open(openSettings("Garage"), R.id.setting_other_layout)
            // A fresh page fills in the zone after it opens, so the test waits for "Tokyo" to
            // appear in the text.
            settle { again.findViewById<TextView>(R.id.timeZoneTv).text.contains("Tokyo") }
            assertEquals("(GMT+9:00) Tokyo", again.findViewById<TextView>(R.id.timeZoneTv).text.toString())
        } finally {
            garage.timeZone = zone // the platform stand-in outlives the test
            garage.timeZoneOffset = offset
        }
    }

    @Test
    fun g16ShowsTheDeviceNetwork() {
        val other = open(openSettings("Living room"), R.id.setting_other_layout)
        val network = open(other, R.id.network_setting_layout)
        // The IP shows only after the device answers, so the test waits for it before reading the
        // SSID.
        settle { network.findViewById<TextView>(R.id.wifi_ip_tv).text.toString() == "127.0.0.1" }
        assertEquals("home", network.findViewById<TextView>(R.id.wifi_ssid_tv).text.toString())
        assertEquals("127.0.0.1", network.findViewById<TextView>(R.id.wifi_ip_tv).text.toString())
    }

    /** Settings → other → network → select Wi-Fi: the device's Wi-Fi list, once it shows [ssid]. */
    private fun wifiList(ssid: String): ListView {
        val network = open(open(openSettings("Living room"), R.id.setting_other_layout), R.id.network_setting_layout)
        // The network page must have loaded its values before the Wi-Fi selection is opened.
        settle { network.findViewById<TextView>(R.id.wifi_ip_tv).text.toString() == "127.0.0.1" }
        val rows = open(network, R.id.select_wifi_btn).findViewById<ListView>(R.id.wifi_list_view)
        // The Wi-Fi list fills in after it opens, so the test waits until the wanted network's row
        // is there.
        settle { AppStart.find(rows) { (it as? TextView)?.text?.toString() == ssid } != null }
        return rows
    }

    /** A tap on [ssid] in [rows]: the dialog that asks for its password. */
    private fun askPasswordOf(rows: ListView, ssid: String): View {
        // The TextView with the network's name, which is used as the row to click.
        val row = AppStart.find(rows) { (it as? TextView)?.text?.toString() == ssid }!!
        // performItemClick with that row's position acts like a user's tap on the network.
        rows.performItemClick(row, rows.getPositionForView(row), 0)
        AppStart.idle()
        return AppStart.shownDialog()!!.window!!.decorView
    }

    @Test
    fun g16MovesTheDeviceToAnotherWifi() {
        try {
            val rows = wifiList("garden")
            askPasswordOf(rows, "home").findViewById<View>(R.id.cancel_btn).performClick() // the user thinks again
            val ask = askPasswordOf(rows, "garden")
            ask.findViewById<EditText>(R.id.wifi_password).setText("garden-pass")
            ask.findViewById<View>(R.id.link_btn).performClick()
            AppStart.idle()
            AppStart.next() // the waiting screen hands the network to the device
            // Three seconds of looper time let the waiting screen finish handing the network over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Once the move is done, the app starts SplashActivity.
            assertEquals(SplashActivity::class.java.name, shadowOf(AppStart.app).nextStartedActivity?.component?.className)
            val network = open(open(openSettings("Living room"), R.id.setting_other_layout), R.id.network_setting_layout)
            settle { network.findViewById<TextView>(R.id.wifi_ip_tv).text.toString() == "127.0.0.1" }
            assertEquals("garden", network.findViewById<TextView>(R.id.wifi_ssid_tv).text.toString())
            assertEquals("45%", network.findViewById<TextView>(R.id.wifi_signal_tv).text.toString()) // the seed's signal of garden
        } finally {
            // Moves the device back to "home", so later tests see the network they expect.
            device("CAM0000000000001").changeWiFi("home", "home-pass", null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    @Test
    fun g16ShowsTheFailureWhenTheDeviceCannotJoin() {
        val ask = askPasswordOf(wifiList("garden"), "garden")
        // With a wrong password the device cannot join.
        ask.findViewById<EditText>(R.id.wifi_password).setText("wrong")
        ask.findViewById<View>(R.id.link_btn).performClick()
        AppStart.idle()
        val waiting = AppStart.next()
        // The waiting screen shows the failure group and hides the percentage.
        assertEquals(View.VISIBLE, waiting.findViewById<View>(R.id.connect_failed_group).visibility)
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.percentage_text_tv).visibility)
        // Retry leads back to NetWorkInfoActivity.
        waiting.findViewById<View>(R.id.retry_btn).performClick()
        assertEquals(NetWorkInfoActivity::class.java, AppStart.next().javaClass)
    }

    /** G17: Kitchen has firmware 1.3.0 waiting that it must take; its settings page offers it, and check, download and upgrade bring the camera to it. */
    @Test
    fun g17UpgradesTheFirmwareFromTheSettingsPage() {
        // The web services are started before the settings page opens.
        WebServicesStandIn.startDefault()
        val kitchen = com.evlevio.smarthome.viewer.business.impl.NativePlatform.run { ensureLoaded(); device("IPC2026A00000001") }
        // Both the installed version and the waiting firmware version are recorded, so they can be
        // restored afterwards.
        val (version, waiting) = kitchen.info.deviceVersion to kitchen.firmwareVersion
        try {
            val settings = openSettings("Kitchen")
            // The update button appears only after the page has learned that an upgrade is
            // waiting.
            settle { settings.findViewById<View>(R.id.update_btn).visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.update_btn).visibility)
            val check = open(settings, R.id.update_btn)
            settle { AppStart.shownDialog() == null } // the check's progress goes when the device has answered
            check.findViewById<View>(R.id.update_log).performClick() // "What's new": the version and its notes
            // shows is true when the dialog on top has a TextView whose text contains the given
            // words.
            val shows = { words: String -> AppStart.shownDialog()?.let { d -> AppStart.find(d.window!!.decorView) { (it as? TextView)?.text?.contains(words) == true } } != null }
            settle { shows("1.3.0") }
            // Both the version and a word from its release notes must appear in the dialog.
            assertTrue(shows("1.3.0") && shows("night"))
            // The notes dialog is closed before the download button is used.
            AppStart.shownDialog()!!.dismiss()
            val upgrade = open(check, R.id.start_download_btn)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the camera takes the firmware
            // The page's title changes to the success text once the upgrade has finished.
            settle { upgrade.findViewById<TextView>(R.id.title).text == upgrade.getString(R.string.upgrade_firmware_success_btn) }
            assertEquals(upgrade.getString(R.string.upgrade_firmware_success_btn), upgrade.findViewById<TextView>(R.id.title).text.toString())
            assertEquals("1.3.0", device("IPC2026A00000001").deviceInfo.deviceVersion)
        } finally {
            kitchen.info.deviceVersion = version // the platform stand-in outlives the test
            kitchen.firmwareVersion = waiting
        }
    }

    /** G20: the hub's accessories row: Away put in force and the hub's door sensor armed in it, read back on a new visit. */
    @Test
    fun g20ArmsAHubAccessoryForAway() {
        val modes = ZJViewerSdk.getInstance().getSystemService("protection_service") as ProtectionManager
        fun protection() = open(openSettings("Stairs"), R.id.add_hubiot_device_layout)
        // row finds the TextView with the given text and returns its parent, the whole row, or
        // null when no such text is shown.
        fun row(screen: Activity, text: String) = AppStart.find(screen.window.decorView) { (it as? TextView)?.text?.toString() == text }?.parent as View?
        try {
            val first = protection()
            // The Away row's open_type switch puts Away in force, after which the hub's
            // accessories are listed.
            row(first, first.getString(R.string.scene_away_assist))!!.findViewById<View>(R.id.open_type).performClick()
            settle { row(first, "Hall window") != null }
            row(first, "Hall window")!!.performClick()
            // Waits until the Away mode's hub list holds accessory id 1, the one the Hall window
            // tap arms.
            settle { modes.getProtectionModeParam("HUBCAM0000000001")!!.away.hubList.any { it.id == 1L } }
            val again = protection()
            assertEquals(ProtectionModeEnum.AWAY, modes.getCurProtectionMode("HUBCAM0000000001"))
            assertTrue(row(again, again.getString(R.string.scene_away_assist))!!.findViewById<CompoundButton>(R.id.open_type).isChecked)
            val hall = row(again, "Hall window")!!
            assertEquals("the armed accessory heads the list", 0, (hall.parent as ViewGroup).indexOfChild(hall))
        } finally {
            // Writing an empty ProtectionModeParam clears the mode and the armed accessory.
            modes.setProtectionModeParam("HUBCAM0000000001", ProtectionModeParam(), null) // the platform stand-in outlives the test
            AppStart.idle()
        }
    }

    /** G20: the prompt sound of a hub sensor that has no alarm policy yet, switched on, reads on again on a new visit. */
    @Test
    fun g20SwitchesOnTheBuzzerOfASensorWithoutAPolicy() {
        AppStart.returningUser()
        AppStart.signIn()
        val pir = com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum.PIR.intValue()
        // Each call builds a new sensor page for accessory 2, of the PIR type, on the hub.
        fun sensor() = AppStart.build(EditDACActivity::class.java, Intent().putExtra("deviceId", "HUBCAM0000000001").putExtra("iot_id", 2L).putExtra("iot_type", pir))
        // This same list object is searched after the switch and cleaned in the finally block.
        val policies = ZJViewerSdk.getInstance().newPolicyInstance("HUBCAM0000000001").alarmPolicyInfo
        try {
            sensor().findViewById<View>(R.id.alarm_switch).apply { isPressed = true; performClick() }
            // Switching the buzzer on creates an alarm policy for this accessory, and settle waits
            // for that policy to appear.
            settle { policies.any { it.ioTType == pir && it.ioTId == 2L } }
            // A second page, built fresh, must read the switch as on.
            assertTrue(sensor().findViewById<CompoundButton>(R.id.alarm_switch).isChecked)
        } finally {
            policies.removeAll { it.ioTType == pir && it.ioTId == 2L } // the platform stand-in outlives the test
        }
    }

    @Test
    fun g21ListsTheGatewaySubDevices() {
        val main = AppStart.mainScreen()
        // Four seconds of looper time let the list's pull-to-refresh finish before the list is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) // the list's pull-to-refresh settles
        val page = (main as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceListFragmentV2 }
        val devices = ViewModelProvider(page)[DeviceListViewModel::class.java] // a refresh started late drops taps until it ends
        // Gives up to ten more seconds, one at a time, while the view model still reports
        // refreshing.
        repeat(10) { if (devices.state.value.refreshing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        AppStart.tap(main.window.decorView, "Hub") // gateways head the list
        val list = AppStart.next()
        val shown = { name: String -> AppStart.find(list.window.decorView) { (it as? TextView)?.text?.toString() == name } != null }
        settle { shown("Kitchen smoke") }
        // All three sub-devices must be listed.
        assertTrue(shown("Back door") && shown("Kitchen smoke") && shown("Bedroom"))
        AppStart.tap(list.window.decorView, "Back door") // the door sensor's details, once its events have loaded
        val sensor = AppStart.next()
        val events = sensor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // opened looks for an event row whose text is the door-opened string.
        val opened = { AppStart.find(events) { it.id == R.id.msg_content_tv && (it as TextView).text == sensor.getString(R.string.door_status_sensor_open) } != null }
        // Runs at most 100 rounds, each a 20 ms sleep plus 600 ms of looper time, while the event
        // is still missing or a loading dialog still shows.
        repeat(100) { if (!opened() || AppStart.shownDialog()?.isShowing == true) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) } }
        assertFalse("its loading ends (the page crashed before)", AppStart.shownDialog()?.isShowing == true)
        assertTrue("its door-opened event shows", opened())
        // No event row may have empty text.
        assertTrue("each event says what happened", AppStart.find(events) { it.id == R.id.msg_content_tv && (it as TextView).text.isEmpty() } == null)
    }

    @Test
    fun g22LinksTheAccountWithAlexa() {
        // The web service object is kept, so the test can check which tokens it has linked.
        val web = WebServicesStandIn.startDefault()
        AppStart.returningUser()
        AppStart.signIn()
        // An app link carrying the redirect address and the state that the linking flow must hand
        // back.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://care.example/applink/?redirect_uri=https://alexa.example/back&state=s1"))
        // BROWSABLE is added because a link is only opened by activities that accept that
        // category. It must resolve to CareMainActivity, and that activity must be exported.
        val handler = AppStart.app.packageManager.resolveActivity(link.addCategory(Intent.CATEGORY_BROWSABLE), 0)!!.activityInfo
        assertEquals(CareMainActivity::class.java.name, handler.name)
        assertTrue(handler.exported)
        // Starting CareMainActivity with the link leads it to open the authorisation screen, which
        // AppStart.next returns.
        Robolectric.buildActivity(CareMainActivity::class.java, link).setup() // the link starts the app
        AppStart.idle()
        val alexa = AppStart.next()
        val token = HmSdk.getInstance().getUserInstance().getUserToken()
        // Waits until the web service has linked this user's token.
        settle { web.alexaLinked.contains(token) }
        // confirm does nothing until the authorisation's answer has reached the screen
        settle { alexa.findViewById<View>(R.id.confirm_authorization).performClick(); shadowOf(AppStart.app).peekNextStartedActivity() != null }
        // Takes the view intent that the confirm started.
        val opened = shadowOf(AppStart.app).nextStartedActivity
        assertTrue(web.alexaLinked.contains(token))
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The reply goes to the given redirect with the original state s1, followed by a code.
        assertTrue(opened.dataString!!.startsWith("https://alexa.example/back?state=s1&code="))
    }

    /** G22: a code that Alexa never issued, brought back to the voice assistants page, links nothing. */
    @Test
    fun g22RefusesAMadeUpAlexaCode() {
        val web = WebServicesStandIn.startDefault()
        AppStart.returningUser()
        AppStart.signIn()
        val page = Robolectric.buildActivity(com.torrelia.care.viewer.cloud.OtherWebPageActivity::class.java,
            Intent().putExtra("web_url", app.url.WebUrls.buildVoiceAssistantUrl(""))).setup()
        // newIntent hands a code to the page that is already open, as coming back from Alexa
        // would.
        page.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://care.example/alexa/?code=made-up")))
        settle { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.get().getString(R.string.setting_bind_failed_alert), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The failed attempt leaves the user's token unlinked.
        assertFalse(web.alexaLinked.contains(HmSdk.getInstance().getUserInstance().getUserToken()))
    }

    /** G22: a Google Home link opens its authorisation screen: "Refuse" answers Google Home with an error, "Allow" with the account's code. */
    @Test
    fun g22LinksTheAccountWithGoogleHome() {
        WebServicesStandIn.startDefault()
        AppStart.returningUser()
        AppStart.signIn()
        val component = android.content.ComponentName(AppStart.app, com.torrelia.framwork.activity.googleHome.GoogleHomeGemagtigActivity::class.java)
        // exported must be true for another app to start this screen.
        assertTrue("Google Home can start it", AppStart.app.packageManager.getActivityInfo(component, 0).exported)
        fun authorisation(): Activity {
            // A view intent with this URI makes CareMainActivity open the authorisation screen.
            Robolectric.buildActivity(CareMainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("google_home_gemagtig"))).setup()
            AppStart.idle()
            return AppStart.next()
        }
        val refused = authorisation()
        AppStart.tap(refused.window.decorView, "Refuse")
        // Refuse closes the screen at once with result code -2.
        assertEquals(-2, shadowOf(refused).resultCode)
        assertTrue(refused.isFinishing)
        val allowed = authorisation()
        AppStart.tap(allowed.window.decorView, "Allow")
        // Allow closes only after the code has been obtained, so the test waits for the finish.
        settle { allowed.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(allowed).resultCode)
        // The result must carry an AUTHORIZATION_CODE extra that is neither null nor empty.
        assertFalse(shadowOf(allowed).resultIntent.getStringExtra("AUTHORIZATION_CODE").isNullOrEmpty())
    }

    /** G22: the Me tab's "Voice assistants" row opens the voice assistants page. */
    @Test
    fun g22MeTabOpensTheVoiceAssistants() {
        val main = AppStart.mainScreen()
        // user_layout switches the main screen to the Me tab.
        main.findViewById<View>(R.id.user_layout).performClick()
        AppStart.idle()
        AppStart.tap(main.window.decorView, "Voice assistants")
        // The started intent is taken from the app's record and not launched, so only its class
        // and extras are checked.
        val opened = shadowOf(AppStart.app).nextStartedActivity
        assertEquals("com.torrelia.care.viewer.cloud.OtherWebPageActivity", opened.component!!.className)
        // The web_url extra must equal what buildVoiceAssistantUrl returns for the same argument.
        assertEquals(app.url.WebUrls.buildVoiceAssistantUrl(""), opened.getStringExtra("web_url"))
    }
}
