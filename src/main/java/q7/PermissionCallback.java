package q7;

/**
 * Answer to a permission prompt dialog.
 */
public interface PermissionCallback {
    void onConfirm();

    void onCancel();
}
