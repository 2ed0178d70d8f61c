package com.evlevio.smarthome.viewer.callback

/**
 * onAppGradeNotice receives the version state as a plain Int, not an enum.
 */
interface IAppGradeNoticeListener : IBaseCallback {

    /**
     * 当前版本状态
     * @param notice 升级后的公告
     */
    fun onAppGradeNotice(grade: Int, notice: String)

}
