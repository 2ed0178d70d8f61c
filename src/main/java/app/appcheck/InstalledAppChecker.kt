/*
 * Reports whether given packages are installed by scanning the device's full installed-package
 * list from PackageManager, with one full pass for each check. The static entry points all hand
 * off to one private AppScanner. Its four properties read and write this object's private flags,
 * so the scanner and the object share one set of state. A check that finds its package sets the
 * matching flag to true and returns true. No code here sets a flag back to false, so once a flag
 * is true it stays true for the rest of the process.
 */
package app.appcheck

import android.content.Context

object InstalledAppChecker {
    /**
     * The static methods use only this scanner, but any other AppScanner would share the same
     * flags, because the properties forward to this object's fields.
     */
    private val instance = AppScanner()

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
            get() = InstalledAppChecker.weiboInstalled
            set(value) {
                InstalledAppChecker.weiboInstalled = value
            }

        var qqInstalled: Boolean
            get() = InstalledAppChecker.qqInstalled
            set(value) {
                InstalledAppChecker.qqInstalled = value
            }

        var alipayInstalled: Boolean
            get() = InstalledAppChecker.alipayInstalled
            set(value) {
                InstalledAppChecker.alipayInstalled = value
            }

        var wechatInstalled: Boolean
            get() = InstalledAppChecker.wechatInstalled
            set(value) {
                InstalledAppChecker.wechatInstalled = value
            }

        /**
         * Returns 0 to 3. It runs checkWechatInstalled, checkQqInstalled and checkWeiboInstalled
         * in that order and adds one for each hit; checkAlipayInstalled is not counted. Each check
         * fetches the package list again, so one call makes three full queries.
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
            // Flag 0 asks for no extra package details, since only packageName is compared. The
            // match is exact and case-sensitive, the loop stops at the first hit, and an empty
            // list gives false.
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
