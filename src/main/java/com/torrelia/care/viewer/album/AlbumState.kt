/*
 * Screen state holding the advert shown when there are no devices, defaulting to a
 * default-constructed ImageTitleBean.
 */
package com.torrelia.care.viewer.album

import com.torrelia.carepro.model.ImageTitleBean

data class AlbumState(
    val noDevicesAdvert: ImageTitleBean = ImageTitleBean()
)
