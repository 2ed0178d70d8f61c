/*
 * Callback that receives a disk cache size as a single int (the parameter is named kb).
 */
package com.evlevio.smarthome.viewer.callback;

public interface ICacheSizeCallback extends IBaseCallback {
    void onGetDiskCacheSize(int kb);
}
