package care.viewer.adapter

import com.torrelia.care.viewer.R

/** The name of an album type ("1" daily, "2" elderly, "3" kids, "4" pets). */
internal fun albumTypeName(albumType: String?): Int = when (albumType) {
    "2" -> R.string.album_type_old_man
    "3" -> R.string.album_type_kids
    "4" -> R.string.album_type_pets
    else -> R.string.album_type_normal
}
