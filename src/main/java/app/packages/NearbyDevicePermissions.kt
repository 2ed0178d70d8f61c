/*
 * Provides stateless checks run before using nearby Bluetooth devices or location: runtime
 * permission grants through ContextCompat, and whether the GPS provider is on. The checks can be
 * called in any order. None of them requests a permission; each only reports the current state.
 */
package app.packages

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 附近设备能力与定位校验。
 *
 * - [canConnectBluetooth]：Android 12（API 31） 之前直接认为可连接，之后动态检查 BLUETOOTH_CONNECT
 * - [canScanBluetooth]：同 canConnectBluetooth，但检查 BLUETOOTH_SCAN
 * - [hasFineLocationPermission]：精确位置权限
 * - [isGpsEnabled]：用 LocationManager 判断 GPS 是否开启
 */
object NearbyDevicePermissions {

    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        // Returns false instead of throwing when the location service is unavailable. Only the GPS
        // provider is tested, so having network location on does not count.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    fun canConnectBluetooth(context: Context): Boolean {
        // API 31 以下不需要运行时权限；API 31+ 需要 BLUETOOTH_CONNECT 权限
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    fun hasFineLocationPermission(context: Context): Boolean {
        // Unlike the Bluetooth checks, this has no API-level shortcut and is checked on every
        // Android version.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun canScanBluetooth(context: Context): Boolean {
        // API 31 以下不需要运行时权限；API 31+ 需要 BLUETOOTH_SCAN 权限
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
    }
}
