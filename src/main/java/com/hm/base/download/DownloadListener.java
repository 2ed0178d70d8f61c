/*
 * Receives a DownloadItem with its current rxdownload4 Status; both arguments are annotated
 * non-null.
 */
package com.hm.base.download;

import androidx.annotation.NonNull;

import zlc.season.rxdownload4.manager.Status;

public interface DownloadListener {
    void onDownloadUpdate(@NonNull Status currentStatus,@NonNull DownloadItem downloadNode);
}
