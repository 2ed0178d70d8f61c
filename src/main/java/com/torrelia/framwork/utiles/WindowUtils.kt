/*
 * Shows in-app alarm banners for device events and routes taps on them to the matching screen. An
 * event arrives through showAlarmWindow, showAlarmWithPermission, showSinglePopupWindow or
 * showSystemNotice. Each of these inflates one layout and binds its child views into static fields
 * through bindAlarmViews; device events are then filled in by updateAlarmContent, which hands most
 * event ids to bindEventView. Only showAlarmWindow adds the view to the WindowManager as an
 * overlay, while the other two return it for the caller to place. All entry points share one set
 * of fields (alarmView, the bound child views, busEvent, isShowing, hideCallback), so a new banner
 * replaces the previous one's references, and the click handlers act on whatever busEvent holds
 * last. Taps go to handleAlarmClick, and hideAlarmWindow removes the overlay once the hide
 * animation ends.
 */
package com.torrelia.framwork.utiles

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AiIdentifyBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.DoorbellImageManager
import com.torrelia.framwork.manager.EventImageUrlManager
import com.torrelia.framwork.view.NotificationView
import dialog.DialogCallback

/**
 * The object keeps views and contexts passed in by callers in static fields, which lint reports as
 * a leak; the annotation suppresses that report.
 */
@SuppressLint("StaticFieldLeak")
object WindowUtils {
    const val TAG = "WindowUtils"
    /**
     * Set from context.applicationContext in showAlarmWindow and used only there to fetch the
     * window service.
     */
    private var appContext: Context? = null
    /**
     * Assigned only by showAlarmWindow; while it is still null, hideAlarmWindow leaves the window
     * alone.
     */
    private var windowManager: WindowManager? = null
    /**
     * Root of the most recently inflated banner. Every show call replaces it, so hide and remove
     * act on the latest banner only.
     */
    private var alarmView: View? = null
    /**
     * True from the moment a show call inflates a banner until the hide animation ends or addView
     * fails. showAlarmWindow reads it to decide between updating the current banner and adding a
     * new window.
     */
    var isShowing = false
    /**
     * closeView and the view fields after it are looked up inside the current banner by
     * bindAlarmViews; they stay null until the first banner is inflated, which is why every use
     * goes through ?.
     */
    private var closeView: View? = null
    private var notificationView: NotificationView? = null
    private var alarmTextView: TextView? = null
    private var promptNameView: TextView? = null
    /**
     * alarmImageView shows a default picture for the doorbell-ring and call event ids, and
     * alarmIconView shows the event icon for the rest; updateAlarmContent makes exactly one of the
     * two visible.
     */
    private var alarmImageView: ImageView? = null
    private var alarmIconView: ImageView? = null
    /**
     * Both animations are reloaded from resources by each show call through loadAnimations.
     */
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    /**
     * Overlay-permission dialog, created by the first showAlarmWithPermission call that needs it
     * and then reused; nothing in this object sets it back to null.
     */
    private var dialog: DialogHelper? = null
    /**
     * Event of the banner last shown through showAlarmWindow or showSinglePopupWindow.
     * handleAlarmClick, jumpToLiveVideo, dismissForDevice and some branches of bindEventView read
     * it, and several of them assert that its event is non-null.
     */
    private var busEvent: BusNotifyEvent? = null
    /**
     * handleAlarmClick compares this with the event's device id: when both match and the value is
     * non-empty, a toast is shown instead of opening a screen. Nothing in this object writes it.
     */
    var lastDeviceId: String? = ""
    /**
     * Gates the alarm and voice-call sounds; the doorbell tone played through playOnce in
     * bindEventView does not check it.
     */
    var enableSound = true
    /**
     * Receives true for the close button and false for other dismissals. Set by
     * showSinglePopupWindow and showSystemNotice; showAlarmWindow leaves the previous value in
     * place.
     */
    private var hideCallback: HideCallback? = null
    /**
     * Budget for doorbell image load failures. ImageLoadRetryCallback posts one decrement per
     * failure while the count is above zero; updateAlarmContent resets it to 3 for doorbell and
     * call events, and handleAlarmClick sets it to 0.
     */
    private var reminderCount = 3
    /**
     * Main-looper handler, created lazily on the first image load failure. Clearing all its
     * messages, as the click handlers and updateAlarmContent do, cancels any pending decrement.
     */
    private var handler: Handler? = null
    /**
     * Runs when the hide animation finishes, or is called directly by hideAlarmWindow when the
     * banner is not on screen.
     */
    private var hideAnimationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            alarmView?.visibility = View.GONE
            // removeView throws IllegalArgumentException when the window manager does not hold the
            // view, for example a banner that was returned to a caller instead of added; that case
            // is only logged.
            try {
                // windowManager is non-null here because hideAlarmWindow checks it before it
                // starts the animation or calls this method, and the listener is attached only
                // there.
                windowManager!!.removeView(alarmView)
            } catch (e: IllegalArgumentException) {
                ZJLog.d(TAG, "windowutils hide error e = $e")
            }
            // Cleared only after removal, so while the hide animation runs isShowing is still
            // true, and a new showAlarmWindow call rewrites the view that is leaving.
            isShowing = false
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
        }
    }

    /**
     * Click handler for a system notice: pending image retries are dropped, the banner is hidden
     * and hideCallback hears false.
     */
    private fun onNotifyClick(view: View?) {
        handler?.removeCallbacksAndMessages(null)
        hideAlarmWindow()
        hideCallback?.onResult(false)
    }

    private fun onAlarmLayoutClick(
        context: Context,
        alarmLayout: View,
        view: View?
    ) {
        // A click on the alarm (the listener always passes its view) drops pending image retries,
        // routes the event and hides the window; hideCallback is told false in every case.
        if (null != view) {
            handler?.removeCallbacksAndMessages(null)
            if (busEvent != null) {
                // handleAlarmClick returns false on every path, so the banner is hidden after it
                // has opened whatever screen fits the event.
                val handleAlarmClick = handleAlarmClick(context, alarmLayout)
                if (handleAlarmClick) {
                    return
                }
            }
            hideAlarmWindow()
        }
        hideCallback?.onResult(false)
    }

    /**
     * Close button: unlike every other tap path it reports true, and then hides the banner.
     */
    private fun onCloseClick(view: View?) {
        hideCallback?.onResult(true)
        hideAlarmWindow()
    }

    /**
     * Inflates without a parent, so the root takes no layout params from a container;
     * showAlarmWindow gives it window params, and the other show calls hand it to their caller.
     * bindAlarmViews then rebinds every child field to this new view.
     */
    private fun inflateAlarmView(context: Context): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.alarm_prompt_window, null, false)
        bindAlarmViews(context, rootView)
        return rootView
    }

    /**
     * Shows an event as a top overlay banner. While a banner is already showing, only its content
     * and busEvent are replaced and no second window is added.
     */
    fun showAlarmWindow(
        context: Context,
        busEventBean: BusNotifyEvent
    ) {
        // busEvent is stored before the isShowing check, so a click on a reused banner acts on the
        // newest event.
        busEvent = busEventBean
        if (isShowing) {
            updateAlarmContent(context, busEventBean)
            return
        }
        loadAnimations(context)
        alarmView = inflateAlarmView(context)
        // isShowing is set before addView runs; a failing addView below clears it again.
        isShowing = true
        appContext = context.applicationContext
        windowManager = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Content is filled before addView, so the banner appears with its text and icon already
        // set.
        updateAlarmContent(context, busEventBean)
        val layoutParams = WindowManager.LayoutParams()
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; below 26 both inner
        // branches pick TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else WindowManager.LayoutParams.TYPE_PHONE
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // The banner takes no key focus, so input keeps going to the app underneath;
        // FLAG_NOT_FOCUSABLE also lets touches outside the banner pass through to what lies below.
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Full width, wrapped height and top gravity place the banner as a strip along the top
        // edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP
        try {
            // addView throws when the overlay cannot be added, for instance without draw-over-apps
            // permission; the exception is logged and isShowing is reset so the next call tries a
            // fresh window.
            if (alarmView != null) {
                windowManager!!.addView(alarmView, layoutParams)
            }
        } catch (e: Exception) {
            isShowing = false
            ZJLog.d(TAG, "windowutils show error e = $e")
        }
    }

    /**
     * Builds a banner for a system notice and returns it unattached, or returns null when both
     * subject and brief are null or empty. bindSystemNotice replaces the alarm click listener set
     * during inflation with onNotifyClick, and busEvent is left as it was.
     */
    fun showSystemNotice(
        context: Context,
        systemNoticeBean: SystemNoticeBean,
        callback: HideCallback
    ): View? {
        if (systemNoticeBean.brief.isNullOrEmpty() && systemNoticeBean.subject.isNullOrEmpty()) {
            return null
        }
        loadAnimations(context)
        hideCallback = callback
        alarmView = inflateAlarmView(context)
        // As in showSinglePopupWindow, the flag is set even though the caller attaches the view.
        isShowing = true
        bindSystemNotice(systemNoticeBean)
        return alarmView
    }

    /**
     * The returned view is not attached here. The caller places it, and callback hears true
     * for the close button and false for other clicks.
     */
    fun showSinglePopupWindow(
        context: Context,
        busEventBean: BusNotifyEvent,
        callback: HideCallback
    ): View {
        ZJLog.i("xxxxxx", "showSinglePopupWindow busEventBean = $busEventBean")
        loadAnimations(context)
        hideCallback = callback
        busEvent = busEventBean
        alarmView = inflateAlarmView(context)
        // isShowing becomes true although nothing is attached here, so a later showAlarmWindow
        // takes its update path and rewrites this returned view instead of adding an overlay.
        isShowing = true
        updateAlarmContent(context, busEventBean)
        return alarmView!!
    }

    /**
     * Fills an icon, title and message for an event id; any of the three views may be null. The
     * opening if-chain is checked first and then the when levels below, from top to bottom.
     * Branches that end in return skip the closing step. All other branches, and a null bean or an
     * unknown id, reach the end, where every sound is stopped and the full-screen alarm sound
     * plays if enableSound is true. Texts built with Html.fromHtml render the markup of the string
     * resource around the inserted name.
     */
    fun bindEventView(
        context: Context,
        bean: EventBean?,
        deviceId: String?,
        deviceName: String?,
        iconView: ImageView?,
        titleView: TextView?,
        messageView: TextView?
    ) {
        // eventId is null when bean is null; null matches none of the when cases and goes straight
        // to the closing sound step.
        val eventId = bean?.eventId
        // These five ids are tested before the when cascade; the texts for 200002 and 200003 come
        // from buildBirdText.
        if (bean != null && bean.eventId == 200002) {
            iconView?.setImageResource(R.mipmap.event_service_ic_bird)
            titleView?.text = context.resources.getString(R.string.bird_recognition)
            messageView?.text = buildBirdText(context, bean)
        } else if (bean != null && bean.eventId == 200003) {
            iconView?.setImageResource(R.mipmap.event_service_ic_squirrel)
            titleView?.text = context.resources.getString(R.string.squirrel_detection)
            messageView?.text = buildBirdText(context, bean)
        } else if (bean != null && bean.eventId == 102900) {
            iconView?.setImageResource(R.mipmap.event_service_ic_pet)
            titleView?.text = context.resources.getString(R.string.pet_identification)
            messageView?.text = Html.fromHtml(
                String.format(
                    context.resources.getString(R.string.pet_detection_push), deviceName
                )
            )
        } else if (bean?.eventId == 108300) {
            iconView?.setImageResource(R.mipmap.event_service_ic_car)
            titleView?.text = context.resources.getString(R.string.vehicle_detection)
            messageView?.text = Html.fromHtml(
                String.format(
                    context.resources.getString(R.string.vehicle_detection_push), deviceName
                )
            )
        } else if (bean?.eventId == 100400) {
            iconView?.setImageResource(R.mipmap.event_ic_voice)
            titleView?.text = context.resources.getString(R.string.voice_detection)
            messageView?.text = Html.fromHtml(
                String.format(
                    context.resources.getString(R.string.sound_detection_push), deviceName
                )
            )
        } else {
            when (eventId) {
                // Names the device through getDeviceName(deviceId) rather than the deviceName
                // argument, and returns before the closing step, so no sound plays for this id.
                100020 ->
                    {
                        iconView?.setImageResource(R.mipmap.message_non_motor_vehicle)
                        titleView?.setText(R.string.non_motor_vehicle_detection)
                        messageView?.text = Html.fromHtml(
                            String.format(
                                context.resources.getString(R.string.message_motion_detect_tips),
                                DeviceManager.getInstance().getDeviceName(deviceId)
                            )
                        )
                        return
                    }

                100021 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_stay)
                    titleView?.text = context.resources.getString(R.string.stay_reminder)
                    messageView?.text = String.format(
                        context.resources.getString(R.string.staying_alarm_tips), deviceName
                    )
                }

                100011 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_zoneout)
                    titleView?.text = context.resources.getString(R.string.zone_exit_prompt)
                    messageView?.text = Html.fromHtml(
                        String.format(
                            context.resources.getString(R.string.message_motion_out_fence_detect_tips), deviceName
                        )
                    )
                }

                100010 -> {
                    iconView?.setImageResource(R.mipmap.event_service_ic_zonein)
                    titleView?.text = context.resources.getString(R.string.area_intrusion_warning)
                    messageView?.text = Html.fromHtml(
                        String.format(
                            context.resources.getString(R.string.message_motion_fence_detect_tips), deviceName
                        )
                    )
                }

                else -> {
                    // Each nested else-when tries the next group of ids. Every id appears in only
                    // one case, so the nesting gives the same result as a single flat when.
                    when (eventId) {
                        100000 -> {
                            iconView?.setImageResource(R.mipmap.message_motion)
                            titleView?.text = context.resources.getString(R.string.alarm_motion_detect_label)
                            messageView?.text = Html.fromHtml(
                                String.format(
                                    context.resources.getString(R.string.message_motion_detect_tips), deviceName
                                )
                            )
                        }

                        100001 -> {
                            iconView?.setImageResource(R.mipmap.message_human_detection)
                            titleView?.text = context.resources.getString(R.string.push_body_detected_alert_title)
                            messageView?.text = Html.fromHtml(
                                String.format(
                                    context.resources.getString(R.string.message_person_detect_tips), deviceName
                                )
                            )
                        }

                        else -> {
                            when (eventId) {
                                100002 ->
                                    {
                                        iconView?.setImageResource(R.mipmap.event_service_ic_facedet)
                                        titleView?.text = context.resources.getString(R.string.face_alert)
                                        // buildFaceAlertText picks one of five face texts from the
                                        // face list and the face charge check.
                                        messageView?.text = buildFaceAlertText(context, bean, deviceName)
                                    }

                                // The doorbell tone plays once here without checking enableSound,
                                // and the return skips the closing alarm sound. bean!! cannot
                                // fail, because a matched eventId implies a non-null bean.
                                100100, 3400 ->
                                    {
                                        VoicePlayer.getInstance().playOnce(R.raw.doorbell)
                                        iconView?.setImageResource(R.mipmap.doorbell_small)
                                        titleView?.setText(R.string.doorbell_label)
                                        messageView?.text = Html.fromHtml(
                                            String.format(
                                                context.resources.getString(R.string.doorbell_someone_tap_tips),
                                                DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                            )
                                        )
                                        return
                                    }

                                // Same display as 100100/3400, but it names the device with the
                                // deviceName argument instead of an IoT lookup.
                                3401 -> {
                                    VoicePlayer.getInstance().playOnce(R.raw.doorbell)
                                    iconView?.setImageResource(R.mipmap.doorbell_small)
                                    titleView?.setText(R.string.doorbell_label)
                                    messageView?.text = Html.fromHtml(
                                        String.format(
                                            context.resources.getString(R.string.doorbell_someone_tap_tips), deviceName
                                        )
                                    )
                                    return
                                }

                                else -> {
                                    when (eventId) {
                                        201 ->
                                            {
                                                // The smoke (201) and gas (301) texts name the IoT
                                                // sub-device through getIotDeviceName and then reach
                                                // the closing alarm sound.
                                                iconView?.setImageResource(R.mipmap.message_smoke)
                                                titleView?.text = context.resources.getString(R.string.setting_smoke_sensor_label)
                                                messageView?.text = Html.fromHtml(
                                                    String.format(
                                                        context.resources.getString(R.string.message_smoke_sensor_triggered_tips),
                                                        DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                    )
                                                )
                                            }

                                        301 ->
                                            {
                                                iconView?.setImageResource(R.mipmap.gateway_gas_select)
                                                titleView?.text = context.resources.getString(R.string.setting_gas_sensor_label)
                                                messageView?.text = Html.fromHtml(
                                                    String.format(
                                                        context.resources.getString(R.string.message_gas_sensor_triggered_tips),
                                                        DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                    )
                                                )
                                            }

                                        else -> {
                                            when (eventId) {
                                                // Starts the call sound when enableSound is on and
                                                // returns before the closing step, whose stopAll
                                                // would otherwise cut it off.
                                                103401, 103700 ->
                                                    {
                                                        iconView?.setImageResource(R.mipmap.message_default_icon2)
                                                        if (enableSound) {
                                                            VoicePlayer.getInstance().play(true, R.raw.voice_calls, true)
                                                        }
                                                        titleView?.text = context.resources.getString(R.string.voice_calls)
                                                        messageView?.text = String.format(
                                                            context.resources.getString(R.string.your_device_request_speak), deviceName
                                                        )
                                                        return
                                                    }

                                                101, 102 ->
                                                    {
                                                        // The device type is looked up for busEvent's
                                                        // device, not the deviceId argument, so this branch
                                                        // needs busEvent to hold an event. A gateway gets
                                                        // the door sensor texts; other devices get the gate
                                                        // sensor text.
                                                        val deviceType = DeviceManager.getInstance().getDeviceType(busEvent?.event!!.deviceId)
                                                        if (DeviceTypeEnum.GATEWAY == deviceType) {
                                                            iconView?.setImageResource(R.mipmap.gateway_doorsensor_select)
                                                            titleView?.text = context.resources.getString(R.string.magnetic_door)
                                                            // Within this branch, 101 selects the door-open text
                                                            // and 102 the door-close text.
                                                            if (bean?.eventId == 101) {
                                                                messageView?.text = Html.fromHtml(
                                                                    String.format(
                                                                        context.resources.getString(
                                                                            R.string.gateway_door_open_tag_tips
                                                                        ), DeviceManager.getInstance().getIotDeviceName(deviceId, bean.ioTId, bean.ioTType)
                                                                    )
                                                                )
                                                            } else {
                                                                messageView?.text = Html.fromHtml(
                                                                    String.format(
                                                                        context.resources.getString(
                                                                            R.string.gateway_door_close_tag_tips
                                                                        ), DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            iconView?.setImageResource(R.mipmap.message_gate)
                                                            titleView?.text = context.resources.getString(R.string.setting_gate_sensor_label)
                                                            messageView?.text = Html.fromHtml(
                                                                String.format(
                                                                    context.resources.getString(R.string.message_magnetometer_sensor_triggered_tips),
                                                                    DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                                )
                                                            )
                                                        }
                                                    }

                                                801 ->
                                                    {
                                                        VoicePlayer.getInstance().playOnce(R.raw.doorbell)
                                                        iconView?.setImageResource(R.mipmap.gateway_flooding_select)
                                                        titleView?.setText(R.string.water)
                                                        // When the IoT name lookup returns an empty string,
                                                        // the numeric ioTId is passed to
                                                        // TextHighlighter.setHighlightText in its place,
                                                        // together with the tips string.
                                                        val iotName = DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                        TextHighlighter.setHighlightText(
                                                            messageView, R.color.color_000000,
                                                            context.resources.getString(R.string.gateway_flooding_tap_tips),
                                                            if (TextUtils.isEmpty(iotName)) bean.ioTId.toString() else iotName
                                                        )
                                                        return
                                                    }

                                                901 ->
                                                    {
                                                        VoicePlayer.getInstance().playOnce(R.raw.doorbell)
                                                        iconView?.setImageResource(R.mipmap.gateway_sos_select)
                                                        titleView?.setText(R.string.sos)
                                                        val iotName = DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                        TextHighlighter.setHighlightText(
                                                            messageView, R.color.color_000000,
                                                            context.resources.getString(R.string.gateway_sos_tap_tips),
                                                            if (TextUtils.isEmpty(iotName)) bean.ioTId.toString() else iotName
                                                        )
                                                        return
                                                    }

                                                701 ->
                                                    {
                                                        // As with 101/102, the gateway check reads
                                                        // busEvent's device. Gateways get the infrared
                                                        // sensor texts and other devices the body sensor
                                                        // texts.
                                                        val type = DeviceManager.getInstance().getDeviceType(busEvent?.event!!.deviceId)
                                                        if (DeviceTypeEnum.GATEWAY == type) {
                                                            iconView?.setImageResource(R.mipmap.gateway_infrared_select)
                                                            titleView?.text = context.resources.getString(R.string.body_infrared_sensor)
                                                            messageView?.text = Html.fromHtml(
                                                                String.format(
                                                                    context.resources.getString(R.string.infrared_sensor_alarm),
                                                                    DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                                )
                                                            )
                                                        } else {
                                                            iconView?.setImageResource(R.mipmap.message_body)
                                                            titleView?.text = context.resources.getString(R.string.setting_body_sensor_label)
                                                            messageView?.text = Html.fromHtml(
                                                                String.format(
                                                                    context.resources.getString(R.string.message_body_sensor_triggered_tips),
                                                                    DeviceManager.getInstance().getIotDeviceName(deviceId, bean!!.ioTId, bean.ioTType)
                                                                )
                                                            )
                                                        }
                                                    }

                                                // Video call: the text is set first, then the call
                                                // sound starts under enableSound, and the return
                                                // keeps the closing stopAll from stopping it.
                                                103701 -> {
                                                    iconView?.setImageResource(R.mipmap.video_call_notice_icon)
                                                    titleView?.text = context.resources.getString(R.string.video_call_pop_title)
                                                    messageView?.text = String.format(
                                                        context.resources.getString(R.string.text_request_talk), deviceName
                                                    )
                                                    if (enableSound) {
                                                        VoicePlayer.getInstance().play(true, R.raw.voice_calls, true)
                                                    }
                                                    return
                                                }

                                                else -> {
                                                    when (eventId) {
                                                        // These three ids only set texts and then reach the
                                                        // closing alarm sound; handleAlarmClick ignores
                                                        // clicks on them.
                                                        109300 ->
                                                            {
                                                                iconView?.setImageResource(R.mipmap.event_service_online_alarm)
                                                                titleView?.text = context.resources.getString(R.string.device_offline)
                                                                messageView?.text = String.format(
                                                                    context.resources.getString(R.string.device_offline_alarm_content), deviceName
                                                                )
                                                            }

                                                        109301 -> {
                                                            iconView?.setImageResource(R.mipmap.event_ic_online)
                                                            titleView?.text = context.resources.getString(R.string.message_type_online_label)
                                                            messageView?.text = String.format(
                                                                context.resources.getString(R.string.device_online_alarm_content), deviceName
                                                            )
                                                        }

                                                        109302 -> {
                                                            iconView?.setImageResource(R.mipmap.event_ic_sleep)
                                                            titleView?.text = context.resources.getString(R.string.device_sleep_title)
                                                            messageView?.text = String.format(
                                                                context.resources.getString(R.string.device_sleep_alarm_content), deviceName
                                                            )
                                                        }

                                                        else -> {}
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by every branch that does not return: all playback stops and, with enableSound
        // on, the full-screen alarm sound starts.
        VoicePlayer.getInstance().stopAll()
        if (enableSound) {
            VoicePlayer.getInstance().playRaw(true, R.raw.full_screen_strong_reminder_alarm)
        }
    }

    /**
     * Opens the screen that fits the clicked event and returns false on every path. Target
     * activities are found by class name at run time, and Class.forName throws
     * ClassNotFoundException when a class is absent. Several steps assert that busEvent.event is
     * non-null.
     */
    fun handleAlarmClick(
        context: Context,
        alarmLayout: View
    ): Boolean {
        // A null event counts as id 0 and goes on; the three device-status ids stop here and open
        // nothing.
        when (busEvent?.event?.eventId ?: 0) {
            109300, 109301, 109302 -> return false
            else -> {}
        }
        // Zero stops ImageLoadRetryCallback from posting further decrements once the user has
        // acted.
        reminderCount = 0
        val type = DeviceManager.getInstance().getDeviceType(busEvent?.event!!.deviceId)
        ZJLog.d("lksdjfkldsjf", "deviceType:$type")
        // Gateways open the IoT details screen, with the device id, IoT type, IoT id and IoT
        // display name as extras.
        if (type == DeviceTypeEnum.GATEWAY) {
            val gatewayActivity =
                Class.forName("com.torrelia.care.viewer.gateway.GatewayHubIotDetailsActivity")
            val intent = Intent(context, gatewayActivity)
            intent.putExtra("intent_device", busEvent?.event!!.deviceId)
            intent.putExtra("iot_type", busEvent?.event!!.ioTType)
            intent.putExtra("iot_id", busEvent?.event!!.ioTId)
            intent.putExtra("device_name", DeviceManager.getInstance().getIotDeviceName(busEvent?.event!!.deviceId, busEvent?.event!!.ioTId, busEvent?.event!!.ioTType))
            context.startActivity(intent)
        } else if (type == DeviceTypeEnum.NVR || type == DeviceTypeEnum.AI_BOX) {
            val intent =
                Intent(context, Class.forName("com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity"))
            intent.putExtra(
                "deviceId",
                busEvent?.event!!.deviceId
            )
            context.startActivity(intent)
        } else {
            // For other devices, a missing device id, or one equal to a non-empty lastDeviceId,
            // opens nothing. Example: lastDeviceId "cam1" and an event from "cam1" give the
            // watch-video toast with that device's name and return false.
            val targetDeviceId = busEvent?.event?.deviceId
            val same = !lastDeviceId.isNullOrEmpty() && lastDeviceId == busEvent?.event?.deviceId
            if (targetDeviceId == null || same) {
                val deviceId = busEvent?.event?.deviceId
                if (deviceId != null) {
                    val deviceName = DeviceManager.getInstance().getDeviceName(busEvent?.event?.deviceId)
                    ToastUtils.showToast(context.getString(R.string.weak_notice_watch_video_tips, deviceName))
                }
                return false
            }
            val eventBean = busEvent?.event
            // isDoorbell depends on the device type and isDoorbellEvt on the event id. The type
            // test comes first, so a doorbell device never reaches the isDoorbellEvt branch.
            val isDoorbell =
                type == DeviceTypeEnum.DOORBELL_SINGLE || type == DeviceTypeEnum.DOORBELL_SPLIT
            val isDoorbellEvt = eventBean != null && (eventBean.eventId == 100100 ||
                    eventBean.eventId == 103401 ||
                    eventBean.eventId == 103700 ||
                    eventBean.eventId == 103701)
            if (isDoorbell) {
                // On a doorbell the eventType, not the eventId, picks the action. 100100 opens the
                // strong reminder screen in a new task and hides the banner layout, 101201 and
                // 101500 open nothing, and any other type opens the real-time video screen with
                // state -1.
                if (eventBean != null && eventBean.eventType == 100100) {
                    val activity = Class.forName("com.torrelia.care.viewer.main.AlarmStrongReminderActivity")
                    val intent = Intent(context, activity)
                    intent.putExtra("deviceId", eventBean.deviceId)
                    intent.putExtra(
                        "eventType",
                        eventBean.eventType
                    )
                    intent.putExtra("intent_event_bean", eventBean)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    // Only the layout passed in is hidden here; the window itself is removed
                    // afterwards by hideAlarmWindow in onAlarmLayoutClick.
                    alarmLayout.visibility = View.GONE
                    return false
                } else if (eventBean != null && eventBean.eventType == 101201) {
                    return false
                } else if (eventBean != null && eventBean.eventType == 101500) {
                    return false
                } else {
                    if (busEvent != null && busEvent?.event != null) {
                        val activity = Class.forName("com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity")
                        val intent = Intent(context, activity)
                        intent.putExtra("state", -1)
                        intent.putExtra(
                            "deviceId",
                            eventBean?.deviceId
                        )
                        context.startActivity(intent)
                    }
                }
            } else if (isDoorbellEvt) {
                // A non-doorbell device with a doorbell or call event id opens the strong reminder
                // screen when the device is neither offline nor asleep, or when its awake ability
                // is SUPPROT_AWAKE or REMOTE_AWAKE. Example: a sleeping device with REMOTE_AWAKE
                // still opens it, while a sleeping device with neither ability falls to the image
                // lookup below.
                val deviceInfo = ZJViewerSdk.getInstance()
                    .newDeviceInstance(busEvent?.event?.deviceId)
                    .deviceInfo
                val status = DeviceManager.getInstance().getDeviceStatus(busEvent?.event!!.deviceId)
                if ((DeviceStatusEnum.OFFLINE.intValue() != status &&
                            DeviceStatusEnum.SLEEP.intValue() != status)
                    || (deviceInfo.awakeAbility == AwakeAbilityEnum.SUPPROT_AWAKE || deviceInfo.awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE)
                ) {
                    val activity = Class.forName("com.torrelia.care.viewer.main.AlarmStrongReminderActivity")
                    val intent = Intent(context, activity)
                    intent.putExtra("deviceId", busEvent?.event!!.deviceId)
                    intent.putExtra(
                        "eventType",
                        busEvent?.event!!.eventType
                    )
                    intent.putExtra("intent_event_bean", busEvent?.event!!)
                    context.startActivity(intent)
                    return false
                } else {
                    // The image name stored for the event's device and creation time opens the
                    // event details screen; when no name is found, nothing is opened.
                    val imgName = EventImageUrlManager.getInstance(context)
                        .getImageName(busEvent?.event!!.deviceId, busEvent?.event!!.createTime)
                    if (!TextUtils.isEmpty(imgName)) {
                        val detailActivity =
                            Class.forName("com.torrelia.hubiotmodule.camera_device.message.EventMessageDetailsActivity")
                        val intent = Intent(context, detailActivity)
                        intent.putExtra("intent_event_bean", busEvent?.event)
                        intent.putExtra("ap_mode", false)
                        intent.putExtra("image_time", busEvent?.event!!.createTime)
                        intent.putExtra("image_name", imgName)
                        intent.putExtra("deviceId", busEvent?.event!!.deviceId)
                        context.startActivity(intent)
                        return false
                    }
                }
            } else {
                // Any other event opens live video for the event's device.
                if (busEvent != null && busEvent?.event != null) {
                    jumpToLiveVideo(context, busEvent?.event!!.deviceId)
                }
            }
        }
        return false
    }

    /**
     * Class.forName can throw ClassNotFoundException here, and handleAlarmClick passes it on to
     * its caller.
     */
    @Throws(ClassNotFoundException::class)
    private fun jumpToLiveVideo(
        context: Context,
        deviceId: String?
    ) {
        // If the app tracks at least one activity and the current configuration is landscape, the
        // last tracked activity has its requested orientation set to unspecified before live video
        // opens.
        val activityList = BaseApplication.getInstance().activityList
        val activityListSize = activityList.size
        if (activityListSize > 0) {
            val activityOrientation = context.resources.configuration.orientation
            if (activityOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                val activity =
                    BaseApplication.getInstance().activityList[activityListSize - 1]
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
        val activity = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
        // groupId is read for busEvent's device, while the deviceId argument fills the extras; the
        // call in handleAlarmClick passes that same device id, so both refer to one device.
        val groupId = ZJViewerSdk.getInstance().newDeviceInstance(busEvent?.event!!.deviceId).deviceInfo.groupId
        val intent = Intent(context, activity)
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("intent_click_notifacetion", true)
        // An id that contains an underscore, such as "nvr_01", is treated as an NVR sub-device,
        // and its sub-device id, name, channel and firmware version are added as extras.
        if (!deviceId.isNullOrEmpty() && deviceId.contains("_")) {
            val subDevInfoBean = DeviceManager.getInstance().getNvrSubDevInfo(deviceId)
            intent.putExtra("intent_sub_device_id", subDevInfoBean.subDevID)
            intent.putExtra("device_name", subDevInfoBean.subDevName)
            intent.putExtra("intent_sub_device_channel_id", subDevInfoBean.channelID)
            intent.putExtra("intent_sub_device", true)
            intent.putExtra("check_device_version", subDevInfoBean.firmwareVersion)
        }
        // NEW_TASK is required when startActivity is called from a context that is not an
        // activity, such as the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * Fills the banner with a system notice: the fixed logo picture, the subject as the title and
     * the brief as the text, and it replaces the click listener with onNotifyClick. bindAlarmViews
     * must have run first, or the ?. calls do nothing.
     */
    fun bindSystemNotice(bean: SystemNoticeBean) {
        notificationView?.setOnClickListener { view -> this.onNotifyClick(view) }
        alarmImageView?.setImageResource(R.mipmap.care_logo_radius)
        promptNameView?.text = bean.subject
        alarmTextView?.text = bean.brief
        // This method starts no sound; it only stops whatever is playing.
        VoicePlayer.getInstance().stop()
    }

    /**
     * Shows the alarm overlay when drawing over other apps is allowed, and otherwise prompts for
     * that permission. Settings.canDrawOverlays exists from API 23, so older releases show the
     * banner directly.
     */
    fun showAlarmWithPermission(
        activity: Activity,
        busNotifyEvent: BusNotifyEvent
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With permission granted, the banner is shown at once unless a dialog exists but is
            // hidden; that case falls through to the else branch below and ends in the same
            // showAlarmWindow call.
            if (Settings.canDrawOverlays(activity)) {
                if (dialog == null) {
                    showAlarmWindow(activity, busNotifyEvent)
                    return
                } else if (dialog!!.isDialogShowing) {
                    showAlarmWindow(activity, busNotifyEvent)
                    return
                }
            }
            // On the first refusal the dialog is created, shown with OverlayPermissionListener,
            // and given its title, button text, colour and message. Later refusals only re-show
            // the existing dialog when it is hidden, and the event of such a call is not shown.
            if (dialog == null) {
                dialog = DialogHelper.factory.create()
                dialog?.showLayoutWithCallback(activity, OverlayPermissionListener(activity))
                dialog?.setTitle(activity.getString(R.string.alert_title))
                dialog?.setRightText(activity.getString(R.string.switch_on_label))
                dialog?.setRightTextColor(R.color.theme_color)
                dialog?.setContent(activity.getString(R.string.replase_open_alart_permission))
            } else {
                if (!Settings.canDrawOverlays(activity)) {
                    if (dialog != null && dialog?.isDialogShowing == false) {
                        dialog?.showHiddenDialogs()
                    }
                } else {
                    showAlarmWindow(activity, busNotifyEvent)
                }
            }
        } else {
            showAlarmWindow(activity, busNotifyEvent)
        }
    }

    /**
     * Fills the banner for an event. The eventId chooses the picture view and the texts, and the
     * eventType decides whether every sound is stopped. Ids other than 100100, 101500, 101600 and
     * 101201 are passed on to bindEventView.
     */
    fun updateAlarmContent(
        context: Context,
        event: BusNotifyEvent?
    ) {
        val eventBean = event?.event
        // 100100, 103401 and 103700 show a default picture in alarmImageView:
        // message_default_icon2 for the two call ids and message_default_icon for 100100. All
        // other ids show alarmIconView instead.
        if (eventBean?.eventId == 100100 || 103401 == eventBean?.eventId || 103700 == eventBean?.eventId) {
            val defaultIcon =
                if (103401 == eventBean!!.eventId || 103700 == eventBean.eventId) R.mipmap.message_default_icon2 else R.mipmap.message_default_icon
            alarmImageView?.setImageResource(defaultIcon)
            alarmIconView?.visibility = View.GONE
            alarmImageView?.visibility = View.VISIBLE
            // The new event gets a fresh retry budget of 3, and any pending decrements are
            // cancelled.
            if (alarmImageView != null) {
                reminderCount = 3
                handler?.removeCallbacksAndMessages(null)
            }
        } else {
            alarmIconView?.visibility = View.VISIBLE
            alarmImageView?.visibility = View.GONE
        }
        // The current sound is stopped before the new event's sound starts; for the four listed
        // event types, stopAll runs as well.
        VoicePlayer.getInstance().stop()
        if (eventBean != null && (eventBean.eventType == 100100 || eventBean.eventType == 101500 ||
                    eventBean.eventType == 101600 || eventBean.eventType == 101201)
        ) {
            VoicePlayer.getInstance().stopAll()
        }
        // Display name used by every branch below and passed to bindEventView as its deviceName.
        val deviceName = DeviceManager.getInstance().getDeviceDisplayName(eventBean?.deviceId)
        when (eventBean?.eventId) {
            100100 -> {
                if (enableSound) {
                    VoicePlayer.getInstance().playRepeat(R.raw.doorbell, true)
                }
                promptNameView?.text = context.getString(R.string.rings_alarm)
                val contentString = String.format(context.getString(R.string.rings_alarm_tips), deviceName)
                // The device name is found inside the formatted text so that it can be
                // highlighted. Example: with the text "Front door is ringing" and the name "Front
                // door", the range runs from 0 to 10.
                val thingsNameIndex = contentString.indexOf(deviceName)
                val thingsNameEnd =
                    thingsNameIndex + deviceName.length
                val ringTips = TextHighlighter.highlight(contentString, thingsNameIndex, thingsNameEnd,
                        ContextCompat.getColor(context, R.color.black), 0, true)
                alarmTextView?.text = ringTips
            }

            // Anti-theft alarm: the otherdevice sound plays under enableSound, and the damage icon
            // appears in alarmIconView.
            101500 -> {
                if (enableSound) VoicePlayer.getInstance().playRaw(
                    true,
                    R.raw.otherdevice
                )
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_damage)
                promptNameView?.text = context.getString(R.string.setting_anti_theft_alarm)
                val contentString =
                    String.format(context.getString(R.string.dismantlement_alarm_tips), deviceName)
                val thingsNameIndex = contentString.indexOf(deviceName)
                val thingsNameEnd =
                    thingsNameIndex + deviceName.length
                val dismantlementTips = TextHighlighter.highlight(contentString, thingsNameIndex, thingsNameEnd,
                        ContextCompat.getColor(context, R.color.black), 0, true)
                alarmTextView?.setText(dismantlementTips)
            }

            101600 -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_stay)
                promptNameView?.text = context.getString(R.string.staying_alarm)
                val contentString = String.format(context.getString(R.string.staying_alarm_tips), deviceName)
                val thingsNameIndex = contentString.indexOf(deviceName)
                val thingsNameEnd =
                    thingsNameIndex + deviceName.length
                val stayingTips = TextHighlighter.highlight(contentString, thingsNameIndex, thingsNameEnd,
                        ContextCompat.getColor(context, R.color.black), 0, true)
                alarmTextView?.text = stayingTips
            }

            // Low battery: powerLevel from the device info gets a percent sign appended, so a
            // level of 20 appears as "20%" in the text.
            101201 -> {
                alarmIconView?.setImageResource(R.mipmap.message_doorbell_low_power)
                val powerLevel = ZJViewerSdk.getInstance()
                    .newDeviceInstance(eventBean!!.deviceId).deviceInfo
                    .powerLevel
                promptNameView?.text = context.getString(R.string.low_battery_reminder)
                val contentString = String.format(
                    context.getString(R.string.low_battery_reminder_tips),
                    deviceName,
                    "$powerLevel%"
                )
                val thingsNameIndex = contentString.indexOf(deviceName)
                val thingsNameEnd =
                    thingsNameIndex + deviceName.length
                val lowPowerReminderText = TextHighlighter.highlight(contentString, thingsNameIndex, thingsNameEnd,
                        ContextCompat.getColor(context, R.color.black), 0, true)
                alarmTextView?.text = lowPowerReminderText
            }

            else -> {
                // The icon, title and text views passed here are the banner's own alarmIconView,
                // promptNameView and alarmTextView.
                bindEventView(
                    context, eventBean, eventBean?.deviceId, deviceName, alarmIconView, promptNameView, alarmTextView
                )
            }
        }
    }

    /**
     * For 200002, the text names the identification result with the highest confidence across all
     * face entries, in the current language, and falls back to a generic bird text. 200003 gets a
     * fixed squirrel text, and any other id gets an empty string.
     */
    private fun buildBirdText(context: Context, bean: EventBean): CharSequence {
        if (bean.eventId == 200002) {
            val faceList = bean.getFaceInfoList()
            val hasAi = faceList != null && faceList.isNotEmpty()
            var bird: AiIdentifyBean? = null
            if (hasAi) {
                for (info in bean.getFaceInfoList()) {
                    val ids = info.getIdentifyList()
                    if (ids != null && ids.isNotEmpty()) {
                        for (ai in ids) {
                            // The strict comparison keeps the first of equal confidences. Example:
                            // 0.4, 0.9, 0.9 picks the first 0.9.
                            if (bird == null || bird.confidence < ai.confidence) bird = ai
                        }
                    }
                }
            }
            val names = bird?.getNameList()
            if (names != null && names.isNotEmpty()) {
                for (ai in names) {
                    // Only a name whose language id equals the current language is used. If none
                    // matches, or the best entry has no names, the generic text below is returned.
                    if (ai != null && ZJUtil.getCurLanguage() == ai.getLanguageid()) {
                        return String.format(
                            context.getString(R.string.if_found_check_it_time),
                            ai.getAiName()
                        )
                    }
                }
            }
            return String.format(
                context.getString(R.string.if_found_check_it_time),
                context.getString(R.string.bird_coming)
            )
        } else if (bean.eventId == 200003) {
            return context.getString(R.string.squirrel_detected_please_check_soon)
        }
        return ""
    }

    /**
     * Starts the hide animation on a banner that is showing, or removes it at once; with no window
     * manager yet, nothing is removed. Sound is stopped in every case.
     */
    fun hideAlarmWindow() {
        if (isShowing && alarmView != null && windowManager != null) {
            hideAnimation?.setAnimationListener(hideAnimationListener)
            // A view that is not shown never runs the animation, so it is removed at once.
            if (alarmView!!.isShown) {
                alarmView!!.startAnimation(hideAnimation)
            } else {
                hideAnimationListener.onAnimationEnd(hideAnimation)
            }
        }
        VoicePlayer.getInstance().stop()
    }

    /**
     * Hides the banner only when it is showing an event from the given device.
     */
    fun dismissForDevice(deviceId: String) {
        if (isShowing && busEvent?.event != null
            && deviceId == busEvent?.event?.deviceId
        ) {
            hideAlarmWindow()
        }
    }

    /**
     * Binds the child views of a new banner into the static fields and wires two listeners. Any
     * tap on the notification view goes to onAlarmLayoutClick with the root, and the close view
     * goes to onCloseClick. The close view sits inside the notification view, so its own listener
     * takes its taps.
     */
    private fun bindAlarmViews(context: Context, rootView: View) {
        notificationView = rootView.findViewById(R.id.notification_view)
        notificationView?.setOnClickListener { view ->
            this.onAlarmLayoutClick(
                context,
                rootView,
                view
            )
        }
        closeView = notificationView?.findViewById(R.id.close)
        alarmTextView = notificationView?.findViewById(R.id.alarm_text_tv)
        promptNameView = notificationView?.findViewById(R.id.alarm_prompt_name)
        alarmImageView = notificationView?.findViewById(R.id.alarm_image_iv)
        alarmIconView = notificationView?.findViewById(R.id.alarm_icon_iv)
        closeView?.setOnClickListener { view -> this.onCloseClick(view) }
    }

    private fun loadAnimations(context: Context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_in)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.alarm_prompt_out)
    }

    /**
     * Requests the device's doorbell image list for the day given by TimeUtils.getDay(); the
     * callback then loads the event's picture into alarmImageView at index.
     */
    private fun loadDoorbellImage(
        bean: EventBean,
        context: Context,
        index: Int
    ) {
        DoorbellImageManager.getInstance()
            .loadImageList(bean.deviceId, TimeUtils.getDay(), DoorbellImageCallback(context, bean, index))
    }


    /**
     * Chooses among five face alert texts. Without face entries, or without face charge for the
     * device, it returns tips1. With one face it returns tips3 when the label is empty, otherwise
     * tips2 with the label. With several faces, the first labelled one gives tips4 with its label
     * and the count of the others, and no labelled face gives tips5 with the total. Example: three
     * faces with only the second labelled give tips4 with that label and 2.
     */
    private fun buildFaceAlertText(
        context: Context,
        bean: EventBean?,
        deviceName: String?
    ): Spanned {
        val allFaceList = bean?.getFaceInfoList()
        var faceInfo: EventBean.FaceInfo? = null
        val faceCharge = CloudChargePackageManager.getInstance().isFaceCharge(bean?.getDeviceId())
        if (allFaceList != null && allFaceList.size != 0 && faceCharge) {
            if (allFaceList.size == 1) {
                faceInfo = allFaceList[0]
                if (faceInfo.getLabelName().isEmpty() || faceInfo.getLabelName().isEmpty()) {
                    return Html.fromHtml(String.format(context.resources.getString(R.string.face_alert_tips3), deviceName))
                } else {
                    return Html.fromHtml(
                        String.format(
                            context.resources.getString(R.string.face_alert_tips2),
                            faceInfo.getLabelName(),
                            deviceName
                        )
                    )
                }
            } else {
                for (face in allFaceList) {
                    if (face.getLabelName().isNotEmpty()) {
                        faceInfo = face
                        break
                    }
                }
                if (faceInfo == null) {
                    return Html.fromHtml(
                        String.format(
                            context.resources.getString(R.string.face_alert_tips5),
                            allFaceList.size,
                            deviceName
                        )
                    )
                } else {
                    return Html.fromHtml(
                        String.format(
                            context.resources.getString(R.string.face_alert_tips4),
                            faceInfo.getLabelName(),
                            allFaceList.size - 1,
                            deviceName
                        )
                    )
                }
            }
        }
        return Html.fromHtml(String.format(context.resources.getString(R.string.face_alert_tips1), deviceName))
    }

    /**
     * Dialog callback for the overlay permission prompt: confirm opens the system overlay settings
     * for this package, and both buttons dismiss the shared dialog field.
     */
    class OverlayPermissionListener(private val activity: Activity) : DialogCallback {
        override fun onConfirm() {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // A package: URI opens the overlay setting of this app rather than the list of all
            // apps.
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(intent)
            dialog?.dismiss()
        }

        override fun onCancel() {
            dialog?.dismiss()
        }
    }

    /**
     * Receives the doorbell image list. The list itself is not read; its arrival only triggers
     * loading the event's picture into alarmImageView, which must be bound by then.
     */
    private class DoorbellImageCallback constructor(
        private val context: Context,
        private val bean: EventBean,
        private val index: Int
    ) : IImageListCallback {
        override fun onSuccess(list: List<ImageBean>?) {
            DoorbellImageManager.getInstance().loadImage(
                context,
                bean.deviceId,
                bean.picFileID,
                bean.createTime,
                alarmImageView!!,
                index,
                ImageLoadRetryCallback()
            )
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("BasicActivity", "get Doorbell Image List Failed errorCode = $errorCode")
        }

        /**
         * Image load callback: success needs nothing, and each failure while reminderCount is
         * above zero posts resetRetry on the main looper after 1000 ms. Example: starting at 3,
         * three failures post three decrements, leaving 0, and further failures post nothing.
         */
        class ImageLoadRetryCallback : IGlideImageLoadCallback {
            override fun onSuccess(drawable: Drawable?) {
            }

            override fun onFailed() {
                // Created lazily on the main looper, so the posted decrement runs on the main
                // thread whatever thread reports the failure.
                if (handler == null) handler = Handler(Looper.getMainLooper())
                if (reminderCount > 0) {
                    handler?.postDelayed({ resetRetry() }, 1000)
                }
            }

            fun resetRetry() {
                reminderCount--
            }
        }
    }

    /**
     * closedByUser is true for the close button and false for taps elsewhere on the banner or
     * notice.
     */
    interface HideCallback {
        fun onResult(closedByUser: Boolean)
    }
}
