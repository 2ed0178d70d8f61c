/*
 * Adds a dp-high divider around device rows of a BluetoothDeviceAdapter list and gives title rows
 * none. getItemOffsets reserves the divider height below each non-title row. onDraw paints the
 * drawable in a strip of the same height just above each non-title child's top edge. Both methods
 * ask shouldSkipDivider, which reads the adapter's view type for the position.
 */
package pridaza

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.pay.R
import androidx.core.content.ContextCompat

/**
 * If adapter is null, shouldSkipDivider compares null with viewTypeTitle and returns false, so
 * every row gets a divider.
 */
class BluetoothDividerDecoration(
    private val context: Context,
    private var adapter: BluetoothDeviceAdapter?,
    private val dividerHeight: Int
):RecyclerView.ItemDecoration(){
    /**
     * If this drawable is null, onDraw paints nothing, but getItemOffsets still reserves the
     * space.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider_f7f7f7)

    private fun shouldSkipDivider(position: Int): Boolean {
        val currentViewType = adapter?.getItemViewType(position)
        return currentViewType == BluetoothDeviceAdapter.viewTypeTitle
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // NO_POSITION marks a child with no current adapter position, such as one being removed;
        // it gets no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (!shouldSkipDivider(position)) {
            // The height is converted at call time; for example, a dividerHeight of 1 at density
            // 3.0 gives 3 px.
            outRect.bottom = toPx(context, dividerHeight)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return
        (0 until parent.childCount).forEach { i ->
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) return@forEach
            if (!shouldSkipDivider(position)) {
                // The one drawable is reused for every row by resetting its bounds before each
                // draw, spanning the width inside the padding.
                val dividerHeightPx = toPx(context, dividerHeight)
                val top = child.top - dividerHeightPx
                val bottom = child.top
                divider.setBounds(
                    parent.paddingLeft,
                    top,
                    parent.width - parent.paddingRight,
                    bottom
                )
                divider.draw(c)
            }
        }


    }

    /**
     * The result is truncated to an Int: 1 dp at density 1.5 gives 1 px, and at density 0.75 gives
     * 0 px.
     */
    private fun toPx(context: Context, dp: Int) =
        (dp * context.resources.displayMetrics.density).toInt()
}
