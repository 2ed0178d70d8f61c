/*
 * A LinearLayout that places its first two text children either side by side on one row or
 * stacked, with the second child on its own row below the first, depending on whether their text
 * widths fit the container's width. onMeasure runs the fit test, measures both children and sets
 * the height to one or two first-child line heights. onLayout repeats the fit test after the
 * default layout and repositions those two children. Both methods cast the first two children to
 * AppCompatTextView, so any other view type there throws ClassCastException.
 */
package com.torrelia.hubiotmodule.component.settingCloud

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginStart

class OpenCloudLinearLayout : LinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * super.onLayout places every child first, then the first two are moved. For example, with
     * measuredWidth 300 and text widths 180 and 140 (sum 320), the second child's right edge also
     * reaching 300 gives the stacked branch.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val childCount = childCount
        val firstChild = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }
        if (firstChild != null && childCount > 1) {
            val tv = firstChild as AppCompatTextView
            val textWidth = tv.paint.measureText(tv.text.toString())
            val textVs = getChildAt(1)
            val vsWidth = textVs.width
            // The second child wraps to its own line only when it no longer fits beside the first
            if (textWidth + vsWidth >= measuredWidth && textVs.x + textVs.width >= measuredWidth) {
                // In the stacked case the first child spans the full width. The second starts at
                // the first child's height, is as wide as its raw text and ends one more
                // first-child height down.
                tv.layout(0, 0, width, tv.measuredHeight)
                val itemTextWidth = (textVs as AppCompatTextView).paint.measureText(textVs.text.toString())
                textVs.layout(0, tv.height, itemTextWidth.toInt(), tv.height * 2)
            } else {
                tv.layout(0, 0, tv.width, tv.measuredHeight)
                // In the side-by-side case only the second child's start margin separates them,
                // and both rows start at top 0.
                val left = tv.width + textVs.marginStart
                textVs.layout(left, 0, left + textVs.width, textVs.height)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first, so measuredWidth read in the fit test below comes from the
        // default measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        var measuredHeight = 0
        val childCount = childCount
        val firstChild = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }
        if (firstChild != null) {
            val firstTv = firstChild as AppCompatTextView
            val firstPaint = firstTv.paint
            val firstTextWidth = firstPaint.measureText(firstTv.text.toString())
            if (childCount > 1) {
                val childAt = getChildAt(1)
                val childTv = childAt as AppCompatTextView
                val childTextWidth = childTv.paint.measureText(childTv.text.toString())
                val width = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.EXACTLY)
                val height = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY)
                // This test uses OR, unlike onLayout, and childTv.x comes from the previous layout
                // pass (0 before the first one).
                if (firstTextWidth + childTextWidth >= measuredWidth || childTv.x + childTv.width >= measuredWidth) {
                    // The height given is one text line, taken from the first paint's descent
                    // minus ascent.
                    firstTv.measure(width, (firstPaint.descent() - firstPaint.ascent()).toInt())
                    val textWidth = childTv.paint.measureText(childTv.text.toString())
                    measuredHeight = firstTv.measuredHeight * 2
                    childAt.measure(textWidth.toInt(), measuredHeight)
                } else {
                    firstTv.measure(firstTextWidth.toInt(), (firstPaint.descent() - firstPaint.ascent()).toInt())
                    childAt.measure(childTv.measuredWidth, firstTv.measuredHeight)
                    measuredHeight = firstTv.measuredHeight
                }
            }
        }
        // The width is always the spec size, whatever the mode. With fewer than two children the
        // height stays 0.
        setMeasuredDimension(sizeWidth, measuredHeight)
    }
}
