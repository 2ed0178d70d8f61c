/*
 * Abstract Application that stores itself in the static app field during onCreate and acts as a
 * ViewModelStoreOwner for app-scoped ViewModels. Subclasses supply hmLifecycle. Reading app before
 * onCreate runs throws, because it is lateinit.
 */
package com.hm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

abstract class BaseApp : Application(), ViewModelStoreOwner {

    companion object {
        @JvmStatic
        lateinit var app: BaseApp

        fun getHmLifecycle(): HmLifecycle? {
            return app.hmLifecycle
        }

        fun requireApp(): BaseApp {
            return app
        }
    }

    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null


    private fun getAppFactory(): ViewModelProvider.Factory {
        // The factory is created on first use and then reused for every provider.
        if (null == mFactory) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this as Application)
        }
        return mFactory!!
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        mAppViewModelStore = ViewModelStore()
    }

    abstract val hmLifecycle: HmLifecycle

    val appViewModelProvider: ViewModelProvider
        get() = ViewModelProvider(this as ViewModelStoreOwner, getAppFactory())


}
