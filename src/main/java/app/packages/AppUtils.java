package app.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.hm.base.BaseApplication;

import java.io.File;

/**
 * The app's folders, its version and package, installed apps, and the running notification id.
 * Folders are made on first use.
 */
public final class AppUtils {
    /** Id of the next system notice; wraps to 0 after notifyIdMax. */
    public static int notifyId = 0;
    public static int notifyIdMax = 100;

    private AppUtils() {
    }

    private static String ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The app's private folder "Care" (SDK data, configs). */
    public static String getCareDirPath(Context context) {
        return ensure(new File(context.getFilesDir(), "Care"));
    }

    /** A folder below the app's private files, e.g. "Care/audio/soundList/". */
    public static String getCareDir(Context context, String relative) {
        return ensure(new File(context.getFilesDir(), relative)) + "/";
    }

    /** The app's folder on shared storage, or the private one when there is none. */
    public static String getExternalDirPath(Context context, String name) {
        File external = context.getExternalFilesDir(null);
        File base = external != null ? external : context.getFilesDir();
        return ensure(new File(base, name));
    }

    public static String getAppDir(Context context) {
        return getExternalDirPath(context, "Care");
    }

    public static String getAppDataPath(Context context) {
        return getCareDirPath(context);
    }

    public static String getStorageRootPath(Context context) {
        return getAppDir(context);
    }

    public static String getSdkPath(Context context) {
        return getCareDirPath(context);
    }

    public static String getCachePath(Context context, String name) {
        return ensure(new File(context.getCacheDir(), name));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName(Context context) {
        return getVerName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The phone's name as the user set it, else its model. */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return name == null || name.isEmpty() ? Build.MODEL : name;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
