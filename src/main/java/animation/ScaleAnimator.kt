/*
 * Builds two 300 ms decelerating animators that grow the view's scaleX and scaleY from startScale
 * to 1. With the default of 0.5, the view enlarges from half size.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimator @JvmOverloads constructor(private val startScale: Float = DEFAULT_START_SCALE) : AnimatorFactory {

    companion object {
        const val DEFAULT_START_SCALE = 0.5f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300 // 设置动画时长
            interpolator = DecelerateInterpolator() // 使用减速插值器
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300 // 设置动画时长
            interpolator = DecelerateInterpolator() // 使用减速插值器
        }

        // The two animators are returned separately, so the view scales uniformly only when the
        // caller starts both together.
        return arrayOf(scaleXAnimator, scaleYAnimator)
    }
}
