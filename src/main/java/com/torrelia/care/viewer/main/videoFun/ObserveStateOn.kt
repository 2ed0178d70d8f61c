/*
 * Watches one property of the view model's CallTypeState flow: each state is mapped through prop1,
 * repeats are dropped, and new values go to action.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import h8.CallTypeState
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun <A> VideoCallViewModel.observeStateOn(lifecycleOwner: LifecycleOwner, prop1: KProperty1<CallTypeState, A>,
                                                  action: (A) -> Unit) {
    // Collection runs while the owner is at least CREATED, and this call returns only once the
    // owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // If two states in a row both have isShowCallingTime true, action runs only once.
        state.map(prop1::get).distinctUntilChanged().collect(action::invoke)
    }
}
