/*
 * Shows video function buttons from VideoFunctionBean. A full bind sets the icon and the name, and
 * shows a countdown label only for the one-click alarm while its countdown runs. It also shows a
 * "new" badge on the AI album entry when a shared-preferences boolean keyed by the current
 * deviceId is true. Tapping the AI album clears that flag, and any tap forwards the bean and its
 * position. A bind with payloads refreshes only the countdown label, so countdown ticks can skip a
 * full rebind.
 */
package care.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.voice.DeviceFunctionViewModel
import com.hm.base.BaseApplication
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.SharedPrefsHelper
import dialog.VideoItemClickListener

class VideoFunctionAdapter(mDeviceId : String = "") : RecyclerView.Adapter<VideoFunctionAdapter.VideoFunctionViewHolder>() {

    private var itemClickListener: VideoItemClickListener<VideoFunctionBean>? = null
    /**
     * The JVM getter is renamed because its default name, getFunctions, would clash with the
     * explicit getFunctions() method below.
     */
    @get:JvmName("getFunctionList") val functions : MutableList<VideoFunctionBean> = ArrayList()
    /**
     * Also serves as the shared-preferences key for the "new" badge.
     */
    private var deviceId : String = mDeviceId

    override fun onBindViewHolder(holder: VideoFunctionViewHolder, position: Int) {
        val  bean = functions[position]

        // A resource id of 0 means none is set, so the call is skipped.
        if (bean.imgRes != 0){
            holder.iconView.setImageResource(bean.imgRes)
        }

        if (bean.funNameRes != 0){
            holder.nameView.setText(bean.funNameRes)
        }

        // For example, a running one-click alarm countdown of 5 shows "5s".
        if (bean.isStartCountdown && bean.functionId == DeviceFunctionViewModel.TYPE_ONE_CLICK_ALARM){
            val text = bean.countdown.toString()+"s"
            holder.countdownView.setText(text)
            holder.countdownView.visibility = View.VISIBLE
        }else{
            holder.countdownView.visibility = View.GONE
        }

        // Read on every full bind; false when the key is absent.
        val showNewTag = SharedPrefsHelper.getInstance(BaseApplication.getInstance())
            .getBooleanOrDefault(deviceId,false)

        if (bean.functionId == DeviceFunctionViewModel.TYPE_AI_ALBUM && showNewTag) {
            holder.newBadgeView.visibility = View.VISIBLE
        } else {
            holder.newBadgeView.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            // Clearing the flag does not rebind the row, so the badge stays until the row is bound
            // again.
            if (bean.functionId == DeviceFunctionViewModel.TYPE_AI_ALBUM){
                SharedPrefsHelper.getInstance(BaseApplication.getInstance())
                    .putBoolean(deviceId,false)
            }

            // position is the value captured at bind time.
            itemClickListener?.onItemClick(bean, position)
        }

    }

    override fun onBindViewHolder(holder: VideoFunctionViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload takes this path, which, unlike the full bind, does not check
        // functionId before showing the countdown. Empty payloads go to super, which performs the
        // full bind above.
        if (payloads.isNotEmpty()){
            val bean = functions[position]

            if (bean.isStartCountdown){
                val text = bean.countdown.toString()+"s"
                holder.countdownView.setText(text)
                holder.countdownView.visibility = View.VISIBLE
            }else{
                holder.countdownView.visibility = View.GONE
            }

        }else{
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFunctionViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.function_item_layout, parent, false)

        return VideoFunctionViewHolder(view)
    }

    /**
     * Replaces the contents of the list in place, so references obtained from getFunctions see the
     * new items.
     */
    fun setFunctions(funList : List<VideoFunctionBean>){

        functions.clear()
        functions.addAll(funList)
        notifyDataSetChanged()

    }

    /**
     * Does not notify; badges reflect the new id only when rows are bound again.
     */
    fun setDeviceId(deviceId : String){
        this.deviceId = deviceId
    }

    fun setItemClickListener(listener: VideoItemClickListener<VideoFunctionBean>){
        this.itemClickListener = listener
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getFunctions(): List<VideoFunctionBean> {
        return functions
    }

    fun getDeviceId() : String{
        return deviceId
    }

    /**
     * Looks up the icon, name, countdown and "new" badge views once for each inflated row.
     */
    class VideoFunctionViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        val iconView : AppCompatImageView = itemView.findViewById(R.id.function_img)

        val nameView : AppCompatTextView = itemView.findViewById(R.id.function_text)

        val countdownView : AppCompatTextView = itemView.findViewById(R.id.countdown_textview)

        val newBadgeView: AppCompatImageView = itemView.findViewById(R.id.ic_new_fun_iv)

    }

    override fun getItemCount(): Int {
        return functions.size
    }

}
