package com.torrelia.care.viewer.utils

import androidx.core.content.ContextCompat
import com.hm.contrarywind.view.WheelView
import com.torrelia.care.viewer.R

/** The app's look of a picker wheel: dark text on the chosen row between light dividers. */
object WheelViewUtil {
    @JvmStatic
    fun initWheelView(wheelView: WheelView) {
        wheelView.selectColor = ContextCompat.getColor(wheelView.context, R.color.color_111111)
        wheelView.lineColor = ContextCompat.getColor(wheelView.context, R.color.color_D1D1D1)
    }
}
