package callback

/** Told by app.appcheck.PermissionUtils when every permission asked for is already granted. */
interface PermissionGrantedCallback {
    fun onGranted()
}
