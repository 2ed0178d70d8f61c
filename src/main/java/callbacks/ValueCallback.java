package callbacks;

/** Hands on one value, e.g. the play mode the user picked. */
public interface ValueCallback<T> {
    void onValue(T value);
}
