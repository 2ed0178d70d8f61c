// Replacement for androidx.databinding:databinding-runtime (not served here): an observable int.
package androidx.databinding;

/**
 * Unlike androidx's ObservableInt, this class is neither Parcelable nor Serializable.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
