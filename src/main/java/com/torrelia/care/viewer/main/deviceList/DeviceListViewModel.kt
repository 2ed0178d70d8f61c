/*
 * Holds the device list screen's state in a StateFlow of DeviceListPageState and sends one-off
 * ViewEvents through a SharedFlow. Callers pass DeviceListEvent actions to dispatchAction, which
 * loads ads from the ad manager, fetches user menus over Rx, or schedules delayed work. Each
 * result is written back with mutableState.update. Lifecycle events passed to onStateChanged emit
 * Resume or Pause and start or stop a network-status poll. EventBus messages become Refresh or
 * Update events, and views read single fields through observeStateOn.
 */
package com.torrelia.care.viewer.main.deviceList

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.torrelia.care.ext.startTimer
import com.torrelia.care.network.bean.UserMenusReq
import com.torrelia.care.network.bean.UserMenusResp
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.framwork.manager.AdManager as AdDataManager
import com.torrelia.framwork.utiles.NetworkUtils
import com.torrelia.framwork.utiles.WifiInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import event.EventMessage
import notification.NewEventNotify
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.url.WebUrls

class DeviceListViewModel : ViewModel(), LifecycleEventObserver {
    private val TAG = "DeviceListViewModel"
    /**
     * Every writer goes through update with copy, so any field not named in a given copy keeps its
     * earlier value.
     */
    private val mutableState = MutableStateFlow(DeviceListPageState())
    val state = mutableState.asStateFlow()
    /**
     * No replay or buffer is set, so an event emitted while nothing collects is dropped, and with
     * collectors present emit suspends until they take it.
     */
    private val mutableEvents = MutableSharedFlow<ViewEvent>()
    val events = mutableEvents.asSharedFlow<ViewEvent>()
    /**
     * Tracks coroutines started here so ON_DESTROY can cancel them: event emitters, delayed
     * DeviceAction jobs and observeStateOn collectors.
     */
    private val launchedJobs = arrayListOf<Job>()
    private var networkCheckJob: Job? = null
    private var refreshTimeoutJob: Job? = null
    private var userServiceDisposable: Disposable? = null

    init {
        // Registering here and checking isRegistered on resume keeps a single registration, since
        // EventBus throws on a second register; after ON_DESTROY unregisters, a later ON_RESUME
        // registers again.
        EventBus.getDefault().register(this)
    }

    /**
     * 设备列表头部广告请求
     */
    @SuppressLint("CheckResult")
    fun requestBannerAds() {
        AdDataManager.getOrCreateInstance().loadAdWithCallback(
            BaseApplication.getInstance(),
            "", AdManager.getBannerCode(1),
            "YOUR_PROJECT_ID",
            "YOUR_POSITION_ID"
        ) {
            // Runs after the load finishes and reads the ads back from the local store by the same
            // banner code 1, replacing headerBanner whole.
            val list = AdDataManager.getOrCreateInstance()
                .queryAdsFromDb(AdManager.getBannerCode(1))
            mutableState.update { it.copy(headerBanner = list) }
        }
    }

    @SuppressLint("CheckResult")
    fun requestSidebarAds() {
        // When ads are off, popupBanner keeps whatever value it already had.
        if (!AdDataManager.enabled) {
            return
        }
        // 最右侧广告位
        val adCode =
            if (!BaseApplication.isGooglePlayVersion()) "pro_Android_cn_right_sidebar" else "pro_Android_en_right_sidebar"
        AdDataManager.getOrCreateInstance().loadAdWithCallback(
            BaseApplication.getInstance(),
            "", "$adCode",
            appid = "YOUR_PROJECT_ID",
            companyid = "YOUR_POSITION_ID"
        ) {
            val popupList = AdDataManager.getOrCreateInstance().queryAdsFromDb(adCode)
            mutableState.update {
                it.copy(
                    popupBanner = popupList,
                )
            }
        }
    }

    fun sendEvent(event: ViewEvent) {
        // Drops finished jobs first so the list does not grow with every event sent.
        launchedJobs.removeAll { it.isCompleted }
        launchedJobs.add(viewModelScope.launch {
            mutableEvents.emit(event)
        })
    }

    fun startNetworkCheck() {
        // A poll that is still running is left alone, so repeated ON_RESUME calls do not start a
        // second timer.
        if (networkCheckJob != null && networkCheckJob!!.isActive) {
            return
        }
        cancelNetworkCheck()
        // The job runs in its own Main scope, not viewModelScope, so only cancelNetworkCheck,
        // called on ON_PAUSE, stops it.
        networkCheckJob = CoroutineScope(Dispatchers.Main).startTimer(2 * 1000) {
            refreshNetworkStatus()
        }
    }

    fun startRefreshTimeout(delayMill: Long) {
        // A timeout that is still running is not restarted, so refreshing stays true only until
        // the first call's delay ends.
        if (refreshTimeoutJob != null && refreshTimeoutJob!!.isActive) {
            return
        }
        refreshTimeoutJob?.cancel()
        mutableState.update {
            it.copy(refreshing = true)
        }
        // This job is not added to launchedJobs, so ON_DESTROY does not cancel it. For example, a
        // delay of 3000 ms sets refreshing to false three seconds after it was set to true.
        refreshTimeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(delayMill)
            mutableState.update {
                it.copy(refreshing = false)
            }
        }
    }

    fun cancelNetworkCheck() {
        networkCheckJob?.cancel()
        networkCheckJob = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                sendEvent(ViewEvent.Resume)
                startNetworkCheck()
                LowPowerDeviceHeartManager.stopDeviceHeart()
            }

            Lifecycle.Event.ON_PAUSE -> {
                sendEvent(ViewEvent.Pause)
                cancelNetworkCheck()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Disposing the menu request here stops its callback from writing state after the
                // screen is destroyed.
                if (userServiceDisposable != null && !userServiceDisposable!!.isDisposed) {
                    userServiceDisposable?.dispose()
                }
                EventBus.getDefault().unregister(this)
                // Cancels and removes each tracked job through the iterator, which leaves the list
                // empty.
                launchedJobs.listIterator().let {
                    while (it.hasNext()) {
                        it.next().cancel()
                        it.remove()
                    }
                }
            }

            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleMessageEvent(messageEvent: EventMessage<*>) {
        // Codes grouped together share one outcome, and any other code is ignored.
        when (messageEvent.code) {
            1020,
            1028,
            1031,
            1043,
                -> {
                sendEvent(ViewEvent.Refresh)
            }

            1054,
            2080,
                -> {
                sendEvent(ViewEvent.Update)
            }

            else -> {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEventNotify(event: NewEventNotify) {
        sendEvent(ViewEvent.Refresh)
    }

    /**
     * 开始网络状态判断
     * 0-网络正常 -1-无网 -2-连接热点
     */
    fun refreshNetworkStatus() {
        val wifiInfo = WifiInfoHelper().getWifiInfo(BaseApplication.getInstance())
        // Starts at 0, so a connected network that is not Wi-Fi, or Wi-Fi with no info, counts as
        // normal.
        var status = 0
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            //无网
            status = -1
        } else {
            if (wifiInfo != null && wifiInfo.isConnected()) {
                val ssid = wifiInfo.ssid
                // An SSID containing "-AP", such as "Cam-AP01", gives -2, and any other SSID gives
                // 0.
                status = if (ssid.contains("-AP")) {
                    -2
                } else {
                    0
                }
            }
        }
        mutableState.update {
            it.copy(
                netStatus = status
            )
        }
    }

    fun dispatchAction(action: DeviceListEvent) {
        when (action) {
            DeviceListEvent.RequestAllAd -> {
                requestBannerAds()
                loadFeedAds()
                requestSidebarAds()
            }

            DeviceListEvent.RequestUserMenus -> {
                requestUserMenus()
            }

            DeviceListEvent.RequestHeadAd -> {
                requestBannerAds()
            }

            DeviceListEvent.RequestFootAd -> {
                loadFeedAds()
            }

            DeviceListEvent.RequestPopupAd -> {
                requestSidebarAds()
            }

            is DeviceListEvent.DeviceSelected -> {
                // The deviceId value is passed as the refresh timeout in milliseconds.
                startRefreshTimeout(action.deviceId)
            }

            is DeviceListEvent.DeviceAction -> {
                // Waits action.deviceId ms and then runs the callback on Main. The job is tracked,
                // so ON_DESTROY cancels it if it is still waiting.
                launchedJobs.add(CoroutineScope(Dispatchers.Main).launch {
                    delay(action.deviceId)
                    action.action()
                })
            }

            else -> {

            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestUserMenus() {
        // Disposes any request still in flight, so only the newest response updates menusTopData.
        if (userServiceDisposable != null && !userServiceDisposable!!.isDisposed) {
            userServiceDisposable?.dispose()
        }
        // On error the request is resubscribed up to three more times. A final error reaches the
        // empty handler and leaves menusTopData unchanged.
        userServiceDisposable =
            ApiClient.getInstance().getService().getUserMenus(
                WebUrls.appMenusUrl,
                UserMenusReq("YOUR_PROJECT_ID", "${ZJUtil.getCurLanguage()}")
            )
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userMenus: UserMenusResp ->
                    userMenus.data?.let { data ->
                        data.top.apply {
                            // A non-empty top list replaces menusTopData, while an empty list or
                            // null data resets it to an empty list.
                            if (size > 0) {
                                mutableState.update {
                                    it.copy(menusTopData = this)
                                }
                            } else {
                                mutableState.update {
                                    it.copy(menusTopData = arrayListOf())
                                }
                            }
                        }
                    } ?: let {
                        mutableState.update {
                            it.copy(menusTopData = arrayListOf())
                        }
                    }
                }, { myError ->
                })
    }

    fun <T> observeStateOn(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<DeviceListPageState, T>,
        action: (T) -> Unit
    ): Job {
        val job = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collection runs while the owner is at least CREATED and restarts when the owner
                // is created again. Because of distinctUntilChanged, action fires only when the
                // chosen property's value changes, not on every state update.
                state.map {
                    prop1.get(it)
                }.distinctUntilChanged().collect {
                    action(it)
                }
            }
        }
        // Tracked so ON_DESTROY also cancels it, and the caller can cancel it earlier through the
        // returned job.
        launchedJobs.add(job)
        return job
    }

    /**
     * 设备列表广告位请求
     */
    fun loadFeedAds() {
        val feedAdList = AdDataManager.getOrCreateInstance()
            .getCachedAds(AdManager.getBannerCode(2))
        // adtype is changed only when the first cached ad's source is mediatom or mediatomen: it
        // becomes 1 on the Google Play build and 3 otherwise.
        if (feedAdList.isNotEmpty() && ("mediatom" == feedAdList[0].adsource
                    || "mediatomen" == feedAdList[0].adsource)
        ) {
            if (BaseApplication.isGooglePlayVersion()) {
                feedAdList[0].adtype = 1
            } else {
                feedAdList[0].adtype = 3
            }
        }
        // The cached list replaces footerBanner even when it is empty.
        mutableState.update {
            it.copy(
                footerBanner = feedAdList
            )
        }
    }

}
