package eventtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.torrelia.hubiotmodule.R
import dialog.ItemClickListener
import ui.binding.IntelligentServiceItemBinding

/**
 * One page of the smart-service grid: a row of services, each with its name and on/off state;
 * a click on one is handed to the item click listener.
 */
class EventTypePage : Fragment() {
    private var listener: ItemClickListener<EventTypeBean>? = null
    private var container: LinearLayout? = null

    /** The services of this page; a copy of the list given, so the caller may reuse its list. */
    var data: List<EventTypeBean> = ArrayList()
        set(value) {
            field = ArrayList(value)
        }

    fun setOnItemClickListener(listener: ItemClickListener<EventTypeBean>) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.HORIZONTAL
        this.container = layout
        showItems()
        return layout
    }

    /** Shows the page's services again (after a state change). */
    fun notifyDataChanged() {
        showItems()
    }

    private fun showItems() {
        val layout = container ?: return
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        for (item in data) {
            val binding = IntelligentServiceItemBinding.inflate(inflater, layout, false)
            binding.eventTypeTv.setText(nameOf(item.eventId))
            binding.eventSwitchStatus.setText(
                if (item.isOpen) R.string.setting_switch_status_on else R.string.setting_switch_status_off
            )
            binding.root.setOnClickListener { listener?.onClick(item) }
            layout.addView(binding.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun nameOf(eventId: Int): Int = when (eventId) {
        200001 -> R.string.bird_detection
        200002 -> R.string.bird_recognition
        200003 -> R.string.squirrel_detection
        200004, 100002 -> R.string.face_recognition
        100015 -> R.string.face_detection
        100010 -> R.string.area_intrusion_warning
        100011 -> R.string.zone_exit_prompt
        100021 -> R.string.stay_reminder
        200005 -> R.string.flow_statistics
        300001 -> R.string.periodic_reminder
        103401 -> R.string.gesture_call
        300008 -> R.string.device_offline_alarm_title
        else -> R.string.detection_alarm
    }
}
