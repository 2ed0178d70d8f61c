package permissions

/** Outcome of a PermissionHelper request: the granted ones (isAll when every one asked for is granted) and the denied ones. */
interface PermissionListener {
    fun onGranted(permissions: MutableList<String>, isAll: Boolean)

    /** isNever: the system will no longer ask for one of them (denied with "don't ask again"). */
    fun onDenied(permissions: MutableList<String>, isNever: Boolean)
}
