/*
 * Drives an album purchase screen. It reads a device's album abilities, orders the albums, asks a
 * cloud endpoint for purchasable goods and a charge-package manager for bought packages, and
 * reports each outcome as an AlbumPurchaseState on a shared event flow. dispatchAction routes
 * AlbumEvent values to the loaders. loadDeviceAlbums chains requestGoodInfo and fetchAlbumCharges,
 * while loadAlbumServices chains only requestGoodInfo. Callers subscribe through handleEvent or
 * observeStateOn, and the view model also acts as a lifecycle observer, where the dialog manager
 * is resumed, paused and given payment results, and ON_DESTROY cancels the kept jobs and the
 * pending network request.
 */
package com.torrelia.care.viewer.album

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import zenvodor.ZenvoDorDialogManager
import app.cloudapi.CloudApi
import app.packages.AppUtils
import app.url.WebUrls
import care.viewer.adapter.AiAlbumServiceInfo
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.network.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.HmSdk
import com.hm.base.BaseApplication
import com.hm.bean.AlbumInfo
import com.hm.bean.AlbumPropInfo
import com.torrelia.custommodule.model.AppInfoModel
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageRootResp
import com.torrelia.framwork.network.model.DevCfg
import com.torrelia.framwork.network.model.PayInfoBean
import pagefunction.PageFunctionProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import java.util.Collections
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AlbumViewModel : ViewModel(), LifecycleEventObserver {

    private val tag = "AlbumViewModel"

    /**
     * Holds the current AlbumState. observeStateOn reads single properties of it, so a caller
     * hears of a change only when its chosen property differs from the last value it saw.
     */
    private val stateFlow = MutableStateFlow(AlbumState())

    val stateFlowReadOnly: StateFlow<AlbumState> = stateFlow.asStateFlow()


    /**
     * Has no replay and no buffer, so an event emitted while no handleEvent collector is active is
     * not kept for a later collector.
     */
    private val eventFlow = MutableSharedFlow<AlbumPurchaseState>()

    val eventFlowReadOnly = eventFlow.asSharedFlow()

    /**
     * Each job started by handleEvent, observeStateOn and sendEvent is appended here and kept
     * until ON_DESTROY cancels and removes them all, so the list grows by one per sent event until
     * then.
     */
    private val jobs: MutableList<Job> = ArrayList()

    /**
     * Dialog manager used for Google Play package lookups and for resume, pause and payment-cancel
     * calls; each use goes through ?., so with a null page view those steps do nothing.
     */
    private var pageView: ZenvoDorDialogManager? = null

    private val payGoodsFlow = MutableStateFlow(mutableListOf<PayInfoBean>())

    private var device: Device? = null

    /**
     * Shared by requestGoodInfo and requestPayGoodInfo: each disposes a still-active subscription
     * held here before assigning its own.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Filled by a successful requestGoodInfo; getGoodList hands out this same list, so holders see
     * each later clear-and-refill.
     */
    private val goodList = ArrayList<PayInfoBean>()

    fun getGoodList(): MutableList<PayInfoBean> {
        return goodList
    }

    /**
     * Latest-expiring album package found by requestLastPackage; starts as a default
     * ChargePackageBean.
     */
    private val lastPackageFlow = MutableStateFlow(ChargePackageBean())

    /**
     * Until setChargePackageFlow replaces it, this is a read-only view of lastPackageFlow, so
     * picks from requestLastPackage reach its readers; after a replacement they no longer do.
     */
    private var chargePackageFlow = lastPackageFlow.asStateFlow()

    fun getPageView(): ZenvoDorDialogManager? {
        return pageView
    }

    /**
     * Each call starts a further collector in viewModelScope, so calling it twice runs the actions
     * twice per event.
     */
    fun handleEvent(action: (AlbumPurchaseState) -> Unit) {
        jobs += viewModelScope.launch {
            eventFlowReadOnly.collect {
                action(it)
            }
        }
    }

    /**
     * Collects only the chosen property, skipping repeats, while the owner is at least CREATED;
     * repeatOnLifecycle stops the collection below that state and restarts it when the owner is
     * created again. The returned job is also kept in jobs, so ON_DESTROY here cancels it as well.
     */
    fun <T> observeStateOn(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<AlbumState, T>,
        action: (value: T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                stateFlowReadOnly.map {
                    prop1.get(it)
                }.distinctUntilChanged().collect {
                    action(it)
                }
            }
        }.also {
            jobs += it
        }
    }


    /**
     * Asks the charge-package manager for the device's bought packages, attaches them to the given
     * tabs in place and sends AlbumTabsLoaded with that same list; on error the tabs are sent
     * unchanged.
     */
    fun fetchAlbumCharges(deviceId: String, albumTabs: MutableList<AlbumTabInfo>) {
        val chargePackageManager = CloudChargePackageManager.getInstance()
        chargePackageManager.getAlbumCharges(
            deviceId,
            object : com.evlevio.smarthome.viewer.callback.IChargePackageCallback {
                override fun onSuccess(chargePackageList: MutableList<ChargePackageBean>, size: Int) {
                    // Tracks the album package with the latest expiry over all types; a null pick
                    // compares as 0, so a package whose expireTimeStamp is 0 or lower never
                    // becomes chaBean.
                    var chaBean: ChargePackageBean? = null
                    chargePackageList.forEach { bean ->
                        AppLogger.logDebug(
                            "getAlbumPList", "poid:${bean.poId},chaBean:$bean"
                        )
                        if (chargePackageManager.isAlbumPackageType(bean.packageType)) {
                            if ((chaBean?.expireTimeStamp ?: 0L) < bean.expireTimeStamp) {
                                chaBean = bean
                            }
                            // Each tab keeps the latest-expiring package of its own type. Example:
                            // for a tab of type A, A packages expiring at 100 and then 300 leave
                            // the 300 one attached.
                            albumTabs.forEach {
                                val chaTime = it.packageInfo?.expireTimeStamp ?: 0L
                                if (it.albumInfo.getPackageType() == bean.packageType && chaTime < bean.expireTimeStamp) {
                                    it.packageInfo = bean
                                }
                            }

                        }
                    }

                    // The first tab is always tied to the overall latest expiry: it takes chaBean
                    // when it has no package, otherwise its package's expireTime is overwritten
                    // with chaBean's, written into that bean object itself. Example: tabs A and B
                    // with an A package at 100 and a B package at 200 leave tab A with its A
                    // package showing B's expireTime.
                    if (albumTabs.isNotEmpty()) {
                        if (albumTabs[0].packageInfo == null) {
                            albumTabs[0].packageInfo = chaBean
                        } else {
                            albumTabs[0].packageInfo?.expireTime = chaBean?.expireTime
                        }
                    }

                    albumTabs.forEach {
                        AppLogger.logDebug(
                            "getAlbumPList",
                            "altype:${it.albumInfo.AlbumType},openFlag:${it.albumInfo.OpenFlag},chaBean:${it.packageInfo}"
                        )
                    }

                    sendEvent(AlbumPurchaseState.AlbumTabsLoaded(albumTabs))
                }

                override fun onError(errorCode: Int) {
                    sendEvent(AlbumPurchaseState.AlbumTabsLoaded(albumTabs))
                }
            }
        )
    }

    /**
     * Loads purchasable goods and pairs each album with the first good whose order_type_id equals
     * the album's package type value. Success sends PayInfoAndServices; a null response, a code
     * other than 1000, an empty commodity list, an error or the 10-second timeout sends
     * PayInfoEmpty followed by PayGoodsLoading.
     */
    fun requestGoodInfo(deviceId: String, albumList: List<AlbumInfo>?) {
        if (requestDisposable != null && !requestDisposable!!.isDisposed()) {
            requestDisposable!!.dispose()
        }
        // PayCancelled is sent on every call, before any request is built.
        sendEvent(AlbumPurchaseState.PayCancelled)
        val appInfoModel: AppInfoModel = PageFunctionProvider.getAppInfoModel(
            BaseApplication.getInstance()
        )
        // A Google Play build selects the foreign app id, the EN package name and the EN app type;
        // any other build uses the domestic id and CN values. A missing app id is sent as an empty
        // string.
        val appId = if (BaseApplication.isGooglePlayVersion()) {
            appInfoModel.android?.foreign?.TORRELIA_APPID
        } else {
            appInfoModel.android?.domestic?.TORRELIA_APPID
        }
        val companyId = appInfoModel.TORRELIA_COMPANYID
        val packageName = AppUtils.getPackageName(BaseApplication.getInstance())
        val userId = ZJViewerSdk.getInstance().userInstance.userId
        val package_name = if (BaseApplication.isGooglePlayVersion()) "TimeAlbum_EN" else "TimeAlbum_CN"
        val devCfg = DevCfg()
        val language: String = ZJUtil.getCurLanguage().toString()
        val app_Type = if (BaseApplication.isGooglePlayVersion()) "EN" else "CN"
        val commodityItem: MutableList<Int> = ArrayList()
        val devicePackageReq = AddDeviceConfigPackageReq(
            appId ?: "",
            packageName,
            package_name,
            companyId,
            devCfg,
            deviceId,
            language,
            "",
            app_Type,
            userId,
            commodityItem
        )

        val baseURL: String = WebUrls.getGoDomain()
        val retrofit = RetrofitClientFactory.newInstance().createRetrofitForUrl(baseURL)
        val cloudApi = retrofit.create(CloudApi::class.java)
        // The call runs on the io scheduler and its result is handled on the main thread, where
        // goodList is updated and the events are sent.
        requestDisposable =
            cloudApi.fetchDeviceConfigPackagesSingle(devicePackageReq)
                .timeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp: AddDeviceConfigPackageRootResp? ->
                    AppLogger.logInfo(
                        AlbumViewModel@ this.tag,
                        "requestGoodInfo:" + JsonSerializer.serialize(resp)
                    )
                    if (resp != null && resp.code == "1000" && !resp.data.commodityItem.isEmpty()) {
                        val albumServiceList: MutableList<AiAlbumServiceInfo> = ArrayList()
                        val payInfoList: MutableList<PayInfoBean> = ArrayList()
                        payInfoList.addAll(resp.data.commodityItem)
                        // On Google Play builds the page view may replace the list contents
                        // through its callback; when pageView is null the server list is used as
                        // it came.
                        if (BaseApplication.isGooglePlayVersion()) {
                            pageView?.fetchPackages(
                                payInfoList
                            ) { payI ->
                                payInfoList.clear()
                                payInfoList.addAll(payI)
                            }
                        }

                        // goodList copies what payInfoList holds at this moment; a later
                        // replacement by the callback changes payInfoList, which goes out with the
                        // event, but not goodList.
                        goodList.clear()
                        goodList.addAll(payInfoList)

                        // Each album yields exactly one AiAlbumServiceInfo, in list order; when a
                        // good matches, return@stop leaves run and skips the add below, so no
                        // album is added twice. A null albumList gives an empty service list.
                        albumList?.forEach {
                            val albumServiceInfo = AiAlbumServiceInfo().apply {
                                albumInfo = it
                                albumType = it.AlbumType.toInt()
                            }
                            run stop@{
                                payInfoList.forEach { payInfo ->
                                    if (it.getPackageType().value == payInfo.order_type_id) {
                                        albumServiceInfo.payInfo = payInfo
                                        albumServiceList.add(albumServiceInfo)
                                        return@stop
                                    }
                                }
                                // no matching pay info: add the album without one
                                albumServiceList.add(albumServiceInfo)
                            }
                        }

                        albumServiceList.forEach {
                            it.describe().toString()
                        }
                        sendEvent(AlbumPurchaseState.PayInfoAndServices(payInfoList, albumServiceList))
                    } else {
                        sendEvent(AlbumPurchaseState.PayInfoEmpty)
                        sendEvent(AlbumPurchaseState.PayGoodsLoading)
                    }
                }) { throwable: Throwable? ->
                    sendEvent(AlbumPurchaseState.PayInfoEmpty)
                    sendEvent(AlbumPurchaseState.PayGoodsLoading)
                }
    }

    /**
     * Finds the bought album package with the largest expireTimeStamp and sends it as
     * PackageSelected; an error, or no album package at all, sends PackageSelected(null).
     */
    fun requestLastPackage(deviceId: String) {

        val chargePackageManager = CloudChargePackageManager.getInstance()
        chargePackageManager.getAlbumCharges(
            deviceId,
            object : com.evlevio.smarthome.viewer.callback.IChargePackageCallback {
                override fun onSuccess(chargePackageList: MutableList<ChargePackageBean>, size: Int) {
                    var chaBean: ChargePackageBean? = null
                    // Only a strictly greater timestamp replaces the pick, so ties keep the
                    // earlier package and a package with timestamp 0 or lower is never chosen.
                    // Example: 100, 300, 300 picks the first 300.
                    var chaBeanTimeStamp = 0L
                    chargePackageList.forEach { bean ->
                        if (chargePackageManager.isAlbumPackageType(bean.packageType)) {
                            val chaTime = bean.expireTimeStamp
                            if (chaTime > chaBeanTimeStamp) {
                                chaBeanTimeStamp = chaTime
                                chaBean = bean
                            }
                        }
                    }
                    // When nothing is found lastPackageFlow keeps its previous value.
                    if (chaBean != null) {
                        lastPackageFlow.value = chaBean!!
                    }
                    AppLogger.logInfo(this@AlbumViewModel.tag, "requestLastPackage:$chaBean")
                    sendEvent(AlbumPurchaseState.PackageSelected(chaBean))
                }

                override fun onError(errorCode: Int) {
                    sendEvent(AlbumPurchaseState.PackageSelected(null))
                }
            }


        )
    }

    /**
     * Reloads the goods list after a 2000 ms pause and sends PayGoodInfoLoaded with a copy of the
     * commodity items, or PayGoodInfoFail on a null response, a code other than 1000, an empty
     * list, an error or the 10-second timeout. The request body is built the same way as in
     * requestGoodInfo.
     */
    fun requestPayGoodInfo(deviceId: String) {
        if (requestDisposable != null && !requestDisposable!!.isDisposed()) {
            requestDisposable!!.dispose()
        }
        sendEvent(AlbumPurchaseState.PayCancelled)
        // This coroutine is launched directly in viewModelScope rather than kept in jobs, so
        // ON_DESTROY does not cancel its pending delay; clearing the view model does.
        viewModelScope.launch {
            delay(2000)
            val appInfoModel = PageFunctionProvider.getAppInfoModel(
                BaseApplication.getInstance()
            )
            val appId = if (BaseApplication.isGooglePlayVersion()) {
                appInfoModel.android?.foreign?.TORRELIA_APPID
            } else {
                appInfoModel.android?.domestic?.TORRELIA_APPID
            }
            val companyId = appInfoModel.TORRELIA_COMPANYID
            val packageName = AppUtils.getPackageName(BaseApplication.getInstance())
            val userId = ZJViewerSdk.getInstance().userInstance.userId
            val package_name =
                if (BaseApplication.isGooglePlayVersion()) "TimeAlbum_EN" else "TimeAlbum_CN"
            val devCfg = DevCfg()
            val language: String = ZJUtil.getCurLanguage().toString()
            val app_Type = if (BaseApplication.isGooglePlayVersion()) "EN" else "CN"
            val commodityItem: MutableList<Int> = ArrayList()
            val devicePackageReq = AddDeviceConfigPackageReq(
                appId ?: "", packageName, package_name, companyId, devCfg, deviceId,
                language, "", app_Type, userId, commodityItem
            )
            val baseURL: String = WebUrls.getGoDomain()
            val retrofit = RetrofitClientFactory.newInstance().createRetrofitForUrl(baseURL)
            val cloudApi = retrofit.create(
                CloudApi::class.java
            )
            requestDisposable =
                cloudApi.fetchDeviceConfigPackagesSingle(devicePackageReq)
                    .timeout(10, java.util.concurrent.TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp: AddDeviceConfigPackageRootResp? ->
                        AppLogger.logInfo(
                            tag,
                            "requestGoodInfo:" + JsonSerializer.serialize(resp)
                        )
                        if (resp != null
                            && resp.code == "1000"
                            && resp.data.commodityItem.isNotEmpty()
                        ) {
                            sendEvent(AlbumPurchaseState.PayGoodInfoLoaded(resp.data.commodityItem.toMutableList()))
                        } else {
                            sendEvent(AlbumPurchaseState.PayGoodInfoFail)
                        }
                    }) { throwable: Throwable? ->
                        sendEvent(AlbumPurchaseState.PayGoodInfoFail)
                    }
        }
    }

    /**
     * Emits from its own coroutine so the caller never suspends; that job is kept in jobs until
     * ON_DESTROY.
     */
    fun sendEvent(event: AlbumPurchaseState) {
        jobs += viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * setPageView and setFreshPageView both replace the same field.
     */
    fun setPageView(pageView: ZenvoDorDialogManager?) {
        this.pageView = pageView
    }

    fun setFreshPageView(pageView: ZenvoDorDialogManager?) {
        this.pageView = pageView
    }


    fun getDevice(): Device? {
        return device
    }

    fun setDevice(device: Device?) {
        this.device = device
    }

    /**
     * After this call getChargePackageFlow no longer follows lastPackageFlow.
     */
    fun setChargePackageFlow(chargePackageFlow: StateFlow<ChargePackageBean>) {
        this.chargePackageFlow = chargePackageFlow
    }

    fun getChargePackageFlow(): StateFlow<ChargePackageBean> {
        return this.chargePackageFlow
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Resets the shared pay result to -10000, the value ON_RESUME treats as having
                // nothing to pass to cancelPayment.
                BaseApplication.payResultCode = -10000
            }

            Lifecycle.Event.ON_START -> {
                pageView?.resumeQuery()
            }

            Lifecycle.Event.ON_RESUME -> {
                // Each resume sends PayRetry; a pay result stored in BaseApplication since
                // ON_CREATE that differs from -10000 is then handed to the page view.
                sendEvent(AlbumPurchaseState.PayRetry)
                val resultCode: Int = BaseApplication.payResultCode
                if (resultCode != -10000) {
                    pageView?.cancelPayment(resultCode)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Each pause sends PayPackagesEmpty.
                sendEvent(AlbumPurchaseState.PayPackagesEmpty)
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Cancel any ongoing operations here
                // Stop long-running tasks
                // Clean up resources

                val jobIterator = jobs.listIterator()
                while (jobIterator.hasNext()) {
                    jobIterator.next().cancel()
                    jobIterator.remove()
                }
                if (requestDisposable != null && !requestDisposable!!.isDisposed()) {
                    requestDisposable!!.dispose()
                }
                pageView?.pauseQuery()
            }

            else -> {
            }
        }
    }

    /**
     * Routes by event type: AlbumLoadStarted to loadDeviceAlbums, AlbumLoadFailed to
     * loadAlbumServices, AlbumListLoaded to requestGoodInfo with its list, AlbumRefreshRequested
     * to requestLastPackage, and AlbumDeleteRequested to requestPayGoodInfo.
     */
    fun dispatchAction(action: AlbumEvent) {
        when (action) {
            is AlbumEvent.AlbumLoadStarted -> {
                loadDeviceAlbums(action.deviceId)
            }
            is AlbumEvent.AlbumLoadFailed -> {
                loadAlbumServices(action.deviceId)
            }
            is AlbumEvent.AlbumListLoaded -> {
                requestGoodInfo(action.deviceId, action.list)

            }
            is AlbumEvent.AlbumRefreshRequested -> {
                requestLastPackage(action.deviceId)
            }
            is AlbumEvent.AlbumDeleteRequested -> {
                requestPayGoodInfo(action.deviceId)
            }
        }
    }


    /**
     * Builds one tab per album from the device's album ability, starts requestGoodInfo with the
     * sorted albums and then fetchAlbumCharges with the tabs.
     */
    fun loadDeviceAlbums(deviceId: String) {
        val albumTabs: MutableList<AlbumTabInfo> = ArrayList()
        val deviceAbility =
            HmSdk.getInstance().getDeviceAbility(deviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM)
        var openFlag = 0
        // No ability or an empty prop string gives an empty AlbumPropInfo; a prop that
        // deserializes to null makes the !! throw.
        val albumProp: AlbumPropInfo =
            if (deviceAbility != null) {
                val bussStr = deviceAbility.buss
                val propStr = deviceAbility.prop
                AppLogger.logDebug(
                    "getDeviceAbility",
                    "bussStr:$bussStr"
                )
                AppLogger.logDebug(
                    "getDeviceAbility",
                    "propStr:$propStr"
                )

                if (TextUtils.isEmpty(deviceAbility.prop)) {
                    AlbumPropInfo()
                } else {
                    JsonSerializer.deSerialize(
                        deviceAbility.prop,
                        AlbumPropInfo::class.java
                    )!!
                }
            } else {
                AlbumPropInfo()
            }

        // openFlag records whether any album was open as read. Type 1 albums are forced open so
        // that the sort, which puts open albums first, places them among the open ones.
        if (deviceAbility != null && albumProp.AlbumList != null) {
            albumProp.AlbumList?.forEach {
                if (it.OpenFlag == "1") {
                    openFlag = 1
                }
                if (it.AlbumType == "1") {
                    it.OpenFlag = "1"
                }
            }
            Collections.sort(albumProp.AlbumList, AlbumInfoComparator())
        }
        // requestGoodInfo receives the same AlbumInfo objects that the loop below edits, so the
        // OpenFlag reset also shows through the albumInfo of its AiAlbumServiceInfo entries.
        requestGoodInfo(deviceId, albumProp.AlbumList)

        albumProp.AlbumList.forEach {
            if (it.AlbumType == "1") {
                // A type 1 album is shown closed again when no album was open originally. Example:
                // two albums with flag 0, one of type 1, give openFlag 0, so the type 1 album
                // sorts first but ends with flag 0.
                if (openFlag == 0) {
                    it.OpenFlag = "0"
                }
            }
            albumTabs.add(AlbumTabInfo(it, null))
            AppLogger.logDebug(
                "getDeviceAbility",
                "=////=:$it"
            )
        }
        fetchAlbumCharges(deviceId, albumTabs)

    }

    /**
     * Reads the same ability as loadDeviceAlbums but forces type 1 albums open without restoring
     * them, sorts with AlbumInfoReverseComparator and only calls requestGoodInfo, with no tabs or
     * charge lookup.
     */
    fun loadAlbumServices(deviceId: String) {
        val albumList: MutableList<AlbumInfo> = ArrayList()

        val deviceAbility =
            HmSdk.getInstance().getDeviceAbility(deviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM)
        val albumProp: AlbumPropInfo =
            if (deviceAbility != null) {
                AppLogger.logInfo(
                    tag,
                    "getAlbumServiceList:" + JsonSerializer.serialize(deviceAbility)
                )
                val bussStr = deviceAbility.buss
                val propStr = deviceAbility.prop
                AppLogger.logDebug(
                    "getDeviceAbility",
                    "bussStr:$bussStr"
                )
                AppLogger.logDebug(
                    "getDeviceAbility",
                    "propStr:$propStr"
                )

                if (TextUtils.isEmpty(deviceAbility.prop)) {
                    AlbumPropInfo()
                } else {
                    JsonSerializer.deSerialize(
                        deviceAbility.prop,
                        AlbumPropInfo::class.java
                    )!!
                }
            } else {
                AlbumPropInfo()
            }

        albumProp.AlbumList?.forEach {
            if (it.AlbumType == "1") {
                it.OpenFlag = "1"
            }
        }

        Collections.sort(albumProp.AlbumList, AlbumInfoReverseComparator())


        albumProp.AlbumList.forEach {
            AppLogger.logDebug(
                "getDeviceAbility",
                "=////=:$it"
            )
        }

        requestGoodInfo(deviceId, albumProp.AlbumList)

    }

    /**
     * Read-only view of enabled, which only setEnabled changes.
     */
    val isEnabled: Boolean
        get() = enabled
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }


    /**
     * Orders entries whose openFlag is "1" before those with "0"; entries with equal flags go by
     * ascending index. With one-character flags, "1".compareTo("0") is 1, so the first entry sorts
     * first. Any other nonzero result puts a after b.
     */
    class AlbumInfoReverseComparator : Comparator<AlbumInfo> {
        override fun compare(a: AlbumInfo, b: AlbumInfo): Int {
            val indexCompare = Integer.compare(a.getIndex(), b.getIndex())
            val openFlagCompare = a.OpenFlag.compareTo(b.OpenFlag)
            AppLogger.logDebug(
                "getDeviceAbility",
                "openFlagCompare:$openFlagCompare,p0:$a,p1:$b"
            )
            AppLogger.logDebug(
                "getDeviceAbility",
                "openFlagCompare:$openFlagCompare,p0:$a,p1:$b"
            )
            when (openFlagCompare) {
                0 -> return indexCompare
                1 -> return -1
            }
            return 1
        }
    }

    /**
     * Same rule as AlbumInfoReverseComparator: an openFlag comparison of 0 falls back to ascending
     * index, 1 puts a first, and any other value puts a second. Example: a with flag 1 and index 5
     * against b with flag 0 and index 1 gives -1, so a sorts first despite its higher index.
     */
    class AlbumInfoComparator : Comparator<AlbumInfo> {
        override fun compare(a: AlbumInfo, b: AlbumInfo): Int {
            val indexCompare = Integer.compare(a.getIndex(), b.getIndex())
            val openFlagCompare = a.OpenFlag.compareTo(b.OpenFlag)
            AppLogger.logDebug(
                "getDeviceAbility",
                "openFlagCompare:$openFlagCompare,p0:$a,p1:$b"
            )
            AppLogger.logDebug(
                "getDeviceAbility",
                "openFlagCompare:$openFlagCompare,p0:$a,p1:$b"
            )
            when (openFlagCompare) {
                0 -> return indexCompare
                1 -> return -1
            }
            return 1
        }
    }
}
