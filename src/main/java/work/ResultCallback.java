package work;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * 通用结果回调接口。
 *
 * @param <T> 结果的类型
 */
public interface ResultCallback<T> {

    /**
     * Called with the result.
     *
     * @param result The result.
     */
    @MainThread
    void onResult(@Nullable T result);
}
