/*
 * Shows a gateway sensor's message history as one flat list that mixes month titles, message rows
 * and a footer. Each GatewayIotMessageModel carries isTitle and isEnd flags. getItemViewType maps
 * these flags to the three private type codes, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills title and message rows while the footer gets no data. The
 * constructor's list is stored as given, and the adapter has no setter for it.
 */
package app.gateway.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.adbase.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import androidx.core.content.ContextCompat

class GatewayMessageAdapter(context:Context,messageList:MutableList<GatewayIotMessageModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These codes only need to differ from one another, because they are used only inside this
     * adapter.
     */
    private val titleType=1
    private val messageType=2
    private val endType=3
    private var context:Context?=context
    /**
     * Nullable, but getItemCount returns 0 when it is null or empty, so the get calls in binding
     * are not reached in those cases.
     */
    private var messages:List<GatewayIotMessageModel>?=messageList

    class MessageViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var indicator:CheckBox=itemView.findViewById(com.torrelia.care.viewer.R.id.indicator)
        var dateView:TextView=itemView.findViewById(com.torrelia.care.viewer.R.id.msg_date_tv)
        var contentView:TextView=itemView.findViewById(com.torrelia.care.viewer.R.id.msg_content_tv)
    }

    class TitleViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var monthView:TextView=itemView.findViewById(com.torrelia.care.viewer.R.id.message_month_tv)
    }

    class FooterViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

    }

    override fun getItemCount(): Int {
        if (messages.isNullOrEmpty()){
            return 0
        }
        return messages!!.size
    }

    override fun getItemViewType(position: Int): Int {
        val model=messages?.get(position) ?: return messageType
        // isTitle is checked first, so a model with both flags set is drawn as a title.
        return if (model.isTitle){
            titleType
        }else if (model.isEnd){
            endType
        }else{
            messageType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model=messages?.get(position) ?: return
        if (holder is TitleViewHolder){
            // Keeps the text before the first dash, so "x-y-z" shows "x". With no dash, the view
            // keeps the text it had when the row was last bound.
            val dashIndex=model.disMsgMonth.indexOf("-")
            if (dashIndex!=-1){
                val monthStr=model.disMsgMonth.substring(0,dashIndex)
                holder.monthView.text=monthStr
            }
        }else if(holder is MessageViewHolder){
            holder.indicator.isChecked=model.isNewMessage

            // Keeps the text after the last dash and widens each space to two tabs, so "p-q-r s"
            // becomes "r", two tabs, "s". With no dash, the previous date text stays.
            val timeIndex=model.disMessageTime.lastIndexOf("-")
            if (timeIndex!=-1){
                val timeStr:String=model.disMessageTime.substring(timeIndex+1,model.disMessageTime.length)
                holder.dateView.text = timeStr.replace(" ","\t\t")
            }

            // Low-battery events show a fixed warning instead of the message text
            if (model.eventId == 116 || model.eventId == 216 || model.eventId == 816
                || model.eventId == 916 || model.eventId == 716 || model.eventId == 316) {
                // The content text is always red in this branch, and only the date colour follows
                // isNewMessage.
                holder.contentView.text = context?.getString(R.string.device_low_power)
                holder.contentView.setTextColor(ContextCompat.getColor(context!!,R.color.color_EB0000))
                holder.dateView.setTextColor(ContextCompat.getColor(context!!,if (model.isNewMessage) R.color.color_EB0000 else com.hm.base.R.color.color_666666))
            }else{
                holder.contentView.text=model.msgContent
                // Both colours are set in each branch, so a recycled row does not keep the red
                // from a new message it showed earlier.
                if (model.isNewMessage) {
                    holder.dateView.setTextColor(ContextCompat.getColor(context!!,R.color.color_EB0000))
                    holder.contentView.setTextColor(ContextCompat.getColor(context!!,R.color.color_EB0000))
                }else{
                    holder.dateView.setTextColor(ContextCompat.getColor(context!!,com.hm.base.R.color.color_666666))
                    holder.contentView.setTextColor(ContextCompat.getColor(context!!,com.hm.base.R.color.color_333333))
                }
            }
        }
    }

    /**
     * Any view type other than title or end, including messageType, gets a message row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType==titleType){
            val view=LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_title_layout,parent,false)
            return TitleViewHolder(view)
        }else if(viewType==endType){
            val view=LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_below_layout,parent,false)
            return FooterViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.gateway_iot_msg_item_layout, parent, false)
            return MessageViewHolder(view)
        }
    }
}
