package u9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.prompttone.bean.PromptToneBean
import dialog.ItemClickListener
import dialog.VideoItemClickListener
import ui.binding.BroadcastContentItemLayoutBinding

/**
 * The alarm sounds by group: a row without a uuid is a group title, the row named "add" adds a
 * sound, every other row is a sound (its name, size and a mark when chosen). A tap on a sound or
 * on "add" goes to the item listener; a long press (or the row's settings icon) on one of the
 * user's own sounds goes to the long-click listener.
 */
class SoundListAdapter : RecyclerView.Adapter<SoundListAdapter.Holder>() {
    private val items = ArrayList<PromptToneBean>()
    private var itemClickListener: VideoItemClickListener<PromptToneBean>? = null
    private var longClickListener: ItemClickListener<PromptToneBean>? = null

    class Holder(val binding: BroadcastContentItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(list: List<PromptToneBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: VideoItemClickListener<PromptToneBean>) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ItemClickListener<PromptToneBean>) {
        longClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(BroadcastContentItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        val b = holder.binding
        val isAdd = bean.fileName == "add" && bean.uuid.isEmpty()
        val isTitle = !isAdd && bean.uuid.isEmpty()
        b.addLayout.visibility = if (isAdd) View.VISIBLE else View.GONE
        b.addLine.visibility = if (isAdd) View.VISIBLE else View.GONE
        b.soundTitleTv.visibility = if (isTitle) View.VISIBLE else View.GONE
        b.soundInfoLayout.visibility = if (isAdd || isTitle) View.GONE else View.VISIBLE
        b.soundNameTv.visibility = b.soundInfoLayout.visibility
        b.fileSizeTv.visibility = if (isAdd || isTitle || bean.isDefault) View.GONE else View.VISIBLE
        b.selectIcon.visibility = if (!isAdd && !isTitle && bean.isSelect) View.VISIBLE else View.GONE
        // Only the user's own sounds (recorded or uploaded) can be renamed or deleted.
        val ownSound = bean.soundFileType == 1 || bean.soundFileType == 2
        b.soundSettingTv.visibility = if (ownSound) View.VISIBLE else View.GONE
        b.soundTitleTv.text = bean.fileName
        b.soundNameTv.text = if (bean.showFileName.isNullOrEmpty()) bean.fileName else bean.showFileName
        b.fileSizeTv.text = bean.fileSize
        holder.itemView.setOnClickListener(if (isTitle) null else View.OnClickListener {
            itemClickListener?.onItemClick(bean, holder.bindingAdapterPosition)
        })
        val longClick = View.OnLongClickListener {
            longClickListener?.onClick(bean)
            true
        }
        holder.itemView.setOnLongClickListener(if (ownSound) longClick else null)
        b.soundSettingTv.setOnClickListener(if (ownSound) View.OnClickListener { longClickListener?.onClick(bean) } else null)
    }
}
