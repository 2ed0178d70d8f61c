/*
 * Adds an XML-driven strikethrough to a text view: each constructor reads the strikeThrough
 * boolean from CustomTextView and, when true, sets the strike flag on the paint. Without
 * attributes, or with the flag false or absent, the view draws like a plain text view.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torrelia.hubiotmodule.R

/**
 * description:  自定义TextView
 */
class StrikeThroughTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // Only the attribute set is read here; default style and theme values are not passed
            // in.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomTextView)
            val strikeThrough = typedArray.getBoolean(R.styleable.CustomTextView_strikeThrough, false)
            // Recycled as soon as the one value is read, before the paint is changed.
            typedArray.recycle()
            if (strikeThrough) {
                // 设置删除线
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }
}
