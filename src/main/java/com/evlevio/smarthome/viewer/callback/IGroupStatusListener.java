/*
 * Listener told that group status changed, without being told which group or what changed.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IGroupStatusListener extends IBaseListener {
    void onGroupStatusChange();
}
