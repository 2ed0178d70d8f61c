/*
 * Abstract base for lifecycle observers. Every callback only forwards to
 * DefaultLifecycleObserver's default, so subclasses override just the events they need. BaseApp
 * exposes an instance through getHmLifecycle.
 */
package com.hm.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class HmLifecycle : DefaultLifecycleObserver {
    /**
     * This is always "HmLifecycle", even in subclasses, because it reads the base class literal.
     */
    val tag: String? = HmLifecycle::class.simpleName

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
