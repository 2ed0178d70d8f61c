/*
 * Lays a text child and a second view side by side so the second follows the end of the text, and
 * pins the second view to the right edge once both no longer fit. The first child must be an
 * AppCompatTextView; its width is taken from paint.measureText of its text. onMeasure re-measures
 * the text child to leave room for the second view, and onLayout then repositions both over the
 * positions LinearLayout assigned. The layout takes the full width spec size and the first child's
 * height.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MarginLayoutParamsCompat

class FollowTextChangesLinearLayout : LinearLayout {
    constructor(context: Context?) : this(context, null) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val child = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }

        child?.run {
            // Inside run, measure targets this text child, while childCount, getChildAt and
            // measureChild resolve to the layout.
            val currentTextView = this as AppCompatTextView
            val textWidth = currentTextView.paint.measureText(currentTextView.text.toString())
            var otherView: View? = null
            if (childCount > 1) {
                otherView = getChildAt(1);
                measureChild(otherView, widthMeasureSpec, heightMeasureSpec)
                val otherWidth = MeasureSpec.makeMeasureSpec(
                    widthMeasureSpec,
                    MeasureSpec.AT_MOST
                )
                val otherHeight = MeasureSpec.makeMeasureSpec(
                    heightMeasureSpec,
                    MeasureSpec.AT_MOST
                )
                // The layout's own measured width, not the text child's
                val parentWidth = this@FollowTextChangesLinearLayout.measuredWidth
                // The second test also uses the second view's x from the previous layout pass.
                // Example: width 300, text 250 and second view 80 give 330 >= 300, so the text is
                // measured at exactly 220.
                if (textWidth + otherView.measuredWidth >= parentWidth ||
                    otherView.x + otherView.measuredWidth >= parentWidth
                ) {
                    measure(
                        MeasureSpec.makeMeasureSpec(
                            parentWidth - otherView.measuredWidth,
                            MeasureSpec.EXACTLY
                        ), otherHeight
                    );
                } else {
                    measure(textWidth.toInt(), otherHeight)
                }
            }
            otherView
        }
        // Height follows the first child only; with no children it is 0.
        setMeasuredDimension(widthSize, child?.measuredHeight ?: 0)

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val child = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }
        child?.run {
            // This return leaves onLayout, so a lone child keeps its LinearLayout position.
            if (childCount <= 1) {
                return
            }
            val otherView = (child as AppCompatTextView)
            val textWidth = otherView.paint.measureText(otherView.text.toString())
            val mChantView = getChildAt(1);
            val parentWidth = this@FollowTextChangesLinearLayout.measuredWidth
            if (textWidth + mChantView.measuredWidth >= parentWidth ||
                mChantView.x + mChantView.measuredWidth >= parentWidth
            ) {
                // Example: width 300 and a second view 80 wide with start margin 8 give 212, so
                // the text fills 0-212 and the second view 212-292.
                var firstLeft =
                    (this@FollowTextChangesLinearLayout.width - mChantView.measuredWidth) - (if (mChantView.layoutParams is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(mChantView.layoutParams as ViewGroup.MarginLayoutParams) else 0);
                otherView.layout(0, 0, firstLeft, otherView.measuredHeight)
                var secondLeft = firstLeft;
                mChantView.layout(
                    secondLeft,
                    0,
                    secondLeft + mChantView.measuredWidth,
                    mChantView.measuredHeight
                )
            } else {
                // When both fit, the second view starts right where the text's measured width
                // ends.
                otherView.layout(0, 0, otherView.measuredWidth, otherView.measuredHeight)
                mChantView.layout(
                    otherView.measuredWidth,
                    0,
                    otherView.measuredWidth + mChantView.measuredWidth,
                    mChantView.measuredHeight
                )
            }
            mChantView
        }
    }
}
