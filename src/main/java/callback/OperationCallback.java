package callback;

/**
 * Outcome of a device setting change.
 */
public interface OperationCallback {
    void onSuccess();

    void onFail();
}
