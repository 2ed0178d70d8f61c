/*
 * Shows whether a device has day-based or event-based cloud recording and lets the user buy or
 * renew either package. onViewCreated reads the device id, builds the payment manager, registers a
 * charge-change listener and runs checkChargeStatus. checkChargeStatus turns the SDK's charge info
 * into three flags and picks the unsubscribed or subscribed layout. When a package is inactive it
 * asks the view model for package data, which the button handlers read from its state. Every
 * purchase goes through startPayment, which chooses one of two payment flows by build flavor, and
 * each successful order re-runs checkChargeStatus so the layout refreshes.
 */
package com.torrelia.care.viewer.setting.record.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import zenvodor.ZenvoDorDialogManager
import cloudcharge.CloudChargeHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.setting.record.viewmodel.RecordEvent
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCloudAction
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCloudState
import com.torrelia.care.viewer.setting.record.viewmodel.VideoSettingCloudViewModel
import com.torrelia.framwork.baseflow.BaseFlowFragment
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.DeviceUtils
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ToastUtils
import databinding.VideoSettingCloudBinding
import dialog.DialogCallback
import paycallback.BuyCloudCallback
import paycallback.PayCancelCallback
import paycallback.SubOrderCallback

class VideoSettingCloudFragment : BaseFlowFragment<VideoSettingCloudViewModel>() {
    private lateinit var binding: VideoSettingCloudBinding
    /**
     * Assigned in onViewCreated before the listener is registered or any check runs; a missing
     * argument becomes an empty string, which makes startPayment return at once.
     */
    private lateinit var deviceId: String
    /**
     * True when the day card's status is 1, 2 or 4; isEventActive below applies the same rule to
     * the event package, and checkChargeStatus rewrites both each time it runs.
     */
    private var isChargeActive = false
    private var isEventActive = false

    /** 按天套餐状态不为 -1 时为 true */
    private var hasChargeCard = false
    /**
     * Created only when an activity is attached and set to null in onDestroy; every use goes
     * through ?., so payment calls made after destruction do nothing.
     */
    private var payManager: ZenvoDorDialogManager? = null
    /**
     * Computed once when the fragment is constructed and used as the fixed display width of the
     * description image in loadDescImage.
     */
    private val targetWidth: Float =
        DeviceUtils.getScreenWidth() - BaseApplication.getInstance().resources.getDimension(R.dimen.dp_60)

    /**
     * Ignores null or empty ids and changes for other devices, so only this fragment's device
     * triggers a refresh.
     */
    private val chargeChangedListener = object : IDeviceChargeChangedListener {
        override fun onChargeChanged(deviceId: String?) {
            if (deviceId.isNullOrEmpty()) return
            if (deviceId == this@VideoSettingCloudFragment.deviceId) {
                checkChargeStatus()
            }
        }
    }

    /**
     * 支付按钮点击事件
     * 有按天套餐时优先使用按天套餐，否则使用事件套餐
     */
    fun onPayButtonClick(view: View) {
        // Prefers the day package only when a day card exists. If hasChargeCard is true but
        // dayPkgValue is null, the elvis falls through to eventPkgValue. If hasChargeCard is
        // false, the event package is always used.
        val payInfo = (if (hasChargeCard) {
            viewModel.state.value.dayPkgValue
        } else {
            null
        }) ?: viewModel.state.value.eventPkgValue
        if (payInfo != null) {
            startPayment(payInfo)
        } else {
            ToastUtils.showToast(context, getString(R.string.cannot_get_package))
        }
    }

    /**
     * 续费按钮点击事件
     * 使用按天套餐（dayPkgValue）
     */
    fun onRenewButtonClick(view: View) {
        val payInfo = viewModel.state.value.dayPkgValue
        if (payInfo != null) {
            startPayment(payInfo)
        } else {
            ToastUtils.showToast(context, getString(R.string.cannot_get_package))
        }
    }

    /**
     * 事件云按钮点击事件
     * 使用事件套餐（eventPkgValue）
     */
    fun onEventButtonClick(view: View) {
        val payInfo = viewModel.state.value.eventPkgValue
        if (payInfo != null) {
            startPayment(payInfo)
        } else {
            ToastUtils.showToast(context, getString(R.string.cannot_get_package))
        }
    }

    private fun startPayment(payInfoBean: PayInfoBean) {
        // Returns silently when the fragment is detached or the device id is empty, so no dialog
        // or order starts.
        val activity = activity ?: return
        // Copies the property into a local so the empty check and every callback below use the
        // same string.
        val deviceId = deviceId
        if (deviceId.isEmpty()) return
        if (BaseApplication.isGooglePlayVersion()) {
            // When the manager resolves no type, or the manager is null, "4" is used; the same
            // type is then marked as selected and passed to startPayment.
            val type = payManager?.resolvePayType(payInfoBean) ?: "4"
            payManager?.markPayTypeSelected(type)
            payManager?.startPayment(
                deviceId,
                type,
                payInfoBean,
                object : SubOrderCallback<SuborderRespData> {
                    override fun onSuccess(data: SuborderRespData?) {
                        handleOrderSuccess(deviceId, data)
                    }

                    override fun onError(code: Int) {
                        // Error 2205 shows the no-again dialog and stops, with no retry through
                        // another channel.
                        if (code == 2205) {
                            showNoAgainDialog()
                            return
                        }
                        // Retries through the channel dialog only when the package lists more than
                        // one pay channel. Example: pay of size 2 opens payWithPayManager, while
                        // size 1 or a null list sends the code to showOrderError.
                        val channelCount = payInfoBean.pay?.size ?: 0
                        if (channelCount > 1) {
                            payWithPayManager(activity, deviceId, payInfoBean, showDialog = true)
                        } else {
                            showOrderError(code)
                        }
                    }
                })
        } else {
            // Outside the Google Play build the manager shows its own purchase dialog, and the
            // callback reports order success or error back here.
            payManager?.showFirstZenvoDorDialog(
                activity,
                deviceId,
                payInfoBean,
                object : BuyCloudCallback {
                    override fun onPayInfoChanged(payInfoBean: PayInfoBean?) {}
                    override fun onOrderSuccess(data: SuborderRespData?) {
                        handleOrderSuccess(deviceId, data)
                    }

                    override fun onOrderError(code: Int) {
                        if (code == 2205) {
                            showNoAgainDialog()
                            return
                        }
                        // Here every error other than 2205 opens the failure dialog whatever the
                        // channel count; payWithPayManager handles the case of an empty channel
                        // list itself.
                        payWithPayManager(activity, deviceId, payInfoBean, showDialog = true)
                    }
                },
                true
            )
        }
    }

    private fun onPayDismissed() {
    }

    private fun payWithPayManager(
        activity: Activity,
        deviceId: String,
        payInfoBean: PayInfoBean,
        showDialog: Boolean
    ) {
        // With no channels there is nothing to offer. When showDialog is set, code -1 reaches the
        // else branch of showOrderError and shows the generic paid-fail toast.
        val channelCount = payInfoBean.pay?.size ?: 0
        if (channelCount == 0) {
            if (showDialog) {
                showOrderError(-1)
            }
            return
        }
        payManager?.showAlarmPaymentFailureDialog(
            activity,
            payInfoBean,
            object : PayCancelCallback {
                override fun onOrderSuccess(data: SuborderRespData?) {
                    handleOrderSuccess(deviceId, data)
                }

                override fun onPayCancel(payInfoBean: PayInfoBean?) {
                    onPayDismissed()
                }

                override fun onError(code: Int) {
                    showOrderError(code)
                }
            })
    }

    /**
     * 2205 opens the no-again dialog, 2201 shows the order-creation failure toast, and any other
     * code, including -1, shows the payment-failure toast.
     */
    private fun showOrderError(code: Int) {
        when (code) {
            2205 -> showNoAgainDialog()
            2201 -> ToastUtils.toastRes(R.string.create_orderid_fail)
            else -> ToastUtils.showToastRes(
                BaseApplication.getInstance(),
                R.string.order_paid_fail
            )
        }
    }

    private fun showNoAgainDialog() {
        val activity = activity ?: return
        // Only the right button stays visible, and confirming dismisses the dialog; cancel does
        // nothing.
        DialogHelper.newInstance().apply {
            showLayoutWithCallback(activity, object : DialogCallback {
                override fun onConfirm() {
                    this@apply.dismiss()
                }

                override fun onCancel() {
                }
            })
            setTitleRes(R.string.alert_title)
            setContentFromRes(R.string.text_no_again)
            setLeftButtonVisible(false)
            setRightTextRes(R.string.confirm_know_btn)
            setRightTextColor(R.color.color_1077ff)
        }
    }

    /**
     * Every successful order from either flow ends here and re-reads the charge state, so the
     * layout reflects the purchase.
     */
    private fun handleOrderSuccess(deviceId: String?, data: SuborderRespData?) {
        checkChargeStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = VideoSettingCloudBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the listener is registered, because the listener compares against
        // deviceId and a lateinit read before assignment would throw.
        deviceId = arguments?.getString("deviceId", "") ?: ""
        activity?.let {
            payManager = ZenvoDorDialogManager(it, deviceId)
        }
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(chargeChangedListener)
        // Observers are attached before checkChargeStatus so that the state and events produced by
        // the actions it dispatches are already being collected.
        observeViewModel()
        checkChargeStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; the manager's query is paused and the
        // reference dropped, so later payment calls become no-ops.
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(chargeChangedListener)
        payManager?.pauseQuery()
        payManager = null
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before the first onStart, so the manager exists here unless no
        // activity was attached; the query resumes on every start.
        payManager?.resumeQuery()
    }

    /**
     * 检查云服务订阅状态，根据结果展示对应视图
     */
    private fun checkChargeStatus() {
        // One device instance supplies both expiry flags, for the day lookup and the event lookup
        // below.
        var deviceChargeInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceChargeInfo
        val chargePackage = CloudChargeHelper.getChargeCardInfo(
            deviceId,
            CloudChargeHelper.getDayType(),
            deviceChargeInfo.dayExpireFlag
        )
        // Any status other than -1 counts as having a card, even an inactive one, so the day
        // section still shows with a renew button.
        hasChargeCard = chargePackage.status != -1
        // Example: status 3 gives hasChargeCard true and isChargeActive false, so updateCloudViews
        // shows the day section with its renew button.
        isChargeActive = chargePackage.status == 1 ||
                chargePackage.status == 2 ||
                chargePackage.status == 4
        val eventPackage = CloudChargeHelper.getChargeCardInfo(
            deviceId,
            CloudChargeHelper.getEventType(),
            deviceChargeInfo.eventExpireFlag
        )
        isEventActive = eventPackage.status == 1 ||
                eventPackage.status == 2 ||
                eventPackage.status == 4
        // Package data is requested whenever at least one of the two is inactive, since the buy
        // and renew buttons read it from the view model state.
        if (!isChargeActive || !isEventActive)
            viewModel.handleAction(VideoSettingCloudAction.RequestRecordingPackage(deviceId))
        // 1. 判断是否未订阅
        if (!isChargeActive && !isEventActive) {
            // Only when both packages are inactive; if either one is active, the subscribed layout
            // is shown instead.
            showUnsubscribedView()
            viewModel.handleAction(VideoSettingCloudAction.RequestNoCloudPicUrl)
        } else {
            updateCloudViews()
        }
    }

    private fun observeViewModel() {
        // A non-empty URL replaces the default image that showUnsubscribedView has already loaded.
        viewModel.observeStateOn(this, VideoSettingCloudState::noCloudPicUrl) {
            if (!it.isNullOrEmpty()) {
                loadDescImage(it)
            }
        }
        viewModel.handleEvent {
            when (it) {
                // In the Google Play build the fetched packages go to fetchPackages, day package
                // first, then event, with nulls skipped; the dialog is dismissed when its result
                // arrives. Other builds dismiss it at once.
                RecordEvent.RequestPackageFinish -> {
                    if (BaseApplication.isGooglePlayVersion()) {
                        val payInfoList = mutableListOf<PayInfoBean>()
                        viewModel.state.value.dayPkgValue?.let { payInfoList.add(it) }
                        viewModel.state.value.eventPkgValue?.let { payInfoList.add(it) }
                        payManager?.fetchPackages(payInfoList, object : IResultValueCallback<List<PayInfoBean>> {
                            override fun onResult(t: List<PayInfoBean>) {
                                dismissDialog()
                            }
                        })
                    } else {
                        dismissDialog()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Glide 加载 desc_image 展示说明图片，根据图片比例设置宽高
     * url 为空时使用默认资源
     */
    private fun loadDescImage(url: String?) {
        // An empty or null URL loads the bundled image directly; a URL loads remotely and shows
        // the bundled image as its placeholder.
        val request = if (url.isNullOrEmpty()) {
            Glide.with(this).asBitmap()
                .load(R.mipmap.video_setting_cloud_desc)
        } else {
            Glide.with(this).asBitmap().load(url)
                .placeholder(R.mipmap.video_setting_cloud_desc)
        }
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val imageWidth = resource.width.toFloat()
                val imageHeight = resource.height.toFloat()
                // Keeps the aspect ratio at a fixed width. Example: targetWidth 300 and a 600×400
                // bitmap give 300 / 600 × 400 = 200.
                val targetHeight = targetWidth / imageWidth * imageHeight
                binding.descImage.layoutParams = binding.descImage.layoutParams.apply {
                    width = targetWidth.toInt()
                    height = targetHeight.toInt()
                }
                binding.descImage.setImageBitmap(resource)
            }

            // When Glide clears the target, the view falls back to the placeholder drawable it
            // passes in.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.descImage.setImageDrawable(placeholder)
            }
        })
    }

    /**
     * 1. 未订阅视图：显示描述图和支付按钮
     */
    private fun showUnsubscribedView() {
        binding.unsubscribedLayout.visibility = View.VISIBLE
        binding.subscribedLayout.visibility = View.GONE
        // The listener is set again every time this view is shown. loadDescImage(null) shows the
        // bundled image at once, and the remote one arrives later through the state observer.
        binding.payButton.setOnClickListener(::onPayButtonClick)
        loadDescImage(null)
    }

    /**
     * 2. 已订阅视图
     */
    private fun updateCloudViews() {
        binding.unsubscribedLayout.visibility = View.GONE
        binding.subscribedLayout.visibility = View.VISIBLE
        // 公共云区域
        if (hasChargeCard) {
            // 有公共云套餐：显示公共云区域
            binding.dayCloudHeader.visibility = View.VISIBLE
            binding.dayCloudLayout.visibility = View.VISIBLE
            // The renew button appears only when a day card exists but is not active.
            binding.dayRenewButton.visibility = if (isChargeActive) View.GONE else View.VISIBLE
            binding.dayActiveView.visibility = if (isChargeActive) View.VISIBLE else View.GONE
            binding.dayCloudInfo.visibility = View.VISIBLE
            binding.dayCloudFooter.visibility = View.VISIBLE
        } else {
            // 未订阅公共云：隐藏公共云相关视图
            binding.dayCloudHeader.visibility = View.GONE
            binding.dayCloudLayout.visibility = View.GONE
            binding.dayRenewButton.visibility = View.GONE
            binding.dayActiveView.visibility = View.GONE
            binding.dayCloudInfo.visibility = View.GONE
            binding.dayCloudFooter.visibility = View.GONE
        }
        // Bound in every case; when no card exists the button is hidden, so it cannot be tapped.
        binding.dayRenewButton.setOnClickListener(::onRenewButtonClick)
        // 事件云区域
        if (isEventActive) {
            // 已订阅事件云：显示事件云视图
            binding.eventBuyButton.visibility = View.GONE
            // The buy button is shown only while the event package is inactive, and it uses
            // eventPkgValue through onEventButtonClick.
            binding.eventActiveView.visibility = View.VISIBLE
        } else {
            // 未订阅事件云：显示事件续订区域
            binding.eventBuyButton.visibility = View.VISIBLE
            binding.eventActiveView.visibility = View.GONE
        }
        binding.eventBuyButton.setOnClickListener(::onEventButtonClick)
    }
}
