/*
 * Binds DateListItemBean items to day cells. Each cell shows a weekday parsed from preciseTime, a
 * day number taken from the Persian date or from itemDay, a dot when preciseTime is among the
 * event days, and colours from the bean's own isChecked flag. The checked state lives in the
 * beans, not in the adapter. A tap reports the cell's current position and bean, and a rebind
 * carrying the checked payload only recolours the cell.
 */
package n7

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.bean.DateListItemBean
import dialog.ItemClickListener
import q7.ItemSelectListener
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The strip of days above an event list: the weekday and the day of the month (of the Persian
 * calendar when the app uses it), the checked day highlighted, and a dot under days that have
 * events. A tap reports the day with its position. Without an explicit choice the app's calendar
 * setting decides between the two calendars.
 */
class DateListAdapter(
    private val context: Context,
    private var dates: List<DateListItemBean>?,
    private val isPersia: Boolean = BaseApplication.getInstance().isPersiaDate
) : RecyclerView.Adapter<DateListAdapter.Holder>() {

    /**
     * Both listeners may be set; each tap calls the click listener first, then the select
     * listener.
     */
    private var clickListener: ItemClickListener<DateListItemBean>? = null
    private var selectListener: ItemSelectListener<DateListItemBean>? = null
    private var selectedDay: String? = null
    /**
     * Days are matched by plain string equality, so preciseTime here must use exactly the same
     * text as in dates.
     */
    private val schemeDays = HashSet<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val week: TextView = view.findViewById(R.id.date_week_tv)
        val day: TextView = view.findViewById(R.id.date_day_tv)
        val dot: View = view.findViewById(R.id.date_scheme_dot)
    }

    /** Payload of a change of the checked state only. */
    object Payload {
        /**
         * A plain Any only equals itself, so only this exact object triggers the partial bind.
         */
        private val CHECKED = Any()

        @JvmStatic
        fun get(): Any = CHECKED
    }

    companion object {
        @JvmStatic
        fun checkedPayload(): Any = Payload.get()

        @JvmStatic
        fun getCheckedPayload(): Any = Payload.get()
    }

    fun setOnItemClickListener(listener: ItemClickListener<DateListItemBean>?) {
        clickListener = listener
    }

    fun setOnItemSelectListener(listener: ItemSelectListener<DateListItemBean>?) {
        selectListener = listener
    }

    /**
     * Keeps the given list reference and redraws every cell.
     */
    fun setData(list: List<DateListItemBean>?) {
        dates = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DateListItemBean? = dates?.getOrNull(position)

    fun setSelectedDay(day: String?) {
        selectedDay = day
    }

    fun selectDay(day: String?) {
        setSelectedDay(day)
    }

    /** Days that have events get a dot. */
    fun setSchemeDates(days: List<DateListItemBean>?) {
        // Clearing first means each call replaces the marked days instead of adding to them; null
        // removes every dot.
        schemeDays.clear()
        days?.forEach { schemeDays.add(it.preciseTime) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dates?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_date_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // dates is not null here because getItemCount returns 0 when it is null, so no cell is
        // bound.
        val item = dates!![position]
        holder.week.text = weekday(item)
        holder.day.text = if (isPersia) item.persianDate.day.toString() else item.itemDay
        // INVISIBLE keeps the dot's space, so cells with and without events keep the same layout.
        holder.dot.visibility = if (schemeDays.contains(item.preciseTime)) View.VISIBLE else View.INVISIBLE
        bindChecked(holder, item)
        holder.itemView.setOnClickListener {
            // Reads the position at tap time, since items may have moved after binding;
            // NO_POSITION means the holder currently has no position, and the tap is ignored.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = dates!![at]
            clickListener?.onItemClick(at, clicked)
            selectListener?.onItemSelected(at, clicked)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // When any payload is the checked marker, only the colours are updated; otherwise the cell
        // gets a full bind.
        if (payloads.contains(Payload.get())) {
            bindChecked(holder, dates!![position])
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindChecked(holder: Holder, item: DateListItemBean) {
        val checked = item.isChecked
        // 0 is fully transparent, which removes the highlight.
        holder.day.setBackgroundColor(if (checked) ContextCompat.getColor(context, R.color.theme_color) else 0)
        holder.day.setTextColor(ContextCompat.getColor(context, if (checked) R.color.white else R.color.color_333333))
    }

    private fun weekday(item: DateListItemBean): String {
        // Locale.US keeps parsing independent of the default locale; "M" and "d" accept both one-
        // and two-digit values. An unparsable or null time gives an empty weekday.
        val date = try {
            SimpleDateFormat("yyyy-M-d", Locale.US).parse(item.preciseTime)
        } catch (e: Exception) {
            null
        } ?: return ""
        return SimpleDateFormat("EEE", Locale.getDefault()).format(date)
    }
}
