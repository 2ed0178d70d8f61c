package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum

import java.util.ArrayList

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 绑定账号的回调                   |
 * --------------------------------------------------
 */
interface IGetAccountTypeListCallback : IBaseCallback {

    /**
     * 获取到支持列表的回调 并且分类了
     */
    fun getAccountTypeList(fastLogin: Int, normalLogin: ArrayList<AccountTypeEnum>)

}
