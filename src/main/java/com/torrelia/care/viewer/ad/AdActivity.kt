/*
 * Shows a launch-screen ad and closes the activity once the ad flow ends. onCreate binds the views
 * and calls loadAd. On a Google Play build, loadAd finishes at once; otherwise it asks AdManager
 * to load an open ad into the container and reacts to the listener callbacks, each of which ends
 * through finishAd or starts the fallback timer. The 8-second CountDownTimer runs only when the
 * local-ad callback gets a null bean. isClickAd is shared by the listener and the timer: once an
 * ad is shown it blocks the timer from closing the screen.
 */
package com.torrelia.care.viewer.ad

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.manager.AnalysisTracker
import logging.AppLogger
import adcallback.AdLoadListener
import java.util.HashMap

class AdActivity : BaseActivity() {
    private var vContainer: FrameLayout? = null
    private var mImgAdvertising: ImageView? = null
    private var vBottomLogoIV: ImageView? = null
    private var mJumpOverLayout: View? = null
    private var mTimeTv: TextView? = null
    private var countDownLoad: CountDownTimer? = null
    /**
     * Set true in onAdShow and false in onAdClick; the timer's onFinish closes the screen only
     * while it is false.
     */
    private var isClickAd: Boolean = false

    // Closes the splash after 8 seconds unless an ad has been shown meanwhile.
    private fun countDownLoad() {
        // 8000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish has an
        // effect.
        countDownLoad = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (!isClickAd) {
                    finishAd()
                }
            }
        }
        countDownLoad?.start()
    }

    private fun loadAd() {
        // Play builds skip the ad entirely and leave right away.
        if (BaseApplication.isGooglePlayVersion()) {
            finishAd()
        } else {
            // vContainer is assigned in onCreate before loadAd runs, so the non-null assertion
            // holds on that path.
            AdManager.loadDomesticOpenAd(
                this, vContainer!!, object :
                    AdLoadListener {
                    override fun onAdShow(map: HashMap<String, String>) {
                        AppLogger.log("AdActivity", "onAdShow")
                        // Marks the ad as shown so a timer still running cannot close the screen.
                        // Two fixed entries are added to the callback's map before it is sent to
                        // tracking.
                        isClickAd = true
                        map["launchscreen_edi"] = "1.0.7"
                        map["user_country"] = "CN"
                        AnalysisTracker.trackLaunchScreenWithParams(map)
                        vBottomLogoIV?.visibility = View.VISIBLE
                        // Cancelling and nulling the timer here leaves nothing for onDestroy to
                        // cancel later.
                        countDownLoad?.cancel()
                        countDownLoad = null
                    }

                    override fun onAdClick() {
                        AppLogger.log("AdActivity", "onAdClick")
                        isClickAd = false
                        finishAd()
                    }

                    override fun onAdLoaded(jump: Boolean) {
                        AppLogger.log("AdActivity", "onAdLoaded jump:$jump")
                        // Only a true flag closes the screen; false keeps it open for the other
                        // callbacks.
                        if (jump) {
                            finishAd()
                        }
                    }

                    override fun onError(code: String, message: String) {
                        AppLogger.log("AdActivity", "onError")
                        finishAd()
                    }

                    override fun onLocalAd(bean: ImageTitleBean?) {
                        AppLogger.log("AdActivity", "localAd0")
                        // A non-null local bean closes the screen at once; a null one waits up to
                        // 8 seconds through the timer.
                        if (bean != null) {
                            AppLogger.log("AdActivity", "localAd1")
                            finishAd()
                        } else {
                            AppLogger.log("AdActivity", "localAd0")
                            countDownLoad()
                        }
                    }

                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advertising_activity)
        vContainer = findViewById(R.id.container)
        mImgAdvertising = findViewById(R.id.img_advertising)
        vBottomLogoIV = findViewById(R.id.bottomSplashLogo)
        mJumpOverLayout = findViewById(R.id.jump_over_layout)
        mTimeTv = findViewById(R.id.time_tv)
        loadAd()
    }

    /**
     * Every exit from the ad flow goes through this method.
     */
    private fun finishAd() {
        finish()
    }

    override fun onDestroy() {
        // Cancelling here keeps onFinish from calling finish after the activity is destroyed.
        countDownLoad?.cancel()
        countDownLoad = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
