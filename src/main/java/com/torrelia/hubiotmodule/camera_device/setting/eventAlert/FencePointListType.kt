/*
 * Gson TypeToken that captures a nullable MutableList of FencePointBean for deserializing fence
 * point lists.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import com.evlevio.smarthome.viewer.bean.config.FencePointBean
import com.google.gson.reflect.TypeToken

class FencePointListType : TypeToken<MutableList<FencePointBean>?>()
