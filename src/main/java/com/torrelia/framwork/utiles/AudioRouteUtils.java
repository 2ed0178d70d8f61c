/*
 * Switches call audio between Bluetooth SCO, earpiece and loudspeaker, and handles audio focus and
 * mode for a call. The Bluetooth and speaker routes first run configureAudioForCall, which caches
 * an AudioManager in a static field and resets to communication mode with SCO and speakerphone
 * off; each route then switches on only its own output. switchAudioRoute picks the route from what
 * is connected. The other methods fetch a fresh AudioManager from the given context on every call.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.media.AudioManager;

import com.evlevio.smarthome.viewer.api.ZJLog;

public class AudioRouteUtils {
    /**
     * Filled in by the first configureAudioForCall call and reused by the Bluetooth and speaker
     * routes right after it.
     */
    public static AudioManager audioManager;

    /**
     * -10 marks that saveAudioMode has not run yet.
     */
    public static int previousAudioMode = -10;

    /**
     * 路由到蓝牙
     */
    public static void routeToBluetooth(Context context) {
        configureAudioForCall(context);
        // SCO is started only after the reset has stopped it, so start always follows a stop.
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }
    /**
     * 路由到蓝牙但关闭手机的扬声器
     */
    public static void routeToBluetoothNoSpeaker(Context context) {
        configureAudioForCall(context);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        // Same as routeToBluetooth, then turns the speakerphone off after SCO is switched on.
        audioManager.setSpeakerphoneOn(false);
    }

    public static void setModeNormal(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }


    /**
     * 路由到听筒
     */
    public static void routeToEarpiece(Context context) {
        // Skips the reset and the cached manager, so an active SCO link is not stopped here.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * 路由到扬声器
     */
    public static void routeToSpeaker(Context context) {
        configureAudioForCall(context);
        audioManager.setSpeakerphoneOn(true);
    }

    public static void switchAudioRoute(Context context) {
        // Wired headset wins over A2DP, e.g. with both connected the earpiece route is used; with
        // neither, the loudspeaker.
        if (isWiredHeadsetConnected(context)) {
            routeToEarpiece(context);
        } else if (isBluetoothA2dpConnected(context)) {
            routeToBluetoothNoSpeaker(context);
        } else {
            routeToSpeaker(context);
        }
    }

    // 初始化并重置音频路由
    public static void configureAudioForCall(Context context) {
        // Failures are logged and swallowed, so the caller goes on to enable its route.
        try {
            if (null == audioManager) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(false);

        } catch (Exception e) {
            ZJLog.d("Audioutils", "UndeclaredThrowableException e:" + e.getMessage());
        }
    }


    public static void releaseAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener focus) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Release switches back to normal mode. SCO is stopped only when it reports
        // itself as on.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (audioManager.isBluetoothScoOn()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.unloadSoundEffects();
        if (focus != null) {
            // Pass the same listener that was given to requestAudioFocus, or the focus is not
            // abandoned.
            audioManager.abandonAudioFocus(focus);
        }
    }

    public static void saveAudioMode(Context context){
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        previousAudioMode = audioManager.getMode();

    }


    public static boolean isBluetoothA2dpConnected(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isBluetoothA2dpOn();
    }

    public static boolean isWiredHeadsetConnected(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    public static void requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener focus) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Transient focus on the music stream; this listener is the handle releaseAudioFocus needs
        // later.
        audioManager.requestAudioFocus(focus,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
}
