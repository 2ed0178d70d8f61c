/*
 * Shows a list of selectable menu entries and marks one as chosen, tracking the choice through two
 * fields: a selected device id and a selected bean. onBindViewHolder works out each bean's
 * isSelect flag from those two fields, then styles the row. A row click, selectDevice and
 * selectDeviceId each update the fields and call notifyDataSetChanged, so every visible row works
 * out its state again. A click also passes the chosen bean to the click listener. setData adds the
 * given beans to an internal list that the adapter owns, and getBeans returns that live list.
 */
package care.viewer.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.hm.base.R
import com.torrelia.care.modelBean.MenuSelectTypeBean
import dialog.ItemClickListener

class SelectTypeMenuAdapter(private val context: Context): RecyclerView.Adapter<SelectTypeMenuAdapter.SelectTypeMenuViewHolder>() {
    //当前选中的设备ID
    private var selectedDeviceId: String? = null
    /**
     * Called after a row click has already updated the selection fields, so it receives the bean
     * that is now selected.
     */
    private var clickListener: ItemClickListener<MenuSelectTypeBean>? = null
    /**
     * The explicit selection; it can be null, in which case getSelectedBean falls back to a
     * default.
     */
    private var selectedBean : MenuSelectTypeBean? = null
    private var beans : ArrayList<MenuSelectTypeBean> = ArrayList()


    /**
     * Falls back when nothing is selected: it returns a newly built bean with eventTypeCode ALL if
     * the list is empty, otherwise the first bean. For example, with no selection and beans [A, B]
     * it returns A. The fallback is not stored in selectedBean.
     */
    fun getSelectedBean(): MenuSelectTypeBean? {
        return selectedBean?:if (beans.size == 0){
            MenuSelectTypeBean().apply { eventTypeCode=EventTypeID.ALL }
        }else{
            beans[0]
        }
    }

    /**
     * Stores the bean without touching isSelect or selectedDeviceId and without notifying, so rows
     * change only on their next bind.
     */
    fun setSelectedBean(bean: MenuSelectTypeBean){
        this.selectedBean = bean
    }

    override fun onBindViewHolder(holder: SelectTypeMenuViewHolder, position: Int) {
        val bean = beans[position]

        // A matching non-empty device id selects the row. Otherwise a selected bean with
        // eventTypeCode above 1 selects each row that has the same code. With no device id, a
        // selected code above 1 clears the row, as does a row code of -1 while the selected code
        // is not -1; in any other case the row keeps its earlier flag. For example, no device id
        // and selected code 3: a row with code 3 is selected and a row with code 2 is cleared.
        if (TextUtils.isEmpty(selectedDeviceId) || selectedDeviceId != bean.deviceId) {
            // 如果设备ID为空或者当前设备ID不等于选中的设备ID，则进一步判断
            if (selectedBean != null && selectedBean!!.eventTypeCode > 1 && selectedBean!!.eventTypeCode == bean.eventTypeCode) {
                // 如果选中设备事件类型码大于1，且选中设备事件类型码等于当前设备事件类型码，则标记为选中状态
                bean.isSelect = true
            } else {
                // 如果设备ID为空，则再次判断
                if (TextUtils.isEmpty(selectedDeviceId)) {
                    // 如果选中的设备不为空且事件类型码大于1，则标记为不选中状态
                    if (selectedBean != null && selectedBean!!.eventTypeCode > 1) {
                        bean.isSelect = false
                    } else if (selectedBean != null && selectedBean!!.eventTypeCode != -1 && bean.eventTypeCode == -1) {
                        // 如果选中的设备事件类型码不为-1，且当前设备的事件类型码为-1，则标记为不选中状态
                        bean.isSelect = false
                    }
                } else {
                    // 设备ID不为空且不等于当前设备ID，则标记为不选中状态
                    bean.isSelect = false
                }
            }
        } else {
            // 如果设备ID不为空且等于当前设备ID，则标记为选中状态
            bean.isSelect = true
        }

        // Binding a selected row writes its deviceId back into selectedDeviceId, so rows bound
        // after it are compared against that id.
        if (bean.isSelect) {
            selectedDeviceId = bean.deviceId
            holder.selectStatusView.visibility = View.VISIBLE
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            holder.deviceIdView.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        } else {
            holder.selectStatusView.visibility = View.GONE
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            holder.deviceIdView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }

        holder.nameView.text = bean.name
        // The id line is hidden for entries without a device id.
        if (TextUtils.isEmpty(bean.deviceId)) {
            holder.deviceIdView.visibility = View.GONE
        } else {
            holder.deviceIdView.visibility = View.VISIBLE
            holder.deviceIdView.text = bean.deviceId
        }

        // The tag lets the click handler read the bean bound to this view at click time, not the
        // one captured when the listener was first set.
        holder.itemView.tag = bean
        holder.itemView.setOnClickListener {
            // The previous selection's flag is cleared first, so that after the full rebind only
            // the new bean carries isSelect.
            if(selectedBean!=null){
                selectedBean!!.isSelect = false
            }
            selectedBean = it.tag as MenuSelectTypeBean

            selectedDeviceId = selectedBean?.deviceId
            selectedBean?.isSelect = true
            notifyDataSetChanged()
            clickListener?.onClick(selectedBean!!)
        }
    }

    override fun onCreateViewHolder(groupPrent: ViewGroup, viewType: Int): SelectTypeMenuViewHolder {
        val view = LayoutInflater.from(groupPrent.context).inflate(com.torrelia.care.viewer.R.layout.select_type_menu_item, groupPrent, false)
        return SelectTypeMenuViewHolder(view)
    }

    fun setClickListener(callBack: ItemClickListener<MenuSelectTypeBean>){
        this.clickListener = callBack
    }

    /**
     * The device id is always taken, but the bean replaces selectedBean only if the list contains
     * it by equals. isSelect is left for onBindViewHolder to work out.
     */
    fun selectDevice(device: MenuSelectTypeBean){
        selectedDeviceId = device.deviceId

        if(beans.contains(device)){
            selectedBean = device
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the flags directly. If several beans share the id, the last one becomes selectedBean;
     * if none match, every flag is cleared but selectedBean keeps its earlier value.
     */
    fun selectDeviceId(deviceId: String){
        selectedDeviceId = deviceId

        beans.forEach {
            if (deviceId == it.deviceId){
                it.isSelect = true
                selectedBean = it
            }else{
                it.isSelect = false
            }
        }

        notifyDataSetChanged()
    }


    /**
     * The list is replaced, but selectedBean and selectedDeviceId are kept, so they carry over to
     * the new data.
     */
    fun setData(data: List<MenuSelectTypeBean>){
        beans.clear()
        beans.addAll(data)
        notifyDataSetChanged()
    }

    fun getBeans(): ArrayList<MenuSelectTypeBean> {
        return beans
    }

    override fun getItemCount(): Int {
        return beans.size
    }

    /**
     * Looks up the name, device id and check-icon views once for each inflated row.
     */
    class SelectTypeMenuViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        var nameView: TextView = itemView.findViewById(com.torrelia.care.viewer.R.id.device_name_tv)
        var deviceIdView : TextView = itemView.findViewById(com.torrelia.care.viewer.R.id.device_id_tv)
        var selectStatusView : ImageView = itemView.findViewById(com.torrelia.care.viewer.R.id.select_status)

    }
}
