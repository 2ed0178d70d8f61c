package com.torrelia.framwork.jsbridge.callBack

/** What a web page asks of the screen that shows it: open the cloud service store. */
interface JsBridgeCallback {
    fun gotoCloudBuy()
}
