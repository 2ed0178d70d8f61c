/*
 * Pairs a dayPkg and an eventPkg PayInfoBean, each defaulting to a fresh instance.
 */
package com.torrelia.framwork.network.model

data class RecordingPackageInfo(
        var dayPkg: PayInfoBean = PayInfoBean(),
        var eventPkg: PayInfoBean = PayInfoBean()
)
