package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch. Its own listener hears only the new state, and only of the user's changes (a
 * tap or a drag); setChecked from code, as a list row's bind does, is not reported.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    private var byUser = false

    fun setmOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = user { super.onTouchEvent(event) }

    override fun performClick(): Boolean = user { super.performClick() }

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed && byUser) mOnCheckedChangeListener?.onCheckedChanged(checked)
    }

    private inline fun <T> user(action: () -> T): T {
        val was = byUser
        byUser = true
        try { return action() } finally { byUser = was }
    }
}
