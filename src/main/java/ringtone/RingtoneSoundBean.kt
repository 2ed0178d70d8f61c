/*
 * Holds a ringtone's title, uri and a mutable selection flag.
 */
package ringtone

import android.net.Uri

data class RingtoneSoundBean(val title: String,
							 val uri: Uri,
							 var isSelected: Boolean = false
) {
	fun getUriValue(): Uri = uri
}
