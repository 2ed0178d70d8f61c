/*
 * Supplies a time wheel's rows from a list of TimeSelectBean items, each a centred TextView
 * showing the item's showParam; the base class keeps every view made through getItem.
 */
package wheeladapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torrelia.framwork.bean.TimeSelectBean
import wheelbase.AbstractWheelAdapter

/** Time rows (hours, minutes or half days) shown by their text, the current one larger. */
class TimeWheelAdapter(
    private val context: Context,
    private val items: List<TimeSelectBean>,
    private val currentIndex: Int,
    private val selectedTextSize: Int,
    private val normalTextSize: Int
) : AbstractWheelAdapter() {

    override fun getItemsCount(): Int = items.size

    fun getItemText(index: Int): CharSequence = items[index].showParam

    fun getItemBean(index: Int): TimeSelectBean = items[index]

    override fun createItemView(index: Int, parent: ViewGroup): View = TextView(context).apply {
        gravity = Gravity.CENTER
        text = getItemText(index)
        // The size is set once, when the row is made: with currentIndex 3, row 3 gets
        // selectedTextSize and every other row gets normalTextSize, in sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (index == currentIndex) selectedTextSize else normalTextSize).toFloat())
    }
}
