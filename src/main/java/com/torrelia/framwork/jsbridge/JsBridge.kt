package com.torrelia.framwork.jsbridge

import android.webkit.JavascriptInterface

/**
 * The object the traffic pages call (window.jsBridge.callNative(method, functionId, json)):
 * "reLogin", sent when the page finds the session gone, takes the user back to sign in.
 */
class JsBridge(private val callback: JsBridgeCallback) {

    /** What such a page asks of the screen that shows it. */
    interface JsBridgeCallback {
        fun reLoginToActivity()
    }

    @JavascriptInterface
    fun callNative(method: String, functionId: String, jsonInfo: String) {
        if (method == "reLogin") {
            callback.reLoginToActivity()
        }
    }
}
