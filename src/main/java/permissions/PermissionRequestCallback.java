package permissions;

/**
 * Outcome of a permission request made through PermissionRequester.requestWithDialog.
 */
public interface PermissionRequestCallback {
    void onGranted();

    default void onDenied() {
    }
}
