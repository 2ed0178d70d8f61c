/*
 * ViewModel that scans the device's external audio store for .mp3 and .wav entries and publishes
 * them as a list of RingtoneSoundBean. Control runs from handleEvent to loadLocalSounds, which
 * builds the list and hands it to sendEvent, which emits it on a shared flow read by callbacks
 * registered through collectEvents. The flow keeps no replay, so collectEvents must be called
 * before a load, or the result is dropped. Every coroutine is launched in viewModelScope and is
 * cancelled when the ViewModel is cleared.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity

import ringtone.RingtoneSoundBean

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class LocalSoundViewModel : ViewModel() {

    var localSounds = ObservableArrayList<RingtoneSoundBean>()
    var detectEntity: DeviceDetectEntity? = null


    // 使用SharedFlow作为内部事件总线
    private val eventFlow = MutableSharedFlow<PageEvent>()
    /**
     * Read-only view of eventFlow; with no replay or buffer, an event emitted while nothing
     * collects is lost.
     */
    val events = eventFlow.asSharedFlow()

    // 存储启动的协程Job
    private val jobs = mutableListOf<Job>()

    /**
     * 处理UI事件的入口函数
     */
    fun handleEvent(action: UiEvent) {
        when (action) {
            is UiEvent.ActivityEvent -> {
                when (action) {
                    is UiEvent.ActivityEvent -> {
                        loadLocalSounds(action.activity)
                    }
                }
            }
        }
    }

    /**
     * Runs the query synchronously on the caller's thread. Any exception is swallowed and whatever
     * was gathered so far is still sent, so a failure or an empty store yields a partial or empty
     * list rather than an error.
     */
    fun loadLocalSounds(activity: Activity) {
        val listLocal = arrayListOf<RingtoneSoundBean>()
        try {
            val activityRef= WeakReference(activity)
            activityRef.get()?.let {safeActivity->
                val projection: Array<String> = arrayOf(MediaStore.Audio.Media.DATA)
                // Null selection and sort order return every audio row in the provider's own
                // order.
                val cursor = safeActivity.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, null
                )
                cursor?.let {
                    try {
                        while (cursor.moveToNext()) {
                            val uri =
                                Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)))
                            uri?.let {
                                val sb = StringBuilder()
                                sb.append("path:").append(uri.path).append(",//scheme:")
                                    .append(uri.scheme)
                                val path: String = uri.toString()
                                // endsWith is case-sensitive, so a file ending in ".MP3" or ".WAV"
                                // is skipped.
                                if (!TextUtils.isEmpty(path)
                                    && (path.endsWith(".mp3") || path.endsWith(".wav"))
                                ) {
                                    val file = File(path)
                                    val flies = file.name
                                    StringBuilder().append("name:").append(flies).append(",//uri:")
                                        .append(uri)
                                    // Cuts at the first dot: "song.v2.mp3" becomes "song"; the
                                    // extension check guarantees a dot exists.
                                    val name = file.name.substring(0, file.name.indexOf("."))
                                    StringBuilder().append("name11:").append(name)
                                        .append(",//uri:").append(uri)
                                    val bean = RingtoneSoundBean(name, uri)
                                    listLocal.add(bean)
                                }
                            }
                        }
                        cursor.close()
                    } catch (e: Exception) {
                        // On a failure mid-scan the cursor is still closed and the rows read
                        // before it stay in listLocal.
                        cursor.close()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Sent even when the list is empty.
        sendEvent(PageEvent.SoundListLoaded(listLocal))
    }

    // 收集事件，自动处理生命周期
    fun collectEvents(action: (PageEvent) -> Unit) {
        // Each call adds another collector, so calling twice delivers every event to both
        // callbacks until viewModelScope is cancelled.
        val job = viewModelScope.launch {
            eventFlow.collect { action(it) }
        }
        jobs.add(job)
    }

    // 发送事件
    fun sendEvent(event: PageEvent) {
        // Launching lets callers avoid suspending; emit waits until every current collector has
        // taken the event.
        val job = viewModelScope.launch {
            eventFlow.emit(event)
        }
        jobs.add(job)
    }

}
