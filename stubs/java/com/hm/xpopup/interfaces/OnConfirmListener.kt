// Replacement for XPopup (popup library, not served here): the confirm popup's confirm click.
package com.hm.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
