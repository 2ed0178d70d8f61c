package com.torrelia.framwork.utiles

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.TextView

/** Spans on text shown in views: sizes, colours and cuts. */
object TextHighlighter {
    /** Shows [hint] as the field's hint at [sizeDp] dp, whatever size the field's own text has. */
    @JvmStatic
    fun applySpan(editText: EditText, hint: String, sizeDp: Int) {
        highlight(editText, hint, sizeDp)
    }

    /** Makes the text of [textView] stand out: a light stroke, proportional to [textSize] (px), thickens its letters. */
    @JvmStatic
    fun highlight(textView: TextView, textSize: Float) {
        textView.paint.style = Paint.Style.FILL_AND_STROKE
        textView.paint.strokeWidth = textSize / 30f
        textView.invalidate()
    }

    /** Shows [hint] as the view's hint at [sizeDp] dp. */
    @JvmStatic
    fun highlight(textView: TextView, hint: String, sizeDp: Int) {
        val text = SpannableString(hint)
        text.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.hint = text
    }

    /**
     * Shows [template] filled with [name] in [textView], the name in the colour resource [colorRes].
     */
    @JvmStatic
    fun setHighlightText(textView: TextView?, colorRes: Int, template: String, name: String) {
        textView ?: return
        val text = String.format(template, name)
        val start = text.indexOf(name)
        val color = androidx.core.content.ContextCompat.getColor(textView.context, colorRes)
        textView.text = highlight(text, start, start + name.length, color, 0, false)
    }

    /**
     * [text] with the part from [start] to [end] in [color], at [sizeDp] dp when it is above 0, and bold when [bold].
     * A range outside the text leaves the text plain.
     */
    @JvmStatic
    fun highlight(text: String, start: Int, end: Int, color: Int, sizeDp: Int, bold: Boolean): SpannableString {
        val span = SpannableString(text)
        if (start < 0 || end > text.length || start >= end) {
            return span
        }
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (sizeDp > 0) {
            span.setSpan(AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (bold) {
            span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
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

    private var lastLength = 0

    /**
     * The longest start of [text] that takes at most [maxBytes] bytes in UTF-8 (a character is
     * never split); getLastLength() then gives the byte length of the whole [text].
     */
    @JvmStatic
    fun limitLength(text: String, maxBytes: Int): String {
        lastLength = text.toByteArray(Charsets.UTF_8).size
        var bytes = 0
        var end = 0
        while (end < text.length) {
            val next = text.offsetByCodePoints(end, 1)
            val size = text.substring(end, next).toByteArray(Charsets.UTF_8).size
            if (bytes + size > maxBytes) break
            bytes += size
            end = next
        }
        return text.substring(0, end)
    }

    @JvmStatic
    fun limitToBytes(text: String, maxBytes: Int): String = limitLength(text, maxBytes)

    /** Shows [clearButton] while [editText] has text; a tap on it empties the field. */
    @JvmStatic
    fun setupClearButton(editText: EditText, clearButton: android.widget.ImageView) {
        clearButton.visibility = if (editText.text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        editText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                clearButton.visibility = if (s.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            }
        })
        clearButton.setOnClickListener { editText.setText("") }
    }

    /** The byte length of the text last given to limitLength. */
    @JvmStatic
    fun getLastLength(): Int = lastLength

    /** Shows [text] in [textView] with its first [length] characters at [sizeDp] dp (a value before its unit). */
    @JvmStatic
    fun setSizeSpanText(context: Context, textView: TextView?, text: String, sizeDp: Int, length: Int) {
        val span = SpannableString(text)
        if (length in 1..text.length) {
            span.setSpan(AbsoluteSizeSpan(sizeDp, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView?.text = span
    }
}
