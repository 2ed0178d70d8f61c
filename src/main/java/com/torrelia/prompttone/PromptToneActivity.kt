/*
 * Fills one ListView in one of two modes, chosen by whether "selectCycle" is present. showSounds
 * loads the cloud sound list asynchronously and writes a tapped tone into the DeviceDetectEntity
 * before returning it or saving it. showCounts lists 1..MAX_LOOP_COUNT and returns or saves the
 * count. Both saving paths go through saveAndClose: it shows progress, calls saveAlarmParam,
 * finishes on success, and on error runs the undo and leaves the page open.
 */
package com.torrelia.prompttone

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.SoundManager
import com.torrelia.framwork.utiles.KdToast

/**
 * Chooses the alarm prompt tone a device plays (from the account's sounds), or with "selectCycle"
 * how many times it plays. A chosen tone is saved to the device's alarm policy unless "isNotSave";
 * a chosen count goes back under result code 1110 as "task_count", or, for a caller that takes no
 * result (the alarm page), into the device's alarm settings, saved at once as a chosen tone is.
 */
class PromptToneActivity : BasicActivity() {
    private var deviceId: String? = null
    /**
     * -1 when absent; passed as is to setSoundNameNew.
     */
    private var eventId = -1
    private var notSave = false
    private val sounds = ArrayList<RingFileBn>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = intent.getStringExtra("deviceID")
        eventId = intent.getIntExtra("eventID", -1)
        notSave = intent.getBooleanExtra("isNotSave", false)
        val list = ListView(this)
        setContentView(false, list)
        setTitleContent(R.string.alarm_settings_voice_tips)
        // Only the extra's presence matters, not its value.
        if (intent.getStringExtra("selectCycle") != null) {
            showCounts(list)
        } else {
            showSounds(list)
        }
    }

    private fun showCounts(list: ListView) {
        val counts = (1..MAX_LOOP_COUNT).map { it.toString() }
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, counts)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // An entity only when a deviceId is given and no caller waits for a result; otherwise a
        // tap just returns the count.
        val entity = deviceId?.takeIf { callingActivity == null }?.let { DeviceDetectEntity.getInstance(it) }
        // The "task_count" extra wins, then the entity's count, then 1. A value outside 1..5
        // leaves no row checked.
        val current = intent.getIntExtra("task_count", entity?.soundLoopCount ?: 1)
        if (current in 1..MAX_LOOP_COUNT) list.setItemChecked(current - 1, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val data = Intent()
            data.putExtra("task_count", position + 1)
            // Set even when the count is then saved, so a caller gets 1110 either way.
            setResult(1110, data)
            if (entity == null) {
                finish()
                return@setOnItemClickListener
            }
            // Kept so that a failed save puts the entity's count back.
            val previous = entity.soundLoopCount
            entity.soundLoopCount = position + 1
            saveAndClose(entity) { entity.soundLoopCount = previous }
        }
    }

    private fun showSounds(list: ListView) {
        val entity = deviceId?.let { DeviceDetectEntity.getInstance(it) }
        val names = ArrayList<String>()
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, names)
        list.adapter = adapter
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Progress stays until either callback arrives.
        progressDialogs()
        ZJViewerSdk.getInstance().newSoundInstance(deviceId).getCloudSoundList(object : IGetSoundListCallback {
            override fun onGetSoundList(soundCount: Int, freeSpace: Int, soundList: MutableList<RingFileBn>?) {
                dismissDialog()
                sounds.clear()
                // A null list leaves the list empty.
                soundList?.let { sounds.addAll(it) }
                names.clear()
                // showName is preferred; otherwise SoundManager's display name for the fileName.
                sounds.forEach { names.add(it.showName ?: SoundManager.getInstance().getDisplayName(it.fileName)) }
                adapter.notifyDataSetChanged()
                // Checks the row whose fileName equals the entity's soundName; with no entity no
                // row matches.
                val current = sounds.indexOfFirst { it.fileName == entity?.soundName }
                if (current >= 0) list.setItemChecked(current, true)
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
        list.setOnItemClickListener { _, _, position, _ ->
            val sound = sounds[position]
            // Written before the branch, so the entity holds the pick even when it is only
            // returned. A failed save's undo is empty, so the pick stays there.
            entity?.setSoundNameNew(sound.fileName, eventId)
            if (notSave || entity == null) {
                // The caller reads the tone's fileName under "soundName".
                setResult(RESULT_OK, Intent().putExtra("soundName", sound.fileName))
                finish()
                return@setOnItemClickListener
            }
            saveAndClose(entity) {}
        }
    }

    /** Saves the alarm settings and closes once the device has them; on failure [undo] runs and a toast tells of it. */
    private fun saveAndClose(entity: DeviceDetectEntity, undo: () -> Unit) {
        progressDialogs()
        entity.saveAlarmParam(object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                finish()
            }

            override fun onError(errorCode: Int) {
                // Undo runs before the dialog closes; the page stays open for another try.
                undo()
                dismissDialog()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }

    companion object {
        /**
         * Rows run 1..5, and row n stands for n plays.
         */
        private const val MAX_LOOP_COUNT = 5
    }
}
