/*
 * Lets subclasses drive a loading flag and toasts through LiveData: collectWithLoading collects a
 * flow in viewModelScope, posting true before collection begins and false when the flow ends,
 * while the UI observes uiChanged to react.
 */
package com.torrelia.framwork.baseflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class LoadingViewModel : ViewModel() {


    fun <T> Flow<T>.collectWithLoading(
        collector: FlowCollector<T>
    ) {
        viewModelScope.launch {
            this@collectWithLoading.onStart {
                showLoading()
            }.onCompletion {
                hideLoading()
            }.collect(collector)
        }
    }


    val uiChanged by lazy { UIChanged() }


    inner class UIChanged {
        val loadingDialog by lazy { MutableLiveData<Boolean>() }
        val toast by lazy { MutableLiveData<String>() }
    }

    fun toast(toastContent: String) {
        uiChanged.toast.postValue(toastContent)
    }

    fun hideLoading() {
        uiChanged.loadingDialog.postValue(false)
    }

    fun showLoading() {
        uiChanged.loadingDialog.postValue(true)
    }
}
