/*
 * Result callback for a token request: the token and message may be null and arrive together with
 * an integer result.
 */
package com.evlevio.smarthome.viewer.callback

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 获取到paasAccessToken结果回调     |
 * --------------------------------------------------
 */
interface IGetPaasAccessTokenCallback : IBaseCallback {

    fun onTokenReturn(paasAccessToken: String?, iotRet: Int, iotMsg: String?)

}
