package com.torrelia.framwork.utiles

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.hm.base.BaseApplication

/**
 * Plays the app's ring and alarm sounds (res/raw), once or in a loop. stop() ends the sound
 * started last, stopAll() every sound still playing.
 */
class VoicePlayer private constructor() {
    private val players = ArrayList<MediaPlayer>()

    fun play(resId: Int, loop: Boolean) {
        start(resId, loop, AudioAttributes.USAGE_MEDIA)
    }

    fun play(loop: Boolean, resId: Int) {
        start(resId, loop, AudioAttributes.USAGE_MEDIA)
    }

    /** [asRingtone]: plays as a ringtone (ringer volume), as an incoming call does. */
    fun play(loop: Boolean, resId: Int, asRingtone: Boolean) {
        start(resId, loop, if (asRingtone) AudioAttributes.USAGE_NOTIFICATION_RINGTONE else AudioAttributes.USAGE_MEDIA)
    }

    fun playOnce(resId: Int) {
        start(resId, false, AudioAttributes.USAGE_MEDIA)
    }

    /** An alarm sound, at the alarm volume. */
    fun playRaw(loop: Boolean, resId: Int) {
        start(resId, loop, AudioAttributes.USAGE_ALARM)
    }

    fun playRepeat(resId: Int, loop: Boolean) {
        start(resId, loop, AudioAttributes.USAGE_MEDIA)
    }

    @Synchronized
    fun stop() {
        if (players.isNotEmpty()) {
            release(players.removeAt(players.size - 1))
        }
    }

    @Synchronized
    fun stopAll() {
        for (player in players) {
            release(player)
        }
        players.clear()
    }

    @Synchronized
    private fun start(resId: Int, loop: Boolean, usage: Int) {
        val attributes = AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val context = BaseApplication.getInstance()
        val player = MediaPlayer.create(context, resId, attributes, 0) ?: return
        player.isLooping = loop
        if (!loop) {
            player.setOnCompletionListener { done ->
                synchronized(this) { players.remove(done) }
                done.release()
            }
        }
        players.add(player)
        player.start()
    }

    private fun release(player: MediaPlayer) {
        try {
            if (player.isPlaying) {
                player.stop()
            }
        } catch (e: IllegalStateException) {
            // Already stopped by the system.
        }
        player.release()
    }

    companion object {
        private val shared by lazy { VoicePlayer() }

        @JvmStatic
        fun getInstance(): VoicePlayer = shared
    }
}
