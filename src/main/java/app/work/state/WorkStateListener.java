package app.work.state;

import wi.k_2;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface WorkStateListener {
    void onStateEvent(@k_2 AlbumServiceItem serviceItem);
}
