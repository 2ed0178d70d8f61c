/*
 * Activity base that obtains its ViewModel from a ViewModelProvider scoped to this activity during
 * onCreate, then hands over to the subclass's createObserver.
 */
package com.torrelia.framwork.base

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

abstract class BaseVmActivity<VM : BaseViewModel> : BasicActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        // Runs after mViewModel is assigned, so observers may use it; reading the lateinit
        // mViewModel any earlier throws.
        createObserver()
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(GenericClassResolver.getGenericClass(this))
    }

    abstract fun createObserver()

}
