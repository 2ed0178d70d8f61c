/*
 * Wraps a RecordingPackageInfo with a code and desc, and code defaults to "-1".
 */
package com.torrelia.framwork.network.model

data class RecordingPackageResponse(
        var code: String = "-1",
        var desc: String = "",
        var data: RecordingPackageInfo = RecordingPackageInfo()
)
