/*
 * Shows AIAlbumVideoBean rows with two view types: day rows bound by AlbumVideoHolder, and an end
 * row whose uiType is 3, which shows the no-more text. setData replaces every row and redraws them
 * all, while addData appends a page and notifies only the added range. The listener is kept here
 * and handed to each AlbumVideoHolder when it binds, so a holder picks up a new listener on its
 * next bind.
 */
package care.viewer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.album.holder.AlbumVideoHolder
import app.databinding.AlbumVideoItemBinding
import app.databinding.ItemNoMoreBinding
import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean
import com.torrelia.care.viewer.R
import listener.AlbumItemListener

/**
 * The AI album by day: each row a day's clip with its pictures (AlbumVideoHolder); a row of
 * uiType 3 marks the end of the list. Taps go to the item listener.
 */
class AIAlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are copied in from the caller's lists, so later changes to those lists don't reach the
     * adapter.
     */
    private val items = ArrayList<AIAlbumVideoBean>()
    private var listener: AlbumItemListener? = null

    fun setItemListener(listener: AlbumItemListener) {
        this.listener = listener
    }

    /** Replaces the rows (a first page). */
    fun setData(list: List<AIAlbumVideoBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a further page. */
    fun addData(list: List<AIAlbumVideoBean>) {
        // The old size is where the new page starts: 10 rows plus a page of 5 notifies positions
        // 10 to 14.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Any uiType other than 3 becomes DAY, so only these two view types reach onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].uiType == END) END else DAY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == END) {
            EndHolder(ItemNoMoreBinding.inflate(inflater, parent, false))
        } else {
            AlbumVideoHolder(AlbumVideoItemBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlbumVideoHolder -> {
                holder.listener = listener
                holder.bindVideo(items[position])
            }
            is EndHolder -> holder.binding.listNoMoreTv.setText(R.string.album_list_no_more)
        }
    }

    class EndHolder(val binding: ItemNoMoreBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val DAY = 0
        const val END = 3
    }
}
