package com.torrelia.framwork.utiles

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.bean.prop.LightControlBuss
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.network.JsonSerializer

/**
 * The device's white light (its built-in lamp item) and the light states (buss JSON) to send it:
 * a scene changed, renamed, added or deleted.
 */
object IoTBeanProvider {
    @JvmStatic
    fun findInnerIoTBean(deviceId: String?): InnerIoTBean? =
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.getInnerIotBean(AIIoTTypeEnum.INNER_LAMP)

    @JvmStatic
    fun getBean(deviceId: String?): InnerIoTBean? = findInnerIoTBean(deviceId)

    @JvmStatic
    fun readBuss(bean: InnerIoTBean): LightControlBuss =
        if (bean.buss.isNullOrEmpty()) LightControlBuss()
        else JsonSerializer.fromJson(bean.buss, LightControlBuss::class.java) ?: LightControlBuss()

    /** The scene [modeId] put to use with the given brightness and colour temperature. */
    @JvmStatic
    fun buildAdjustSceneParams(bean: InnerIoTBean, modeId: String, name: String, brightness: Int, colorTemperature: Int): String {
        val buss = readBuss(bean)
        val scene = buss.modeList.firstOrNull { it.modeId == modeId } ?: return ""
        scene.brightness = brightness.toString()
        scene.colorTemperature = colorTemperature.toString()
        buss.curModeId = modeId
        return JsonSerializer.toJson(buss)
    }

    /** As buildAdjustSceneParams, and the scene renamed. */
    @JvmStatic
    fun buildEditSceneParams(bean: InnerIoTBean, modeId: String, name: String, brightness: Int, colorTemperature: Int): String {
        val buss = readBuss(bean)
        val scene = buss.modeList.firstOrNull { it.modeId == modeId } ?: return ""
        scene.name = name
        scene.brightness = brightness.toString()
        scene.colorTemperature = colorTemperature.toString()
        buss.curModeId = modeId
        return JsonSerializer.toJson(buss)
    }

    /** Without the scene [modeId]; a light that was in that scene goes back to being set by hand. */
    @JvmStatic
    fun buildDeleteSceneParams(bean: InnerIoTBean, modeId: String): String {
        val buss = readBuss(bean)
        if (!buss.modeList.removeAll { it.modeId == modeId }) return ""
        if (buss.curModeId == modeId) buss.curModeId = "0"
        return JsonSerializer.toJson(buss)
    }

    /** A new scene [name] with the values of mode [fromModeId] ("0": the values set by hand), under the next free id. */
    @JvmStatic
    fun buildAddSceneParams(bean: InnerIoTBean, name: String, fromModeId: String): String {
        val buss = readBuss(bean)
        val from = buss.modeList.firstOrNull { it.modeId == fromModeId }
        val scene = LightControlItemData()
        scene.modeId = ((buss.modeList.mapNotNull { it.modeId.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()
        scene.name = name
        scene.brightness = from?.brightness ?: buss.brightness.ifEmpty { "100" }
        scene.colorTemperature = from?.colorTemperature ?: buss.colorTemperature.ifEmpty { "100" }
        buss.modeList.add(scene)
        return JsonSerializer.toJson(buss)
    }

    /** The light set by hand to the given brightness and colour temperature. */
    @JvmStatic
    fun buildManualParams(bean: InnerIoTBean, brightness: Int, colorTemperature: Int): String {
        val buss = readBuss(bean)
        buss.curModeId = "0"
        buss.brightness = brightness.toString()
        buss.colorTemperature = colorTemperature.toString()
        return JsonSerializer.toJson(buss)
    }

    /** The scene [modeId] put to use as it is. */
    @JvmStatic
    fun buildSelectSceneParams(bean: InnerIoTBean, modeId: String): String {
        val buss = readBuss(bean)
        buss.curModeId = modeId
        return JsonSerializer.toJson(buss)
    }
}
