/*
 * Decides on each lifecycle start whether to open AdActivity over the current activity.
 * shouldCheckAd is set on create and cleared on pause, so the first start after a create never
 * shows the ad, while a start after a pause can. Google Play builds are excluded, and a timestamp
 * in shared preferences limits the page to once per 30 seconds.
 */
package com.torrelia.care.viewer.main

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hm.base.AppManager
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.ad.AdActivity
import com.torrelia.framwork.utiles.SharedPrefsHelper

class HmLifecycleObserver : DefaultLifecycleObserver {
    private val tag = "HmLaunch"
    /**
     * onStart considers an ad only while this is false, which means after onPause and before the
     * next onCreate.
     */
    private var shouldCheckAd = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        shouldCheckAd = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        StringBuilder().append("HmLifecycleObserver onResume:activity:").append(owner.lifecycle.javaClass)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        StringBuilder().append("HmLifecycleObserver onPause:activity:").append(owner.lifecycle.javaClass)
        shouldCheckAd = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        StringBuilder().append("HmLifecycleObserver onDestroy:activity:").append(owner.lifecycle.javaClass)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        StringBuilder().append("HmLifecycleObserver onStart:activity:").append(owner.lifecycle.javaClass)
        val activity = AppManager.getInstance().currentActivity
        StringBuilder().append("HmLifecycleObserver onStart:activity:").append(activity?.javaClass?.simpleName)
        // 非 Google Play 版本才显示广告页
        if (!shouldCheckAd && !BaseApplication.isGooglePlayVersion()) {
            val lastHotLaunchTime = SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                .getLong("last_hot_launch_time")
            val currentTime = System.currentTimeMillis()
            // Example: with the last launch at 100000 ms and now at 125000, the difference is
            // 25000, so no ad is shown; at 131000 the difference is 31000, so the time is stored
            // and the ad opens.
            if (currentTime - lastHotLaunchTime > 30000) {
                // The time is stored before startActivity, so the 30-second window restarts even
                // when currentActivity is null and no page opens.
                SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                    .putLong("last_hot_launch_time", currentTime)
                activity?.startActivity(Intent(activity,AdActivity::class.java))
            }
        }

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        StringBuilder().append("HmLifecycleObserver onStop:activity:").append(owner.lifecycle.javaClass)
    }
}
