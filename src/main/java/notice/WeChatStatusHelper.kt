/*
 * Requests the user's current WeChat status through HmSdk, keeping the returned task; the result
 * arrives via the callback.
 */
package notice

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback
import com.hm.HmSdk

object WeChatStatusHelper {
    private var weChatTask: ITask? = null

    fun requestWeChatStatus(callback: IWeChatCurStatusCallback): WeChatStatusHelper {
        weChatTask = HmSdk.getInstance().userInstance.getWeChatCurStatus(callback)
        return this
    }


}
