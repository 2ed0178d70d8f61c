/*
 * Hosts the login screen. onCreate sets up the status bar and layout, then initView puts one
 * MainLoginFragment into content_view and hands it the launching intent's data URI. Later intents
 * pass their URI to the same fragment, back presses go to it, and results for request code 9101
 * are unpacked and sent to its onFacebookLoginResult. createLoadingDialog shows a shared loading
 * dialog, which this class dismisses when a result fails or is not 1000. getResources pins the
 * font scale at 1.0, and onDestroy drops the fragment reference and clears OtherLoginManager
 * listeners.
 */
package com.torrelia.care.viewer.prologin

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.login.manage.OtherLoginManager
import app.login2.MainLoginFragment

class MainLoginActivity : FragmentActivity() {

    /**
     * Created once in initView and then reused, so onNewIntent, onBackPressed and onActivityResult
     * all reach the same instance; it is null again after onDestroy.
     */
    private var mainLoginFragment: MainLoginFragment? = null
    /**
     * Created on the first createLoadingDialog call and reused after that; dismissLoadingDialog
     * does nothing while it is null.
     */
    private var loadingDialog: BottomDialog2? = null

    private fun initView() {
        val transaction = supportFragmentManager.beginTransaction()
        if (mainLoginFragment == null) {
            mainLoginFragment = MainLoginFragment()
        }
        // The URI is set on the fragment object before the transaction commits, so the fragment
        // already holds it when it is attached.
        if (intent != null) {
            mainLoginFragment?.setUri(intent.data)
        }
        // replace removes any fragment already in content_view, so only this instance is shown
        // there.
        transaction.replace(R.id.content_view, mainLoginFragment!!)
        transaction.commit()

        val mLoginLayout = findViewById<ConstraintLayout>(R.id.login_layout)
        // onCreate made the status bar transparent, so top padding equal to its height keeps the
        // layout below it.
        val paddingTop = getStatusBarHeight(this)
        mLoginLayout.setPadding(0, paddingTop, 0, 0)
        mLoginLayout.setBackgroundResource(R.color.login_bg_color)
        StatusBarUtil.Companion.setStatusBarColorAndMode(this, true, R.color.login_bg_color)
    }

    fun createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BottomDialog2.factory.create()
        }
        loadingDialog?.showLoading(this)
    }


    /**
     * Every resource lookup through this activity comes here; with a system font scale of 1.3, for
     * example, the configuration is reset to 1.0 so sp-sized text keeps its base size.
     */
    override fun getResources(): Resources {
        val res =super.getResources()
        // Keep the system font scale from resizing the login screen
        if (res != null && res.configuration != null && res.configuration.fontScale != 1.0f) {
            res.configuration.fontScale = 1.0f
            res.updateConfiguration(res.configuration, res.displayMetrics)
        }
        return  res
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.getResources()
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //FB登录
        ZJLog.writeLogToFile("MainLoginActivity", "onActivityResult:requestCode=$requestCode,//resultCode:$resultCode")
        // Only this request code is handled; any other result reaches only super.
        if (requestCode == 9101) {
            try {
                // Any result code other than 1000 counts as no sign-in and only hides the loading
                // dialog.
                if (resultCode == 1000) {
                    // Missing extras become empty strings, so a result with no login_uid takes the
                    // failure branch below.
                    val uid = data?.getStringExtra("login_uid") ?: ""
                    val accessToken = (data?.getStringExtra("login_token") ?: "")
                    val displayName = (data?.getStringExtra("nick_name") ?:"")
                    val photoURL = (data?.getStringExtra("photo_url") ?: "")
                    if (!TextUtils.isEmpty(uid)) {
                        ZJLog.writeLogToFile("MainLoginFragment", "thirdUid:$uid,nickName:$displayName")
                        mainLoginFragment?.onFacebookLoginResult(uid, accessToken, displayName, photoURL)
                    } else {
                        ZJLog.writeLogToFile("MainLoginFragment", "FB signInResult failed uid is null")
                        ToastUtils.showToast(this@MainLoginActivity.getString(R.string.warnning_request_failed))
                        dismissLoadingDialog()
                    }
                } else {
                    dismissLoadingDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ZJLog.writeLogToFile("MainLoginFragment", "FB signInResult failed code=" + e.message)
                ToastUtils.showToast(this@MainLoginActivity.getString(R.string.warnning_request_failed))
                dismissLoadingDialog()
            }
        }
    }

    override fun onBackPressed() {

        // super is never called, so the default back behaviour does not run; what happens depends
        // on handleBack.
        mainLoginFragment?.let {
            it.userVisibleHint = true
            it.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.Companion.setLightStatusBarTransparent(this)
        setContentView(R.layout.main_login_activity)
        StatusBarUtil.Companion.newInstance(this).apply()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mainLoginFragment != null) {
            supportFragmentManager.beginTransaction().remove(mainLoginFragment!!)
            mainLoginFragment = null
        }
        // Clearing here leaves the shared manager with no listeners once this screen is destroyed.
        OtherLoginManager.getInstanceLazy().clearListeners()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent passes a null URI to the existing fragment.
        mainLoginFragment?.setUri(intent?.data)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
    }
}
