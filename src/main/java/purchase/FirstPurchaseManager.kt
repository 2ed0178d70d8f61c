package purchase

import android.content.Context

/**
 * Whether the user has bought anything yet; the first paid order marks it, and it is kept across
 * runs.
 */
class FirstPurchaseManager private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("file_common", Context.MODE_PRIVATE)

    fun isFirstPurchase(): Boolean = !prefs.getBoolean(KEY, false)

    fun markPurchased() {
        prefs.edit().putBoolean(KEY, true).apply()
    }

    companion object {
        private const val KEY = "has_purchased"

        @Volatile
        private var instance: FirstPurchaseManager? = null

        @JvmStatic
        fun getInstance(context: Context): FirstPurchaseManager =
            instance ?: synchronized(this) { instance ?: FirstPurchaseManager(context).also { instance = it } }
    }
}
