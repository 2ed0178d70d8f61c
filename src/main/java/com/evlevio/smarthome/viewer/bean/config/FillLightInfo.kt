/*
 * Keeps fill-light ability and work-mode settings as raw JSON strings and parses them on demand
 * into FillLightPropInfo and FillLightBussInfo, falling back to default objects when parsing
 * throws.
 */
package com.evlevio.smarthome.viewer.bean.config

import android.text.TextUtils
import com.torrelia.framwork.network.JsonSerializer

data class FillLightInfo(
        var abilityProp: String = "{}",             // 能力支持信息, com.evlevio.smarthome.viewer.bean.config.FillLightPropInfo
        var workModeBuss: String = "{}"             // 设置工作信息, com.evlevio.smarthome.viewer.bean.config.FillLightBussInfo
) {

    /**
     * 是否支持补光灯
     */
    fun isSupportFillLight(): Boolean {
        // Example: abilityProp "{}" returns false without parsing, and a failed parse yields the
        // default FillLightAbility -1, which also returns false.
        return !TextUtils.isEmpty(abilityProp) && "{}" != abilityProp && getAbilityInfo().FillLightAbility != -1
    }

    fun getAbilityInfo(): FillLightPropInfo {
        return try {
            if (TextUtils.isEmpty(abilityProp)) {
                // An empty string is replaced in the field itself, so this getter also changes
                // state.
                abilityProp = "{}"
            }
            JsonSerializer.deSerialize(abilityProp, FillLightPropInfo::class.java)
        } catch (e: Exception) {
            FillLightPropInfo()
        }
    }

    fun getWorkModeInfo(): FillLightBussInfo {
        return try {
            if (TextUtils.isEmpty(workModeBuss)) {
                workModeBuss = "{}"
            }
            JsonSerializer.deSerialize(workModeBuss, FillLightBussInfo::class.java)
        } catch (e: Exception) {
            FillLightBussInfo()
        }
    }
}
