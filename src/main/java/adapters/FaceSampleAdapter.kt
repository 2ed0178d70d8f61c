/*
 * Shows one label's face samples as a grid of pictures. Assigning data, directly or through
 * setData, replaces the whole list and redraws every row. Each bind loads the sample's cloud
 * picture by device id and file id, with the user icon as placeholder, and hides the name. It also
 * shows the selection circle only in edit mode and takes its checked state from isSelector. A tap
 * goes to the listener from setItemClickListener, if one is set.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FaceManageItemBinding
import callback.OnFaceItemClickListener
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.face_manage.model.FaceSampleModel

/**
 * The captured face samples of one label as a grid of pictures; in edit mode (isEditCapture) each
 * shows whether it is selected (isSelector). A tap reports the sample and its position.
 */
class FaceSampleAdapter(private val context: Context, private val deviceId: String) :
    RecyclerView.Adapter<FaceSampleAdapter.SampleHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so every assignment rebinds all visible rows, even
     * with the same list; changing an item inside the list without reassigning redraws nothing.
     */
    var data: List<FaceSampleModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemClickListener: OnFaceItemClickListener<FaceSampleModel>? = null

    /**
     * On the JVM the data property already has a setter named setData(List), so this function
     * needs another JVM name to avoid the clash; Java callers see it as setDataList.
     */
    @JvmName("setDataList")
    fun setData(list: List<FaceSampleModel>) {
        data = list
    }

    fun setItemClickListener(listener: OnFaceItemClickListener<FaceSampleModel>) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleHolder =
        SampleHolder(FaceManageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SampleHolder, position: Int) {
        val model = data[position]
        GlideImageManager.getInstance().requestCloudFaceImage(
            context, deviceId, model.faceSampleBean.faceFileID, holder.binding.profilePhoto,
            com.torrelia.care.viewer.R.mipmap.user_icon
        )
        holder.binding.photoName.visibility = View.GONE
        holder.binding.selectRoundIcon.visibility = if (model.isEditCapture) View.VISIBLE else View.GONE
        holder.binding.selectRoundIcon.setImageResource(com.torrelia.care.viewer.R.drawable.checkbox_selector)
        holder.binding.selectRoundIcon.isSelected = model.isSelector
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later inserts and removals; it is RecyclerView.NO_POSITION (-1) for a row that is no
        // longer in the adapter.
        holder.binding.root.setOnClickListener {
            itemClickListener?.onItemClick(model, holder.bindingAdapterPosition)
        }
    }

    class SampleHolder(val binding: FaceManageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
