package cloudcharge

import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.hubiotmodule.component.settingCloud.CloudChargeCardInfo

/**
 * State of a device's all-day or event cloud recording, as a settings card shows it. The device's
 * expire flag (-1 expired, 0 never opened, 1 about to expire, 2 in use, 3 waiting to start)
 * becomes the card status (0 not opened, 1 in use, 2 about to expire, 3 expired, 4 waiting to
 * start); the card is empty when the device has no package of that kind.
 */
object CloudChargeHelper {
    private const val ALL_DAY = 1
    private const val EVENT = 2

    @JvmStatic
    fun getDayType(): Int = ALL_DAY

    @JvmStatic
    fun getAllDayRecordingType(): Int = ALL_DAY

    @JvmStatic
    fun getEventType(): Int = EVENT

    @JvmStatic
    fun getEventRecordingType(): Int = EVENT

    @JvmStatic
    fun getChargeCardInfo(deviceId: String?, type: Int, expireFlag: Int): CloudChargeCardInfo {
        val manager = CloudChargePackageManager.getInstance()
        val packages = if (type == ALL_DAY) manager.getCurrentAllDayPackage(deviceId) else manager.getCurrentEventPackage(deviceId)
        val status = when (expireFlag) {
            -1 -> 3
            1 -> 2
            2 -> 1
            3 -> 4
            else -> 0
        }
        return CloudChargeCardInfo(status, packages.isEmpty())
    }
}
