/*
 * Stream callback whose three-argument onError by default forwards only the error code to the
 * inherited one-argument onError, dropping the stream id and type.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface IMediaStreamStateCallback extends IBaseCallback {
    void onSuccess(int streamId, VODTypeEnum vodType, int code);
    default void onError(int streamId, VODTypeEnum vodType, int errorCode) { onError(errorCode); }
}
