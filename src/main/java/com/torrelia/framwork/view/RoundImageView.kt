/*
 * Clips the image that AppCompatImageView draws to a path rebuilt on each onDraw. When
 * cornerRadius is positive the path is a rounded rectangle; otherwise it is the largest circle
 * centred in the view, and the ring is drawn over it only in that case. Both setters store their
 * value and invalidate, so the next draw uses it.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torrelia.framwork.R

/**
 * An image shown in a circle, with an optional white ring of setBorderWidth pixels; after
 * setRadius, or with app:cornerRadius in its layout, it is a rectangle with corners of that radius instead.
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val clip = Path()
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private var borderWidth = 0
    /**
     * Reads the layout attribute once, in pixels, defaulting to 0 (circle mode), and recycles the
     * TypedArray.
     */
    private var cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).run {
        getDimensionPixelSize(R.styleable.RoundImageView_cornerRadius, 0).also { recycle() }
    }

    fun setRadius(radius: Int) {
        cornerRadius = radius
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0) {
            clip.reset()
            clip.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            canvas.save()
            canvas.clipPath(clip)
            super.onDraw(canvas)
            canvas.restore()
            return
        }
        // Example: a 200 × 100 view gives radius 50, centred at (100, 50).
        val radius = minOf(width, height) / 2f
        clip.reset()
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            border.strokeWidth = borderWidth.toFloat()
            // The stroke is centred on its circle, so shrinking the radius by half the width keeps
            // the ring inside the clipped image. With radius 50 and width 4 it is drawn at 48,
            // covering 46 to 50.
            canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth / 2f, border)
        }
    }
}
