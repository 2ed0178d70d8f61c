/*
 * Holds the list given to setData as the same object, and getData returns it. The selection lives
 * in each model's isSelect flag. A tap clears every flag, sets the tapped one and redraws, so
 * after any tap at most one model is selected; getSelectedModel returns the first selected model,
 * or null. A long press only reports the model to the delete listener, which decides what to do.
 */
package adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.network.model.UseModel
import work.ResultCallback

/**
 * The uses (places) a new device can be named after. A tap selects one (only one at a time) and
 * tells the selected listener; a long press asks the delete listener to remove it.
 */
class UseModelAdapter : RecyclerView.Adapter<UseModelAdapter.Holder>() {
    private var data: MutableList<UseModel> = ArrayList()
    private var selectedListener: ResultCallback<UseModel>? = null
    private var deleteListener: ResultCallback<UseModel>? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(list: MutableList<UseModel>) {
        data = list
        notifyDataSetChanged()
    }

    fun getData(): MutableList<UseModel> = data

    fun getSelectedModel(): UseModel? = data.firstOrNull { it.isSelect }

    fun setOnSelectedListener(listener: ResultCallback<UseModel>) {
        selectedListener = listener
    }

    fun setOnDeleteListener(listener: ResultCallback<UseModel>) {
        deleteListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context).apply {
            // Converts 12 dp to pixels: at density 2.0 the padding is 24 px on each side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = data[position]
        holder.text.text = model.name
        // The selected model is drawn in blue and every other model in dark grey.
        holder.text.setTextColor(if (model.isSelect) Color.parseColor("#1677FF") else Color.parseColor("#333333"))
        holder.text.setOnClickListener {
            // Every row's colour may change when a tap moves the selection, so the whole list is
            // redrawn rather than only the tapped row.
            data.forEach { it.isSelect = false }
            model.isSelect = true
            notifyDataSetChanged()
            selectedListener?.onResult(model)
        }
        holder.text.setOnLongClickListener {
            deleteListener?.onResult(model)
            // Returning true consumes the long press, so the tap listener does not also run and
            // select the model.
            true
        }
    }
}
