/*
 * Lists hour headers and events in a vertical RecyclerView and keeps the list it was last given,
 * so taps and download ticks can be mapped back to events. Both are passed on to one
 * OnVideoListCallback.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.playback.data.HourEventModel
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.PBVideoListLinearAdapter

/** One event group's events, by hour, over the time line; tapping an event plays it. */
class PBVideoListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val listAdapter = PBVideoListLinearAdapter()
    private var callback: OnVideoListCallback? = null
    /**
     * Kept next to the adapter's copy, so click positions and ticks index the same items that
     * handleData was given.
     */
    private var items: List<HourEventModel> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = items.getOrNull(position) ?: return@setOnItemClickListener
            // Only type 0 rows are events; header rows and positions past the list's end are
            // ignored.
            if (item.itemType == 0) callback?.clickEventItem(item.eventBean)
        }
    }

    fun setOnVideoListCallback(callback: OnVideoListCallback?) {
        this.callback = callback
    }

    fun handleData(hourEventList: List<HourEventModel>, currIndex: Int) {
        items = hourEventList
        listAdapter.setNewInstance(hourEventList.toMutableList())
        // An index outside the list leaves the scroll position where it is.
        if (currIndex in hourEventList.indices) scrollToPosition(currIndex)
    }

    /** The ticked events, handed on for download. */
    fun downloadSelected() {
        // Collects ticked event rows in list order; an empty list is still passed on.
        callback?.downloadEventList(items.filter { it.itemType == 0 && it.isSelected }.map { it.eventBean }.toMutableList())
    }
}
