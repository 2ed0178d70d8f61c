/*
 * Gathers one device's logs together with the app's log and config folders into a single zip, and
 * can hand that zip to an email app. startCollectLog checks isSupportDeviceLog; if it passes, it
 * wakes the device, has the SDK write device logs into deviceLogPath, and then calls startZipLog
 * whether that collection succeeded or failed; otherwise it goes straight to startZipLog.
 * startZipLog writes destZipPath on an IO coroutine and reports back on the main thread.
 * startEmail attaches destZipPath, so it expects a finished zip, and release cancels the wake
 * helper, the zip job and the collection task.
 */
package com.evlevio.smarthome.viewer.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback

import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.core.ZipFile

import java.io.File
import java.util.function.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 收集日志
 */
class CollectLogManager(
    private val application: Application,
    val deviceId: String = "",
    private val zipPwd: String = ""
) {
    /**
     * All paths come from the app's private files directory in init; with deviceId "abc" device
     * logs go to .../Care/log/abc and the archive to .../Care/log.zip, which sits beside the
     * zipped folder rather than inside it.
     */
    val logPath: String
    val configPath: String
    val deviceLogPath: String
    val appLogPath: String
    val destZipPath: String

    /**
     * Held so that release, or a new collection, can cancel the request still in flight.
     */
    var collectLogFileTask: ITask? = null //收集设备日志任务
    private var zipJob: Job? = null//压缩任务

    /**
     * Fetched from the SDK for deviceId when the manager is built; isSupportDeviceLog reads it.
     */
    private val deviceInfo =
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
    private val deviceLowPowerAwakeHelper = DeviceLowPowerAwakeHelper(deviceId)

    init {
        logPath = application.filesDir.absolutePath + "/Care"
        configPath = "$logPath/config/$deviceId"
        deviceLogPath = "$logPath/log/$deviceId" //设备日志文件存放目录
        appLogPath = "$logPath/log" //app日志和设备日志zip
        destZipPath = "$appLogPath.zip"
    }


    /**
     * Every part is null-checked or always present, so this may be called even if no collection
     * was started.
     */
    fun release() {
        deviceLowPowerAwakeHelper.release()
        zipJob?.cancel()
        collectLogFileTask?.cancelRequest()
    }

    /**
     * 开始收集日志
     * @param onSuccess 日志压缩保存成功回调
     * @param onError 日志压缩保存失败回调
     */
    fun startCollectLog(
        onSuccess: Consumer<String>, onError: Runnable
    ) {
        // A failed wake-up calls onError and makes no zip, while a failed log collection further
        // down still goes on to zip.
        if (isSupportDeviceLog()) {
            // 设备低功耗唤醒
            deviceLowPowerAwakeHelper.awakeDevice(
                true,
                object : IResultCallback {
                    override fun onSuccess() {
                        // 创建设备日志目录
                        File(deviceLogPath).also {
                            if (!it.exists()) {
                                it.mkdirs()
                            }
                        }
                        // 开始收集设备日志文件
                        collectLogFileTask?.cancelRequest()
                        // The new task replaces any earlier one, so only the newest request is
                        // tracked for cancelling.
                        collectLogFileTask =
                            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                                .collectLogFile(
                                    File(deviceLogPath).absolutePath,
                                    object : IResultCallback {
                                        override fun onSuccess() {
                                            // 压缩"设备日志目录和Config目录"
                                            startZipLog(onSuccess, onError)
                                        }

                                        // The error code is dropped; the zip then holds whatever
                                        // device logs were written so far, if any.
                                        override fun onError(code: Int) {
                                            // 如果设备日志收集失败，也继续执行压缩
                                            startZipLog(onSuccess, onError)
                                        }
                                    })
                    }

                    override fun onError(code: Int) {
                        onError.run()
                    }
                })
        } else {
            startZipLog(onSuccess, onError)
        }
    }

    /**
     * The authority must name a FileProvider set up to serve the files-directory path of
     * destZipPath, or getUriForFile throws. An Activity context starts the chooser for a result
     * with requestCode; any other context gets FLAG_ACTIVITY_NEW_TASK and requestCode goes unused.
     */
    fun startEmail(
        context: Context,
        requestCode: Int,
        authority: String,
        feedBackEmail: String,
        content: String,
        tip: String
    ) {
        val tos = arrayOf(feedBackEmail)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        emailIntent.putExtra(Intent.EXTRA_TEXT, content)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, tos)
        //--- 添加附件
        val uri = FileProvider.getUriForFile(
            context,
            authority,
            File(destZipPath)
        ) //申明grantUriPermission权限
        context.grantUriPermission(
            context.packageName, uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)

        emailIntent.type = "application/x-zip-compressed"
        val intent = Intent.createChooser(emailIntent, tip)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * 压缩"App日志目录和设备日志目录"
     */
    private fun startZipLog(onSuccess: Consumer<String>, onError: Runnable) {
        // A new scope is made on each call, and zipJob keeps only the latest job, so release
        // cancels just that one.
        val scope = CoroutineScope(Dispatchers.IO)
        zipJob = scope.launch {
            try {
                val appLogFile = File(appLogPath)
                val zipFile = File(destZipPath)
                // Deleting the old archive first stops zip4j from adding entries to a stale file.
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                val param = ZipParameters()
                param.setCompressionMethod(8)
                param.setCompressionLevel(5)
                // Encryption is only turned on for a non-empty password; the default empty zipPwd
                // gives a plain archive.
                if (!TextUtils.isEmpty(zipPwd)) {
                    param.setEncryptFiles(true) // 开启加密
                    param.setEncryptionMethod(0)
                    param.setPassword(zipPwd.toCharArray()) // 设置压缩密码
                }
                val zipper = ZipFile(destZipPath)
                // 压缩 "App日志目录"
                if (appLogFile.isDirectory) {
                    // appLogPath contains deviceLogPath as a subfolder, so device logs are packed
                    // along with the app logs.
                    zipper.addFolder(appLogFile, param)
                } else {
                    zipper.addFile(appLogFile, param)
                }
                // 压缩 "Config"
                val configFile = File(configPath)
                // A missing config folder is skipped without error.
                if (configFile.exists() && configFile.isDirectory) {
                    zipper.addFolder(configPath, param)
                }
                // Both callbacks are moved to the main thread so callers can touch UI directly.
                launch(Dispatchers.Main) {
                    onSuccess.accept(destZipPath)
                }
            } catch (e: Exception) {
                // Any exception thrown while zipping ends up here, and a partly written zip may be
                // left on disk.
                launch(Dispatchers.Main) {
                    onError.run()
                }
            }
        }
    }

    /**
     * Both the minimum SDK version and the device's log-collect flag must hold.
     */
    fun isSupportDeviceLog() =
        deviceInfo.sdkVersion >= 16843014
                && deviceInfo.isSupportLogCollect

    companion object {
        val TAG = CollectLogManager::class.java.simpleName
    }
}
