package com.torrelia.care.viewer.main;

import android.provider.Settings;
import com.torrelia.care.viewer.AppStart;

/**
 * Robolectric builds this in place of the manifest's CareViewerApplication (its "Test" twin) for every test:
 * a new process each time, so singletons that outlive a test are dropped before the app starts, and the
 * device has the Android id that every phone has.
 */
public class TestCareViewerApplication extends CareViewerApplication {
    @Override
    public void onCreate() {
        AppStart.INSTANCE.freshProcess();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        super.onCreate();
    }
}
