/*
 * One bridge object for the whole process. A screen registers its handler with initBase and its
 * callback with setCallback, and the page's callNative calls are routed by method name. Both stay
 * set until replaced, so the screen that set them last gets the calls. An unlisted method name, or
 * a target not yet set, is ignored.
 */
package com.torrelia.framwork.jsbridge

import android.webkit.JavascriptInterface
import com.torrelia.framwork.jsbridge.callBack.JsBridgeCallback
import com.torrelia.framwork.jsbridge.callBack.JsFunctionHandler

/**
 * The object web pages call (window.jsBridge.callNative(method, functionId, json)): the 4G store's
 * functions go to the screen's JsFunctionHandler, "gotoCloudBuy" to its JsBridgeCallback.
 */
class JSBridge private constructor() {
    companion object {
        private val instance = JSBridge()

        @JvmStatic
        fun getInstance(): JSBridge = instance
    }

    private var handler: JsFunctionHandler? = null
    private var callback: JsBridgeCallback? = null

    fun initBase(handler: JsFunctionHandler) {
        this.handler = handler
    }

    fun setCallback(callback: JsBridgeCallback?) {
        this.callback = callback
    }

    @JavascriptInterface
    fun callNative(method: String, functionId: String, jsonInfo: String) {
        when (method) {
            "zenvoDorServiceByMoney" -> handler?.zenvoDorServiceByMoney(functionId, jsonInfo)
            "toFlowDetails" -> handler?.toFlowDetails(functionId, jsonInfo)
            "get4GDeviceListInfo" -> handler?.get4GDeviceListInfo(functionId, jsonInfo)
            "gotoCloudBuy" -> callback?.gotoCloudBuy()
        }
    }
}
