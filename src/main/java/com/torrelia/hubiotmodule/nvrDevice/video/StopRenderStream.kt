/*
 * Stops the stream on the view's media render view, if one exists.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

/**
 * 停止渲染视频流
 */
internal fun LiveVideoView.stopRenderStream() {
    mediaRenderView?.stopStream()
}
