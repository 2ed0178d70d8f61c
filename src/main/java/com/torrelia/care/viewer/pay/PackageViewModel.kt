/*
 * Loads the cloud-storage sale packages for a device and hands the results to the UI as one-shot
 * events. It also tracks the album package with the latest expiry as state and reacts to the
 * host's lifecycle. A request runs from dispatchAction or a request method through a network
 * Single and into sendEvent, which emits on eventBus, and every collector registered through
 * handleEvent receives it. The shared mutable state is the single disposable for the pending
 * request, the jobs list that ON_DESTROY cancels, and BaseApplication.payResultCode. The event
 * flow keeps no replay, so handleEvent must be collecting before a request finishes or its events
 * are dropped.
 */
package com.torrelia.care.viewer.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import pagefunction.PageFunctionProvider
import zenvodor.ZenvoDorDialogManager
import app.cloudapi.CloudApi
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.network.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.DevCfg
import com.torrelia.framwork.network.model.PayInfoBean
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.url.WebUrls
import app.packages.AppUtils
import java.util.concurrent.TimeUnit

class PackageViewModel : ViewModel(), LifecycleEventObserver {
        private var tag = "PackageViewModel"

    /**
     * Holds the coroutines started by sendEvent and handleEvent so that ON_DESTROY can cancel them
     * and empty the list; the coroutine launched inside requestPayGoodInfo is not added here.
     */
    private val jobs = mutableListOf<Job>()


    /**
     * Each event gets its own coroutine because emit suspends until the collectors take the event;
     * if no collector is active, the event is lost.
     */
    fun sendEvent(event: PayEvent) {
        val job = viewModelScope.launch {
            eventBus.emit(event)
        }
        jobs.add(job)
    }

    /**
     * Only the newest network subscription is kept here, and both request methods dispose the
     * previous one first, so a stale response from an earlier call is not delivered.
     */
    private var disposable: Disposable? = null
    /**
     * Every call on the presenter is null-safe, so until a host assigns it, cancelPayment,
     * resumeQuery, pauseQuery and fetchPackages are silently skipped.
     */
    var presenter: ZenvoDorDialogManager? = null
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // -10000 acts as the "no result yet" marker; ON_RESUME forwards any other value to
                // cancelPayment, so the reset here keeps a code left over from an earlier screen
                // from being forwarded.
                BaseApplication.payResultCode=-10000
                AppLogger.debug("hjy", "play ON_CREATE code:${BaseApplication.payResultCode}")

            }

            Lifecycle.Event.ON_RESUME -> {
                AppLogger.debug("hjy", "play ON_RESUME code:${BaseApplication.payResultCode}")
                // For example, if payResultCode was changed to 0 while the screen was away,
                // returning to it calls cancelPayment(0); if it is still -10000, nothing is
                // forwarded.
                if (BaseApplication.payResultCode != -10000) {
                    presenter?.cancelPayment(BaseApplication.payResultCode)
                }
            }

            Lifecycle.Event.ON_START -> {
                // resumeQuery on ON_START is paired with pauseQuery on ON_DESTROY.
                presenter?.resumeQuery()

            }
            Lifecycle.Event.ON_PAUSE -> {
            }
            Lifecycle.Event.ON_STOP -> {
            }
            Lifecycle.Event.ON_ANY -> {
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Removing through the iterator lets the list be cleared while it is walked
                // without a concurrent-modification error.
                val iterator = jobs.listIterator()
                while (iterator.hasNext()) {
                    val job = iterator.next()
                    job.cancel()
                    iterator.remove()
                }
                // Disposing here stops a pending response from emitting events after the owner is
                // destroyed.
                if (disposable != null && !disposable!!.isDisposed()==true) {
                    disposable!!.dispose()
                }
                presenter?.pauseQuery()
            }
        }
    }
    
    /**
     * DeviceSelected is the only action handled, and its enabled flag decides whether a loading
     * event is sent first.
     */
    fun dispatchAction(action: PayAction) {
        when (action) {
            is PayAction.DeviceSelected -> requestPayGoodInfo(action.deviceId,action.enabled)
        }
    }
    /**
     * Each call adds one more collector, so calling it twice runs action twice for every event;
     * the collector job is stored so that ON_DESTROY can stop it.
     */
    fun handleEvent(action:(PayEvent)->Unit) {
        val job=viewModelScope.launch {
            events.collect {
                action(it)
            }
        } // 事件处理
        jobs.add(job)
    }
    
    /**
     * Starts as an empty bean and changes only when requestLastPackage finds a matching album
     * package.
     */
    private val _chargePackageFlow :MutableStateFlow<ChargePackageBean> = MutableStateFlow(
        ChargePackageBean()
    )
    var chargePackageState: StateFlow<ChargePackageBean> = _chargePackageFlow.asStateFlow()

    // 事件流（一次性事件）
    private val eventBus = MutableSharedFlow<PayEvent>()
    private val events = eventBus.asSharedFlow()
    /**
     * Disposes any pending request, optionally shows loading, then waits 2 seconds before it
     * builds the request and fetches. Ending produces either PayInfoLoaded or PayGoodInfoFail.
     */
    fun requestPayGoodInfo(deviceId: String, showDialog: Boolean){
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }

        if (showDialog) {
            sendEvent(PayEvent.ShowLoading)
        }


        viewModelScope.launch {
            delay(2000)
            val zjModel =
                PageFunctionProvider.getAppInfoModel(BaseApplication.getInstance())
            var appId: String? = null
            // The app id comes from the foreign or the domestic config depending on the Google
            // Play flag; a missing id is sent as an empty string.
            if (BaseApplication.isGooglePlayVersion()) {
                appId = zjModel.android?.foreign?.TORRELIA_APPID
            } else {
                appId = zjModel.android?.domestic?.TORRELIA_APPID
            }
            var companyId = zjModel.TORRELIA_COMPANYID
            var pkName = AppUtils.getPackageName(BaseApplication.getInstance())
            // The sale-type name and the region code ("EN"/"CN") follow the same Google Play flag
            // as the app id.
            var req = AddDeviceConfigPackageReq(
                appId ?: "",
                pkName,
                if (BaseApplication.isGooglePlayVersion()) "Live_Cloud_Sale_En" else "Live_Cloud_Sale_Cn",
                companyId,
                DevCfg(),
                deviceId,
                ZJUtil.getCurLanguage().toString(),
                "",
                if (BaseApplication.isGooglePlayVersion()) "EN" else "CN",
                ZJViewerSdk.getInstance().userInstance.userId,
                mutableListOf()
            )
            disposable = RetrofitClientFactory.newInstance()
                .createRetrofitForUrl(WebUrls.builder.getGoDomain())
                .create(CloudApi::class.java)
                .fetchDeviceConfigPackagesSingle(req)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        AppLogger.info(
                            tag,
                            "requestGoodInfo:" + JsonSerializer.serialize(response)
                        )
                        // The same serialized response is logged twice in a row.
                        AppLogger.info(
                            tag,
                            "requestGoodInfo:" + JsonSerializer.serialize(response)
                        )
                        // Success needs code "1000" and a non-empty commodityItem list; a "1000"
                        // reply with no items still counts as failure.
                        if (response != null && response.code
                                .equals("1000") && response.data.commodityItem
                                .isNotEmpty()
                        ) {

                            val payinfoBeans: MutableList<PayInfoBean> = mutableListOf()
                            payinfoBeans.addAll(response.data.commodityItem)
                            if (BaseApplication.isGooglePlayVersion()) {


                                // The callback clears and refills this same list object, which is
                                // the one passed into PayInfoLoaded below, so collectors hold a
                                // reference to whatever items the presenter last wrote into it.
                                presenter?.fetchPackages(payinfoBeans,object :IResultValueCallback<List<PayInfoBean>>{
                                    override fun onResult(value: List<PayInfoBean>) {

                                        payinfoBeans.clear()
                                        payinfoBeans.addAll(value)
                                    }

                                })

                            }

                            sendEvent(PayEvent.PayInfoLoaded(payinfoBeans))
                        } else {
                            sendEvent(PayEvent.PayGoodInfoFail)

                        }

                    },
                    { throwable ->
                        sendEvent(PayEvent.PayGoodInfoFail)

                    })
        }
    }
    /**
     * Issues the same request as requestPayGoodInfo but without the 2-second delay and always with
     * a loading event. Only a successful response with items produces an event; any other response
     * or an error sends nothing.
     */
    fun requestGoodInfo(deviceId: String){
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
        sendEvent(PayEvent.ShowLoading)
        val zjModel =
            PageFunctionProvider.getAppInfoModel(BaseApplication.getInstance())
        var appId: String? = null
        if (BaseApplication.isGooglePlayVersion()) {
            appId = zjModel.android?.foreign?.TORRELIA_APPID
        } else {
            appId = zjModel.android?.domestic?.TORRELIA_APPID
        }
        var companyId = zjModel.TORRELIA_COMPANYID
        var pkName = AppUtils.getPackageName(BaseApplication.getInstance())
        var req = AddDeviceConfigPackageReq(
            appId ?: "",
            pkName,
            if (BaseApplication.isGooglePlayVersion()) "Live_Cloud_Sale_En" else "Live_Cloud_Sale_Cn",
            companyId,
            DevCfg(),
            deviceId,
            ZJUtil.getCurLanguage().toString(),
            "",
            if (BaseApplication.isGooglePlayVersion()) "EN" else "CN",
            ZJViewerSdk.getInstance().userInstance.userId,
            mutableListOf()
        )
        disposable = RetrofitClientFactory.newInstance()
            .createRetrofitForUrl(WebUrls.builder.getGoDomain())
            .create(CloudApi::class.java)
            .fetchDeviceConfigPackagesSingle(req)
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    AppLogger.info(
                        tag,
                        "requestGoodInfo:" + JsonSerializer.serialize(response)
                    )
                    if (response != null && response.code
                            .equals("1000") && response.data.commodityItem
                            .isNotEmpty()
                    ) {

                        val payinfoBeans: MutableList<PayInfoBean> = mutableListOf()
                        payinfoBeans.addAll(response.data.commodityItem)
                        if (BaseApplication.isGooglePlayVersion()) {


                            presenter?.fetchPackages(payinfoBeans,object :IResultValueCallback<List<PayInfoBean>>{
                                override fun onResult(value: List<PayInfoBean>) {

                                    payinfoBeans.clear()
                                    payinfoBeans.addAll(value)
                                }

                            })

                        }

                        sendEvent(PayEvent.PayInfoLoaded(payinfoBeans))
                    }

                },
                { })
    }


    /**
     * Asks CloudChargePackageManager for the album's charges and publishes the album-type package
     * with the greatest expireTimeStamp. For example, album packages expiring at 100, 300 and 200
     * leave the one at 300. Because the comparison starts at 0 and is strict, packages with a
     * timestamp of 0 or less are never picked, and on a tie the first one is kept.
     */
    fun requestLastPackage(albumId: String){
        var chargePackageManager = CloudChargePackageManager.getInstance()
        chargePackageManager.getAlbumCharges(albumId,
            object : IChargePackageCallback {
                override fun onSuccess(
                    chargePackageList: List<ChargePackageBean>,
                    totalCount: Int
                ) {
                    var last: ChargePackageBean? = null
                    var lastExpireTime: Long = 0
                    for (chargePackBean in chargePackageList) {
                        if (chargePackageManager.isAlbumPackageType(chargePackBean.packageType)) {
                            if (chargePackBean.expireTimeStamp > lastExpireTime){
                                lastExpireTime =chargePackBean.expireTimeStamp
                                last=chargePackBean
                            }

                        }

                    }

                    // If no album-type package qualified, the previous state stays unchanged.
                    if(last!=null){
                        _chargePackageFlow.value=last!!
                    }


                    AppLogger.info(tag,"requestLastPackage:$last")


                }

                // Errors change neither the state nor the events.
                override fun onError(errorCode: Int) {
                }
            })
    }

}
