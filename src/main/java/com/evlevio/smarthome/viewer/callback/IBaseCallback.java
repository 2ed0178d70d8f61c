/*
 * Shared failure path for the callbacks that extend it: failures arrive as a single int error
 * code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IBaseCallback {
    void onError(int errorCode);
}
