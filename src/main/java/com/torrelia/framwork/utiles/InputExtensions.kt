package com.torrelia.framwork.utiles

import android.widget.EditText

/** The name filters of the app's text fields (ViewUtils.applyInputFilter) on this field. */
fun EditText.applyInputFilters() = ViewUtils.applyInputFilter(this)

/** A short notice; nothing for an empty text. */
fun showToastInfo(message: String?) {
    if (!message.isNullOrEmpty()) KdToast.showToast(message)
}
