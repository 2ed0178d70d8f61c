package dialog;

/**
 * Called once the permission a page asked for is granted.
 */
public interface PermissionCallback2 {
    void onGranted();
}
