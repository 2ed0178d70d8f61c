/*
 * Shows cloud playback for the user's devices. A device strip and a bottom-sheet chooser pick one
 * device, and the fragment turns events from its PlayBackViewModel into either a cloud timeline or
 * a purchase section with plan cards. Every device change goes through selectDeviceAt, which tears
 * down the timeline and the payment state and then asks the view model to select that index. The
 * view model answers with LoadPlayStatus, which builds a timeline, or creates a
 * ZenvoDorDialogManager and queries charges. Plan-card clicks are paid through that manager, and
 * success opens the cloud buy page.
 */
package com.torrelia.care.viewer.main.playBack

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChooseDeviceBinding
import app.databinding.FragmentPlayBackBinding
import app.packages.AppUtils
import app.url.WebUrls
import paycallback.BuyCloudCallback
import paycallback.PayCancelCallback
import paycallback.SubOrderCallback
import zenvodor.ZenvoDorDialogManager
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.model.Event
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.baseflow.BaseFragment
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.utiles.TimeUtils
import dialog.DialogCallback
import display.DensityUtils
import adapter.CloudPlanAdapter
import adapters.DeviceChooseAdapter
import listener.PagerTitleClickListener
import adapter.PlayBackNavAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PlayBackFragment : BaseFragment() {
    /**
     * Set in onViewCreated; every use goes through ?. so calls made before then do nothing.
     */
    private var viewModel: PlayBackViewModel? = null
    /**
     * Activity-scoped, so device-list and charge events from the main screen reach this fragment.
     */
    private lateinit var mDeviceVM: MainViewModel

    /**
     * First plan of the latest non-empty charge list; cleared by resetPayment on every device
     * switch.
     */
    private var payInfo: PayInfoBean? = null

    private lateinit var mBinding: FragmentPlayBackBinding
    /**
     * Loading dialog, created on the first charge-list request and re-shown on later ones rather
     * than rebuilt; closed when the list arrives.
     */
    private var bottomDialog: BottomDialog2? = null
    /**
     * Index of the shown device in the view model's list; -1 before any selection, so the first
     * selectDeviceAt call counts as a switch even for index 0.
     */
    private var currentIndex = -1

    /**
     * True collapses the plan list to the pack-up icon; updatePlanVisibility reapplies it after
     * each charge-list refresh, so the user's choice survives reloads.
     */
    private var planFolded = false  // 默认展示云套餐

    private lateinit var playBackNavAdapter: PlayBackNavAdapter

    private lateinit var cloudPlanAdapter: CloudPlanAdapter

    /**
     * Timeline for the current device, or null after destroyTimeLine; LoadPlayStatus checks for
     * null to decide whether to build one.
     */
    private var timeLineView: HMTimeLineView? = null

    /**
     * Created only when a device without playback is switched to, and dropped by resetPayment; all
     * payment calls use ?. and are skipped while it is null.
     */
    private var zenvoDorManager: ZenvoDorDialogManager? = null


    /**
     * Lists every device in a bottom sheet with the current index passed to the adapter. A tap
     * goes through selectDeviceAt with fromClick = true, so tapping the device already shown only
     * closes the sheet.
     */
    private fun showDeviceChooser() {
        val context = activity ?: return
        val binding = ChooseDeviceBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomDialog2.CommonDialogFactory.create()
        val bottomSheetDialog = dialog.showBottomSheet(context, binding.root)

        binding.closeIv.setOnClickListener { bottomSheetDialog.dismiss() }

        // Falls back to an empty list when no view model exists.
        val deviceList = viewModel?.deviceList ?: ArrayList<Device>()
        val adapter = DeviceChooseAdapter(deviceList, currentIndex)
        adapter.setOnItemClickListener { _, _, position ->
            selectDeviceAt(position, true)
            bottomSheetDialog.dismiss()
        }


        // Caps the list at eight 50dp rows: with 12 devices it is 8 × 50dp tall and scrolls; with
        // 8 or fewer it wraps its content.
        val layoutParams = binding.deviceRv.layoutParams
        layoutParams.height =
            if (deviceList.size > 8) DensityUtils.dp2px(BaseApplication.getInstance(), 50f) * 8 else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.deviceRv.layoutParams = layoutParams

        binding.deviceRv.layoutManager = LinearLayoutManager(context)
        binding.deviceRv.adapter = adapter
    }



    private fun openAddDevice() {
        startActivity(Intent(context, AddSelectDeviceTypeActivity1::class.java))
    }

    /**
     * Stores the fold state, then reapplies the visibility that follows from it.
     */
    private fun togglePlanFold(foldState: Boolean) {
        planFolded = foldState
        updatePlanVisibility()
    }

    /**
     * Expanded shows the list with its close icon; folded shows only the pack-up icon that expands
     * it again.
     */
    private fun updatePlanVisibility() {
        if (planFolded) {
            mBinding.cloudPlanRv.visibility = View.GONE
            mBinding.cloudPlanCloseIv.visibility = View.GONE
            mBinding.cloudPlanPackUpIv.visibility = View.VISIBLE
        } else {
            mBinding.cloudPlanRv.visibility = View.VISIBLE
            mBinding.cloudPlanCloseIv.visibility = View.VISIBLE
            mBinding.cloudPlanPackUpIv.visibility = View.GONE
        }
    }

    /**
     * After a list update, finds the previously selected device by equality in the new list and
     * re-selects it. If it is gone or none was selected, index 0 is used. fromClick is false, so
     * the same index still reloads: a device that moved from index 2 to 1 switches to 1, while one
     * still at 2 reloads in place.
     */
    private fun selectCurrentDevice() {
        if (viewModel?.selectedDevice != null) {
            val deviceList = viewModel?.deviceList ?: ArrayList<Device>()
            val index = deviceList.indexOf(viewModel?.selectedDevice)
            if (index >= 0) {
                selectDeviceAt(index, false)
                return
            }
        }
        selectDeviceAt(0, false)
    }

    /**
     * Builds a cloud-mode timeline for one device, sets its event filters from the device's motion
     * settings, wires the download and purchase callbacks and attaches it to the root view.
     */
    private fun createTimeLine(device: Device) {
        val deviceId = device.deviceId

        timeLineView = HMTimeLineView(context, deviceId)
        timeLineView?.reLayoutBackIv(false)
        timeLineView?.showFaceImage(true)

        timeLineView?.setNotEventList(false)
        timeLineView?.setDownloadVisible(true)

        // Scans for the first motion entry. The loop stops there, or when its prop fails to parse,
        // which leaves the filters at their defaults.
        val innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo()
        for (innerIoTBean in innerIoTInfo.ioTList) {
            if (innerIoTBean.ioTType == AIIoTTypeEnum.MOTION) {
                val motionProp = JsonSerializer.fromJson(
                    innerIoTBean.prop,
                    MotionProp::class.java
                ) ?: break

                // Each filter flag comes from whether the parsed prop field is non-null; face
                // support is false when the device has no AI info.
                val isSupportMotion = motionProp.human != null
                val isSupportHuman = motionProp.motion != null
                val aiInfo = ZJViewerSdk.getInstance().newAIInstance(deviceId).aiInfo
                val isSupportFace = aiInfo?.isSupportAIFace ?: false

                timeLineView?.enableFilterEvent(
                    true, isSupportHuman,
                    isSupportMotion, isSupportFace
                )
                break
            }
        }

        // Hides speed play for devices that DeviceManager marks as unsupported.
        if (DeviceManager.getInstance().isSpeedPlayUnsupported(deviceId)) {
            timeLineView?.setSpeedPlayVisible(false)
        }

        // Each download callback opens the same download activity, found by class name, with the
        // device id and is_cloud_video set to true.
        timeLineView?.setDownloadVideoCallback(object : HMTimeLineView.DownloadVideoCallback {
            override fun onDownloadByTime(startTime: String?) {
                activity?.let {
                    // End time is the parsed start plus 30000 in TimeUtils' unit, then formatted
                    // back; a null start goes into the intent as an empty string.
                    val endTime = TimeUtils.formatTime(TimeUtils.parseTime(startTime) + 30000)
                    val intent = Intent(
                        it,
                        Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                    )
                    intent.putExtra(
                        "deviceId", deviceId
                    )
                    intent.putExtra("startTime", startTime ?: "")
                    intent.putExtra("endTime", endTime)
                    intent.putExtra("is_cloud_video", true)
                    startActivity(intent)
                }
            }

            override fun onDownloadByRange(startTime: String, endTime: String) {
                activity?.let {
                    val intent = Intent(
                        it,
                        Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                    )
                    intent.putExtra(
                        "deviceId", deviceId
                    )
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    intent.putExtra("is_cloud_video", true)
                    startActivity(intent)
                }
            }

            // Sends the chosen events as an array extra; a null list gives a null extra.
            override fun onDownloadByTime(list: MutableList<EventBean>?) {
                activity?.let {
                    val intent = Intent(
                        it,
                        Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                    )
                    intent.putExtra(
                        "deviceId", deviceId
                    )
                    intent.putExtra(
                        "intent_event_list", list?.toTypedArray()
                    )
                    intent.putExtra("is_cloud_video", true)
                    startActivity(intent)
                }
            }

            // Opens the cloud buy activity for this device.
            override fun onPurchaseCloud(s: String) {
                activity?.let {
                    val intent = Intent().setClass(
                        it,
                        Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
                    )
                    intent.putExtra("deviceId", deviceId)
                    startActivity(intent)
                }
            }
        })
        // Attached in every case, but streaming starts here only if the fragment is resumed.
        mBinding.hmTimeLineViewRoot.addView(timeLineView)
        if (isResumed) {
            timeLineView?.startTimeLine(device.deviceId, HMTimeLineView.MODE_CLOUD)
        }
    }

    /**
     * Stops the stream before destroying the view, clears the container and nulls the field so the
     * next LoadPlayStatus rebuilds it. It also runs without error when no timeline exists.
     */
    private fun destroyTimeLine() {
        timeLineView?.stopStream()
        timeLineView?.destroy()
        mBinding.hmTimeLineViewRoot.removeAllViews()
        timeLineView = null
    }

    /**
     * Opens the web purchase page for the selected device and returns early when there is no
     * device or id. An SDK version of 0 becomes "", 418 becomes "1a2", and missing device info
     * becomes "0".
     */
    private fun openPurchasePage() {
        val currentDevice = viewModel?.selectedDevice ?: return
        val deviceId = currentDevice.deviceId ?: return
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val hexVersion =
            if (deviceInfo?.sdkVersion == 0) "" else Integer.toHexString(deviceInfo?.sdkVersion ?: 0)
        val intent = Intent(requireContext(), OtherWebPageActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra(
            "web_url",
            WebUrls.buildCloudPurchaseUrlSimple(
                ZJViewerSdk.getInstance().userInstance.userId, AppUtils.getVerName(context),
                deviceId, hexVersion
            )
        )
        intent.putExtra("purchase_page_type", "purchase_page_type_cloud")
        startActivity(intent)
    }


    /**
     * One-button notice: the left button is hidden and the right one only dismisses. Used for
     * payment code 2205.
     */
    fun showNoAgainDialog() {
        val context = activity ?: return
        val dialog = BottomDialog2.CommonDialogFactory.create()
        dialog.showLayoutWithCallback(context, object : DialogCallback {
            override fun onLeftClick() {
                dialog.dismiss()
            }

            override fun onRightClick() {
                dialog.dismiss()
            }
        })
        dialog.setTitleRes(R.string.alert_title)
        dialog.setContentFromRes(R.string.text_no_again)
        dialog.setLeftVisible(false)
        dialog.setRightTextRes(R.string.confirm_know_btn)
        dialog.setRightTextColor(R.color.color_1077ff)
    }

    /**
     * The close and pack-up icons call togglePlanFold with opposite states, so the two icons swap
     * each other.
     */
    private fun bindClickListeners() {
        mBinding.addDeviceBtn.setOnClickListener {
            openAddDevice()
        }
        mBinding.deviceMoreIv.setOnClickListener {
            showDeviceChooser()
        }
        mBinding.openCloudBtn.setOnClickListener {
            openPurchasePage()
        }
        mBinding.cloudPlanCloseIv.setOnClickListener {
            togglePlanFold(true) // 收起 RecyclerView
        }

        // 点击 cloudPlanPackUpIv -> 展开 RecyclerView
        mBinding.cloudPlanPackUpIv.setOnClickListener {
            togglePlanFold(false)
        }
    }


    /**
     * Reads the orientation from resources rather than newConfig. Landscape hides the title, strip
     * and chooser controls, asks CareMainActivity to hide its tabs and moves the timeline back
     * icon; portrait reverses all of it; other orientations change nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.lookBackTitle.visibility = View.GONE
            mBinding.deviceIndicator.visibility = View.GONE
            mBinding.deviceMoreIv.visibility = View.GONE
            mBinding.deviceMoreFade.visibility = View.GONE
            if (activity != null && activity is CareMainActivity) {
                (activity as CareMainActivity).changeTabLayout(false)
            }
            timeLineView?.reLayoutBackIv(true)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.lookBackTitle.visibility = View.VISIBLE
            mBinding.deviceIndicator.visibility = View.VISIBLE
            mBinding.deviceMoreIv.visibility = View.VISIBLE
            mBinding.deviceMoreFade.visibility = View.VISIBLE
            if (activity != null && activity is CareMainActivity) {
                (activity as CareMainActivity).changeTabLayout(true)
            }
            timeLineView?.reLayoutBackIv(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so any binding use before this point throws.
        mBinding = FragmentPlayBackBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * The timeline lives until onDestroy; the manager's query is paused here and resumed in each
     * onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyTimeLine()
        zenvoDorManager?.pauseQuery()
    }

    override fun onStart() {
        super.onStart()
        zenvoDorManager?.resumeQuery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models must exist before setupViews and the observers, whose listeners read
        // them.
        mDeviceVM = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        viewModel = ViewModelProvider(this)[PlayBackViewModel::class.java]
        // The view model follows this fragment's lifecycle; the !! holds because it was just
        // assigned.
        lifecycle.addObserver(viewModel!!)

        // Adapters are built before observing, because the device-list handler calls the lateinit
        // playBackNavAdapter. Load comes last, so its first events find the handlers in place.
        setupViews()
        bindClickListeners()
        observeViewModels()
        loadInitialData()
    }


    private fun observeViewModels() {
        mDeviceVM.handleEvent { event ->
            when (event) {
                is Event.DeviceListUpdated -> {
                    // Activity device updates are applied only while resumed; otherwise the view
                    // model later pulls MainViewModel.devices through RequestDevicesList.
                    if (isResumed) {
                        viewModel?.handleAction(PlayBackAction.SetDeviceList(event.deviceList))
                    }
                }

                is Event.ChargeChanged -> {
                    // A charge change for the shown device re-selects the same index with
                    // fromClick = false, which reloads it through SelectDevice.
                    if (isResumed && viewModel?.selectedDevice != null &&
                        TextUtils.equals(viewModel?.selectedDevice?.deviceId, event.deviceId)
                    ) {
                        val deviceList = viewModel?.deviceList ?: ArrayList<Device>()
                        val position = deviceList.indexOf(viewModel?.selectedDevice)
                        if (position >= 0) {
                            selectDeviceAt(position, false)
                        }
                    }
                }

                else -> {}
            }
        }
        // Loads the advert image and replaces the click listener with each new advert; a click
        // opens the web page only when the click URL is non-empty.
        viewModel?.observeStateOn(
            this,
            PlayBackState::noDevicesAdvert
        ) { ad: ImageTitleBean ->
            Glide.with(this@PlayBackFragment).load(ad.imageUrl).into(mBinding.noDevicesAdIv)
            mBinding.noDevicesAdIv.setOnClickListener {
                if (!ad.getClickUrl().isNullOrEmpty()) {
                    val intent = Intent(context, OtherWebPageActivity::class.java)
                    intent.putExtra("web_url", ad.getClickUrl())
                    context?.startActivity(intent)
                }
            }
        }
        viewModel?.handleEvent { event ->
            when (event) {
                is PlayBackEvent.DeviceListUpdated -> {
                    // A non-empty list hides the empty state, refreshes the strip and re-selects
                    // the current device.
                    if (event.deviceList.isNotEmpty()) {
                        mBinding.noDevicesGroup.visibility = View.GONE

                        playBackNavAdapter.update(event.deviceList)

                        selectCurrentDevice()

                    } else {
                        // An empty list tears down the timeline and hides the timeline, purchase
                        // and plan views, leaving only the empty state.
                        mBinding.noDevicesGroup.visibility = View.VISIBLE
                        destroyTimeLine()
                        mBinding.hmTimeLineViewRoot.visibility = View.GONE
                        mBinding.noCloudGroup.visibility = View.GONE
                        mBinding.cloudPlanRv.visibility = View.GONE
                        mBinding.cloudPlanCloseIv.visibility = View.GONE
                        mBinding.cloudPlanPackUpIv.visibility = View.GONE
                    }
                }

                is PlayBackEvent.RequestDevicesList -> {
                    // Answers the view model's request with the device list held by MainViewModel.
                    viewModel?.handleAction(PlayBackAction.SetDeviceList(MainViewModel.devices))
                }

                is PlayBackEvent.ResetTimeLine -> {
                    destroyTimeLine()
                    mBinding.hmTimeLineViewRoot.visibility = View.GONE
                }

                is PlayBackEvent.RequestChargeListInfo -> {
                    if (isResumed) {
                        // Loading is shown only while resumed: the first request creates the
                        // dialog and later ones re-show it.
                        if (bottomDialog == null) bottomDialog = BottomDialog2.CommonDialogFactory.create().showLoading(activity)
                        else bottomDialog?.showHiddenDialogs()
                    }
                }

                is PlayBackEvent.RequestChargeListSuccess -> {
                    bottomDialog?.dismiss()
                }

                is PlayBackEvent.LoadPlayStatus -> {
                    // Playback on shows the timeline and hides the purchase views. The timeline is
                    // rebuilt only on a device switch or when none exists, so repeated status for
                    // the same device keeps the running stream.
                    if (event.play) {
                        mBinding.hmTimeLineViewRoot.visibility = View.VISIBLE
                        mBinding.noCloudGroup.visibility = View.GONE
                        mBinding.cloudPlanRv.visibility = View.GONE
                        mBinding.cloudPlanCloseIv.visibility = View.GONE
                        mBinding.cloudPlanPackUpIv.visibility = View.GONE
                        if (event.switchDevice || timeLineView == null) {
                            destroyTimeLine()
                            createTimeLine(event.device)
                        }
                    } else {
                        // When playback is off, the timeline is always torn down. The purchase
                        // views, the new ZenvoDorDialogManager and the charge query follow only on
                        // a device switch.
                        destroyTimeLine()
                        if (event.switchDevice) {
                            mBinding.hmTimeLineViewRoot.visibility = View.GONE
                            mBinding.noCloudGroup.visibility = View.VISIBLE
                            mBinding.cloudPlanRv.visibility = View.GONE
                            mBinding.cloudPlanCloseIv.visibility = View.GONE
                            mBinding.cloudPlanPackUpIv.visibility = View.GONE

                            // The manager needs an activity; if the fragment is detached it stays
                            // null and later payment calls are skipped.
                            activity?.let {
                                zenvoDorManager = ZenvoDorDialogManager(
                                    it, event.device.deviceId
                                )
                            }
                            // Queried after the manager is created, so the charge-list result can
                            // hand its plans to that manager.
                            viewModel?.handleAction(PlayBackAction.QueryCharge(event.device.deviceId))
                        }
                    }
                }

                is PlayBackEvent.RequestChargeListSuccessWithData -> {
                    // An empty list leaves payInfo unchanged, which is null right after a device
                    // switch.
                    if (event.list.isNotEmpty()) {
                        payInfo = event.list.first()
                    }

                    // On the Google Play build the loading dialog closes in the fetchPackages
                    // callback; on other builds it closes at once.
                    if (BaseApplication.isGooglePlayVersion()) {
                        zenvoDorManager?.fetchPackages(event.list) {
                            bottomDialog?.dismiss()
                        }
                    } else {
                        bottomDialog?.dismiss()
                    }
                    // Reapplies the fold state before loading the plan cards.
                    updatePlanVisibility()
                    cloudPlanAdapter.setNewInstance(event.list)
                }

                is PlayBackEvent.ShowError -> {
                    ToastUtils.showToast(R.string.warnning_request_failed)
                }

                else -> {}
            }
        }
    }

    private fun setupViews() {
        // Pushes the title below the status bar by its measured height.
        val layoutParams = mBinding.lookBackTitle.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ScreenUtils.statusBarHeight(BaseApplication.getInstance())
        mBinding.lookBackTitle.layoutParams = layoutParams

        val navigator = CommonNavigator(context)
        // Strip taps go through selectDeviceAt with fromClick = true, the same as chooser taps.
        playBackNavAdapter = PlayBackNavAdapter(object : PagerTitleClickListener {
            override fun onItemClick(index: Int, deviceBean: Device) {
                selectDeviceAt(index, true)
            }
        })
        navigator.adapter = playBackNavAdapter
        mBinding.deviceIndicator.setNavigator(navigator)


        cloudPlanAdapter = CloudPlanAdapter(object : CloudPlanAdapter.OnPlanClickListener {
            override fun onPlanClick(bean: PayInfoBean) {
                handlePayment(bean)
            }
        })
        // Horizontal plan cards; each click goes to handlePayment with that plan.
        mBinding.cloudPlanRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.cloudPlanRv.adapter = cloudPlanAdapter
    }

    /**
     * Called by the host activity. Back in landscape turns the screen to portrait and consumes the
     * key; any other case returns false so the host handles it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        return false
    }

    /** The result of a payment made outside the app (the main screen hands it on when it resumes). */
    fun onPayResult(payResultCode: Int) {
        // Does nothing when no manager exists.
        zenvoDorManager?.cancelPayment(payResultCode)
    }

    /**
     * Maps payment codes: 2201 shows the order-id toast, 2205 shows the notice dialog, and every
     * other code, including -1 from payWithFallback, shows the generic failure toast.
     */
    private fun handlePayError(payCode: Int) {
        if (payCode == 2201) {
            ToastUtils.showToast(R.string.create_orderid_fail)
        } else if (payCode == 2205) {
            showNoAgainDialog()
        } else {
            ToastUtils.showToast(BaseApplication.getInstance(), R.string.order_paid_fail)
        }
    }

    /**
     * Resends MainViewModel's device list, then opens the cloud buy activity with the
     * order-details URL built from the returned order number, which is null when no data came
     * back.
     */
    private fun navigateToCloudBuy(deviceId: String, bean: SuborderRespData?) {
        viewModel?.handleAction(PlayBackAction.SetDeviceList(MainViewModel.devices))

        val activityClass = Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")

        val zenvoDorIntent = Intent(activity, activityClass).apply {
            putExtra("deviceId", deviceId)
            putExtra(
                "web_url",
                WebUrls.buildCloudServiceOrderDetailsUrl(bean?.orderno)
            )
            putExtra("intent_not_goto_main", true)
        }
        startActivity(zenvoDorIntent)
    }

    /**
     * A new index tears down the timeline and payment state, stores the index, moves the strip and
     * asks the view model to select it. The same index does nothing when tapped but reloads when
     * not. For example, with currentIndex 2, tapping 2 is ignored, while a list update
     * re-selecting 2 sends SelectDevice(2) again.
     */
    private fun selectDeviceAt(index: Int, fromClick: Boolean) {
        // 内部实现索引切换逻辑
        if (currentIndex != index) {
            destroyTimeLine()
            resetPayment()
            currentIndex = index
            mBinding.deviceIndicator.onPageSelected(index)
            viewModel?.handleAction(PlayBackAction.SelectDevice(index))
        } else if (!fromClick) {
            // 同一设备且非点击触发时重新加载
            viewModel?.handleAction(PlayBackAction.SelectDevice(currentIndex))
        }
    }

    /**
     * Pauses the manager's query before dropping it, so nothing keeps querying for the old device.
     */
    private fun resetPayment() {
        payInfo = null
        zenvoDorManager?.pauseQuery()
        zenvoDorManager = null
    }

    /**
     * Needs an activity and a non-empty device id. The Play build pays through startPayment; other
     * builds go through payDirectly.
     */
    private fun handlePayment(bean: PayInfoBean) {
        // 内部完整的支付处理流程
        val context = activity ?: return
        val deviceId = viewModel?.selectedDevice?.deviceId ?: return

        if (TextUtils.isEmpty(deviceId)) {
            return
        }

        if (BaseApplication.isGooglePlayVersion()) {
            // Pay type is "google" when the plan's pay list contains "4". Otherwise the manager
            // resolves it, or it is "" when no manager exists.
            val isGooglePay = bean.pay?.contains("4") ?: false
            val payType =
                if (isGooglePay) "google" else zenvoDorManager?.resolvePayType(bean) ?: ""

            zenvoDorManager?.markPayTypeSelected(payType)

            zenvoDorManager?.startPayment(
                deviceId,
                payType,
                bean,
                object : SubOrderCallback<SuborderRespData> {
                    override fun onSuccess(data: SuborderRespData?) {
                        navigateToCloudBuy(deviceId, data)
                    }

                    override fun onError(payCode: Int) {
                        // Code 2205 shows the notice. Other errors go to the fallback dialog when
                        // the plan lists more than one pay option, and to handlePayError when it
                        // lists one or none.
                        when (payCode) {
                            2205 -> showNoAgainDialog()
                            else -> {
                                val paySize = bean.pay?.size ?: 0
                                if (paySize > 1) {
                                    payWithFallback(context, deviceId, bean, true)
                                } else {
                                    handlePayError(payCode)
                                }
                            }
                        }
                    }
                })
        } else {
            zenvoDorManager?.payDirectly(
                context,
                deviceId,
                bean,
                object : BuyCloudCallback {
                    override fun onSuccess(bean: SuborderRespData?) {
                        navigateToCloudBuy(deviceId, bean)
                    }

                    // Same mapping as handlePayError, with 2205 checked first.
                    override fun onError(payCode: Int) {
                        if (payCode == 2205) {
                            showNoAgainDialog()
                        } else {
                            handlePayError(payCode)
                        }
                    }

                    override fun onCancel(bean: PayInfoBean?) {
                        onPayCancel()
                    }
                }
            )
        }
    }

    /**
     * With no pay options, reports -1 (the generic failure toast) only when isAlarmCloud is set,
     * and otherwise returns silently. With options, the manager's failure dialog offers them, and
     * its callbacks route like the other payment paths.
     */
    private fun payWithFallback(
        context: Activity,
        deviceId: String,
        bean: PayInfoBean,
        isAlarmCloud: Boolean
    ) {
        if (bean.pay.isNullOrEmpty()) {
            if (isAlarmCloud) {
                handlePayError(-1)
            }
            return
        }

        zenvoDorManager?.showAlarmPaymentFailureDialog(
            context,
            bean,
            object : PayCancelCallback {
                override fun onSuccess(bean: SuborderRespData?) {
                    navigateToCloudBuy(deviceId, bean)
                }

                override fun onError(payCode: Int) {
                    handlePayError(payCode)
                }

                override fun onCancel(bean: PayInfoBean?) {
                    onPayCancel()
                }
            })
    }

    private fun onPayCancel() {}

    private fun loadInitialData() {
        // Starts the view model's load; its results arrive through the handlers registered in
        // observeViewModels.
        viewModel?.handleAction(PlayBackAction.Load)
    }

    /**
     * Passes a payment result code to the current manager, as onPayResult does; it does nothing
     * when no manager exists.
     */
    fun cancelPayment(code: Int) {
        zenvoDorManager?.cancelPayment(code)
    }
}
