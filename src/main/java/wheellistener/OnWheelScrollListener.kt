package wheellistener

import com.torrelia.framwork.view.TimeSeletView.widget.WheelView

/** Told when the user starts and stops scrolling a time wheel. */
interface OnWheelScrollListener {
    fun onScrollingStarted(wheel: WheelView?)

    fun onScrollingFinished(wheel: WheelView)
}
