/*
 * Wraps one ViewPager whose pages are inflated from layoutId, one per item, and filled by the
 * binder. setData and setAdapter both call notifyDataSetChanged, and getItemPosition answers
 * POSITION_NONE, so every page is destroyed and re-inflated with the current items and binder. The
 * two calls may therefore come in either order. Before setData the count is 0 and no page is
 * built.
 */
package com.torrelia.hubiotmodule.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A paged banner: setData gives the page layout and one item per page; the BannerItemBinder given
 * to setAdapter fills each page's view from its item.
 */
class TKBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Fills the view of one page from its item. */
    interface BannerItemBinder<T> {
        fun bindItem(banner: TKBanner, view: View, model: T, position: Int)
    }

    /**
     * Only the constructor assigns it.
     */
    var viewPager: ViewPager? = ViewPager(context)
        private set
    private var layoutId = 0
    /**
     * A copy, so later changes to the caller's list show only after another setData.
     */
    private var items: List<Any?> = emptyList()
    /**
     * Stored with its type erased: the binder given must accept the item type passed to setData,
     * since the cast is unchecked.
     */
    private var binder: BannerItemBinder<Any?>? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = items.size

        // The key returned by instantiateItem is the page's view itself.
        override fun isViewFromObject(view: View, any: Any): Boolean = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without attaching, then added, so the layout params come from the
            // container.
            val view = LayoutInflater.from(container.context).inflate(layoutId, container, false)
            binder?.bindItem(this@TKBanner, view, items[position], position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        // Makes the pager drop and rebuild every page on each notifyDataSetChanged.
        override fun getItemPosition(any: Any): Int = POSITION_NONE
    }

    init {
        // Gives the pager an ID of its own.
        viewPager?.id = generateViewId()
        viewPager?.adapter = pagerAdapter
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun <T> setData(layoutId: Int, data: List<T>) {
        this.layoutId = layoutId
        items = ArrayList(data)
        pagerAdapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(binder: BannerItemBinder<*>) {
        this.binder = binder as BannerItemBinder<Any?>
        pagerAdapter.notifyDataSetChanged()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        // The previous listener is removed before the new one is added, so at most one set here is
        // registered; null just removes it.
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageChangeListener = listener
        listener?.let { viewPager?.addOnPageChangeListener(it) }
    }
}
