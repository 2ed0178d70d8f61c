/*
 * A ConstraintLayout whose intercept flag decides whether it takes every touch event away from its
 * children.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 *  拦截事件布局
 */
class InterceptEventConstraintlayout: ConstraintLayout {
    var intercept = false
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr)
    /**
     * While true, each gesture is routed to this layout's own onTouchEvent instead of to its
     * children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return intercept
    }
}
