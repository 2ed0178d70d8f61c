package marker;

/**
 * Marks a screen class of the app, beside ActivityAnnotation.
 */
public @interface ActivityMarker {
}
