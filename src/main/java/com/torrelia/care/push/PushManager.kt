/*
 * Holds push setup state in one process-wide object reached through instance, which is created on
 * first access and shared after that. The sdkVersions map uses the same keys as the companion
 * constants, and every entry starts empty, so a version can be read or written through a constant.
 * isMainProcess looks up the calling process in the running-process list. PushPlatformEnum pairs
 * each platform with a fixed string code.
 */
package com.torrelia.care.push

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

class PushManager {

    var initPushCallback: InitPushCallback? = null

    val tag = "PushManager"

    /**
     * Mutable so entries can be overwritten, for example sdkVersions[XIAOMI_SDK_VERSION_NAME] =
     * "x".
     */
    val sdkVersions: MutableMap<String, String> = mutableMapOf(
        "XIAOMI_SDK_VERSION_NAME" to "",
        "XIAOMI_SDK_VERSION_CODE" to "",
        "HUAWEI_SDK_VERSION_NAME" to "",
        "GETUI_SDK_VERSION_NAME" to "",
        "GETUI_SDK_VERSION_CODE" to "",
        "FCM_SDK_VERSION_NAME" to ""
    )

    /**
     * 判断当前进程是否为应用主进程
     */
    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val packageName = context.packageName
        val myPid = Process.myPid()
        for (info in processInfos) {
            // Both checks must pass: a secondary process of the same app has the same package but
            // a process name with a ":suffix", so it is not counted as the main process.
            if (info.pid == myPid && packageName == info.processName) {
                return true
            }
        }
        // Reached when no entry matches, including when the list is empty.
        return false
    }
    fun initPush(context: Context, account: String, initPushCallback: InitPushCallback) {
    }

    fun getPushToken():String {
        return ""
    }

    fun bindAlias(context: Context?, userId: String?, alias: String?) {
    }

    fun bindGeTuiAccount(context: Context, geTuiAccount: String) {
    }

    fun getRegId(): String {
        return ""
    }

    fun setDebugMode(context: Context, isDebug: Boolean) {
    }

    fun initGeTui(application: Application?) {
    }

    fun resumePush(activity: Context?) {
    }

    fun stopPush(activity: Context?) {
    }

    fun isPushEnabled(context: Context) : Boolean {
        return false
    }

    fun initPushSdk(application: Application, isDebug: Boolean) {

    }


    companion object {
        val XIAOMI_SDK_VERSION_NAME = "XIAOMI_SDK_VERSION_NAME"
        val XIAOMI_SDK_VERSION_CODE = "XIAOMI_SDK_VERSION_CODE"
        val HUAWEI_SDK_VERSION_NAME = "HUAWEI_SDK_VERSION_NAME"
        val GETUI_SDK_VERSION_NAME = "GETUI_SDK_VERSION_NAME"
        val GETUI_SDK_VERSION_CODE = "GETUI_SDK_VERSION_CODE"
        val FCM_SDK_VERSION_NAME = "FCM_SDK_VERSION_NAME"

        @JvmStatic
        val instance: PushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }
    }

    /**
     * The codes run "1" to "8" in declaration order and are compared as strings, not numbers.
     */
    enum class PushPlatformEnum(val typeName: String) {
        GETUI("1"),
        IOS("2"),
        XG("3"),
        XIAOMI("4"),
        HUAWEI("5"),
        OPPO("6"),
        FCM("7"),
        VIVO("8")
    }
}
