// Replacement for XPopup (popup library, not served here): the confirm popup (title, content, cancel and
// confirm buttons), built in code; each button dismisses the popup and then calls its listener.
package com.hm.xpopup.core

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.xpopup.interfaces.OnCancelListener
import com.hm.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val confirmListener: OnConfirmListener?,
    private val cancelListener: OnCancelListener?,
    private val isHideCancel: Boolean
) : BasePopupView(context) {
    lateinit var titleView: TextView
    lateinit var contentView: TextView
    lateinit var cancelButton: Button
    lateinit var confirmButton: Button

    override fun onCreate() {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.setBackgroundColor(Color.WHITE)
        box.setPadding(padding, padding, padding, padding)
        titleView = TextView(context)
        titleView.setTextColor(Color.BLACK)
        titleView.textSize = 18f
        titleView.gravity = Gravity.CENTER
        titleView.text = title
        titleView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        contentView = TextView(context)
        contentView.setTextColor(Color.DKGRAY)
        contentView.text = content
        contentView.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        cancelButton = Button(context)
        cancelButton.text = cancelText
        cancelButton.visibility = if (isHideCancel) View.GONE else View.VISIBLE
        // Dismisses first and then calls the listener; XPopup calls the cancel listener before
        // dismissing.
        cancelButton.setOnClickListener {
            dismiss()
            cancelListener?.onCancel()
        }
        confirmButton = Button(context)
        confirmButton.text = confirmText
        // Dismisses on every confirm click; XPopup dismisses after onConfirm only when the popup's
        // autoDismiss option is on.
        confirmButton.setOnClickListener {
            dismiss()
            confirmListener?.onConfirm()
        }
        buttons.addView(cancelButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(confirmButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        box.addView(titleView)
        box.addView(contentView)
        box.addView(buttons)
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
