/*
 * Holds two optional PayInfoBean values and a mutable picture URL as cloud settings state, with
 * every field defaulting to null.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import com.torrelia.framwork.network.model.PayInfoBean

data class VideoSettingCloudState(
    val dayPkgValue: PayInfoBean? = null,
    val eventPkgValue: PayInfoBean? = null,
    var noCloudPicUrl: String? = null
)
