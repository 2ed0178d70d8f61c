/*
 * Overrides RelativeLayout placement to line up the visible children side by side in equal
 * columns, each a fifth of the layout's width, after stretching their TextViews to column width.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class LevelWeightRelativeLayout : RelativeLayout {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        var left = 0
        // Each visible child gets the next fifth: with a 500 px wide layout the first spans 0–100
        // and the second 100–200.
        var right = (r - l) / 5
        val count = childCount
        if (childCount == 0) {
            return;
        }
        for (i in 0 until count) {
            val view = getChildAt(i)
            // Every child must be a LinearLayout, or the cast throws.
            val relativeChild = (view) as LinearLayout
            if (relativeChild.visibility == VISIBLE) {
                val h = relativeChild.measuredHeight
                val childCou = relativeChild.childCount
                for(j in 0..childCou){
                    val chTV = relativeChild.getChildAt(j)
                    if (chTV is TextView){
                        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
                        chTV.layoutParams = params
                    }
                }
                // Top is paddingTop and height is the child's measured height; hidden children
                // take no slot, so later ones move left.
                relativeChild!!.layout(left, paddingTop, right, h + paddingTop)
                left = left + (r - l) / 5
                right += (r - l) / 5
            }
        }
    }


}
