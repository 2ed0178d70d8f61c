/*
 * Callback whose success method receives a file id together with a file path.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IVoiceFileCallback extends IBaseCallback {
    void onSuccess(String fileId, String filePath);
}
