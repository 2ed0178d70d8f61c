package callback

/** Told by app.appcheck.PermissionUtils when every permission asked for is already granted. */
fun interface PermissionGrantedCallback {
    fun onGranted()
}
