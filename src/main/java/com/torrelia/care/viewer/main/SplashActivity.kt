package com.torrelia.care.viewer.main

import android.content.Intent
import android.os.Bundle
import app.databinding.AdvertisingActivityBinding
import com.hm.HmSdk
import com.torrelia.framwork.utiles.SharedPrefsHelper
import dialog.DialogCallback

/**
 * The launcher: the splash screen of SplashBaseActivity. After the privacy notice (first run) and the
 * notification prompt it opens the login screen when signed out, else the main screen.
 */
class SplashActivity : SplashBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AdvertisingActivityBinding.inflate(layoutInflater).root)
        initSplashBg()
        if (SharedPrefsHelper.getInstance(this, "file_common").getBooleanOrDefault("agree_privacy", false)) {
            askNotifications()
        } else {
            showPrivacy(object : DialogCallback {
                override fun onConfirm() {
                    // The application starts the device SDK only once the notice is accepted.
                    HmSdkHelper.getInstance(application)
                    askNotifications()
                }

                override fun onCancel() = finish()
            })
        }
    }

    private fun askNotifications() = permissionNoticeDialog(true, object : DialogCallback {
        override fun onConfirm() = next()
        override fun onCancel() = next()
    })

    private fun next() {
        val screen = if (HmSdk.getInstance().getUserInstance().isLogin()) "com.torrelia.care.viewer.main.CareMainActivity"
        else "com.torrelia.care.viewer.prologin.MainLoginActivity"
        startActivity(Intent().setClassName(this, screen))
        finish()
    }
}
