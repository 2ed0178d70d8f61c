/*
 * Lists PayInfoBean packages with name, price (currency symbol before show_price) and period.
 * currentPosition is fixed at construction. selectedPosition moves only through
 * setSelectedPosition, which redraws the old and the new row. A tap reports the package and its
 * position to PayCallback.onPayInfoSelected and leaves the selection to the caller.
 */
package care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.album.holder.PayCallback
import app.databinding.AlbumPackageItemBinding
import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.PayInfoBean

/**
 * The album packages of the renewal dialog: name, price and period each; the row at
 * [selectedPosition] is selected, the one at [currentPosition] is marked as the package in use.
 */
class BuyPackageAdapter(private var selectedPosition: Int, private val currentPosition: Int) :
    RecyclerView.Adapter<BuyPackageAdapter.PackageHolder>() {
    private val packages = ArrayList<PayInfoBean>()
    private var listener: PayCallback? = null

    fun setData(list: List<PayInfoBean>) {
        packages.clear()
        packages.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: PayCallback) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageHolder =
        PackageHolder(AlbumPackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = packages.size

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        val item = packages[position]
        holder.binding.albumPackageNameTv.text = item.name
        holder.binding.albumPackagePriceTv.text = item.currency_symbol + item.show_price
        // The period shows only for a positive number: 12 with unit "month" shows "12 month", and
        // 0 or less leaves it blank.
        holder.binding.albumPackageDurationTv.text = if (item.number > 0) "${item.number} ${item.unit}" else ""
        holder.binding.albumPackageTagIv.setText(R.string.album_package_current)
        // Every row gets the same tag text and only its visibility differs; a currentPosition that
        // matches no row hides the tag on all of them.
        holder.binding.albumPackageTagIv.visibility = if (position == currentPosition) View.VISIBLE else View.GONE
        // The selected state goes on the inner root layout, while clicks are taken on the
        // binding's root view.
        holder.binding.albumPackageRootCl.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            listener?.onPayInfoSelected(item, holder.bindingAdapterPosition)
        }
    }

    class PackageHolder(val binding: AlbumPackageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
