/*
 * An image view that fits the whole picture inside its bounds and lets its own size follow the
 * picture's aspect ratio.
 */
package com.evlevio.smarthome.viewer.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows a picture at its own proportions. */
class HmOriginImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }
}
