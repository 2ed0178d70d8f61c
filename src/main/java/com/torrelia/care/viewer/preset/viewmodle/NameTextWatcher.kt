/*
 * Watches the preset-name field. Each text change shows the clear icon and enables the
 * theme-coloured save button only while the text is non-empty, then caps the name at six
 * characters. The watcher detaches itself while it rewrites the text, so the rewrite does not
 * re-enter onTextChanged.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.TextHighlighter
import com.torrelia.framwork.utiles.ViewUtils
import androidx.core.content.ContextCompat

class NameTextWatcher(
    private val text: EditText,
    private val clearView: ImageView,
    private val saveBtn: TextView,
    private val activity: Activity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        ViewUtils.fixInput(text)
        // The button state follows the untruncated text s; truncating never empties a non-empty
        // name, so the state still holds after the cut.
        if (s.length > 0) {
            clearView.visibility = View.VISIBLE
            saveBtn.isEnabled = true
            saveBtn.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.theme_color
                )
            )
        } else {
            clearView.visibility = View.GONE
            saveBtn.isEnabled = false
            saveBtn.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_adadad
                )
            )
        }
        // Without this, the setText below would fire onTextChanged again from inside itself.
        text.removeTextChangedListener(this)
        var inputString = s.toString()
        // Example: typing a seventh character into "abcdef" gives "abcdefg", which is cut back to
        // "abcdef".
        val inputMaxLength = 6

        // Truncate the name to the maximum length
        if (inputString.length > inputMaxLength) {
            inputString = inputString.substring(0, inputMaxLength)
            text.setText(inputString)
            // Rewriting the text resets the cursor, so it is moved to the end again.
            text.setSelection(TextHighlighter.limitLength(inputString, 18).length)
        }
        text.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable) {
    }

}
