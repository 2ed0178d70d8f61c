/*
 * A bottom tab made of a label, an icon and a marker view, inflated into the tab itself.
 * Initializers run top to bottom, so the child lookups need the first init block placed above
 * them. The second init takes the label and icon from XML attributes. After that,
 * setSelectedStatus swaps the label colour and the icon's selected state together, and isShowTag
 * shows or hides the marker.
 */
package com.torrelia.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torrelia.care.R

class LiveVideoBottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var defaultTextColor = context.resources.getColor(R.color.color_888888)
    private var selectorTextColor = context.resources.getColor(R.color.theme_color)

    // 先加载布局，再查找子 View
    init {
        LayoutInflater.from(context).inflate(com.torrelia.care.viewer.R.layout.live_video_bottom_tab, this, true)
    }

    private val tabNameTv: TextView = findViewById(com.torrelia.care.viewer.R.id.tabName)
    private val tabIv: ImageView = findViewById(com.torrelia.care.viewer.R.id.tabIv)
    private val tagIv: View = findViewById(com.torrelia.care.viewer.R.id.new_tag_v)
    var isSelectStatus = false

    init {
        val array = context.obtainStyledAttributes(attrs, com.torrelia.care.viewer.R.styleable.LiveVideoBottomTabView, 0, 0)
        // Index 0 is the label. It is null when the attribute is missing, and a TextView then
        // shows empty text.
        val tabName = array.getString(0)
        // Index 1 is the icon, with ptz_selector used when it is not set.
        val iconRes = array.getResourceId(1, com.torrelia.care.viewer.R.drawable.ptz_selector)
        // Recycled only after both values are read, because a recycled array must not be read
        // again.
        array.recycle()
        tabNameTv.text = tabName
        tabIv.setImageResource(iconRes)
    }

    fun isShowTag(isShow: Boolean) {
        if (isShow) {
            tagIv.visibility = View.VISIBLE
        } else {
            tagIv.visibility = View.GONE
        }
    }

    fun setSelectedStatus(isSelected: Boolean) {
        tabNameTv.setTextColor(if (isSelected) selectorTextColor else defaultTextColor)
        tabIv.isSelected = isSelected
        // Only this method keeps isSelectStatus in step with the visuals. Assigning the property
        // directly changes neither the colour nor the icon.
        isSelectStatus = isSelected
    }
}
