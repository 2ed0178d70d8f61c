package cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Small string values kept across runs, such as the day an ad was last shown, read by key.
 */
class CacheStore private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("cache_store", Context.MODE_PRIVATE)

    operator fun get(key: String): String? = prefs.getString(key, null)

    companion object {
        @Volatile
        private var instance: CacheStore? = null

        @JvmStatic
        fun getInstance(context: Context): CacheStore =
            instance ?: synchronized(this) { instance ?: CacheStore(context.applicationContext).also { instance = it } }
    }
}
