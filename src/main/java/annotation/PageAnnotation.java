package annotation;

/**
 * Marks a page class of the app.
 */
public @interface PageAnnotation {
}
