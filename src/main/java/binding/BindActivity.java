package binding;

/**
 * Marks a screen class whose views are bound from its layout.
 */
public @interface BindActivity {
}
