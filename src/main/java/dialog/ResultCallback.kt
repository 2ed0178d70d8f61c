package dialog

/**
 * Result of an asynchronous request: the value on success (null when there is none), or the
 * error code. A callback for a value type also serves where a nullable one is expected.
 */
interface ResultCallback<out T> {
    fun onSuccess(result: @UnsafeVariance T?)

    fun onError(errorCode: Int)
}
