/*
 * A call tab with a label, an icon and a background view. It first takes all three from XML
 * attributes, and updateUI can later replace all three together.
 */
package com.torrelia.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torrelia.care.viewer.R

class MicCallTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    // 先加载布局，再查找子 View
    init {
        LayoutInflater.from(context).inflate(R.layout.live_video_call_tab, this, true)
    }

    private val tabNameTv: TextView = findViewById(R.id.tabNameTv)
    private val tabIv: ImageView = findViewById(R.id.tabIv)
    private val tabBgView: View = findViewById(R.id.tabBg)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MicCallTabView, 0, 0)
        // 下标 1: 名称, 2: 图标, 0: 背景
        val tabName = array.getString(1) ?: ""
        val iconRes = array.getResourceId(2, R.drawable.ic_video_call)
        // Each resource has a fallback, so a tab declared without attributes still shows the
        // default call icon and background.
        val bgRes = array.getResourceId(0, R.drawable.live_video_video_call_bg)
        array.recycle()

        tabNameTv.text = tabName
        tabIv.setImageResource(iconRes)
        tabBgView.setBackgroundResource(bgRes)
    }

    /**
     * Sets all three parts together, so the label, icon and background stay consistent with each
     * other after an update.
     */
    fun updateUI(tabName: String, iconRes: Int, bgRes: Int) {
        tabNameTv.text = tabName
        tabIv.setImageResource(iconRes)
        tabBgView.setBackgroundResource(bgRes)
    }
}
