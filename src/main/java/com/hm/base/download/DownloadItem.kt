/*
 * Wraps one rxdownload4 task, addressed by its url, for a file identified by fileId.
 * subscribeStatus and toggleDownload act through the manager returned by
 * url.createDownloadManager(), which may be null. startDownload instead runs url.download()
 * directly and reports progress to a DownloadListener. registration holds the manager subscription
 * token, released by releaseRegistration. subscription holds the direct stream, disposed by
 * cancelSubscription or disposeSubscription.
 */
package com.hm.base.download

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.AppLogger
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.start
import zlc.season.rxdownload4.manager.stop
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.currentStatus
import zlc.season.rxdownload4.manager.dispose
import zlc.season.rxdownload4.manager.subscribe
import zlc.season.rxdownload4.utils.safeDispose

data class DownloadItem(
    val fileId: String = "",  // 唯一ID
    val url: String = "",
    var type: Int = 0,
    var name: String = "",
    var icon: String = "",
    val size: Int = 0
) {
    /**
     * Token returned by manager.subscribe; it must be handed back to manager.dispose to stop the
     * status updates.
     */
    private var registration: Any? = null
    /**
     * Disposable of the stream started in startDownload; each call replaces it.
     */
    private var subscription: Disposable? = null

    fun getLocalPath(): String {
        val file = url.file()
        // Falls back to an empty string when the file has no path.
        return file.path ?: ""
    }

    /**
     * 查询并订阅下载状态
     */
    fun subscribeStatus(callback: DownloadListener? = null) {
        val manager = url.createDownloadManager()
        val status = manager?.let {
            it.currentStatus()
        } ?: Normal()
        var btnText = "Normal"

        when (status) {
            is Normal -> { //普通（空闲/无任务）
                // Only the Normal state starts the task here; every other state just sets the
                // local label.
                manager?.start()
            }

            is Pending -> { //等待中 (Pending)
                btnText = "Pending"
            }

            is Started -> { //开始中 (Starting)
                btnText = "Started"
            }

            is Downloading -> { //下载中 (Downloading)
                btnText = "Downloading"
            }

            is Failed -> { //失败 (Failed)
                btnText = "Failed"
            }

            is Paused -> { //暂停 (Paused)
                btnText = "Paused"
            }

            is Completed -> { //完成 (Completed)
                btnText = "Completed"
            }

            is Deleted -> { //删除 (Deleted)
                btnText = "Deleted"
            }
        }

        // A repeat call overwrites the stored token with the new subscription's token.
        registration = manager?.subscribe { flowStatus ->
            AppLogger.log("DownloadItem", "fileId:${fileId},status:${statusName(flowStatus)}")
            when (flowStatus) {
                is Normal -> { //普通（空闲/无任务）
                    // A status stream that reports Normal restarts the task through the same
                    // manager.
                    manager.start()
                }

                is Pending -> { //等待中 (Pending)
                    btnText = "Pending"
                }

                is Started -> { //开始中 (Starting)
                    btnText = "Started"
                }

                is Downloading -> { //下载中 (Downloading)
                    btnText = "Downloading"
                }

                is Failed -> { //失败 (Failed)
                    btnText = "Failed"
                }

                is Paused -> { //暂停 (Paused)
                    btnText = "Paused"
                }

                is Completed -> { //完成 (Completed)
                    btnText = "Completed"
                    // Completed is the only status that reaches the callback on this path.
                    callback?.onDownloadUpdate(flowStatus, this@DownloadItem)
                }

                is Deleted -> { //删除 (Deleted)
                    btnText = "Deleted"
                }
            }
        }
    }

    /**
     * 开始下载 - 触发 RxDownload
     */
    fun startDownload(callback: DownloadListener? = null) {
        // Progress is delivered on the main thread, so the callback can touch the UI.
        subscription = url.download().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.onDownloadUpdate(Failed(), this)
                    releaseRegistration()
                },
                onComplete = {
                    callback?.onDownloadUpdate(Completed(), this)
                },
                onNext = { progress ->
                    val progressStatus = Downloading()
                    progressStatus.progress = progress
                    callback?.onDownloadUpdate(progressStatus, this)
                }
            )
    }

    /**
     * 切换下载状态（开始/暂停）
     */
    fun toggleDownload(context: Context) {
        // As in subscribeStatus, a null manager means status Normal with no action taken.
        val manager = url.createDownloadManager()
        val status = manager?.let {
            it.currentStatus()
        } ?: Normal()

        // Normal, Failed, Paused and Deleted call start; Pending, Started and Downloading call stop;
        // Completed does nothing.
        when (status) {
            is Normal -> { //普通（空闲/无任务）
                manager?.start()
            }

            is Pending -> { //等待中 (Pending)
                manager?.stop()
            }

            is Started -> { //开始中 (Starting)
                manager?.stop()
            }

            is Downloading -> { //下载中 (Downloading)
                manager?.stop()
            }

            is Failed -> { //失败 (Failed)
                manager?.start()
            }

            is Paused -> { //暂停 (Paused)
                manager?.start()
            }

            is Completed -> { //完成 (Completed)
            }

            is Deleted -> { //删除 (Deleted)
                manager?.start()
            }
        }
    }


    /**
     * 释放订阅
     */
    fun release() {
        // Only the manager registration is released; the startDownload stream stays alive until
        // cancelSubscription or disposeSubscription is called.
        releaseRegistration()
    }

    fun releaseRegistration() {
        registration?.let {
            val manager =
                url?.let {
                    it.createDownloadManager()
                }
            // The dispose call uses the same token that subscribeStatus stored.
            manager?.let { it.dispose(registration!!) }
        }
    }

    fun cancelSubscription() {
        subscription?.let {
            it.safeDispose()
        }
    }

    fun disposeSubscription() {

        subscription?.let {
            it.safeDispose()
        }
    }

    private fun statusName(status: Status): String {
        // Any Status type not listed falls back to "Normal" in the log text.
        return when (status) {
            is Normal -> "Normal"
            is Pending -> "Pending"
            is Started -> "Started"
            is Downloading -> "Downloading"
            is Failed -> "Failed"
            is Paused -> "Paused"
            is Completed -> "Completed"
            is Deleted -> "Deleted"
            else -> "Normal"
        }
    }

    /**
     * Equality and hashCode use only fileId, so items with different urls but the same fileId
     * count as the same entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadItem) {
            return false
        }
        return fileId == other.fileId
    }

    override fun hashCode(): Int {
        return fileId.hashCode()
    }
}
