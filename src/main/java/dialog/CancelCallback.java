package dialog;

/**
 * Called when a cancelable dialog is cancelled.
 */
public interface CancelCallback {
    void onCancel();
}
