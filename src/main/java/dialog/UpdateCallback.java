package dialog;

/** The update button of a firmware update dialog. */
public interface UpdateCallback {
    void onUpdate();
}
