/*
 * Binds a list of gateway sub-devices to rows that show the device name, a sensor-type icon and
 * label, and a status line. setDevices replaces the whole list and redraws it. onBindViewHolder
 * reads each device's online flag and a triggered flag from the shared preferences file
 * "GatewayIotStatus", and uses them to choose the background, label text, text colour and unread
 * marker. Tapping a row passes its device to the listener set through setItemClickListener. The
 * context given to the constructor is kept for string and colour lookups while rows are bound.
 */
package app.gateway.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.IoTStatusType
import com.hm.adbase.R
import com.hm.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.utiles.SharedPrefsHelper
import dialog.BirdItemClickListener
import androidx.core.content.ContextCompat

class GatewayDeviceAdapter(context: Context) : RecyclerView.Adapter<GatewayDeviceAdapter.DeviceViewHolder>() {

    /**
     * Every lookup made during binding dereferences this with !!, and nothing in this class sets
     * it back to null.
     */
    private var context: Context? = context

    /**
     * Caches the five views of one row layout. The CheckBox is used for display only: its checked
     * value mirrors the online flag and its selector background supplies the sensor icon.
     */
    class DeviceViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var nameView:TextView = itemView.findViewById(com.torrelia.care.viewer.R.id.hub_iot_name)
        var unreadIcon:ImageView = itemView.findViewById(com.torrelia.care.viewer.R.id.not_viewing_messages_img)
        var checkBox:CheckBox = itemView.findViewById(com.torrelia.care.viewer.R.id.hub_iot_type_img)
        var typeName:TextView = itemView.findViewById(com.torrelia.care.viewer.R.id.iot_type_name)
        var statusLabel:TextView = itemView.findViewById(com.torrelia.care.viewer.R.id.status_label)
    }

    /**
     * The adapter owns this list: setDevices copies the caller's items into it, so later changes
     * to the caller's list do not show until setDevices is called again.
     */
    private val devices: MutableList<GatewayDeviceBean> =mutableListOf()
    /**
     * Null until setItemClickListener is called, so taps before then do nothing.
     */
    private var itemClickListener: BirdItemClickListener<GatewayDeviceBean>?=null

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val iotData=devices[position]
        // The lambda captures this position's bean, so each rebind replaces the listener with one
        // for the item now shown.
        holder.itemView.setOnClickListener { v -> onDeviceClicked(iotData,v) }
        holder.nameView.text=iotData.deviceName
        val runningStatus=iotData.deviceStatus
        // The checked state drives the selector background, so online sensors show one icon state
        // and offline sensors show the other.
        holder.checkBox.isChecked=runningStatus
        // Offline rows get the plain background, dark text, a hidden marker and the offline label.
        // The sensor branches below change the label only when the device is online, so the
        // offline label stays.
        if (runningStatus){
            holder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_bg)
        }else{
            holder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_nomal_bg)
            showOfflineState(holder)
            holder.statusLabel.text=context!!.getString(R.string.offline_label)
        }
        // Triggered state is stored per sensor under the key "<type><id>"
        val isAlarm=SharedPrefsHelper.getInstance(BaseApplication.getInstance(),"GatewayIotStatus")
            .getBooleanOrDefault("${iotData.hubIotType}${iotData.hubIotId}",false)
        // Only the six listed type codes set the type name and icon, and any other code matches no
        // branch. For example, a type code of 4 and an id of 15 read the triggered flag under the
        // key "415".
        when(iotData.hubIotType){
            AIIoTTypeEnum.TEMP_HUMI.intValue()->{
                // The label is replaced only when the gateway reports the device online and its
                // own status equals the TEMP_HUMI ONLINE code. In every other case this branch
                // leaves the label unchanged.
                if (runningStatus&&iotData.runningStatus==IoTStatusType.TEMP_HUMI_STATUS.ONLINE.intValue()){
                    holder.statusLabel.text="温度"
                }
                holder.typeName.text=context!!.getString(R.string.temperature_humidity)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_temperature_selector)
            }
            AIIoTTypeEnum.DOOR_SWITCH.intValue()->{
                // Door sensors are the only type that gets text for both states: the on label in
                // red with the marker when triggered, and the off label in dark text otherwise.
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.switch_on_label)
                    }else{
                        showOfflineState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.switch_off_label)
                    }
                }

                holder.typeName.text=context!!.getString(R.string.magnetic_door)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_doorsensor_selector)
            }
            // Smoke, water, SOS, infrared and gas sensors all follow the same pattern. When
            // triggered, they show the triggered label in red with the marker. When not triggered,
            // they fall back to the default text from showOfflineState.
            AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()->{
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.be_triggered)
                    }else{
                        showOfflineState(holder)
                    }
                }
                holder.typeName.text=context!!.getString(R.string.setting_smoke_sensor_label)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_smoke_selector)
            }
            AIIoTTypeEnum.WATER.intValue()->{
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.be_triggered)
                    }else{
                        showOfflineState(holder)
                    }
                }
                holder.typeName.text=context!!.getString(R.string.water)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_flooding_selector)
            }
            AIIoTTypeEnum.ERG.intValue()->{
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.be_triggered)
                    }else{
                        showOfflineState(holder)
                    }
                }
                holder.typeName.text=context!!.getString(R.string.sos)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_sos_selector)
            }
            AIIoTTypeEnum.PIR.intValue()->{
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.be_triggered)
                    }else{
                        showOfflineState(holder)
                    }
                }
                holder.typeName.text=context!!.getString(R.string.body_infrared_sensor)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_infrared_selector)
            }
            AIIoTTypeEnum.GAS_SENSOR.intValue()->{
                if (runningStatus){
                    if (isAlarm){
                        showAlarmState(holder)
                        holder.statusLabel.text=context!!.getString(R.string.be_triggered)
                    }else{
                        showOfflineState(holder)
                    }
                }
                holder.typeName.text=context!!.getString(R.string.setting_gas_sensor_label)
                holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_gas_selector)
            }
        }

    }

    /**
     * Used for online sensors that are not triggered and for offline rows, whose label is set
     * after this call. It resets the status text and dark colour
     * and hides the unread marker.
     */
    private fun showOfflineState(holder: DeviceViewHolder) {
        holder.statusLabel.text = context!!.getString(com.hm.base.R.string.speed_playback_common_label)
        holder.statusLabel.setTextColor(ContextCompat.getColor(context!!, com.hm.base.R.color.color_333333))
        holder.unreadIcon.visibility = View.GONE
    }

    /**
     * Changes only the colour and the marker, and each caller sets its alarm label right after
     * this call. The red stays until a later bind of this row calls showOfflineState.
     */
    private fun showAlarmState(holder: DeviceViewHolder) {
        holder.statusLabel.setTextColor(ContextCompat.getColor(context!!, R.color.color_EB0000))
        holder.unreadIcon.visibility = View.VISIBLE
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so the layout's params can be resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_hubiot_list_item_layout,parent,false)
        return DeviceViewHolder(view)
    }

    /**
     * Replaces every item and redraws all rows through notifyDataSetChanged. An empty list leaves
     * zero rows.
     */
    fun setDevices(gatewayIotList:List<GatewayDeviceBean>){
        this.devices.clear()
        this.devices.addAll(gatewayIotList)
        notifyDataSetChanged()
    }

    /**
     * Only one listener is kept, and a new call replaces the earlier one.
     */
    fun setItemClickListener(itemClickListener: BirdItemClickListener<GatewayDeviceBean>){
        this.itemClickListener=itemClickListener
    }

    private fun onDeviceClicked(t: GatewayDeviceBean,view:View){
        itemClickListener?.onItemClick(t)
    }


}
