/*
 * Shows bird recognition bitmaps with one selected item, tracked by selectedPosition, drawn with a
 * 2dp border. A click reports the item to the listener, then notifies the old position with the
 * payload "first" and the new one with "next". The payload-aware onBindViewHolder then changes
 * only the border widths instead of fully rebinding those rows. setData replaces the list and
 * moves the selection back to the first item.
 */
package app.recognition

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.BaseApplication
import com.torrelia.framwork.view.RoundImageView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel
import app.packages.DensityUtil
import dialog.BirdItemClickListener

class BirdImageAdapter : RecyclerView.Adapter<BirdImageAdapter.BirdImageViewHolder>() {
    /**
     * Filled only through setData; bind positions index into this list.
     */
    private val items: MutableList<BirdRecognitionModel> = ArrayList()
    /**
     * setData resets this to 0 even when the new list is empty.
     */
    private var selectedPosition: Int = 0
    private var itemClickListener: BirdItemClickListener<BirdRecognitionModel>? = null

    /**
     * The old position must be notified before selectedPosition changes and the new one after.
     * Reversing the order would notify the new position twice and leave the old border in place.
     * Clicking the item that is already selected sends "first" and then "next" to the same
     * position, so it keeps its border.
     */
    private fun handleItemClick(item: BirdRecognitionModel, position: Int, view: View?) {
        itemClickListener?.onItemClick(item)
        notifyItemChanged(selectedPosition, "first")
        selectedPosition = position
        notifyItemChanged(selectedPosition, "next")
    }

    /**
     * Runs the same steps as handleItemClick; it is the handler that the payload-aware bind
     * attaches.
     */
    private fun handleItemClickWithPayload(
        item: BirdRecognitionModel,
        position: Int,
        view: View?
    ) {
        itemClickListener?.onItemClick(item)
        notifyItemChanged(selectedPosition, "first")
        selectedPosition = position
        notifyItemChanged(selectedPosition, "next")
    }

    /**
     * Full bind that attaches handleItemClick. RecyclerView calls the payload overload below,
     * which does its own full bind and does not call this one.
     */
    override fun onBindViewHolder(
        holder: BirdImageViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = items[position]
        holder.imageView.setImageBitmap(item.getBitmap())
        holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            handleItemClick(
                item,
                position,
                view
            )
        })
        // Only the selected position gets the 2dp border (converted to pixels); every other row is
        // reset to 0 because views are recycled.
        if (selectedPosition == position) {
            holder.imageView.setBorderWidth(
                DensityUtil.dp2px(
                    BaseApplication.getInstance(),
                    2.0f
                )
            )
        } else {
            holder.imageView.setBorderWidth(0)
        }
    }

    override fun onBindViewHolder(
        holder: BirdImageViewHolder,
        @SuppressLint("RecyclerView") position: Int,
        payloads: MutableList<Any?>
    ) {
        val item = items[position]
        // The bitmap is set again on every bind, including payload-only binds.
        holder.imageView.setImageBitmap(item.getBitmap())
        if (payloads.isNotEmpty()) {
            // "first" clears the border of the previous selection, anything else marks the new one
            for (payload: Any? in payloads) {
                // Each payload is cast to String. "first" removes the border and any other value,
                // which this adapter sends as "next", adds it. When several payloads are merged
                // for one row, they are applied in order, so the last one decides.
                if ("first" == payload as String) {
                    holder.imageView.setBorderWidth(0)
                } else {
                    holder.imageView.setBorderWidth(
                        DensityUtil.dp2px(
                            BaseApplication.getInstance(),
                            2.0f
                        )
                    )
                }
            }
        } else {
            // The click listener is set only on a full bind. A payload bind keeps the listener
            // from the last full bind, which captured that bind's position.
            holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                handleItemClickWithPayload(
                    item,
                    position,
                    view
                )
            })
            // Same border rule as the full bind above: 2dp for the selected position, 0 for every
            // other row.
            if (selectedPosition == position) {
                holder.imageView.setBorderWidth(
                    DensityUtil.dp2px(
                        BaseApplication.getInstance(),
                        2.0f
                    )
                )
            } else {
                holder.imageView.setBorderWidth(0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BirdImageViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.bird_recognition_image_layout, parent, false)
        return BirdImageViewHolder(view)
    }

    fun setOnItemClickListener(itemClickListener: BirdItemClickListener<BirdRecognitionModel>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Copies the given list so later changes to the caller's list do not reach the adapter, then
     * redraws every row.
     */
    fun setData(data: List<BirdRecognitionModel>) {
        items.clear()
        items.addAll(data)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BirdImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: RoundImageView = itemView.findViewById(R.id.round_image_view1)
    }
}
