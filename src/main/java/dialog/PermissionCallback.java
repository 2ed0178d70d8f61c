package dialog;

/**
 * Called once the permission a page asked for is granted.
 */
public interface PermissionCallback {
    void onGranted();
}
