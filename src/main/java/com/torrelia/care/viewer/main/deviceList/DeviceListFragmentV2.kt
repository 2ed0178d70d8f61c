/*
 * Shows the user's devices in a two-column grid, with a menu header, header and footer ad banners,
 * a popup banner, a network notice board and an empty-state group. Data arrives from two view
 * models. The fragment-scoped DeviceListViewModel supplies page state, observed one property at a
 * time through observeStateOn, and one-shot ViewEvents that StateCollector handles. The
 * activity-scoped MainViewModel pushes device list updates. User actions go back out as
 * dispatchAction or handleAction calls, or as activity launches chosen by device type and by which
 * child view was tapped. onViewCreated sets the call order: view models, then views, listeners,
 * observers and initial data, because the later steps use the adapter and bindings built in
 * initViews.
 */
package com.torrelia.care.viewer.main.deviceList

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.torrelia.care.view.AddDevicePopupwindow
import com.torrelia.care.view.valueAddedService.SequentialSortLinearLayout
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.ap.direct.MineZaConnectDevice
import com.torrelia.hubiotmodule.apModle.ActivityMineZaConnect as MineZaDeviceActivityEx
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.deviceList.DeviceOfflineHelp
import com.torrelia.care.viewer.gateway.GatewayHubIotListActivity
import com.torrelia.care.viewer.main.CaptureOneActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.main.model.Action
import com.torrelia.care.viewer.main.model.Event
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.care.viewer.main.multiScreen.MultiScreenActivity
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity
import com.torrelia.care.viewer.share.ShareDeviceMainActivity
import com.torrelia.care.viewer.utils.AnimatorCallbackAdapter
import com.torrelia.care.viewer.webview.GPRSWebViewActivity
import com.torrelia.care.viewer.webview.ShowWebViewActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.adBanner.AdViewManager
import com.torrelia.framwork.baseflow.BaseFragment
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.PopupBannerManager
import com.torrelia.framwork.utiles.DoubleClickUtils
import com.torrelia.framwork.utiles.NetworkUtils
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity
import com.torrelia.hubiotmodule.visual_doorbell.DoorbellMessageActivity
import adbinding.AdBannerBinding
import adddevice.AddDeviceCallback
import adload.AdListenerCallback
import dialog.BannerCallback
import dialog.BannerClickCallback
import app.appcheck.IntentUtils
import app.appcheck.PermissionUtils
import app.url.WebUrls
import app.databinding.FragmentDeviceListV2Binding
import com.chad.library.adapter.base.listener.GridSpanSizeLookup as SpanSizeCallback
import logging.AppLogger
import permission.PermissionCallback
import permission.PermissionRequester
import popup.MoreSetupPopup
import notice.ProtectionHelper
import app.packages.AppUtils
import app.packages.DensityUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.ArrayList

class DeviceListFragmentV2 : BaseFragment() {
    private lateinit var binding: FragmentDeviceListV2Binding
    private lateinit var pageViewModel: DeviceListViewModel
    private lateinit var deviceViewModel: MainViewModel
    /**
     * Created in initViews and only ever used through safe calls, so anything that touches it
     * before initViews runs does nothing.
     */
    private var adapter: DeviceListAdapter? = null
    /**
     * Header ad container, added as adapter header index 1 below the menu; refreshAdList writes to
     * this one or to footAdBinding depending on isHeader.
     */
    private lateinit var headAdBinding: AdBannerBinding
    private lateinit var footAdBinding: AdBannerBinding
    /**
     * Menu strip added as adapter header index 0; it stays GONE until menusTopData delivers a
     * non-empty list.
     */
    private lateinit var sequentialSortLinearLayout: SequentialSortLinearLayout
    /**
     * Set to true when a pull refresh asks for all ads and cleared when headerBanner state is next
     * delivered; while it is still true, each Resume event asks for the head ad again.
     */
    private var isRequestAllAd: Boolean = false
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; openCaptureScan launches through it and the result is passed to the
     * private onActivityResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onActivityResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment machinery, and
        // binding stays valid for the observers and listeners wired afterwards.
        binding = FragmentDeviceListV2Binding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the callback registered with the activity's result registry once the fragment
        // is destroyed.
        resultLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the device list and its events are shared with the host
        // activity; pageViewModel below is scoped to this fragment only.
        deviceViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        pageViewModel = ViewModelProvider(this).get(DeviceListViewModel::class.java)
        // Registers pageViewModel for this fragment's lifecycle callbacks.
        lifecycle.addObserver(pageViewModel)
        initViews()
        initListeners()
        initObservers()
        initData()
    }

    private fun initObservers() {
        observeNetwork()
        observeAds()
        observeUserMenus()
        // When refreshing turns false the pull-to-refresh spinner is closed; while it is true,
        // onItemClick and onItemChildClick return early.
        pageViewModel.observeStateOn(this, DeviceListPageState::refreshing) {
            if (!it) {
                binding.smartRefreshLayout.finishRefresh()
            }
        }
        // Each ViewEvent is handed to StateCollector, which branches on the event type; this
        // collection is cancelled when the view model is cleared.
        pageViewModel.viewModelScope.launch {
            pageViewModel.events.collect(StateCollector(this@DeviceListFragmentV2))
        }
        deviceViewModel.handleEvent {
            when (it) {
                is Event.DeviceListUpdated -> {
                    // Updates that arrive while the fragment is not resumed are dropped here; the
                    // Resume branch of StateCollector reloads from MainViewModel.devices, so the
                    // grid still catches up.
                    if (isResumed) {
                        updateDeviceList(it.deviceList)
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun initViews() {
        // Pushes the title down by the status bar height, since the layout draws underneath the
        // status bar.
        val titleLayoutParams = binding.titleView.layoutParams as ViewGroup.MarginLayoutParams
        titleLayoutParams.topMargin =
            ScreenUtils.getStatusBarHeight(BaseApplication.getInstance())
        binding.titleView.layoutParams = titleLayoutParams
        adapter = DeviceListAdapter()
        // Two spans per row: SpanSizeLookup gives gateway, NVR and AI box items one span each (two
        // per row) and every other device type both spans (one per row).
        val layoutManager = GridLayoutManager(context, 2)
        adapter?.setGridSpanSizeLookup(SpanSizeLookup())
        // getDimension returns pixels as a float, and toInt truncates them; offsetDp becomes
        // bottom padding and topDp becomes top padding and bottom margin of the menu strip.
        val offsetDp = BaseApplication.getInstance().resources.getDimension(
            R.dimen.dp_5
        ).toInt()
        val topDp = BaseApplication.getInstance().resources.getDimension(
            R.dimen.dp_10
        ).toInt()
        // 导航模块
        sequentialSortLinearLayout = SequentialSortLinearLayout(requireContext())
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        val layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        layoutParams.setMargins(0, 0, 0, topDp)
        sequentialSortLinearLayout.layoutParams = layoutParams
        sequentialSortLinearLayout.setPadding(0, topDp, 0, offsetDp)
        sequentialSortLinearLayout.visibility = View.GONE
        // Index 0 keeps the menu above the head ad banner, which is inserted at index 1.
        adapter?.addHeaderView(sequentialSortLinearLayout, 0, LinearLayout.VERTICAL)

        headAdBinding = AdBannerBinding.inflate(LayoutInflater.from(context))
        adapter?.addHeaderView(headAdBinding.root, 1, LinearLayout.VERTICAL)

        footAdBinding = AdBannerBinding.inflate(LayoutInflater.from(context))
        adapter?.addFooterView(footAdBinding.root)
        binding.popupAdCloseImage.setOnClickListener { onBannerCloseClick(it) }

        binding.deviceListRecycler.layoutManager = layoutManager
        binding.deviceListRecycler.adapter = adapter
        // Only pull-down refresh is enabled; there is no paging of the device list.
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    private fun initListeners() {
        // Safe call because this view may be missing from some layout configurations of the
        // binding; onEmptyClick has an empty body.
        binding.careLogoText?.setOnClickListener { onEmptyClick(it) }
        binding.smartRefreshLayout.setOnRefreshListener { onRefresh() }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // Three views share one listener, and the add-device popup is always anchored to
        // addIconImage whichever of them was tapped.
        binding.addIconImage.setOnClickListener(addDeviceClickListener)
        binding.noneAddDeviceButton.setOnClickListener(addDeviceClickListener)
        binding.noneContentText.setOnClickListener(addDeviceClickListener)
        binding.noneDeviceImage.setOnClickListener { onHelpClick(it) }
        binding.multiScreenButton.setOnClickListener { onMultiScreenClick(it) }
    }


    /**
     * 监听响应
     */
    fun onEmptyClick(v: View) {}

    /**
     * Order of steps: device status refresh through the SDK, device list reload through
     * MainViewModel, then the flag is set before RequestAllAd is dispatched, so the next
     * headerBanner delivery sees and clears it. Menus and a DeviceSelected action follow.
     */
    private fun onRefresh() {
        HmSdk.getInstance().getUserInstance().refreshDeviceStatus(null)
        deviceViewModel.handleAction(Action.RefreshDeviceList)
        AppLogger.log("refreshTest", "RequestAllAd222")
        isRequestAllAd = true
        pageViewModel.dispatchAction(DeviceListEvent.RequestAllAd)
        pageViewModel.dispatchAction(DeviceListEvent.RequestUserMenus)

        pageViewModel.dispatchAction(DeviceListEvent.DeviceSelected(2700))
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps are ignored while a refresh is running, because the adapter list may be replaced at
        // any moment.
        if (pageViewModel.state.value.refreshing) {
            return
        }
        // The cast is nullable, so a missing entry only skips the click.
        val deviceModel = this.adapter?.data?.get(position) as DeviceModel?
        if (deviceModel != null) {
            // Checked after the null check and before any navigation, so a quick double tap opens
            // only one screen.
            if (DoubleClickUtils.isFastClick()) {
                return
            }
            val device = deviceModel.boundDevice
            // 网关 设备跳转到子设备列表
            if (device.deviceType == DeviceTypeEnum.GATEWAY) {
                val gwDeviceInfo = GatewayDeviceBean()
                gwDeviceInfo.deviceName = device.deviceName
                gwDeviceInfo.groupID = device.groupId
                // Stored as a boolean: true for any status except the OFFLINE value, so an unknown
                // status also counts as online.
                gwDeviceInfo.deviceStatus =
                    DeviceManager.getInstance()
                        .getDeviceStatus(device.deviceId) != DeviceStatusEnum.OFFLINE.intValue()
                gwDeviceInfo.deviceType = DeviceTypeEnum.GATEWAY.intValue()
                gwDeviceInfo.deviceId = device.deviceId
                val iotListIntent = Intent(context, GatewayHubIotListActivity::class.java)
                iotListIntent.putExtra("intent_device", gwDeviceInfo)
                context?.startActivity(iotListIntent)
            } else if (device.deviceType == DeviceTypeEnum.NVR || device.deviceType == DeviceTypeEnum.AI_BOX) {
                val iotListIntent = Intent(requireContext(), NVRSubdeviceListActivity::class.java)
                iotListIntent.putExtra("groupId", device.groupId)
                iotListIntent.putExtra("deviceId", device.deviceId)
                iotListIntent.putExtra(
                    "device_name",
                    DeviceManager.getInstance().getDeviceName(device.deviceId)
                )
                startActivity(iotListIntent)
            } else if (device.deviceType == DeviceTypeEnum.DOORBELL_SINGLE || device.deviceType == DeviceTypeEnum.DOORBELL_SPLIT) {
                // The device must still be known to DeviceManager; a list entry the manager has
                // dropped opens nothing.
                if (DeviceManager.getInstance().containsDevice(device.deviceId)) {
                    val intent = Intent(requireContext(), DoorbellMessageActivity::class.java)
                    intent.putExtra("groupId", device.groupId)
                    intent.putExtra("deviceId", device.deviceId)
                    startActivity(intent)
                }
            } else {
                // A network type of 0 is treated as no connection: a toast is shown and live video
                // is not opened.
                if (NetworkUtils.getNetworkType(BaseApplication.getInstance()) == 0) {
                    Toast.makeText(
                        requireContext(),
                        R.string.warnning_no_internet_connection,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (DeviceManager.getInstance().containsDevice(device.deviceId)) {
                        val intent = Intent(requireContext(), LiveVideoActivity::class.java)
                        intent.putExtra("groupId", device.groupId)
                        intent.putExtra("deviceId", device.deviceId)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (pageViewModel.state.value.refreshing) {
            return
        }
        val deviceModel = this.adapter?.data?.get(position) as DeviceModel?
        if (deviceModel != null) {
            val device = deviceModel.boundDevice
            when (view.id) {
                R.id.offlineBtn -> {
                    onOfflineClick(view, device)
                }

                R.id.shareBtn -> {
                    openShareDevice(device)
                }

                // A device gets the more-setup popup only when all three hold: the user is the
                // owner, it is none of the three doorbell types, and its status is not OFFLINE.
                // Example: an online shared camera (isOwner false) goes straight to device
                // settings.
                R.id.settingIv, R.id.settingTv -> {
                    val deviceInfo =
                        ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
                    val isDoorBellDevice = (deviceInfo.deviceType == DeviceTypeEnum.DOORBELL_SINGLE
                            || deviceInfo.deviceType == DeviceTypeEnum.DOORBELL_SPLIT
                            || deviceInfo.deviceType == DeviceTypeEnum.PICTURE_DOORBELL)
                    val status = DeviceManager.getInstance().getDeviceStatus(device.deviceId)
                    if (device.isOwner && !isDoorBellDevice && status != DeviceStatusEnum.OFFLINE.intValue()) {
                        showMoreSetupPopup(device)
                    } else {
                        openDeviceSetting(device)
                    }
                }

                R.id.cloudIv, R.id.cloudTv -> {
                    openCloudPurchase(device)
                }

                R.id.ruleIv, R.id.ruleTv -> {
                    openRulePage(device)
                }

                // Needs the host activity to be CareMainActivity, otherwise the cast throws.
                R.id.msgIv, R.id.msgTv -> {
                    (requireContext() as CareMainActivity).jumpToMessage(device.deviceId)
                }
            }

        }
    }

    // 流量充值或离线帮助
    private fun onOfflineClick(view: View, device: Device) {
        // A view whose tag reads "refill" opens the 4G data recharge page with the card number;
        // any other tag, or no tag, opens offline help.
        if (view.tag != null && TextUtils.equals(view.tag.toString(), "refill")) {
            val deviceInfo =
                ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            val phoneNumber = DeviceManager.getInstance().getGprsCardNumber(device.deviceId)
            val rechargeIntent = Intent(context, GPRSWebViewActivity::class.java)
            rechargeIntent.putExtra(
                "title",
                BaseApplication.getInstance().resources.getString(R.string.camera_data_recharge)
            )
            rechargeIntent.putExtra("phone_number", phoneNumber)
            val rechargeUrl = WebUrls.buildUserCharge4GUrl()
            rechargeIntent.putExtra("deviceId", device.deviceId)
            rechargeIntent.putExtra("web_url", rechargeUrl)
            // The !! throws if the fragment is detached when the click arrives.
            context!!.startActivity(rechargeIntent)
        } else {
            val offlineIntent = Intent(context, DeviceOfflineHelp::class.java)
            offlineIntent.putExtra("deviceId", device.deviceId)
            val deviceInfo =
                ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
            // DOORBELL_SINGLE is checked first, so a 4G single doorbell still gets the doorbell
            // value; split doorbells fall through to the 4G or Wi-Fi check.
            if (DeviceTypeEnum.DOORBELL_SINGLE == deviceInfo.deviceType) {
                offlineIntent.putExtra("device_type", "Visual_doorbell_device")
            } else if (deviceInfo.isSupport4G) {
                offlineIntent.putExtra("device_type", "4g_device")
            } else {
                offlineIntent.putExtra("device_type", "wifi_device")
            }
            context!!.startActivity(offlineIntent)
        }
    }

    private fun openRulePage(device: Device) {
        val actIntent = Intent(context, OtherWebPageActivity::class.java)
        actIntent.putExtra("deviceId", device.deviceId)
        actIntent.putExtra("web_url", WebUrls.getRuleUrl())
        startActivity(actIntent)
    }

    private fun openCloudPurchase(device: Device) {
        val deviceID = device.deviceId
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo
        // A version of 0 becomes an empty string, and any other version is written in hex: 418
        // gives "1a2". If deviceInfo is null, null == 0 is false, so the result is toHexString(0),
        // which is "0".
        val sdkVersion =
            if (deviceInfo?.sdkVersion == 0) "" else Integer.toHexString(
                deviceInfo?.sdkVersion ?: 0
            )
        val cloudPurchaseIntent = Intent(requireContext(), OtherWebPageActivity::class.java)
        cloudPurchaseIntent.putExtra("deviceId", deviceID)
        cloudPurchaseIntent.putExtra(
            "web_url", WebUrls.buildCloudPurchaseUrl(
                ZJViewerSdk.getInstance().userInstance.userId,
                AppUtils.getVerName(context),
                deviceID,
                sdkVersion,
                ""
            )
        )
        cloudPurchaseIntent.putExtra(
            "purchase_page_type",
            "purchase_page_type_cloud"
        )
        startActivity(cloudPurchaseIntent)
    }

    private fun openShareDevice(device: Device) {
        val shareIntent = Intent(requireContext(), ShareDeviceMainActivity::class.java)
        shareIntent.putExtra("groupId", device.groupId)
        shareIntent.putExtra("deviceId", device.deviceId)
        startActivity(shareIntent)
    }

    private fun openDeviceSetting(device: Device) {
        val settingIntent = Intent(requireContext(), NewDeviceSettingActivity::class.java)
        settingIntent.putExtra("groupId", device.groupId)
        settingIntent.putExtra("deviceId", device.deviceId)
        // Launched with request code 3 through the framework's startActivityForResult, not through
        // resultLauncher.
        startActivityForResult(settingIntent, 3)
    }

    private fun onHelpClick(v: View) {
        val intent = Intent(context, ShowWebViewActivity::class.java)
        intent.putExtra("web_url", WebUrls.buildFaqUrl())
        intent.putExtra("title", resources.getString(R.string.more_controller_help_cell_label))
        startActivity(intent)
    }

    private fun onMultiScreenClick(it: View) {
        openActivity(MultiScreenActivity::class.java)
    }


    private fun handleAdClick(it: ImageTitleBean) {
        // Ads that are not clickable (click is 0) or have no URL do nothing. jumpType "1" hands
        // the URL to IntentUtils.openUrl; any other value opens it in CloudBuyActivity.
        if (it.click == 0 || TextUtils.isEmpty(it.clickUrl)) {
            return
        }
        try {
            if ("1" == it.jumpType) {
                IntentUtils.openUrl(requireActivity(), it.clickUrl)
            } else {
                if (!TextUtils.isEmpty(it.clickUrl)) {
                    val webUrlIntent = Intent(requireContext(), CloudBuyActivity::class.java)
                    webUrlIntent.putExtra("title", "广告跳转")
                    webUrlIntent.putExtra("web_url", it.clickUrl)
                    startActivity(webUrlIntent)
                }
            }
        } catch (e: Exception) {
            ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $e")
        }
    }

    private fun refreshAdList(it: ArrayList<ImageTitleBean>, isHeader: Boolean) {
        AppLogger.log("refreshTest", "handleAdList===isHeader:$isHeader")

        // The same code serves both banners; isHeader only picks which container it writes into.
        val adBinding = (if (isHeader) headAdBinding else footAdBinding)
        // An empty list clears and hides the container, which is how a banner is removed.
        if (it.isEmpty()) {
            adBinding.adLayout.removeAllViews()
            adBinding.adLayout.visibility = View.GONE
            return
        }

        // Only the first item decides the path: if AdManager supports it, an SDK ad is loaded for
        // that item alone; otherwise a banner view is built from the whole list.
        val first = it[0]

        // 26 is subtracted from the screen width DensityUtil reports, and the result is passed as
        // the SDK ad width.
        val screenWidth = (DensityUtil.getScreenWidth(context) - 26).toFloat()

        // The footer gets a 10dp top margin, converted to pixels, each time a non-empty footer
        // list arrives.
        if (!isHeader) {
            //这是底部广告留间隔
            val footLayoutParams =
                footAdBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            footLayoutParams.topMargin =
                DensityUtil.dip2px(BaseApplication.getInstance(), 10f)
            footAdBinding.root.layoutParams = footLayoutParams
        }

        // The container is cleared and hidden before loading; on the SDK path it becomes visible
        // only in AdListener.onAdLoaded, so a failed load leaves it hidden.
        adBinding.adLayout.removeAllViews()
        adBinding.adLayout.visibility = View.GONE
        val adManager = AdManager
        if (adManager.isSupportedAd(first)) {
            adManager.loadHomeBannerAd(
                (context as Activity),
                adBinding.adLayout,
                screenWidth,
                first,
                AdListener(adBinding)
            )
        } else {
            val bannerView = AdViewManager.instances.createBannerView(
                (context as Activity),
                it,
                object : BannerCallback {
                    override fun onClose() {
                        adBinding.adLayout.removeAllViews()
                        adBinding.adLayout.visibility = View.GONE
                    }

                    override fun onClick(slotId: Int, bean: ImageTitleBean?) {
                        // Only clicks reported with slot 6033 and a non-null bean are acted on.
                        if (bean != null && slotId == 6033) {
                            handleAdClick(bean)
                        }
                    }

                    override fun onShown() {

                    }

                    override fun onError(slotId: Int) {
                    }
                }
            )
            // If no banner view comes back, the container stays hidden from the step above.
            if (bannerView != null) {
                adBinding.adLayout.removeAllViews()
                adBinding.adLayout.visibility = View.VISIBLE
                adBinding.adLayout.addView(bannerView)
            }
        }
    }


    /**
     * Built when the fragment is constructed, but requireActivity and binding are only read when a
     * click fires, after the view exists.
     */
    private val addDeviceClickListener: View.OnClickListener = View.OnClickListener {
        AddDevicePopupwindow.getInstances().addedDevicePopupWindow(
            requireActivity(),
            binding.addIconImage,
            AddDeviceCallbackImpl(this@DeviceListFragmentV2)
        )
    }

    private class SpanSizeLookup : SpanSizeCallback {
        override fun getSpanSize(
            gridLayoutManager: GridLayoutManager,
            viewType: Int,
            position: Int
        ): Int {
            // Returns one span (half of the two-span row) for gateway, NVR and AI box view types,
            // and two spans (a full row) for all other types.
            return if (viewType == DeviceTypeEnum.GATEWAY.intValue() ||
                viewType == DeviceTypeEnum.NVR.intValue() ||
                viewType == DeviceTypeEnum.AI_BOX.intValue()
            ) {
                1
            } else 2
            //单设备
        }
    }


    private fun initData() {
        // autoRefresh animates the pull-to-refresh and runs onRefresh through the listener set in
        // initListeners, so the first load takes the same path as a manual pull. The DeviceAction
        // carries a callback that reloads the device list through MainViewModel.
        pageViewModel.dispatchAction(DeviceListEvent.RequestUserMenus)
        binding.smartRefreshLayout.autoRefresh()
        pageViewModel.dispatchAction(DeviceListEvent.DeviceAction(5000) {
            deviceViewModel.handleAction(Action.RefreshDeviceList)
        })
    }

    /**
     * Receives only the results of launches made through resultLauncher, which is the QR capture
     * screen.
     */
    private fun onActivityResult(result: ActivityResult) {
        // Result code 9000 triggers a device list reload; any other code is ignored.
        if (result.resultCode == 9000) {
            deviceViewModel.handleAction(Action.RefreshDeviceList)
        }
    }


    //广告监听
    private fun observeAds() {
        pageViewModel.observeStateOn(
            lifecycleOwner = this,
            DeviceListPageState::headerBanner
        ) {
            // Each header banner delivery ends the pending all-ads request, so later Resume events
            // stop asking for the head ad.
            AppLogger.log("refreshTest", "mIsRequestAllAd:$isRequestAllAd")
            isRequestAllAd = false
            refreshAdList(it, true)
        }

        pageViewModel.observeStateOn(
            lifecycleOwner = this,
            DeviceListPageState::footerBanner
        ) {
            refreshAdList(it, false)
        }

        pageViewModel.observeStateOn(
            lifecycleOwner = this,
            DeviceListPageState::popupBanner
        ) {
            updatePopupBanner(it)
        }
    }

    /**
     * Serialised on the fragment's monitor. A non-empty list shows the grid, hides the empty-state
     * group and wraps each Device in a DeviceModel; an empty list does the reverse and clears the
     * adapter. setNewInstance replaces the adapter data instead of merging with it.
     */
    private fun updateDeviceList(list: List<Device>) = synchronized(this) {
        if (list.isNotEmpty()) {
            binding.smartRefreshLayout.visibility = View.VISIBLE
            binding.noneDeviceGroup.visibility = View.GONE
            val deviceModels: MutableList<DeviceModel> = ArrayList()
            for (device in list) {
                deviceModels.add(DeviceModel(device))
            }
            this.adapter?.setNewInstance(deviceModels)
        } else {
            binding.smartRefreshLayout.visibility = View.GONE
            binding.noneDeviceGroup.visibility = View.VISIBLE
            this.adapter?.setNewInstance(ArrayList())
        }
    }


    /**
     * Each instance is bound to one container, so header and footer SDK ads show or close only
     * their own layout; errors and clicks change nothing.
     */
    private inner class AdListener(private val binding: AdBannerBinding) : AdListenerCallback {
        override fun onAdLoaded() {
            binding.adLayout.visibility = View.VISIBLE
        }

        override fun onAdError(errorMsg: String) {
        }

        override fun onAdClicked() {
        }

        override fun onAdClosed() {
            binding.adLayout.removeAllViews()
            binding.adLayout.visibility = View.GONE
        }
    }


    /**
     * The popup is dismissed after settings are opened, so it does not stay on screen behind the
     * new activity.
     */
    private fun onMoreSetupSettingClick(
        device: Device,
        moreSetup: MoreSetupPopup,
        it: View
    ) {
        openDeviceSetting(device)
        moreSetup.dismiss()
    }

    private fun onMoreSetupShareClick(
        device: Device,
        moreSetup: MoreSetupPopup,
        it: View
    ) {
        // The share view of the popup starts ProtectionHelper's protection flow for this device,
        // then closes the popup.
        ProtectionHelper(activity!!, device).onProtectionClick()
        moreSetup.dismiss()
    }

    /**
     * Returns without a popup if the activity is gone or finishing. The device is bound before the
     * share and setting listeners are attached.
     */
    private fun showMoreSetupPopup(device: Device) {
        if (activity == null || activity!!.isFinishing) return
        val moreSetup = MoreSetupPopup(activity!!)
        moreSetup.bindDevice(device)
        moreSetup.shareView?.setOnClickListener { v -> onMoreSetupShareClick(device, moreSetup, v) }
        moreSetup.settingView?.setOnClickListener { v ->
            onMoreSetupSettingClick(
                device,
                moreSetup,
                v
            )
        }
    }


    private fun observeNetwork() {
        pageViewModel.observeStateOn(
            this,
            DeviceListPageState::netStatus
        ) {
            // -2 shows the hotspot notice with a button that opens the system Wi-Fi settings, -1
            // shows the network error notice, and 0 hides the board; any other value leaves the
            // board as it was.
            when (it) {
                -2 -> {
                    binding.noticeBoardGroup.visibility = View.VISIBLE
                    binding.noticeButton.setText(R.string.ap_direct_device_disconnect_wifi_btn)
                    binding.noticeButton.setOnClickListener {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                    binding.noticeIconImage.setImageResource(R.mipmap.notice_ap_wifi_icon)
                    binding.noticeText.setText(R.string.current_connect_hotspot)
                    binding.noticeText.setTextColor(resources.getColor(R.color.color_777777))
                    binding.noticeBoardView.setBackgroundColor(resources.getColor(R.color.color_F6F9FF))
                }

                0 -> {
                    binding.noticeBoardGroup.visibility = View.GONE
                }

                -1 -> {
                    binding.noticeBoardGroup.visibility = View.VISIBLE
                    // Clears both the text and the click listener, so a button left over from the
                    // -2 state no longer opens Wi-Fi settings.
                    binding.noticeButton.setText("")
                    binding.noticeButton.setOnClickListener(null)
                    binding.noticeIconImage.setImageResource(R.mipmap.notice_no_net_icon)
                    binding.noticeText.setText(R.string.root_controller_network_error_label)
                    binding.noticeText.setTextColor(resources.getColor(R.color.color_FF4B52))
                    binding.noticeBoardView.setBackgroundColor(resources.getColor(R.color.color_FFF4F5))
                }
            }
        }
    }

    private fun observeUserMenus() {
        pageViewModel.observeStateOn(
            lifecycleOwner = this,
            DeviceListPageState::menusTopData
        ) {
            val size = it.size
            if (size > 0) {
                this.sequentialSortLinearLayout.visibility = View.VISIBLE
                sequentialSortLinearLayout.loadData(it)
                // The layout request is posted to run after loadData has added its children, so
                // the header is measured again with the new items.
                sequentialSortLinearLayout.post {
                    sequentialSortLinearLayout.requestLayout()
                }
            } else {
                this.sequentialSortLinearLayout.visibility = View.GONE
            }
        }
    }

    private fun hideBannerWithAnimation() {
        // Turning popups off first means updatePopupBanner keeps the banner hidden on later data,
        // because showing it also requires isPopupEnabled.
        PopupBannerManager.setPopupEnabled(false)
        val closeAlpha = ObjectAnimator.ofFloat(
            binding.popupAdCloseImage,
            "alpha",
            1f,
            0f
        )
        val bannerAlpha = ObjectAnimator.ofFloat(
            binding.popupAdBanner,
            "alpha",
            1f,
            0f
        )



        val animatorSet = AnimatorSet()
        animatorSet.playTogether(closeAlpha, bannerAlpha)
        // Both views fade from opaque to transparent together over 300 ms and are set to GONE only
        // when the animation ends.
        animatorSet.duration = 300
        animatorSet.addListener(object : AnimatorCallbackAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.popupAdCloseImage.visibility = View.GONE
                binding.popupAdBanner.visibility = View.GONE
            }
        })
        animatorSet.start()


    }

    private fun onBannerCloseClick(it: View) {
        hideBannerWithAnimation()
    }

    private fun updatePopupBanner(popupBannerData: ArrayList<ImageTitleBean>) {
        val hasData = popupBannerData.isNotEmpty()
        // The banner is shown only when the list is non-empty and popups are still enabled;
        // otherwise both views are hidden.
        val show = hasData && PopupBannerManager.isPopupEnabled()
        if (!show) {
            binding.popupAdCloseImage.visibility = View.GONE
            binding.popupAdBanner.visibility = View.GONE
        } else {
            binding.popupAdCloseImage.visibility = View.VISIBLE
            binding.popupAdBanner.visibility = View.VISIBLE
            binding.popupAdBanner.initPopupBanner(popupBannerData, object : BannerClickCallback {
                override fun onBannerClick(it: ImageTitleBean) {
                    handleAdClick(it)
                }
            })
        }
    }

    /**
     * Holds an explicit fragment reference, and every entry point checks that the activity exists
     * and is not finishing before starting anything.
     */
    private inner class AddDeviceCallbackImpl(private val fragment: DeviceListFragmentV2) :
        AddDeviceCallback {
        override fun onMineZaSelected() {
            val activity = fragment.getActivity() ?: return
            if (activity.isFinishing) {
                return
            }
            val wifiInfoHelper = WifiInfoHelper().init(activity)
            val ssid: String = wifiInfoHelper.getSsid()
            // If the phone's current SSID contains "-AP", the direct-connect screen opens with
            // that SSID; otherwise MineZaConnectDevice opens in AP direct connection mode.
            if (ssid.contains("-AP")) {
                val mineZaDeviceIntent =
                    Intent(activity, MineZaDeviceActivityEx::class.java)
                mineZaDeviceIntent.putExtra(
                    "add_device_type",
                    "ap_direct_connection_mode"
                )
                mineZaDeviceIntent.putExtra("intent_add_device_status", true)
                mineZaDeviceIntent.putExtra("ssid", wifiInfoHelper.getSsid())
                fragment.startActivity(mineZaDeviceIntent)
            } else {
                val mineZaConnectDevice = Intent(activity, MineZaConnectDevice::class.java)
                mineZaConnectDevice.putExtra(
                    "add_device_type",
                    "ap_direct_connection_mode"
                )
                fragment.startActivity(mineZaConnectDevice)
            }
        }

        override fun onScanSelected() {
            val activity = fragment.getActivity() ?: return
            if (activity.isFinishing) {
                return
            }
            // With camera permission already granted the scanner opens at once; otherwise an
            // explanation built from string resources is shown with the request, and the scanner
            // opens only in onGranted.
            if (PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA)) {
                openCaptureScan()
            } else {
                val wrapTitle = String.format(
                    fragment.getString(R.string.wrap_title_allow_camera),
                    fragment.getString(R.string.app_name_pro)
                )
                val wrapContent = fragment.getString(R.string.permission_camera)
                PermissionRequester.requestPermission(
                    activity,
                    wrapTitle,
                    wrapContent,
                    Manifest.permission.CAMERA,
                    object : PermissionCallback {
                        override fun onGranted() {
                            openCaptureAfterPermission(this@AddDeviceCallbackImpl)
                        }
                    }
                )
            }
        }

        /**
         * Checks the activity again, because it can finish while the permission dialog is open.
         */
        private fun openCaptureScan() {
            val activity = fragment.getActivity() ?: return
            if (activity.isFinishing) {
                return
            }
            val deviceIntent = Intent()
            deviceIntent.setClass(
                activity,
                CaptureOneActivity::class.java
            )
            deviceIntent.putExtra("qrcode_type", 3)
            // Launched through resultLauncher, so the capture screen's result code comes back to
            // onActivityResult.
            fragment.resultLauncher.launch(deviceIntent)
        }

        /**
         * Called from the PermissionCallback object to reach the private openCaptureScan of this
         * instance.
         */
        fun openCaptureAfterPermission(f: AddDeviceCallbackImpl) {
            f.openCaptureScan()
        }

        override fun onAddSelected() {
            fragment.openActivity(AddSelectDeviceTypeActivity1::class.java)
        }
    }


    /**
     * Does nothing if the fragment has no activity or it is finishing.
     */
    private fun <T> openActivity(pClass: Class<T>) {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        val intent = Intent(activity, pClass)
        startActivity(intent)
    }

    /**
     * Turns each ViewEvent emitted by pageViewModel into UI work on the fragment it holds.
     */
    private inner class StateCollector constructor(private val fragment: DeviceListFragmentV2) :
        FlowCollector<ViewEvent> {
        override suspend fun emit(value: ViewEvent) {
            collectState(value)
        }

        private suspend fun collectState(event: ViewEvent) {
            when (event) {
                is ViewEvent.Resume -> {
                    // A pending all-ads request (isRequestAllAd still true) asks for the head ad
                    // again on resume.
                    if (fragment.isRequestAllAd) {
                        fragment.pageViewModel.dispatchAction(DeviceListEvent.RequestHeadAd)
                    }
                    AppLogger.log("refreshTest", "OnResume")
                    // Reloads from MainViewModel.devices, making up for list events dropped while
                    // the fragment was not resumed, then closes any add-device popup left open.
                    fragment.updateDeviceList(MainViewModel.devices)
                    AddDevicePopupwindow.getInstances().dismissPopup()
                }

                is ViewEvent.Update -> {
                    AppLogger.log("refreshTest", "NotifyAll")
                    // Rebinds every item without changing the list, for state shown per item.
                    fragment.adapter?.notifyDataSetChanged()
                }

                is ViewEvent.Refresh -> {
                    // Scrolls to the top before autoRefresh, which runs onRefresh through the
                    // refresh listener.
                    fragment.binding.deviceListRecycler.smoothScrollToPosition(0)
                    fragment.binding.deviceListRecycler.scrollToPosition(0)
                    fragment.binding.smartRefreshLayout.autoRefresh()
                }

                is ViewEvent.Pause -> {
                }
            }
        }
    }

}
