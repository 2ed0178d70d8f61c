/*
 * Answers questions about the device: screen size in pixels and dp, status bar height, whether it
 * is a tablet, and which maker built the phone. Maker checks compare Build.BRAND, except the
 * HarmonyOS check, which makes a reflective call. Every method is open and keeps no state. The
 * companion exposes one lazily created instance, so callers can share it.
 */
package com.torrelia.carepro.resourcesmodule

import android.content.Context
import android.os.Build
import kotlin.LazyThreadSafetyMode

open class PhoneUtils {

    /**
     * 获取屏幕像素高度
     */
    open fun getScreenHeight(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.heightPixels
    }

    /**
     * 获取屏幕像素宽度
     */
    open fun getScreenWidth(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * 获取状态栏的像素高度
     */
    open fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // If the platform has no such dimen, getIdentifier returns 0. getDimensionPixelSize then
        // throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 是否是鸿蒙系统
     */
    open fun isHarmonyOs(): Boolean {
        return try {
            // On devices without this class, or when the call fails, the Throwable is caught and
            // the result is false.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // getOsBrand is called as a static method, so the receiver passed to invoke is
            // ignored.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否是华为或者荣耀手机
     */
    open fun isHuaweiOrHonor(): Boolean {
        // A null BRAND makes lowercase return null, and both comparisons then give false.
        return "huawei".equals(Build.BRAND?.lowercase(), ignoreCase = true) ||
                "honor".equals(Build.BRAND?.lowercase(), ignoreCase = true)
    }

    /**
     * 小米手机
     */
    open fun isXiaomi(): Boolean =
        Build.BRAND?.isNotEmpty() == true && "xiaomi".equals(Build.BRAND, ignoreCase = true) || "redmi".equals(
            Build.BRAND,
            ignoreCase = true
        )

    /** A tablet: the screen's smaller side is 600 dp or more. */
    open fun isTablet(): Boolean = android.content.res.Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * These checks compare exactly after lowercasing, so "LeTV" matches but "letv2" does not. A
     * null BRAND gives false.
     */
    open fun isLetv(): Boolean = "letv".equals(Build.BRAND?.lowercase())
    open fun isMeizu(): Boolean = "meizu".equals(Build.BRAND?.lowercase())
    open fun isOppo(): Boolean = "oppo".equals(Build.BRAND?.lowercase())
    open fun isSamsung(): Boolean = "samsung".equals(Build.BRAND?.lowercase())
    open fun isSmartisan(): Boolean = "smartisan".equals(Build.BRAND?.lowercase())
    open fun isVivo(): Boolean = "vivo".equals(Build.BRAND?.lowercase())

    /* 宽度像素转成dp
    * return 返回dp宽度*/
    open fun getWidthDp(context: Context): Float {
        // 获取当前手机的像素密度
        val scale =
            context.resources.displayMetrics.density // 屏幕像素密度，代表1dp的宽度需要用几个像素的宽度表示
        // 屏幕像素密度不小于0，有的手机密度可能为0.75
        val dpWidth = context.resources.displayMetrics.widthPixels / if (scale <= 0) 1f else scale
        // 返回加0.5之后的值
        return dpWidth + 0.5f
    }

    /* 高度像素转成dp
     * return 返回dp高度*/
    open fun getHeightDp(context: Context): Float {
        // 获取当前手机的像素密度
        val scale =
            context.resources.displayMetrics.density // 屏幕像素密度，代表1dp的宽度需要用几个像素的宽度表示
        // 屏幕像素密度不小于0，有的手机密度可能为0.75
        val dpHeight =
            context.resources.displayMetrics.heightPixels / if (scale <= 0) 1f else scale
        // 返回加0.5之后的值
        return dpHeight + 0.5f
    }

    /**
     * instance is built on first access under a lock. getLazyInstance returns that same object.
     */
    companion object {
        @JvmStatic
        val instance: PhoneUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneUtils()
        }

        @JvmStatic
        fun getLazyInstance(): PhoneUtils = instance
    }

}
