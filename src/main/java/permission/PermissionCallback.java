package permission;

/**
 * Outcome of a runtime permission request.
 */
public interface PermissionCallback {
    void onGranted();

    default void onDenied() {
    }
}
