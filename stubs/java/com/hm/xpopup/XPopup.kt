// Replacement for XPopup (popup library, not served here): the Builder collects the options and hands them
// to the popup it shows (a custom one, or the confirm popup).
package com.hm.xpopup

import android.content.Context
import android.view.View
import com.hm.xpopup.core.BasePopupView
import com.hm.xpopup.core.ConfirmPopupView
import com.hm.xpopup.core.PopupInfo
import com.hm.xpopup.interfaces.OnCancelListener
import com.hm.xpopup.interfaces.OnConfirmListener

object XPopup {
    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        fun isDestroyOnDismiss(value: Boolean) = apply { popupInfo.isDestroyOnDismiss = value }
        fun dismissOnBackPressed(value: Boolean) = apply { popupInfo.dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { popupInfo.dismissOnTouchOutside = value }
        /**
         * This value and isViewMode are only stored, and BasePopupView here never reads them; in
         * XPopup, isViewMode puts the popup into the activity's own view instead of a dialog
         * window.
         */
        fun isCenterHorizontal(value: Boolean) = apply { popupInfo.isCenterHorizontal = value }
        fun isViewMode(value: Boolean) = apply { popupInfo.isViewMode = value }
        fun horizontalMargin(value: Int) = apply { popupInfo.horizontalMargin = value }
        fun offsetY(value: Int) = apply { popupInfo.offsetY = value }
        fun atView(view: View) = apply { popupInfo.atView = view }

        fun asCustom(popupView: BasePopupView): BasePopupView {
            popupView.popupInfo = popupInfo
            return popupView
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?, confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean
        ): ConfirmPopupView {
            val popupView = ConfirmPopupView(
                context, title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel
            )
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
