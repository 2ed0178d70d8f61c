package com.torrelia.framwork.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hm.base.BaseApplication
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.ToastUtils
import permission.PermissionCallback

/**
 * Base of the app's screens. setContentView(false, layout) puts the layout under a title bar with
 * a back button (goBack), a title (setTitleContent) and a right button (rightClick);
 * setContentView(true, layout) shows the layout alone, for layouts that carry their own bar.
 * Also: a loading dialog (progressDialogs / dismissDialog), toasts, runtime permissions and a
 * network-change hook (checkWifiName).
 */
open class BasicActivity : AppCompatActivity() {

    companion object {
        /** Puts the screen on the application's list of open screens. */
        @JvmStatic
        fun trackActivity(activity: Activity) {
            BaseApplication.getInstance().addActivity(activity)
        }

        private const val PERMISSION_REQUEST = 0x5e1
    }

    private val handler = Handler(Looper.getMainLooper())
    private var loadingDialog: DialogHelper? = null
    private var titleView: TextView? = null
    private var backView: ImageView? = null
    private var rightTextView: TextView? = null
    private var rightImageView: ImageView? = null
    private var titleBar: View? = null
    private var networkReceiver: BroadcastReceiver? = null
    private var permissionCallback: PermissionCallback? = null

    fun getHandler(): Handler = handler

    fun setContentView(ownTitleBar: Boolean, layoutResId: Int) {
        setContentView(ownTitleBar, layoutInflater.inflate(layoutResId, null, false))
    }

    fun setContentView(ownTitleBar: Boolean, content: View) {
        if (ownTitleBar) {
            setContentView(content)
            return
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(createTitleBar(), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun createTitleBar(): View {
        val bar = RelativeLayout(this)
        bar.setBackgroundColor(Color.WHITE)
        val back = ImageView(this)
        back.setImageResource(android.R.drawable.ic_menu_revert)
        back.setPadding(dp(12), dp(12), dp(12), dp(12))
        back.setOnClickListener { goBack() }
        bar.addView(back, RelativeLayout.LayoutParams(dp(48), dp(48)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
        })
        val title = TextView(this)
        title.setTextColor(Color.BLACK)
        title.textSize = 17f
        title.gravity = Gravity.CENTER
        bar.addView(title, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        val rightText = TextView(this)
        rightText.gravity = Gravity.CENTER
        rightText.setPadding(dp(12), 0, dp(12), 0)
        rightText.visibility = View.GONE
        rightText.setOnClickListener { rightClick(it) }
        bar.addView(rightText, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })
        val rightImage = ImageView(this)
        rightImage.setPadding(dp(12), dp(12), dp(12), dp(12))
        rightImage.visibility = View.GONE
        rightImage.setOnClickListener { rightClick(it) }
        bar.addView(rightImage, RelativeLayout.LayoutParams(dp(48), dp(48)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
        })
        titleBar = bar
        titleView = title
        backView = back
        rightTextView = rightText
        rightImageView = rightImage
        return bar
    }

    /** The back button of the title bar; closes the screen unless a screen overrides it. */
    open fun goBack() {
        finish()
    }

    /** The right button of the title bar. */
    open fun rightClick(view: View?) {
    }

    fun setTitleContent(resId: Int) {
        titleView?.setText(resId)
    }

    fun setTitleContent(text: CharSequence?) {
        titleView?.text = text
    }

    fun setTitleContentColor(colorRes: Int) {
        titleView?.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun setBackBtnVisible(visible: Boolean) {
        backView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackBtnImg(drawableRes: Int) {
        backView?.setImageResource(drawableRes)
    }

    fun setRightText(resId: Int) {
        setRightText(getString(resId))
    }

    fun setRightText(text: CharSequence?) {
        rightTextView?.text = text
        rightTextView?.visibility = View.VISIBLE
        rightImageView?.visibility = View.GONE
    }

    fun setRightTextColor(colorRes: Int) {
        rightTextView?.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun setRightImg(drawableRes: Int) {
        rightImageView?.setImageResource(drawableRes)
        rightImageView?.visibility = View.VISIBLE
        rightTextView?.visibility = View.GONE
    }

    fun setRightBtnVisible(visible: Boolean) {
        val target = if (rightImageView?.drawable != null) rightImageView else rightTextView
        target?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightBtnEnable(enable: Boolean) {
        rightTextView?.isEnabled = enable
        rightImageView?.isEnabled = enable
        rightTextView?.alpha = if (enable) 1f else 0.4f
    }

    /** Leaves room for the status bar above the title bar (for screens drawn under it). */
    fun setAlarmMarginTop(addMargin: Boolean) {
        val bar = titleBar ?: return
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (addMargin && id > 0) resources.getDimensionPixelSize(id) else 0
        bar.setPadding(bar.paddingLeft, top, bar.paddingRight, bar.paddingBottom)
    }

    /** Dark status bar icons when dark is true. */
    fun toggleStatusBarTextColor(dark: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setStatusBarIconColor(dark: Boolean) {
        toggleStatusBarTextColor(dark)
    }

    // ---- loading dialog and toasts ----

    fun progressDialogs() {
        if (isFinishing) {
            return
        }
        val dialog = loadingDialog ?: DialogHelper.create().also { loadingDialog = it }
        if (!dialog.isShowing) {
            dialog.showLoading(this)
        }
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    fun showToast(resId: Int) {
        ToastUtils.show(this, resId)
    }

    fun showToast(text: String?) {
        ToastUtils.showToast(this, text)
    }

    fun showToast(context: Context, resId: Int) {
        ToastUtils.show(context, resId)
    }

    /** A toast with the success or the failure mark. */
    fun showToast(success: Boolean, resId: Int) {
        if (success) showSuccessToast(resId) else showFaildToast(resId)
    }

    /** A toast with an icon. */
    fun showToast(resId: Int, iconRes: Int) {
        KdToast.showToast(resId, iconRes)
    }

    fun showSuccessToast(resId: Int) {
        ToastUtils.show(this, resId)
    }

    fun showFaildToast(resId: Int) {
        ToastUtils.show(this, resId)
    }

    fun showFaildToast(text: String?) {
        ToastUtils.showToast(this, text)
    }

    // ---- permissions ----

    /** Asks for the permissions that are not granted yet; the callback hears the outcome. */
    fun requestPermission(permissions: Array<String>, explanation: String?, callback: PermissionCallback?) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return
        }
        permissionCallback = callback
        if (!explanation.isNullOrEmpty()) {
            ToastUtils.showToast(this, explanation)
        }
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), PERMISSION_REQUEST)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            val callback = permissionCallback
            permissionCallback = null
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback?.onGranted()
            } else {
                callback?.onDenied()
            }
        }
    }

    // ---- network changes ----

    /** Called on each network change while the receiver is registered. */
    open fun checkWifiName() {
    }

    @Suppress("DEPRECATION")
    fun registerNetworkReceiver() {
        if (networkReceiver != null) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                checkWifiName()
            }
        }
        networkReceiver = receiver
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun unRegisterNetworkReceiver() {
        networkReceiver?.let { unregisterReceiver(it) }
        networkReceiver = null
    }

    /** Back to the main screen: every other screen of the app is closed. */
    fun backToMainActivity() {
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /** Sends the user back to sign in when the session has ended. */
    open fun reLoginToActivity() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        unRegisterNetworkReceiver()
        loadingDialog?.dismiss()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
