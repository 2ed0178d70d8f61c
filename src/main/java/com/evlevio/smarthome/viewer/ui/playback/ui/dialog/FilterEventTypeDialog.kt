/*
 * Shows a bottom-sheet grid of event-type filters that the user toggles and then confirms.
 * setFilterEventTypeData copies the incoming beans into eventFilterList and snapshots each one's
 * selection as an (eventId, isSelected) pair. Taps on unlocked items flip isSelected on the
 * copies, and taps on locked items go to the listener instead. On confirm, the listener receives
 * the list only when some selection differs from the snapshot; the dialog then closes either way.
 */
package com.evlevio.smarthome.viewer.ui.playback.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.ui.playback.data.OnFilterEventTypeListener
import com.evlevio.smarthome.viewer.ui.playback.data.PBEventFilterBean
import com.evlevio.smarthome.viewer.ui.playback.ui.adapter.EventFilterTypeAdapter
import com.google.android.flexbox.FlexboxLayoutManager

class FilterEventTypeDialog(context: Context,
                            private val onFilterEventTypeListener: OnFilterEventTypeListener
) : Dialog(context, R.style.FullWidthBottomDialog) {
    private lateinit var filterCloseBtn: ImageView
    private lateinit var filterEventTypeRv: RecyclerView
    private lateinit var filterDialogConfirmBtn: TextView
    private val eventFilterList = mutableListOf<PBEventFilterBean>()
    /**
     * Selections as they were at the last setFilterEventTypeData call, in the same order as
     * eventFilterList; checkHasChanged compares the two by index.
     */
    private val recordEventTypeList = mutableListOf<Pair<Int,Boolean>>()
    private var isCreated: Boolean = false
    private lateinit var filterEventTypeAdapter: EventFilterTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.pb_filter_event_type_layout)

        window?.run {
            setWindowAnimations(android.R.style.Animation_Dialog)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        initView()

        isCreated = true
    }

    private fun initView() {
        filterCloseBtn = findViewById(R.id.filterCloseBtn)
        filterCloseBtn.setOnClickListener { dismiss() }

        filterEventTypeRv = findViewById(R.id.filterEventTypeRv)
        // Flexbox wraps the filter chips across rows instead of using a fixed column count.
        filterEventTypeRv.layoutManager = FlexboxLayoutManager(context)
        filterEventTypeAdapter = EventFilterTypeAdapter()
        filterEventTypeAdapter.setOnItemClickListener { _, _, position ->
            val bean = eventFilterList[position]
            if (bean.isLock) {
                // 禁用事件
                onFilterEventTypeListener.onLockItemClick(bean.eventId)
            } else {
                // Toggles the copy in eventFilterList. The adapter was given this same list, so
                // the position indexes both.
                bean.isSelected = !bean.isSelected
                filterEventTypeAdapter.notifyItemChanged(position)
            }
        }
        filterEventTypeRv.adapter = filterEventTypeAdapter
        filterEventTypeAdapter.setNewInstance(eventFilterList)

        filterDialogConfirmBtn = findViewById(R.id.filterDialogConfirmBtn)
        filterDialogConfirmBtn.setOnClickListener {
            if (checkHasChanged()) {
                onFilterEventTypeListener.filterEventType(eventFilterList)
            }
            dismiss()
        }
    }

    /**
     * Returns false for an empty list, and true if the lengths differ. Otherwise it returns true
     * on the first index whose selection differs. For example, with snapshot [(1,true),(2,false)],
     * turning on item 2 gives true, and turning it back off gives false.
     */
    private fun checkHasChanged(): Boolean {
        if (eventFilterList.isEmpty() || eventFilterList.size != recordEventTypeList.size) {
            if (eventFilterList.size != recordEventTypeList.size) {
                return true
            }
            return false
        }

        eventFilterList.forEachIndexed { index, bean ->
            val recordPair = recordEventTypeList[index]
            if (bean.isSelected != recordPair.second) {
                return true
            }
        }

        return false
    }

    fun setFilterEventTypeData(eventFilterList: List<PBEventFilterBean>) {
        this.eventFilterList.clear()
        recordEventTypeList.clear()

        eventFilterList.forEach {
            // The dialog toggles these copies, so until confirm the caller's beans keep their
            // selection.
            this.eventFilterList.add(it.copy())
            recordEventTypeList.add(it.eventId to it.isSelected)
        }

        // Before onCreate the adapter does not exist; initView later passes it the filled list.
        if (isCreated) {
            filterEventTypeAdapter.setNewInstance(this.eventFilterList)
            filterEventTypeAdapter.notifyDataSetChanged()
        }
    }
}
