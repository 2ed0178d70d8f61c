/*
 * Reacts to a lifecycle owner's start and stop events. Each time it records whether the app is in
 * the foreground, sends an EventMessage on both EventBus and RxBus, and notifies the viewer SDK.
 * The two branches mirror each other: ON_START sets the flag to true, sends code 1054 and passes 1
 * to the SDK, while ON_STOP sets it to false, sends 1053 and passes 0. Every other event is
 * ignored.
 */
package com.torrelia.framwork.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.eightbitlab.rxbus.Bus
import com.hm.base.BaseApplication

import org.greenrobot.eventbus.EventBus

import event.EventMessage

class AppLicationLifeCycle : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        StringBuilder().append("event = ").append(event)
        if (event == Lifecycle.Event.ON_START) {
            ZJLog.e(
                "AppLicationLifeCycle",
                "----------------------------- App in foreground ------------------------"
            )
            // Set before the broadcasts so that subscribers reading the flag already see the new
            // state.
            BaseApplication.isForeground = true
            // 1054：应用回到前台
            EventBus.getDefault().post(EventMessage<Any>(1054))
            Bus.send(EventMessage<Any>(1054))
            ZJViewerSdk.getInstance().setBackgroundToFront(1)
        } else if (event == Lifecycle.Event.ON_STOP) {
            ZJLog.e(
                "AppLicationLifeCycle",
                "------------------------------ App in background ------------------------------"
            )
            BaseApplication.isForeground = false
            // 1053：应用进入后台
            EventBus.getDefault().post(EventMessage<Any>(1053))
            Bus.send(EventMessage<Any>(1053))
            ZJViewerSdk.getInstance().setBackgroundToFront(0)
        }
    }
}
