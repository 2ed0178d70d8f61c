package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import dialog.ItemClickListener
import ui.binding.AddSubdeviceItemBinding

/**
 * Sub-devices of an NVR, one row each (name or serial number, and its address or channel).
 * A list given with setDataList is one to choose from: a tap toggles the row's isSelect and its
 * check box. A list given with setData is the bound channels: a tap only reports the row.
 */
class SubDeviceAdapter : RecyclerView.Adapter<SubDeviceAdapter.Holder>() {

    private var data: List<NvrSubDevInfoBean> = emptyList()
    private var selectable = false
    private var listener: ItemClickListener<NvrSubDevInfoBean>? = null

    class Holder(val binding: AddSubdeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(list: List<NvrSubDevInfoBean>?) {
        data = list ?: emptyList()
        selectable = true
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<NvrSubDevInfoBean>) {
        data = list
        selectable = false
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<NvrSubDevInfoBean>) {
        this.listener = listener
    }

    fun setItemClickListener(listener: ItemClickListener<NvrSubDevInfoBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AddSubdeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        val binding = holder.binding
        binding.serialNumberTv.text = if (bean.subDevName.isNullOrEmpty()) bean.subDevID else bean.subDevName
        binding.ipAddressTv.text = if (selectable) bean.subDevIP ?: bean.originSubDevId else bean.channelID.toString()
        binding.selectCheckbox.visibility = if (selectable) View.VISIBLE else View.GONE
        binding.selectCheckbox.setOnCheckedChangeListener(null)
        binding.selectCheckbox.isChecked = bean.isSelect
        binding.selectCheckbox.isClickable = false
        binding.root.setOnClickListener {
            if (selectable) {
                bean.isSelect = !bean.isSelect
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            listener?.onItemClick(holder.bindingAdapterPosition, bean)
        }
    }
}
