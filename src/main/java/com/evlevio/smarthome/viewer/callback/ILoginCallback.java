/*
 * Callback that delivers a user id, an int session id and a message on success.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ILoginCallback extends IBaseCallback {
    void onSuccess(String uid, int sessionId, String message);
}
