package com.torrelia.care.viewer.cloud

/**
 * The cloud service store and the other web-service pages (extra "web_url"), with native payment
 * through CloudBase: the store page of OtherWebPageActivity under the name its callers start.
 */
open class CloudBuyActivity : OtherWebPageActivity()
