/*
 * Lists the channels of one NVR. setData stores the NVR's id together with the list and redraws
 * every row; the id only serves to build each channel's snapshot file name. A row shows the
 * channel name, or a generic label plus the channel number when the name is empty, and shows the
 * saved snapshot if its file exists.
 */
package adapters

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.hm.base.BaseApplication
import com.torrelia.framwork.utiles.StorageUtils
import com.torrelia.hubiotmodule.R
import dialog.ItemClickListener
import java.io.File

/**
 * The channel devices of one NVR (preview picture and name); a tap reports the row.
 */
class NvrSubDeviceAdapter : RecyclerView.Adapter<NvrSubDeviceAdapter.Holder>() {

    /**
     * Stays null until setData is called; a null id goes into the file name as the text "null",
     * for example null_3.jpg.
     */
    private var deviceId: String? = null
    private var data: List<NvrSubDevInfoBean> = emptyList()
    private var listener: ItemClickListener<NvrSubDevInfoBean>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.channel_preview_iv)
        val name: TextView = view.findViewById(R.id.channel_name_tv)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(deviceId: String?, list: List<NvrSubDevInfoBean>) {
        this.deviceId = deviceId
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener<NvrSubDevInfoBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_nvr_channel, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        // Example: a channel with subDevName null or "" and channelID 2 gets the
        // add_gateway_device text followed by "2".
        holder.name.text = if (bean.subDevName.isNullOrEmpty())
            BaseApplication.getInstance().getString(R.string.add_gateway_device) + bean.channelID else bean.subDevName
        // For deviceId "D1" and channel 4 this looks for D1_4.jpg in the Care/app_files/image
        // folder that StorageUtils gives.
        val picture = File(StorageUtils.getStorageDir("Care/app_files/image"), "${deviceId}_${bean.channelID}.jpg")
        // Clearing the picture is needed because holders are reused; without it, a channel with no
        // snapshot would keep the picture of an earlier row.
        if (picture.exists()) holder.preview.setImageBitmap(BitmapFactory.decodeFile(picture.absolutePath))
        else holder.preview.setImageDrawable(null)
        // ItemClickListener takes the position first and the bean second.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, bean) }
    }
}
