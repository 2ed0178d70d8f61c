/*
 * Collects app-level helpers on one singleton. It resolves storage paths, falling back to the
 * internal "Care" path when external storage gives nothing. It reads package, uid and version
 * info, swallowing lookup failures into null, 0 or "". It queries ActivityManager for foreground
 * and process state, kills processes, and opens a market page. It also holds a state/limit pair
 * that any caller in the process can read or overwrite through its getters and setters.
 */
package app.appcheck

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import java.util.UUID

object AppInfoUtils {

    /**
     * Starts at 1 and changes only through setState; the object is shared process-wide and access
     * is not synchronized.
     */
    private var state = 1
    /**
     * Defaults to Int.MAX_VALUE until setLimit is called.
     */
    private var limit = Int.MAX_VALUE
    /**
     * 获取自定义文件目录
     * @param context
     * @param type 文件类型（Download、pictures、movies等）
     */
    fun getExternalDir(context: Context, type: String?): String? {
        val externalFilesDir = context.getExternalFilesDir(type)
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // path is the fallback.
        return if ((null != externalFilesDir)) {
            externalFilesDir.absolutePath
        } else {
            getInternalCarePath(context)
        }
    }
    /**
     * 获取自定义文件目录
     * @param context
     */
    fun getInternalCarePath(context: Context): String? {
        // Only builds the path string; the "Care" directory is not created here.
        return context.filesDir.absolutePath.toString() + "/" + "Care"
    }
    @Synchronized
    fun getPackageName(context: Context): String? {
        return try {
            val packageManager: PackageManager = context.getPackageManager()
            val packInfo: PackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            packInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**生成uuid唯一标识**/
    fun generateUuid(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid
    }
    /**
     * 获取ApplicationUid
     * @param context
     * @return
     */
    fun getAppUid(context: Context): Int {
        // Stays 0 when the package lookup throws NameNotFoundException.
        var appUid = 0
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                0
            )
            appUid = applicationInfo.uid
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return appUid
    }

    fun getVersionName(context: Context): String? {
        var versionName: String?
        try {
            // versionName itself may be null; only a failed lookup turns it into "".
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = ""
        }
        return versionName
    }

    @Synchronized
    fun getVersionCode(context: Context): Int {
        return try {
            val packageManager: PackageManager = context.getPackageManager()
            val packInfo: PackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            // Any exception during lookup returns 0 instead of a version code.
            packInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getMoviesDir(context: Context): String? {
        val moviesDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return if (moviesDir != null) {
            moviesDir.absolutePath
        } else getInternalCarePath(context)
    }


    /**
     * 1 for app in foreground
     * 2 for other
     * 0 for not running
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getForegroundState(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for at most 20 tasks, most recent first.
        val appTasks: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(20)
        val packageName: String? = getPackageName(context)
        if (appTasks.size > 0) {
            // The most recent task's top activity belongs to this package, so the result is 1
            // (foreground).
            if (appTasks[0].topActivity!!.packageName == packageName) {
                return 1
            }
        }
        // Index 0 is checked again here but has already failed, so a match here means a background
        // task of this app and the result is 2.
        for (task in appTasks) {
            if (task.topActivity!!.packageName == packageName) {
                return 2
            }
        }
        return 0
    }

    fun isProcessRunning(context: Context, pid: Int): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processList = activityManager.runningAppProcesses
        for (processInfo in processList) {
            if (processInfo.pid == pid) {
                return true
            }
        }
        return false
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        for (appProcess in appProcesses) {
            // Compares against the app's main process name, so a secondary process of the app
            // being in the foreground does not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == context.applicationInfo.processName) {
                return true
            }
        }
        return false
    }

    fun killAllProcesses(activity: Activity) {
        val am =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in am.runningAppProcesses) {
            // Kills every other listed process first, because killing the current process ends
            // this loop.
            if (process.pid != Process.myPid()) {
                Process.killProcess(process.pid)
            }
        }
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
    /**
     * 打开应用市场
     */
    fun openMarket(mContext: Context, appPkg: String, targetPackage: String?) {
        try {
            // An empty package returns without launching; failures such as no activity handling
            // the market URI are printed and swallowed by the catch.
            if (TextUtils.isEmpty(appPkg))
                return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(targetPackage)) {
                // A non-empty targetPackage restricts the intent to that one store app.
                intent.setPackage(targetPackage)
            }
            // NEW_TASK is needed because mContext may be a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getState(): Int = state

    fun getLimit(): Int = limit

    fun setState(value: Int) {
        state = value
    }

    fun setLimit(value: Int) {
        limit = value
    }
}
