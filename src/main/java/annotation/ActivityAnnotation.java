package annotation;

/**
 * Marks a screen class of the app.
 */
public @interface ActivityAnnotation {
}
