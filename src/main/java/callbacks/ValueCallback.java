package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands on one value, e.g. the play mode the user picked. It is a function of the value as well,
 * so Java callers give it as a lambda returning Unit.INSTANCE.
 */
public interface ValueCallback<T> extends Function1<T, Unit> {
    default void onValue(T value) {
        invoke(value);
    }
}
