/*
 * Builds one 300 ms linear animator that fades the given view's alpha from startAlpha up to 1,
 * which is fully opaque.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_ALPHA) : AnimatorFactory {
    companion object {
        const val DEFAULT_ALPHA = 0f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300 // 设置动画时长
            interpolator = LinearInterpolator() // 使用线性插值器
        }

        return arrayOf(alphaAnimator)
    }
}
