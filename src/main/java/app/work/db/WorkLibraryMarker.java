package app.work.db;

import androidx.annotation.RestrictTo;

/**
 * A marker interface.
 *
 * <p>
 * Internal for library use only.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface WorkLibraryMarker {
}
