/*
 * Listener interface receiving a user id and which UserCfgItemEnum item it concerns.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

public interface IUserCfgUpdateListener extends IBaseListener {
    void onUserCfgUpdate(String userId, UserCfgItemEnum configItem);
}
