package app.appcheck

import com.torrelia.framwork.utiles.StorageUtils
import java.io.File

/**
 * The app's folders by relative path ("Care/app_cache/local/video"): the same folders that
 * StorageUtils gives, so what the live screens record and capture is where the local album looks.
 * Storage counts as available while such a folder can be written.
 */
object FileUtils {

    @JvmStatic
    fun getDir(relative: String): File = StorageUtils.getDirectory(relative)

    @JvmStatic
    fun getCacheDir(relative: String): File = getDir(relative)

    @JvmStatic
    fun getCacheDirectory(relative: String): File = getDir(relative)

    @JvmStatic
    fun getFile(relative: String): File = getDir(relative)

    @JvmStatic
    fun localDir(relative: String): File = getDir(relative)

    @JvmStatic
    fun getStoragePath(relative: String): String = getDir(relative).absolutePath

    @JvmStatic
    fun isSdCardAvailable(): Boolean = getDir("Care").canWrite()

    @JvmStatic
    fun isSdCardMounted(): Boolean = isSdCardAvailable()

    /** Copies the file at path to dir/name (the folder is made if needed); false if it fails. */
    @JvmStatic
    fun copyFile(path: String, dir: String, name: String): Boolean = try {
        File(dir).mkdirs()
        File(path).copyTo(File(dir, name), overwrite = true)
        true
    } catch (e: Exception) {
        false
    }
}
