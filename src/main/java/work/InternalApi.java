package work;

import androidx.annotation.RestrictTo;

/**
 * 仅供库内部使用的标记接口。
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface InternalApi {
}
