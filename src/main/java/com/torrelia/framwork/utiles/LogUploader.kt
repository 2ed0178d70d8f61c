package com.torrelia.framwork.utiles

import android.os.Build
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters
import java.io.File

/**
 * Packs a log folder for sending. The config uploader writes a config file naming the folder it
 * covers; upload() zips its folder, encrypted when a password is set, into "<folder>.zip" beside it.
 * The app names no address for log upload, so the archive stays there.
 */
class LogUploader private constructor(private val path: String) {
    private var configName = ""
    private var configDir = ""
    private var password = ""

    fun setFileConfig(name: String, dir: String) {
        configName = name
        configDir = dir
    }

    fun prepareConfig() {
        val folder = File(path)
        folder.mkdirs()
        File(folder, "config.txt").writeText("name=$configName\ndir=$configDir\nmodel=${Build.MODEL}\nsdk=${Build.VERSION.SDK_INT}\n")
    }

    fun setPassword(password: String) {
        this.password = password
    }

    /** Returns the archive, or null when the folder does not exist. */
    fun upload(): File? {
        val folder = File(path)
        if (!folder.isDirectory) return null
        val archive = File(folder.absolutePath + ".zip")
        archive.delete()
        val params = ZipParameters()
        params.compressionMethod = 8
        params.compressionLevel = 5
        if (password.isNotEmpty()) {
            params.isEncryptFiles = true
            params.encryptionMethod = 0
            params.setPassword(password.toCharArray())
        }
        ZipFile(archive).addFolder(folder, params)
        return archive
    }

    companion object {
        private val uploaders = HashMap<String, LogUploader>()

        @JvmStatic
        @Synchronized
        fun getInstance(path: String): LogUploader = uploaders.getOrPut(path) { LogUploader(path) }
    }
}
