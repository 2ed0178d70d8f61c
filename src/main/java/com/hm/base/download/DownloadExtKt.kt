/*
 * Extension helpers for views, download managers, APK installation and starting activities. Both
 * download helpers build an rxdownload4 TaskManager, one for a URL string and one for a Task, each
 * with a simple notification creator and a Room recorder. stopDownload builds its manager through
 * createDownloadManager before calling stop. installApk passes a file to the system installer and
 * picks a content or file URI by platform level.
 */
package com.hm.base.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat

import java.io.File

import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.stop
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.notification.SimpleNotificationCreator
import zlc.season.rxdownload4.recorder.RoomRecorder
import zlc.season.rxdownload4.task.Task

fun View.setBackground(drawable: Drawable) {
    ViewCompat.setBackground(this, drawable)
}

fun View.setClickAction(block: () -> Unit) {
    this.setOnClickListener { view ->
        block.invoke()
    }
}

fun String.createDownloadManager(): TaskManager {
    return this.manager(notificationCreator = SimpleNotificationCreator(), recorder = RoomRecorder())
}

fun Task.createDownloadManagerFor(): TaskManager {
    return this.manager(notificationCreator = SimpleNotificationCreator(), recorder = RoomRecorder())
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun Context.installApk(file: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    val authority = packageName + ".rxdownload.demo.provider"
    // From Android N on, a FileProvider content URI is used. The authority must match a provider
    // declared with this exact name, or getUriForFile throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val uri = FileProvider.getUriForFile(this, authority, file)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
    } else {
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // This flag lets the installer read the content URI. NEW_TASK allows the call from a context
    // that is not an Activity.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(intent)
}

fun String.stopDownload() {
    this.createDownloadManager().stop()
}

fun Activity.openActivity(clazz: Class<*>) {
    val intent = Intent(this, clazz)
    startActivity(intent)
}
