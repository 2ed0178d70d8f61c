package callbacks

/**
 * Hands data from a child page back to the page that opened it: a single value or a list.
 */
interface DataCallback<out T> {

    fun onResult(result: @UnsafeVariance T) {}

    fun onResult(result: ArrayList<@UnsafeVariance T>?) {}

    fun onResultList(result: ArrayList<@UnsafeVariance T>?) {}

    fun onData(data: @UnsafeVariance T) {
        onResult(data)
    }

    fun onDataChanged(data: ArrayList<@UnsafeVariance T>?) {
        onResultList(data)
        onResult(data)
    }
}
