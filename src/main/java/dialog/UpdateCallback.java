package dialog;

/**
 * Called when the user asks for the offered update.
 */
public interface UpdateCallback {
    void onUpdate();
}
