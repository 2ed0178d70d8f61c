/*
 * Shows one centred message chosen by an error code, and keeps that code readable for callers.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.playback.data.DEVICE_OFFLINE
import com.evlevio.smarthome.viewer.ui.playback.data.NO_SD_CARD

/** Shown instead of the time line when a day has nothing to play: why, in one line. */
class PBEmptyPageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The single full-size TextView is made and added while the view is built, so setErrorUI can
     * run right after construction.
     */
    private val message = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var errorCode = 0
        private set

    fun setErrorUI(errorCode: Int) {
        this.errorCode = errorCode
        // Any code other than the two handled ones shows the plain empty text.
        message.setText(
            when (errorCode) {
                NO_SD_CARD -> R.string.sd_card_not_exist
                DEVICE_OFFLINE -> R.string.device_offline
                else -> R.string.empty
            }
        )
    }
}
