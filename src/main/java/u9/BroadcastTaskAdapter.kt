/*
 * Shows a list of broadcast task models as rows, each with a start-end time span, the repeat days,
 * the chosen sound and an on/off switch. updateList replaces the whole backing list and redraws
 * every row. onBindViewHolder fills a recycled holder from the model at its position and wires the
 * switch, so a toggle reports that row's model to the listener given to setCheckListener. The
 * listener is read only when a switch is toggled, so it can be set before or after the list.
 */
package u9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.manager.SoundManager
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel
import dialog.BirdItemClickListener

/**
 * The timed broadcast tasks: each row shows the time span, the repeat days, the sound and a
 * switch; turning the switch tells the check listener.
 */
class BroadcastTaskAdapter : RecyclerView.Adapter<BroadcastTaskAdapter.Holder>() {
    /**
     * The adapter's own copy of the rows: updateList copies the given elements in, so later
     * changes to the caller's list do not show until updateList is called again.
     */
    private val items = ArrayList<BroadcastTaskModel>()
    private var checkListener: BirdItemClickListener<BroadcastTaskModel>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val switch: SwitchCompat = view.findViewById(R.id.broadcast_task_switch)
        val tone: TextView = view.findViewById(R.id.prompt_tone_status)
        val timer: TextView = view.findViewById(R.id.timer)
        val weeks: TextView = view.findViewById(R.id.weeks_tv)
    }

    fun setCheckListener(listener: BirdItemClickListener<BroadcastTaskModel>) {
        checkListener = listener
    }

    /**
     * A null list leaves the rows empty; notifyDataSetChanged redraws every row, as no finer
     * change is worked out.
     */
    fun updateList(list: List<BroadcastTaskModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, typed as read-only, so it reflects any later updateList
     * call.
     */
    fun getItems(): List<BroadcastTaskModel> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.broadcast_task_item_layout, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        val context = holder.itemView.context
        holder.timer.text = TimeUtils.formatTime(model.startTime) + "-" + TimeUtils.formatTime(model.endTime)
        holder.weeks.text = TimeUtils.formatWeekFlag(model.weekFlag)
        // A default task shows the default text whatever its soundName holds; only a task that is
        // not default has its sound name looked up for display.
        holder.tone.text = if (model.isDefault) context.getString(R.string.default_text)
        else SoundManager.getInstance().getDisplayName(model.soundName)
        // The listener is removed first so that setting isChecked on a recycled holder does not
        // fire the previous row's listener with that row's old model.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = model.openFlag
        // The lambda captures this position's model, so a toggle reports this row's task together
        // with the new checked state.
        holder.switch.setOnCheckedChangeListener { button, isChecked ->
            checkListener?.onCheckedChanged(button, isChecked, model)
        }
    }
}
