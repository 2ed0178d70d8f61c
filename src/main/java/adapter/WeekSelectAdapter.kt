/*
 * Toggles the isSelected flag on the WeekItem objects it was given, so the caller reads the chosen
 * days from its own list afterwards. Each row is a CheckedTextView built in code, with the theme's
 * multiple-choice mark as its check.
 */
package adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import model.WeekItem

/** The days of the week; a tap chooses or clears a day. */
class WeekSelectAdapter(private val weeks: List<WeekItem>) : RecyclerView.Adapter<WeekSelectAdapter.Holder>() {

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckedTextView(parent.context).apply {
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            val mark = TypedValue()
            // Resolves the theme attribute to its drawable id; passing true follows references
            // through to the final resource.
            context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, mark, true)
            setCheckMarkDrawable(mark.resourceId)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun getItemCount(): Int = weeks.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val week = weeks[position]
        holder.text.text = week.name
        holder.text.isChecked = week.isSelected
        holder.text.setOnClickListener {
            week.isSelected = !week.isSelected
            // Sets the check directly instead of notifying the adapter, because only this row
            // changes.
            holder.text.isChecked = week.isSelected
        }
    }
}
