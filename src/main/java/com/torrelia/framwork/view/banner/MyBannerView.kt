/*
 * Hosts a ConvenientBanner of ImageTitleBean pages whose height follows what its image holders
 * report. initView posts the page setup, and every holder created by one BannerHolderCreator
 * shares a single BannerHeightCallback. That callback replaces this banner's layout params
 * whenever a height arrives. Only the context-only constructor sets a starting height from the
 * screen width through initLayout; the constructors that take attributes keep whatever layout
 * params the view is given.
 */
package com.torrelia.framwork.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.DeviceUtils
import dialog.BannerClickCallback
import dialog.WifiInfoHelper
import holder.NetworkImageHolderView

class MyBannerView : ConvenientBanner<ImageTitleBean?> {
    /**
     * BannerHolderCreator overwrites this field for each holder it creates, so it holds the most
     * recently created one and is null before the first.
     */
    var networkImageHolderView: NetworkImageHolderView? = null

    constructor(context: Context?) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
    )

    fun initLayout() {
        // The 2 × dp_10 margins are subtracted first, then the remaining width is scaled by 0.27.
        // For example, a 1080 screen with dp_10 = 30 gives 275.4, which becomes 275.
        val height = (DeviceUtils.getScreenWidth() - context.resources.getDimension(R.dimen.dp_10) * 2) * 0.27f
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
    }


    @SuppressLint("NotifyDataSetChanged")
    fun initView(imageList: ArrayList<ImageTitleBean>, callback: BannerClickCallback) {
        val imageLoaderCallback = BannerHeightCallback()
        // Runs the setup later on the UI thread, after the messages already queued there, rather
        // than inside the caller's frame.
        post {
            setPages(BannerHolderCreator(this, imageLoaderCallback), imageList)
            // Single-image lists get no indicator, no looping and no auto-turning; otherwise the
            // first image's show_time_length times 1000 sets the turning interval.
            if (imageList.size > 1) {
                setPageIndicator(
                    intArrayOf(
                        R.drawable.dot_unselected,
                        R.drawable.dot_selected
                    )
                )
                setCanLoop(true)
                startTurning(imageList[0].show_time_length * 1000)
            } else {
                setCanLoop(false)
            }

            setOnItemClickListener { callback.onBannerClick(imageList[it]) }
            notifyDataSetChanged()
        }

    }

    class BannerHolderCreator : CBViewHolderCreator {
        private val heightCallback: BannerHeightCallback
        private val bannerView: MyBannerView

        constructor(bannerView: MyBannerView, heightCallback: BannerHeightCallback) {
            this.bannerView = bannerView
            this.heightCallback = heightCallback
        }

        override fun getLayoutId(): Int = R.layout.banner_layout

        override fun createHolder(itemView: View?): NetworkImageHolderView {
            return NetworkImageHolderView(itemView).apply {
                bannerView.networkImageHolderView = this
                setImageLoaderCallback(heightCallback)
            }
        }

    }

    inner class BannerHeightCallback : WifiInfoHelper() {
        /**
         * Keeps a MATCH_PARENT width and replaces any earlier height, including the one from
         * initLayout, with the reported value.
         */
        override fun onHeightChanged(height: Int) {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            setLayoutParams(layoutParams)

        }
    }

}
