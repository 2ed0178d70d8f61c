package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FaceManageItemBinding
import callback.OnFaceItemClickListener
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.face_manage.model.FaceLabelModel

/**
 * The face labels (known people) of a device as a grid: picture and name, and a mark on the ones
 * selected for merging or deleting. The list is shared with the page, which calls
 * notifyDataSetChanged after changing it. A tap reports the label and its position.
 */
class FaceLabelAdapter(
    private val context: Context?,
    private val deviceId: String,
    private val list: List<FaceLabelModel>?,
) : RecyclerView.Adapter<FaceLabelAdapter.LabelHolder>() {

    private var itemClickListener: OnFaceItemClickListener<FaceLabelModel>? = null

    fun setItemClickListener(listener: OnFaceItemClickListener<FaceLabelModel>) {
        itemClickListener = listener
    }

    fun setOnItemClickListener(listener: OnFaceItemClickListener<FaceLabelModel>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder =
        LabelHolder(FaceManageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        val model = list?.get(position) ?: return
        GlideImageManager.getInstance().requestCloudFaceImage(
            context ?: holder.itemView.context, deviceId, model.faceLabelBean.faceLabelFileId,
            holder.binding.profilePhoto, com.torrelia.care.viewer.R.mipmap.user_icon
        )
        holder.binding.photoName.text = model.faceLabelBean.faceLabelName
        holder.binding.selectRoundIcon.setImageResource(com.torrelia.care.viewer.R.drawable.checkbox_selector)
        holder.binding.selectRoundIcon.isSelected = model.isSelected
        holder.binding.selectRoundIcon.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(model, holder.bindingAdapterPosition)
        }
    }

    class LabelHolder(val binding: FaceManageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
