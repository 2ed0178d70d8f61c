/*
 * Moves image files into places where the gallery can see them. moveImageToGallery runs
 * createImageFile, then copyFile, then insertImageUri. This copies the source into the app's
 * external Pictures directory and registers the copy with MediaStore by its file path.
 * moveDownloadsToDcim instead moves every plain file from public Downloads into DCIM/hm, deleting
 * each source after its copy. scanImageFile asks the media scanner to index a file and reports the
 * result to moveTo, which only logs it.
 */
package app.appcheck

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.hm.base.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import logging.AppLogger

object ImageManagerUtils {
    /**
     * Only logs both values; it is the completion callback used by scanImageFile.
     */
    fun moveTo(path: String?, uri: Uri?) {
        AppLogger.log("moveTo", "Uri:" +uri)
        AppLogger.log("moveTo", "path:" +path)
    }
    @Throws(IOException::class)
    private fun copyFile(source: File, target: File) {
        // Nested use blocks close both streams even if transferFrom throws.
        val fis = FileInputStream(source)
        fis.use {
            val fos = FileOutputStream(target)
            fos.use {
                val inChannel = fis.channel
                val outChannel = fos.channel
                // Requests the whole source, starting at position 0 of the target, in one call.
                outChannel.transferFrom(inChannel, 0, inChannel.size())
                inChannel.close()
                outChannel.close()
            }
        }
    }



    fun logMediaDirs() {
        val picturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        AppLogger.log("hjy", "picPath:$picturePath")
        AppLogger.log("hjy", "videoPath:$videoPath")
    }

    @Throws(IOException::class)
    private fun createImageFile(
        context: Context,
        fileName: String,
    ): File {
        // 获取Pictures文件夹下的应用文件夹
        val picturePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createNewFile returns false without throwing when the file exists, and the later
        // FileOutputStream truncates it, so a same-named image is overwritten.
        return File(picturePath, fileName).also { it.createNewFile() }
    }

    /**
     * 新增图片信息
     * @param context
     * @param title 文件名
     * @param imagePath 图片路径
     * @return 图片Uri,已经加入到相册
     */
   fun insertImageMediaStore(context: Context, title: String, imagePath: String): Uri? {
    // Adds a MediaStore row pointing at an existing path without copying any bytes; the insert's
    // null result is returned as is.
    AppLogger.log("hjy", "imagePath:$imagePath")
    val values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, title)
    values.put(MediaStore.Images.Media.DESCRIPTION, "")
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    // 设置图片路径
    values.put(MediaStore.Images.Media.DATA, imagePath)
    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
   }
   //将Uri插入到相册中
   private fun insertImageUri(context: Context, path: String): Uri? {
        val values = ContentValues()
        // DATE_TAKEN is set to the insert time, not read from the image.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.DATA, path)
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
   }

    fun moveDownloadsToDcim() {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // mkdir creates only the last level, "hm", under DCIM.
        val outputDir = File(dcimDir.path + "/hm")
        if (!outputDir.exists()) {
            outputDir.mkdir()
        }
        // listFiles gives null when Downloads cannot be listed, and then nothing is moved.
        val downloadFiles = downloadsDir.listFiles()
        if (downloadFiles != null) {
            for (file in downloadFiles) {
                // Subdirectories are skipped; only plain files are moved.
                if (file.isFile) {
                    try {
                        val inputStream: InputStream = FileInputStream(file)
                        inputStream.use {
                            val outputStream: OutputStream = FileOutputStream(File(outputDir, file.name))
                            outputStream.use {
                                val buffer = ByteArray(1024)
                                var length: Int
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the file.
                                while (inputStream.read(buffer).also { length = it } > 0) {
                                    outputStream.write(buffer, 0, length)
                                }
                                inputStream.close()
                                outputStream.close()
                            }
                        }
                        // The source is deleted only after the copy completes without an
                        // IOException; on failure it stays, and a partial target may remain.
                        file.delete()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

     fun scanImageFile(filePath: String) {
        val file = File(filePath)
        // A missing file triggers no scan and no moveTo callback.
        if (file.exists()) {
            MediaScannerConnection.scanFile(
                BaseApplication.getInstance(),
                arrayOf(file.absolutePath),
                null
            ) { path, uri ->
                moveTo(path, uri)
            }
        }
    }

    /**
     * 将图片文件复制到App外部目录并加入图库。
     * 此操作涉及文件I/O，执行时间可能较长，建议在后台线程中执行。
     * @param context 应用上下文，用于访问ContentResolver和文件系统。
     * @param tempImagePath 待复制图片的源文件路径。
     * @return 返回图片在图库中的Uri，如果复制失败则返回null。
     */
   fun moveImageToGallery(context: Context?, tempImagePath: String?): Uri? {
        // 创建源文件的File对象
        val sourceFile = File(tempImagePath)
        // Stays null when any IOException occurs in creating, copying or inserting; a null context
        // throws NullPointerException, which this catch does not handle.
        var galleryUri: Uri? = null
        try {
            // 获取源文件名
            val fileName: String = sourceFile.name
            // 创建目标图片文件
            val imageFile: File = createImageFile(context!!, fileName)
            // 复制文件
            copyFile(sourceFile, imageFile)
            // 将目标文件路径插入图库
            galleryUri = insertImageUri(context, imageFile.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return galleryUri
    }

}
