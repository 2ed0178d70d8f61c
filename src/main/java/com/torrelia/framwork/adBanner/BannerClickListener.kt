/*
 * Forwards banner item clicks to the callback as action 6033, unless the bean has click 0.
 */
package com.torrelia.framwork.adBanner

import com.torrelia.carepro.model.ImageTitleBean
import dialog.BannerCallback
import dialog.BannerItemListener

class BannerClickListener(
    private val callback: BannerCallback,
) : BannerItemListener {
    override fun onBannerItemClick(bean: ImageTitleBean) {
        if (bean.click == 0) return
        callback.onAction(6033, bean)
    }
}
