// Replacement for XPopup (popup library, not served here): the confirm popup's cancel click.
package com.hm.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
