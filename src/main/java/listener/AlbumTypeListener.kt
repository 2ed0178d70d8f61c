package listener

import com.torrelia.care.viewer.album.AlbumTabInfo

/** A tab of the album type list (AlbumTypeAdapter) was tapped. */
interface AlbumTypeListener {
    fun onAlbumTypeClick(position: Int, info: AlbumTabInfo)
}
