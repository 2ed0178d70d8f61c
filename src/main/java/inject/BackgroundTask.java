package inject;

/**
 * Marks a method whose work is meant to run off the main thread.
 */
public @interface BackgroundTask {
}
