/*
 * Reads bundled country and timezone lists from the app's assets. getLanguage picks the Chinese or
 * the English file for both lists. readCountryList and readTimezoneList read a whole asset into
 * one String, and getTimeZoneJson returns the same result as readTimezoneList. The companion keeps
 * one shared instance, created on first request.
 */
package com.torrelia.carepro.resourcesmodule

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

open class LocaleAssetReader {
    fun readCountryList(context: Context): String {
        val localeList: InputStream
        // Any language code containing "zh" picks the Chinese file. Every other language, such as
        // "fr", falls back to English.
        localeList = if (getLanguage().contains("zh")) {
            context.assets.open("country_picker_zh_CN")
        } else {
            context.assets.open("country_picker_en")
        }
        val bufferedReader = BufferedReader(InputStreamReader(localeList))
        return bufferedReader.use {
            val text = StringBuilder()
            var line: String? = ""
            // Lines are appended without separators, so line breaks are dropped from the result.
            // An empty asset yields an empty string.
            while ((it.readLine().also { line = it }) != null) {
                text.append(line)
            }
            text.toString()
        }
    }

    /**
     * The caller owns the returned stream and must close it. readTimezoneList does this through
     * use.
     */
    @Throws(IOException::class)
    fun openTimezoneStream(context: Context): InputStream {
        val localeList: InputStream
        localeList = if (getLanguage().contains("zh")) {
            context.assets.open("timezone_zh_CN")
        } else {
            context.assets.open("timezone_en")
        }
        return localeList
    }

    @Suppress("DEPRECATION")
    fun getLanguage(): String {
        return if (Build.VERSION.SDK_INT >= 24) {
            // This reads the system Resources, so it gives the device locale. On API 24 and later,
            // the first entry of the locale list is taken.
            Resources.getSystem().configuration.locales.get(0).language
        } else {
            Resources.getSystem().configuration.locale.language
        }
    }

    fun readTimezoneList(context: Context): String {
        val bufferedReader =
            BufferedReader(InputStreamReader(openTimezoneStream(context)))

        return bufferedReader.use {
            val text = StringBuilder()
            var line: String? = ""
            while ((it.readLine().also { line = it }) != null) {
                text.append(line)
            }
            text.toString()
        }
    }

    fun getTimeZoneJson(context: Context): String = readTimezoneList(context)

    companion object {
        @JvmStatic
        fun getInstance(): LocaleAssetReader = getSharedInstance()

        private var sSharedReadRoomModel: LocaleAssetReader? = null

        @JvmStatic
        fun getSharedInstance(): LocaleAssetReader {
            // Creates the instance on first call. The second check inside the lock stops two
            // threads that both saw null from each creating one.
            if (sSharedReadRoomModel == null) {
                synchronized(LocaleAssetReader::class.java) {
                    if (sSharedReadRoomModel == null) {
                        sSharedReadRoomModel = LocaleAssetReader()
                    }
                }
            }
            return sSharedReadRoomModel!!
        }
    }
}
