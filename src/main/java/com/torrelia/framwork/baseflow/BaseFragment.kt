/*
 * Gives fragments one reusable loading dialog on the host activity, plus toasts from a string
 * resource or from text. The dialog is dismissed when the view is destroyed, so it does not
 * outlive the view.
 */
package com.torrelia.framwork.baseflow

import androidx.fragment.app.Fragment
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ToastUtils

/**
 * Base of the flow-based fragments: a loading dialog on the host screen, and toasts.
 */
open class BaseFragment : Fragment() {
    private var loadingDialog: DialogHelper? = null

    open fun progressDialogs() {
        // With no attached activity there is nothing to show the dialog on, so the call does
        // nothing.
        val host = activity ?: return
        val dialog = loadingDialog ?: DialogHelper.create().also { loadingDialog = it }
        // The isShowing check stops a repeat call from showing the same dialog again while it is
        // up.
        if (!dialog.isShowing) {
            dialog.showLoading(host)
        }
    }

    open fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    fun showToast(resId: Int) {
        ToastUtils.show(requireContext(), resId)
    }

    fun showToast(text: String?) {
        ToastUtils.showToast(requireContext(), text)
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        super.onDestroyView()
    }
}
