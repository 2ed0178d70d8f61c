/*
 * Builds a dialog in code from a DialogContentBean: an optional icon, a message, an editable
 * single-line file name, a hidden progress bar and two equal buttons. The dialog and the progress
 * bar are kept in fields so that setProgressVisible and dismiss can reach them after show; neither
 * does anything before show. Neither button closes the dialog itself, so the caller ends it with
 * dismiss.
 */
package com.torrelia.framwork.utiles

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torrelia.framwork.bean.DialogContentBean
import dialog.DialogClickListener

/**
 * A dialog that shows a message and a file name the user can edit. The right button hands the
 * name to onConfirm (the dialog stays open, e.g. while the sound is played); the left one calls
 * onCancel. A progress bar shows while the caller works.
 */
class FileNameDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var progressBar: ProgressBar? = null

    fun show(context: Context, content: DialogContentBean, listener: DialogClickListener) {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // 16 dp padding converted to pixels, for example 48 px at density 3.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        if (content.isTitleImageVisible) {
            root.addView(ImageView(context).apply { setImageResource(android.R.drawable.ic_lock_silent_mode_off) })
        }
        root.addView(TextView(context).apply { text = content.content })
        val nameInput = EditText(context).apply {
            // A single line keeps Enter from adding a newline to the name; the bean's file name is
            // the starting text.
            setSingleLine()
            setText(content.fileName)
        }
        root.addView(nameInput)
        // Hidden and taking no space until setProgressVisible(true).
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        progressBar = progress
        root.addView(progress)
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val left = Button(context).apply {
            text = content.leftBtnText
            // A colour of 0 means none was given, so the button keeps its default colour.
            if (content.leftBtnTextColor != 0) setTextColor(content.leftBtnTextColor)
            setOnClickListener { listener.onCancel() }
        }
        val right = Button(context).apply {
            text = content.rightBtnText
            if (content.rightBtnTextColor != 0) setTextColor(content.rightBtnTextColor)
            // The text is read at each click, so edits count, and an empty field is passed as an
            // empty string.
            setOnClickListener { listener.onConfirm(nameInput.text.toString()) }
        }
        buttons.addView(left, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(right, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        dialog = Dialog(context).apply {
            setContentView(root)
            // A back press also reports onCancel, the same call the left button makes.
            setOnCancelListener { listener.onCancel() }
            show()
        }
    }

    fun setProgressVisible(visible: Boolean) {
        progressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        dialog?.dismiss()
        // Cleared so that a second dismiss does nothing.
        dialog = null
    }
}
