package com.torrelia.framwork.manager

import android.content.Context

/**
 * Notes where the user entered the cloud service purchase from (e.g. "device settings - open now"),
 * so the purchase that follows can be traced to it. The entry is kept in the app's preferences.
 */
class CspManager private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("csp_entry", Context.MODE_PRIVATE)

    fun trackEntry(context: Context, pathKey: String, sourceKey: String, source: String) {
        prefs.edit().putString(pathKey, sourceKey).putString(sourceKey, source).apply()
    }

    companion object {
        @Volatile
        private var instance: CspManager? = null

        @JvmStatic
        fun getInstance(context: Context): CspManager =
            instance ?: synchronized(this) { instance ?: CspManager(context).also { instance = it } }
    }
}
