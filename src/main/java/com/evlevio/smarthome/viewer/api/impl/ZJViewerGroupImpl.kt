/*
 * Manages the signed-in user's groups through NativeUser. The manager lists groups and creates
 * them, and each group object acts on the single group id it was built with. Every change runs
 * through a BaseTask whose request lambda calls NativeUser and returns its int result, and the
 * task then reports that result through the callback.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerGroup
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager
import com.evlevio.smarthome.viewer.bean.config.GroupBean
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.function.DeviceListEntity

class ZJViewerGroupManagerImpl : IZJViewerGroupManager {
    /**
     * One entity per manager, and the getter hands back the same instance each time.
     */
    private val deviceListEntity = DeviceListEntity()

    override fun getGroupList(): MutableList<GroupBean> {
        // Makes sure the platform data is loaded before the groups are read.
        NativePlatform.ensureLoaded()
        // The caller gets a new list, so adding to or removing from it leaves NativeUser's groups
        // as they were.
        return ArrayList(NativeUser.getInstance().groups())
    }

    override fun getDeviceListEntity(): DeviceListEntity = deviceListEntity

    override fun createGroup(groupName: String?, extra: String?, callback: ICreateGroupCallback?): ITask =
        BaseTask().apply { startRequest({ NativeUser.getInstance().createGroup(groupName) }, callback) }
}

class ZJViewerGroupImpl(private val groupId: String?) : IZJViewerGroup {
    private val user get() = NativeUser.getInstance()

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    /**
     * Looks the group up by id on every call, so each call reflects the latest state.
     */
    override fun getGroupBean(): GroupBean = user.groupBean(user.group(groupId))
    override fun addDevice(deviceId: String?, callback: IResultCallback?): ITask = task(callback) { user.addDevice(groupId, deviceId) }
    override fun removeDevice(deviceId: String?, callback: IResultCallback?): ITask = task(callback) { user.removeDevice(groupId, deviceId) }
    override fun inviteUserByUserId(userId: String?, role: String?, callback: IResultCallback?): ITask = task(callback) { user.inviteUser(groupId, userId) }
    override fun removeUser(userId: String?, callback: IResultCallback?): ITask = task(callback) { user.removeUser(groupId, userId) }
    /**
     * Leaving is removal of the current user's own id from this group.
     */
    override fun userExitGroup(callback: IResultCallback?): ITask = task(callback) { user.removeUser(groupId, user.currentUserId()) }
}
