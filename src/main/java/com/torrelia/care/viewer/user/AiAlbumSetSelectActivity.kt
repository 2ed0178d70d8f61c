/*
 * Shows the album services for one device and lets the user either open the album settings screen
 * or buy a service package. onCreate creates an AlbumViewModel, registers it as a lifecycle
 * observer, and wires the views, the state observer and then the data. The observer reacts to
 * view-model states: the service list fills the adapter, a retry state dispatches reload events,
 * and pay-goods results can open an alternate payment dialog. Purchases go through a
 * ZenvoDorDialogManager built from the "deviceId" intent extra, and the last package chosen is
 * kept in payInfo so that later states can refer to it.
 */
package com.torrelia.care.viewer.user

import care.viewer.adapter.AiAlbumAdapter
import care.viewer.adapter.AiAlbumServiceInfo
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zenvodor.ZenvoDorDialogManager
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.BaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.album.AlbumEvent
import com.torrelia.care.viewer.album.AlbumPurchaseState
import com.torrelia.care.viewer.album.AlbumViewModel
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.ToastUtils
import dialog.DialogCallback
import paycallback.BuyCloudCallback
import paycallback.PayCancelCallback
import paycallback.SubOrderCallback

class AiAlbumSetSelectActivity : BaseActivity() {

    private var vActionRv: RecyclerView? = null
    private var mAlbumAdapter: AiAlbumAdapter? = null
    private var mPageVM: AlbumViewModel? = null
    private var mZenvoDorDialogManager: ZenvoDorDialogManager? = null
    /**
     * Stays "-1" until a non-Google purchase succeeds, then takes the response's subscriptionType,
     * or "0" if it is absent; when it is "1", PayRetry also requests album deletion.
     */
    private var mSubscriptionType: String = "-1"
    /**
     * The package from the latest purchase attempt; PayGoodInfoLoaded matches its poid, and both
     * pay-goods states pass it on with !!.
     */
    private var payInfo: PayInfoBean? = null
    private var mDeviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_ai_album_entry_layout)
        setTitleContent(R.string.album_setting_title)
        mPageVM = ViewModelProvider(this)[AlbumViewModel::class.java]
        lifecycle.addObserver(mPageVM!!)
        initView()
        listener()
        initObserver()
        initData()
    }

    /**
     * 初始化数据和支付管理器
     */
    private fun initData() {
        // A missing extra leaves this empty, and zenvoDorPackage then stops before any payment
        // starts.
        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        // The manager is bound to the device id read just above, and the view model gets the same
        // instance through setFreshPageView.
        mZenvoDorDialogManager = ZenvoDorDialogManager(this, mDeviceId)
        mPageVM?.setFreshPageView(mZenvoDorDialogManager)
    }

    private fun initView() {
        vActionRv = findViewById(R.id.aa_set_select_rv)

        // 初始化Adapter并设置点击事件
        mAlbumAdapter = AiAlbumAdapter().apply {
            // Requires the adapter to tag the clicked view with an Int: tag 1 opens
            // AiAlbumSettingActivity for this device, and any other value tries a purchase.
            setOnItemClickListener { _, view, position ->
                ZJLog.d("AiAlbumAdapter", "position:$position,/viewTag:${view.tag}")
                val item = mAlbumAdapter?.getItem(position) as AiAlbumServiceInfo
                if (view.tag as Int == 1) {
                    Intent(this@AiAlbumSetSelectActivity, AiAlbumSettingActivity::class.java).apply {
                        putExtra("deviceId", mDeviceId)
                    }.run {
                        startActivity(this)
                    }
                } else {
                    val openFlag: String? = item.albumInfo?.OpenFlag
                    // Buys only when the service is not open ("1") and has a package. A missing album
                    // counts as not open.
                    if (openFlag != "1" && item.payInfo != null) {
                        zenvoDorPackage(item.payInfo!!)
                    }
                }
            }
        }

        vActionRv?.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        vActionRv?.adapter = mAlbumAdapter
    }

    /**
     * 购买云相册套餐
     */
    private fun zenvoDorPackage(payInfo: PayInfoBean) {
        // Stored before the device-id check, so the package is recorded even when no payment
        // starts.
        this.payInfo = payInfo
        if (mDeviceId.isEmpty()) return
        // On the Google Play build the pay type is "google" if the package's pay list contains
        // "4"; otherwise the manager resolves it, and it is "" when the manager is null. For
        // example, pay ["1","4"] gives "google".
        if (BaseApplication.isGooglePlayVersion()) {
            val googlePayType = if (payInfo.pay?.contains("4") == true) {
                "google"
            } else {
                mZenvoDorDialogManager?.resolvePayType(payInfo) ?: ""
            }
            mZenvoDorDialogManager?.markPayTypeSelected(googlePayType)
            mZenvoDorDialogManager?.startPayment(mDeviceId, googlePayType, payInfo, object : SubOrderCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData?) {}
                // Code 2205 shows the already-purchased notice. Any other code offers other pay
                // methods only if the package lists more than one; for example, pay ["4"] with
                // code 2201 goes to onPayFail and the create-order message.
                override fun onError(code: Int) {
                    if (code == 2205) {
                        haveAlreadyPurchased()
                    } else {
                        if ((payInfo.pay?.size ?: 0) > 1) {
                            showOtherPayDialog(this@AiAlbumSetSelectActivity, mDeviceId, payInfo, true)
                        } else {
                            onPayFail(code)
                        }
                    }
                }
            })
        } else {
            // On the other build the first-buy dialog handles the purchase, and every error except
            // 2205 opens the other-payment dialog with show = true.
            mZenvoDorDialogManager?.showFirstBuyAlbumDialog(
                this, mDeviceId, payInfo,
                object : BuyCloudCallback {
                    override fun onSuccess(data: SuborderRespData?) {
                        mSubscriptionType = data?.subscriptionType ?: "0"
                    }

                    override fun onPayInfo(payInfo: PayInfoBean?) {}
                    override fun onError(code: Int) {
                        if (code == 2205) {
                            haveAlreadyPurchased()
                        } else {
                            showOtherPayDialog(this@AiAlbumSetSelectActivity, mDeviceId, payInfo, true)
                        }
                    }
                }
            )
        }

    }

    private fun initObserver() {
        mPageVM?.handleEvent { event ->
            when (event) {
                is AlbumPurchaseState.PayInfoAndServices -> {
                    mAlbumAdapter?.setList(event.albumServiceList)
                }

                is AlbumPurchaseState.PayRetry -> {
                    ZJLog.d("SetSelectActivity", "AlbumEvent.OnResume")
                    mPageVM?.dispatchAction(AlbumEvent.AlbumLoadFailed(mDeviceId))
                    if (mSubscriptionType == "1") {
                        mPageVM?.dispatchAction(AlbumEvent.AlbumDeleteRequested(mDeviceId))
                    }
                }

                is AlbumPurchaseState.PayGoodInfoLoaded -> {
                    val payGoodInfos = event.payInfoList
                    // Becomes 1 only when an entry has both the same poid as the last package and
                    // canTrialBuy 1. For example, with last poid "A" and entries {A,0} and {B,1},
                    // it stays 0 and no dialog opens.
                    var canTrialBuy = 0
                    ZJLog.d("AlbumActivity", "PayGoodInfoSuccess==payGoodInfos.size:${payGoodInfos.size}")
                    for (i in payGoodInfos.indices) {
                        ZJLog.d("AlbumActivity", "PayGoodInfoSuccess==poid:${payGoodInfos[i].poid},canTrialBuy:${payGoodInfos[i].canTrialBuy},payInfo:${payInfo?.poid}")
                        if (payGoodInfos[i].poid == payInfo?.poid && payGoodInfos[i].canTrialBuy == 1) {
                            canTrialBuy = payGoodInfos[i].canTrialBuy
                        }
                    }
                    if (canTrialBuy == 1) {
                        // show = false here, so an empty pay list ends silently and shows no
                        // failure toast.
                        showOtherPayDialog(this, mDeviceId, payInfo!!, false)
                    }
                }

                is AlbumPurchaseState.PayGoodInfoFail -> {
                    ZJLog.d("AlbumActivity", "PayGoodInfoFail")
                    // A failed goods lookup always falls back to the alternate payment dialog for
                    // the last package.
                    showOtherPayDialog(this, mDeviceId, payInfo!!, false)
                }

                else -> {}
            }
        }
    }

    /**
     * With no pay methods, show decides whether the failure is reported: true sends -1 to
     * onPayFail, which gives the generic toast, and false does nothing. Otherwise the manager's
     * payment-failure dialog sends cancel to onPayCancel and errors to onPayFail.
     */
    private fun showOtherPayDialog(activity: Activity, deviceId: String, payInfo: PayInfoBean, show: Boolean) {
        if (payInfo.pay.isNullOrEmpty()) {
            if (show) onPayFail(-1)
        } else {
            mZenvoDorDialogManager?.showAlarmPaymentFailureDialog(activity, payInfo, object : PayCancelCallback {
                override fun onSuccess(data: SuborderRespData?) {
                }

                override fun onCancel(payInfo: PayInfoBean?) {
                    onPayCancel()
                }

                override fun onError(code: Int) {
                    onPayFail(code)
                }
            })
        }
    }

    private fun listener() {}

    private fun onPayCancel() {

    }

    /**
     * 2201 shows the create-order failure message and 2205 the already-purchased dialog; every
     * other code, including -1, gets the generic payment-failure toast.
     */
    private fun onPayFail(errorCode: Int) {
        if (errorCode == 2201) {
            ToastUtils.showMessage(R.string.create_orderid_fail)
        } else if (errorCode == 2205) {
            haveAlreadyPurchased()
        } else {
            ToastUtils.showToast(BaseApplication.getInstance(), R.string.order_paid_fail)
        }
    }

    /**
     * Builds a one-button bottom dialog: the left button is hidden and the right one acknowledges
     * the notice.
     */
    fun haveAlreadyPurchased() {
        BottomDialog2.factory.create().run {
            showLayoutWithCallback(this@AiAlbumSetSelectActivity, DialogActionCallback(this))
            setTitleRes(R.string.alert_title)
            setContentFromRes(R.string.text_no_again)
            setLeftVisible(false)
            setRightTextRes(R.string.confirm_know_btn)
            setRightTextColor(R.color.color_1077ff)
        }
    }

    /**
     * Holds the dialog it was created for so that confirm can dismiss it; cancel does nothing.
     */
    class DialogActionCallback(private val dialog: BottomDialog2) :
        DialogCallback {
        override fun onConfirm() {
            dialog.dismiss()
        }

        override fun onCancel() {}

    }
}
