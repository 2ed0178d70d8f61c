package com.torrelia.care.viewer.main.playBack

import com.torrelia.carepro.model.ImageTitleBean

/**
 * What the playback tab shows apart from its events: the advert shown when there are no devices
 * (an empty bean until the cached ad list has one).
 */
data class PlayBackState(val noDevicesAdvert: ImageTitleBean = ImageTitleBean())
