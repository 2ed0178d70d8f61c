package dialog;

/**
 * Result of an asynchronous request: the value on success, or the error code.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode);
}
