/*
 * Shows a full-screen incoming-call alert for a device event passed in the intent as a device ID
 * and an EventBean. It starts a looping ringtone and then shows either a still event image (loaded
 * with retries) or a live stream from the device, depending on the event ID, the device type and
 * RSV video support. Answering records the event as answered through setCloudEventInfo, reports an
 * accept status to the device for event IDs 103401, 103700 and 103701, and then hands off to a
 * live-video screen. Hanging up or pressing back reports a refusal or simply finishes. Several
 * timers limit how long the screen stays open, and onDestroy cancels all of them and restores the
 * global fullScreenAlert flag.
 */
package com.torrelia.care.viewer.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import call.CallFlags
import dialog.BannerCallback
import dialog.DeviceReadyCallback
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.VRMode
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.AppManager
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.adBanner.AdViewManager
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.framwork.manager.AdManager as AdCacheManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.DoorbellImageManager
import com.torrelia.framwork.push.BasicNotificationManager
import com.torrelia.framwork.utiles.BitmapUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils2
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.VoicePlayer
import com.torrelia.hubiotmodule.visual_doorbell.activity.DoorbellVideoActivity
import androidx.core.content.ContextCompat
import ui.binding.AlarmStrongActivityBinding
import dialog.FastReplyDialog
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.packages.DensityUtil
import java.util.concurrent.TimeUnit

/**
 * desc   :呼叫事件提醒
 */
@Keep
class AlarmStrongReminderActivity : BasicActivity(), ZJMediaRenderView.FirstVideoFrameShowCallback {
    private val TAG = "AStrongRActivity"

    /**
     * Read from the "deviceId" extra in initData and used for every device lookup; CallFlags
     * receives "" when it is null or empty.
     */
    private var deviceID: String? = ""
    private var dataBinding: AlarmStrongActivityBinding? = null
    /**
     * Read from the "intent_event_bean" extra; most branches check it for null first, and its
     * eventId decides the ringtone, the layout and the answer and hang-up paths.
     */
    private var eventBean: EventBean? = null
    /**
     * Slideshow index read and advanced by gifImagHandler; it wraps to 0 once it reaches
     * imageList.size.
     */
    var i = 0 //预览图切换,索引

    private var zjMediaRenderView: ZJMediaRenderView? = null//视频渲染视图
    /**
     * Makes startVideoPlay run initStream only once, even if awakeDevice is reached again through
     * the awake button or a wake-up callback.
     */
    private var isStartVideo = false
    /**
     * Makes releaseVideo idempotent, because gotoLiveVideo and onDestroy both call it and the
     * render view must not be stopped or destroyed twice.
     */
    private var isReleaseVideo = false

    /**
     * First-frame watchdog from startPlay; onFirstVideoFrameShow and onDestroy dispose it.
     */
    private var connectFailDisp: Disposable? = null
    /**
     * Coroutine job from checkVideoCallTimer that closes the screen once the call window ends;
     * answer, hang-up and onDestroy cancel it.
     */
    private var videoCallEventDelay: Job? = null    // 视频通话超时监听
    /**
     * Pending SDK requests are kept so onDestroy can cancel them if the screen closes before their
     * callbacks arrive.
     */
    private var acceptDevCallStatus: ITask? = null
    private var cloudEventInfoTask: ITask? = null
    /**
     * Filled in initData from DeviceAbilityTools; it decides whether the timeout timer runs, how
     * the preview is laid out, which hang-up path is taken and whether autoVideoCall is added.
     */
    private var supportRSVVideo: Boolean = false

    private var doorbellManager: DoorbellManager? = null
    /**
     * Screen size in pixels, captured in onCreate before initData; preview and render heights
     * derive from the width, e.g. 1080 px wide gives 540 px at half width.
     */
    private var mDisplayWidth = 0
    private var mDisplayHeight = 0

    /**
     * Runs on the main looper. Each message 1000 shows imageList[i] scaled to the preview width,
     * posts itself again after 500 ms and advances i. The loop stops when imageList is empty or
     * when onDestroy removes message 1000.
     */
    var gifImagHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1000 -> {
                    dismissDialog()
                    if (imageList.size > 0) {
                        // Wrap-around: with 3 bitmaps, i goes 0, 1, 2, and then 3 is reset to 0.
                        if (i >= imageList.size) {
                            i = 0
                        }
                        val resources = BitmapUtils.getInstance()
                            .scaleToWidth(this@AlarmStrongReminderActivity, imageList[i], dataBinding?.previewImage?.width ?: 0)
                        resources?.run {
                            dataBinding?.previewImage?.setImageBitmap(this)
                        }
                        sendEmptyMessageDelayed(1000, 500)
                        i++
                    }
                }
            }
        }
    }

    /**
     * Retry budget for getEventImage: each failed load waits 1 s, decrements it and reloads, so at
     * most 5 retries follow the first attempt. onDestroy sets it to 0 so a late failure schedules
     * no more retries.
     */
    private var requestCount = 5
    /**
     * Loads the event picture (by picFileID and createTime) into the preview image. The
     * placeholder and margins are chosen first. On success the bitmap is fitted to the view; on
     * failure the load is retried while requestCount lasts.
     */
    private fun getEventImage() {
        eventBean?.run {
            // 20 dp in pixels, used as the side margin for doorbell-style previews.
            val padding = DensityUtil.dpToPx(this@AlarmStrongReminderActivity, 20f)
            val is_103701 = eventId == 103701
            var defaultImg = R.mipmap.pic_camera
            val isSign = AIIoTTypeEnum.SIGNLANGUAGE.intValue() == eventBean?.ioTType?.intValue()
            val isTouch = AIIoTTypeEnum.TOUCHCALL.intValue() == eventBean?.ioTType?.intValue()
            // Sign-language, touch-call and 103701 events keep the camera placeholder and no
            // margins; every other event gets the doorbell placeholder with 20 dp margins on both
            // sides.
            if (isSign || isTouch || is_103701) {
                defaultImg = R.mipmap.pic_camera
            } else {
                defaultImg = R.mipmap.pic_doorbell_camera
                val layoutParams = dataBinding?.previewImage?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart = padding
                layoutParams.marginEnd = padding
                dataBinding?.previewImage?.layoutParams = layoutParams
            }
            // The non-null assertions make deviceID, eventBean and the preview view preconditions:
            // if any of them is null, this throws instead of loading.
            DoorbellImageManager.getInstance().loadEventImage(
                this@AlarmStrongReminderActivity,
                deviceID!!,
                eventBean!!.picFileID,
                eventBean!!.createTime,
                dataBinding?.previewImage!!,
                defaultImg,
                object : IGlideImageLoadCallback {
                    override fun onFailed() {
                        // Each failure schedules one retry 1 s later; once requestCount reaches 0,
                        // the placeholder set by the loader stays.
                        if (requestCount > 0){
                            handler.postDelayed({
                                requestCount--
                                getEventImage()
                            },1000)
                        }
                    }

                    override fun onSuccess(drawable: Drawable) {
                        val imageBitmap = BitmapUtils.getInstance().drawableToBitmap(drawable)
                        imageBitmap?.run {
                            // A 103701 image is stretched with FIT_XY at its own size. Any other
                            // image is scaled to the view's current width, and the view's height
                            // is set to the scaled bitmap's height so the view fits the picture.
                            if (eventBean != null && eventBean?.eventId == 103701) {
                                dataBinding?.previewImage?.scaleType = ImageView.ScaleType.FIT_XY
                                dataBinding?.previewImage?.setImageBitmap(imageBitmap)
                            } else {
                                val outputImageWidth = BitmapUtils.getInstance()
                                    .scaleToWidth(
                                        this@AlarmStrongReminderActivity,
                                        imageBitmap,
                                        dataBinding?.previewImage?.width ?: 0
                                    )
                                outputImageWidth?.run {
                                    dataBinding?.previewImage?.setImageBitmap(outputImageWidth)

                                    val layoutParams =
                                        dataBinding?.previewImage?.layoutParams as RelativeLayout.LayoutParams
                                    layoutParams.marginStart = padding
                                    layoutParams.marginEnd = padding
                                    layoutParams.height = outputImageWidth.height
                                    dataBinding?.previewImage?.layoutParams = layoutParams
                                }
                            }
                        }

                    }
                }
            )
        }
    }

    /**
     * Set before leaving for live video so that onDestroy keeps the calling device ID in CallFlags
     * for the next screen.
     */
    private var gotoLiveVideo = false
    /**
     * Chooses the live screen and launches it. Sign-language, touch-call and 103701 events go to
     * LiveVideoActivity, loaded by class name. With RSV support, 103701 adds autoVideoCall 1, and
     * 103700 adds 2 only when its IoT type is also sign-language or touch-call, because the outer
     * check needs one of those.
     */
    private fun gotoLiveVideo() {
        gotoLiveVideo = true
        val mIntent = Intent()
        val isSign = eventBean != null && AIIoTTypeEnum.SIGNLANGUAGE.intValue() == eventBean?.ioTType?.intValue()
        val isTouch = eventBean != null && AIIoTTypeEnum.TOUCHCALL.intValue() == eventBean?.ioTType?.intValue()
        val is_103701 = eventBean != null && eventBean?.eventId == 103701
        if (eventBean != null && (isSign || isTouch || is_103701)) {
            val ContentActivityClass = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
            mIntent.setClass(this@AlarmStrongReminderActivity, ContentActivityClass)
            if (supportRSVVideo && (is_103701 || eventBean!!.eventId == 103700)) {
                if (eventBean!!.eventId == 103700) {
                    mIntent.putExtra("autoVideoCall", 2)
                } else {
                    mIntent.putExtra("autoVideoCall", 1)
                }
            }
        } else {
            // For any other event, picture doorbells open LiveVideoActivity and every other device
            // type opens DoorbellVideoActivity.
            if (DeviceManager.getInstance().getDeviceType(deviceID) == DeviceTypeEnum.PICTURE_DOORBELL) {
                val ContentActivityClass = Class.forName("com.torrelia.care.viewer.main.LiveVideoActivity")
                mIntent.setClass(this@AlarmStrongReminderActivity, ContentActivityClass)
            } else {
                mIntent.setClass(this@AlarmStrongReminderActivity, DoorbellVideoActivity::class.java)
            }
        }
        val groupId: String = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.groupId
        mIntent.putExtra("deviceId", deviceID)
        mIntent.putExtra("groupId", groupId)

        // Any LiveVideoActivity that is already open is finished, and this screen's stream is
        // released before the new screen starts, so two screens do not hold the device stream at
        // once.
        removeLiveVideo()
        releaseVideo()
        startActivity(mIntent)
        finish()
    }

    /**
     * Result handler for quick replies from the reply dialog: success shows quick_reply_send and
     * any error code shows send_failed.
     */
    var callback: IResultCallback = object : IResultCallback {
        override fun onSuccess() {
            showSuccessToast(R.string.quick_reply_send)
        }

        override fun onError(errorCode: Int) {
            showSuccessToast(R.string.send_failed)
        }
    }

    /**
     * Must run after dataBinding is inflated and mDisplayWidth is set, since it writes to the
     * preview view and sizes it from the screen width.
     */
    private fun initData() {
        val intent = intent
        deviceID = intent?.getStringExtra("deviceId")
        eventBean = intent?.getParcelableExtra("intent_event_bean")
        doorbellManager = ZJViewerSdk.getInstance().getSystemService("doorbell_service") as DoorbellManager
        awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.awakeAbility
        supportRSVVideo = DeviceAbilityTools.isSupportRSVVideo(deviceID)
        eventBean?.run {
            // TextUtils.isEmpty is true for both null and "", so after this block cloudEid,
            // localEid and createTime are non-null strings.
            cloudEid = if (TextUtils.isEmpty(cloudEid)) {
                ""
            } else {
                cloudEid
            }
            localEid = if (TextUtils.isEmpty(localEid)) {
                ""
            } else {
                localEid
            }
            createTime = if (TextUtils.isEmpty(createTime)) {
                ""
            } else {
                createTime
            }
            // The call-timeout timer only runs for RSV-capable devices.
            if (supportRSVVideo) {
                checkVideoCallTimer(eventBean!!)
            }
        }

        // Ringtone choice: inner doorbells loop the doorbell sound; sign-language, touch-call and
        // 103701 events loop voice_calls; all other events start no sound here.
        var vResId = R.mipmap.pic_camera
        if (eventBean != null && AIIoTTypeEnum.INNER_DOORBELL.intValue() == eventBean?.ioTType?.intValue()) {
            vResId = R.mipmap.pic_doorbell_camera
            VoicePlayer.getInstance().play(R.raw.doorbell, true) // 普通门铃

        } else {
            val isSign = eventBean != null && AIIoTTypeEnum.SIGNLANGUAGE.intValue() == eventBean?.ioTType?.intValue()
            val isTouch = eventBean != null && AIIoTTypeEnum.TOUCHCALL.intValue() == eventBean?.ioTType?.intValue()
            if (isSign || isTouch) {
                vResId = R.mipmap.pic_camera
                VoicePlayer.getInstance().play(R.raw.voice_calls, true) //手语呼叫
            } else if (eventBean != null && eventBean?.eventId == 103701) {
                vResId = R.mipmap.pic_camera
                VoicePlayer.getInstance().play(R.raw.voice_calls, true) //互通视频呼叫
            }
        }
        var is_103701 = eventBean != null && eventBean?.eventId == 103701
        var is_103700 = eventBean != null && eventBean?.eventId == 103700
        // Without RSV, or for events other than 103700 and 103701, the placeholder is scaled
        // inside post() so the preview has been measured (its width would be 0 before layout).
        // Otherwise the preview gets a fixed height of half the screen width with CENTER_CROP,
        // e.g. 540 px on a 1080 px screen.
        if (!supportRSVVideo || (!is_103701 && !is_103700)) {
            dataBinding?.previewImage?.post {
                val bitmap = BitmapUtils.getInstance().scaleToWidth(this, BitmapFactory.decodeResource(resources, vResId), dataBinding?.previewImage?.width ?: 0)
                dataBinding?.previewImage?.setImageBitmap(bitmap)
            }
        }else{
            val layoutParams = dataBinding?.previewImage?.layoutParams
            layoutParams?.height = (mDisplayWidth * 0.5f).toInt()
            dataBinding?.previewImage?.layoutParams = layoutParams
            dataBinding?.previewImage?.scaleType = ImageView.ScaleType.CENTER_CROP
            dataBinding?.previewImage?.setImageResource(vResId)
        }
        // The ringtone is stopped after 30 s even if nobody answers; onDestroy removes this
        // callback if the screen closes first.
        handler.postDelayed({
            VoicePlayer.getInstance().stop()
        }, TimeUnit.SECONDS.toMillis(30))
        // Marks this device as the one currently calling; onDestroy clears it unless the user is
        // handed off to live video.
        CallFlags.setCallingDeviceId(if (deviceID.isNullOrEmpty()) "" else deviceID!!)
    }

    /**
     * Idempotent teardown of the render stream; a second call returns at once.
     */
    private fun releaseVideo() {
        if (isReleaseVideo) {
            return
        }
        isReleaseVideo = true
        zjMediaRenderView?.stopStream()
        zjMediaRenderView?.destroy()
    }

    /**
     * Deadline = parsed createTime + 30 000 ms, delay = deadline − now. For example, an event
     * created 12 s ago waits 18 000 ms. If the deadline has already passed, the delay is negative
     * and delay() returns at once, so the screen closes immediately. Any earlier job is cancelled
     * first so that only one timer runs.
     */
    private fun checkVideoCallTimer(eventBean: EventBean) {
        val eventCTime = eventBean.createTime
        val endTimeMillis = TimeUtils2.parseTime(eventCTime) + 30 * 1000
        var currTimeMillis = System.currentTimeMillis()
        val delayTime = endTimeMillis - currTimeMillis
        videoCallEventDelay?.cancel()
        videoCallEventDelay = CoroutineScope(Dispatchers.IO).launch {
            delay(delayTime)
            // The toast and finish() run on the main dispatcher, because the wait runs on the IO
            // dispatcher.
            launch(Dispatchers.Main) {
                ToastUtils.showToast(getString(R.string.curr_video_call_timeout))
                finish()
            }
        }
    }

    /**
     * Sets the title from the device name, falling back to a default name. Quick reply is shown
     * only for single and split doorbells. The awake button hides itself and retries the stream.
     */
    private fun initView() {
        val deviceName = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.deviceName
        setTitleContent(if (TextUtils.isEmpty(deviceName)) getString(R.string.default_new_device_name) else deviceName)

        var deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.deviceType
        if (DeviceTypeEnum.DOORBELL_SINGLE.intValue() == deviceType.intValue() ||
            DeviceTypeEnum.DOORBELL_SPLIT.intValue() == deviceType.intValue()) {
            dataBinding?.quickReplyGroup?.visibility = View.VISIBLE //快速回复布局
        }
        dataBinding?.previewImage?.setRadius(DensityUtil.dpToPx(this@AlarmStrongReminderActivity, 2f))
        dataBinding?.loadingLayout?.awakeButton?.setOnClickListener { //唤醒设备
            dataBinding?.loadingLayout?.awakeButton?.visibility = View.GONE
            awakeDevice()
        }
        dataBinding?.eventTimeText?.text = eventBean?.createTime
        // Without RSV support, events 103700 and 103401 and picture doorbells go straight to the
        // live-stream path and return early. Every other case hides the render and loading views
        // and shows the still event image and time.
        if (!supportRSVVideo) {
            when {
                eventBean?.eventId == 103700 -> {
                    awakeDevice()
                    return
                }
                eventBean?.eventId == 103401 -> {
                    awakeDevice()
                    return
                }
                deviceType == DeviceTypeEnum.PICTURE_DOORBELL -> {
                    awakeDevice()
                    return
                }
            }
        }
        dataBinding?.renderView?.visibility = View.GONE
        dataBinding?.loadingLayout?.root?.visibility = View.GONE
        dataBinding?.previewImage?.visibility = View.VISIBLE
        dataBinding?.eventTimeText?.visibility = View.VISIBLE
        getEventImage()
    }

    /**
     * All three views send their clicks to onClick, which dispatches by view ID.
     */
    private fun initEvent() {
         dataBinding?.hangUpView?.setOnClickListener(this)
         dataBinding?.replyView?.setOnClickListener(this)
         dataBinding?.answerView?.setOnClickListener(this)
    }

    /**
     * Order matters here: fullScreenAlert is turned off while this screen is shown, the screen
     * metrics come before initData and initView because both use mDisplayWidth, and the binding is
     * inflated before any method touches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BasicNotificationManager.fullScreenAlert = false
        val dm = DisplayMetrics() //调用下面这造方法把屏幕的宽度和高度存到DisplayMetrics中
        windowManager.defaultDisplay.getMetrics(dm)
        mDisplayWidth = dm.widthPixels
        mDisplayHeight = dm.heightPixels

        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.alarm_strong_activity, null, false)
        setContentView(false, dataBinding!!.root)
        setBackBtnVisible(false)
        initData()
        initView()
        initEvent()

        // Hard cap: the screen closes after 60 s whatever happens; onDestroy removes this callback
        // if the screen closes earlier.
        handler.postDelayed({
            finish()
        }, 60000)

        // The ad position key depends on BaseApplication.isGooglePlayVersion(), and cached ads for
        // that key fill the banner area.
        val adPosKey =
            if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_alert_banner" else "pro_Android_cn_alert_banner"
        val advertising = AdCacheManager.getInstance().getCachedAds(adPosKey)
        ZJLog.d(
            TAG,
            "advertising = " + advertising
        )
        refreshAdView(advertising)
        EventBus.getDefault().register(this)
    }

    /**
     * Frames for the gifImagHandler slideshow; while it is empty, the handler shows nothing and
     * does not reschedule.
     */
    private val imageList: MutableList<Bitmap> = ArrayList()
    /**
     * Only the first ad decides the path. If AdManager supports it, AdManager renders the "alert"
     * ad into adRrl at the screen width minus 30. Otherwise a banner is built from the whole list.
     * An empty list leaves the area unchanged.
     */
    private fun refreshAdView(advertising : ArrayList<ImageTitleBean>) {
        if (advertising.isNotEmpty()) {
            val bean = advertising[0]
            if (AdManager.isSupportedAd(bean)) {
                dataBinding?.adRrl?.removeAllViews()
                AdManager.showPosAd(this, "alert", dataBinding!!.adRrl, (DensityUtil.getScreenWidth(this) - 30).toFloat(), 0f)
            }else{
                bean.adcode
                val adView = AdViewManager().createBannerView(this, advertising, object : BannerCallback {
                    override fun onItemClick(position: Int, bean: ImageTitleBean?) {
                        // A bean with click == 0 ignores taps. jumpType "1" opens clickUrl with
                        // ACTION_VIEW; any other jumpType with a non-empty URL opens
                        // CloudBuyActivity.
                        if (bean!!.click == 0) return
                        try {
                            if ("1" == bean.jumpType) {
                                val uri = Uri.parse(bean.clickUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            } else {
                                if (!TextUtils.isEmpty(bean.clickUrl)) {
                                    val intent = Intent(this@AlarmStrongReminderActivity, CloudBuyActivity::class.java)
                                    intent.putExtra("title", "广告跳转")
                                    // Language and user ID are appended as query parameters, e.g.
                                    // language 2 and user "u1" give "?language=2&uid=u1".
                                    val button_url = "?language=%1\$d&uid=%2\$s"
                                    val buttonUrl = bean.clickUrl + String.format(button_url, ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().userInstance.userId)
                                    intent.putExtra("web_url", buttonUrl)
                                    startActivity(intent)
                                }
                            }
                        } catch (error: Exception) {
                            // A failing start, such as no activity for the URI, is logged and
                            // swallowed so a banner tap cannot crash the alert.
                            ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error")
                        }
                    }

                    override fun onShow() {
                    }
                    override fun onClose() {
                        dataBinding?.adRrl?.visibility = View.GONE
                    }
                    override fun onError(code: Int) {
                    }
                })
                // Any earlier banner is removed before the new one is added, so adRrl holds at
                // most one banner, and the bean is stored in its tag.
                adView?.run {
                    var childCount = dataBinding?.adRrl?.childCount
                    if (childCount != null && childCount > 0) {
                        dataBinding?.adRrl?.removeAllViews()
                    }
                    dataBinding?.adRrl?.visibility = View.VISIBLE
                    dataBinding?.adRrl?.addView(adView)
                    dataBinding?.adRrl?.tag = bean
                }
            }
        }
    }

    /**
     * Teardown: clears the calling ID unless handing off, unregisters from EventBus, and cancels
     * the timeout job and pending SDK requests. It also zeroes the retry budget, drops every
     * callback posted to handler (ringtone stop, 60 s finish, image retries) and stops the sound.
     * Finally it disposes the watchdog, releases the stream, restores fullScreenAlert, stops the
     * slideshow and destroys the "alert" ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!gotoLiveVideo) {
            CallFlags.setCallingDeviceId("")
        }
        EventBus.getDefault().unregister(this)
        videoCallEventDelay?.cancel()
        cloudEventInfoTask?.run { cancelRequest() }
        acceptDevCallStatus?.run { cancelRequest() }
        requestCount = 0
        handler.removeCallbacksAndMessages(null)
        VoicePlayer.getInstance().stop()
        connectFailDisp?.dispose()
        releaseVideo()
        BasicNotificationManager.fullScreenAlert = true

        gifImagHandler.removeMessages(1000)

        AdManager.destroyAd("alert")
    }

    /**
     * Runs on every start, so returning from the background starts a new stream attempt and a new
     * 15 s watchdog when the camera is open.
     */
    override fun onStart() {
        super.onStart()
        zjMediaRenderView = dataBinding?.renderView
        deviceID?.let { startPlay(it) }
        // Battery devices show their power level, and a level of 20 or less turns the text red and
        // shows the low-battery icon, e.g. 15 shows "15%" in red.
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(eventBean!!.deviceId).deviceInfo
        if (deviceInfo.isHasBattery) {
            dataBinding?.batteryLayout?.setVisibility(View.VISIBLE)
            dataBinding?.batteryView?.setLowBattery(20)
            dataBinding?.batteryView?.setPower(deviceInfo.powerLevel)
            val powerLevelStr: String = deviceInfo.powerLevel.toString() + "%"
            dataBinding?.batteryText?.text = powerLevelStr
            if (deviceInfo.powerLevel <= 20) {
                dataBinding?.batteryText?.setTextColor(ContextCompat.getColor(this@AlarmStrongReminderActivity, R.color.color_ff1b1b))
                dataBinding?.lowBatteryView?.visibility = (View.VISIBLE)
            }
        } else {
            dataBinding?.batteryLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * Answer marks the event as answered and updates the cloud record. Whether that succeeds or
     * fails, events 103401, 103700 and 103701 then report accept status 1, whose callback opens
     * live video; other events open live video directly. Nothing happens when eventBean is null.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id: Int = v.id
        if (id == R.id.answer_doorbell_video_layout) { //接听
            videoCallEventDelay?.cancel()
            if (eventBean != null) {
                progressDialogs()
                eventBean?.isAnswered(true)
                setCloudEventInfo(eventBean!!, object : IResultCallback {
                    override fun onSuccess() {
                        if (eventBean != null && eventBean!!.eventId == 103401) {
                            setAcceptDevCallStatus(1)
                            return
                        } else if (eventBean != null && eventBean!!.eventId == 103700) {
                            setAcceptDevCallStatus(1)
                            return
                        } else if (eventBean != null && eventBean!!.eventId == 103701) {
                            setAcceptDevCallStatus(1)
                            return
                        }
                        dismissDialog()
                        gotoLiveVideo()
                        SharedPrefsHelper.getInstance(this@AlarmStrongReminderActivity)
                            .putBoolean("answerDoorbellEvent", true)
                        finish()
                    }

                    override fun onError(errorCode: Int) {
                        ZJLog.d(
                            "AlarmStrongReminderActivity",
                            "answer doorbell video failed $errorCode"
                        )
                        if (eventBean != null && eventBean!!.eventId == 103401) {
                            setAcceptDevCallStatus(1)
                            return
                        } else if (eventBean != null && eventBean!!.eventId == 103700) {
                            setAcceptDevCallStatus(1)
                            return
                        } else if (eventBean != null && eventBean!!.eventId == 103701) {
                            setAcceptDevCallStatus(1)
                            return
                        }
                        dismissDialog()
                        SharedPrefsHelper.getInstance(this@AlarmStrongReminderActivity)
                            .putBoolean("answerDoorbellEvent", true)
                        gotoLiveVideo()
                    }
                })
            }
        } else if (id == R.id.bell_alarm_reply_layout) {
            // Each of the three items sends its own reply key through doorbellManager, with
            // callback showing the result. The dialog closes after a click on any view inside it.
            val mFastReply = FastReplyDialog(BaseApplication.getInstance().isPersiaDate)
            mFastReply.create(this@AlarmStrongReminderActivity, R.layout.fast_reply_bottom_dialog) { view ->
                when (view?.id) {
                    R.id.item1_tv -> doorbellManager?.quickReply(deviceID, "quickreply_refuse", callback)
                    R.id.item2_tv -> doorbellManager?.quickReply(deviceID, "quickreply_wait2", callback)
                    R.id.item3_tv -> doorbellManager?.quickReply(deviceID, "quickreply_express", callback)
                    else -> {}
                }
                mFastReply.dismiss()
            }
            mFastReply.show()
        } else if (id == R.id.hang_up_bell) { //挂断
            onHangUpClick()
        }
    }

    /**
     * Back is handled as a hang-up and consumed, so the screen cannot be left without going
     * through onHangUpClick.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onHangUpClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Delivered on the main thread; only message 2079 closes the screen with the call-cancelled
     * toast, and every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEvent(msgEvent: EventMessage<EventBean>) {
        // 取消了视频呼叫的事件消息
        if (msgEvent.what == 2079) {
            ToastUtils.showToast(getString(R.string.curr_video_call_cancel))
            finish()
        }
    }

    /**
     * With RSV support, events 103701 and 103700 mark the call refused, update the cloud record
     * and then send status 0 whatever the result. Events 103401, and 103700 without RSV, send
     * status 0 directly. Everything else, including a null eventBean or 103701 without RSV,
     * finishes at once.
     */
    private fun onHangUpClick() {
        videoCallEventDelay?.cancel()
        eventBean?.run {
            progressDialogs()
            if (supportRSVVideo && (eventId == 103701 || eventId == 103700)) {
                setRefusedAnswer()
                setCloudEventInfo(eventBean!!, object : IResultCallback {
                    override fun onSuccess() {
                        setAcceptDevCallStatus(0)
                        return
                    }

                    override fun onError(errorCode: Int) {
                        setAcceptDevCallStatus(0)
                        return
                    }
                })
                return
            }
            if (eventId == 103401) {
                setAcceptDevCallStatus(0)
                return
            }
            if (eventId == 103700) {
                setAcceptDevCallStatus(0)
                return
            }
        }
        finish()
    }

    /**
     * 设置对应事件的回复状态
     */
    private fun setCloudEventInfo(eventBean: EventBean, callback: IResultCallback) {
        cloudEventInfoTask = ZJViewerSdk.getInstance().newMessageInstance(eventBean.deviceId).setCloudEventInfo(
            eventBean,
            CloudEventInfoCallback(callback)
        )
    }

    /**
     * Only events 103401, 103700 and 103701 send a status. Success and error are handled alike, so
     * a failed report never blocks the flow: 1 leads to live video and 0 closes the screen.
     */
    private fun setAcceptDevCallStatus(acceptDevCallStatusValue: Int) {
        eventBean?.run {
            if (eventId == 103401 || eventId == 103700 || eventId == 103701) {
                acceptDevCallStatus = ZJViewerSdk.getInstance().newDeviceInstance(eventBean!!.deviceId)
                    .setAcceptDevCallStatus(acceptDevCallStatusValue, object : IResultCallback {
                        override fun onSuccess() {
                            ZJLog.d(
                                "AlarmStrongReminderActivity",
                                "answer video onSuccess"
                            )
                            dismissDialog()
                            if (acceptDevCallStatusValue == 1) {
                                gotoLiveVideo()
                            } else {
                                finish()
                            }
                        }

                        override fun onError(errorCode: Int) {
                            ZJLog.d(
                                "AlarmStrongReminderActivity",
                                "answer video failed $errorCode"
                            )
                            dismissDialog()
                            if (acceptDevCallStatusValue == 1) {
                                gotoLiveVideo()
                            } else {
                                finish()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Replaced in initData with the device's own awakeAbility.
     */
    private var awakeAbility: AwakeAbilityEnum = AwakeAbilityEnum.REMOTE_AWAKE
    /**
     * Sets the render view to half the screen width. For sleep-capable devices that are asleep,
     * picture doorbells start streaming directly and other types are woken first, streaming once
     * onDeviceReady fires. Awake devices stream at once, and devices without sleep support also
     * show the under_loading text.
     */
    private fun awakeDevice() {
        val devInfoParams = dataBinding?.renderView?.layoutParams
        devInfoParams?.height = (mDisplayWidth * 0.5f).toInt()
        dataBinding?.renderView?.setLayoutParam(devInfoParams)
        if (DeviceManager.getInstance().isSleepSupported(deviceID)) {
            val state = DeviceManager.getInstance().getDeviceStatus(deviceID)
            ZJLog.d(TAG, "awakeDevice state:$state  deviceID:$deviceID")
            if (state == DeviceStatusEnum.SLEEP.intValue()) {
                when (DeviceManager.getInstance().getDeviceType(deviceID)) {
                    DeviceTypeEnum.PICTURE_DOORBELL -> {
                        startVideoPlay()
                    }
                    else -> {
                        DeviceManager.getInstance().wakeUpDevice(
                            deviceID,
                            object : DeviceReadyCallback() {
                                override fun onDeviceReady() {
                                    startVideoPlay()
                                }
                            }
                        )
                    }
                }
            } else {
                startVideoPlay()
            }
        } else {
            dataBinding?.loadingLayout?.loadingText?.setText(R.string.under_loading)
            startVideoPlay()
        }
    }

    /**
     * 开始播放远程渲染视图
     */
    private fun startPlay(deviceID: String) {
        // Nothing starts when the camera-open flag is off, and then no watchdog is armed either.
        if (isDeviceOpen(deviceID)) {
            dataBinding?.renderView?.startRealTimeStream(0, null)
            // 15 秒后仍未出首帧则停止拉流并显示唤醒按钮
            connectFailDisp = Observable.timer(15L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
                dataBinding?.loadingLayout?.root?.visibility = View.VISIBLE
                dataBinding?.loadingLayout?.awakeButton?.visibility = View.VISIBLE
                dataBinding?.renderView?.stopStream()
            }
        }
    }

    /**
     * Reads the camera-open flag from the SDK's device instance for the given ID.
     */
    fun isDeviceOpen(deviceId: String): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isCameraOpenFlag
    }

    /**
     * Builds one row per fast_reply string: the first row uses (true, false), the last uses
     * (false, true), and the middle rows also carry their index. For example, 4 strings give rows
     * 0, 1(i=1), 2(i=2), 3, and a single string takes only the first-row form.
     */
    private fun getArraysData(): List<PublicLayoutBean> {
        val datas: MutableList<PublicLayoutBean> = ArrayList()
        var dataArrays: PublicLayoutBean
        val mCounts = resources.getStringArray(R.array.fast_reply)
        for (i in mCounts.indices) {
            if (i == 0) {
                dataArrays = PublicLayoutBean(
                    true,
                    false,
                    mCounts[i],
                    false
                )
            } else if (i == mCounts.size - 1) {
                dataArrays = PublicLayoutBean(
                    false,
                    true,
                    mCounts[i],
                    false
                )
            } else {
                dataArrays = PublicLayoutBean(
                    false,
                    true,
                    mCounts[i],
                    false,
                    i
                )
            }
            datas.add(dataArrays)
        }
        return datas
    }

    /**
     * This activity is passed as the first-frame callback, so onFirstVideoFrameShow switches the
     * views once video arrives.
     */
    private fun startVideoPlay() {
        if (!isStartVideo) {
            isStartVideo = true
            deviceID?.let { dataBinding?.renderView?.initStream(it, VRMode.None, null, this, null) }
        }
    }

    /**
     * Picture doorbells get a taller render view of 0.67 × the screen width (1080 px gives 723
     * px). The still preview is then swapped for the render view, the 15 s watchdog is disposed
     * and audio is turned on.
     */
    override fun onFirstVideoFrameShow() {
        if (DeviceTypeEnum.PICTURE_DOORBELL == DeviceManager.getInstance().getDeviceType(deviceID)) {
            val devInfoParams = zjMediaRenderView?.layoutParams as RelativeLayout.LayoutParams
            devInfoParams.height = (mDisplayWidth * 0.67).toInt()
            zjMediaRenderView?.layoutParams = devInfoParams
        }
        dataBinding?.renderView?.visibility = View.VISIBLE
        dataBinding?.loadingLayout?.root?.visibility = View.GONE
        dataBinding?.previewImage?.visibility = View.GONE
        dataBinding?.eventTimeText?.visibility = View.VISIBLE
        connectFailDisp?.dispose()
        dataBinding?.renderView?.activateVoice()
    }

    /**
     * Finishes any LiveVideoActivity that AppManager tracks under that canonical name, so the
     * screen started next replaces it rather than stacking on top.
     */
    private fun removeLiveVideo() {
        LiveVideoActivity::class.java.canonicalName?.let {
            AppManager.getInstance().finishActivity(it)
        }
    }
}
