/*
 * Builds and shows Android dialogs from an Activity, keeping two separate slots: an AlertDialog
 * used by the loading, alert and content-with-callback paths, and a plain Dialog used by the
 * view-based show methods (bottom sheets, side panels, full-screen and centered windows). Each
 * show method creates a new dialog in its slot and shows it. It then sets the window's content
 * view and writes width, height and gravity into the window's layout params. Unless setWidthDp set
 * a fixed width, widths default to the screen width minus a dimension margin. The text and style
 * setters reach views through contentView and the cached button and text fields, so they only take
 * effect after a show call that inflated a layout; they return this for chaining. dismissDialogs
 * closes both slots, and every factory method returns a fresh instance.
 */
package com.torrelia.framwork.utiles

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.BaseApplication
import com.torrelia.framwork.R

import app.packages.DensityUtil
import display.DensityUtils
import dialog.CancelCallback
import dialog.DialogCallback
import dialog.UpdateCallback

/**
 * Can only be created through the companion, Factory or CommonDialogFactory methods, all of which
 * build a new object, so each caller owns its own pair of dialog slots and its own width and
 * overlay settings.
 */
open class BottomDialog2 private constructor() {

    /**
     * Slot filled by showLoadingDialog, showContentDialog and showAlertDialog; isDialogShowing
     * looks only at this slot.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Slot for the view-based show methods; showDialogView, showDialogWithLayout and
     * showBottomSheet dismiss the old one first. It holds the most recently created Dialog, which
     * is what dismissDialogs, setDialogCancelable and getDecorView act on.
     */
    private var dialog: Dialog? = null

    /**
     * Inflated layout last stored by showLoadingDialog, showLayoutDialog, showLayoutWithWidth or
     * showAlertDialog; the title, visibility, background and color setters look views up in it by
     * id and do nothing while it is null.
     */
    private var contentView: View? = null

    /**
     * Cached by showAlertDialog, and by showContentDialog only when it has a callback; setContent
     * and setContentFromRes write through it.
     */
    private var contentText: TextView? = null

    /**
     * Written by the same two methods as contentText; setLeftText, setLeftTextRes and the
     * right-hand equivalents write through these, not through contentView.
     */
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null

    /**
     * Width in pixels; 0 means each show method derives its own width from the screen. It is read
     * when a dialog is shown, so setWidthDp must run before the show call to have any effect.
     */
    private var fixedWidth = 0
    /**
     * Set by showOverlayLayout and never reset, so once true it also applies to later
     * showContentDialog and showAlertDialog calls on the same instance.
     */
    private var systemOverlay = false

    /**
     * Inflates dialog_util_layout and stores it in contentView, so setters chained on the returned
     * instance reach this layout.
     */
    fun showLayoutWithCallback(activity: Activity, callback: DialogCallback) : BottomDialog2{
        showLayoutDialog(activity, R.layout.dialog_util_layout, callback)
        return this
    }

    /**
     * Converts through DensityUtil.dip2px and stores the result as fixedWidth; dialogs already on
     * screen keep their width.
     */
    fun setWidthDp(context: Context, dp: Int){
        fixedWidth = DensityUtil.dip2px(context, dp.toFloat())
    }

    fun showContentWithDefaultWidth(baseActivity: Activity, contentView: View, dialogCallback: DialogCallback?){
        // Example: on a 1080 px wide screen, if dp_40 resolves to 120 px, the width is 960; a
        // nonzero fixedWidth is used as is.
        val width = if (fixedWidth == 0) getScreenWidth(baseActivity) - baseActivity.resources.getDimension(R.dimen.dp_40).toInt() else fixedWidth
        showContentDialog(baseActivity, contentView, width, dialogCallback)
    }

    /**
     * Shown without hiding the system bars and with cancel, back and outside touch all disabled.
     */
    fun showView(activity: Activity, view: View): BottomDialog2{
        return showDialogView(activity, false, view)
    }

    fun showViewWithCallback(activity: Activity, view: View, callback: DialogCallback): BottomDialog2{
        // Listeners are attached before showing; if the view lacks either id, findViewById yields
        // null and that button is skipped. The callback is not stored, so the setters cannot reach
        // these buttons.
        view.findViewById<View>(R.id.left_btn)?.setOnClickListener { callback.onLeftClick() }
        view.findViewById<View>(R.id.right_btn)?.setOnClickListener { callback.onRightClick() }
        return showDialogView(activity, false, view)
    }

    fun showDialogView(
        activity: Activity,
        hideSystemBar: Boolean,
        view: View,
    ): BottomDialog2 {
        // A finishing activity gets no dialog; the instance comes back unchanged so chained calls
        // still compile and run.
        if (activity.isFinishing) {
            return this
        }
        // The previous dialog in this slot is dismissed before the reference is replaced.
        dialog?.dismiss()
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested after content has been added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            if (hideSystemBar) {
                hideSystemBars(it)
            }
            it.setContentView(view)
            val lp = it.attributes
            // Uses a dp_20 margin, narrower than the dp_40 used by the AlertDialog paths; e.g.
            // 1080 px minus 60 px gives 1020 px if dp_20 resolves to 60 px.
            val width = if(this.fixedWidth == 0) getScreenWidth(activity) - activity.resources.getDimension(R.dimen.dp_20).toInt() else this.fixedWidth
            lp.width = width
            // Assigning the params back through the attributes setter is what pushes the new width
            // to the window.
            it.attributes = lp
        }
        return this
    }

    /**
     * Back press and outside touch both follow the cancelable argument, and the system bars are
     * always hidden here.
     */
    fun showCancelableView(activity: Activity, view: View, cancelable: Boolean): BottomDialog2 {
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(cancelable)
        }
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            val lp = it.attributes
            val width = if(this.fixedWidth == 0) getScreenWidth(activity) - activity.resources.getDimension(R.dimen.dp_20).toInt() else this.fixedWidth
            lp.width = width
            it.attributes = lp
        }
        return this
    }

    /**
     * Loading dialog with the system bars left visible.
     */
    fun showLoadingDialogDefault(activity: Activity?): BottomDialog2{
        return showLoadingDialog(activity, false)
    }

    fun showLoadingDialog(activity: Activity?, hideSystemBar: Boolean): BottomDialog2 {
        // A null or finishing activity returns the instance without touching either slot.
        if (activity == null ||activity.isFinishing) {
            return this
        }
        // Inflated with the application context, so theme attributes in this layout resolve
        // against the application theme rather than the activity's.
        contentView =
            LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.loading_dialog_layout, null, false)
        alertDialog?.dismiss()
        // Only outside touches are blocked; setCancelable is not called, so the back key behaves
        // as the builder's default allows.
        alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
        val dialogWindow = alertDialog?.window
        dialogWindow?.let {
            if (hideSystemBar) {
                hideSystemBars(it)
            }
            // Setting the window's content after show replaces the AlertDialog's own layout with
            // the loading layout.
            it.setContentView(contentView)
        }
        return this
    }

    /**
     * Stores the inflated view in contentView before showing, which is what lets the title and
     * button setters work on it afterwards.
     */
    fun showLayoutDialog(baseActivity: Activity,layoutId: Int, dialogCallback: DialogCallback?){
        if (!baseActivity.isFinishing){
            contentView = LayoutInflater.from(baseActivity).inflate(layoutId, null, false)
            showContentWithDefaultWidth(baseActivity, contentView!!, dialogCallback)
        }
    }

    /**
     * The width goes straight to showContentDialog, where 0 selects the default width.
     */
    fun showLayoutWithWidth(activity: Activity, width: Int, callback: DialogCallback): BottomDialog2 {
        if (!activity.isFinishing) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_util_layout, null, false)
            showContentDialog(activity, contentView!!, width, callback)
        }
        return this
    }

    /**
     * Shared AlertDialog path: it dismisses any visible dialog in the slot, builds a
     * non-cancelable one, shows it, then installs contentView and sizes the window. When a
     * callback is given, it also caches the text and button views and binds the button clicks.
     */
    fun showContentDialog(baseActivity: Activity,contentView: View, width: Int, dialogCallback: DialogCallback?){
        // Only a dialog that is still showing is dismissed; the slot is overwritten either way.
        alertDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        alertDialog = AlertDialog.Builder(baseActivity, R.style.dialogNoBg).create()
        alertDialog?.setCancelable(false)
        alertDialog?.setCanceledOnTouchOutside(false)
        // The window type is changed before show, while the window has not yet been added to the
        // window manager.
        if (systemOverlay) {
            setOverlayWindowType()
        }
        // With a callback, no no-title request is made here, so the title feature comes only from
        // the dialog style.
        if (dialogCallback == null) {
            alertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // The Window object is taken before show and is the same window that gets the content
        // below.
        val dialogWindow = alertDialog?.window
        // A freshly created AlertDialog is not showing, so in practice this shows it whenever the
        // activity is still alive.
        if (!baseActivity.isFinishing && alertDialog?.isShowing == false) {
            alertDialog?.show()
        }
        dialogWindow?.let {
            it.setContentView(contentView)
            val lp = it.attributes
            val dialogWidth = if(this.fixedWidth == 0) getScreenWidth(baseActivity) - baseActivity.resources.getDimension(R.dimen.dp_40).toInt() else this.fixedWidth
            // Example: width 0 (showPromptDialog in portrait) gives the default, such as 960 px;
            // width 840 gives 840 px even when fixedWidth is set.
            lp.width = if (width == 0) dialogWidth else width
            it.attributes = lp
            // Without a callback the cached fields are left alone, so they keep whatever an
            // earlier call on this instance stored.
            if (dialogCallback != null) {
                contentText = contentView.findViewById(R.id.dialog_content)
                leftButton = contentView.findViewById(R.id.left_btn)
                rightButton = contentView.findViewById(R.id.right_btn)
                leftButton?.setOnClickListener {
                    dialogCallback.onLeftClick()
                }
                rightButton?.setOnClickListener {
                    dialogCallback.onRightClick()
                }
            }
        }
    }

    /**
     * No effect until showContentDialog (with a callback) or showAlertDialog has cached
     * leftButton.
     */
    fun setLeftText(text: String): BottomDialog2 {
        leftButton?.text = text
        return this
    }

    /**
     * The center_line divider is hidden or shown together with the left button.
     */
    fun setLeftVisible(visible: Boolean): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.left_btn)?.visibility = if (visible) View.VISIBLE else View.GONE
        contentView?.findViewById<View>(R.id.center_line)?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setLeftBackground(backgroundRes: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.left_btn)?.setBackgroundResource(backgroundRes)
        return this
    }

    fun setLeftTextColor(color: Int): BottomDialog2 {
        // The argument is a color resource id resolved through the application context; a raw ARGB
        // value would not resolve as a resource.
        contentView?.findViewById<TextView>(R.id.left_btn)?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), color))
        return this
    }

    fun setLeftTextRes(resId: Int): BottomDialog2 {
        // Resolves the string through the application context, so the application's locale
        // resources apply.
        leftButton?.text = BaseApplication.getInstance().getString(resId)
        return this
    }

    /**
     * No effect until contentText has been cached by showContentDialog (with a callback) or
     * showAlertDialog.
     */
    fun setContent(content: String): BottomDialog2 {
        contentText?.text = content
        return this
    }

    fun setContentFromRes(resId: Int): BottomDialog2 {
        contentText?.text = BaseApplication.getInstance().getString(resId)
        return this
    }

    fun setRightText(text: String): BottomDialog2 {
        rightButton?.text = text
        return this
    }

    fun setRightBackground(backgroundRes: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.right_btn)?.setBackgroundResource(backgroundRes)
        return this
    }

    fun setRightTextColor(color: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.right_btn)?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), color))
        return this
    }

    fun setRightTextRes(resId: Int): BottomDialog2 {
        rightButton?.text = BaseApplication.getInstance().getString(resId)
        return this
    }

    fun setTitle(title: String): BottomDialog2 {
        // Looks up dialog_title in contentView on every call, so it works for any stored layout
        // that has that id.
        contentView?.findViewById<TextView>(R.id.dialog_title)?.text = title
        return this
    }

    fun setTitleRes(resId: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.text = BaseApplication.getInstance().getString(resId)
        return this
    }

    fun setTitleVisible(visible: Boolean): BottomDialog2{
        contentView?.findViewById<TextView>(R.id.dialog_title)?.run {
            if (!visible) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
            }
        }
        return this
    }

    /**
     * Same as setTitleColor: both treat the argument as a color resource id.
     */
    fun setTitleColor(color: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), color))
        return this
    }

    fun setTitleColorRes(resId: Int): BottomDialog2 {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), resId))
        return this
    }

    /**
     * Reports only the AlertDialog slot; a visible Dialog from the view-based methods is not
     * counted.
     */
    fun isDialogShowing(): Boolean {
        return this.alertDialog?.isShowing ?: false
    }

    /**
     * Each slot is dismissed in its own try, so an exception from one does not stop the other from
     * closing; exceptions are discarded.
     */
    fun dismissDialogs() {
        try {
            if (alertDialog?.isShowing == true){
                alertDialog?.dismiss()
            }
        }catch (e: Exception){
        }
        try {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }catch (e: Exception){
        }

    }

    /**
     * Changes only the dialogs currently in the slots; the next show call sets its own cancel
     * flags again.
     */
    fun setCancelableAll(cancelable: Boolean){
        alertDialog?.setCancelable(cancelable)
        alertDialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    /**
     * Like showContentDialog with dialog_util_layout and the default width, but it also hides the
     * system bars and always caches and binds the text and button views.
     */
    fun showAlertDialog(activity: Activity, callback: DialogCallback): BottomDialog2 {
        if (activity.isFinishing) {
            return this
        }
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_util_layout, null, false)
        alertDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
        alertDialog?.setCancelable(false)
        alertDialog?.setCanceledOnTouchOutside(false)
        if (systemOverlay) {
            setOverlayWindowType()
        }
        val dialogWindow = alertDialog?.window
        if (!activity.isFinishing && alertDialog?.isShowing == false) {
            alertDialog?.show()
        }
        dialogWindow?.let {
            hideSystemBars(it)
            // contentView was assigned just above, so the cast yields the freshly inflated layout.
            it.setContentView(contentView as View)
            val lp = it.attributes
            val width = if(this.fixedWidth == 0) getScreenWidth(activity) - activity.resources.getDimension(R.dimen.dp_40).toInt() else this.fixedWidth
            lp.width = width
            it.attributes = lp
            contentText = contentView?.findViewById(R.id.dialog_content)
            leftButton = contentView?.findViewById(R.id.left_btn)
            rightButton = contentView?.findViewById(R.id.right_btn)
            leftButton?.setOnClickListener {
                callback.onLeftClick()
            }
            rightButton?.setOnClickListener {
                callback.onRightClick()
            }
        }
        return this
    }

    /**
     * Reshows whichever slots hold a hidden dialog; for an empty slot, null == false is false, so
     * nothing is shown.
     */
    fun showHiddenDialogs() {
        if (alertDialog?.isShowing == false) {
            alertDialog?.show()
        }

        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    /**
     * Sets the overlay flag before the layout is shown so that showContentDialog applies the
     * overlay window type; the flag stays set for later calls.
     */
    fun showOverlayLayout(activity: Activity, overlay: Boolean, callback: DialogCallback): BottomDialog2 {
        this.systemOverlay = overlay
        showLayoutDialog(activity, R.layout.dialog_util_layout, callback)
        return this
    }

    /**
     * The listener is attached after the bottom sheet is shown and fires on cancel (back key or
     * outside touch), not on dismissDialogs.
     */
    fun showWithCancelListener(activity: Activity, view: View, listener: DialogInterface.OnCancelListener){
        showBottomSheet(activity, view)
        this.dialog?.setOnCancelListener{
            listener.onCancel(it)
        }
    }

    /**
     * Cancelable by back and outside touch; the window is sized to the screen dimensions reported
     * by DensityUtils for the application context.
     */
    fun showFullScreenView(activity: Activity, view: View): BottomDialog2 {
        if (activity.isFinishing) {
            return this
        }

        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(true)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            it.setContentView(view)
            // No gravity; the window is sized to fill the screen
            it.setGravity(Gravity.NO_GRAVITY)
            val lp = it.attributes
            lp.width = DensityUtils.getScreenWidth(BaseApplication.getInstance())
            lp.height = DensityUtils.getScreenHeight(BaseApplication.getInstance())
            it.attributes = lp
        }
        return this
    }

    /**
     * Width is taken in pixels as given; the height fills the screen and the window sits at the
     * end edge with the system bars hidden.
     */
    fun showRightGravityView(activity: Activity, width: Int, view: View): BottomDialog2 {
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            val lp = it.attributes
            ZJLog.d("Dialog","flag:${lp.flags}")
            lp.width = width
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            it.attributes = lp
        }
        return this
    }

    /**
     * Bottom-aligned and non-cancelable; the width is fixedWidth, or the full screen width when
     * that is 0.
     */
    fun showBottomView(activity: Activity, view: View): BottomDialog2{
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            DeviceUtils.getDisplayMetrics()
            val lp = it.attributes
            lp.width = this.fixedWidth
            if (this.fixedWidth == 0) {
                lp.width = getScreenWidth(activity)
            }
            it.setGravity(Gravity.BOTTOM)
            it.attributes = lp
        }
        return this
    }

    /**
     * The layout lives in a local variable that shadows the field, so contentView is not updated
     * and the title and button setters cannot reach this layout.
     */
    fun showDeviceUpdateDialog(
        activity: Activity,
        bean: DeviceUpdateInfo,
        configUpdateListener: UpdateCallback?
    ) {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.update_device_info_layout, null, false)
        showView(activity, contentView)
        // Binding runs after the dialog is shown; the close icon it wires calls dismissDialogs.
        bindDeviceUpdateView(bean, contentView, configUpdateListener)
    }

    /**
     * Inflates the given layout and shows it as a cancelable, full-width, wrap-height sheet at the
     * bottom; the view is not stored in contentView.
     */
    fun showDialogWithLayout(activity: Activity, layoutRes: Int): BottomDialog2 {
        val view = LayoutInflater.from(activity).inflate(layoutRes, null, false)
        dialog?.dismiss()
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(true)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            it.setContentView(view)
            //set layout params
            val lp = it.attributes
            ZJLog.d("Dialog","flag:${lp.flags}")
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    /**
     * Replaces any Dialog in the slot with a cancelable bottom sheet that is full width and as
     * tall as its content.
     */
    fun showBottomSheet(activity: Activity, view: View): BottomDialog2 {
        dialog?.dismiss()
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(true)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            it.setContentView(view)
            //set layout params
            val lp = it.attributes
            ZJLog.d("Dialog", "flag:${lp.flags}")
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    /**
     * The caller chooses the style and cancel behaviour; a null dismiss listener leaves the dialog
     * with none.
     */
    fun createBottomDialog(
        activity: Activity,
        view: View,
        styleRes: Int,
        cancelable: Boolean,
        onDismissListener: DialogInterface.OnDismissListener? = null,
    ): BottomDialog2 {
        dialog = Dialog(activity, styleRes).apply {
            setCancelable(cancelable)
        }
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setOnDismissListener(onDismissListener)
        dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            //set layout params
            val lp = it.attributes
            ZJLog.d("Dialog", "flag:${lp.flags}")
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    /**
     * Bottom dialog with the default no-background style and no dismiss listener.
     */
    fun showDefaultBottomDialog(activity: Activity, view: View, cancelable: Boolean): BottomDialog2 {
        return createBottomDialog(activity, view, R.style.dialogNoBg, cancelable)
    }

    fun showPromptDialog(activity: Activity, content: String, isLandscape: Boolean, rightClick: Runnable) {
        // Example: in landscape the width is dp_280 in pixels; in portrait it is 0, which
        // showContentDialog turns into screen width minus dp_40.
        val dialogWidth = if (isLandscape) BaseApplication.getInstance().resources.getDimension(R.dimen.dp_280).toInt() else 0
        this.showLayoutWithWidth(
            activity,
            dialogWidth,
            object: DialogCallback {
                // The dialogs close before the caller's action runs, so the action can open a new
                // dialog without it being dismissed.
                override fun onRightClick() {
                    dismissDialogs()
                    rightClick.run()
                }
                override fun onLeftClick() {
                    dismissDialogs()
                }
            })
        // These setters rely on the views that showContentDialog cached for this layout; if the
        // activity was finishing, they act on whatever views were cached earlier.
        setTitle(BaseApplication.getInstance().getString(R.string.prompt))
        setContent(content)
        setLeftText(BaseApplication.getInstance().getString(R.string.btn_not_allowed))
        setRightText(BaseApplication.getInstance().getString(R.string.btn_allow))
        // theme_color is passed as a resource id, which is the form setLeftTextColor expects.
        setLeftTextColor(R.color.theme_color)
        setRightTextColor(R.color.theme_color)
    }

    fun showInsetView(activity: Activity, view: View, inset: Float): BottomDialog2{
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            val lp = it.attributes
            ZJLog.d("Dialog","flag:${lp.flags}")
            // The inset is truncated before doubling; e.g. a 1080 px screen and an inset of 48.6
            // gives 1080 - 48*2 = 984 px.
            val width = if(this.fixedWidth == 0) getScreenWidth(activity) - inset.toInt() * 2 else this.fixedWidth
            lp.width = width
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    /**
     * Decor view of the Dialog slot, or null when no Dialog has been created.
     */
    fun getDecorView(): View?{
        return dialog?.window?.decorView
    }

    /**
     * Accepts any Context and centers the window; the default width uses that context's display
     * metrics.
     */
    fun createCenterDialog(
        context: Context,
        view: View,
        styleRes: Int,
        cancelable: Boolean,
        onDismissListener: DialogInterface.OnDismissListener? = null,
    ): BottomDialog2 {
        dialog = Dialog(context, styleRes).apply {
            setCancelable(cancelable)
        }
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setOnDismissListener(onDismissListener)
        dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            hideSystemBars(it)
            it.setContentView(view)
            //set layout params
            val lp = it.attributes
            // Example: 1080 px wide with dp_20 at 60 px gives 1020 px, unless fixedWidth is
            // nonzero.
            lp.width = if (this.fixedWidth == 0) context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen.dp_20).toInt() else this.fixedWidth
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
        return this
    }

    /**
     * Full-width, non-cancelable panel at the bottom; the caller decides whether to hide the
     * system bars.
     */
    fun showBottomPanel(activity: Activity, hideSystemBar: Boolean, view: View): BottomDialog2 {
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            if (hideSystemBar) {
                hideSystemBars(it)
            }
            it.setContentView(view)
            val lp = it.attributes
            ZJLog.d("Dialog", "flag:${lp.flags}")
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    /**
     * Always hides the system bars.
     */
    fun showCancelableWithCallback(activity: Activity, view: View, cancelCallBack: CancelCallback): BottomDialog2 {
        return showCancelableCallBack(activity, view, true, cancelCallBack)
    }

    fun showCancelableCallBack(activity: Activity, view: View, hideSystemBar: Boolean, cancelCallBack: CancelCallback): BottomDialog2 {
        dialog = Dialog(activity, R.style.dialogNoBg).apply {
            setCancelable(true)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.show()
        // Only a cancel (back key or outside touch) triggers the callback; closing through
        // dismissDialogs does not.
        this.dialog?.setOnCancelListener {
            cancelCallBack.onCancel()
        }
        val dialogWindow = dialog?.window
        dialogWindow?.let {
            if (hideSystemBar) {
                hideSystemBars(it)
            }
            it.setContentView(view)
            val lp = it.attributes
            ZJLog.d("Dialog", "flag:${lp.flags}")
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
        return this
    }

    private fun getScreenWidth(baseActivity: Activity): Int{
        // Width in pixels from the activity's resources, which follows the current orientation.
        return baseActivity.resources.displayMetrics.widthPixels
    }

    // Hides the navigation bar; it comes back transiently on swipe
    private fun hideSystemBars(window: Window) {
        // From Android R on, only the navigation bar is hidden, through the insets controller; the
        // older flag path below also sets the fullscreen flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.run {
                hide(WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    // Lets the alert dialog be shown as a system overlay window
    private fun setOverlayWindowType() {
        // Picks the overlay window type by API level: application overlay from O, system alert
        // from M, and the phone type before that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        } else {
            alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
        }
    }

    /**
     * Fills the firmware update layout from the given info and wires its update and close buttons.
     */
    private fun bindDeviceUpdateView(
        deviceUpdateInfo: DeviceUpdateInfo,
        contentView: View,
        configUpdateListener: UpdateCallback?
    ) {
        val currentFirmwareVersionTv = contentView.findViewById<TextView>(R.id.current_firmware_version)
        // The installed version comes from a device instance that the SDK creates for the device
        // id; it is fetched even when the info says the firmware is latest.
        val deviceVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceUpdateInfo.deviceId).deviceInfo.deviceVersion
        val updateFirmwareVersionTv = contentView.findViewById<TextView>(R.id.update_firmware_version)
        updateFirmwareVersionTv.text = deviceUpdateInfo.updateVersion
        // When already up to date, the new-version label and target version are hidden and
        // updateVersion is shown as the current version.
        if (deviceUpdateInfo.latest) {
            contentView.findViewById<TextView>(R.id.new_version_tv).visibility = View.GONE
            updateFirmwareVersionTv.visibility = View.GONE
            currentFirmwareVersionTv.text = deviceUpdateInfo.updateVersion
        } else {
            currentFirmwareVersionTv.text = deviceVersion
        }
        val updateInfoTv = contentView.findViewById<TextView>(R.id.update_version_info_tv)
        // Lets long release notes scroll inside the TextView.
        updateInfoTv.movementMethod = ScrollingMovementMethod.getInstance()
        updateInfoTv.text = deviceUpdateInfo.updateInfo
        val updateButton = contentView.findViewById<Button>(R.id.update_version_button)
        updateButton.setOnClickListener {
            configUpdateListener?.onUpdate()
        }
        // INVISIBLE keeps the button's space in the layout when no update is allowed.
        if (deviceUpdateInfo.canUpdate) {
            updateButton.visibility = View.VISIBLE
        } else {
            updateButton.visibility = View.INVISIBLE
        }
        // The close icon calls dismissDialogs, which closes both slots, not just this dialog.
        contentView.findViewById<ImageView>(R.id.cloud_dialog)
            .setOnClickListener { dismissDialogs() }
    }

    /**
     * Affects only the Dialog slot; the AlertDialog slot is left unchanged.
     */
    fun setDialogCancelable(cancelable: Boolean){
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    /**
     * Mutable holder read by bindDeviceUpdateView; strings default to empty and both flags to
     * false.
     */
    open class DeviceUpdateInfo {
        var deviceId: String = ""
        var latest = false
        var canUpdate = false
        var updateVersion = ""
        var updateInfo = ""
    }

    companion object {
        private var instance: BottomDialog2? = null

        /**
         * Despite the name, it returns a new instance on every call, so no state is shared between
         * callers.
         */
        @JvmStatic
        fun getInstance(): BottomDialog2 = BottomDialog2()

        @JvmStatic
        fun create(): BottomDialog2 = BottomDialog2()

        @JvmStatic
        fun newInstance(): BottomDialog2 = BottomDialog2()

        /**
         * Exposes the Factory object as a static field for Java callers.
         */
        @JvmField
        val factory = Factory
    }

    /** The other forms callers make a dialog by: factory.create(), Factory.getInstance(). */
    object Factory {
        @JvmStatic
        fun create(): BottomDialog2 = BottomDialog2()

        @JvmStatic
        fun getInstance(): BottomDialog2 = BottomDialog2()

        @JvmStatic
        fun createDialog(): BottomDialog2 = BottomDialog2()
    }

    /**
     * Another set of factory methods, each returning a new instance.
     */
    object CommonDialogFactory {
        @JvmStatic
        fun create(): BottomDialog2 = BottomDialog2()

        @JvmStatic
        fun getInstance(): BottomDialog2 = BottomDialog2()
    }

    /**
     * Aliases for loading and dismissal; every dismiss variant closes both slots through
     * dismissDialogs.
     */
    fun showLoading(activity: Activity?): BottomDialog2 = showLoadingDialogDefault(activity)

    fun dismiss() = dismissDialogs()

    fun dismissLoading() = dismissDialogs()

    fun hideLoading() = dismissDialogs()

    fun dismissDialog() = dismissDialogs()
}
