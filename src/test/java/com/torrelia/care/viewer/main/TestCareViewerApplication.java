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
        retrofitOnTheMainThread();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        super.onCreate();
    }

    /**
     * Retrofit hands its callbacks to the main thread, as on a phone, only when it sees Android's VM name as it loads
     * (once per test class loader: a test with another application calls this too).
     */
    public static void retrofitOnTheMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
