package com.torrelia.hubiotmodule.nvrDevice.model

/**
 * A sub-device chosen to be bound to an NVR and the channel assigned to it (0 while none is),
 * with the credentials it needs when it asks for them (needAuth).
 */
class ChannelPairBean(
    var channelID: Int,
    var deviceID: String?,
    var result: Int,
    var userName: String?,
    var passwd: String?,
    var deviceIP: String?,
    var isInput: Boolean,
    var isNeedAuth: Boolean
)
