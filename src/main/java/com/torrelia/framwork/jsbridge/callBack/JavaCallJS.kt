package com.torrelia.framwork.jsbridge.callBack

import android.webkit.WebView
import org.json.JSONObject

/** Answers a page's call: runs the page's callback of that function id with the data. */
class JavaCallJS private constructor() {
    companion object {
        private val instance = JavaCallJS()

        @JvmStatic
        fun getInstance(): JavaCallJS = instance
    }

    fun callJS(webView: WebView, functionId: String, data: String) {
        val script = "javascript:window.jsBridgeCallback && window.jsBridgeCallback(" +
            JSONObject.quote(functionId) + "," + JSONObject.quote(data) + ")"
        webView.post { webView.evaluateJavascript(script, null) }
    }
}
