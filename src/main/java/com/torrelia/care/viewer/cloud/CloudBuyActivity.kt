package com.torrelia.care.viewer.cloud

/**
 * The cloud purchase page, and the other server pages opened the same way ("web_url", "deviceId",
 * "title"): the web page host of OtherWebPageActivity. CloudBase closes it when the page asks to go
 * back.
 */
class CloudBuyActivity : OtherWebPageActivity()
