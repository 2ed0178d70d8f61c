package com.torrelia.framwork.manager

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.packages.AppUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import java.io.File
import java.util.Properties

/**
 * The app's runtime properties, kept in their own file in the app's folder on shared storage, which
 * outlives the data folder that the server switch deletes before its restart. "RuntimeEnvironment" holds a
 * JSON object of the developer switches: appDevConfig (test web services), sdkDevConfig (test
 * device platform) and channelConfig (test firmware channel).
 */
class PropertiesManager private constructor(context: Context) {
    private val file = File(AppUtils.getExternalDirPath(context.applicationContext, "Care"), "$FILE_NAME.properties")
    private val props = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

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

    fun getString(key: String, defValue: String?): String? = props.getProperty(key, defValue)

    /** Written at once: the server switch ends the process right after. */
    @Synchronized
    fun putString(key: String, value: String?) {
        if (value == null) props.remove(key) else props.setProperty(key, value)
        file.outputStream().use { props.store(it, null) }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = props.getProperty(key)?.toBoolean() ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        putString(key, value.toString())
    }

    @Synchronized
    fun clear() {
        props.clear()
        file.delete()
    }

    private fun runtimeSwitch(name: String): Boolean {
        val content = props.getProperty(RUNTIME_ENVIRONMENT)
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
    fun isPresetEnabled(): Boolean = getBoolean("preset", true)

    fun isPresetSupported(): Boolean = isPresetEnabled()

    fun isGroupPresetPage(): Boolean = isPresetEnabled()

    /** A user has signed in on this phone (the account is kept until sign-out). */
    fun isLoggedIn(): Boolean =
        !SharedPrefsHelper.getInstance(appContext).getString("useraccount").isNullOrEmpty()

    private val appContext: Context = context.applicationContext
}
