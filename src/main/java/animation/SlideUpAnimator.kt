/*
 * Builds one 400 ms decelerating animator that starts the view one measured height below its place
 * and moves it up to translationY 0.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimator() : AnimatorFactory {
    /**
     * measuredHeight is 0 before the first measure pass, so in that case the view does not move.
     */
    override fun createAnimators(view: View): Array<Animator> {
        // 获取View的初始位置
        val initialY = view.measuredHeight.toFloat()

        // 动画从屏幕下方到原位置
        val slideUpAnimator = ObjectAnimator.ofFloat(view, "translationY", initialY, 0f).apply {
            duration = 400 // 设置动画时长
            interpolator = DecelerateInterpolator(1.3f) // 使用减速插值器
        }

        return arrayOf(slideUpAnimator)
    }
}
