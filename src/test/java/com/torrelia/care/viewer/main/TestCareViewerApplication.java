package com.torrelia.care.viewer.main;

import android.os.Environment;
import android.provider.Settings;
import com.torrelia.care.viewer.AppStart;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric builds this in place of the manifest's CareViewerApplication (its "Test" twin) for every test:
 * a new process each time, so singletons that outlive a test are dropped before the app starts, the
 * device has the Android id that every phone has, and its shared folders lie in its shared storage.
 */
public class TestCareViewerApplication extends CareViewerApplication {
    @Override
    public void onCreate() {
        AppStart.INSTANCE.freshProcess();
        retrofitOnTheMainThread();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // as on a phone, the shared folders (Download, Pictures) lie in the shared storage, where a file provider's external-path reaches
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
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
