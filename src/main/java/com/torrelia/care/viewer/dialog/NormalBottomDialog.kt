/*
 * Base for bottom popups that share a title text and a close icon. onCreate finds both by ids that
 * subclasses may override, writes getDialogTitle() into the title only when it is non-empty, and
 * makes the icon dismiss the popup.
 */
package com.torrelia.care.viewer.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hm.xpopup.core.BottomPopupView
import com.torrelia.care.viewer.R

abstract class NormalBottomDialog(context: Context) :
    BottomPopupView(context) {
    /**
     * These are assigned only in onCreate, so subclasses must call super.onCreate() before
     * touching them.
     */
    open lateinit var dialogTitle: TextView
    open lateinit var dialogCloseIv: ImageView

    open fun getDialogTitle(): String {
        return ""
    }

    override fun onCreate() {
        super.onCreate()
        dialogTitle = findViewById(getDialogTitleId())
        dialogCloseIv = findViewById(getDialogCloseId())
        if(getDialogTitle().isNotEmpty()) {
            dialogTitle.text = getDialogTitle()
        }
        dialogCloseIv.setOnClickListener { dismiss() }
    }

    open fun getDialogCloseId(): Int {
        return R.id.dialogCloseIv
    }

    open fun getDialogTitleId(): Int {
        return R.id.dialogTitleTv
    }
}
