package di;

/**
 * Marks a view field that the screen binds from its layout.
 */
public @interface BindView {
}
