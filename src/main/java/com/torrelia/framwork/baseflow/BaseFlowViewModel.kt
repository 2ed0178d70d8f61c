/*
 * Holds screen state in a StateFlow and one-shot events in a SharedFlow, which are fed through
 * updateState and sendEvent. Views read one state property at a time with observeStateOn and read
 * events with handleEvent. Every launched job is added to jobs, so that once this object is
 * registered as a lifecycle observer, ON_DESTROY cancels them.
 */
package com.torrelia.framwork.baseflow

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.hm.base.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

abstract class BaseFlowViewModel<STATE, EVENT, ACTION>(state: STATE) : LoadingViewModel(), LifecycleEventObserver {
    private val mutableState: MutableStateFlow<STATE> = MutableStateFlow(state)

    val state: StateFlow<STATE> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event sent while nobody collects is dropped.
     */
    private val events: MutableSharedFlow<EVENT> = MutableSharedFlow()
    val eventFlow: SharedFlow<EVENT> = events.asSharedFlow()

    val resources: Resources = BaseApplication.getInstance().resources

    abstract fun handleAction(action: ACTION): Unit

    val jobs: MutableList<Job> = ArrayList()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Each tracked job is cancelled and removed through the iterator, leaving the list
            // empty.
            Lifecycle.Event.ON_DESTROY -> jobs.listIterator().run {
                while (hasNext()) {
                    next().cancel()
                    remove()
                }
            }
            else -> {
            }
        }
    }

    fun handleEvent(action: (EVENT) -> Unit) {
        viewModelScope.launch {
            eventFlow.collect {
                action(it)
            }
        }.also(jobs::add)
    }

    fun <T> observeStateOn(
        lifecycleOwner: LifecycleOwner,
        prop1: KProperty1<STATE, T>,
        action: (T) -> Unit
    ): Job {
        return lifecycleOwner.lifecycleScope.launch {
            // Collection stops below CREATED and restarts on re-entry. Because a StateFlow hands
            // out its current value first, action gets the present property value at each start
            // and then only real changes.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                state.map { prop1.get(it) }.distinctUntilChanged().collect {
                    action(it)
                }
            }
        }.also(jobs::add)
    }

    fun sendEvent(event: EVENT) {
        viewModelScope.launch {
            events.emit(event)
        }.also { job ->
            jobs.add(job)
            // Finished sends leave jobs, so only pending emits stay tracked.
            job.invokeOnCompletion { jobs.remove(job) }
        }
    }

    fun updateState(action: (STATE) -> STATE) {
        // Retries until no other writer changed the value between read and swap, so action may run
        // several times and should have no side effects.
        do {
            val oldValue = mutableState.value
            val newValue = action(oldValue)
        } while (!mutableState.compareAndSet(oldValue, newValue))
    }
}
