/*
 * Callback that receives the new group's id and token as strings on success.
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICreateGroupCallback extends IBaseCallback {
    void onSuccess(String groupId, String groupToken);
}
