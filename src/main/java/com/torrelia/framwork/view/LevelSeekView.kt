/*
 * A 0–100 SeekBar that acts as a three-step level picker. It draws dots at the start, middle and
 * end of the track, and a touch listener snaps the released progress to 0, 50 or 100. Dragging is
 * blocked by consuming ACTION_MOVE, so the value changes only through the SeekBar's own handling
 * of down and up events, followed by the posted snap. All three constructors share the same paint
 * and touch setup.
 */
package com.torrelia.framwork.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import app.packages.DensityUtil
import com.torrelia.framwork.R
import androidx.core.content.ContextCompat

@SuppressLint("AppCompatCustomView")
class LevelSeekView : SeekBar {
    private val paint = Paint()

    constructor(context: Context?) : super(context) {
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(this.context,R.color.color_80C7FF)
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        max = 100
        setTouchLisener()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        //画圆点
        canvas.drawCircle(thumb.intrinsicWidth / 3 + 0f, height / 2f, DensityUtil.dpToPx(context, 5f).toFloat(),paint)
        canvas.drawCircle(width / 2f, height / 2f, DensityUtil.dpToPx(context, 5f).toFloat(), paint)
        canvas.drawCircle(width.toFloat() - thumb.bounds.width() / 3, height / 2f, DensityUtil.dpToPx(context, 5f).toFloat(),paint)
        canvas.restore()
        // The SeekBar is drawn after the dots, so the track and thumb sit on top of them.
        super.onDraw(canvas)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        println("progress = ${progress}")
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        println("progress = ${progress}")
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchLisener() {
        this.setOnTouchListener { view, event ->
            println("progress = ${progress}  action = ${event?.action}")
            // Starting from 0, the progress read here is still the old value, so the check is
            // posted to run after the SeekBar has handled the event and updated it.
            if (progress == 0) {
                this.post {
                   if (1 <= progress && progress < 25) {
                       this.post {
                           this@LevelSeekView.progress = 0
                       }
                   } else if (25 <= progress && progress < 75) {
                       this.post {
                           this@LevelSeekView.progress = 50
                       }
                   } else if (progress >= 75) {
                       this.post {
                           this@LevelSeekView.progress = 100
                       }
                   }
                }
            }

            when (event?.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Consuming moves skips SeekBar.onTouchEvent, so the thumb does not follow a
                    // drag.
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    println("progress = ${progress}")
                    // Snap ranges are 1–24 to 0, 25–74 to 50, and 75 and above to 100; a tap that
                    // leaves progress at 30 ends at 50. The new value is posted so it lands after
                    // the SeekBar finishes processing the release.
                    if (1 <= progress && progress < 25) {
                        this.post {
                            this@LevelSeekView.progress = 0
                        }
                    } else if (25 <= progress && progress < 75) {
                        this.post {
                            this@LevelSeekView.progress = 50
                        }
                    } else if (progress >= 75) {
                        this.post {
                            this@LevelSeekView.progress = 100
                        }
                    }
                    requestLayout()
                    invalidate()
                }
            }
            // Down and up events fall through to the SeekBar, which moves the thumb to the touched
            // position.
            return@setOnTouchListener false
        }

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(this.context,R.color.color_80C7FF)
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        max = 100
        setTouchLisener()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(this.context,R.color.color_80C7FF)
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        max = 100
        setTouchLisener()
    }
}
