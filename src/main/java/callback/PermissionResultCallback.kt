package callback

/** Result of app.appcheck.PermissionUtils.requestPermission. */
interface PermissionResultCallback {
    fun onGranted()

    fun onDenied()
}
