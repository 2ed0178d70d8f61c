/*
 * Holds a sorted device-group list in a state flow and reloads it from DeviceRepository whenever
 * an observed lifecycle resumes or after a group is deleted. Views read single properties of that
 * state through observeStateOn and get one-off events through eventFlow. Every job launched for
 * either is kept in a shared list and removed from it when it completes.
 */
package com.torrelia.care.viewer.main.multiScreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import kotlin.reflect.KProperty1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import repository.DeviceRepository

class MultiScreenViewModel : ViewModel(), LifecycleEventObserver {
    private val _state = MutableStateFlow(MultiScreenDeviceSource())
    val uiState = _state.asStateFlow()

    private val _events = MutableSharedFlow<MultiScreenEvent>()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped.
     */
    val eventFlow = _events.asSharedFlow()

    private val jobs = mutableListOf<Job>()

    private val listMutex = Mutex()

    private val deviceManager = DeviceRepository.getInstance()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                getMultiScreenDeviceList()
            }
            else -> {}
        }
    }

    fun <T> observeStateOn(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<MultiScreenDeviceSource, T>,
        action: (T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the owner reaches CREATED and is cancelled when it
            // falls below CREATED.
            lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                // Because of distinctUntilChanged, action runs only when the selected property
                // changes, so a new deviceList does not re-fire observers of other properties.
                uiState.map { prop1.get(it) }
                    .distinctUntilChanged()
                    .collect {
                        action(it)
                    }
            }
        }.also { job ->
            jobs.add(job)
            job.invokeOnCompletion { jobs.remove(job) }
        }
    }

    fun sendEvent(event: MultiScreenEvent) {
        viewModelScope.launch {
            _events.emit(event)
        }.also {
            jobs.add(it)
            it.invokeOnCompletion { _ -> jobs.remove(it) }
        }
    }

    fun deleteDeviceGroup(uuid: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            deviceManager.deleteDeviceGroup(uuid)
            // The reload runs after the delete in the same coroutine, so the list it fetches
            // already reflects the deletion.
            getMultiScreenDeviceList()
        }
    }

    /**
     * Get the list of multi-device group
     *
     * */
    fun getMultiScreenDeviceList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock keeps overlapping reloads, such as a resume and a delete, from interleaving
            // their fetch, sort and publish steps.
            listMutex.withLock {
                // A null result throws here, and no state is published.
                val multiScreenList = deviceManager.getDeviceGroupList()!!
                // The list is sorted in place by its elements' natural order before it is
                // published.
                multiScreenList.sort()
                _state.update { state ->
                    state.copy(deviceList = multiScreenList)
                }
            }
        }
    }
}
