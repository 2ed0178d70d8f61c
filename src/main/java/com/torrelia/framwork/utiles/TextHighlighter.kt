package com.torrelia.framwork.utiles

import android.text.SpannableString
import android.text.Spanned
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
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

    /**
     * [text] with characters [start] until [end] in [color], at [sizeDp] dp when it is above 0, and
     * bold when [bold].
     */
    @JvmStatic
    fun getHighlightText(text: String, start: Int, end: Int, color: Int, sizeDp: Int, bold: Boolean): SpannableString {
        val span = SpannableString(text)
        if (start < 0 || end > text.length || start >= end) return span
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (sizeDp > 0) span.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
