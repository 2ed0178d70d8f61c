package com.evlevio.smarthome.viewer.callback

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * --------------------------------------------------
 */
interface ICheckBoolAPnetCallback : IBaseCallback {

    /**
     * 信息回调
     */
    fun onCheckBoolAPnetResult(apSsid: String, isApMode: String, status: Int)

}
