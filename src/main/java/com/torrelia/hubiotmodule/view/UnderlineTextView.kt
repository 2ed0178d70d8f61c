/*
 * Draws a 2-pixel line under the first line of text, spanning the view's width inside its left and
 * right padding. Every constructor builds the line paint once in init, and onDraw draws the line
 * after the normal text.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderlineTextView : AppCompatTextView {

    private var underlinePaint: Paint? = null

    /**
     * A null context fails immediately on the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        underlinePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f // 或根据需求调整线宽
            // The color is read once at construction, so a later text color change leaves the line
            // color as it was.
            color = currentTextColor // 获取当前文本颜色作为下划线颜色
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Top padding plus the first line's top plus the font height, e.g. 10 + 0 + (5 - (-20)) =
        // 35.
        val lineY = compoundPaddingTop + layout.getLineTop(0) + paint.descent() - paint.ascent()
        val startX = paddingLeft.toFloat()
        val stopX = width - paddingRight.toFloat()

        // Drawn at the bottom of the first line's text; in the example above the line sits at y = 35.
        canvas.drawLine(startX, lineY, stopX, lineY, underlinePaint!!)
    }
}
