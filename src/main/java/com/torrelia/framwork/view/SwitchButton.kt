package com.torrelia.framwork.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch. Its own listener hears only the new state; it hears changes the user makes
 * and changes made by setChecked alike.
 */
class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    fun setmOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed) mOnCheckedChangeListener?.onCheckedChanged(checked)
    }
}
