package com.torrelia.care.viewer.utils;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.VoicePlayer;

/**
 * Sounds an alarm that arrives while the screen group is open (the weak-alarm banner): the alarm
 * sound of the alarm notifications (alarm6), once, at the alarm volume.
 */
public final class AlarmSoundPlayer {
    private static final AlarmSoundPlayer INSTANCE = new AlarmSoundPlayer();

    private AlarmSoundPlayer() {
    }

    public static AlarmSoundPlayer getInstance() {
        return INSTANCE;
    }

    public void play() {
        VoicePlayer.getInstance().playRaw(false, R.raw.alarm6);
    }
}
