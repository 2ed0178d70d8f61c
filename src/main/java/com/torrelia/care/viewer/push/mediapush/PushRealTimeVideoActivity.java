package com.torrelia.care.viewer.push.mediapush;

import com.torrelia.care.viewer.main.LiveVideoActivity;

/**
 * Live view opened from an alarm: the in-app alarm window and the live screen's weak-alarm banner
 * start it with the alarming device's "deviceId" (and "state" -1). It is the live screen itself,
 * which reads the same extra.
 */
public class PushRealTimeVideoActivity extends LiveVideoActivity {
}
