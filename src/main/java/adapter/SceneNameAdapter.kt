/*
 * Builds each cell in code as a centred, full-width TextView with 10dp padding that shows the
 * bean's name. The click passes only the bean, captured at bind time, to the listener's onClick;
 * no position is reported.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.SceneNameBean
import dialog.ItemClickListener

/** The suggested names as tappable cells; a tap hands the name to the listener. */
class SceneNameAdapter(private val data: List<SceneNameBean>) : RecyclerView.Adapter<SceneNameAdapter.Holder>() {
    private var listener: ItemClickListener<SceneNameBean>? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setOnItemClickListener(listener: ItemClickListener<SceneNameBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // 10dp in pixels, e.g. 30 px at density 3.0.
            val pad = (10 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.text.text = bean.name
        // If no listener is set, taps do nothing.
        holder.text.setOnClickListener { listener?.onClick(bean) }
    }
}
