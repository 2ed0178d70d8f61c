/*
 * Answers questions about the device: the status bar height from the system dimension resource,
 * whether the OS reports a Harmony brand, and which vendor Build.BRAND names. Each vendor check
 * lowercases the brand with the default locale and compares it to one fixed name; Huawei also
 * accepts "honor". The members are open so a subclass can override them, and the companion exposes
 * one shared instance that is created on first use.
 */
package com.evlevio.smarthome.viewer.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import java.util.Locale
import kotlin.LazyThreadSafetyMode

open class PhoneUtils {
    open fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        @SuppressLint("DiscouragedApi")
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the system resource is not found, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId)
    }

    //鸿蒙系统
    open fun isHarmonyOs(): Boolean {
        return try {
            // The class is looked up by reflection because it exists only on some devices. A
            // missing class or method, or any other Throwable, yields false.
            val clz = Class.forName("com.huawei.system.BuildEx")
            val method = clz.getMethod("getOsBrand")
            "harmony".equals(method.invoke(clz)?.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    open val isHuawei: Boolean
        get() {
            // For example, a brand of "HONOR" lowercases to "honor" and counts as Huawei.
            return Build.BRAND != null && (Build.BRAND.lowercase(Locale.getDefault()) == "huawei" || Build.BRAND.lowercase(
                Locale.getDefault()
            ) == "honor")
        }
    open val isMeizu: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "meizu"
        }
    open val isXiaomi: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "xiaomi"
        }
    open val isOPPO: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "oppo"
        }
    open val isVIVO: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "vivo"
        }
    open val isSamsung: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "samsung"
        }

    open val isLeTV: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "letv"
        }

    open val isSmartisan: Boolean
        get() {
            return Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()) == "smartisan"
        }

    companion object {
        @JvmStatic
        val instance: PhoneUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneUtils()
        }
    }
}
