package com.hm.base.download;

import annotations.NonNull;

import zlc.season.rxdownload4.manager.n_2;

/**
 * Receives download status updates; both arguments are declared non-null.
 */
public interface DownloadListener {
    void onDownloadUpdate(@NonNull n_2 currentStatus,@NonNull DownloadItem downloadNode);
}
