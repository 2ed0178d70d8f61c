package com.torrelia.care.viewer.main

import app.shopping.WhiteLightTimePeriodManager
import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.await
import com.torrelia.care.viewer.tap
import com.torrelia.care.viewer.texts
import com.torrelia.care.viewer.main.deviceList.DeviceListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.litepal.LitePal
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowToast
import webservices.WebServicesStandIn
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.push.manager.NotifacationClickManager
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.torrelia.care.viewer.R
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.torrelia.care.viewer.user.VideoListActivity
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector
import com.torrelia.framwork.utiles.SharedPrefsHelper

/** Area D: live video, reached from the main screen's device list. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    /** The platform outlives the app: what a test changed on the camera is put back for the next. */
    @After
    fun restore() {
        ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").camInfo.apply {
            isCameraOpenFlag = true
            setCurIRWorkMode(IRModeEnum.AUTO.intValue())
        }
        NativeDevice.getInstance().getPresets("CAM0000000000001").clear()
        NativeDevice.getInstance().getPresetInfo("CAM0000000000001").cruiseList.clear()
        NativeDevice.getInstance().getTimePolicies("CAM0000000000001").removeAll { it.policyId >= 500 }
        // The battery camera and the doorbell go back to sleep.
        listOf("LOWP000000000001", "BELL000000000001").forEach { com.evlevio.smarthome.viewer.business.impl.NativePlatform.devices[it]!!.status = com.evlevio.smarthome.viewer.constant.DeviceStatusEnum.SLEEP }
    }

    /** Scrolls the device list to the card of [deviceId] and taps it, as a user does. */
    private fun tapCard(main: android.app.Activity, deviceId: String) {
        val list = AppStart.find(main.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
        val adapter = list.adapter as DeviceListAdapter
        // The list's header (sorting bar, banner) takes the first position ahead of the cards.
        val at = adapter.data.indexOfFirst { it.boundDevice.deviceId == deviceId } + adapter.headerLayoutCount
        list.scrollToPosition(at)
        // The user waits for the list's refresh to end; taps during it are dropped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        list.measure(list.width or (1 shl 30), list.height or (1 shl 30))
        list.layout(0, 0, list.width, list.height)
        requireNotNull(list.findViewHolderForAdapterPosition(at)) { "no card for $deviceId" }.itemView.performClick()
        AppStart.idle()
    }

    /** Main screen → the card of [deviceId]: its live screen, once the stand-in's first frames are in. */
    private fun openLive(deviceId: String = "CAM0000000000001"): LiveVideoActivity {
        tapCard(AppStart.mainScreen(), deviceId)
        return (AppStart.next() as LiveVideoActivity).also { idleFor(3) }
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun tapId(screen: Activity, id: Int) {
        val v = screen.findViewById<View>(id)
        check(v.isShown) { "${screen.resources.getResourceEntryName(id)} is not shown" }
        v.performClick()
        AppStart.idle()
    }

    private fun renderView(live: Activity) = AppStart.find(live.window.decorView) { it is ZJMediaRenderView } as ZJMediaRenderView

    /** D1: tapping a camera's card opens its live view: the engine's frames replace the loading view, under the camera's name. */
    @Test
    fun d1TappingACameraShowsItsLiveVideo() {
        val live = openLive()
        assertEquals("CAM0000000000001", live.intent.getStringExtra("deviceId"))
        assertEquals("Living room", live.findViewById<TextView>(R.id.camera_name).text.toString())
        assertNotEquals(Color.BLACK, renderView(live).captureVideoImage().getPixel(0, 0))
        assertEquals(View.GONE, live.findViewById<View>(R.id.loading_video_layout).visibility)
    }

    /** D1: a sleeping battery camera ("Garage") that wakes remotely is woken by its live stream and plays. */
    @Test
    fun d1SleepingBatteryCameraWakesAndPlays() {
        val live = openLive("LOWP000000000001")
        assertNotEquals(Color.BLACK, renderView(live).captureVideoImage().getPixel(0, 0))
        assertEquals(View.GONE, live.findViewById<View>(R.id.loading_video_layout).visibility)
    }

    /** The controller Robolectric drives [screen] with, as Android drives a screen through its life. */
    private fun controller(screen: Activity) = org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller")
        .apply { isAccessible = true }.get(shadowOf(screen)) as org.robolectric.android.controller.ActivityController<*>

    /** D3: the record button starts a recording whose time counts seconds. */
    @Test
    fun d3RecordingTimeCountsSeconds() {
        val live = openLive()
        tapId(live, R.id.record_imgBtn)
        idleFor(3)
        assertEquals("00:03", live.findViewById<TextView>(R.id.recording_time_tv).text.toString())
    }

    /** D3: the snapshot button saves the frame to the phone; the prompt's "view" opens the snapshot list that shows it. */
    @Test
    fun d3SnapshotIsSavedAndListed() {
        assertSnapshotSavedAndListed(openLive())
    }

    /** D5: the quality button switches HD off and keeps the choice per camera; the speaker button mutes the sound. */
    @Test
    fun d5QualityAndSoundToggle() {
        val live = openLive()
        val stored = { SharedPrefsHelper.getInstance(live).getIntOrDefault("CAM0000000000001one_video_stream", -1) }
        tapId(live, R.id.quality_btn_ll)
        val first = stored()
        tapId(live, R.id.quality_btn_ll)
        assertEquals(1 - first, stored())
        val muted = renderView(live).isMute
        tapId(live, R.id.sound_imgBtn)
        assertEquals(!muted, renderView(live).isMute)
        // Turning the phone lays the landscape controls out on the same screen.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land")
        (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(live)) as org.robolectric.android.controller.ActivityController<*>).configurationChange()
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.land_screen_rl).visibility)
    }

    /** D2: the camera talks both ways: on the mic tab a tap on the talk button opens the intercom, a second tap closes it. */
    @Test
    fun d2IntercomOpensAndCloses() {
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val live = openLive()
        assertFalse("no two-way video, no call buttons", live.findViewById<View>(R.id.voiceCallBtn).isShown)
        tapId(live, R.id.mic_imgBtn)
        val mic = live.findViewById<View>(R.id.mic_image)
        touch(mic)
        assertTrue(renderView(live).isTalking)
        assertEquals(live.getString(R.string.click_close_intercom), live.findViewById<TextView>(R.id.duplexing_device_intercomb_prompt).text.toString())
        touch(mic)
        assertFalse(renderView(live).isTalking)
    }

    /** D2: on the mic tab of a camera that takes calls, "voice call" calls through the camera, hang-up ends it, "video call" calls again with the phone's preview. */
    @Test
    fun d2CallButtonsCallAndHangUp() {
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT })
        val calls = NativeDevice.getInstance().getInnerIoTInfo("CAM0000000000001").ioTList
        val rvs = com.evlevio.smarthome.viewer.bean.config.InnerIoTBean().apply { ioTType = AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO }
        calls.add(rvs)
        try {
            val live = openLive()
            tapId(live, R.id.mic_imgBtn)
            tapId(live, R.id.voiceCallBtn)
            assertTrue(call.CallFlags.isInCall())
            assertEquals(View.VISIBLE, live.findViewById<View>(R.id.openCallGroup).visibility)
            tapId(live, R.id.hangUpBtn)
            assertFalse(call.CallFlags.isInCall())
            idleFor(2) // past the double-tap guard
            tapId(live, R.id.videoCallBtn)
            assertTrue(call.CallFlags.isInCall())
            assertTrue("the phone's preview runs", live.findViewById<com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView>(R.id.cameraView).isPreViewing())
            tapId(live, R.id.hangUpBtn)
        } finally {
            calls.remove(rvs)
        }
    }

    /**
     * D2: a video call on the Kitchen camera, the phone turned sideways: a tap on Quality's place on the screen reaches it
     * (the phone's preview lies clear of it); the preview dragged to the corner stays on the screen when the phone turns back.
     */
    @Test
    fun d2SidewaysCallLeavesQualityReachableAndPreviewOnScreen() {
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, android.hardware.Camera.CameraInfo().apply { facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT })
        val live = openLive("IPC2026A00000001")
        tapId(live, R.id.mic_imgBtn)
        tapId(live, R.id.videoCallBtn)
        val turn = { to: String -> org.robolectric.RuntimeEnvironment.setQualifiers(to); controller(live).configurationChange(); idleFor(1) }
        turn("+land")
        val finger = { action: Int, x: Float, y: Float -> live.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)); AppStart.idle() }
        val centre = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] + v.width / 2f to it[1] + v.height / 2f } }
        val stored = { SharedPrefsHelper.getInstance(live).getIntOrDefault("IPC2026A00000001one_video_stream", -1) }
        val before = stored()
        val (qx, qy) = centre(live.findViewById(R.id.land_quality_btn_ll))
        finger(MotionEvent.ACTION_DOWN, qx, qy); finger(MotionEvent.ACTION_UP, qx, qy)
        assertNotEquals(before, stored())
        val preview = live.findViewById<View>(R.id.cameraView)
        val (px, py) = centre(preview)
        finger(MotionEvent.ACTION_DOWN, px, py); finger(MotionEvent.ACTION_MOVE, px + 2000, py + 2000); finger(MotionEvent.ACTION_UP, px + 2000, py + 2000)
        turn("+port")
        val layer = preview.parent as View
        assertTrue("preview at ${preview.x},${preview.y} in ${layer.width}x${layer.height}", preview.x >= 0 && preview.y >= 0 && preview.x + preview.width <= layer.width && preview.y + preview.height <= layer.height)
        tapId(live, R.id.hangUpBtn)
    }

    /** A finger put down on [v] and lifted there. */
    private fun touch(v: View) {
        val at = IntArray(2).also { v.getLocationOnScreen(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.left.toFloat(), at[1].toFloat(), 0))
        }
        AppStart.idle()
    }

    /** D4: on the PTZ tab, pushing the joystick up turns the camera until it is let go; the screen's scroll leaves the drag to it. */
    @Test
    fun d4JoystickTurnsTheCamera() {
        val live = openLive()
        tapId(live, R.id.ptz_imgBtn)
        val rocker = live.findViewById<View>(R.id.rocker_view)
        val ptz = { var s = -1; ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").getPTZStatus(object : IPTZStatusCallback {
            override fun onSuccess(status: Int) { s = status }
            override fun onError(errorCode: Int) = error("ptz status: $errorCode")
        }); AppStart.idle(); s }
        // A finger on the window, the joystick scrolled into view: down on the knob, up by 30 then 70 px, lifted.
        rocker.requestRectangleOnScreen(android.graphics.Rect(0, 0, rocker.width, rocker.height), true)
        AppStart.idle()
        val at = IntArray(2).also { rocker.getLocationInWindow(it) }
        val (x, y) = at[0] + rocker.width / 2f to at[1] + rocker.height / 2f
        val finger = { action: Int, dy: Float -> live.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + dy, 0)); AppStart.idle() }
        finger(MotionEvent.ACTION_DOWN, 0f)
        finger(MotionEvent.ACTION_MOVE, -30f)
        finger(MotionEvent.ACTION_MOVE, -70f)
        assertEquals(1, ptz())
        finger(MotionEvent.ACTION_UP, -70f)
        assertEquals(0, ptz())
    }

    /** D8: in the function grid, "Camera is on" turns the camera off on the device and the cell then reads "Camera is off". */
    @Test
    fun d8FunctionGridSwitchesTheCameraOff() {
        val live = openLive()
        tapId(live, R.id.dunction_imgBtn)
        AppStart.tap(live.window.decorView, "Camera is on")
        assertFalse(ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").camInfo.isCameraOpenFlag)
        assertNotNull(AppStart.find(live.window.decorView) { (it as? TextView)?.text?.toString() == "Camera is off" })
    }

    /** D10: choosing immersion in the play-mode sheet shows the immersive live view with the camera's name. */
    @Test
    fun d10ImmersionModeShowsTheImmersiveView() {
        // The play-mode choice is offered for cameras that frame people: the seed's "Stairs" (human-region ability).
        val main = AppStart.mainScreen()
        val stairs = com.evlevio.smarthome.viewer.business.impl.NativePlatform.devices.values.first { it.info.deviceName == "Stairs" }.deviceId
        tapCard(main, stairs)
        val live = (AppStart.next() as LiveVideoActivity).also { idleFor(3) }
        tapId(live, R.id.video_paly_mode_iv)
        requireNotNull(AppStart.shownDialog()).findViewById<View>(R.id.video_immersion_layout).performClick()
        AppStart.idle()
        val immersion = requireNotNull(live.supportFragmentManager.findFragmentById(R.id.immersion_mode_fragment)).requireView()
        assertEquals(View.VISIBLE, immersion.visibility)
        assertTrue(immersion.height > 0)
        assertEquals("Stairs", immersion.findViewById<TextView>(R.id.camera_name).text.toString())
        assertEquals(VideoPlayModeSelector.immersionMode, VideoPlayModeSelector.getPlayMode(stairs))
        // The camera opens again, in the mode chosen.
        live.finish()
        AppStart.build(LiveVideoActivity::class.java, live.intent)
    }

    /** Idles the main looper until [found] gives a value: work that the screen hands to a background thread. */
    private fun <T> waitFor(found: () -> T?): T {
        repeat(50) { AppStart.idle(); found()?.let { return it }; Thread.sleep(100) }
        return requireNotNull(found()) { "never came" }
    }

    /** The preset panel's "+": the view is captured and the name dialog opens. */
    private fun presetNameDialog(live: LiveVideoActivity): android.app.Dialog {
        tapId(live, R.id.added_preset_icon)
        requireNotNull(AppStart.find(live.window.decorView) { (it.id == R.id.not_preset_add_icon || it.id == R.id.preset_add_icon) && it.isShown }).performClick()
        return waitFor { AppStart.shownDialog()?.takeIf { it.findViewById<View>(R.id.preset_name) != null } }
    }

    /** D6: the preset panel's "+" captures the view; the name dialog saves it as a preset on the camera, and a tap on its row turns the camera there. */
    @Test
    fun d6SavesAPresetPosition() {
        val live = openLive()
        val dialog = presetNameDialog(live)
        assertFalse("no name, no save", dialog.findViewById<View>(R.id.save_btn).isEnabled)
        dialog.findViewById<EditText>(R.id.preset_name).setText("Door")
        dialog.findViewById<View>(R.id.save_btn).performClick()
        val presets = waitFor { ZJViewerSdk.getInstance().getPresetInstance(live).getPresetList("CAM0000000000001").takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Door"), presets.map { it.name })
        // A tap on the saved preset's row turns the camera to it.
        waitFor { AppStart.find(live.window.decorView) { (it as? TextView)?.text?.toString() == "Door" && it.isShown } }
        AppStart.tap(live.window.decorView, "Door")
        assertEquals(live.getString(R.string.preset_arrive_tips), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString())
    }

    /** D6: a name typed through the keyboard keeps the keyboard's composing word, and the cursor stays where the user types. */
    @Test
    fun d6PresetNameKeepsTheKeyboardsComposingWord() {
        val name = presetNameDialog(openLive()).findViewById<EditText>(R.id.preset_name)
        val keyboard = name.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!
        keyboard.commitText("Dr", 1)
        keyboard.setSelection(1, 1)
        keyboard.setComposingText("oo", 1)
        assertEquals("Door", name.text.toString())
        assertEquals(1 to 3, android.view.inputmethod.BaseInputConnection.getComposingSpanStart(name.text) to android.view.inputmethod.BaseInputConnection.getComposingSpanEnd(name.text))
        assertEquals(3, name.selectionStart)
    }

    /** D6: the preset panel's settings → edit lists the camera's presets; one row's "Rename" renames that preset, another's "Delete" deletes only it. */
    @Test
    fun d6RenamesAndDeletesPresetsOneByOne() {
        addPreset(1, "Door"); addPreset(2, "Gate")
        val live = openLive()
        tapId(live, R.id.added_preset_icon)
        tapId(live, R.id.preset_setting_icon)
        Thread.sleep(600) // the panel takes no second tap within half a second of the wall clock
        AppStart.tap(AppStart.shownDialog()!!.window!!.decorView, live.getString(R.string.preset_edit))
        val edit = AppStart.next()
        val rows = edit.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(name: String): View {
            var label: View? = null
            waitFor { label = AppStart.find(rows) { (it as? TextView)?.text?.toString() == name && it.isShown }; label }
            var v = label!!
            while (v.parent !== rows) v = v.parent as View
            return v
        }
        AppStart.tap(row("Door"), "Rename")
        val rename = AppStart.shownDialog()!!.window!!.decorView
        rename.findViewById<EditText>(R.id.edit_name_et).setText("Porch")
        AppStart.tap(rename, "OK")
        val presets = { ZJViewerSdk.getInstance().getPresetInstance(live).getPresetList("CAM0000000000001").map { it.name } }
        assertEquals(listOf("Porch", "Gate"), waitFor { presets().takeIf { "Porch" in it } })
        AppStart.tap(row("Gate"), "Delete")
        assertEquals(listOf("Porch"), waitFor { presets().takeIf { it.size == 1 } })
    }

    /** D6: the preset panel's "edit" opens the preset editor, whose "clear" deletes every preset on the camera. */
    @Test
    fun d6ClearDeletesAllPresets() {
        addPreset(1, "Door"); addPreset(2, "Gate")
        val live = openLive()
        tapId(live, R.id.added_preset_icon)
        tapId(live, R.id.edit_preset_view)
        val editor = AppStart.next()
        AppStart.tap(editor.window.decorView, editor.getString(R.string.preset_function_intelligent_clear))
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), runCatching { waitFor { editor.isFinishing.takeIf { it } } }.isSuccess)
        assertEquals(emptyList<Any>(), NativeDevice.getInstance().getPresets("CAM0000000000001").toList())
    }

    /** The first cruise card of the live screen's open preset panel, laid out. */
    private fun cruiseCard(live: LiveVideoActivity): View {
        val cards = AppStart.find(live.window.decorView) { it is RecyclerView && it.adapter is com.torrelia.care.viewer.preset.adapter.CruisingTaskAdapter } as RecyclerView
        cards.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 640, 200)
        return requireNotNull(cards.findViewHolderForAdapterPosition(0)) { "no cruise card" }.itemView
    }

    /** The cruise card's "more": the options dialog. */
    private fun cruiseOptions(live: LiveVideoActivity): android.app.Dialog {
        cruiseCard(live).findViewById<View>(R.id.more_select).performClick()
        AppStart.idle()
        return requireNotNull(AppStart.shownDialog())
    }

    /** [child] is done: Android hands its result to [parent]. */
    private fun giveBack(parent: Activity, child: Activity) =
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent).also { AppStart.idle() }

    private fun addPreset(id: Int, name: String) =
        NativeDevice.getInstance().getPresets("CAM0000000000001").add(com.evlevio.smarthome.viewer.bean.config.PresetBean().apply { presetId = id; this.name = name; picId = "$id" })

    /**
     * D7: the cruise card's "more", then "edit", opens the cruise editor over the camera's presets; the user takes
     * "Gate" off the path, adds a time and saves: the camera holds the cruise and its time, and the card counts one preset.
     */
    @Test
    fun d7CruiseIsSavedFromTheEditor() {
        addPreset(1, "Door"); addPreset(2, "Gate")
        val live = openLive()
        tapId(live, R.id.added_preset_icon)
        cruiseOptions(live).findViewById<View>(R.id.cruising_edit_tv).performClick()
        AppStart.idle()
        val editor = AppStart.next() as com.torrelia.care.viewer.main.cruise.IntelligentCruiseActivity
        assertEquals("CAM0000000000001", editor.intent.getStringExtra("deviceId"))
        editor.findViewById<View>(R.id.track_view).findViewById<View>(R.id.img_add).performClick()
        val path = AppStart.next()
        val rows = path.findViewById<RecyclerView>(R.id.recycler_preset)
        val gate = requireNotNull((0 until rows.adapter!!.itemCount).firstNotNullOfOrNull { i -> // scrolled to, row by row
            rows.scrollToPosition(i)
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 480, 1600)
            AppStart.find(rows) { (it as? TextView)?.text?.toString() == "Gate" }
        }) { "no \"Gate\" on the path" }
        (gate.parent as View).findViewById<View>(R.id.img_add).performClick()
        AppStart.click(path.window.decorView, path.getString(R.string.save_btn))
        giveBack(editor, path)
        editor.findViewById<View>(R.id.time_view).findViewById<View>(R.id.img_add).performClick()
        val time = AppStart.next()
        AppStart.click(time.window.decorView, time.getString(R.string.save_btn))
        giveBack(editor, time)
        AppStart.click(editor.window.decorView, editor.getString(R.string.save_btn))
        waitFor { editor.isFinishing.takeIf { it } }
        giveBack(live, editor)
        val stored = ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").presetInfo.cruiseList.single()
        assertEquals(listOf(1), stored.cruisePointList.map { it.presetId })
        assertTrue(ZJViewerSdk.getInstance().newPolicyInstance("CAM0000000000001").timePolicyInfo.any { it.policyId == com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue() })
        assertEquals(String.format(Locale.US, live.getString(R.string.preset_function_intelligent_task), 1), cruiseCard(live).findViewById<TextView>(R.id.task_count_text).text.toString())
    }

    /**
     * D7: for a cruise of two presets saved with a time, the options dialog's "enable" switches it on at the camera and
     * on its card; the user leaves the live screen with back and opens it again: the card and the camera still count two.
     */
    @Test
    fun d7CruiseSwitchedOnKeepsItsPresetsOnReopening() {
        addPreset(1, "Door"); addPreset(2, "Gate")
        NativeDevice.getInstance().getPresetInfo("CAM0000000000001").cruiseList.add(com.evlevio.smarthome.viewer.bean.config.CruiseBean().apply {
            cruiseId = 1; listOf(1, 2).forEach { id -> cruisePointList.add(com.evlevio.smarthome.viewer.bean.config.CruisePointBean().apply { presetId = id }) }
        })
        NativeDevice.getInstance().getTimePolicies("CAM0000000000001").add(com.evlevio.smarthome.viewer.bean.config.TimePolicyBean().apply { policyId = 500 })
        val two = String.format(Locale.US, AppStart.app.getString(R.string.preset_function_intelligent_task), 2)
        val first = openLive()
        tapId(first, R.id.added_preset_icon)
        AppStart.tap(cruiseOptions(first).window!!.decorView, first.getString(R.string.preset_function_intelligent_enable))
        assertEquals(1, ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").presetInfo.cruiseList.single().openFlag)
        assertTrue((cruiseCard(first).findViewById<View>(R.id.cruising_task_switch) as com.torrelia.framwork.view.SwitchButton).isChecked)
        // The user presses back; Android then takes the finished screen through pause, stop and destroy.
        first.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(first.isFinishing)
        controller(first).pause().stop().destroy()
        AppStart.idle()
        assertEquals(listOf(1, 2), ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").presetInfo.cruiseList.single().cruisePointList.map { it.presetId })
        val again = openLive()
        tapId(again, R.id.added_preset_icon)
        assertEquals(two, cruiseCard(again).findViewById<TextView>(R.id.task_count_text).text.toString())
    }

    /** D7 on a dense phone: a cruise of five actions shows three, an ellipsis 10 dp high, and the last. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun d7LongCruiseShowsATenDpEllipsis() {
        addPreset(1, "Door")
        NativeDevice.getInstance().getPresetInfo("CAM0000000000001").cruiseList.add(com.evlevio.smarthome.viewer.bean.config.CruiseBean().apply {
            cruiseId = 1; cruisePointList.add(com.evlevio.smarthome.viewer.bean.config.CruisePointBean().apply { presetId = 1 })
            repeat(5) { cruiseActionList.add(com.evlevio.smarthome.viewer.bean.output.OutputBean().apply { ioTType = AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue() }) }
        })
        val live = openLive()
        tapId(live, R.id.added_preset_icon)
        val dots = requireNotNull(AppStart.find(cruiseCard(live)) { (it as? TextView)?.text?.toString() == "\u00b7\u00b7\u00b7" }) { "no ellipsis" } as TextView
        assertEquals(Math.round(10 * live.resources.displayMetrics.density).toFloat(), dots.textSize)
    }

    /** D7 on a dense phone: the cruise switched on with no path or time set prompts for them, in a dialog as wide as the screen less its 40 dp margin. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun d7CruisePromptKeepsItsMarginOnADenseScreen() {
        val live = openLive()
        tapId(live, R.id.added_preset_icon)
        cruiseCard(live).findViewById<View>(R.id.cruising_task_switch).performClick()
        AppStart.idle()
        val prompt = requireNotNull(AppStart.shownDialog()) { "no prompt" }
        assertEquals(live.getString(R.string.preset_function_intelligent_time_settings), prompt.findViewById<TextView>(R.id.right_btn).text.toString())
        assertEquals(live.resources.displayMetrics.run { widthPixels - (40 * density).toInt() }, prompt.window!!.attributes.width)
    }

    /** D9: the night-vision button offers the modes; choosing infrared sets it on the camera. */
    @Test
    fun d9InfraredModeIsSetOnTheCamera() {
        val live = openLive()
        tapId(live, R.id.infrared_imgBtn)
        val choice = requireNotNull(AppStart.shownDialog()) as android.app.AlertDialog
        choice.listView.performItemClick(null, 1, 1)
        AppStart.idle()
        assertEquals(IRModeEnum.IR, ZJViewerSdk.getInstance().newDeviceInstance("CAM0000000000001").camInfo.curIRWorkMode)
    }

    /** D9: the lamp switched on for an hour still reads so once another settings file (the saved Wi-Fi passwords) is opened. */
    @Test
    fun d9LampOnForAnHourOutlastsAnotherSettingsFile() {
        val live = openLive()
        live.openLight1(null)
        AppStart.idle()
        SharedPrefsHelper.getInstance(live, "file_common")
        val lamp = WhiteLightTimePeriodManager.getInstance(live, "CAM0000000000001")
        assertEquals(WhiteLightTimePeriodManager.LIGHT_ONE_HOUR, lamp.getLightInterval("CAM0000000000001"))
    }

    /** D11: Devices tab → multi-screen → "+" → pick a camera → next step → a name: the screen group is stored with that camera. */
    @Test
    fun d11CreatesAScreenGroup() {
        val main = AppStart.mainScreen()
        idleFor(4)
        tapId(main, R.id.multiScreenBtn)
        val groups = AppStart.next()
        tapId(groups, R.id.newAddBtn)
        val create = AppStart.next()
        val rows = create.findViewById<RecyclerView>(R.id.recycler_view)
        var row: View? = null
        AppStart.await { // the camera list loads off the main thread, then the screen lays it out in the room it gives it
            idleFor(1)
            row = rows.getChildAt(0)
            row != null
        }
        val picked = AppStart.texts(create).first { name -> ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(AppStart.app).any { it.deviceName == name } }
        requireNotNull(row) { "no camera listed" }
        AppStart.tap(rows, picked)
        tapId(create, R.id.next_text)
        create.findViewById<EditText>(R.id.name_edit).setText("Front")
        tapId(create, R.id.confirm_button)
        assertTrue(create.isFinishing)
        val stored = LitePal.where("groupname = ?", "Front").find(LocalDataGroupBean::class.java)
        val pickedId = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(AppStart.app).first { it.deviceName == picked }.deviceId
        assertEquals(listOf(pickedId), stored.mapNotNull { it.deviceID?.takeIf(String::isNotEmpty) })
    }

    /** A screen group "Front" of the living-room camera, made earlier, opened from the Devices tab's multi-screen list. */
    private fun openGroup(): Pair<GroupLiveVideoActivity1, viewer.helper.TwoVideoUiHelper> {
        val main = AppStart.mainScreen() // signed in first: the group belongs to the signed-in account
        LocalDataGroupBean().apply { groupname = "Front" }.copyDataBean(com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean().apply {
            deviceID = "CAM0000000000001"; uuid = "front"; selectNum = 1
        }).save()
        com.torrelia.grouping.data.entity.DeviceGroup().apply { userName = repository.DeviceRepository.getUserName(); uuid = "front" }.save()
        idleFor(4)
        tapId(main, R.id.multiScreenBtn)
        val groups = AppStart.next().findViewById<RecyclerView>(R.id.multiScreenRV)
        val row = waitFor {
            groups.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            groups.layout(0, 0, 480, 800)
            groups.findViewHolderForAdapterPosition(0)
        }
        row.itemView.performClick()
        val screen = AppStart.next() as GroupLiveVideoActivity1
        idleFor(3)
        return screen to requireNotNull(screen.getCurrentSelectVideo("CAM0000000000001"))
    }

    /** The group screen: HD chosen for its camera is still HD (stream 0, HD label) when the user comes back to the screen. */
    @Test
    fun d11GroupScreenKeepsHdOnReturn() {
        val (screen, tile) = openGroup()
        screen.onClick(View(screen).apply { id = R.id.quality_btn_ll }) // the quality button: VGA to HD
        assertEquals(0, tile.renderView.getStreamIndex())
        controller(screen).pause().stop().restart().start().resume()
        idleFor(1) // the screen is drawn again
        assertEquals(0, tile.renderView.getStreamIndex())
        assertEquals(screen.getString(R.string.streamer_qulity_label_hd), screen.land_current_quality_tv.text.toString())
    }

    /** D11: the group screen's full-screen button turns it sideways; there the "Back" of its landscape controls turns it upright. */
    @Test
    fun d11GroupScreenTurnsSidewaysAndBack() {
        val (screen, _) = openGroup()
        tapId(screen, R.id.fullScreen_imgBtn)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        org.robolectric.RuntimeEnvironment.setQualifiers("+land") // Android turns the screen as asked
        controller(screen).configurationChange(org.robolectric.RuntimeEnvironment.getApplication().resources.configuration)
        idleFor(1)
        val back = screen.findViewById<View>(R.id.land_control).findViewById<View>(R.id.land_back_ll)
        assertTrue(back.isShown)
        back.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
    }

    /** The group screen: a second into a recording its timer has moved on by one second. */
    @Test
    fun d11GroupRecordingTimerCountsSeconds() {
        val (screen, tile) = openGroup()
        screen.onClick(View(screen).apply { id = R.id.record_imgBtn }) // the record button
        idleFor(1)
        assertEquals("00:01", tile.timeText.text.toString()) // 00:00 as it starts, then a second on
    }

    /** D11: the group screen's snapshot button saves the frame; the prompt's "View" opens the snapshot list that shows it. */
    @Test
    fun d11GroupSnapshotIsSavedAndListed() {
        assertSnapshotSavedAndListed(openGroup().first)
    }

    /** The screen's snapshot button, then the prompt's "View": the snapshot list shows the one saved picture. */
    private fun assertSnapshotSavedAndListed(screen: Activity) {
        tapId(screen, R.id.capture_imgBtn)
        tapId(screen, R.id.record_capture_prompt_look)
        val list = AppStart.next()
        assertEquals(VideoListActivity::class.java, list.javaClass)
        val names = list.findViewById<ListView>(R.id.locallist_listview).adapter
        assertEquals(1, names.count)
        assertTrue(names.getItem(0).toString().endsWith(".jpg"))
    }

    /** D12: tapping a doorbell-call push opens the ringing screen; answering opens the doorbell's live view. */
    @Test
    fun d12AnswersADoorbellCall() {
        val ringing = ringDoorbell()
        assertEquals(AlarmStrongReminderActivity::class.java, ringing.javaClass)
        tapId(ringing, R.id.answer_doorbell_video_layout)
        val live = AppStart.next()
        assertEquals(LiveVideoActivity::class.java, live.javaClass)
        assertEquals("BELL000000000001", live.intent.getStringExtra("deviceId"))
        idleFor(3)
        assertNotEquals(Color.BLACK, renderView(live).captureVideoImage().getPixel(0, 0))
    }

    /** A doorbell-call push for the Front door, tapped: the screen it opens second (the ringing screen). */
    private fun ringDoorbell(): Activity {
        AppStart.mainScreen()
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val push = """{"media_info":{"DID":"BELL000000000001","AIIoTType":${AIIoTTypeEnum.INNER_DOORBELL.intValue()},"AIIoTID":0,"Time":"$now","EventID":100001}}"""
        NotifacationClickManager.getInstance().handleClick(push, "Front door", "Someone is at the door")
        AppStart.next()
        return AppStart.next()
    }

    /** D12: on the ringing screen the doorbell's first frame replaces both its picture and the loading view. */
    @Test
    fun d12RingingScreenShowsTheDoorbellsVideo() {
        val ringing = ringDoorbell()
        idleFor(3)
        assertEquals(View.GONE, ringing.findViewById<View>(R.id.preview_image).visibility)
        assertEquals(View.GONE, ringing.findViewById<View>(R.id.loading_layout).visibility)
    }

    /** D13: a 4G camera whose data plan is nearly used up shows the low-data banner over its live view, with the flow left. */
    @Test
    fun d13LowFourGDataShowsTheBanner() {
        val plan = requireNotNull(com.evlevio.smarthome.viewer.business.impl.NativePlatform.devices["LTE0000000000001"]?.plan4G)
        val left = plan.remain
        plan.remain = 50 * 1024
        try {
            val banner = openLive("LTE0000000000001").findViewById<View>(R.id.device_traffic_tips)
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals(banner.context.getString(R.string.camera_flow_recharge_tip, "50.00MB"), banner.findViewById<TextView>(R.id.content).text.toString())
        } finally {
            plan.remain = left
        }
    }

    /** D13: leaving a 4G camera's live screen takes its data-plan notice listener off the SDK, which would keep the screen. */
    @Test
    fun d13LeftFourGLiveScreenLeavesNoPlanNoticeListener() {
        // The platform's listener list outlives each test: only this screen's listeners are counted.
        val internal = com.evlevio.smarthome.viewer.business.impl.NativeInternal.getInstance()
        val listeners = internal.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(internal) as List<*>
        val before = listeners.toList()
        controller(openLive("LTE0000000000001")).pause().stop().destroy()
        assertEquals(emptyList<Any?>(), listeners.filter { it !in before && it is com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener })
    }

    /** D13: the cloud-plan card in the live screen's strip starts a purchase; the payment stand-in ends it unpaid. */
    @Test
    fun d13LivePurchaseEndsUnpaid() {
        val web = WebServicesStandIn.startDefault()
        web.ads["pro_Android_en_live_mid_bar"] = JsonObject().apply {
            addProperty("adcode", "pro_Android_en_live_mid_bar"); addProperty("adsource", "zzy"); addProperty("click", 1)
            addProperty("rate_times", "0-23"); addProperty("rate_week", "1,2,3,4,5,6,7")
            add("imglist", JsonArray().apply { add(JsonObject().apply { addProperty("img_url", web.baseUrl() + "/cloud.png"); addProperty("jump_url", web.baseUrl() + "/cloud"); addProperty("jumpType", "2") }) })
        }
        try {
            val live = openLive()
            val strip = waitFor { live.findViewById<RecyclerView>(R.id.liveAdRv).takeIf { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
            idleFor(3) // the user looks at the strip: the plan's price is asked for 2 s after it shows
            strip.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
            strip.layout(0, 0, 640, 120)
            requireNotNull(strip.findViewHolderForAdapterPosition(0)).itemView.performClick()
            val failed = setOf(live.getString(R.string.order_paid_fail), live.getString(R.string.create_orderid_fail))
            runCatching { waitFor { ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it in failed } } }
            assertTrue("toast: " + ShadowToast.getTextOfLatestToast() + ", dialog: " + AppStart.shownDialog(), ShadowToast.getTextOfLatestToast()?.toString() in failed)
            // No paid order: the order's page (CloudBuyActivity) never opens.
            assertNull(generateSequence { shadowOf(AppStart.app).nextStartedActivity }.firstOrNull { it.component?.className == CloudBuyActivity::class.java.name })
        } finally {
            web.ads.remove("pro_Android_en_live_mid_bar")
        }
    }
}
