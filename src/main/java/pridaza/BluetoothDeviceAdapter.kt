/*
 * Shows a RecyclerView list of BluetoothDeviceModel entries, where each entry is either a title
 * row or a device row, chosen by its isTitle flag. A title row's text comes from addedStatus and
 * deviceNum. A device row switches between four layouts (in progress, added, failed, not added)
 * according to addedStatus. Taps on a device row are turned into a click code, chosen by the row's
 * status, and passed to the listener set through setClickListener. setData replaces the whole list
 * and rebinds every row.
 */
package pridaza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PridaZaItemBinding
import com.hm.adbase.R
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import dialog.VideoItemClickListener
import androidx.core.content.ContextCompat

class BluetoothDeviceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these view types, and BluetoothDividerDecoration also reads them to
     * leave title rows without a divider.
     */
    companion object {
        val viewTypeTitle = 1
        val viewTypeDevice = 2
        val noPosition = -1

        // 蓝牙设备状态
        val statusAdding = 1 //添加中
        val statusAdded = 2 //已添加
        val statusAddFailed = 3 //添加失败
        val statusNotAdded = 4 //未添加
        val statusReady = 5 //准备添加
        /**
         * statusAddFailed, statusFailed and statusFailedOther share one red failed layout; only
         * onFailedClick tells them apart.
         */
        val statusFailed = 6 //添加失败
        val statusFailedOther = 7 //添加失败
        /**
         * statusPending is drawn like statusAdding, with the progress view, but its title reads
         * to_be_added instead of adding_text.
         */
        val statusPending = 8 //等待添加

        /** A device just found has not been added. */
        fun defaultAddedStatus() = statusNotAdded

        //点击标识
        val clickNotAdded = 1
        /**
         * Click codes go out as the second argument of onItemClick. A tap on an in-progress row
         * sends clickEdit, and a tap on the edit icon of an added row sends clickAdd.
         */
        val clickRetry = 2
        val clickEdit = 3
        val clickAdd = 4
        val clickAddedRetry = 5
        val clickFailedDelete = 6
    }

    /**
     * This list is public and mutable. Code that edits it directly must notify the adapter itself,
     * whereas setData does this for the caller.
     */
    val devices = mutableListOf<BluetoothDeviceModel>()
    /**
     * This stays null until setClickListener is called, and until then every tap is silently
     * dropped.
     */
    private var clickListener : VideoItemClickListener<BluetoothDeviceModel>? = null
    fun setClickListener(callback : VideoItemClickListener<BluetoothDeviceModel>) {
        clickListener = callback
    }
    /**
     * The position must lie inside devices, or the list lookup throws.
     */
    override fun getItemViewType(position: Int): Int {
        val model = devices[position]
        if (model.isTitle) {
            return viewTypeTitle
        }
        return viewTypeDevice
    }

    /**
     * device_num_title is looked up once, when the holder is created, so binding a row does not
     * repeat findViewById.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView : AppCompatTextView
        init {
            titleView = itemView.findViewById(com.torrelia.care.viewer.R.id.device_num_title)
        }
    }
    class BindingViewHolder(dataBinding: PridaZaItemBinding) : RecyclerView.ViewHolder(dataBinding.root) {
        var binding : PridaZaItemBinding
        init {
            binding = dataBinding
        }
    }
    /**
     * Any view type other than viewTypeTitle falls through to the device layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder : RecyclerView.ViewHolder
        if (viewType == viewTypeTitle) {
            val view = LayoutInflater.from(parent.context).inflate(
                com.torrelia.care.viewer.R.layout.bluetooth_add_title_item_layout,
                parent,
                false
            )
            holder = TitleViewHolder(view)
        }  else {
            val binding: PridaZaItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                com.torrelia.care.viewer.R.layout.bluetooth_add_item_layout, parent, false
            )
            holder = BindingViewHolder(binding)
        }
        return holder
    }

    /**
     * Both the view type and the holder class are checked, so a holder of the wrong kind is left
     * untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = devices[position]
        val viewType = getItemViewType(position)
        if (viewType == viewTypeTitle && holder is TitleViewHolder) {
            // statusReady picks the ready text and statusAdded picks the success text; any other
            // status shows the being-added text.
            val title  = model.addedStatus.let {
                if (it == statusReady) {
                    BaseApplication.getInstance().getString(R.string.devices_ready_add)
                } else if (it == statusAdded){
                    BaseApplication.getInstance().getString(R.string.device_added_success)
                } else {
                    BaseApplication.getInstance().getString(R.string.devices_being_added)
                }
            }
            // The chosen string is a format, filled with deviceNum. For example, a title with
            // addedStatus 2 and deviceNum 3 formats device_added_success with 3.
            holder.titleView.text = String.format(title, model.deviceNum)
        } else if (viewType == viewTypeDevice && holder is BindingViewHolder) {
            // Every branch sets all five views' visibility because holders are recycled. Statuses
            // 1 to 8 each match one branch; any other value keeps whatever the reused holder last
            // showed.
            val status = model.addedStatus
            // The in-progress layout feeds addedProgress into countDownView, and a tap on its
            // container goes to onAddClick.
            if (status == statusAdding || status == statusPending) {
                holder.binding.countDownView.setProgress(model.addedProgress)
                holder.binding.container.visibility = View.VISIBLE
                holder.binding.addButton.visibility = View.GONE
                holder.binding.statusIcon.visibility = View.GONE
                holder.binding.closeIcon.visibility = View.GONE
                holder.binding.deviceIcon.visibility = View.GONE
                holder.binding.titleText.setText(if (model.addedStatus == statusAdding) R.string.adding_text else R.string.to_be_added)
                holder.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        com.hm.base.R.color.color_999999
                    )
                )
                holder.binding.container.setOnClickListener {
                    onAddClick(model, it)
                }
            } else if (status == statusAdded) {
                // Every branch without a progress view sets addedProgress back to 0 on the model
                // itself, so a device that returns to adding starts again from 0.
                model.addedProgress = 0
                holder.binding.container.visibility = View.GONE
                holder.binding.addButton.visibility = View.GONE
                // The edit icon shows only when isShowEdit is set; tapping it sends clickAdd.
                holder.binding.statusIcon.visibility = if (model.isShowEdit) View.VISIBLE else View.GONE
                holder.binding.closeIcon.visibility = View.VISIBLE
                holder.binding.deviceIcon.visibility = View.GONE
                holder.binding.titleText.setText(R.string.add_success_tips)
                holder.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        com.hm.base.R.color.color_999999
                    )
                )
                holder.binding.statusIcon.setOnClickListener {
                    onShowEditClick(model, it)
                }
            } else if (status == statusAddFailed || status == statusFailed || status == statusFailedOther) {
                model.addedProgress = 0
                holder.binding.container.visibility = View.GONE
                holder.binding.addButton.visibility = View.GONE
                holder.binding.statusIcon.visibility =  View.GONE
                holder.binding.closeIcon.visibility = View.GONE
                holder.binding.deviceIcon.visibility = View.VISIBLE
                holder.binding.titleText.setText(R.string.add_failed_tips)
                holder.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.FF3427
                    )
                )
                holder.binding.deviceIcon.setOnClickListener {
                    onFailedClick(model, it)
                }
            } else if (status == statusNotAdded || status == statusReady) {
                model.addedProgress = 0
                holder.binding.container.visibility = View.GONE
                holder.binding.addButton.visibility = View.VISIBLE
                holder.binding.statusIcon.visibility =  View.GONE
                holder.binding.closeIcon.visibility = View.GONE
                holder.binding.deviceIcon.visibility = View.GONE
                holder.binding.titleText.setText(R.string.not_added)
                holder.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        com.hm.base.R.color.color_999999
                    )
                )
                holder.binding.addButton.setOnClickListener {
                    onNotAddedClick(model, it)
                }
            }
            // The name and ID lines are set for every device row, whatever its status.
            holder.binding.descriptionText.setText(model.bluetoothName)
            holder.binding.subtitleText.setText("ID: " + model.lisence)
        }
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the passed list do
     * not appear. An empty list clears every row.
     */
    fun setData(mutableList: List<BluetoothDeviceModel>) {
        devices.clear()
        devices.addAll(mutableList)
        notifyDataSetChanged()
    }

    /**
     * Payloads are ignored, so a partial-change notification still rebinds the entire row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        onBindViewHolder(holder, position)
    }


    private fun onAddClick(model: BluetoothDeviceModel, view: View) {
        clickListener?.onItemClick(model, clickEdit)
    }

    private fun onShowEditClick(model: BluetoothDeviceModel, view: View) {
        clickListener?.onItemClick(model, clickAdd)
    }

    /**
     * The status is read at tap time: statusAddFailed sends clickRetry, statusFailed sends
     * clickAddedRetry, and statusFailedOther sends clickFailedDelete. Any other status sends
     * nothing.
     */
    private fun onFailedClick(model: BluetoothDeviceModel, view: View) {
        if (model.addedStatus == statusAddFailed) {
            clickListener?.onItemClick(model, clickRetry)
        } else if (model.addedStatus == statusFailed) {
            clickListener?.onItemClick(model, clickAddedRetry)
        } else if (model.addedStatus == statusFailedOther) {
            clickListener?.onItemClick(model, clickFailedDelete)
        }
    }

    private fun onNotAddedClick(model: BluetoothDeviceModel, view: View) {
        clickListener?.onItemClick(model, clickNotAdded)
    }
}
