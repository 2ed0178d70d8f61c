/*
 * Base activity that gets its view model from ViewModelProvider, using the class that
 * ViewModelClassResolver finds for this activity. It then watches the view model's loading flag to
 * show or hide a progress dialog, and shows each toast message it posts.
 */
package com.torrelia.care.viewer.main.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.torrelia.framwork.baseflow.LoadingViewModel
import com.torrelia.framwork.utiles.ToastUtils
import viewmodel.ViewModelClassResolver

open class BaseFlowActivity<VM : LoadingViewModel>: BaseActivity() {

    /**
     * Set in onCreate, so subclasses may only read it after calling super.onCreate.
     */
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        mViewModel.uiChanged.loadingDialog.observe(this) {
            if (it) { //显示加载框
                progressDialogs()
            } else { //隐藏加载框
                dismissDialog()
            }
        }
        mViewModel.uiChanged.toast.observe(this) {
            ToastUtils.showToast(it)
        }
    }

    /** 创建viewModel  */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(ViewModelClassResolver.getViewModelClass(this))
    }

}
