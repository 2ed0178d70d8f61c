package com.torrelia.framwork.jsbridge.callBack

/** The native functions a web page of the 4G data store calls, with the page's function id. */
interface JsFunctionHandler {
    fun zenvoDorServiceByMoney(functionId: String, jsonInfo: String)
    fun toFlowDetails(functionId: String, jsonInfo: String)
    fun get4GDeviceListInfo(functionId: String, jsonInfo: String)
}
