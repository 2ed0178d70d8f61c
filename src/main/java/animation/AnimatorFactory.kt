package animation

import android.animation.Animator
import android.view.View

/** Makes the animators that bring a view in. */
interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}
