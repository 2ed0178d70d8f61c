/*
 * Shows a small, centered loading dialog with a custom layout, and lets the caller close it or
 * change whether a touch outside cancels it. Each instance holds at most one dialog:
 * createLoadingDialog replaces and shows it, dismissDialog closes it and drops the reference, and
 * setCanceledOnTouchOutside acts on the held dialog, doing nothing when there is none.
 */
package com.evlevio.smarthome.viewer.util

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.evlevio.smarthome.viewer.R

class DialogUtils {
    private var mMBuilder: AlertDialog? = null
    private var view: View? = null


    /**
     * 加载中弹框
     * @param activity
     */
    fun createLoadingDialog(activity: Activity): DialogUtils {
        // 首先得到整个View
        view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null, false)

        // A dialog still showing from an earlier call is dismissed before the reference is
        // replaced, so repeated calls leave only one on screen.
        if (mMBuilder != null) {
            if (mMBuilder!!.isShowing) {
                mMBuilder?.dismiss()
            }
        }
        mMBuilder = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
        // 对话框显示
        mMBuilder?.setCanceledOnTouchOutside(false)
        // The content view and size are applied to the window after show(), so they replace the
        // layout the dialog sets up when it is first shown.
        mMBuilder?.show()
        // 将自定义布局设置进去
        val window = mMBuilder?.window
        if (window != null) {
            window!!.setContentView(view)
            val lp = window!!.attributes
            // The window is a square: 96 goes through ScaleUtils.dip2px for both width and height.
            lp.width = ScaleUtils.dip2px(activity, 96.0f)
            lp.height = ScaleUtils.dip2px(activity, 96.0f)
            window!!.attributes = lp
            window!!.setGravity(Gravity.CENTER)
        }
        // Returns the same instance so a call can be chained.
        return this
    }

    /**
     * 关闭dialog
     */
    fun dismissDialog() {
        // Any exception from dismissing is caught and ignored, so the call does not throw to the
        // caller.
        try {
            if (mMBuilder != null) {
                if (mMBuilder!!.isShowing) {
                    mMBuilder?.dismiss()
                    // The reference is cleared only when the dialog was showing; a dialog that is
                    // held but hidden keeps its reference.
                    mMBuilder = null
                }
            }
        } catch (e: Exception) {

        }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        try {
            if (mMBuilder != null) {
                mMBuilder?.setCanceledOnTouchOutside(cancel)
            }
        } catch (e: Exception) {

        }
    }
}
