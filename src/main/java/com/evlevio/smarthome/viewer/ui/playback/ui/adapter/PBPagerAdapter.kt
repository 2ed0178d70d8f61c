/*
 * Supplies a pager with one PBBottomView per entry in a list of ints, and holds the five listeners
 * that the pages get. Each view type is its own position, so every page has its own holder and
 * view. The first onCreateViewHolder call builds views for all pages at once and keeps them in
 * bottomViews, which lets callers reach each page through getBottomViewList. A listener set later
 * is pushed to the views already made, and views made later pick up the current ones through
 * apply.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.playback.data.*
import com.evlevio.smarthome.viewer.ui.playback.ui.PBBottomView

/** The pages under the player: one time line per source (0 cloud, 1 card), each a PBBottomView. */
class PBPagerAdapter : RecyclerView.Adapter<PBPagerAdapter.Holder>() {
    class Holder(val view: PBBottomView) : RecyclerView.ViewHolder(view)

    /**
     * Only its size matters; the int values are never read here.
     */
    private val pages = mutableListOf<Int>()
    private val bottomViews = mutableListOf<PBBottomView>()
    private var playTimeChangedListener: OnPlayTimeChangedListener? = null
    private var filterEventTypeListener: OnFilterEventTypeListener? = null
    private var rightEventSubVideoListListener: OnRightEventSubVideoListListener? = null
    private var pageJumpListener: OnPageJumpListener? = null
    private var downloadListener: OnDownloadListener? = null

    fun setNewInstance(list: List<Int>) {
        pages.clear()
        pages.addAll(list)
        // bottomViews is left as it is, so a shorter list keeps the extra views reachable.
        notifyDataSetChanged()
    }

    /** The pages made so far, one per source, created up front so callers can reach each. */
    fun getBottomViewList(): List<PBBottomView> = bottomViews

    /**
     * Reassigns all five listeners, so each setter resets every view to the adapter's current set,
     * nulls included.
     */
    private fun apply(view: PBBottomView) {
        view.setOnPlayTimeChangedListener(playTimeChangedListener)
        view.onFilterEventTypeListener = filterEventTypeListener
        view.onRightEventSubVideoListListener = rightEventSubVideoListListener
        view.onPageJumpListener = pageJumpListener
        view.onDownloadListener = downloadListener
    }

    fun setOnPlayTimeChangedListener(listener: OnPlayTimeChangedListener?) {
        playTimeChangedListener = listener
        bottomViews.forEach { apply(it) }
    }

    fun setOnFilterEventTypeListener(listener: OnFilterEventTypeListener?) {
        filterEventTypeListener = listener
        bottomViews.forEach { apply(it) }
    }

    fun setOnRightEventSubVideoListListener(listener: OnRightEventSubVideoListListener?) {
        rightEventSubVideoListListener = listener
        bottomViews.forEach { apply(it) }
    }

    fun setOnPageJumpListener(listener: OnPageJumpListener?) {
        pageJumpListener = listener
        bottomViews.forEach { apply(it) }
    }

    fun setOnDownloadListener(listener: OnDownloadListener?) {
        downloadListener = listener
        bottomViews.forEach { apply(it) }
    }

    /**
     * Using the position as the view type stops RecyclerView from reusing one page's holder for
     * another, and lets onCreateViewHolder index bottomViews by it.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Builds views up to the page count; for 2 pages the first call makes views 0 and 1 and
        // returns view viewType.
        while (bottomViews.size < pages.size) {
            val view = PBBottomView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            apply(view)
            bottomViews.add(view)
        }
        return Holder(bottomViews[viewType])
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Pads with this holder's view when the position has no slot yet, then stores the bound
        // view there so the list matches what is shown.
        while (bottomViews.size <= position) bottomViews.add(holder.view)
        bottomViews[position] = holder.view
    }

    override fun getItemCount(): Int = pages.size

    fun onDestroy() {
        // After clearing, the next onCreateViewHolder builds fresh views.
        bottomViews.forEach { it.onDestroy() }
        bottomViews.clear()
    }
}
