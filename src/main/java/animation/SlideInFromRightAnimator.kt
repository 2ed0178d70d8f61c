/*
 * Builds one 400 ms animator that moves the view from one root-view width right of its laid-out
 * place back to translationX 0, slowing strongly near the end.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromRightAnimator : AnimatorFactory {
    /**
     * The width is read when this is called; before layout it is 0, so the view does not move.
     */
    override fun createAnimators(view: View): Array<Animator> {
        // 获取根视图的宽度
        val parentWidth = view.rootView.width.toFloat()

        // 初始位置：将View移到屏幕外右侧
        val initialX = parentWidth

        // 动画从屏幕外右侧到原位置
        val slideInFromRightAnimator = ObjectAnimator.ofFloat(view, "translationX", initialX, 0f).apply {
            duration = 400 // 设置动画时长
            interpolator = DecelerateInterpolator(1.8f) // 使用减速插值器
        }

        return arrayOf(slideInFromRightAnimator)
    }
}
