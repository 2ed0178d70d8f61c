/*
 * Callback that delivers two ints on success: a status value and a count.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetSMSPackageCallback extends IBaseCallback {
    void onSuccess(int status, int count);
}
