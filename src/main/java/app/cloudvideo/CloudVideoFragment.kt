/*
 * Shows a device's recorded video timeline inside a fragment, from either the memory card or paid
 * cloud storage. When playback is not possible it shows a prompt layout instead, for an offline
 * device, a missing card or cloud storage not bought. onCreate reads the launch arguments into
 * fields, onCreateView inflates the layout, and initView then either loads the timeline or calls
 * refreshCloudState to show a prompt. loadTimeLine builds the HMTimeLineView through setupTimeLine
 * and starts it, connecting to the device first in card mode. The host drives pauseTimeLine,
 * checkAndStartTimeLine and releaseTimeLine, and a purchase screen started with request code 8010
 * reports back through onActivityResult, which starts the cloud timeline once a package is paid.
 */
package app.cloudvideo

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.R
import com.torrelia.framwork.adBanner.AdViewManager
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.torrelia.framwork.manager.AdManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.view.banner.MyBannerView
import dialog.BannerCallback
import dialog.DeviceReadyCallback
import dialog.ItemClickListener
import pagefunction.PageFunctionProvider

/**
 * Also acts as the click listener for the cloud-opening button and the sign-in banner registered
 * in initView; onClick routes each click by view id.
 */
class CloudVideoFragment : Fragment(), View.OnClickListener {

    private var deviceId: String? = null
    private var gotoTimeLine: String? = null
    private var deviceName: String? = null
    private var givenTime: String? = null
    /**
     * Never reassigned in this class, so every download intent carries cameraId 0.
     */
    private var cameraId = 0

    /**
     * loadTimeLine calls it with false each time it begins loading; the host sets it through
     * setResultCallback.
     */
    private var resultCallback: ItemClickListener<Boolean>? = null


    private var timeLineContainer: RelativeLayout? = null
    private var offlineDeviceLayoutGroup: View? = null
    private var timeLineView: HMTimeLineView? = null
    private var videoView: View? = null
    /**
     * Portrait height of videoView, captured lazily by onConfigurationChanged; 0 means it has not
     * been recorded yet.
     */
    private var videoViewHeight = 0
    private var statusText: TextView? = null
    private var recordAllDayLayout: View? = null
    private var safeIconLayout: View? = null
    private var policePushLayout: View? = null
    private var cloudSpaceLayout: View? = null
    private var recordAllDayIcon: ImageView? = null
    private var safeIcon: ImageView? = null
    private var policePushIcon: ImageView? = null
    private var cloudSpaceIcon: ImageView? = null
    private var notCloudLayout: View? = null
    private var notInsertTfCardView: View? = null
    private var cardOpenCloudGroup: Group? = null
    private var cloudOpeningView: View? = null
    private var cloudPromptText: TextView? = null
    private var notCloudLayoutGroup: View? = null
    private var notTfCardLayoutGroup: View? = null
    private var cloudSignInLayout: RelativeLayout? = null
    private var cloudSignInBanner: MyBannerView? = null
    private var isFisheyeCamera = false

    /**
     * Together with isFisheyeCamera, decides in releaseTimeLine between destroying the timeline
     * and only clearing its data and callbacks.
     */
    private var fromLiveVideo = false

    /**
     * Compared against HMTimeLineView.MODE_CARD and MODE_CLOUD throughout; onCreate defaults it to
     * MODE_CARD when the argument is absent.
     */
    private var timeLineMode = 0

    /**
     * loadTimeLine and onConfigurationChanged do nothing beyond setup unless this flag or
     * intentDeviceTfCard is true.
     */
    private var intentDeviceCloud = false

    private var intentDeviceTfCard = false

    /**
     * When true, refreshCloudState shows the no-card view rather than the open-cloud offer.
     */
    private var apMode = false

    /**
     * Defaults to true, and then refreshCloudState in card mode always ends on the offline layout.
     */
    private var intentDeviceStatus = true

    /**
     * When true, the timeline gets setNotEventList(true) and its download control is hidden.
     */
    private var intentSubDevice = true


    fun setResultCallback(callback: ItemClickListener<Boolean>) {
        resultCallback = callback
    }

    /**
     * Fills cloudSignInLayout with a banner built from ads cached under a code that depends on
     * whether the app is the store build. With no cached ads the layout is hidden and nothing is
     * added.
     */
    private fun initCloudSignInBanner(view: View) {
        cloudSignInLayout = view.findViewById(R.id.cloud_sign_in_layout)
        cloudSignInBanner = view.findViewById(R.id.cloud_sign_in)
        val signInCode =
            if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_qiandao" else "pro_Android_cn_qiandao"
        val beanSignIn = AdManager.getInstance().queryAdsFromDb(signInCode)

        if (beanSignIn == null || beanSignIn.isEmpty()) {
            cloudSignInLayout?.visibility = View.GONE
            return
        }

        cloudSignInLayout?.visibility = View.VISIBLE
        val adViewManager = AdViewManager()

        val view: View? = adViewManager.createBannerView(
            requireActivity(),
            beanSignIn,
            object : BannerCallback {
                override fun onLoaded() {
                }

                override fun onError(errorId: Int) {
                }

                // Closing the banner hides the whole container rather than removing the banner
                // view.
                override fun onClose() {
                    cloudSignInLayout?.visibility = View.GONE
                }

                override fun onItemClick(position: Int, bean: ImageTitleBean?) {
                    val item = bean!!
                    // Items with click 0 are display-only.
                    if (item.click == 0) {
                        return
                    }

                    // The reflection lookup and startActivity can both throw; any exception is
                    // only logged, so a failed jump leaves the screen unchanged.
                    try {
                        // jumpType "1" hands the URL to any activity that can view it; other types
                        // open the purchase screen as an in-app web page, but only when clickUrl
                        // is non-empty.
                        if ("1" == item.jumpType) {
                            val uri: Uri = Uri.parse(item.clickUrl)
                            val it = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(it)
                        } else if (!TextUtils.isEmpty(
                                item.clickUrl
                            )
                        ) {
                            val intent = Intent(
                                context,
                                Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
                            )
                            intent.putExtra("title", "广告跳转")
                            // With language 2 and user id u1, webUrl becomes clickUrl followed by
                            // "?language=2&uid=u1".
                            val url = "?language=%d&uid=%s"
                            val webUrl = item.clickUrl + String.format(
                                url,
                                ZJUtil.getCurLanguage(),
                                HmSdk.instance.getUserInstance().userId
                            )
                            intent.putExtra("web_url", webUrl)
                            startActivity(intent)
                        }
                    } catch (error: Exception) {
                        ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error")
                    }
                }
            })

        // createBannerView may return null; the container then stays visible but empty.
        if (view != null) {
            cloudSignInLayout?.addView(view)
        }
    }

    /**
     * Starts playback only when the device has a paid cloud package; otherwise it does nothing and
     * leaves the prompts to the caller.
     */
    private fun startCloudTimeLine() {
        val hasCloudPackage =
            CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
        if (hasCloudPackage) {
            timeLineView?.startTimeLine(deviceId, givenTime, timeLineMode)
        }
    }

    /**
     * Each call builds and adds a new HMTimeLineView through setupTimeLine before anything is
     * started.
     */
    private fun loadTimeLine() {
        setupTimeLine()
        resultCallback?.onClick(false)

        // Without either intent flag, the timeline is built here but never started.
        if (intentDeviceCloud || intentDeviceTfCard) {
            val hasCloudPackage =
                CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
            // Card playback needs a live connection, so the loading dialog stays up until
            // connectDevice reports ready. The state is refreshed first, and the stream starts
            // after the dialog is dismissed.
            if (HMTimeLineView.MODE_CARD == timeLineMode) {
                val loading = BottomDialog2.CommonDialogFactory.getInstance()
                activity?.let { loading.showLoading(it) }
                DeviceManager.getInstance().connectDevice(deviceId, true, object : DeviceReadyCallback() {
                    override fun onReady() {
                        refreshCloudState()
                        loading.dismissLoading()
                        timeLineView?.startTimeLine(deviceId, givenTime, timeLineMode)
                    }
                })
            } else {
                // In cloud mode startCloudTimeLine does nothing without a package, and
                // refreshCloudState then shows the not-cloud prompt group.
                startCloudTimeLine()
                if (!hasCloudPackage) {
                    refreshCloudState()
                }
            }
        }
    }


    /**
     * Below Android N the timeline view is detached from its container, and checkAndStartTimeLine
     * re-adds it when the container is empty. On every version the stream stops and the GL surface
     * is hidden.
     */
    fun pauseTimeLine(statusBarColor: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            timeLineView?.let {
                timeLineContainer?.removeView(it)
            }
        }
        timeLineView?.stopStream()
        timeLineView?.glSurfaceViewHide()
    }

    /**
     * All lookups must finish before refreshCloudState runs, since that method only touches fields
     * set here. Card mode reads its prompt views from not_tfcard_layout, while cloud mode reads
     * them from not_cloud_layout plus the sign-in banner. As a result, cloudOpeningView and
     * cloudPromptText point into different layouts depending on the mode.
     */
    private fun initView(root: View) {
        timeLineContainer = root.findViewById(R.id.time_line_contant)
        offlineDeviceLayoutGroup = root.findViewById(R.id.time_line_offline_device_layout_group)
        videoView = root.findViewById(R.id.video_view)
        // Posting defers the 16:9 sizing until after layout, when the view's width is known;
        // before layout the width is 0 and the height would also become 0.
        videoView?.post { videoView?.let { applyVideoAspect(it) } }
        if (HMTimeLineView.MODE_CARD == timeLineMode) {
            val layout: View = root.findViewById(R.id.not_tfcard_layout)
            notInsertTfCardView = layout.findViewById(R.id.not_inser_tf_card)
            cardOpenCloudGroup = layout.findViewById(R.id.card_open_cloud_group)
            cloudOpeningView = layout.findViewById(R.id.cloud_opening)
            cloudPromptText = layout.findViewById(R.id.not_open_cloud_service_prompt)
        } else {
            val layout: View = root.findViewById(R.id.not_cloud_layout)
            initCloudSignInBanner(layout)
            cloudOpeningView = layout.findViewById(R.id.cloud_opening)
            cloudPromptText = layout.findViewById(R.id.not_open_cloud_service_prompt)
            cloudSignInBanner?.setOnClickListener(this)
        }
        cloudOpeningView?.setOnClickListener(this)
        notCloudLayout = root.findViewById(R.id.not_cloud_layout)
        notCloudLayout = root.findViewById<View>(R.id.not_cloud_layout)
        notTfCardLayoutGroup = root.findViewById(R.id.not_tfcard_layout_group)
        notCloudLayoutGroup = root.findViewById(R.id.not_cloud_layout_group)

        val hasCloudPackage =
            CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)

        // Unpaid cloud mode returns with timeLineView still null; onActivityResult builds the
        // timeline later if a purchase succeeds.
        if (HMTimeLineView.MODE_CLOUD == timeLineMode && !hasCloudPackage) {
            refreshCloudState()
            return
        }

        if (HMTimeLineView.MODE_CARD == timeLineMode && !DeviceManager.getInstance().hasTfCard(deviceId)) {
            // For devices flagged by isOldDevice, the card state is first queried from the device;
            // other devices go straight to the prompt.
            if (ZJViewerSdk.getInstance().getOldInstance()
                    .isOldDevice(deviceId)
            ) {
                val loading = BottomDialog2.CommonDialogFactory.getInstance()
                activity?.let { loading.showLoading(it) }
                DeviceManager.getInstance().getTFCardInfo(
                    deviceId,
                    object : IGetTFCardInfoCallback {
                        override fun onSuccess(
                            totalSize: Int,
                            restSize: Int,
                            status: Int
                        ) {
                            // isAdded is checked because the reply can arrive after the fragment
                            // is detached. hasTfCard is read again because the query may have
                            // updated it.
                            if (isAdded && DeviceManager.getInstance().hasTfCard(deviceId)) {
                                loadTimeLine()
                            } else {
                                refreshCloudState()
                            }
                            // The dialog is dismissed on every callback path, so it cannot stay
                            // open.
                            loading.dismissLoading()
                        }

                        override fun onError(errorId: Int) {
                            refreshCloudState()
                            loading.dismissLoading()
                        }
                    }
                )
            } else {
                refreshCloudState()
            }
            return
        }

        loadTimeLine()
    }

    /**
     * 8010 is the request code used by both purchase launches in this class. Results are acted on
     * only in cloud mode, whatever the resultCode, by rereading the package state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8010 && timeLineMode == HMTimeLineView.MODE_CLOUD) {
            val hasCloudPackage =
                CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
            if (hasCloudPackage) {
                // The timeline may not exist yet if initView stopped at the unpaid check.
                if (timeLineView == null) {
                    setupTimeLine()
                }
                startCloudTimeLine()
                notCloudLayoutGroup?.visibility = View.GONE
            } else {
                notCloudLayoutGroup?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets all four feature icons and panels, then highlights only the one whose id was clicked;
     * an unknown or null view leaves all of them reset.
     */
    override fun onClick(v: View?) {
        recordAllDayIcon?.setImageResource(R.mipmap.record_all_day3_nomal)
        policePushIcon?.setImageResource(R.mipmap.police_push_icon_namal)
        cloudSpaceIcon?.setImageResource(R.mipmap.cloud_space_nomal)
        safeIcon?.setImageResource(R.mipmap.safe_icon_nomal)
        recordAllDayLayout?.visibility = View.INVISIBLE
        policePushLayout?.visibility = View.INVISIBLE
        cloudSpaceLayout?.visibility = View.INVISIBLE
        safeIconLayout?.visibility = View.INVISIBLE
        val id: Int? = v?.id
        if (id == R.id.record_all_day3) {
            recordAllDayLayout?.visibility = View.VISIBLE
            statusText?.setText(R.string.view_at_any_time)
            recordAllDayIcon?.setImageResource(R.mipmap.record_all_day3_select)
        } else if (id == R.id.police_push_icon) {
            policePushLayout?.visibility = View.VISIBLE
            statusText?.setText(R.string.event_detected_up_phone)
            policePushIcon?.setImageResource(R.mipmap.police_push_icon_select)
        } else if (id == R.id.cloud_space) {
            cloudSpaceLayout?.visibility = View.VISIBLE
            statusText?.setText(R.string.unlimited_storage_space)
            cloudSpaceIcon?.setImageResource(R.mipmap.cloud_space_select)
        } else if (id == R.id.safe_icon) {
            safeIconLayout?.visibility = View.VISIBLE
            statusText?.setText(R.string.encrypted_information_upload)
            safeIcon?.setImageResource(R.mipmap.safe_icon_select)
        } else if (id == R.id.cloud_opening) {
            // Launched for a result so that onActivityResult can start cloud playback after a
            // purchase.
            val it = Intent(context, Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity"))
            it.putExtra("deviceId", deviceId)
            startActivityForResult(it, 8010)
        }
    }

    /**
     * Outside card mode, or when detached, only the not-cloud prompt group is shown. In card mode
     * the steps run in order: choose the no-card view or the open-cloud offer, then hide the
     * purchase button and prompt if the device is already paid or cloud is unavailable, then show
     * the offline group or the no-card group, returning at the first that applies.
     */
    private fun refreshCloudState() {
        if (HMTimeLineView.MODE_CARD != timeLineMode || !isAdded) {
            notCloudLayoutGroup?.visibility = View.VISIBLE
            return
        }

        val deviceInfo: DeviceBean =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val model: PageFunctionModel = PageFunctionProvider.getPageFunctionModel(context)
        val supportCloud: Boolean = DeviceAbilityTools.isSupportCloud(deviceId)
        val cloudStorage: Boolean =
            supportCloud && model.me.isCloudStorage

        // 4G devices, devices with extended info and AP mode get the plain no-card message.
        // Otherwise the cloud offer is shown only when cloudStorage is true, and when neither
        // condition holds both views keep their current visibility.
        if (deviceInfo.isSupport4G
            || !TextUtils.isEmpty(
                DeviceManager.getInstance().getDeviceExtInfo(deviceId)
            )
            || apMode
        ) {
            notInsertTfCardView?.visibility = View.VISIBLE
            cardOpenCloudGroup?.visibility = View.GONE
        } else if (cloudStorage) {
            notInsertTfCardView?.visibility = View.GONE
            cardOpenCloudGroup?.visibility = View.VISIBLE
        }

        // A paid device has its buy button hidden even when the cloud offer group is visible.
        if (CloudChargePackageManager.getInstance().isPaidCloudService(deviceId) || !cloudStorage) {
            cloudOpeningView?.visibility = View.GONE
            cloudPromptText?.visibility = View.GONE
        }

        // The offline layout is shown when the status flag is set or a non-sub device reports offline
        if (intentDeviceStatus || (deviceId?.contains("_") != true && DeviceManager.getInstance()
                .getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue())
        ) {
            offlineDeviceLayoutGroup?.visibility = View.VISIBLE
            return
        }
        // Ids containing "_" skip this prompt as well; if no condition applies, no group is made
        // visible.
        val cloudDevice: Boolean = DeviceManager.getInstance().hasTfCard(deviceId)
        if (!cloudDevice && deviceId?.contains("_") != true) {
            notTfCardLayoutGroup?.visibility = View.VISIBLE
            return
        }
    }

    /**
     * Runs only when a timeline was requested by the intent flags. The portrait height is captured
     * on the first call, before any params change, and restored on return to portrait. Landscape
     * makes the video fill the screen and shows the timeline's navigation bar. For example, a
     * saved portrait height of 607 is replaced by MATCH_PARENT in landscape and set back to 607 in
     * portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!(intentDeviceCloud || intentDeviceTfCard)) {
            return
        }
        if (videoViewHeight == 0) {
            if (null != videoView) {
                videoViewHeight = videoView!!.height
            }
        }
        if (null == videoView) return
        val lp = videoView!!.layoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoView!!.layoutParams = lp
            timeLineView?.showNavigationBar(true)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp?.height = videoViewHeight
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoView!!.layoutParams = lp
            timeLineView?.showNavigationBar(false)
        }
    }

    /**
     * Arguments are read once; without arguments every field keeps its initial value, including
     * timeLineMode 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        args?.let {
            deviceId = it.getString("deviceId")
            gotoTimeLine = it.getString("goto_timerline")
            deviceName = it.getString("device_name")
            timeLineMode = it.getInt("time_line_mode", HMTimeLineView.MODE_CARD)
            givenTime = it.getString("given_time")
            intentDeviceCloud = it.getBoolean("intent_device_cloud", false)
            intentDeviceTfCard = it.getBoolean("intent_device_tfcard", false)
            apMode = it.getBoolean("ap_mode", false)
            intentDeviceStatus = it.getBoolean("intent_device_status", true)
            intentSubDevice = it.getBoolean("intent_sub_device", true)
            isFisheyeCamera = it.getBoolean("isfisheyecamera", false)
            fromLiveVideo = it.getBoolean("from_live_video", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, then wires the views through initView before returning
        // the root.
        val root =
            LayoutInflater.from(context).inflate(R.layout.cloud_video_fragment, container, false)
        initView(root)
        return root
    }

    /**
     * The view is created against the activity and the parent fragment manager, configured, and
     * added to timeLineContainer before the callbacks are set. enableMotionFilter runs only after
     * construction because it dereferences timeLineView.
     */
    private fun setupTimeLine() {
        timeLineView = HMTimeLineView(activity, deviceId)
        timeLineView?.setFragmentManager(parentFragmentManager)
        timeLineView?.showNavigationBar(false)
        timeLineView?.showFaceImage(true)
        timeLineView?.setNotEventList(intentSubDevice)
        timeLineView?.setDownloadVisible(!intentSubDevice)
        enableMotionFilter()
        timeLineContainer?.addView(timeLineView)

        // Devices the manager marks as not supporting speed play have that control hidden.
        if (DeviceManager.getInstance().isSpeedPlayUnsupported(deviceId)) {
            timeLineView?.setSpeedPlayVisible(false)
        }

        timeLineView!!.setDownloadVideoCallback(object :
            HMTimeLineView.DownloadVideoCallback {
            // Ignored once the fragment is detached, since requireActivity would throw.
            override fun onDownloadByTime(startTime: String?) {
                if (!isAdded) {
                    return
                }
                // Download a 30 second clip starting at the given time
                val endTime = TimeUtils.formatTime(TimeUtils.parseTime(startTime) + 30 * 1000)
                val cls = Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                val intent = Intent(
                    requireActivity(),
                    cls
                )
                intent.putExtra("deviceId", deviceId)
                // A null start is sent as an empty string.
                intent.putExtra("startTime", startTime ?: "")
                intent.putExtra("endTime", endTime)
                intent.putExtra("cameraId", cameraId)
                intent.putExtra("is_cloud_video", timeLineMode == HMTimeLineView.MODE_CLOUD)
                startActivity(intent)
            }

            override fun onDownloadByRange(startTime: String, endTime: String) {
                if (!isAdded) {
                    return
                }
                val cls = Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                val intent = Intent(
                    requireActivity(),
                    cls
                )
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("startTime", startTime)
                intent.putExtra("endTime", endTime)
                intent.putExtra("cameraId", cameraId)
                intent.putExtra("is_cloud_video", timeLineMode == HMTimeLineView.MODE_CLOUD)
                startActivity(intent)
            }

            // The intent carries the fragment's own deviceId, and the result comes back through
            // onActivityResult with code 8010. A detached fragment, whose context is null,
            // launches nothing.
            override fun onPurchaseCloud(deviceId: String) {
                val ctx = context ?: return
                val intent = Intent().setClass(
                    ctx,
                    Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
                )
                intent.putExtra("deviceId", this@CloudVideoFragment.deviceId)
                startActivityForResult(intent, 8010)
            }

            // Event-based download: the selected events travel as an array extra, null when the
            // list is null, and no time range is sent.
            override fun onDownloadByTime(downloadList: List<EventBean>?) {
                if (!isAdded) {
                    return
                }
                val cls = Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                val intent = Intent(
                    requireActivity(),
                    cls
                )
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("cameraId", cameraId)
                intent.putExtra("intent_event_list", downloadList?.toTypedArray())
                intent.putExtra("is_cloud_video", timeLineMode == HMTimeLineView.MODE_CLOUD)
                startActivity(intent)
            }
        })
    }

    /**
     * Checks the passed type rather than timeLineMode. Unpaid cloud, or a device without a card,
     * goes to refreshCloudState, which itself branches on timeLineMode. Otherwise the method
     * reconnects and resumes the existing stream.
     */
    fun checkAndStartTimeLine(type: Int) {
        val hasCloudPackage =
            CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
        if (HMTimeLineView.MODE_CLOUD == type && !hasCloudPackage) {
            refreshCloudState()
            return
        }
        if (HMTimeLineView.MODE_CARD == type) {
            val isOnline: Boolean = DeviceManager.getInstance().hasTfCard(deviceId)
            if (!isOnline) {
                refreshCloudState()
                return
            }
        }
        DeviceManager.getInstance().connectDevice(deviceId, true, object : DeviceReadyCallback() {
            override fun onReady() {
                // Undoes pauseTimeLine's removal below Android N, adding the view back only when
                // the container is empty.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    timeLineContainer?.let {
                        if (it.childCount == 0) {
                            timeLineContainer?.addView(timeLineView)
                        }
                    }
                }
                // continueStream resumes rather than restarts, so it acts only on a timeline that
                // loadTimeLine already created; with none, the call does nothing.
                timeLineView?.continueStream()
            }
        })
    }

    /**
     * Stops the stream first in every case. Only a fisheye camera opened from live video keeps its
     * timeline object, which has its data and callbacks cleared instead of being destroyed.
     */
    fun releaseTimeLine() {
        timeLineView?.stopStream()
        if (!fromLiveVideo) {
            timeLineView?.destroy()
        } else {
            if (isFisheyeCamera) {
                timeLineView?.clearDataAndCallback()
            } else {
                timeLineView?.destroy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the manager's handler,
        // including ones not posted by this fragment.
        DeviceManager.getInstance().getHandler().removeCallbacksAndMessages(null)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    /**
     * Applies the event filter from the first MOTION entry in the device's IoT list. The motion
     * and human filters are on when those props are present, and the face filter is on when the AI
     * info supports it. If that entry's prop does not parse, the method returns with no filter
     * set, and with no motion entry nothing is enabled.
     */
    private fun enableMotionFilter() {
        for (iotInfo: InnerIoTBean in ZJViewerSdk.getInstance().newIoTInstance(deviceId)
            .innerIoTInfo.ioTList) {
            if (iotInfo.ioTType != AIIoTTypeEnum.MOTION) {
                continue
            }
            val motionProp: MotionProp =
                JsonSerializer.fromJson(iotInfo.prop, MotionProp::class.java) ?: return
            val enableHuman = motionProp.human != null
            val enableMotion = motionProp.motion != null
            val aiInfo: AIInfoBean? =
                ZJViewerSdk.getInstance().newAIInstance(deviceId).aiInfo
            val enableFace = aiInfo?.isSupportAIFace ?: false
            timeLineView!!.enableFilterEvent(
                true,
                enableMotion,
                enableHuman,
                enableFace
            )
            break
        }
    }

    companion object {
        // Keeps the video area at a 16:9 ratio of its width
        private fun applyVideoAspect(view: View) {
            val layoutParams = view.layoutParams
            // Integer math truncates: a width of 1080 gives 1080 * 9 / 16 = 607.
            layoutParams?.height = view.width * 9 / 16
            view.layoutParams = layoutParams
        }
    }
}
