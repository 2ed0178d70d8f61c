/*
 * Converts between Uri, File and String; toFile throws IllegalArgumentException for a non-file
 * scheme or a null path.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == ContentResolver.SCHEME_FILE) {
        "Uri lacks 'file' scheme: $this"
    }
    return File(requireNotNull(path) { "Uri path is null: $this" })
}

fun File.toUri() = Uri.fromFile(this)

fun String.parseUri() = Uri.parse(this)
