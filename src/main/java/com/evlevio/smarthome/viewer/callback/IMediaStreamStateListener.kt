/*
 * Listener for stream state changes, each tagged with the VODTypeEnum it concerns.
 */
package com.evlevio.smarthome.viewer.callback

import com.evlevio.smarthome.viewer.constant.VODTypeEnum

interface IMediaStreamStateListener {

    fun onMediaStreamState(state: Int,iVODTypeEnum: VODTypeEnum)

    fun setTwoVideoVisible()

}
