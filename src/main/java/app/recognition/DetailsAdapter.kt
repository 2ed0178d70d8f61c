/*
 * Lists bird identification results. Each entry is either an error-correction entry or a named
 * match with a similarity percentage. Every bind sets the item as the binding's viewModel.
 * Error-correction entries show group2 with an icon and text chosen by isCorrected; other entries
 * show group1 with the name and similarity. The payload-aware bind always rebinds the whole row,
 * hands non-error-correction items to the two-argument bind, and attaches a click listener that
 * passes the item to the ItemClickListener.
 */
package app.recognition

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.BaseApplication
import com.torrelia.hubiotmodule.R
import dialog.ItemClickListener
import model.BirdIdentifyItem
import ui.binding.DirdDetailsItemLayoutBinding

class DetailsAdapter : RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder>() {

    private val items: MutableList<BirdIdentifyItem> = ArrayList()

    private var itemClickListener: ItemClickListener<BirdIdentifyItem>? = null

    private fun onItemClick(item: BirdIdentifyItem, view: View) {
       itemClickListener?.onClick(item)
    }

    /**
     * RecyclerView calls the payload overload instead, so this method runs only when that overload
     * delegates to it, which happens for non-error-correction items.
     */
    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val item = items[position]
        item.let {
            holder.binding.viewModel = item
            // The two groups are switched in both branches because a recycled view may still show
            // the other kind of entry.
            if (it.isErrorCorrection()) {
                holder.binding.group1.visibility = View.GONE
                holder.binding.group2.visibility = View.VISIBLE

                // Corrected entries get the message_ic_error_n icon, the corrected_error text and
                // color_666666. Uncorrected ones get message_ic_error_h, error_correction and
                // theme_color.
                if (it.isCorrected()) {
                    holder.binding.imageView.setImageResource(R.mipmap.message_ic_error_n)
                    holder.binding.textView3.setText(R.string.corrected_error)
                    holder.binding.textView3.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
                } else {
                    holder.binding.imageView.setImageResource(R.mipmap.message_ic_error_h)
                    holder.binding.textView3.setText(R.string.error_correction)
                    holder.binding.textView3.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.theme_color))
                }
            } else {
                holder.binding.group1.visibility = View.VISIBLE
                holder.binding.group2.visibility = View.GONE
                holder.binding.textView2.text = it.getName()
                // A null or empty similarity shows as "0". A similarity of "87" is put into the
                // similarity string resource, and then "%" is appended.
                holder.binding.textView4.text = String.format(
                    BaseApplication.getInstance().getString(R.string.similarity),
                    if (TextUtils.isEmpty(it.getSimilarity())) "0" else it.getSimilarity()
                ) + "%"
            }
        }
    }

    /**
     * The payloads are ignored, so every bind, including a partial update, redraws the full row.
     */
    override fun onBindViewHolder(
        holder: DetailsViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val item: BirdIdentifyItem = items[position]
        holder.binding.viewModel = item
        if (item.isErrorCorrection()) {
            holder.binding.group1.visibility = View.GONE
            holder.binding.group2.visibility = View.VISIBLE
            if (item.isCorrected()) {
                holder.binding.imageView.setImageResource(R.mipmap.message_ic_error_n)
                holder.binding.textView3.setText(R.string.corrected_error)
                holder.binding.textView3.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_666666))
            } else {
                holder.binding.imageView.setImageResource(R.mipmap.message_ic_error_h)
                holder.binding.textView3.setText(R.string.error_correction)
                holder.binding.textView3.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.theme_color))
            }
        } else onBindViewHolder(holder, position)
        // The listener is replaced on every bind, so it always reports the item currently at this
        // position.
        holder.binding.getRoot()
            .setOnClickListener { view -> onItemClick(item, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val binding: DirdDetailsItemLayoutBinding = DataBindingUtil.inflate<DirdDetailsItemLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.dird_details_item_layout,
            parent,
            false
        )
        return DetailsViewHolder(binding)
    }

    /**
     * A null or empty list leaves the adapter empty, but views are still notified.
     */
    fun setData(list: List<BirdIdentifyItem>?) {
        items.clear()
        if (list != null && !list.isEmpty()) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<BirdIdentifyItem>) {
        itemClickListener = listener
    }

    /**
     * Returns the adapter's own list rather than a copy, so it reflects later setData calls.
     */
    fun getData(): List<BirdIdentifyItem> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DetailsViewHolder : RecyclerView.ViewHolder {
        var binding: DirdDetailsItemLayoutBinding

        /**
         * The holder's item view is the root of the binding, and the binding is kept so binds can
         * reach its views.
         */
        constructor(dataBinding: DirdDetailsItemLayoutBinding) : super(dataBinding.getRoot()) {
            binding = dataBinding
        }
    }
}
