package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.album.holder.AlbumPicGridHolder
import app.album.holder.AlbumPicHolder
import app.databinding.AlbumPicGridItemBinding
import app.databinding.AlbumPicItemBinding
import app.packages.DensityUtil
import app.databinding.ItemNoMoreBinding
import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean
import com.torrelia.care.viewer.R
import listener.AlbumItemListener

/**
 * One day of the AI album: the day's clip as a header (uiType 1, AlbumPicGridHolder), its
 * pictures in a grid (AlbumPicHolder), and an end row (uiType 3). In edit mode the pictures can be
 * selected; selections and taps go to the item listener.
 */
class MultiScreenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AIAlbumPicBean>()
    private var listener: AlbumItemListener? = null
    private var editMode = false

    fun setItemListener(listener: AlbumItemListener) {
        this.listener = listener
    }

    fun setEditMode(edit: Boolean) {
        editMode = edit
        notifyDataSetChanged()
    }

    /** Puts [item] at the top as the day's clip, in place of an earlier one. */
    fun addHeaderItem(item: AIAlbumPicBean) {
        items.removeAll { it.uiType == HEADER }
        items.add(0, item)
        notifyDataSetChanged()
    }

    /** Appends a page of pictures. */
    fun setItems(list: List<AIAlbumPicBean>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The pictures could not be loaded: only the day's clip is shown. */
    fun showErrorHeader(item: AIAlbumPicBean) {
        items.clear()
        items.add(item)
        notifyDataSetChanged()
    }

    /** Drops the pictures with these file ids (deleted on the device). */
    fun removeItems(fileIds: List<String>) {
        items.removeAll { it.uiType != HEADER && it.fileId in fileIds }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (items[position].uiType) {
        HEADER -> HEADER
        END -> END
        else -> PICTURE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            END -> EndHolder(ItemNoMoreBinding.inflate(inflater, parent, false))
            HEADER -> AlbumPicGridHolder(AlbumPicGridItemBinding.inflate(inflater, parent, false).root)
            // a third of the row, less the cell's 16dp sides, at 16:9
            else -> AlbumPicHolder(AlbumPicItemBinding.inflate(inflater, parent, false).root).apply {
                val width = parent.measuredWidth / 3 - DensityUtil.dpToPx(parent.context, 32f)
                setThumbSize(width, width * 9 / 16)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AlbumPicGridHolder -> {
                holder.listener = listener
                holder.bind(items[position], editMode && items[position].uiType != HEADER)
            }
            is AlbumPicHolder -> {
                holder.listener = listener
                holder.bind(items[position], editMode)
            }
            is EndHolder -> holder.binding.listNoMoreTv.setText(R.string.album_list_no_more)
        }
    }

    class EndHolder(val binding: ItemNoMoreBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val HEADER = 1
        const val PICTURE = 2
        const val END = 3
    }
}
