// Replacement for XPopup (popup library, not served here): a popup is a view shown in a dialog window of its
// own; the subclass gives its layout (getImplLayoutId), which is inflated on the first show, then onCreate runs.
package com.hm.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo: PopupInfo = PopupInfo()
    private var dialog: Dialog? = null
    private var created = false

    open fun getImplLayoutId(): Int = 0

    protected open fun getPopupGravity(): Int = Gravity.CENTER

    /** Runs once, after the layout is inflated. */
    protected open fun onCreate() {}

    protected open fun onDismiss() {}

    open fun show(): BasePopupView {
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            }
            created = true
            onCreate()
        }
        val shown = dialog ?: Dialog(context).also { d ->
            (parent as? ViewGroup)?.removeView(this)
            d.setContentView(this)
            d.setOnDismissListener {
                onDismiss()
                if (popupInfo.isDestroyOnDismiss) {
                    (parent as? ViewGroup)?.removeView(this)
                    dialog = null
                }
            }
            dialog = d
        }
        shown.setCancelable(popupInfo.dismissOnBackPressed)
        shown.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside)
        shown.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = context.resources.displayMetrics.widthPixels - 2 * popupInfo.horizontalMargin
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            val anchor = popupInfo.atView
            if (anchor != null) {
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                params.gravity = Gravity.TOP or Gravity.START
                params.x = location[0]
                params.y = location[1] + anchor.height + popupInfo.offsetY
            } else {
                params.gravity = getPopupGravity()
                params.y = popupInfo.offsetY
            }
            window.attributes = params
        }
        // The dialog appears and leaves without animation, unlike XPopup, which animates each
        // popup in on show and out on dismiss.
        shown.show()
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    fun isShow(): Boolean = dialog?.isShowing == true
}
