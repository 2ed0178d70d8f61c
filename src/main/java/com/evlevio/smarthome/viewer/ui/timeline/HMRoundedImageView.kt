/*
 * Rounded image view with helpers for testing whether another view is on screen. isCover asks the
 * framework for the other view's global visible rectangle and returns true when none of it is
 * visible. Otherwise it compares this view's width and height against the other view's x and y
 * position. getScreenMetrics gives the display size in pixels for checkIsVisible.
 */
package com.evlevio.smarthome.viewer.ui.timeline

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View

import com.makeramen.roundedimageview.RoundedImageView

class HMRoundedImageView(context: Context) : RoundedImageView(context) {

    fun checkIsVisible(context: Context, view: View): Boolean {
        val w: Int = getScreenMetrics(context).x
        val h: Int = getScreenMetrics(context).y
        val activityRect = Rect(0, 0, w, h)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Returns whether any part of view is visible in its own coordinates; the screen-sized
        // rect passed in is overwritten with that visible part.
        return view.getLocalVisibleRect(activityRect)
    }

    fun getScreenMetrics(context: Context): Point {
        val dm: DisplayMetrics = context.resources.displayMetrics
        val w_screen: Int = dm.widthPixels
        val h_screen: Int = dm.heightPixels
        return Point(w_screen, h_screen)
    }

    fun isCover(myView: View): Boolean {
        val rect = Rect()
        val getLocal = myView.getGlobalVisibleRect(rect)
        if (!getLocal) return true
        //自己判断，可以打印看log
        val checkIsVisible = checkIsVisible(myView.context, myView)
        val log = "w = $x  measuredW = ${myView.x}   h = $y  measuredH = ${myView.y}  checkIsVisible = $checkIsVisible"

        // With this view 300 pixels wide and myView at x = 400, the result is true, meaning
        // covered, even when myView is partly visible.
        return !getLocal || width < myView.x || height < myView.y
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }
}
