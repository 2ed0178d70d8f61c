package paycallback;

/**
 * Outcome of creating or paying an order: the order data, or the error code.
 */
public interface SubOrderCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode);
}
