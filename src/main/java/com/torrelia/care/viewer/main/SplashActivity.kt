package com.torrelia.care.viewer.main

import android.content.Intent
import android.os.Bundle
import adcallback.AdLoadListener
import app.databinding.AdvertisingActivityBinding
import com.hm.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.framwork.utiles.SharedPrefsHelper
import dialog.DialogCallback

/**
 * The launcher: the splash screen of SplashBaseActivity. After the privacy notice (first run) and the
 * notification prompt it asks for the opening ad (progress bar, 8 s timeout), then opens the login
 * screen when signed out, else the main screen.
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
        override fun onConfirm() = openingAd()
        override fun onCancel() = openingAd()
    })

    private fun openingAd() {
        startLoadAdTimeOut { next() }
        val ad = com.torrelia.framwork.manager.AdManager.getInstance().getThirdAd(AdManager.getAdCode("launch"))
        AdManager.showOpenAd(this, ad, findViewById(R.id.container), object : AdLoadListener {
            override fun onAdShow(params: HashMap<String, String>) = whenAdShowSplashUI()
            override fun onAdLoaded(jump: Boolean) { if (jump) next() }
            override fun onError(code: String, message: String) { hideSplashBg(); next() }
        })
    }

    private fun next() {
        if (isFinishing) return
        val screen = if (HmSdk.getInstance().getUserInstance().isLogin()) "com.torrelia.care.viewer.main.CareMainActivity"
        else "com.torrelia.care.viewer.prologin.MainLoginActivity"
        startActivity(Intent().setClassName(this, screen))
        finish()
    }
}
