/*
 * Keeps only the index of the selected package; selection is never written into the beans. A tap
 * moves the index and rebinds just the old and the new row. Each row's selected look comes from
 * comparing its position with that index.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AlbumPackageItemBinding
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * The cloud packages offered after adding a device: name and price each, one selected at a time
 * (the first at the start); selectedItem() is the package to buy.
 */
class PackageAdapter(private val list: List<PayInfoBean>) : RecyclerView.Adapter<PackageAdapter.PackageHolder>() {

    private var selectedPosition = 0

    /**
     * getOrNull returns null on an empty list, where the starting index 0 has no package.
     */
    fun selectedItem(): PayInfoBean? = list.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageHolder =
        PackageHolder(AlbumPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        val item = list[position]
        holder.binding.albumPackageNameTv.text = item.name
        holder.binding.albumPackagePriceTv.text = item.currency_symbol + item.show_price
        holder.binding.root.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // Both rows are notified; if the selected row is tapped again, that row is simply
            // rebound twice.
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
        }
    }

    class PackageHolder(val binding: AlbumPackageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
