/*
 * Draws a joystick and turns touches into one of four directions. onTouchEvent drives the state: a
 * press resets lastDirection, calls onStart and tracks the finger; each move tracks it; release or
 * cancel puts the knob back at the centre and calls onEnd. follow moves the knob, maps the angle
 * from the view's centre to a quarter and calls onMove according to callBackMode. Each listener
 * setter replaces all three lambdas, so only the last listener set hears events. The DirectionMode
 * argument is not read.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Pan/tilt joystick: a round area with a knob that follows the finger. With DIRECTION_4_ROTATE_45
 * the area is split into four quarters around the axes (left, up, right, down). In
 * CALL_BACK_MODE_STATE_CHANGE the direction is reported only when it changes; in
 * CALL_BACK_MODE_MOVE on every move. Touch down reports start, release reports finish.
 */
class RockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * MOVE is the default (callBackMode's initial value).
     */
    enum class CallBackMode { CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE }

    enum class DirectionMode { DIRECTION_4_ROTATE_45 }

    /**
     * DIRECTION_CENTER never reaches onMove. It is only lastDirection's reset value, so the first
     * quarter entered after a press is always reported.
     */
    enum class Direction { DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER }

    interface OnDirectionListener {
        fun onStart()
        fun onDirection(direction: Direction)
        fun onFinish()
    }

    interface OnShakeListener {
        fun onStart()
        fun direction(direction: Direction)
        fun onFinish()
    }

    /**
     * On release onRelease runs, then onIdle; nothing is called on press.
     */
    interface Callback {
        fun onDirection(direction: Direction)
        fun onRelease()
        fun onIdle()
    }

    /**
     * Fills the round area only when no background drawable is set.
     */
    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33000000") }
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF1E88E5") }
    private var areaBackground: Drawable? = null
    private var callBackMode = CallBackMode.CALL_BACK_MODE_MOVE
    private var onStart: () -> Unit = {}
    private var onMove: (Direction) -> Unit = {}
    private var onEnd: () -> Unit = {}
    private var lastDirection = Direction.DIRECTION_CENTER
    /**
     * -1 marks "no finger": the knob is drawn at the centre on that axis. A finger dragged past
     * the left or top edge also gives a negative value, and the knob is then drawn at the centre
     * on that axis.
     */
    private var knobX = -1f
    private var knobY = -1f

    fun setCallBackMode(mode: CallBackMode) {
        callBackMode = mode
    }

    fun setOnDirectionListener(mode: DirectionMode, listener: OnDirectionListener) {
        onStart = listener::onStart
        onMove = listener::onDirection
        onEnd = listener::onFinish
    }

    fun setOnDirectionListener(mode: DirectionMode, listener: Callback) {
        onStart = {}
        onMove = listener::onDirection
        onEnd = { listener.onRelease(); listener.onIdle() }
    }

    fun setOnShakeListener(mode: DirectionMode, listener: OnShakeListener) {
        onStart = listener::onStart
        onMove = listener::direction
        onEnd = listener::onFinish
    }

    /**
     * A disabled view returns false from onTouchEvent, so no callback fires.
     */
    fun setEnable(enable: Boolean) {
        isEnabled = enable
    }

    fun setRockerBackground(drawable: Drawable?) {
        areaBackground = drawable
        invalidate()
    }

    fun setAreaBackground(drawable: Drawable?) = setRockerBackground(drawable)

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The area's radius is half the shorter side; the knob's radius is a third of that.
        val radius = min(cx, cy)
        val area = areaBackground
        if (area != null) {
            // The drawable is stretched over the whole view, not just the circle.
            area.setBounds(0, 0, width, height)
            area.draw(canvas)
        } else {
            canvas.drawCircle(cx, cy, radius, areaPaint)
        }
        canvas.drawCircle(if (knobX < 0) cx else knobX, if (knobY < 0) cy else knobY, radius / 3, knobPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true) // the drag is the joystick's, not the screen's scroll
                lastDirection = Direction.DIRECTION_CENTER
                onStart()
                follow(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> follow(event.x, event.y)
            // Cancel counts as release, so onEnd still runs when a parent takes the gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                knobX = -1f
                knobY = -1f
                lastDirection = Direction.DIRECTION_CENTER
                invalidate()
                onEnd()
            }
        }
        // Consuming the press keeps the move and up events coming to this view.
        return true
    }

    private fun follow(x: Float, y: Float) {
        // The knob follows the finger anywhere, even outside the circle.
        knobX = x
        knobY = y
        invalidate()
        val dx = x - width / 2f
        val dy = y - height / 2f
        // A touch near the centre (within a fifth of the radius) points nowhere.
        if (hypot(dx, dy) < min(width, height) / 10f) return
        // atan2 returns -180..180 with y growing downward; +360 and %360 give 0..360 clockwise
        // from the right. Example: dx=0, dy=-50 gives -90, then 270, which is UP.
        val angle = (Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())) + 360) % 360
        // Each quarter is 90° centred on an axis. A reading of exactly 45 falls to DOWN, and 315
        // falls to RIGHT.
        val direction = when {
            angle >= 45 && angle < 135 -> Direction.DIRECTION_DOWN
            angle >= 135 && angle < 225 -> Direction.DIRECTION_LEFT
            angle >= 225 && angle < 315 -> Direction.DIRECTION_UP
            else -> Direction.DIRECTION_RIGHT
        }
        // In STATE_CHANGE mode, moves within one quarter report nothing. Dead-zone touches leave
        // lastDirection unchanged, so passing through the centre back into the same quarter is not
        // reported again.
        if (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection) {
            lastDirection = direction
            onMove(direction)
        }
    }
}
