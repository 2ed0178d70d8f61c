/*
 * Forwards a media-file merge request from a static, kept entry point to the native media
 * singleton, logging the integer result.
 */
package com.evlevio.smarthome.viewer.tools

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.business.impl.NativeMedia

@Keep
class FileTools {
    companion object {
        @Keep
        @JvmStatic
        fun mergeMediaFile(fileList: List<MediaFileBean>, fileInfo: MediaFileBean): Int {
            // The native result is returned unchanged; the log line is the only extra work.
            return NativeMedia.getInstance()
                .mergeMediaFile(fileList, fileInfo).also {
                    ZJLog.d("FileTools", "mergeMediaFile:$it")
                }
        }
    }
}
