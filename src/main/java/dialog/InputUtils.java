package dialog;

/** Hands one value back to the screen that asked, e.g. whether the function list is to be shown. */
public interface InputUtils<T> {
    void callback(T value);
}
