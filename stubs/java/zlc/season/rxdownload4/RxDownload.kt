// Replacement for RxDownload4 (zlc.season.rxdownload4, not served here): downloads a URL to a file with OkHttp,
// emitting the progress on RxJava 2; the file goes to the public Download directory under the URL's file name.
package zlc.season.rxdownload4

import android.os.Environment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class Progress(val downloadSize: Long = 0, val totalSize: Long = -1)

private val client = OkHttpClient()

/** Where this URL downloads to. */
fun String.file(): File {
    val name = substringBefore('?').substringAfterLast('/').ifEmpty { hashCode().toString() }
    return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
}

/** Downloads this URL on the io scheduler; completes once the whole file is written. */
fun String.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val target = file()
    val partial = File(target.path + ".download")
    val call = client.newCall(Request.Builder().url(this).build())
    emitter.setCancellable { call.cancel() }
    try {
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $this")
            val body = response.body ?: throw IOException("No body for $this")
            target.parentFile?.mkdirs()
            var downloaded = 0L
            body.byteStream().use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        emitter.onNext(Progress(downloaded, body.contentLength()))
                    }
                }
            }
            if (!partial.renameTo(target)) throw IOException("Cannot write $target")
        }
        emitter.onComplete()
    } catch (e: IOException) {
        partial.delete()
        emitter.tryOnError(e)
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
