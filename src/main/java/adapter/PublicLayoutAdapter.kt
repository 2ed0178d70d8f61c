/*
 * Binds every PublicLayoutBean to one shared row layout that holds both a title view and a content
 * group. It switches between the two by isTitle instead of using separate view types. The adapter
 * never changes isSelect itself: it only shows the flag and reports taps on non-title rows, with
 * their current position, to the callback. Moving the check therefore means changing the beans and
 * refreshing the adapter from outside.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.bean.PublicLayoutBean
import com.torrelia.hubiotmodule.R
import dialog.ItemClickListener

/**
 * The rows of a bottom list dialog: title rows, and choice rows that show a check when selected
 * and report a tap to the click callback.
 */
class PublicLayoutAdapter(private val items: List<PublicLayoutBean>) :
    RecyclerView.Adapter<PublicLayoutAdapter.ViewHolder>() {
    private var clickCallBack: ItemClickListener<PublicLayoutBean>? = null

    /**
     * Passing null stops tap reports.
     */
    fun setClickCallBack(callback: ItemClickListener<PublicLayoutBean>?) {
        clickCallBack = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.low_battery_setting_item_layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = items[position]
        holder.titleView.visibility = if (info.isTitle) View.VISIBLE else View.GONE
        holder.contentGroup.visibility = if (info.isTitle) View.GONE else View.VISIBLE
        holder.itemText.text = info.itemName
        holder.selectImg.visibility = if (info.isSelect) View.VISIBLE else View.GONE
        // The divider is hidden on title rows and on the last row, e.g. with 4 items the row at
        // position 3 has none.
        holder.line1.visibility = if (info.isTitle || position == items.size - 1) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // Title rows still get a click listener, but their taps are ignored.
            if (!info.isTitle) {
                clickCallBack?.onItemClick(holder.bindingAdapterPosition, info)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemText: TextView = itemView.findViewById(R.id.item_text)
        val selectImg: View = itemView.findViewById(R.id.select_img)
        val contentGroup: View = itemView.findViewById(R.id.content_group)
        val titleView: View = itemView.findViewById(R.id.title_view)
        val line1: View = itemView.findViewById(R.id.line1)
    }
}
