package com.evlevio.smarthome.viewer.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** JSON through Gson; text that does not parse gives null instead of throwing. */
object JsonSerializer {
    private val gson = Gson()

    @JvmStatic
    fun serialize(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> deSerialize(json: String?, type: Class<T>): T? = fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = try {
        if (json.isNullOrEmpty()) null else gson.fromJson(json, type)
    } catch (e: JsonParseException) {
        null
    }

    @JvmStatic
    fun <T> fromJsonByType(json: String?, type: Type): T? = try {
        if (json.isNullOrEmpty()) null else gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
