package anim;

/**
 * Marks an animation field that the screen loads from its resources.
 */
public @interface BindAnimation {
}
