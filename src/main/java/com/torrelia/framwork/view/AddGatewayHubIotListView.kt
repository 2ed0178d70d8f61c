/*
 * Lays out up to seven children of equal width across the view, or across two rows when there are
 * more than six. onLayout first lets LinearLayout place the children, then moves each one itself.
 * It uses a single gap that would fit six children exactly, and centres smaller groups with that
 * same gap. With more than six children, onMeasure and onLayout both make the height two rows of
 * child height plus 10dp. With exactly seven, the seventh child starts the second row. With eight
 * or more, the children stay where LinearLayout put them.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.packages.DensityUtil

/**
 * Every child is assumed to share one width, because each position is worked out from the current
 * child's own measuredWidth.
 */
class AddGatewayHubIotListView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * super.onLayout runs first, so every child already has the height it is given below. Only 1
     * to 7 children are moved after that.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val text = StringBuilder()
        text.append("changed = ")
            .append(changed)
            .append("  left = ")
            .append(left)
            .append("  top = ")
            .append(top)
            .append(" right = ")
            .append(right)
            .append("  bottom = ")
            .append(bottom)
        // left and right are in the parent's coordinates, so only their difference is used, and
        // children are placed from 0 in this view's own coordinates.
        val totalWidth: Int = right - left
        if (childCount != 0) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view != null) { //列间距
                    // The gap fits six children with five gaps exactly. With totalWidth 1080 and
                    // child width 150, the gap is (1080 - 900) / 5 = 36. Children wider than a
                    // sixth of the width make the gap negative, and they then overlap.
                    val gap = (totalWidth - view.measuredWidth * 6) / 5
                    // One child is centred: with width 150 in 1080, it spans 465 to 615. Every
                    // child is placed at the top edge and keeps the height LinearLayout gave it.
                    if (childCount == 1) {
                        val center = totalWidth / 2
                        view.layout(
                            center - view.measuredWidth / 2,
                            0,
                            center + view.measuredWidth / 2,
                            view.height
                        )
                    }
                    if (childCount == 2) {
                        // Half a gap and one child sit left of the centre. With the numbers above,
                        // the children start at 372 and 558, and the pair spans 372 to 708, which
                        // is centred on 540.
                        val firstLeft = totalWidth / 2 - gap / 2 - view.measuredWidth
                        if (i == 0) {
                            view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                        } else {
                            val childLeft = firstLeft + view.measuredWidth + gap
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        }
                    }
                    if (childCount == 3) {
                        // The middle child is centred, so the first one is half a child, a gap and
                        // a whole child to the left: 540 - 75 - 36 - 150 = 279, then 465 and 651.
                        val firstLeft = totalWidth / 2 - view.measuredWidth / 2 - gap - view.measuredWidth
                        if (i == 0) {
                            view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                        } else if (i == 1) {
                            val childLeft = firstLeft + view.measuredWidth + gap
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else {
                            val childLeft = firstLeft + view.measuredWidth * 2 + gap * 2
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        }
                    }
                    if (childCount == 4) {
                        // Two children and one and a half gaps sit left of the centre: 540 - 300 -
                        // (18 + 36) = 186, giving 186, 372, 558 and 744, with the last ending at
                        // 894. gap / 2 rounds down.
                        val firstLeft = totalWidth / 2 - view.measuredWidth * 2 - (gap / 2 + gap)
                        if (i == 0) {
                            view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                        } else if (i == 1) {
                            val childLeft = firstLeft + view.measuredWidth + gap
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 2) {
                            val childLeft = firstLeft + view.measuredWidth * 2 + gap * 2
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else {
                            val childLeft = firstLeft + view.measuredWidth * 3 + gap * 3
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        }
                    }
                    if (childCount == 5) {
                        // Two and a half children and two gaps sit left of the centre: 540 - 375 -
                        // 72 = 93, and the last child ends at 987.
                        val leftWithoutGaps = totalWidth / 2 - (view.measuredWidth * 2 + view.measuredWidth / 2)
                        val firstLeft = leftWithoutGaps - gap * 2
                        if (i == 0) {
                            view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                        } else if (i == 1) {
                            val childLeft = firstLeft + view.measuredWidth + gap
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 2) {
                            val childLeft = firstLeft + view.measuredWidth * 2 + gap * 2
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 3) {
                            val childLeft = firstLeft + view.measuredWidth * 3 + gap * 3
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else {
                            val childLeft = firstLeft + view.measuredWidth * 4 + gap * 4
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        }
                    }
                    if (childCount == 6) {
                        // With the gap from the six-child fit, the first left comes to about 0:
                        // 540 - (450 + 18) - 72 = 0. The row then fills the width, ending at 1080,
                        // apart from rounding of the gap.
                        val leftWithoutGaps = totalWidth / 2 - (view.measuredWidth * 3 + gap / 2)
                        val firstLeft = leftWithoutGaps - gap * 2
                        if (i == 0) {
                            view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                        } else if (i == 1) {
                            val childLeft = firstLeft + view.measuredWidth + gap
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 2) {
                            val childLeft = firstLeft + view.measuredWidth * 2 + gap * 2
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 3) {
                            val childLeft = firstLeft + view.measuredWidth * 3 + gap * 3
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else if (i == 4) {
                            val childLeft = firstLeft + view.measuredWidth * 4 + gap * 4
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        } else {
                            val childLeft = firstLeft + view.measuredWidth * 5 + gap * 5
                            view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                        }
                    }
                    if (childCount > 6) {
                        // These are the same 10dp between rows that onMeasure adds.
                        val verticalSpacing = DensityUtil.dp2px(context, 10f)
                        if (childCount > 6) {
                            // The height is set to two rows plus 10dp, and the child's measured
                            // height is used as the row height.
                            layoutParams =
                                ConstraintLayout.LayoutParams(layoutParams.width, view.measuredHeight * 2 + verticalSpacing)
                        }
                        if (childCount == 7) {
                            // The first six children take the same places as in the six-child row.
                            val leftWithoutGaps = totalWidth / 2 - (view.measuredWidth * 3 + gap / 2)
                            val firstLeft = leftWithoutGaps - gap * 2
                            if (i == 0) {
                                view.layout(firstLeft, 0, firstLeft + view.measuredWidth, view.height)
                            } else if (i == 1) {
                                val childLeft = firstLeft + view.measuredWidth + gap
                                view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                            } else if (i == 2) {
                                val childLeft = firstLeft + view.measuredWidth * 2 + gap * 2
                                view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                            } else if (i == 3) {
                                val childLeft = firstLeft + view.measuredWidth * 3 + gap * 3
                                view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                            } else if (i == 4) {
                                val childLeft = firstLeft + view.measuredWidth * 4 + gap * 4
                                view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                            } else if (i == 5) {
                                val childLeft = firstLeft + view.measuredWidth * 5 + gap * 5
                                view.layout(childLeft, 0, childLeft + view.measuredWidth, view.height)
                            } else {
                                // The seventh child starts the second row at the left edge, one
                                // measured row height plus the 10dp spacing down.
                                view.layout(0, view.measuredHeight + verticalSpacing, view.measuredWidth, view.height * 2 + verticalSpacing)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The width is kept as LinearLayout measured it. With more than six children, the height
     * becomes two rows of the first child's height plus 10dp: a 200 px child and 10dp of 30 px
     * give 430.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 6) {
            val childAt: View = getChildAt(0)
            val verticalSpacing = DensityUtil.dp2px(context, 10f)
            setMeasuredDimension(measuredWidth, childAt.measuredHeight * 2 + verticalSpacing)
        }
    }
}
