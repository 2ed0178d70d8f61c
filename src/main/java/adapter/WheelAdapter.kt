package adapter

import android.content.Context
import bean.CountItem

/**
 * The rows of a picker wheel (com.hm.contrarywind.view.WheelView): a count item shows its number in
 * its unit text, anything else its own text.
 */
class WheelAdapter<T>(private val items: List<T>) {
    fun getItemsCount(): Int = items.size

    fun getItem(index: Int): T? = items.getOrNull(index)

    fun indexOf(item: T): Int = items.indexOf(item)

    fun getItemText(context: Context, index: Int): String {
        val item = getItem(index)
        return if (item is CountItem) context.getString(item.tag, item.value) else item.toString()
    }
}
