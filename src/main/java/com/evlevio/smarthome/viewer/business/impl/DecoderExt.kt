/*
 * Chooses and stores, per device, which video decoding mode to use. The mode is kept as an int in
 * EasySP under the device ID followed by "DECODE". getDeviceDecodeType reads the stored mode and
 * keeps HARD_GOOGLE only when the system is not HarmonyOS and MediaCodecList lists the named
 * Google codec. onFailChangeDecode steps the stored mode down and writes it back through
 * putDeviceDecodeType.
 */
package com.evlevio.smarthome.viewer.business.impl

import android.media.MediaCodecInfo
import android.media.MediaCodecList

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.constant.DecodeTypeEnum
import com.evlevio.smarthome.viewer.util.EasySP

import java.util.Locale

//H.265硬解码器名称默认为OMX.google.hevc.decoder
const val  H265_DECODE_NAME ="OMX.google.hevc.decoder"
//H.264硬解码器名称默认为OMX.google.h264.decoder
const val  H264_DECODE_NAME ="OMX.google.h264.decoder"

/**
 *获取设备的解码类型
 */
fun getDeviceDecodeType(deviceId: String, isH265: Boolean): DecodeTypeEnum {
    val easySP = EasySP.init(ApplicationProxy.getApplication())
    val key = deviceId + "DECODE"
    var decodeTypeEnum = DecodeTypeEnum.HARD_GOOGLE
    // With nothing stored for this device, the read falls back to HARD_GOOGLE.
    val decodeType = easySP.getInt(key, decodeTypeEnum.intValue())
    if (!isHarmonyOS() && decodeType == DecodeTypeEnum.HARD_GOOGLE.intValue() &&
        isSupportGoogleDecoder(if (isH265) H265_DECODE_NAME else H264_DECODE_NAME)
    ) {
        decodeTypeEnum = DecodeTypeEnum.HARD_GOOGLE
    } else {
        // A HARD_GOOGLE choice that cannot be used, or any other stored value, becomes
        // HARD_DEFAULT only if HARD_DEFAULT is what was stored; otherwise the result is
        // SOFT_DECODE.
        decodeTypeEnum = DecodeTypeEnum.HARD_DEFAULT
        if (decodeType != DecodeTypeEnum.HARD_DEFAULT.intValue()) {
            decodeTypeEnum = DecodeTypeEnum.SOFT_DECODE
        }
    }
    return decodeTypeEnum
}
/**
 * 是否是鸿蒙系统
 */
fun isHarmonyOS(): Boolean {
    var ret = false
    try {
        // Any exception from the reflection steps is swallowed, so a missing class or method
        // reports false.
        val clz = Class.forName("com.huawei.system.BuildEx")
        val method = clz.getMethod("getOsBrand")
        val classLoader = clz.classLoader
        // The class counts only if its loader has no parent loader.
        val onwTopLoader = classLoader != null && classLoader!!.parent == null
        if (method != null && onwTopLoader) {
            // The static getOsBrand result must equal "harmony"; null or any other value gives
            // false.
            ret = "harmony" == method.invoke(clz)
        }
    } catch (ignored: Exception) {
    }
    return ret
}
/**
 * 传入的解码器是否支持
 */
fun isSupportGoogleDecoder(decoderName: String): Boolean {
    var flag = false
    // Both names are lowercased, so the match ignores case. The loop stops at the first exact name
    // match among all listed codecs.
    val googleDecoderName = decoderName.lowercase(Locale.getDefault())//转小写
    val codecinfos: Int = MediaCodecList.getCodecCount()
    for (i in 0 until codecinfos) {
        val codeinfo: MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)
        val decodername = codeinfo.name.lowercase(Locale.getDefault())
        //判断给定的解码类型中是否存在可用的解码器
        if (decodername == googleDecoderName) {
            flag = true
            break
        }
    }
    return flag
}
/**
 * 解码失败，切换解码类型，选择软解/硬解/谷歌硬解
 */
fun onFailChangeDecode(deviceId: String): DecodeTypeEnum {
    val easySP = EasySP.init(ApplicationProxy.getApplication())
    val key = deviceId + "DECODE"
    // A device with nothing stored counts as HARD_GOOGLE. Its first failure therefore stores
    // HARD_DEFAULT, and every later failure stores SOFT_DECODE.
    val decodeType = easySP.getInt(key, DecodeTypeEnum.HARD_GOOGLE.intValue())
    var decodeTypeEnum: DecodeTypeEnum
    if (decodeType == DecodeTypeEnum.HARD_GOOGLE.intValue()) { //谷歌硬解转硬解
        decodeTypeEnum = DecodeTypeEnum.HARD_DEFAULT
        putDeviceDecodeType(deviceId, decodeTypeEnum)
    } else { //硬解转软解
        decodeTypeEnum = DecodeTypeEnum.SOFT_DECODE
        putDeviceDecodeType(deviceId, decodeTypeEnum)
    }
    return decodeTypeEnum
}

/**
 * Writes under the same deviceId + "DECODE" key that both readers use.
 */
fun putDeviceDecodeType(deviceId: String, decodeTypeEnum: DecodeTypeEnum) {
    val easySP = EasySP.init(ApplicationProxy.getApplication())
    val key = deviceId + "DECODE"
    easySP.putInt(key, decodeTypeEnum.intValue())
}
