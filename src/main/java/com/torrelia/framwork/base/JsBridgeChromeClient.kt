/*
 * WebChromeClient that turns JavaScript prompt() calls into native calls. A message starting with
 * the jsbridge prefix is split into function id, method name and JSON text, which are passed to
 * the callback's distribute. Every prompt is confirmed with "result", and page load progress goes
 * to the same callback.
 */
package com.torrelia.framwork.base

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.utiles.StringUtils

import dialog.JsBridgeCallback

class JsBridgeChromeClient(var callBack: JsBridgeCallback) : WebChromeClient() {
    fun dispatch(methodname: String, functionId: String, jsonInfo: String) {
        callBack.distribute(methodname, functionId, jsonInfo)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        if (StringUtils.isNotEmpty(message)) {
            ZJLog.i("storeTaobao", message!!)
            if (message.startsWith("https://jsbridge/")) {

                try {
                    // 解析出方法名、functionId 和 json 参数并分发
                    val doParam = message.replace("https://jsbridge/", "")
                    // The limit of 2 splits only at the first "?", so any "?" inside the JSON
                    // stays in it. For example, "42/getInfo?{"a":1}" gives functionId "42", method
                    // "getInfo" and json {"a":1}. A message without "?" or "/" throws on indexing
                    // and lands in the catch.
                    val params = doParam.split("[?]".toRegex(), 2)
                    val methodAndFunctionId = params[0]
                    val parts = methodAndFunctionId.split("/")
                    val functionId = parts[0]
                    val method = parts[1]
                    val jsonRaw = params[1]
                    dispatch(method, functionId, jsonRaw)
                    // 返回成功
                    result!!.confirm("result")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        result!!.confirm("result")
        // Returning true tells the WebView the prompt was handled here, so no native prompt dialog
        // appears.
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        callBack.onLoadingProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }
}
