/*
 * Names two failure cases: cruising in progress and unsupported 3D zoom.
 */
package com.evlevio.smarthome.viewer.constant

enum class FunctionFailureEnum {
    /**
     * 巡航中不可操作
     */
    IN_CRUISE,

    /**
     * 3d定位不支持
     */
    THREE_D_NOT_SUPPORTED_ZOOM
}
