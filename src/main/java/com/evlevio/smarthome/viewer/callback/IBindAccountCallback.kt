/*
 * Callback for a successful account binding, carrying login type and value.
 */
package com.evlevio.smarthome.viewer.callback

interface IBindAccountCallback : IBaseCallback {

    /**
     * 绑定账号成功回调方法
     */
    fun onSuccess(loginType: Int, loginValue: String)

}
