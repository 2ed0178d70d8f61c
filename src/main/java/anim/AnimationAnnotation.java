package anim;

/**
 * Marks an animation field of a screen.
 */
public @interface AnimationAnnotation {
}
