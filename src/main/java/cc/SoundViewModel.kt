package cc

import android.content.Context
import android.media.MediaPlayer
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.packages.AppUtils
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting.BroadcastContentSettingActivity
import com.torrelia.prompttone.bean.PromptToneBean
import okhttp3.OkHttpClient
import okhttp3.Request
import wb.BroadcastSettingListener
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The sound work of the alarm sound page: the account's and the device's sound lists, deleting and
 * renaming, previews (a local file, or one fetched first into the page's sound folder), and turning
 * a recording (16 kHz, 16-bit mono PCM) into a WAV file to upload.
 */
class SoundViewModel(private val context: Context, private val deviceId: String?) {
    private var listener: BroadcastSettingListener? = null
    private var player: MediaPlayer? = null
    private var playing = false

    /** Where recordings are kept as "<uuid>.pcm" until they are turned into WAV files. */
    val pcmDirPath: String
        get() = pcmDir(context)

    fun attach(listener: BroadcastSettingListener) {
        this.listener = listener
    }

    fun getSoundList(deviceId: String?, callback: IGetSoundListCallback): ITask =
        ZJViewerSdk.getInstance().newSoundInstance(deviceId ?: this.deviceId).getCloudSoundList(callback)

    fun getLocalSoundList(deviceId: String?, callback: IGetSoundListCallback): ITask =
        ZJViewerSdk.getInstance().newSoundInstance(deviceId ?: this.deviceId).getDeviceSoundList(callback)

    fun deleteSound(deviceId: String?, bean: PromptToneBean, callback: IResultCallback): ITask {
        val sound = RingFileBn()
        sound.uuid = bean.uuid
        sound.fileName = bean.fileName
        return ZJViewerSdk.getInstance().newSoundInstance(deviceId ?: this.deviceId).delCloudSoundFile(listOf(sound), callback)
    }

    /** Asks for a new name for [bean]; the page hears it through renameConfirm. */
    fun showRenameDialog(context: Context, currentName: String?, bean: PromptToneBean) {
        val input = EditText(context)
        input.setSingleLine()
        input.setText(currentName ?: bean.fileName)
        AlertDialog.Builder(context)
            .setTitle(R.string.change_nickname_label)
            .setView(input)
            .setPositiveButton(R.string.ok_btn) { dialog, _ ->
                dialog.dismiss()
                listener?.renameConfirm(input.text.toString().trim())
            }
            .setNegativeButton(R.string.cancel_btn) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /** Stops a preview that is playing. */
    fun resetPlayState() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                ZJLog.e(TAG, "stop: ${e.message}")
            }
            it.release()
        }
        player = null
        playing = false
    }

    fun playLocalSound(path: String) {
        resetPlayState()
        try {
            val mediaPlayer = MediaPlayer()
            player = mediaPlayer
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                playing = false
                listener?.videoPlayCompleted()
            }
            mediaPlayer.prepare()
            mediaPlayer.start()
            playing = true
        } catch (e: Exception) {
            ZJLog.e(TAG, "play $path: ${e.message}")
            resetPlayState()
        }
    }

    /**
     * Fetches the sound at [url] (a web address, or a file the platform keeps) into the page's sound
     * folder under its file name, and plays it when [play]. Runs on the caller's (background) thread.
     */
    fun downloadSound(url: String?, play: Boolean) {
        if (url.isNullOrEmpty()) return
        val dir = (context as? BroadcastContentSettingActivity)?.getWavUrlPath()
            ?: AppUtils.getCareDir(context, "Care/audio/soundList/")
        val target = File(dir, url.substringAfterLast('/'))
        try {
            target.parentFile?.mkdirs()
            if (url.startsWith("http://") || url.startsWith("https://")) {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body ?: return
                    if (!response.isSuccessful) return
                    FileOutputStream(target).use { out -> body.byteStream().copyTo(out) }
                }
            } else {
                val source = File(url)
                if (!source.exists()) return
                source.copyTo(target, overwrite = true)
            }
        } catch (e: Exception) {
            ZJLog.e(TAG, "download $url: ${e.message}")
            return
        }
        if (play) playLocalSound(target.absolutePath)
    }

    /**
     * Writes [srcPath] (raw PCM) as "<dstDir>/<fileName>.wav" with a WAV header; null when the
     * recording is missing or can't be written.
     */
    fun convertPcmToWav(srcPath: String, dstDir: String?, fileName: String?): String? {
        val src = File(srcPath)
        if (!src.exists() || dstDir == null) return null
        val name = if (fileName.isNullOrEmpty()) src.nameWithoutExtension else fileName
        val target = File(dstDir, if (name.endsWith(".wav")) name else "$name.wav")
        return try {
            target.parentFile?.mkdirs()
            val dataSize = src.length().toInt()
            DataOutputStream(FileOutputStream(target)).use { out ->
                val byteRate = SAMPLE_RATE * CHANNELS * BITS / 8
                out.writeBytes("RIFF")
                out.writeInt(Integer.reverseBytes(36 + dataSize))
                out.writeBytes("WAVE")
                out.writeBytes("fmt ")
                out.writeInt(Integer.reverseBytes(16))
                out.writeShort(java.lang.Short.reverseBytes(1).toInt())
                out.writeShort(java.lang.Short.reverseBytes(CHANNELS.toShort()).toInt())
                out.writeInt(Integer.reverseBytes(SAMPLE_RATE))
                out.writeInt(Integer.reverseBytes(byteRate))
                out.writeShort(java.lang.Short.reverseBytes((CHANNELS * BITS / 8).toShort()).toInt())
                out.writeShort(java.lang.Short.reverseBytes(BITS.toShort()).toInt())
                out.writeBytes("data")
                out.writeInt(Integer.reverseBytes(dataSize))
                src.inputStream().use { it.copyTo(out) }
            }
            target.absolutePath
        } catch (e: Exception) {
            ZJLog.e(TAG, "wav $srcPath: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "SoundViewModel"
        const val SAMPLE_RATE = 16000
        const val CHANNELS = 1
        const val BITS = 16

        /** The folder of recordings (shared with the recording page). */
        @JvmStatic
        fun pcmDir(context: Context): String = AppUtils.getCareDir(context, "Care/audio/pcm/")
    }
}
