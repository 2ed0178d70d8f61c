/*
 * Fragment base that builds its ViewModel in onViewCreated and watches its uiChanged LiveData:
 * loadingDialog toggles a bottom loading dialog and toast shows messages. Dialog work is launched
 * on the main dispatcher, so it may be triggered from any thread, and it is skipped while the host
 * activity is finishing. The host is captured in onAttach.
 */
package com.torrelia.framwork.baseflow

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.ToastUtils

import viewmodel.ViewModelClassResolver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseFlowFragment<VM : LoadingViewModel> : BaseFragment(){
    lateinit var viewModel: VM
    private var progressDialog: BottomDialog2? = null
    lateinit var hostActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.hostActivity = context as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so viewModel must not be touched before onViewCreated.
        viewModel = createViewModel()
        val isShowLoading = viewModel.uiChanged.loadingDialog
        // The loading observer is tied to the fragment's view lifecycle, and a null
        // value throws.
        isShowLoading.observe(viewLifecycleOwner) { aBoolean ->
            if (aBoolean!!) {
                progressDialogs()
            } else {
                dismissDialog()
            }
        }
        val showError = viewModel.uiChanged.toast
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again on recreation.
        showError.observe(viewLifecycleOwner) { error ->
            ToastUtils.show(error)
        }
    }
    fun createViewModel(): VM {
        // The provider is scoped to this fragment, so the same instance survives view recreation;
        // the class comes from the resolver given this fragment.
        return ViewModelProvider(this).get(ViewModelClassResolver.getViewModelClass(this))
    }
    override fun dismissDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            if (progressDialog != null && !hostActivity.isFinishing) {
                progressDialog?.dismiss()
            }
            // Cleared even when the dismiss was skipped, so the next show builds a new dialog.
            progressDialog = null
        }

    }

    override fun progressDialogs() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!hostActivity.isFinishing) {
                if (progressDialog == null) {
                    if (progressDialog?.isDialogShowing() == true) return@launch
                } else {
                    if (progressDialog?.isDialogShowing() == true) return@launch
                }
                // Created lazily and reused until dismissDialog clears it.
                if (progressDialog == null) progressDialog = BottomDialog2.create()
                progressDialog?.showLoading(hostActivity)
            }
        }

    }
}
