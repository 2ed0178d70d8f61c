package com.torrelia.login.countryView

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import zone.ZoneEntry

/** Rows of the area-code picker: "name  +code", in the order of the given (sorted) list. */
class DataAdapter(private val mDatas: MutableList<ZoneEntry>?) : BaseAdapter() {

    fun getmDatas(): MutableList<ZoneEntry>? = mDatas

    /** Position of the first entry whose index letter is [letter], or null when there is none. */
    fun getPosition(letter: String): Int? {
        val index = mDatas?.indexOfFirst { it.letter.equals(letter, ignoreCase = true) } ?: -1
        return if (index >= 0) index else null
    }

    override fun getCount(): Int = mDatas?.size ?: 0

    override fun getItem(position: Int): Any? = mDatas?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(parent.context).apply {
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        val entry = mDatas!![position]
        view.text = entry.zoneName + "  +" + entry.zoneCode
        return view
    }
}
