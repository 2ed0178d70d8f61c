/*
 * Ends the ad flow of OtherWebPageActivity: every callback dismisses the activity's progress
 * dialog, and every callback except onSuccess first preloads the next interstitial through
 * AdManager, so an ad is ready for the next attempt.
 */
package com.torrelia.care.viewer.cloud

import adcallback.InterstitialListener as AdCallback
import com.torrelia.care.viewer.ad.AdManager

class AdCloseListener(private val reference: OtherWebPageActivity) :
    AdCallback {
    override fun onSuccess() {
        reference.dismissDialog()
    }

    override fun onError() {
        AdManager.instance.preLoadInterstitialAd(reference)
        reference.dismissDialog()
    }

    override fun onClose() {
        AdManager.instance.preLoadInterstitialAd(reference)
        reference.dismissDialog()
    }

    override fun onDismiss() {
        AdManager.instance.preLoadInterstitialAd(reference)
        reference.dismissDialog()
    }

}
