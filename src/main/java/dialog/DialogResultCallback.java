package dialog;

/**
 * Told how an alert dialog was closed: onConfirm for its confirm button; onCancel, which does
 * nothing unless handled, for its cancel button.
 */
public interface DialogResultCallback {

    void onConfirm();

    default void onCancel() {
    }
}
