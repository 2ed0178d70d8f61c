/*
 * Runs the playback screen's state and one-off events. Callers send PlayBackAction values to
 * handleAction, which routes them to device filtering, device selection, a commodity request, a
 * charge-name query or a default-ad lookup. Results come back either as ViewEvent values on the
 * events SharedFlow or as changes to PlayBackState. The view must start collecting with
 * handleEvent before it sends actions: the flow has no replay, so events emitted with no collector
 * are dropped. Each launched coroutine is recorded in jobs, and the ON_DESTROY lifecycle event
 * cancels them along with any pending network request.
 */
package com.torrelia.care.viewer.main.playBack

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.bean.config.ChargePackageInfo
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.BaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.custommodule.model.AppInfoModel
import com.torrelia.framwork.manager.AdManager
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.DevCfg
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.utiles.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.packages.AppUtils
import pagefunction.PageFunctionProvider
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.url.WebUrls
import app.cloudapi.CloudApi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KProperty1

class PlayBackViewModel: ViewModel(), LifecycleEventObserver {
    private val tag: String = "PlayBackViewModel"
    var selectedDevice: Device? = null
    var cloudPackageActive: Boolean = false

    private var requestDisposable: Disposable? = null
    private val mutableState = MutableStateFlow(PlayBackState())
    val state: StateFlow<PlayBackState> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<ViewEvent>()
    val events: SharedFlow<ViewEvent> = mutableEvents.asSharedFlow()
    /**
     * Holds coroutines started here, including those on standalone IO scopes that viewModelScope
     * would not cancel, so that ON_DESTROY can cancel them all.
     */
    private val jobs = ArrayList<Job>()
    val deviceList: MutableList<Device> = ArrayList<Device>()

    /**
     * The argument is sent as the request's did field. A newer call disposes any previous request,
     * so only the latest response produces events.
     */
    fun requestGoodInfo(lang: String) {
        requestDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        sendEvent(ViewEvent.Loading)

        val appInfoModel: AppInfoModel = PageFunctionProvider.getAppInfoModel(BaseApplication.getInstance())
        // The Google Play build reads the foreign app id and code and uses the EN type, while
        // other builds use the domestic and CN values.
        val appId = if (BaseApplication.isGooglePlayVersion()) {
            appInfoModel.android?.foreign?.TORRELIA_APPID
        } else {
            appInfoModel.android?.domestic?.TORRELIA_APPID
        }
        val companyId = appInfoModel.TORRELIA_COMPANYID
        val deviceName = AppUtils.getDeviceName(BaseApplication.getInstance())
        val uid = ZJViewerSdk.getInstance().userInstance.userId

        val payInfo = if (BaseApplication.isGooglePlayVersion()) "CloudPlay-EN" else "CloudPlay-CN"
        val devCfg = DevCfg()
        val curLanguage = ZJUtil.getCurLanguage().toString()
        val storageVer = if (BaseApplication.isGooglePlayVersion()) "EN" else "CN"

        val addDevicePackageReq = AddDeviceConfigPackageReq(
            appid = appId ?: "",
            appver = deviceName,
            code = payInfo,
            companyid = companyId,
            devCfg = devCfg,
            did = lang,
            language = curLanguage,
            sdkver = "",
            type = storageVer,
            uid = uid,
            userGroup = ArrayList()
        )

        // If no response arrives within 10 seconds, the error branch runs and the screen gets
        // Failure and then Dismiss.
        val observable = RetrofitClientFactory.newInstance().createRetrofitForUrl(WebUrls.getGoDomain()).create(CloudApi::class.java)
            .fetchDeviceConfigPackagesSingle(addDevicePackageReq)
            .timeout(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        requestDisposable = observable.subscribe({ resp ->
            if (resp != null && resp.code == "1000" && resp.data.commodityItem.isNotEmpty()) {
                val payList: MutableList<PayInfoBean> = ArrayList<PayInfoBean>()
                payList.addAll(resp.data.commodityItem)
                sendEvent(ViewEvent.GoodInfo(payList))
            } else {
                sendEvent(ViewEvent.Failure)
                sendEvent(ViewEvent.Dismiss)
            }
        }, {
            sendEvent(ViewEvent.Failure)
            sendEvent(ViewEvent.Dismiss)
        })
    }

    /**
     * Uses only the first package info found for the code. When onSuccess runs, it reads the
     * charge name cached by the manager for the package's poId.
     */
    fun queryChargeName(code: String){
        val info: ChargePackageInfo? = CloudChargePackageManager.getInstance().getCloudPackageInfo(code)[0]
        info?.let {
            CloudChargePackageManager.getInstance().requestAllDeviceChargeName(
                info.chargePackage.poId.toString(),
                object : IResultCallback {
                    override fun onSuccess() {
                        val chargeName = CloudChargePackageManager.getChargeName(info.chargePackage.poId.toString())
                        sendEvent(ViewEvent.ChargeName(code, chargeName, info.remainDayCount))
                    }

                    // A failed lookup sends no event, so the view gets no ChargeName for this
                    // code.
                    override fun onError(errorCode: Int) {
                    }
                }
            )
        }
    }

    /**
     * Each emit runs in its own viewModelScope coroutine, so callers never suspend. Completed jobs
     * are pruned first so the list does not grow with every event.
     */
    private fun sendEvent(event: ViewEvent) {
        jobs.removeAll { it.isCompleted }
        val job = viewModelScope.launch {
            mutableEvents.emit(event)
        }
        jobs.add(job)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                sendEvent(ViewEvent.Resume)
            }
            Lifecycle.Event.ON_PAUSE -> {
                sendEvent(ViewEvent.Pause)
                // Pausing also stops the heartbeat of low-power devices.
                LowPowerDeviceHeartManager.stopDeviceHeart()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Cancels every tracked job, including handleEvent collectors and IO work, and
                // then the network request. Other lifecycle events are ignored.
                val iterator = jobs.listIterator()
                while (iterator.hasNext()) {
                    iterator.next().cancel()
                    iterator.remove()
                }
                requestDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * The index must be valid for deviceList as it was last filled by getPlayBackDeviceList.
     */
    fun selectDevice(index: Int) {
        val device: Device = deviceList[index]
        val status: Int = CloudChargePackageManager.getInstance().getCloudPackageStatus(device.getDeviceId())
        // Status 1 or 2 counts as an active cloud package, and status 2 is also passed on as the
        // final flag. For example, if the same device is reselected while cloudPackageActive was
        // false and the status is now 2, the changed flag is true.
        val active = status == 1 || status == 2
        val activeChanged = cloudPackageActive != active
        val deviceChanged = selectedDevice != device
        cloudPackageActive = active
        selectedDevice = device
        sendEvent(ViewEvent.SelectDevice(active, device, deviceChanged || activeChanged, status == 2))
    }

    fun handleAction(action: PlayBackAction) {
        when (action) {
            is PlayBackAction.LoadDevices -> {
                getPlayBackDeviceList(action.list)
            }
            is PlayBackAction.RequestDefaultAd -> {
                requestDefaultAd()
            }
            is PlayBackAction.SelectDevice -> {
                selectDevice(action.index)
            }
            is PlayBackAction.RequestGoodInfo -> {
                requestGoodInfo(action.code)
            }
            is PlayBackAction.QueryChargeName -> {
                queryChargeName(action.code)
            }
        }
    }

    /**
     * Works on a copy off the main thread, then replaces deviceList on Main, so deviceList is only
     * modified on the main thread.
     */
    fun getPlayBackDeviceList(mainDeviceList: List<Device>) {
        val job = CoroutineScope(Dispatchers.IO).launch {
            val mDeviceList: MutableList<Device> = ArrayList<Device>()
            mDeviceList.addAll(mainDeviceList)
            val iterator = mDeviceList.listIterator()
            while (iterator.hasNext()) {
                val device = iterator.next()
                val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(device.getDeviceId()).deviceInfo
                // Gateways, NVRs and AI boxes are always removed. Other devices are removed unless
                // the comment below lets them stay.
                if (deviceInfo.deviceType != DeviceTypeEnum.GATEWAY
                    && deviceInfo.deviceType != DeviceTypeEnum.NVR
                    && deviceInfo.deviceType != DeviceTypeEnum.AI_BOX
                ) {
                    val support4G = deviceInfo.isSupport4G
                    val supportCloud = DeviceAbilityTools.isSupportCloud(device.getDeviceId())
                    // Only cloud-capable devices without 4G stay in the list
                    if (!support4G && supportCloud) {
                        continue
                    }
                    iterator.remove()
                    continue
                }
                iterator.remove()
            }
            // Sorting happens after filtering, so only the devices that stay are ordered.
            StringUtils.sortDeviceList(mDeviceList)
            withContext(Dispatchers.Main) {
                deviceList.clear()
                deviceList.addAll(mDeviceList)
                // The event carries deviceList itself rather than a copy, so a later reload
                // changes the list the event refers to.
                sendEvent(ViewEvent.DeviceList(deviceList))
            }
        }
        jobs.add(job)
    }

    /**
     * Each call adds another collector, and every collector receives every event, so calling this
     * twice runs each event's handler twice.
     */
    fun handleEvent(action: (ViewEvent) -> Unit) {
        val job = viewModelScope.launch {
            events.collect { action(it) }
        }
        jobs.add(job)
    }

    /**
     * Runs the action only when the chosen property changes. Collection stops when the owner drops
     * below CREATED and restarts when it comes back. The returned job is also tracked for
     * cancellation.
     */
    fun <T> observeStateOn(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<PlayBackState, T>,
        action: (T) -> Unit
    ): Job = lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            state.map { prop1.get(it) }.distinctUntilChanged().collect { action(it) }
        }
    }.also { job ->
        jobs.add(job)
    }

    fun requestDefaultAd() {
        val job = CoroutineScope(Dispatchers.IO).launch {
            // The ad placement id depends on the build, in the same way as the commodity request.
            val placeId = if (BaseApplication.isGooglePlayVersion()) {
                "pro_Android_en_cloud_Native2"
            } else {
                "pro_Android_cn_cloud_Native2"
            }
            val mDefAdvList: ArrayList<ImageTitleBean> =
                AdManager.getInstance().queryAdsFromDb(placeId)
            // Only the first stored ad is used, and an empty result leaves noDevicesAdvert as it
            // was. update applies the change atomically, so writing from the IO thread does not
            // overwrite other changes to the state.
            if (mDefAdvList.isNotEmpty()) {
                mutableState.update { it.copy(noDevicesAdvert = mDefAdvList[0]) }
            }
        }
        jobs.add(job)
    }
}
