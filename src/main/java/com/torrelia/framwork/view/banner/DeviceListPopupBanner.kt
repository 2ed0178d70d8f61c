/*
 * Shows ImageTitleBean pages in a ConvenientBanner, binds each one through a
 * LoginTitleLayoutBinding on popup_banner_item, and passes page taps to a BannerClickCallback.
 */
package com.torrelia.framwork.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import dialog.BannerClickCallback
import holder.LoginTitleLayoutBinding

class DeviceListPopupBanner @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    ConvenientBanner<ImageTitleBean?>(context, attrs) {

    fun initPopupBanner(imageList: ArrayList<ImageTitleBean>, callback: BannerClickCallback) {
        setPages(PopupBannerHolderCreator(), imageList)
        // Only lists with more than one page get dots, looping and auto-turning; the first item's
        // show_time_length, multiplied by 1000, sets the interval for all pages, so 5 gives 5000.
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

    class PopupBannerHolderCreator : CBViewHolderCreator {
        override fun getLayoutId(): Int = R.layout.popup_banner_item
        override fun createHolder(itemView: View?): LoginTitleLayoutBinding = LoginTitleLayoutBinding(itemView)

    }

}
