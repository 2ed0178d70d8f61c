package listener

import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean

/**
 * Taps and selections in the album lists. The holders report onItemClick (type 0/3 a day's clips,
 * 1 a video, 2 a picture) and onItemChecked; the album screen takes onItemClick and onPicChecked,
 * the daily list takes them as onPreview and onItemSelected.
 */
interface AlbumItemListener {
    fun onItemClick(type: Int, videoBean: AIAlbumVideoBean?, picBean: AIAlbumPicBean?) = onPreview(type, videoBean, picBean)

    fun onItemChecked(info: AIAlbumPicBean, checked: Boolean) = onPicChecked(info, checked)

    fun onPicChecked(info: AIAlbumPicBean, checked: Boolean) = onItemSelected(info, checked)

    fun onPreview(ui_type: Int, videoItem: AIAlbumVideoBean?, picItem: AIAlbumPicBean?) {}

    fun onItemSelected(albumItem: AIAlbumPicBean, select: Boolean) {}
}
