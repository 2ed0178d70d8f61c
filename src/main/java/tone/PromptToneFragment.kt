/*
 * Pressing the hold button starts an AudioRecord and a writer thread that copies its buffer to the
 * tone's file while the volatile recording flag stays true. Releasing the button clears the flag,
 * waits for the thread and frees the recorder. save, onBackKeyPressed and onDestroyView each stop
 * recording first. The host from setHostActivity, or else the attached activity, is used for the
 * permission check, the result and finish; with neither, those steps do nothing.
 */
package tone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cc.SoundViewModel
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.prompttone.R
import com.torrelia.prompttone.bean.PromptToneBean
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Records a custom prompt tone: holding the button records from the microphone (16 kHz, 16-bit mono
 * PCM into the recordings folder as "<uuid>.pcm"); save hands the host back result code 2020 with
 * the tone ("model": its uuid and the name typed, which must not be one of "nameArray").
 */
class PromptToneFragment : Fragment() {
    private var host: Activity? = null
    private var recorder: AudioRecord? = null
    private var recordThread: Thread? = null
    /**
     * Written on the main thread and read by the writer thread's loop, hence volatile.
     */
    @Volatile
    private var recording = false
    /**
     * There is one uuid per fragment, so every hold rewrites the same file (FileOutputStream
     * truncates it), and save keeps only the last recording.
     */
    private var uuid: String = UUID.randomUUID().toString()
    private var nameInput: EditText? = null

    fun setHostActivity(activity: Activity) {
        host = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        nameInput = EditText(context).apply {
            setSingleLine()
            setHint(R.string.prompt_tone_record_name_hint)
        }
        root.addView(nameInput)
        val recordButton = Button(context).apply { setText(R.string.prompt_tone_record_hold) }
        recordButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startRecording()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecording()
            }
            // Consuming the event keeps UP and CANCEL coming to this listener, so lifting the
            // finger or losing the gesture both stop recording.
            true
        }
        root.addView(recordButton)
        val saveButton = Button(context).apply { setText(R.string.save_btn) }
        saveButton.setOnClickListener { save() }
        root.addView(saveButton)
        return root
    }

    private fun pcmFile(): File = File(SoundViewModel.pcmDir(requireContext()), "$uuid.pcm")

    private fun startRecording() {
        val activity = host ?: activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This press only asks for the permission; nothing here starts recording when the
            // answer comes, so the user must press again.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD)
            return
        }
        if (recording) return
        // getMinBufferSize returns a negative code for an unsupported format; the 2048-byte floor
        // covers that and also lifts small minimums, such as 1280 to 2048.
        val bufferSize = AudioRecord.getMinBufferSize(SoundViewModel.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SoundViewModel.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize.coerceAtLeast(2048))
        } catch (e: SecurityException) {
            return
        }
        // A recorder that did not initialize is released before the flag is set or any file is
        // opened.
        if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release()
            return
        }
        val file = pcmFile()
        file.parentFile?.mkdirs()
        recorder = audioRecord
        // The flag is set before the thread starts, so its loop runs from the first read.
        recording = true
        audioRecord.startRecording()
        recordThread = Thread {
            val buffer = ByteArray(bufferSize.coerceAtLeast(2048))
            FileOutputStream(file).use { out ->
                while (recording) {
                    val read = audioRecord.read(buffer, 0, buffer.size)
                    // read returns a negative code on error; only positive counts are written, and
                    // the loop keeps going until the flag clears.
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }.also { it.start() }
    }

    private fun stopRecording() {
        if (!recording) return
        recording = false
        // join waits for the last read and for the file to close, so the recorder is never stopped
        // during a read and save sees the final length.
        recordThread?.join()
        recordThread = null
        recorder?.let {
            it.stop()
            it.release()
        }
        recorder = null
    }

    private fun save() {
        stopRecording()
        val activity = host ?: activity ?: return
        val file = pcmFile()
        // Less than a tenth of a second of sound (16000 samples of 2 bytes a second) is no tone.
        if (!file.exists() || file.length() < SoundViewModel.SAMPLE_RATE * 2 / 10) {
            KdToast.showFaildToast(R.string.prompt_tone_record_too_short)
            return
        }
        // A blank name is refused with the same toast as a taken one.
        val name = nameInput?.text?.toString()?.trim().orEmpty()
        val taken = arguments?.getStringArray("nameArray")?.toList().orEmpty()
        if (name.isEmpty() || taken.contains(name)) {
            KdToast.showFaildToast(R.string.current_name_conflict)
            return
        }
        val model = PromptToneBean(fileName = name, showFileName = name, uuid = uuid, soundFileType = 1)
        activity.setResult(2020, Intent().putExtra("model", model))
        activity.finish()
    }

    /** Back leaves without a tone: a recording in progress is stopped and dropped. */
    fun onBackKeyPressed() {
        stopRecording()
        // The delete comes after stopRecording so the writer has closed the file; with no
        // recording, delete simply returns false.
        pcmFile().delete()
        (host ?: activity)?.finish()
    }

    override fun onDestroyView() {
        // Leaving the view mid-press stops the recorder and the thread, but the file stays.
        stopRecording()
        super.onDestroyView()
    }

    companion object {
        private const val REQUEST_RECORD = 1
    }
}
