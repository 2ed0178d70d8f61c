/*
 * Builds its rows as child views: layoutRows clears them and asks the adapter for one view per
 * visible offset around current, and every setter reruns it. A drag is measured from ACTION_DOWN
 * to ACTION_UP or CANCEL and turned into whole rows. Those rows go through currentItem, so
 * wrapping, clamping and change listeners all apply in one place.
 */
package com.torrelia.framwork.view.TimeSeletView.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import wheelbase.AbstractWheelAdapter
import wheellistener.OnWheelScrollListener

/**
 * A time wheel: shows visibleItems rows of its adapter around the current row, which sits in the
 * middle. Dragging up or down moves the current row by whole rows (around the ends when cyclic);
 * changing listeners hear each change, scrolling listeners the start and end of a drag.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var adapter: AbstractWheelAdapter? = null
    private var visibleItems = 3
    private var cyclic = false
    private var current = 0
    private var downY = 0f
    private val changingListeners = ArrayList<OnWheelChangedListener>()
    private val scrollingListeners = ArrayList<OnWheelScrollListener>()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    var currentItem: Int
        get() = current
        set(value) {
            val count = adapter?.getItemsCount() ?: 0
            // With no adapter or no items the request is ignored and current stays as it was.
            if (count == 0) return
            // Cyclic wheels wrap, including negatives: with count 24, value -1 gives 23 and value
            // 25 gives 1. Otherwise the value is clamped, so 25 gives 23.
            val index = if (cyclic) ((value % count) + count) % count else value.coerceIn(0, count - 1)
            // Rows are rebuilt even when the index is unchanged, but listeners are not told.
            if (index == current) {
                layoutRows()
                return
            }
            val old = current
            current = index
            layoutRows()
            changingListeners.forEach { it.onChanged(this, old, current) }
        }

    fun setVisibleItems(count: Int) {
        visibleItems = count
        layoutRows()
    }

    fun setViewAdapter(adapter: AbstractWheelAdapter) {
        this.adapter = adapter
        layoutRows()
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
        layoutRows()
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        changingListeners.add(listener)
    }

    fun addScrollingListener(listener: OnWheelScrollListener) {
        scrollingListeners.add(listener)
    }

    private fun layoutRows() {
        removeAllViews()
        val wheelAdapter = adapter ?: return
        val count = wheelAdapter.getItemsCount()
        if (count == 0) return
        wheelAdapter.clearViews()
        // visibleItems 3 gives offsets -1..1, and an even 4 gives half 2, so five rows. Non-cyclic
        // rows past an end are skipped, so at current 0 only two of three rows show.
        val half = visibleItems / 2
        for (offset in -half..half) {
            var index = current + offset
            if (cyclic) {
                index = ((index % count) + count) % count
            } else if (index < 0 || index >= count) {
                continue
            }
            addView(wheelAdapter.getItem(index, this))
        }
    }

    /**
     * Takes every touch from the row views, so onTouchEvent below sees the whole drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                scrollingListeners.forEach { it.onScrollingStarted(this) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val rowHeight = if (childCount > 0) height.toFloat() / childCount else 1f
                // Row height is the wheel's height over its child count: 300 px with 3 rows is
                // 100. Dragging up 160 px rounds 1.6 to 2 rows forward; dragging down moves back.
                val rows = Math.round((downY - event.y) / rowHeight)
                if (rows != 0) currentItem = current + rows
                scrollingListeners.forEach { it.onScrollingFinished(this) }
            }
        }
        // Returning true after ACTION_DOWN keeps the later events of the gesture coming here.
        return true
    }
}
