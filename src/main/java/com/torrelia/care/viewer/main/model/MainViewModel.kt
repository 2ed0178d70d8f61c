/*
 * Keeps the main screen's device list in step with the viewer SDK and pushes changes out as Event
 * values. A refresh can come from a resume, an SDK status callback, an EventBus message or a
 * RefreshDeviceList action. Each refresh fetches the per-type lists on an IO coroutine, regroups
 * them, stores them in the shared companion list and emits DeviceListUpdated unless paused. The
 * view model must also be added as a lifecycle observer, because pausing, resuming and the
 * ON_DESTROY teardown depend on it.
 */
package com.torrelia.care.viewer.main.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.DeviceListEntity
import com.hm.base.BaseApplication
import com.hm.hrouter.utils.TextUtils
import com.torrelia.framwork.addDevice.ApAddDeviceFactory
import com.torrelia.framwork.manager.AnalysisTracker
import com.torrelia.framwork.utiles.StringUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

import event.EventMessage

class MainViewModel : ViewModel(),LifecycleEventObserver {

    /**
     * needsRefresh starts true and is cleared only when a refresh finishes, so a resume reloads
     * only after one refresh has completed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                paused = false
                if (!needsRefresh) {
                    refreshDeviceList()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                paused = true
            }
            Lifecycle.Event.ON_DESTROY -> {
                ZJViewerSdk.getInstance()
                    .unregisterDeviceChargeChangedListener(chargeChangedListener)
                EventBus.getDefault().unregister(this)
                // Iterating a synchronized list needs its own lock held, and the handleEvent
                // collectors never end on their own, so they are cancelled here.
                synchronized(jobs) {
                    val iterator = jobs.listIterator()
                    while (iterator.hasNext()) {
                        iterator.next().cancel()
                        iterator.remove()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * EventBus delivers this on the main thread; of the four codes that refresh, only 1013 forces
     * the camera list to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleMessageEvent(messageEvent: EventMessage<*>) {
        when (messageEvent.code) {
            1000 -> {
                val deviceId = messageEvent.data as String
                ApAddDeviceFactory.getInstance().onDeviceConnected(deviceId)
            }
            1013, 1022, 1066, 2021 -> refreshDeviceList(messageEvent.code == 1013)
            else -> {
            }
        }
    }

    fun handleAction(action: Action) {
        when (action) {
            Action.RefreshDeviceList -> {
                refreshDeviceList()
            }
        }
    }

    /**
     * Each call adds another collector, so calling it twice delivers every event twice.
     */
    fun handleEvent(action: (event: Event) -> Unit) {
        jobs.add(viewModelScope.launch {
            events.collect {
                action(it)
            }
        })
    }

    fun analyzePackageChanges() {
        // While the shared list is empty, nothing is reported, so a total of zero is never sent.
        if (devices.isEmpty()) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Works on a copy, so a refresh that replaces the shared list cannot disturb the loop;
            // devices with an empty id still count in the total.
            val snapshot = getDeviceList()
            val total: Int = snapshot.size
            val ids: MutableList<String> = ArrayList()
            for (device in snapshot) {
                val deviceId = device.deviceId
                if (TextUtils.isEmpty(deviceId)) {
                    continue
                }
                for (bean in ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .deviceChargeInfo.chargePackageList) {
                    if (bean.status == ChargeStatusEnum.IN_EFFECT) { //已购买
                        ids.add(deviceId)
                        // A device counts once however many packages are in effect: with three
                        // devices, one holding two in-effect packages, it reports one id and a
                        // total of 3.
                        break
                    }
                }
            }
            AnalysisTracker.reportPaidDevices(ids, total)
        }
    }

    fun refreshDeviceList(isForce: Boolean = false, reason: Int = 0) {
        // The older job stops no later than ensureActive, before it touches the shared list.
        if (refreshJob != null && !refreshJob!!.isCompleted) {
            refreshJob!!.cancel()
        }
        // Runs in its own IO scope, not viewModelScope, so clearing the view model does not cancel
        // it.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            val deviceListEntity: DeviceListEntity = ZJViewerSdk.getInstance()
                .getGroupManagerInstance()
                .getDeviceListEntity()
            val deviceList = CopyOnWriteArrayList<Device>()
            val cameraList: List<Device> =
                deviceListEntity.getCameraDeviceList(BaseApplication.getInstance(), isForce)
            val gatewayList: MutableList<Device> =
                deviceListEntity.getGatewayDeviceList(BaseApplication.getInstance())
            val nvrList: MutableList<Device> =
                deviceListEntity.getNVRDeviceList(BaseApplication.getInstance())
            val aiBoxList: MutableList<Device> =
                deviceListEntity.getAIBoxDeviceList(BaseApplication.getInstance())
            // NVRs, gateways and AI boxes move to their own lists unless already present, so a
            // device in both a camera list and a type list shows once.
            for (device in cameraList) {
                val deviceType: DeviceTypeEnum? = ZJViewerSdk.getInstance()
                    .newDeviceInstance(device.deviceId).getDeviceInfo().getDeviceType()
                when (deviceType) {
                    DeviceTypeEnum.NVR -> {
                        if (!nvrList.contains(device)) {
                            nvrList.add(device)
                        }
                    } 
                    DeviceTypeEnum.GATEWAY -> {
                        if (!gatewayList.contains(device)) {
                            gatewayList.add(device)
                        }
                    } 
                    DeviceTypeEnum.AI_BOX -> {
                        if (!aiBoxList.contains(device)) {
                            aiBoxList.add(device)
                        }
                    }
                    else -> { 
                        deviceList.add(device)
                    }
                }
            }
            // Only the plain devices are sorted. Each addAll at index 0 goes in front of the one
            // before, so the order is NVRs, gateways, AI boxes, then the rest: [C1, N1, G1] with
            // empty typed lists ends as [N1, G1, C1].
            StringUtils.sortDeviceList(deviceList)
            if (aiBoxList.isNotEmpty()){
                deviceList.addAll(0, aiBoxList)
            }
            if (gatewayList.isNotEmpty()) {
                deviceList.addAll(0, gatewayList)
            }
            if (nvrList.isNotEmpty()) {
                deviceList.addAll(0, nvrList)
            }
            // A newer refresh that cancelled this one stops it here, so stale results never reach
            // the shared list.
            ensureActive()
            devices.clear()
            devices.addAll(deviceList)
            // While paused the list is stored but not sent; the refresh on the next resume sends
            // it.
            if (!paused) {
                sendEvent(Event.DeviceListUpdated(deviceList))
            }
            needsRefresh = false
        }
    }

    /**
     * With no replay and no buffer, an event emitted while nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Event>()
    val events = eventFlow.asSharedFlow()
    private val jobs: MutableList<Job> = Collections.synchronizedList(ArrayList())
    private var paused = false
    private var needsRefresh = true
    private var refreshJob: Job? = null
    /**
     * 设备或是子设备是否进行了套餐变更
     */
    private val chargeChangedListener: IDeviceChargeChangedListener =
        object : IDeviceChargeChangedListener {
            override fun onChargeChanged(deviceId: String?) {
                if (deviceId.isNullOrEmpty()) {
                    return
                }
                sendEvent(Event.ChargeChanged(deviceId))
            }
        }

    /**
     * Every SDK status callback forces the camera list to reload.
     */
    private val statusListener = IDeviceStatusListener { _, _, _ ->
        refreshDeviceList(true, 1)
    }

    /**
     * The status listener is released in onCleared; the other two are released only on ON_DESTROY.
     */
    init {
        ZJViewerSdk.getInstance().registerDeviceStatusListener(statusListener)
        EventBus.getDefault().register(this)
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(chargeChangedListener)
    }

    override fun onCleared() {
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(statusListener)
    }

    private fun sendEvent(event: Event) {
        // Completed emit jobs are pruned so the list does not grow with each event. Each emit gets
        // its own coroutine so callers on IO threads are not suspended.
        synchronized(jobs) { jobs.removeAll { it.isCompleted } }
        jobs.add(viewModelScope.launch {
            eventFlow.emit(event)
        })
    }

    companion object {
        /**
         * Shared by every instance; refreshDeviceList refills it with clear then addAll, so a
         * reader in between may see it empty.
         */
        val devices: MutableList<Device> = Collections.synchronizedList(ArrayList())

        /** A copy of the shared list, for callers that change what they get. */
        @JvmStatic
        fun getDeviceList(): MutableList<Device> = ArrayList(devices)

        /** The shared state of the main screen, which outlives each view model. */
        @JvmStatic
        fun getInstance(): Companion = this

        /** Forgets the shared device list (after sign-out). */
        fun clear() {
            devices.clear()
        }
    }
}
