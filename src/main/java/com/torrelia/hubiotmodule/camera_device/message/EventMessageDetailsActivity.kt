/*
 * Shows the details of one camera event received through the intent: a title picked from the event
 * id, the device name and id, the event time, and the event's images. onCreate builds the binding
 * and view model, then initData reads the intent and either loads the image directly in AP mode or
 * asks the view model to load the event. getEventTypeTitle then sets the title and switches bird
 * events to their own layout, and initView wires the adapters and observers. Outside AP mode, the
 * view model's bitmap list drives the display: bird events show all bitmaps in a banner whose page
 * changes select recognition results, and other events cycle them through slideshowHandler.
 * Sharing writes the bitmaps to the shared image store and sends their URIs, and the bird details
 * list lets the user report a wrong recognition to the cloud.
 */
package com.torrelia.hubiotmodule.camera_device.message

import app.recognition.BirdImageAdapter
import app.recognition.DetailsAdapter
import app.recognition.FaceLabelAdapter
import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.EventImageUrlManager
import com.torrelia.framwork.timeLine.TimerLineActivity
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel
import com.torrelia.hubiotmodule.view.banner.TKBanner
import com.makeramen.roundedimageview.RoundedImageView
import ui.binding.ActivityEventMessageDetailsBinding
import dialog.BirdItemClickListener
import dialog.ItemClickListener
import model.BirdIdentifyItem
import viewmodel.EventMessageViewModel
import listener.ListChangedCallback
import app.url.WebUrls
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EventMessageDetailsActivity : BasicActivity() {
    /**
     * Not null after initData, which falls back to an empty EventBean when the intent carries
     * none; the !! uses below rely on this.
     */
    private var mEvent: EventBean? = null
    /**
     * Comes from the intent's deviceId extra in AP mode and from the event itself otherwise. It is
     * used for the title bar, the face adapter, the timeline and the correction request.
     */
    private var mDeviceId: String? = null
    private var apMode = false
    private var viewModel: EventMessageViewModel? = null
    private var birdImageAdapter: BirdImageAdapter? = null
    private var birdDetailsAdapter: DetailsAdapter? = null
    /**
     * Pager that already carries this screen's page listener, so setViewpagerChanged adds the
     * listener only once per pager instance.
     */
    private var listenedPager: ViewPager? = null

    /**
     * Index of the next bitmap the slideshow shows; it wraps to 0 once it reaches the list size.
     */
    var slideIndex: Int = 0
    private var dataBinding: ActivityEventMessageDetailsBinding? = null

    // Shows the captured images one after another, scaled to the width of the image view
    var slideshowHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Message 1000 drives a slideshow: each message shows bitmap slideIndex and, when there is more
        // than one bitmap, schedules the next one 500 ms later.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1000) {
                try {
                    // The progress dialog is closed when the handler runs, before any image is
                    // shown.
                    dismissDialog()
                    val bitmapList = viewModel?.getBitmapList()
                    if (!bitmapList.isNullOrEmpty()) {
                        // With three bitmaps, messages show indexes 0, 1 and 2 half a second
                        // apart. The fourth finds slideIndex 3 and wraps to 0, so the loop runs
                        // until onDestroy clears the queue. With one bitmap nothing is re-posted
                        // and slideIndex is left at 1, which the next trigger wraps back to 0.
                        if (slideIndex >= bitmapList.size)
                            slideIndex = 0
                        val bitmap: Bitmap = bitmapList[slideIndex]
                        val width = bitmap.width
                        val height = bitmap.height
                        val frameWidth: Int = dataBinding?.eventImage?.width ?: 0
                        Log.e("====", "$width $height $frameWidth")
                        // Keeps the bitmap's aspect ratio in integer math: a 1920x1080 bitmap in a
                        // 1080 px wide view gives 1080 * 1080 / 1920 = 607 px of height.
                        val frameHeight = frameWidth * height / width
                        val params = dataBinding?.eventImage?.layoutParams
                        params?.height = frameHeight
                        dataBinding?.eventImage?.layoutParams = params
                        dataBinding?.eventImage?.setImageBitmap(bitmap)
                        if (bitmapList.size > 1) {
                            sendEmptyMessageDelayed(1000, 500)
                        }
                        slideIndex++
                    }
                } catch (e: Exception) {
                    // A failure here only logs. Every step that can throw comes before the
                    // re-post, so the slideshow stops until the bitmap list changes again.
                    ZJLog.e(
                        "EventmessageDetailsActivity",
                        "get event list filed e:" + e.message
                    )
                }
            }

        }
    }

    /**
     * Writes every bitmap of the view model into the shared image store and collects the resulting
     * content URIs. Each call adds new gallery entries, even for bitmaps shared before. From Q on,
     * saveImageInQ is used; older versions use insertImage with a title made of IMG and the
     * current date.
     */
    private fun getBitmapUri(): ArrayList<Uri> {
        val list = ArrayList<Uri>()
        viewModel?.getBitmapList()?.forEach {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageInQ(
                    it
                )
            } else {
                Uri.parse(
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        it,
                        "IMG" + Calendar.getInstance().time,
                        ""
                    )
                )
            }

            // Only non-null, non-empty URIs are kept, so the result can be shorter than the bitmap list.
            if (uri != null && uri.toString().isNotEmpty())
                list.add(uri)
        }
        return list
    }

    /**
     * Sends all event images in one ACTION_SEND_MULTIPLE chooser. An empty URI list and any
     * exception while writing both end in the same no-photo toast.
     */
    private fun shareBitmaps() {
        try {
            val uris = getBitmapUri()
            if (uris.isEmpty()) {
                KdToast.showFaildToast(R.string.preset_function_intelligent_no_photo)
                return
            }
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "image/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            startActivity(Intent.createChooser(intent, getString(R.string.app_name_pro)))
        } catch (e: Exception) {
            KdToast.showFaildToast(R.string.preset_function_intelligent_no_photo)
        }
    }

    /**
     * Stores one bitmap as a JPEG at quality 70 under Pictures. The entry stays pending while the
     * stream is written and is published by the final update. When insert returns null, nothing is
     * written or updated and an empty Uri comes back, which getBitmapUri drops.
     */
    fun saveImageInQ(bitmap: Bitmap): Uri {
        val fileName = "IMG_" + System.currentTimeMillis() + ".jpg"
        var uri: Uri? = null //图片保存地址
        val contentValues = ContentValues()  //内容值
        // 图片的名称
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // The picture's MIME type: image/jpeg (the store refuses "image/jpg", so Share found no photo)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // 要保存的位置，也就是Pictures
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // 1表示独占该文件，只有自身可以访问，
        // 0表示公开，其它应用也可访问
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)

        val resolver = application.contentResolver
        //调用resolver的insert方法，得到图片路径
        uri =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        //用resolver,通过刚刚得到的uri来打开文件流
        var outputStream =
            if (uri != null) resolver.openOutputStream(uri!!) else null
        // 并将图片数据存进去。这样，我们就把文件保存到了uri对应的位置
        outputStream?.use {
            /**
             * 第一个参数 format：为压缩的格式
             * 第二个参数 quality：为图片压缩比
             * 第三个参数 stream：为已经定义的OutputStream
             */
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                70, it
            )
        }
        // Cleared so the update below changes only IS_PENDING and leaves the name, type and path
        // as inserted.
        contentValues.clear()
        //把 IS_PENDING 设置回 0，其他应用也可访问此媒体文件
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        uri?.let { resolver.update(it, contentValues, null, null) }
        return uri ?: Uri.parse("")
    }

    /**
     * Maps the event id to a title string; a null event and any unlisted id both fall back to the
     * motion label. It is not a pure lookup, because the bird case also changes view visibility,
     * so it must run after the content view is set.
     */
    private fun getEventTypeTitle(mEvent: EventBean?): Int {
        if (mEvent == null) {
            return R.string.alarm_motion_detect_label
        }
        when (mEvent.eventId) {
            100000 -> return R.string.alarm_motion_detect_label
            100010 -> return R.string.alarm_motion_fence_in_detect_label
            100002 -> return R.string.alarm_face_detect_label
            103401, 103700 -> return R.string.voice_calls
            103701 -> return R.string.video_call_pop_title
            100001 -> return R.string.push_body_detected_alert_title
            100100 -> return R.string.rings_alarm
            101, 102 -> return R.string.setting_gate_sensor_label
            201 -> return R.string.setting_smoke_sensor_label
            301 -> return R.string.setting_gas_sensor_label
            701 -> return R.string.setting_body_sensor_label
            3400 -> return R.string.rings_alarm
            102900 -> return R.string.pet_identification
            200003 -> return R.string.squirrel_detection
            108300 -> return R.string.vehicle_detection
            100400 -> return R.string.voice_detection
            200002 -> {
                // Bird events show the banner and recognition lists instead of the single image
                dataBinding?.birdLayout?.visibility = View.VISIBLE
                dataBinding?.eventImage?.visibility = View.GONE
                dataBinding?.birdImageRecycler?.visibility = View.VISIBLE
                dataBinding?.birdDetailsRecycler?.visibility = View.VISIBLE
                return R.string.bird_recognition
            }
            else -> return R.string.alarm_motion_detect_label
        }
    }

    /**
     * Wires the face list, both bird lists, the view model observers and the text fields. It must
     * run after initData because it reads mEvent and mDeviceId, and its list observers react only
     * to changes made after they are registered.
     */
    private fun initView() {
        // The horizontal face list appears only for id 100002 events that carry at least one face
        // and have a device id.
        if (mEvent != null
            && mEvent!!.eventId == 100002 && mEvent!!.faceInfoList != null
            && mEvent!!.faceInfoList!!.isNotEmpty()
            && !TextUtils.isEmpty(mDeviceId)
        ) {
            val recyclerView = dataBinding?.faceRecycler

            recyclerView?.visibility = View.VISIBLE
            val faceAdapter = FaceLabelAdapter(this, mDeviceId!!)
            val faceInfoList = mEvent!!.faceInfoList
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.layoutManager = linearLayoutManager
            recyclerView?.adapter = faceAdapter
            // Posting runs the data update on a later main-thread pass, after the layout manager
            // and adapter set above are in place.
            recyclerView?.post {
                faceAdapter.setData(faceInfoList)
            }
        }
        dataBinding?.birdImageRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        birdImageAdapter = BirdImageAdapter()
        dataBinding?.birdImageRecycler?.adapter = birdImageAdapter
        // Picking a recognized bird stores its face info in the view model field. The property
        // callback registered below turns that into the details list.
        birdImageAdapter?.setOnItemClickListener(object : BirdItemClickListener<BirdRecognitionModel> {
            override fun onItemClick(model: BirdRecognitionModel) {
                viewModel?.getFaceInfoField()?.set(model.getFaceInfo())
            }
        })
        dataBinding?.birdDetailsRecycler?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        birdDetailsAdapter = DetailsAdapter()
        dataBinding?.birdDetailsRecycler?.adapter = birdDetailsAdapter
        // The trailing correction row opens the correction dialog only while it is not yet
        // corrected and does nothing afterwards. Every other row opens the bird detail page built
        // from the row's name, through the class looked up by name, with an empty deviceId.
        birdDetailsAdapter!!.setOnItemClickListener(object : ItemClickListener<BirdIdentifyItem> {
            override fun onClick(item: BirdIdentifyItem) {
                if (item.isCorrectionEntry()) {
                    if (!item.isCorrected()) {
                        errorCorrection(item)
                    }
                } else {
                    val intent =
                        Intent(this@EventMessageDetailsActivity, Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity"))
                    intent.putExtra("web_url", WebUrls.buildBirdDetailInfoUrl(item.getName()))
                    intent.putExtra("deviceId", "")
                    startActivity(intent)
                }
            }
        })
        // Rebuilds the details list whenever the selected face info changes: one row per identify
        // entry plus a trailing correction row whose corrected state mirrors correctFlag == 1. A
        // null face info yields an empty list with no correction row.
        viewModel?.getFaceInfoField()?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                val faceInfo = viewModel?.getFaceInfoField()?.get()
                val identifyList = viewModel?.getFaceInfoField()
                    ?.get()?.identifyList
                val birdIdentifyItems = ArrayList<BirdIdentifyItem>()
                if (faceInfo != null) {
                    //从后端获取的信息获取鸟的名字
                    identifyList?.forEach { it ->
                        val birdIdentifyItem = BirdIdentifyItem()
                        // Confidence is a fraction turned into a whole percent by truncation; for
                        // example, 0.876 becomes 87.6 and then "87".
                        birdIdentifyItem.setConfidence((it!!.confidence * 100).toInt().toString())
                        it.nameList?.forEach {
                            val langId = ZJUtil.getCurLanguage()
                            val locale = Locale.getDefault()
                            val isZhHant = locale.toLanguageTag() == "zh-Hant-CN"
                            ZJLog.d(
                                "sjdklfjskld",
                                "locale = " + Locale.getDefault()
                            )
                            // A name is taken when its languageid equals the current language
                            // outside zh-Hant-CN, when langId is above 1, or when the locale is
                            // zh-Hant-CN. Each match overwrites the previous one, so the last
                            // matching entry of nameList is the one shown.
                            if (it != null && ((langId == it.languageid && !isZhHant) || (langId > 1 || isZhHant))) {
                                birdIdentifyItem.setName(it.aiName)
                            }
                        }
                        birdIdentifyItems.add(birdIdentifyItem)
                    }

                    //添加最后一栏
                    val lastItem = BirdIdentifyItem()
                    lastItem.setCorrectionEntry(true)
                    lastItem.setCorrected(faceInfo.correctFlag == 1)
                    birdIdentifyItems.add(lastItem)
                    birdDetailsAdapter?.setData(birdIdentifyItems)
                } else {
                    birdDetailsAdapter?.setData(birdIdentifyItems)
                }
            }
        })
        // The indicator follows the banner's page changes. The banner is first filled with the
        // event's face info list, and for bird events the bitmap observer below replaces that data
        // with the bitmaps.
        if (dataBinding?.banner != null) {
            dataBinding?.banner?.setOnPageChangeListener(dataBinding!!.indicator)
            if (mEvent?.faceInfoList != null) {
                dataBinding?.banner?.setData(
                    R.layout.event_message_item, mEvent!!.faceInfoList!!
                )
            }
        }
        // A null inside the recognition list marks no result: the first null is removed, the
        // no-result text is shown and the image row is emptied. Otherwise the non-null models go
        // to the image adapter and the lists become visible again.
        viewModel?.getBirdRecognitionList()?.addOnListChangedCallback(object : ListChangedCallback<BirdRecognitionModel>() {
            override fun onChanged(
                sender: ObservableList<BirdRecognitionModel?>,
                positionStart: Int,
                itemCount: Int
            ) {
                if (sender.contains(null)) {
                    sender.remove(null)
                    refrenshNoIdentificationResultUI(0)
                    birdImageAdapter?.setData(ArrayList())
                } else {
                    refrenshNoIdentificationResultUI(1)
                    birdImageAdapter?.setData(sender.filterNotNull())
                }
            }
        })

        // Bird events (id 200002) rebuild the banner and its indicator from all bitmaps and attach
        // the page listener. Every other event with at least one bitmap restarts the slideshow;
        // pending 1000 messages are removed first so two chains never run at once.
        viewModel?.getBitmapList()?.addOnListChangedCallback(object : ListChangedCallback<Bitmap>() {
            override fun onChanged(
                sender: ObservableList<Bitmap>,
                positionStart: Int,
                itemCount: Int
            ) {
                if (mEvent != null && mEvent!!.eventId == 200002) {
                    dataBinding?.banner?.setData(R.layout.event_message_item, sender.toList())
                    dataBinding?.indicator?.setUp(sender.size)
                    dataBinding?.banner?.setAdapter(EventImageBannerHolder());
                    setViewpagerChanged()
                }else if(sender.size > 0){
                    slideshowHandler.removeMessages(1000)
                    slideshowHandler.sendEmptyMessage(1000)
                }
            }
        })
        dataBinding?.deviceIdText?.text = String.format(
            getString(R.string.setting_device_id_label),
            mDeviceId
        )
        // Id 103701 labels the time as a duration, all others as the alarm time. createTime is
        // formatted with TIMEPATTERN as both the input and the output pattern.
        dataBinding?.timeText?.text = (if (mEvent?.eventId == 103701) this.getString(R.string.text_duration) else
            this.getString(R.string.message_details_alarm_time_label)) +
                " " + TimeUtils.formatTime(
            mEvent?.createTime,
            TimeUtils.TIMEPATTERN,
            TimeUtils.TIMEPATTERN
        )
        // Both buttons route to onClick below.
        dataBinding?.viewVideoBtn?.setOnClickListener(this)
        dataBinding?.sharedBtn?.setOnClickListener(this)
        dataBinding?.deviceName?.text = DeviceManager.getInstance().getDeviceName(mDeviceId)
    }

    /**
     * Acts only for 200002 events: flag 0 hides both bird lists and shows the no-result text, and
     * any other value shows the lists and hides the text.
     */
    private fun refrenshNoIdentificationResultUI(resultFlag: Int) {
        if (mEvent != null && mEvent!!.eventId == 200002) {
            if (resultFlag == 0) {
                dataBinding?.birdImageRecycler?.visibility = View.GONE
                dataBinding?.birdDetailsRecycler?.visibility = View.GONE
                dataBinding?.noResultText?.visibility = View.VISIBLE
            } else {
                if (mEvent!!.eventId == 200002) {
                    dataBinding?.birdImageRecycler?.visibility = View.VISIBLE
                    dataBinding?.birdDetailsRecycler?.visibility = View.VISIBLE
                }
                dataBinding?.noResultText?.visibility = View.GONE
            }
        }
    }

    /**
     * Attaches the page listener to the banner's current pager once. A null pager, or the pager
     * already held in listenedPager, returns early, so repeated bitmap changes do not stack
     * listeners.
     */
    private fun setViewpagerChanged() {
        dataBinding?.banner?.let {
            val pager = it.viewPager
            if (pager == null || pager === listenedPager) return
            listenedPager = pager
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    "onPageScrolled position$position"
                }

                override fun onPageSelected(position: Int) {
                    // On each page change the view model is told which page is selected. The bird
                    // lists are then shown or hidden by the recognition list size: size 0 shows
                    // the no-result text, while any other size, such as 3, shows the lists.
                    viewModel?.selectPage(position, mEvent)
                    "onPageSelected position$position"

                    refrenshNoIdentificationResultUI(viewModel?.getBirdRecognitionList()?.size ?:0)
                }

                override fun onPageScrollStateChanged(state: Int) {

                    "onPageScrollStateChanged state$state"
                }
            })
        }

    }

    /**
     * Shows the correction dialog for the given details row. Cancel only closes it, while "none of
     * this is true" sends the event through the message instance for this device.
     */
    fun errorCorrection(t: BirdIdentifyItem) {
        val confirmDialog = DialogHelper.factory.getInstance()
        val itemView: View = layoutInflater.inflate(
            R.layout.error_correction_layout,
            null
        )
        confirmDialog.showCustomDialog(this, itemView, resources.getDimension(R.dimen.dp_15))
        val noneOfThisIsTrue: View = itemView.findViewById(R.id.none_of_this_is_true)
        itemView.findViewById<View>(R.id.cancel_btn).setOnClickListener { view: View? ->
            confirmDialog.dismiss()
        }
        // The correct flag and the row's corrected state are set before the request and are put
        // back if the request fails.
        noneOfThisIsTrue.setOnClickListener { view: View? ->
            confirmDialog.dismiss()
            progressDialogs()
            val faceInfo = viewModel?.getFaceInfoField()?.get()
            // The previous flag is kept so onError can put it back; nothing is restored when the
            // face info or its flag was null.
            val oldFlag = faceInfo?.correctFlag
            viewModel?.getFaceInfoField()?.get()?.setCorrectFlag(1)
            t.setCorrected(true)
            ZJViewerSdk.getInstance().newMessageInstance(mDeviceId)
                .setCloudEventInfo(
                    mEvent,
                    object : IResultCallback {
                        override fun onSuccess() {
                            // Both callbacks switch to the UI thread because they close the dialog
                            // and redraw the adapter. Calling setData with the adapter's own data
                            // re-submits the same rows, so the correction row redraws with its new
                            // state.
                            runOnUiThread {
                                dismissDialog()
                                birdDetailsAdapter?.setData(birdDetailsAdapter?.getData())
                            }
                        }

                        override fun onError(errorCode: Int) {
                            runOnUiThread {
                                dismissDialog()
                                if (faceInfo != null && oldFlag != null) faceInfo.setCorrectFlag(oldFlag)
                                t.setCorrected(false)
                                birdDetailsAdapter?.setData(birdDetailsAdapter?.getData())
                            }
                        }
                    })
        }
    }
    /**
     * Reads the event, the AP flag and the device id from the intent, and needs the binding and
     * view model created in onCreate. In AP mode the event image URL comes from
     * EventImageUrlManager, keyed by device id and createTime, and loads straight into eventImage
     * with a default icon. Otherwise the view model is asked to load the event.
     */
    fun initData() {
        mEvent =
            intent.getParcelableExtra("intent_event_bean") ?: EventBean()
        apMode = intent.getBooleanExtra("ap_mode", false)
        mDeviceId =
            if (apMode) intent.getStringExtra("deviceId") else mEvent?.deviceId
        if (apMode) {
            val eventImageUrl = EventImageUrlManager.getInstance(this)
                .getEventImageUrl(mDeviceId, mEvent?.createTime)
            GlideImageManager.getInstance()
                .requestRecordEventImage(
                    this,
                    mDeviceId,
                    eventImageUrl,
                    dataBinding?.eventImage,
                    R.mipmap.message_default_icon
                )
        } else {
            viewModel?.loadEventData(mDeviceId, mEvent)
        }
    }

    /**
     * Handles both buttons; other ids only reach the base class.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.view_video_btn) {
            val timeLineIntent = Intent(this, TimerLineActivity::class.java)
            timeLineIntent.putExtra("deviceId", mDeviceId)
            timeLineIntent.putExtra(
                "device_name",
                DeviceManager.getInstance().getDeviceName(mDeviceId)
            )
            // Relies on initData having set mEvent.
            timeLineIntent.putExtra("given_time", mEvent!!.createTime)
            timeLineIntent.putExtra(
                "isfisheyecamera",
                DeviceManager.getInstance().isFisheyeCamera(mDeviceId)
            )
            // AP mode opens the timeline in card mode and passes the AP flag on; otherwise the
            // timeline opens in cloud mode with the device's group id.
            if (apMode) {
                timeLineIntent.putExtra(
                    "time_line_mode",
                    HMTimeLineView.MODE_CARD
                )
                timeLineIntent.putExtra("ap_mode", apMode)
            } else {
                timeLineIntent.putExtra(
                    "groupId",
                    DeviceManager.getInstance().getGroupId(mDeviceId)
                )
                timeLineIntent.putExtra(
                    "time_line_mode",
                    HMTimeLineView.MODE_CLOUD
                )
            }
            startActivity(timeLineIntent)
        } else if (id == R.id.shared_btn) {
            // isEmpty() != false is true for an empty list and also when the view model or its
            // list is null, so all three cases show the no-photo toast.
            if (viewModel?.getBitmapList()?.isEmpty() != false) {
                KdToast.showFaildToast(R.string.preset_function_intelligent_no_photo)
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareBitmaps()
            } else {
                // Below Q, the images are collected and shared inside the permission callback.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.write_permissions_text)) {
                    shareBitmaps()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here. The binding and view model must exist before initData uses them, and
        // the content view is set before getEventTypeTitle changes the bird views' visibility.
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_event_message_details, null, false
        )
            viewModel = ViewModelProvider(this).get(
                EventMessageViewModel::class.java
            )
        dataBinding?.setViewModel(viewModel)
        setContentView(false, dataBinding!!.root)
        initData()
        setTitleContent(getEventTypeTitle(mEvent))
        initView()
    }
    /**
     * Binds one bitmap per banner page into the rounded image view of the item layout.
     */
    inner class EventImageBannerHolder : TKBanner.BannerItemBinder<Bitmap> {
        override fun bindItem(banner: TKBanner, view: View, model: Bitmap, position: Int) {
            val eventImgIv = view.findViewById<RoundedImageView>(R.id.event_img_iv)
            eventImgIv.setImageBitmap(model)
        }
    }

     override fun onDestroy() {
        super.onDestroy()
        // The handler runs on the main looper and re-posts itself, so pending slideshow messages
        // are dropped here to stop it touching the views after the screen is gone.
        slideshowHandler.removeCallbacksAndMessages(null)
    }

    companion object {
    }

}
