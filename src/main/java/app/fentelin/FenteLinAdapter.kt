/*
 * Binds PublicLayoutBean rows into one item layout that shows either a title or a selectable
 * content row. onCreateViewHolder inflates the layout, and ViewHolder looks up its views once.
 * onBindViewHolder then toggles their visibility per item. Recycled holders keep earlier
 * visibility, so each branch must set every view it relies on.
 */
package app.fentelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R

class FenteLinAdapter(data: List<PublicLayoutBean>) : RecyclerView.Adapter<FenteLinAdapter.ViewHolder>() {
    /**
     * The field is declared nullable even though the constructor takes a non-null list. The null
     * checks below guard against that.
     */
    private var items: List<PublicLayoutBean>? = data

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = if ((items != null)) items!![position] else null
        if (info != null) {
            // Title rows hide the content group and the divider and show only the title view.
            if (info.isTitle) {
                holder.titleView.visibility = View.VISIBLE
                holder.contentGroup.visibility = View.GONE
                holder.line1.visibility = View.GONE
            } else {
                holder.contentGroup.visibility = View.VISIBLE
                holder.titleView.visibility = View.GONE
                holder.itemText.text = info.itemName
                // The check mark is shown only for the selected row.
                holder.selectImg.visibility = if (info.isSelect) View.VISIBLE else View.GONE
                // The divider is hidden on the last row
                val size = items!!.size
                // With 5 items, position 4 is the last one and gets no divider, while positions 0
                // to 3 show it.
                if (items != null && position == size - 1) {
                    holder.line1.visibility = View.GONE
                } else {
                    holder.line1.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.low_battery_setting_item_layout, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Returns 0 for a null or empty list and the list size otherwise.
        return if (items != null && !items!!.isEmpty()) items!!.size else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentLayout: View = itemView.findViewById(R.id.content_layout)
        var itemText: TextView = itemView.findViewById(R.id.item_text)
        var selectImg: View = itemView.findViewById(R.id.select_img)
        var contentGroup: View = itemView.findViewById(R.id.content_group)
        var titleView: View = itemView.findViewById(R.id.title_view)
        var line1: View = itemView.findViewById(R.id.line1)
    }
}
