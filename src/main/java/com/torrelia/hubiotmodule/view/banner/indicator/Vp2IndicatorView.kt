/*
 * Draws one dot per page and darkens the current one. It gets its count and position in one of two
 * ways: attachToViewPager reads a ViewPager2 and registers a callback; otherwise setUp gives the
 * count and the ViewPager, with this view registered as its listener, reports selections. Either
 * way, count and current feed onMeasure and onDraw.
 */
package com.torrelia.hubiotmodule.view.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of the ViewPager2 it is attached to; the current page's dot is filled dark.
 * For a ViewPager (TKBanner), setUp gives the number of pages and the view listens to its page changes.
 */
class Vp2IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 3dp dot radius; each dot takes a slot four radii wide.
     */
    private val radius = 3 * resources.displayMetrics.density
    private var count = 0
    private var current = 0

    fun attachToViewPager(viewPager: ViewPager2?) {
        viewPager ?: return
        // Read once: a later change in the adapter's item count is not seen.
        count = viewPager.adapter?.itemCount ?: 0
        current = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    fun setUp(count: Int) {
        this.count = count
        // A new count always starts at the first dot.
        current = 0
        requestLayout()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Four radii per dot plus padding. Example: 3 dots at density 2 give r=6 and a width of 72
        // plus padding.
        val width = (count * radius * 4).toInt() + paddingLeft + paddingRight
        val height = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centre of the first dot, with the row centred in the view. Example: width 100, 3 dots,
        // r=6 gives (100-72)/2+12 = 26, then 50 and 74.
        val start = (width - count * radius * 4) / 2 + radius * 2
        for (i in 0 until count) {
            // When current is outside 0 until count, every dot is light.
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * radius * 4, height / 2f, radius, paint)
        }
    }
}
