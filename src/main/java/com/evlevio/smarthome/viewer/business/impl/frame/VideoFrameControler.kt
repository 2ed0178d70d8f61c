/*
 * Tracks the newest timestamp of each frame request group and sets a speed mode for every group
 * relative to group 0. addFrameRequest registers a group, updateFrameTime records its timestamps,
 * and compareTime then compares each group with group 0. The render interval grows with the number
 * of groups.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

class VideoFrameControler {

    companion object{
        const val REQUEST_RENDER_TIME = 25 //ms 40HZ
        const val NORMAL_MODE = 0 // 校准模式
        const val QUICK_MODE = 1 // 加速模式
        const val SLOW_MODE = 2 // 减速模式
    }

    private val frameTimeMap = mutableMapOf<Int, VideoFrameTime>()

    fun addFrameRequest(frameId: Int) {
        // Re-adding an existing id resets its timing to the defaults.
        frameTimeMap[frameId] = VideoFrameTime()
    }

    fun compareTime() {
        // Needs group 0 as the reference plus at least one other group.
        if (frameTimeMap.size > 1
            && frameTimeMap[0] != null
        ) {

            val firstFrame = frameTimeMap[0]!!

            for (map in frameTimeMap) {
                val key = map.key
                val value = map.value

                if (key == 0) {
                    continue
                }
                // A value of -1 means the group has not been updated yet, so its mode is left
                // unchanged.
                if (firstFrame.currTimeStamp == -1L
                    || value.currTimeStamp == -1L
                ) {
                   continue
                }

                val diff = firstFrame.currTimeStamp - value.currTimeStamp

                // Example: group 0 at 1000 and the other group at 1150 gives -150, so SLOW_MODE.
                // At 850 it gives 150, so QUICK_MODE. Any difference from -100 to 100 gives
                // NORMAL_MODE.
                if (diff < -100) {
                    value.requestMode = SLOW_MODE
                }else if (diff > 100){
                    value.requestMode = QUICK_MODE
                }else {
                    value.requestMode = VideoFrameControler.NORMAL_MODE
                }
            }
        }
    }


    fun controlThreadTime(action: () -> Unit) {
            getRequestRenderTime()
    }

    fun updateFrameTime(
        groupId: Int,
        currTimeStamp: Long
    ) {

        val frameTime = frameTimeMap[groupId]

        frameTime?.let {
            it.requestSuccessCount
            it.currTimeStamp = currTimeStamp
        }
    }

    /**
     * Example: two groups give 25 × 2 = 50 ms.
     */
    fun getRequestRenderTime() = REQUEST_RENDER_TIME * frameTimeMap.size
}
