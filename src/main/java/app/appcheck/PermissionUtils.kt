/*
 * Offers three ways to request runtime permissions. requestPermission uses PermissionHelper and
 * reports grant or denial through PermissionCallback. requestSinglePermission and
 * requestPermissions call ActivityCompat with request code 1, so their outcome reaches the
 * activity's own result handler. With them, the callback fires only when nothing needs requesting.
 */
package app.appcheck

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callback.PermissionGrantedCallback
import callback.PermissionResultCallback
import permissions.PermissionHelper
import permissions.PermissionListener

object PermissionUtils {
    fun requestPermission(
        activity: Activity,
        permission: String,
        resultCallBack: PermissionResultCallback
    ) {
        if (!PermissionHelper.isGranted(activity, permission)) {
            // The outcome of this request is delivered through PermissionCallback, which forwards
            // it to resultCallBack.
            PermissionHelper.request(activity)
                .permission(permission)
                .listener(PermissionCallback(resultCallBack))
        } else {
            resultCallBack.onGranted()
        }
    }

    fun requestSinglePermission(
        activity: Activity,
        permission: String,
        resultCallBack: PermissionGrantedCallback
    ) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The result of this request goes to the activity with request code 1, and
            // resultCallBack is not called.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
        } else
            resultCallBack.onGranted()
    }

    fun requestPermissions(
        activity: Activity,
        permission: ArrayList<String>,
        resultCallBack: PermissionGrantedCallback
    ) {
        // 过滤已授权的权限
        for (s in permission.toList()) {
            if (ContextCompat.checkSelfPermission(activity, s) == PackageManager.PERMISSION_GRANTED)
                permission.remove(s)
        }
        if (permission.isEmpty())
            resultCallBack.onGranted()
        else
            ActivityCompat.requestPermissions(
                activity,
                permission.toTypedArray(),
                1
            )
    }

    fun hasPermission(activity: Activity, permission: String): Boolean {
        return PermissionHelper.isGranted(activity, permission)
    }



    private class PermissionCallback(val resultCallBack: PermissionResultCallback) :
        PermissionListener {
        override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
            // A partial grant (isAll false) calls nothing, leaving onDenied as the only other
            // report.
            if (isAll) {
                resultCallBack.onGranted()
            }
        }

        override fun onDenied(permissions: MutableList<String>, isNever: Boolean) {
            resultCallBack.onDenied()
        }
    }
}
