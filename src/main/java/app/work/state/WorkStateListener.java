/*
 * Single-method callback that receives a non-null AlbumServiceItem for each state event.
 */
package app.work.state;

import androidx.annotation.NonNull;

public interface WorkStateListener {
    void onStateEvent(@NonNull AlbumServiceItem serviceItem);
}
