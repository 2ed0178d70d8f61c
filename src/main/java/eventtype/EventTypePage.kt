package eventtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel.EventAlertViewModel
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
            binding.eventTypeTv.setText(names.getEventNameResId(item.eventId))
            binding.eventSwitchStatus.setText(
                if (item.isOpen) R.string.setting_switch_status_on else R.string.setting_switch_status_off
            )
            binding.root.setOnClickListener { listener?.onClick(item) }
            layout.addView(binding.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** The service names are the event alert screens' names. */
    private val names = EventAlertViewModel()

}
