/*
 * Builds screen-space fence points for an area-setting view from a device's detection data. The
 * data comes either from a policy fence region or from the first detect area of an AI IoT entry.
 * Both loaders multiply each stored x and y by the screen width and height and append the results
 * to the observable points list. selectedRegionId records the region most recently requested
 * through loadFencePoints.
 */
package camera.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.buss.AiDetectorBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.view.FencePoint
import logging.AppLogger

class AreaSettingViewModel : ViewModel() {
    /**
     * Observable so bound views redraw; both loaders append to it and neither clears it, so
     * earlier points stay unless a caller clears them.
     */
    val points = ObservableArrayList<FencePoint>()
    /**
     * -1 means no region is chosen, and hasSelectedRegion tests against this value.
     */
    val selectedRegionId = ObservableInt(-1)

    //侦测区域设置的打点
    fun loadFencePoints(context: Context, deviceId: String?, regionId: Int) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        val newPolicyInstance = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
        val fenceResultBean = newPolicyInstance.getFenceInfo(deviceId)
        // Returns before touching selectedRegionId, so with no fence data the previous selection
        // and points stay as they were.
        if (fenceResultBean == null || fenceResultBean.fenceList.size <= 0 || fenceResultBean.fenceList[0] == null) {
            return
        }
        val points = mutableListOf<FencePoint>()
        // Set even when no region in the list matches regionId, in which case no points are added.
        selectedRegionId.set(regionId)
        fenceResultBean.fenceList?.forEach { region ->
            if (region.regionId == regionId) {
                region.pointList.forEach { point ->
                    val realXCoordinate =
                        point.x * ScreenUtils.getScreenWidth(context)
                    val realYCoordinate =
                        point.y * ScreenUtils.getScreenHeight(context)
                    points.add(
                        FencePoint(
                            realXCoordinate.toFloat(),
                            realYCoordinate.toFloat()
                        )
                    )
                }
            }
        }
        // Points are collected locally first and then added in one call.
        this.points.addAll(points)
    }

    //AI设备检测区域设置的打点
    fun loadAiDetectArea(context: Context, deviceId: String?, iotType: AIIoTTypeEnum) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        val innerIoTBean =
            ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTBean(iotType)
        var buss = innerIoTBean?.buss
        if (buss == null) {
            // An empty JSON object lets parsing go ahead and yields no detect areas, so nothing is
            // added.
            buss = "{}"
        }
        AppLogger.log("hjy", "buss:$buss")
        val prop = innerIoTBean?.prop
        val result = JsonSerializer.fromJson(buss, AiDetectorBean::class.java)
        AppLogger.log("hjy", "result buss:" + JsonSerializer.toJson(result))
        val piotsPoint: MutableList<FencePoint> = ArrayList()
        val size = result?.detectAreaList?.size
        if (size != null && size > 0 && result != null) {
            // Only the first detect area is drawn, and any others are ignored.
            val aiFenceList = result.detectAreaList?.get(0)
            aiFenceList?.regionPoints?.forEach {
                val xCoordinate: Double
                val yCoordinate: Double
                if (TextUtils.isEmpty(it.x)) {
                    xCoordinate = 0.0
                } else {
                    xCoordinate = parseCoordinate(it.x)
                }
                if (TextUtils.isEmpty(it.y)) {
                    yCoordinate = 0.0
                } else {
                    yCoordinate = parseCoordinate(it.y)
                }

                val realXCoordinate: Double = xCoordinate * ScreenUtils.getScreenWidth(context)
                val realYCoordinate: Double = yCoordinate * ScreenUtils.getScreenHeight(context)
                piotsPoint.add(FencePoint(realXCoordinate.toFloat(), realYCoordinate.toFloat()))
            }
        }
        points.addAll(piotsPoint)
    }

    fun parseCoordinate(coordinate: String?): Double {
        return if (coordinate.isNullOrEmpty()) 0.0 else coordinate.toDouble()
    }

    fun hasSelectedRegion(): Boolean {
        return selectedRegionId.get() != -1
    }
}
