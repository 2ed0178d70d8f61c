/*
 * Serves one device's face features from the platform's device record. Most calls go through
 * cloud, which starts a BaseTask whose request runs NativeCommand.cloud for the device with an
 * answer lambda. That lambda reads or changes the record and returns the values the callback gets,
 * and it signals ERR by throwing PlatformError. deployFaceSamples uses query, and the flag and
 * wipe calls use configure on the AI item. The labels this class hands out or stores are parcel
 * copies, so a caller's label and the record's label are never the same object.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.os.Parcel
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeDevice
import com.evlevio.smarthome.viewer.business.impl.NativePlatform
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Face labels and samples are kept per device, in the device's one AI group. */
/** The labels the platform hands out are copies, as if read from its answer. */
private fun FaceLabelBean.copy(): FaceLabelBean {
    // The copy holds only what FaceLabelBean writes to and reads from a Parcel. The parcel is
    // recycled on every path.
    val parcel = Parcel.obtain()
    try {
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return FaceLabelBean.CREATOR.createFromParcel(parcel)
    } finally {
        parcel.recycle()
    }
}

class ZJViewerAIImpl(private val deviceId: String?) : IZJViewerAI {
    private val command get() = NativeCommand.getInstance()
    /**
     * Derived from the device id: device "D1" has group "AIG_D1", and a null id gives "AIG_null".
     */
    private val groupId get() = "AIG_$deviceId"

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }
    private fun cloud(callback: Any?, answer: (com.evlevio.smarthome.viewer.business.impl.DeviceRecord) -> Array<out Any?>): ITask =
        task(callback) { command.cloud(deviceId, answer) }

    override fun getAIInfo(): AIInfoBean = NativeDevice.getInstance().getAIInfo(deviceId)

    /**
     * Always a one-item list with the derived group. Nothing is read from the record.
     */
    override fun getAIGroupList(callback: IGetAIGroupListCallback?): ITask =
        cloud(callback) { arrayOf(arrayListOf(AIGroupBean().also { it.groupId = groupId })) }

    /**
     * Bounds are clamped. With 12 labels and pageSize 5, page 2 starts at 10 and gives 2 labels.
     * Page 3 is clamped to 12 and gives an empty list, and a negative page counts as 0.
     */
    override fun getFaceLabelList(pageIndex: Int, pageSize: Int, groupId: String?, callback: IFaceLabelCallback?): ITask =
        cloud(callback) { r ->
            val from = (pageIndex.coerceAtLeast(0) * pageSize).coerceIn(0, r.faceLabels.size)
            arrayOf(r.faceLabels.subList(from, (from + pageSize).coerceAtMost(r.faceLabels.size)).mapTo(ArrayList()) { it.copy() })
        }

    /**
     * An unknown id gives ERR. A found label is handed out as a copy.
     */
    override fun getFaceLabelInfo(faceLabelId: String?, callback: IFaceLabelInfoCallback?): ITask =
        cloud(callback) { r -> arrayOf(r.faceLabels.firstOrNull { it.faceLabelID == faceLabelId }?.copy() ?: throw PlatformError(ErrorEnum.ERR.intValue())) }

    /**
     * Samples are matched by label id, and the list holds the record's own sample objects.
     */
    override fun getFaceSampleList(groupId: String?, faceLabelId: String?, callback: IFaceSampleCallback?): ITask =
        cloud(callback) { r -> arrayOf(r.faceSamples.filterTo(ArrayList()) { it.faceLabelID == faceLabelId }) }

    /** A label without id is new: it gets one, its time of creation and its capacity. The platform keeps its own copy. */
    override fun setFaceLabel(label: FaceLabelBean?, callback: IResultCallback?): ITask =
        cloud(callback) { r ->
            label ?: throw PlatformError(ErrorEnum.ERR.intValue())
            // The caller's object is changed in place before its copy is stored, so it holds the
            // new id afterwards. An existing id keeps the time and capacity the caller sent.
            if (label.faceLabelID.isNullOrEmpty()) {
                label.faceLabelID = com.evlevio.smarthome.viewer.business.impl.NativePlatform.nextId("F")
                label.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
                label.faceLabelCapacity = 5 // the face samples a person may have
            }
            // Every stored label is tied to this device's group, whatever group the caller set.
            label.aiGroupId = groupId
            // Replacing by id means saving twice keeps one entry. The new copy goes to the end of
            // the list, which moves it in paging order.
            r.faceLabels.removeAll { it.faceLabelID == label.faceLabelID }
            r.faceLabels.add(label.copy())
            emptyArray()
        }

    /** The photo at picturePath becomes a sample of the person; the platform keeps its own copy, which a person without a picture takes as theirs. */
    override fun addFaceSample(faceLabelId: String?, picturePath: String?, callback: IResultCallback?): ITask =
        cloud(callback) { r ->
            val label = r.faceLabels.firstOrNull { it.faceLabelID == faceLabelId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
            // Checked after the label, so an unknown label fails first. A null, missing or
            // directory path gives ERR.
            val photo = picturePath?.let { File(it) }?.takeIf { it.isFile } ?: throw PlatformError(ErrorEnum.ERR.intValue())
            val fileId = NativePlatform.nextId("FF")
            // The photo is copied into the JVM temp folder as face_ followed by the file id,
            // overwriting any file of that name. The record keeps the copy's path, so later
            // changes to the original do not reach it.
            r.facePictures[fileId] = photo.copyTo(File(System.getProperty("java.io.tmpdir"), "face_$fileId"), true).absolutePath
            r.faceSamples.add(FaceSampleBean().also {
                it.faceID = NativePlatform.nextId("FS")
                it.faceLabelID = label.faceLabelID
                it.faceFileID = fileId
                it.createTime = NativePlatform.now()
            })
            if (label.faceLabelFileId.isNullOrEmpty()) label.faceLabelFileId = fileId
            emptyArray()
        }

    /** The path of the platform's copy of a face's picture. */
    override fun downloadFaceImage(fileId: String?, callback: IImageLocalCallback?): ITask =
        cloud(callback) { r -> arrayOf(r.facePictures[fileId] ?: throw PlatformError(ErrorEnum.ERR.intValue())) }

    /**
     * Labels are matched by id, and their samples are removed with them. A null list deletes
     * nothing.
     */
    override fun deleteFaceLabels(labels: MutableList<FaceLabelBean>?, callback: IResultCallback?): ITask =
        cloud(callback) { r ->
            val ids = labels.orEmpty().map { it.faceLabelID }.toSet()
            r.faceLabels.removeAll { it.faceLabelID in ids }
            r.faceSamples.removeAll { it.faceLabelID in ids }
            emptyArray()
        }

    /**
     * Samples are removed by faceID, and their labels stay untouched.
     */
    override fun deleteFaceSamples(samples: MutableList<FaceSampleBean>?, callback: IResultCallback?): ITask =
        cloud(callback) { r ->
            val ids = samples.orEmpty().map { it.faceID }.toSet()
            r.faceSamples.removeAll { it.faceID in ids }
            emptyArray()
        }

    /** The listed labels' samples move to faceLabelId; the labels themselves go. */
    override fun mergeFaceLabel(labels: MutableList<*>?, faceLabelId: String?, callback: IResultCallback?): ITask =
        cloud(callback) { r ->
            if (r.faceLabels.none { it.faceLabelID == faceLabelId }) throw PlatformError(ErrorEnum.ERR.intValue())
            // Accepts labels or plain ids: a FaceLabelBean gives its id, and anything else gives
            // its toString. An unknown target has already failed with ERR, and the target is left
            // out so it is never removed. Example: [L1, "L2", L3] with target L3 moves L1's and
            // L2's samples to L3 and removes L1 and L2.
            val ids = labels.orEmpty().mapNotNull { (it as? FaceLabelBean)?.faceLabelID ?: it?.toString() }.filter { it != faceLabelId }.toSet()
            // The samples are moved in place before their labels go, so none is lost.
            r.faceSamples.filter { it.faceLabelID in ids }.forEach { it.faceLabelID = faceLabelId }
            r.faceLabels.removeAll { it.faceLabelID in ids }
            emptyArray()
        }

    /**
     * Keeps only the samples the record knows by faceID and stores their ids under "deployed",
     * replacing the earlier list. It answers with the kept samples, so unknown ones are simply
     * absent.
     */
    override fun deployFaceSamples(samples: MutableList<FaceSampleBean>?, callback: IDeployFaceSampleCallback?): ITask =
        task(callback) {
            command.query(deviceId) { r ->
                val deployed = samples.orEmpty().filter { s -> r.faceSamples.any { it.faceID == s.faceID } }
                r.settings["deployed"] = deployed.map { it.faceID }
                arrayOf(ArrayList(deployed))
            }
        }

    /**
     * The callback hears only success or failure.
     */
    override fun setAutoInputFaceFlag(open: Boolean, callback: IResultCallback?): ITask =
        task(callback) { command.configure(deviceId, DeviceCfgItemEnum.AI) { it.aiInfo.isAutoInputFaceFlag = open } }

    override fun delPeerAllAIData(deviceId: String?, callback: IResultCallback?): ITask =
        task(callback) {
            // The parameter shadows the field, and a null argument falls back to this object's
            // device. Every label and sample of the chosen device is cleared.
            command.configure(deviceId ?: this.deviceId, DeviceCfgItemEnum.AI) {
                it.faceLabels.clear()
                it.faceSamples.clear()
            }
        }
}
