/*
 * Shows playback for the user's devices: a tab strip and a bottom-sheet chooser pick a device, and
 * the screen then shows either a playback timeline or a list of cloud plans to buy. onViewCreated
 * sets up both view models, the views and the observers, then sends Init; after that,
 * PlayBackEvents arriving in handleEvent drive most of the UI. A DeviceSelected event for a
 * playable device builds an HMPlayBackRootLayout in the timeline container. For any other device
 * it creates a ZenvoDorDialogManager and loads plans, and PlansLoaded then fills the plan list and
 * sets the default payInfo. selectIndex, rootLayout, payManager, payInfo and loadingDialog are
 * shared across these paths, and selectDevice clears the timeline and payment state before it asks
 * the view model for a new device.
 */
package com.torrelia.care.viewer.main.playBack

import adapter.CloudPlanAdapter
import adapter.DeviceChooserAdapter
import listener.PagerTitleClickListener
import adapter.PlayBackNavAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.packages.AppUtils
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.evlevio.smarthome.viewer.ui.playback.data.OnDownloadListener
import com.evlevio.smarthome.viewer.ui.playback.data.OnLoadingDialogCallBack
import com.evlevio.smarthome.viewer.ui.playback.data.OnPageJumpListener
import com.evlevio.smarthome.viewer.ui.playback.ui.HMPlayBackRootLayout
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.IntelligentServiceActivity
import com.torrelia.care.viewer.main.model.Event
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.framwork.baseflow.BaseFragment
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.ToastUtils
import databinding.DeviceChooserBinding
import app.databinding.FragmentPlayBackBinding
import dialog.DialogCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import paycallback.BuyCloudCallback
import paycallback.PayCancelCallback
import paycallback.SubOrderCallback
import zenvodor.ZenvoDorDialogManager
import display.DensityUtils
import app.url.WebUrls

class PlayBackFragmentV2 : BaseFragment() {
    private lateinit var mBinding: FragmentPlayBackBinding

    //设备管理控制器
    private lateinit var mDeviceVM: MainViewModel
    /**
     * Set in onViewCreated; every call made through it uses ?., so actions sent before then are
     * dropped.
     */
    private var viewModel: PlayBackViewModel? = null

    /**
     * Starts at -1 so the first selectDevice call, even for index 0, never matches the
     * early-return branch.
     */
    private var selectedIndex: Int = -1
    /**
     * The device from the latest DeviceSelected event; CloudTip compares against it to drop
     * answers that belong to a device no longer shown.
     */
    private var selectedDevice: Device? = null
    /**
     * When true, updatePlayBackVisibility hides the plan list and swaps the enter and exit
     * buttons.
     */
    private var fullScreen = false

    private lateinit var playBackNavAdapter: PlayBackNavAdapter

    private lateinit var cloudPlanAdapter: CloudPlanAdapter

    /**
     * Created on first use and reused through showHiddenDialogs; both the timeline's loading
     * callback and the ShowLoading and PlansLoaded events act on this one instance.
     */
    private var loadingDialog: DialogHelper? = null
    /**
     * The live timeline view, or null when none is attached; DeviceSelected rebuilds it whenever
     * it is null.
     */
    private var rootLayout: HMPlayBackRootLayout? = null

    // ---- 支付状态（UI 侧管理） ----
    private var payManager : ZenvoDorDialogManager? = null
    /**
     * The first plan from the latest PlansLoaded event; the buy button pays with it.
     */
    private var payInfo : PayInfoBean ?= null //当前支付信息

    /**
     * Pauses the query before dropping the manager so that the discarded instance stops querying;
     * runs on every device switch.
     */
    fun resetPayState() {
        payInfo = null
        payManager?.pauseQuery()
        payManager = null
    }

    /**
     * When the index is unchanged, a user tap (updateVm true) does nothing, but a reselect after a
     * list reload (updateVm false) still resends SelectDevice. Example: selectedIndex 2 and the
     * user taps tab 2, so the method returns; the list reloads with the device still at 2, so
     * selectDevice(2, false) asks the view model again.
     */
    private fun selectDevice(index: Int, updateVm: Boolean) {
        if (selectedIndex == index) {
            if (!updateVm) {
                viewModel?.handleAction(PlayBackAction.SelectDevice(index))
            }
            return
        }
        // The old stream and pay manager are torn down before the new selection is sent, so the
        // next DeviceSelected starts from an empty container.
        releaseTimeLine()
        resetPayState()
        selectedIndex = index
        // Keeps the tab indicator in step when the selection comes from the chooser dialog or a
        // list reload rather than a tab click.
        mBinding.magicIndicator.onPageSelected(index)
        viewModel?.handleAction(PlayBackAction.SelectDevice(index))
    }

    fun showDeviceChooser() {
        val activity = activity ?: return
        val dialogBinding = DeviceChooserBinding.inflate(LayoutInflater.from(context))
        val chooseDeviceDialog = DialogHelper.factory.create().showBottomSheet(activity, dialogBinding.root)
        dialogBinding.closeIv.setOnClickListener { dismissChooseDialog(chooseDeviceDialog, it) }
        // Falls back to an empty list when the view model is not yet set.
        val devices: List<Device> = viewModel?.deviceList ?: ArrayList()
        val adapter = DeviceChooserAdapter(devices, selectedIndex).apply {
            setOnItemClickListener { _, _, position ->
                selectDevice(position, true)
                chooseDeviceDialog.dismiss()
            }
        }
        val params = dialogBinding.deviceRv.layoutParams
        // Caps the list at eight 50dp rows: with 10 devices the height is 8 × dp2px(50), and the
        // rest scroll; with 8 or fewer it wraps its content.
        params.height = if (devices.size > 8) {
            DensityUtils.dp2px(BaseApplication.getInstance(), 50f) * 8
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialogBinding.deviceRv.layoutParams = params
        dialogBinding.deviceRv.layoutManager = LinearLayoutManager(context)
        dialogBinding.deviceRv.adapter = adapter
    }

    private fun dismissChooseDialog(dialog: DialogHelper, view: View) {
        dialog.dismiss()
    }

    /**
     * Needs a non-empty id on the selected device and an existing payManager; without either,
     * nothing visible happens. The path depends on isGooglePlayVersion.
     */
    private fun callPayForDevice(info: PayInfoBean) {
        val activity = activity ?: return
        val deviceId = viewModel?.selectedDevice?.deviceId
        if (deviceId.isNullOrEmpty()) return
        if (BaseApplication.isGooglePlayVersion()) {
            // A pay list that contains "4" forces the "google" type; otherwise the manager picks
            // one, and orEmpty gives "" when the manager is null.
            val payType = when {
                info.pay?.contains("4") == true -> "google"
                else -> payManager?.resolvePayType(info).orEmpty()
            }
            payManager?.payType = payType
            payManager?.startPayment(deviceId, payType, info, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {
                    openCloudBuyPage(deviceId, data)
                }

                override fun onError(code: Int) {
                    // Code 2205 shows the purchase alert; any other code opens the method-choice
                    // dialog only when more than one pay method exists, and otherwise shows an
                    // error toast.
                    if (code == 2205) {
                        showPurchaseAlert()
                    } else {
                        if ((info.pay?.size ?: 0) > 1) {
                            startPayment(activity, deviceId, info, true)
                        } else {
                            handlePayError(code)
                        }
                    }
                }
            })
        } else {
            // Here any error other than 2205 falls back to the method-choice dialog with
            // importantTipChoose true, while onConfirm opens it with false.
            payManager?.payDirectly(activity, deviceId, info, object : BuyCloudCallback {
                override fun onSuccess(data: SuborderRespData?) {
                    openCloudBuyPage(deviceId, data)
                }

                override fun onPayError(code: Int) {
                    if (code == 2205) {
                        showPurchaseAlert()
                    } else {
                        startPayment(activity, deviceId, info, true)
                    }
                }

                override fun onConfirm(payInfo: PayInfoBean?) {
                    startPayment(activity, deviceId, info, false)
                }
            })
        }
    }

    /**
     * Shows the manager's payment-failure dialog for another try. With no pay methods, it reports
     * an error only when importantTipChoose is true: handlePayError(-1) lands in the else branch
     * and shows order_paid_fail. When false, it returns silently.
     */
    private fun startPayment(
        activity: Activity,
        deviceId: String,
        payInfo: PayInfoBean,
        importantTipChoose: Boolean,
    ) {
        val payMethod = payInfo.pay
        if (payMethod.isNullOrEmpty()) {
            if (importantTipChoose) {
                handlePayError(-1)
            }
            return
        }
        payManager?.showAlarmPaymentFailureDialog(activity, payInfo, object : PayCancelCallback {
            override fun onConfirm(payInfo: PayInfoBean?) {
                onPayMethodConfirmed()
            }

            override fun onCancel(data: SuborderRespData?) {
                openCloudBuyPage(deviceId, data)
            }

            override fun onError(code: Int) {
                handlePayError(code)
            }
        })
    }

    private fun onPayMethodConfirmed() {
    }

    /**
     * Only 2205 and 2201 get their own handling; every other code, -1 included, shows the generic
     * payment failure toast.
     */
    private fun handlePayError(errorCode: Int) {
        when (errorCode) {
            2205 -> showPurchaseAlert()
            2201 -> {
                ToastUtils.show(R.string.create_orderid_fail)
            }
            else -> {
                ToastUtils.show(BaseApplication.getInstance(), R.string.order_paid_fail)
            }
        }
    }

    /**
     * Refreshes the device list from the shared MainViewModel.devices first, then opens the order
     * page, loaded by class name, for the returned order number; data may be null, and its orderno
     * is then passed as null.
     */
    private fun openCloudBuyPage(deviceId: String, data: SuborderRespData?) {
        viewModel?.handleAction(PlayBackAction.UpdateDeviceList(MainViewModel.devices))
        val cloudBuyClass = Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
        startActivity(Intent(activity, cloudBuyClass).apply {
            putExtra("deviceId", deviceId)
            putExtra("web_url", WebUrls.builder.buildCloudServiceOrderDetailsUrl(data?.orderno))
            putExtra("intent_not_goto_main", true)
        })
    }

    /**
     * Called after the full-screen toggles and after plans load.
     */
    private fun updatePlayBackVisibility() {
        if (fullScreen) {
            mBinding.cloudPlanRv.visibility = View.GONE
            mBinding.enterFullScreenBtn.visibility = View.GONE
            mBinding.exitFullScreenBtn.visibility = View.VISIBLE
        } else {
            mBinding.cloudPlanRv.visibility = View.VISIBLE
            mBinding.enterFullScreenBtn.visibility = View.VISIBLE
            mBinding.exitFullScreenBtn.visibility = View.GONE
        }
    }

    /**
     * Finds the view model's selected device in the list and falls back to 0. Example: list [A, B,
     * C] with B selected gives 1; if the selected device is missing, indexOf gives -1 and takeIf
     * turns that into 0.
     */
    private fun selectCurrentDevice() {
        val current = viewModel?.selectedDevice
        val index = if (current != null) {
            viewModel?.deviceList
                .orEmpty()
                .indexOf(current)
                .takeIf { it >= 0 } ?: 0
        } else {
            0
        }
        // Passes false so that an unchanged index still resends SelectDevice to the view model.
        selectDevice(index, false)
    }

    /**
     * Builds a fresh timeline view on each call; callers run releaseTimeLine first so that only
     * one is attached.
     */
    private fun createTimeLine(device: Device) {
        val deviceId = device.deviceId
        rootLayout = HMPlayBackRootLayout(requireContext())
        rootLayout?.loadingCallback = (object: OnLoadingDialogCallBack {
            override fun showLoadingDialog() {
                if (loadingDialog == null) {
                    // The loading dialog is shared with the ShowLoading event, so both paths
                    // create it once and then reuse it.
                    loadingDialog = DialogHelper.factory.create().showLoading(activity)
                } else {
                    loadingDialog?.showHiddenDialogs()
                }
            }

            override fun dismissLoadingDialog() {
                loadingDialog?.dismiss()
            }
        })
        rootLayout?.onPageJumpListener = (object : OnPageJumpListener{
            override fun jumpToAIMore() {
                startActivity(Intent(activity, IntelligentServiceActivity::class.java))
            }
        })
        // deviceId!! throws if the device has no id; the third argument is true when the device
        // does not support cloud purchase.
        rootLayout?.initConfig(
            deviceId!!,
            false,
            !DeviceManager.getInstance().isSupportCloudPurchase(deviceId)
        )
        rootLayout?.setDownloadListener(object : OnDownloadListener {
            override fun onDownloadByRangeTime(
                startTime: String,
                endTime: String,
                isCloudVideo: Boolean
            ) {
                // The download screen is loaded by class name and gets the time range and whether
                // the video is from the cloud.
                val timeLineClass = Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                val intent = Intent(requireActivity(), timeLineClass).apply {
                    putExtra("deviceId", deviceId)
                    putExtra("startTime", startTime)
                    putExtra("endTime", endTime)
                    putExtra("is_cloud_video", isCloudVideo)
                }
                startActivity(intent)
            }

            override fun onDownloadByEventList(
                eventList: List<EventBean>,
                isCloudVideo: Boolean
            ) {
                val timeLineClass = Class.forName("com.torrelia.care.viewer.timeLine.DownLoadVideoByTimeActivity")
                val intent = Intent(requireActivity(), timeLineClass).apply {
                    putExtra("deviceId", deviceId)
                    // The event list is put into the intent as an array extra.
                    putExtra(
                        "intent_event_list",
                        eventList.toTypedArray()
                    )
                    putExtra("is_cloud_video", isCloudVideo)
                }
                startActivity(intent)
            }
        })
        mBinding.timeLineContainer.addView(rootLayout)
        // Streaming starts here only while the fragment is resumed; otherwise the view is attached
        // but not started by this method.
        if (isResumed) {
            rootLayout?.startTimeLine(0)
        }
    }

    /**
     * Stops the stream before releasing the view; clearing the container and nulling rootLayout
     * makes the next DeviceSelected rebuild it. Every step is null-safe, so repeated calls are
     * harmless.
     */
    private fun releaseTimeLine() {
        rootLayout?.stopStream()
        rootLayout?.releaseView()
        mBinding.timeLineContainer.removeAllViews()
        rootLayout = null
    }

    /**
     * Returns early when no device or id is selected. The version is sent in hex: 26 becomes "1a",
     * a known info with version 0 becomes "", and missing info becomes toHexString(0), which is
     * "0".
     */
    fun openCloudPurchase() {
        val device = viewModel?.selectedDevice ?: return
        val deviceId = device.deviceId ?: return
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val sdkVersion = if (deviceInfo != null && deviceInfo.sdkVersion == 0) {
            ""
        } else {
            Integer.toHexString(deviceInfo?.sdkVersion ?: 0)
        }
        startActivity(Intent(requireContext(), OtherWebPageActivity::class.java).apply {
            putExtra("deviceId", deviceId)
            putExtra(
                "web_url",
                WebUrls.builder.buildCloudPurchaseUrlSimple(
                    ZJViewerSdk.getInstance().userInstance.userId,
                    AppUtils.getVerName(context),
                    deviceId,
                    sdkVersion
                )
            )
            putExtra(
                "purchase_page_type",
                "purchase_page_type_cloud"
            )
        })
    }

    /**
     * Shows a one-button alert: the left button is hidden, and the right button dismisses it;
     * title, text and button are set after the dialog is shown.
     */
    fun showPurchaseAlert() {
        val activity = activity ?: return
        val purchaseAlertDialog = DialogHelper.factory.create()
        purchaseAlertDialog.showLayoutWithCallback(activity, object : DialogCallback {
            override fun onConfirm() {
                purchaseAlertDialog.dismiss()
            }
            override fun onCancel() {}
        })
        purchaseAlertDialog.setTitleRes(R.string.alert_title)
        purchaseAlertDialog.setContentFromRes(R.string.text_no_again)
        purchaseAlertDialog.setLeftButtonVisible(false)
        purchaseAlertDialog.setRightTextRes(R.string.confirm_know_btn)
        purchaseAlertDialog.setRightTextColor(R.color.color_1077ff)
    }

    fun bindClickListeners() {
        mBinding.apply {
            addDeviceBtn.setOnClickListener { onAddDeviceClick(it) }
            chooseDeviceBtn.setOnClickListener { showDeviceChooser() }
            // Does nothing until a PlansLoaded event has set payInfo.
            buyBtn.setOnClickListener { payInfo?.let { callPayForDevice(it) } }
            enterFullScreenBtn.setOnClickListener { onEnterFullScreenClick() }
            exitFullScreenBtn.setOnClickListener { onExitFullScreenClick() }
            // The listener does nothing, but a view with a click listener is clickable, so taps on
            // it are consumed.
            blankView.setOnClickListener { onNoopClick() }
        }
    }

    /**
     * Reads the current resources configuration; landscape hides the header, the tabs and the
     * chooser and tells CareMainActivity to hide its tab layout, while portrait restores them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mBinding.topBarLayout.visibility = View.GONE
                mBinding.magicIndicator.visibility = View.GONE
                mBinding.chooseDeviceBtn.visibility = View.GONE
                mBinding.headerLayout.visibility = View.GONE
                if (activity != null && activity is CareMainActivity) {
                    (activity as CareMainActivity).changeTabLayout(false)
                }

        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.topBarLayout.visibility = View.VISIBLE
            mBinding.magicIndicator.visibility = View.VISIBLE
            mBinding.chooseDeviceBtn.visibility = View.VISIBLE
            mBinding.headerLayout.visibility = View.VISIBLE
            if (activity != null && activity is CareMainActivity) {
                (activity as CareMainActivity).changeTabLayout(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding=FragmentPlayBackBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Stops the stream and pauses payment queries when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseTimeLine()
        payManager?.pauseQuery()
    }

    /**
     * Resumes querying for the current manager on each start; it does nothing when no manager
     * exists.
     */
    override fun onStart() {
        super.onStart()
        payManager?.resumeQuery()
    }

    /**
     * The order matters: adapters from initViews must exist before handleEvent touches
     * playBackNavAdapter, and Init is sent last so its events find the views and observers ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        mDeviceVM = ViewModelProvider(activity).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this).get(PlayBackViewModel::class.java)
        // The view model is added as an observer of this fragment's lifecycle.
        lifecycle.addObserver(viewModel!!)
        initViews()
        bindClickListeners()
        initObservers()
        requestInitialData()
    }

    fun initObservers() {
        // Device-list updates from the activity-scoped MainViewModel are forwarded only while
        // resumed; others are dropped, and a RefreshDevices event later reads
        // MainViewModel.devices instead.
        mDeviceVM.handleEvent { event ->
            when (event) {
                is Event.DeviceListUpdated -> if (isResumed) {
                    viewModel?.handleAction(PlayBackAction.UpdateDeviceList(event.deviceList))
                }

                else -> Unit
            }
        }
        // Loads the advert image; a click opens the web page only when the click URL is non-empty.
        viewModel?.observeStateOn(this, PlayBackState::noDevicesAdvert) { advert ->
            Glide.with(this@PlayBackFragmentV2).load(advert.imageUrl).into(mBinding.advertIv)
            mBinding.advertIv.setOnClickListener {
                val clickUrl = advert.clickUrl
                if (clickUrl.isNullOrEmpty().not()) {
                    val intent =
                        Intent(context, OtherWebPageActivity::class.java)
                    intent.putExtra("web_url", advert.clickUrl)
                    context?.startActivity(intent)
                }
            }
        }
        viewModel?.handleEvent {
            handleEvent(it)
        }
    }

    /**
     * Maps each view-model event to view changes; events it does not handle fall through to Unit.
     */
    private fun handleEvent(event: PlayBackEvent) {
        when (event) {
            is PlayBackEvent.DevicesLoaded -> {
                // A non-empty list updates the tabs and then reselects the view model's current
                // device; an empty list tears down the timeline and hides every playback and
                // purchase view.
                if (event.devices.isNotEmpty()) {
                    mBinding.noDeviceLayout.visibility = View.GONE
                    playBackNavAdapter.setDevices(event.devices)
                    selectCurrentDevice()
                } else {
                    mBinding.noDeviceLayout.visibility = View.VISIBLE
                    releaseTimeLine()
                    mBinding.timeLineContainer.visibility = View.GONE
                    mBinding.cloudTipLayout.visibility = View.GONE
                    mBinding.cloudPurchaseLayout.visibility = View.GONE
                    mBinding.cloudPlanRv.visibility = View.GONE
                    mBinding.enterFullScreenBtn.visibility = View.GONE
                    mBinding.exitFullScreenBtn.visibility = View.GONE
                }
            }
            is PlayBackEvent.RefreshDevices -> {
                viewModel?.handleAction(PlayBackAction.UpdateDeviceList(MainViewModel.devices))
            }
            is PlayBackEvent.ClearTimeLine -> {
                releaseTimeLine()
                mBinding.timeLineContainer.visibility = View.GONE
                mBinding.cloudTipLayout.visibility = View.GONE
            }
            is PlayBackEvent.ShowLoading -> {
                // Loading events that arrive while the fragment is not resumed are ignored.
                if (!isResumed) {
                    return
                }
                if (loadingDialog == null) {
                    loadingDialog = DialogHelper.factory.create().showLoading(activity)
                } else {
                    loadingDialog?.showHiddenDialogs()
                }
            }
            is PlayBackEvent.DismissLoading -> {
                loadingDialog?.dismiss()
            }
            is PlayBackEvent.DeviceSelected -> {
                // A playable device gets a timeline; any other device gets the plan purchase view.
                selectedDevice = event.device
                mBinding.cloudTipLayout.visibility = View.GONE
                if (event.isPlayable) {
                    if (event.needCheckCloud || event.device.deviceId == "1200010101015bd0") {
                        viewModel?.handleAction(PlayBackAction.QueryCloudTip(event.device.deviceId))
                    }
                    mBinding.timeLineContainer.visibility = View.VISIBLE
                    mBinding.cloudPurchaseLayout.visibility = View.GONE
                    mBinding.cloudPlanRv.visibility = View.GONE
                    mBinding.enterFullScreenBtn.visibility = View.GONE
                    mBinding.exitFullScreenBtn.visibility = View.GONE
                    // Rebuilds only when the device changed or no timeline exists, so repeated
                    // selects of the same device keep the running stream.
                    if (event.isChanged || rootLayout == null) {
                        releaseTimeLine()
                        createTimeLine(event.device)
                    }
                } else {
                    releaseTimeLine()
                    // Only a changed device creates the pay manager and requests plans; repeated
                    // selects of the same device keep the current purchase view.
                    if (event.isChanged) {
                        mBinding.timeLineContainer.visibility = View.GONE
                        mBinding.cloudPurchaseLayout.visibility = View.VISIBLE
                        mBinding.cloudPlanRv.visibility = View.GONE
                        mBinding.enterFullScreenBtn.visibility = View.GONE
                        mBinding.exitFullScreenBtn.visibility = View.GONE
                        activity?.let {
                            payManager = ZenvoDorDialogManager(it, event.device.deviceId)
                        }
                        viewModel?.handleAction(PlayBackAction.LoadPlans(event.device.deviceId))
                    }
                }
            }
            is PlayBackEvent.PlansLoaded -> {
                val list = event.list
                if (list.isNotEmpty()) {
                    // An empty list leaves payInfo as it was; resetPayState clears it on each
                    // device switch.
                    payInfo = list[0]
                }
                if (BaseApplication.isGooglePlayVersion()) {
                    // In the Google Play build, the loading dialog closes only after the packages
                    // are fetched; the fetched list is not otherwise used here.
                    payManager?.fetchPackages(list, object : IResultValueCallback<List<PayInfoBean>> {
                        override fun onResult(t: List<PayInfoBean>) {
                            loadingDialog?.dismiss()
                        }
                    })
                } else {
                    loadingDialog?.dismiss()
                }
                updatePlayBackVisibility()
                cloudPlanAdapter.setNewInstance(list)
            }
            is PlayBackEvent.RequestFailed -> {
                ToastUtils.show(R.string.warnning_request_failed)
            }
            is PlayBackEvent.CloudTip -> {
                // A tip that arrives after the user has switched devices is ignored.
                if (selectedDevice?.deviceId == event.deviceId) {
                    mBinding.cloudTipIv.isSelected = true
                    mBinding.cloudTipLayout.visibility = View.VISIBLE
                }
            }
            else -> Unit
        }
    }

    /**
     * Pushes the top bar down by the status-bar height, sets up the tab navigator whose clicks
     * call selectDevice, and shows the plans in a horizontal list.
     */
    fun initViews() {
        val params = mBinding.topBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = ScreenUtils.getStatusBarHeight(BaseApplication.getInstance())
        mBinding.topBarLayout.layoutParams = params
        val commonNavigator = CommonNavigator(context)
        playBackNavAdapter = PlayBackNavAdapter(object : PagerTitleClickListener {
            override fun onClick(index: Int, device: Device) {
                selectDevice(index, true)
            }
        })
        commonNavigator.adapter = playBackNavAdapter
        mBinding.magicIndicator.navigator = commonNavigator
        cloudPlanAdapter = CloudPlanAdapter(object : CloudPlanAdapter.Listener{
            override fun onPlanClick(info: PayInfoBean) {
                callPayForDevice(info)
            }
        })
        mBinding.cloudPlanRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.cloudPlanRv.adapter = cloudPlanAdapter

    }

    fun requestInitialData() {
        viewModel?.handleAction(PlayBackAction.Init)
    }

    private fun onEnterFullScreenClick() {
        fullScreen = true
        updatePlayBackVisibility()
    }

    private fun onExitFullScreenClick() {
        fullScreen = false
        updatePlayBackVisibility()
    }

    private fun onAddDeviceClick(view: View) {
        startAddSelectDeviceActivity()
    }

    private fun startAddSelectDeviceActivity() {
        startActivity(Intent(context, AddSelectDeviceTypeActivity1::class.java))
    }

    private fun onNoopClick() = Unit

    /**
     * In landscape, back rotates the activity to portrait and returns true to consume the key; in
     * every other case it returns false so the caller handles the key.
     */
    fun onBackPressedInLandscape(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            true
        } else {
            false
        }
    }
}
