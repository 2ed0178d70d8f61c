package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** Shared preferences of one file; lists are kept as JSON. */
class EasySP private constructor(private val prefs: SharedPreferences) {
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun getString(key: String): String? = prefs.getString(key, null)
    fun getString(key: String, default: String?): String? = prefs.getString(key, default)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
    fun remove(key: String) = prefs.edit().remove(key).apply()

    /** A null list removes the key. */
    fun <T> putListData(key: String, list: List<T>?) {
        if (list == null) remove(key) else putString(key, Gson().toJson(list))
    }

    companion object {
        private const val DEFAULT_FILE = "zj_sdk"

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, fileName: String = DEFAULT_FILE): EasySP =
            EasySP(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
    }
}
