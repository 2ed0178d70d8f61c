/*
 * Widens a view's tap area through a TouchDelegate on its parent.
 */
package com.torrelia.care.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 设置点击区域
 */
fun View.setTouchRange(touchRange: Int) {
    val parent = parent as View
    // Posted so the hit rect is read after layout has placed the view.
    parent.post { applyTouchRange(this, touchRange, parent) }
}

fun applyTouchRange(view: View, touchRange: Int, parent: View) {
    // 定义一个Rect实例，获取view的可点击的矩形范围
    val rect = Rect()
    view.getHitRect(rect)//让子view响应的区域更大
    rect.top -= touchRange
    rect.bottom += touchRange
    rect.left -= touchRange
    rect.right += touchRange
    // A parent holds only one delegate, so this replaces any delegate set earlier for a sibling.
    parent.touchDelegate = TouchDelegate(rect, view)
}
