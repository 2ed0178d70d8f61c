/*
 * Callback that delivers a card's total size, remaining size and status, all as ints.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGetTFCardInfoCallback extends IBaseCallback {
    void onSuccess(int totalSize, int restSize, int status);
}
