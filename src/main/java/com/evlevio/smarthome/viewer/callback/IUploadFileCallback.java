/*
 * Callback extending IBaseCallback whose success method receives the resulting file id.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IUploadFileCallback extends IBaseCallback {
    void onSuccess(String fileId);
}
