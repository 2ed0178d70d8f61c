/*
 * Keeps its own copy of the sounds, which setData replaces as a whole. Each row is built in code
 * as a padded, full-width CheckedTextView, and its check mark follows the sound's isSelected flag.
 * A tap clears every flag, sets the tapped one, redraws the list and then passes the sound and its
 * index to the listener. After any tap, exactly one sound is selected.
 */
package adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import dialog.VideoItemClickListener
import ringtone.RingtoneSoundBean

/** The phone's sounds by title; the tapped one is marked and handed to the listener. */
class LocalSoundAdapter : RecyclerView.Adapter<LocalSoundAdapter.Holder>() {
    private val data = ArrayList<RingtoneSoundBean>()
    private var listener: VideoItemClickListener<RingtoneSoundBean>? = null

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    fun setData(list: List<RingtoneSoundBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: VideoItemClickListener<RingtoneSoundBean>) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckedTextView(parent.context).apply {
            // 16dp converted to pixels, e.g. 32 px at density 2.0.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sound = data[position]
        holder.text.text = sound.title
        holder.text.isChecked = sound.isSelected
        holder.text.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, so it still
            // points to the right sound after the list has changed.
            val index = holder.bindingAdapterPosition
            data.forEach { it.isSelected = false }
            data[index].isSelected = true
            notifyDataSetChanged()
            listener?.onItemClick(data[index], index)
        }
    }
}
