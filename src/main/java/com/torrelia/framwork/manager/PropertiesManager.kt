package com.torrelia.framwork.manager

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrelia.framwork.utiles.SharedPrefsHelper

/**
 * The app's runtime properties, kept in their own preferences file. "RuntimeEnvironment" holds a
 * JSON object of the developer switches: appDevConfig (test web services), sdkDevConfig (test
 * device platform) and channelConfig (test firmware channel).
 */
class PropertiesManager private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val FILE_NAME = "app_properties"
        const val RUNTIME_ENVIRONMENT = "RuntimeEnvironment"

        @Volatile
        private var instance: PropertiesManager? = null

        @JvmStatic
        fun getInstance(context: Context): PropertiesManager =
            instance ?: synchronized(this) {
                instance ?: PropertiesManager(context).also { instance = it }
            }
    }

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun runtimeSwitch(name: String): Boolean {
        val content = prefs.getString(RUNTIME_ENVIRONMENT, null)
        if (content.isNullOrEmpty()) {
            return false
        }
        return try {
            val json: JsonObject = JsonParser.parseString(content).asJsonObject
            json.has(name) && json.get(name).asBoolean
        } catch (e: RuntimeException) {
            false
        }
    }

    /** Web services of the test environment (switch appDevConfig). */
    fun isTestEnvironment(): Boolean = runtimeSwitch("appDevConfig")

    /** Device platform of the test environment (switch sdkDevConfig). */
    fun isSdkDevConfigEnabled(): Boolean = runtimeSwitch("sdkDevConfig")

    /** Firmware test channel (switch channelConfig). */
    fun isChannelConfigEnabled(): Boolean = runtimeSwitch("channelConfig")

    /** Camera presets on the live screens; on unless the "preset" property turns them off. */
    fun isPresetEnabled(): Boolean = prefs.getBoolean("preset", true)

    fun isPresetSupported(): Boolean = isPresetEnabled()

    fun isGroupPresetPage(): Boolean = isPresetEnabled()

    /** A user has signed in on this phone (the account is kept until sign-out). */
    fun isLoggedIn(): Boolean =
        !SharedPrefsHelper.getInstance(appContext).getString("useraccount").isNullOrEmpty()

    private val appContext: Context = context.applicationContext
}
