package com.torrelia.framwork.bean

/** A device of a group came online, went offline or changed state (the platform's value). */
data class DeviceStateEvent(
    val groupId: String?,
    val deviceId: String?,
    val deviceState: Int
)
