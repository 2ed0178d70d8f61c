/*
 * Binds AlbumTabInfo entries as tabs named by albumTypeName, with a clock unless OpenFlag is "1".
 * The adapter holds the selected index itself. A click only reports the tab to AlbumTypeListener;
 * the highlight moves when the caller calls setSelectedPosition, which rebinds just the old and
 * the new tab.
 */
package care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumTagItemBinding
import com.torrelia.care.viewer.album.AlbumTabInfo
import listener.AlbumTypeListener

/** The album type tabs above the album list; a closed album shows a clock. One tab is selected. */
class AlbumTypeAdapter : RecyclerView.Adapter<AlbumTypeAdapter.TabHolder>() {
    private val tabs = ArrayList<AlbumTabInfo>()
    /**
     * Starts on the first tab, and setData leaves it unchanged, so it may point past the end of a
     * shorter new list.
     */
    private var selectedPosition = 0
    private var listener: AlbumTypeListener? = null

    fun setData(list: List<AlbumTabInfo>) {
        tabs.clear()
        tabs.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: AlbumTypeListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(AlbumTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = tabs.size

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabs[position]
        holder.binding.tagText.setText(albumTypeName(tab.albumInfo.AlbumType))
        holder.binding.clockIcon.visibility = if (tab.albumInfo.OpenFlag == "1") View.GONE else View.VISIBLE
        holder.binding.root.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            // The position is read at click time, so it follows moves made after binding; it can
            // be RecyclerView.NO_POSITION once the holder has been removed.
            listener?.onAlbumTypeClick(holder.bindingAdapterPosition, tab)
        }
    }

    class TabHolder(val binding: AlbumTagItemBinding) : RecyclerView.ViewHolder(binding.root)
}
