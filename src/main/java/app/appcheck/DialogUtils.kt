/*
 * Wraps XPopup builders so screens show dialogs with consistent settings. The confirm and alert
 * helpers build text, then route the confirm and cancel clicks to an optional ConfirmCallback. The
 * confirm helper takes its text as string resources, while the alert helper takes plain strings.
 * The custom-popup helpers show a caller-built BasePopupView and differ only in dismissal rules,
 * placement and margin, most using a 20dp horizontal margin converted to pixels.
 */
package app.appcheck

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import callback.ConfirmCallback
import com.evlevio.smarthome.viewer.util.ScaleUtils
import com.hm.base.R
import com.hm.xpopup.XPopup
import com.hm.xpopup.core.BasePopupView

object DialogUtils {
    fun showConfirmDialog(
        context: Context,
        @StringRes content: Int = R.string.empty,
        callback: ConfirmCallback? = null,
        forbiddenCancel: Boolean = false,
        @StringRes title: Int = R.string.empty,
        @StringRes cancel: Int = R.string.cancel_btn,
        @StringRes confirm: Int = R.string.confirm
    ) {
        // All four resources are resolved before building; title and content default to
        // R.string.empty.
        val contentStr = context.getString(content)
        val cancelStr = context.getString(cancel)
        val confirmStr = context.getString(confirm)
        val titleStr = context.getString(title)
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .horizontalMargin(ScaleUtils.dip2px(context, 20f))
            .isViewMode(false)
            .asConfirm(
                titleStr, contentStr, cancelStr, confirmStr,
                { invokeConfirm(callback) },
                { invokeCancel(callback) },
                forbiddenCancel
            )
            .show()
    }

    /**
     * A null callback makes the click do nothing beyond the popup's own handling.
     */
    private fun invokeConfirm(callback: ConfirmCallback?) {
        callback?.onConfirm()
    }

    private fun invokeCancel(callback: ConfirmCallback?) {
        callback?.onCancel()
    }


    /**
     * JvmOverloads adds a Java overload without cancelable, which then defaults to true.
     */
    @JvmOverloads
    fun showCustomPopupCancelable(
        context: Context,
        customPopupView: BasePopupView,
        cancelable: Boolean=true
    ): BasePopupView {
        // Unlike the other helpers, isDestroyOnDismiss is not set here.
        XPopup.Builder(context)
            .dismissOnTouchOutside(cancelable)
            .asCustom(customPopupView)
            .show()
        // Returns the same view it was given, so the caller keeps a handle to dismiss it later.
        return customPopupView
    }
    fun showPaddedPopup(
        context: Context,
        customPopupView: BasePopupView
    ) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isCenterHorizontal(true)
            .horizontalMargin(ScaleUtils.dip2px(context, 20f))
            .asCustom(customPopupView)
            .show()
    }
    fun showAttachedPopup(
        context: Context,
        view: View,
        customPopupView: BasePopupView
    ) {
        // Anchors the popup to view with a 5dp vertical offset; touching outside does not dismiss
        // it.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .atView(view)
            .offsetY(ScaleUtils.dip2px(context, 5f))
            .dismissOnTouchOutside(false)
            .asCustom(customPopupView)
            .show()
    }
    fun showPopupWithFade(
        context: Context,
        popupView: BasePopupView,
        forbiddenCancel: Int
    ) {
        // A value of 0 allows dismissal by back press and outside touch; any other value, e.g. 1,
        // blocks both.
        XPopup.Builder(context)
            .dismissOnBackPressed(forbiddenCancel == 0)
            .dismissOnTouchOutside(forbiddenCancel == 0)
            .isCenterHorizontal(true)
            .horizontalMargin(ScaleUtils.dip2px(context, 20f))
            .asCustom(popupView)
            .show()
    }

    fun showAlertDialog(
        context: Context,
        content: String,
        callback: ConfirmCallback? = null,
        title: String = context.getString(R.string.alert_title),
        confirm: String = context.getString(R.string.confirm)
    ) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .horizontalMargin(ScaleUtils.dip2px(context, 20f))
            .asConfirm(
                title,
                content,
                "cancle",
                confirm,
                { onConfirmClicked(callback) },
                { onCancelClicked(callback) },
                true
            )
            .show()
    }
    private fun onConfirmClicked(callback: ConfirmCallback?) {
        callback?.onConfirm()
    }
    private fun onCancelClicked(callback: ConfirmCallback?) {
        callback?.onCancel()
    }
}
