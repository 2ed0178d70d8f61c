/*
 * Checks for specific installed packages by walking the complete installed-package list from
 * PackageManager, with a separate pass for each check. The static methods forward to one
 * AppScanner whose properties read and write this object's private flags, so all scanners share
 * that state. A successful check records true in its flag and returns true. A failed check leaves
 * the flag unchanged, and no code here ever clears a flag. Because instance is public, callers can
 * also reach countInstalledApps and the flag properties directly.
 */
package app.packages

import android.content.Context

object AppInstallChecker {
    /**
     * Public, unlike the other checker object, so the scanner's extra members are reachable from
     * outside. Another AppScanner would still share the same flags.
     */
    val instance = AppScanner()

    private var weiboInstalled: Boolean = false
    private var qqInstalled: Boolean = false
    private var alipayInstalled: Boolean = false
    private var wechatInstalled: Boolean = false

    @JvmStatic
    fun checkAlipayInstalled(context: Context): Boolean {
        return instance.checkAlipayInstalled(context)
    }

    @JvmStatic
    fun checkQqInstalled(context: Context): Boolean {
        return instance.checkQqInstalled(context)
    }

    @JvmStatic
    fun checkWeiboInstalled(context: Context): Boolean {
        return instance.checkWeiboInstalled(context)
    }

    @JvmStatic
    fun checkWechatInstalled(context: Context): Boolean {
        return instance.checkWechatInstalled(context)
    }

    class AppScanner {
        var weiboInstalled: Boolean
            get() = AppInstallChecker.weiboInstalled
            set(value) {
                AppInstallChecker.weiboInstalled = value
            }

        var qqInstalled: Boolean
            get() = AppInstallChecker.qqInstalled
            set(value) {
                AppInstallChecker.qqInstalled = value
            }

        var alipayInstalled: Boolean
            get() = AppInstallChecker.alipayInstalled
            set(value) {
                AppInstallChecker.alipayInstalled = value
            }

        var wechatInstalled: Boolean
            get() = AppInstallChecker.wechatInstalled
            set(value) {
                AppInstallChecker.wechatInstalled = value
            }

        /**
         * The result ranges from 0 to 3 and counts only the checkWechatInstalled, checkQqInstalled
         * and checkWeiboInstalled results; checkAlipayInstalled is left out. Each of the three
         * calls fetches the package list again.
         */
        fun countInstalledApps(context: Context): Int {
            var count = 0
            if (checkWechatInstalled(context)) {
                count++
            }
            if (checkQqInstalled(context)) {
                count++
            }
            if (checkWeiboInstalled(context)) {
                count++
            }
            return count
        }

        fun checkAlipayInstalled(context: Context): Boolean {
            // Flag 0 requests no extra package data, because only packageName is read. Names must
            // match exactly, the scan ends at the first match, and an empty list returns false.
            val installedPackages = context.packageManager.getInstalledPackages(0)
            val size = installedPackages.size
            for (i in 0 until size) {
                if (installedPackages[i].packageName == "com.eg.android.AlipayGphone") {
                    alipayInstalled = true
                    return true
                }
            }
            return false
        }

        fun checkQqInstalled(context: Context): Boolean {
            val installedPackages = context.packageManager.getInstalledPackages(0)
            val size = installedPackages.size
            for (i in 0 until size) {
                if (installedPackages[i].packageName == "com.tencent.mobileqq") {
                    qqInstalled = true
                    return true
                }
            }
            return false
        }

        fun checkWeiboInstalled(context: Context): Boolean {
            val installedPackages = context.packageManager.getInstalledPackages(0)
            val size = installedPackages.size
            for (i in 0 until size) {
                if (installedPackages[i].packageName == "com.sina.weibo") {
                    weiboInstalled = true
                    return true
                }
            }
            return false
        }

        fun checkWechatInstalled(context: Context): Boolean {
            val installedPackages = context.packageManager.getInstalledPackages(0)
            val size = installedPackages.size
            for (i in 0 until size) {
                if (installedPackages[i].packageName == "com.tencent.mm") {
                    wechatInstalled = true
                    return true
                }
            }
            return false
        }
    }
}
