package util

import android.content.Context
import java.io.File

/** Folders of the app's private storage. */
object PathUtils {
    /** The named folder under the app's files, created if missing. */
    @JvmStatic
    fun getDirectory(context: Context, name: String): String = File(context.filesDir, name).also { it.mkdirs() }.absolutePath

    @JvmStatic
    fun getDefaultConfigDirectory(context: Context): String = getDirectory(context, "config")
}
