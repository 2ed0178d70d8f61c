package com.torrelia.care.viewer.cloud

import com.torrelia.login.UserAgreenmentActivity

/** A page of the web services (cloud service store, web sign-in), from the extra "web_url". */
open class CloudBuyActivity : UserAgreenmentActivity()
