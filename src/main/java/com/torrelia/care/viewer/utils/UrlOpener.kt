package com.torrelia.care.viewer.utils

import android.content.Context
import android.content.Intent
import com.torrelia.care.viewer.webview.ShowWebViewActivity

/**
 * Opens a link of the menus, ads and banners in the app's web screen ("web_url" extra). An empty
 * link opens nothing.
 */
object UrlOpener {

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(context, ShowWebViewActivity::class.java).putExtra("web_url", url)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun open(context: Context?, url: String?) = openUrl(context, url)
}
