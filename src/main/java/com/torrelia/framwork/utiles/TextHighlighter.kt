package com.torrelia.framwork.utiles

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText

/** Spans on text shown in views: sizes, colours and cuts. */
object TextHighlighter {
    /** Shows [hint] as the field's hint at [sizeDp] dp, whatever size the field's own text has. */
    @JvmStatic
    fun applySpan(editText: EditText, hint: String, sizeDp: Int) {
        val text = SpannableString(hint)
        text.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = text
    }
}
