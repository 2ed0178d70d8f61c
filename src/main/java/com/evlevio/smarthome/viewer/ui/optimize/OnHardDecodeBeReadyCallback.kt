package com.evlevio.smarthome.viewer.ui.optimize

/**
 * Notified with the decoder once it is ready to accept frames.
 */
interface OnHardDecodeBeReadyCallback {

    /**
     * 硬解解码器准备完毕
     * @param hardDecoder 准备完毕的硬解解码器实例对象
     */
    fun hardDecodeBeReady(hardDecoder: YHardDecoder)
}
