/*
 * Standalone listener, not extending IBaseListener, that receives a video rate as a long.
 */
package com.evlevio.smarthome.viewer.callback;

public interface VideoRateLisener {
    void onVideoRate(long rate);
}
