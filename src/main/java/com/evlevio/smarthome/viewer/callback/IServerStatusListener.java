/*
 * Listener interface whose one method receives a ServerStatusEnum and an int error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

public interface IServerStatusListener extends IBaseListener {
    void onServerStatusChange(ServerStatusEnum newStatus, int errCode);
}
