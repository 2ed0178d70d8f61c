package callback;

/**
 * Touches on the video tiles of a multi-channel screen. The tile reports onSelected when a tap
 * selects it, onDeselected when a tap on it ends, onAttached when the callback reaches the tile
 * that is selected already, and onDoubleTap; these hand on to the screens' own names (live
 * preview: onVideoClick/onVideoFocused/onVideoSingleTap/onVideoDoubleTap; playback:
 * onSelect/onFocus/onSingleTap).
 */
public interface GestureCallback<T> {

    default void onSelected(T view) {
        onSelect(view);
        onVideoClick(view);
        onVideoFocused(view);
        onFocus(view);
    }

    default void onDeselected(T view) {
        onVideoSingleTap(view);
        onSingleTap(view);
    }

    default void onAttached(T view) {
        onVideoFocused(view);
        onFocus(view);
    }

    default void onDoubleTap(T view) {
        onVideoDoubleTap(view);
    }

    default void onVideoClick(T view) {
    }

    default void onVideoFocused(T view) {
    }

    default void onVideoSingleTap(T view) {
    }

    default void onVideoDoubleTap(T view) {
    }

    default void onSelect(T view) {
    }

    default void onFocus(T view) {
    }

    default void onSingleTap(T view) {
    }

    default void onQualityChanged(T view) {
    }
}
