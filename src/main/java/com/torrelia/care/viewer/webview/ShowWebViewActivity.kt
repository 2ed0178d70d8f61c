package com.torrelia.care.viewer.webview

import com.torrelia.login.UserAgreenmentActivity

/** A web page of the app (extra "web_url"), shown as the agreement pages are. */
class ShowWebViewActivity : UserAgreenmentActivity()
