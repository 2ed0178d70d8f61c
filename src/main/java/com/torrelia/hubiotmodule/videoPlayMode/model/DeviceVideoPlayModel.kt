/*
 * LitePal-backed record of one device's chosen video play mode plus a double-screen display flag,
 * which toString leaves out.
 */
package com.torrelia.hubiotmodule.videoPlayMode.model

import org.litepal.crud.LitePalSupport

class DeviceVideoPlayModel : LitePalSupport() {
    var deviceID: String? = null
    var playModel = 0
    /** 是否显示双向屏幕 */
    var isDoubleScren: Boolean = true
    override fun toString(): String {
        return "DeviceVideoPlayModel(deviceID=$deviceID, playModel=$playModel)"
    }
}
