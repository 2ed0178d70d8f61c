/*
 * Holds album screen state, with the no-devices advert defaulting to a newly built bean.
 */
package com.torrelia.care.viewer.pay

import com.torrelia.carepro.model.ImageTitleBean

data class AlbumState (
    val noDevicesAdvert: ImageTitleBean = ImageTitleBean()
)
