/*
 * Wraps a given view in a full-width dialog pinned to the bottom of the screen, which by default
 * cannot be closed with the back key. setBackable allows the back key again, and clearFlags and
 * setDimAmount remove the shade behind the dialog.
 */
package com.torrelia.framwork.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.torrelia.framwork.R

class BottomDialogView constructor(context: Context?,layoutView: View) : Dialog(context!!,R.style.ShareDialog){
    private var isBackable = false //是否可返回

    init {
        initView(layoutView)
    }

    private fun initView(layoutView: View) {
        setContentView(layoutView)
        val w = window
        val lp = w!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        w.attributes = lp
        setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the back key, so while isBackable is false the dialog
                // stays open; other keys pass through.
                return if (keyCode == KeyEvent.KEYCODE_BACK) {
                    !isBackable // 拦截返回键,弹出dialog让其一直存在
                } else {
                    false
                }
            }
        })
    }

    /**
     * 去除背景遮罩层
     */
    fun clearFlags() {
        var window: Window? = window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun setBackable(isBackable: Boolean) {
        this.isBackable = isBackable
    }

   fun setDimAmount() {
        var window: Window? = window
        // Keeps the dim flag but makes the shade fully transparent, whereas clearFlags drops the
        // flag itself.
        window?.setDimAmount(0.0f)
   }
}
