package com.torrelia.care.viewer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link the server sent, such as an app-update link, outside the app (the store or the
 * browser). Type 1, the only one asked for, is such a link.
 */
class AppJumpUtils {

    fun jump(context: Context, link: String?, type: Int) {
        if (link.isNullOrEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        @JvmField
        val instance = AppJumpUtils()
    }
}
