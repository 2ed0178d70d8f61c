package utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * When the system turns animations off (developer option or battery saver), value animators end
 * at once; the app's own progress animations rely on them running, so the scale goes back to 1.
 */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    /** Sets the animator duration scale of this process to 1 (a hidden platform method). */
    public static void resetDurationScale() throws ReflectiveOperationException {
        Method setDurationScale = ValueAnimator.class.getMethod("setDurationScale", float.class);
        setDurationScale.invoke(null, 1f);
    }
}
