/*
 * Lists audio known to the device's external media store as RingtoneItem values, each pairing the
 * DISPLAY_NAME column with a Uri parsed from the DATA file-path column. The single stateless
 * function uses the passed Activity only for its ContentResolver. Items come out in cursor order,
 * one per row.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File

object TestAudioUtils {
    /**
     * Queries external MediaStore audio with the DATA and DISPLAY_NAME columns projected and no selection or
     * sort order. A null cursor gives an empty list.
     */
    fun queryAudioFiles(activity: Activity): List<RingtoneItem> {
        val audios: MutableList<RingtoneItem> = ArrayList()
        val contentResolver: ContentResolver = activity.getContentResolver()
        val selection = null
        val cursor: Cursor?
        var uri: Uri?
        cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME),
            selection,
            null,
            null
        )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                val uriString =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                uri = Uri.parse(uriString)
                val title = cursor.getString(columnIndex)
                StringBuilder().append("title:")
                    .append(columnIndex).append(",//uri:").append(uri)
                if (uri != null) {
                    val mimeType = uri.toString()
                    // The extension check only guards the name-derivation block below and does not
                    // filter which rows are returned.
                    if (!TextUtils.isEmpty(mimeType) && (mimeType.endsWith(".mp3") || mimeType.endsWith(
                            ".wav"
                        ))
                    ) {
                        val file = File(mimeType)
                        val fileName = file.name
                        StringBuilder().append("name:").append(fileName).append(",//uri:")
                            .append(uri)

                        val name = file.name
                        val sourceType = file.name
                        // The base name ends at the first dot, so "a.b.mp3" gives "a".
                        val baseName = name.substring(0, sourceType.indexOf("."))
                        StringBuilder().append("name11:").append(baseName)
                            .append(",//uri:").append(uri)
                    }
                }
                // The title comes from DISPLAY_NAME, not from the parsed path.
                audios.add(RingtoneItem(title, uri!!))
            }
            cursor.close()
        }
        return audios
    }
}
