package com.evlevio.smarthome.viewer.callback;

/**
 * Generic single-value callback that does not extend IBaseCallback, so it has no error method.
 */
public interface IResultValueCallback<T> {
    void onResult(T value);
}
