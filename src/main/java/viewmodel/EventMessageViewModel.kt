package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The event detail screen's data: the event's pictures (bitmapList), and for bird events the birds
 * recognised on the page shown (birdRecognitionList, a single null when there are none) and the one
 * selected (faceInfoField).
 */
class EventMessageViewModel(application: Application) : AndroidViewModel(application) {
    private val bitmapList = ObservableArrayList<Bitmap>()
    private val birdRecognitionList = ObservableArrayList<BirdRecognitionModel?>()
    private val faceInfoField = ObservableField<EventBean.FaceInfo>()

    fun getBitmapList(): ObservableArrayList<Bitmap> = bitmapList

    fun getBirdRecognitionList(): ObservableArrayList<BirdRecognitionModel?> = birdRecognitionList

    fun getFaceInfoField(): ObservableField<EventBean.FaceInfo> = faceInfoField

    /** Fetches the event's picture through the SDK (by its file id), then shows the first page. */
    fun loadEventData(deviceId: String?, event: EventBean?) {
        if (event == null) return
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).downloadEventImage(event.picFileID, object : IImageLocalCallback {
            override fun onSuccess(requestUrl: String?) {
                viewModelScope.launch {
                    val bitmap = withContext(Dispatchers.IO) { requestUrl?.let { BitmapFactory.decodeFile(it) } }
                    if (bitmap != null) {
                        bitmapList.add(bitmap)
                    }
                    selectPage(0, event)
                }
            }

            override fun onError(errorCode: Int) {
                viewModelScope.launch { selectPage(0, event) }
            }
        })
    }

    /** The birds of page position: each recognised one with the page's picture; none gives a single null. */
    fun selectPage(position: Int, event: EventBean?) {
        val page = bitmapList.getOrNull(position)
        val birds = event?.faceInfoList.orEmpty().map { BirdRecognitionModel(page, it) }
        birdRecognitionList.clear()
        if (birds.isEmpty()) {
            birdRecognitionList.add(null)
            faceInfoField.set(null)
        } else {
            birdRecognitionList.addAll(birds)
            faceInfoField.set(birds[0].getFaceInfo())
        }
    }
}
