/*
 * Builds a closable banner view for the first ad in a list and records closes so that ad stays
 * hidden. createBannerView checks two records, a session map of adcodes kept in the companion
 * object and a per-day SharedPreferences entry, then wraps the list in MyBannerView. Item clicks
 * go through BannerClickListener to the callback, and the optional close button calls
 * handleBannerClick, which writes one of the two records.
 */
package com.torrelia.framwork.adBanner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.view.banner.MyBannerView
import dialog.BannerCallback

class AdViewManager {

    fun createBannerView(
        context: Activity,
        list: ArrayList<ImageTitleBean>?,
        callback: BannerCallback,
    ): View? {
        // Only the first element decides. Null is returned when it was closed this session, was
        // closed today under the key adcode plus adsource (adcode "a1" and adsource "s" give
        // "a1s"), or its adsource is not the expected literal.
        if (list.isNullOrEmpty()) return null
        val imageTitleBean = list[0]
        if (shownAdcodes[imageTitleBean.adcode] == true || TimeUtils.getCurrentDate() == SharedPrefsHelper.getInstance(context)
                .getString(imageTitleBean.adcode + imageTitleBean.adsource) || "zzy" != imageTitleBean.adsource
        ) return null
        return MyBannerView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            initView(list, BannerClickListener(callback))
            // Callers can read the bean back from the view's tag.
            tag = imageTitleBean
            if (imageTitleBean.skip == 1) {
                val layoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val btnAd = ImageView(context)
                btnAd.setImageResource(R.mipmap.banner_close)
                btnAd.layoutParams = layoutParams
                addView(btnAd)
                btnAd.setOnClickListener { view ->
                    handleBannerClick(callback, imageTitleBean, context, view)
                }
            }
        }
    }

    private fun handleBannerClick(
        callback: BannerCallback,
        imageTitleBean: ImageTitleBean,
        context: Activity,
        view: View,
    ) {
        callback.onClose()
        // A skip_type of 1 stores today's date, which hides the ad until getCurrentDate returns
        // another value. Any other value hides it only while the shared map lives in this process.
        if (imageTitleBean.skip_type == 1) {
            SharedPrefsHelper.getInstance(context)
                .putString(imageTitleBean.adcode + imageTitleBean.adsource, TimeUtils.getCurrentDate())
        } else {
            shownAdcodes[imageTitleBean.adcode] = true
        }
    }

    companion object {
        @JvmStatic
        val instances: AdViewManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdViewManager() }

        val shownAdcodes = hashMapOf<String, Boolean>()
    }


}
