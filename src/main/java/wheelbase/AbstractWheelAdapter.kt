package wheelbase

import android.view.View
import android.view.ViewGroup

/**
 * The rows of a time wheel (com.torrelia.framwork.view.TimeSeletView.widget.WheelView). Each row view
 * the adapter makes is kept, so the rows shown can be restyled together (getTestViews).
 */
abstract class AbstractWheelAdapter {
    private val views = ArrayList<View>()

    abstract fun getItemsCount(): Int

    protected abstract fun createItemView(index: Int, parent: ViewGroup): View

    fun getItem(index: Int, parent: ViewGroup): View {
        val view = createItemView(index, parent)
        views.add(view)
        return view
    }

    /** Forgets the row views made so far (the wheel calls this before it lays out its rows anew). */
    fun clearViews() {
        views.clear()
    }

    fun getTestViews(): List<View> = views
}
