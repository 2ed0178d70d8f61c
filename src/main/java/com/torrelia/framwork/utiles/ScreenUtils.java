/*
 * Helpers over one activity or context at a time. Units come from the resources' display metrics,
 * and the status bar is sized by the framework dimen and styled through window and decor-view
 * flags. The account name is stored as Base64 of its UTF-8 bytes. The time zone list is built from
 * the Java TimeZone ids. Files are shared and opened through the FileProvider authority
 * "<package>.fileprovider", and pictures are copied into MediaStore. The many aliases only forward
 * to one method each.
 */
package com.torrelia.framwork.utiles;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.torrelia.framwork.bean.TimeZoneBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen sizes and units, the status bar, sharing and opening files, the time zone list, and the
 * stored form of the account name.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 15 dp at density 1.5 is 22.5, which gives 23.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Pixels as the context's display metrics report them.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The dimen is looked up by name in the framework package; an id of 0 means none was
        // found, and 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName gives "", as does a failed package lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Hides the status bar (full) or shows it again. */
    public static void setFullScreen(Activity activity, boolean full) {
        Window window = activity.getWindow();
        if (full) {
            // FLAG_FULLSCREEN on the window hides the status bar; clearing it shows the bar again.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Dark status bar icons on a light bar when light is true. */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so other system UI flags on the decor view are kept;
        // only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarStyle(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        // Replaces every filter the field had with this one length limit, so filters set earlier
        // are dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** The account name as it is kept in the preferences ("useraccount"). */
    public static String encode(String account) {
        if (account == null) {
            return "";
        }
        // NO_WRAP keeps the result on one line, e.g. "ab" becomes "YWI="; null gives "".
        return Base64.encodeToString(account.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String formatAccount(String account) {
        return encode(account);
    }

    public static String toSafeAccount(String account) {
        return encode(account);
    }

    /** The account name back from its stored form; a value that is not in it is returned as is. */
    public static String decode(String stored) {
        // Null and "" both give "".
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        try {
            // Only Base64.decode's IllegalArgumentException leads to the input coming back
            // unchanged; decoded bytes are read as UTF-8.
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return stored;
        }
    }

    /**
     * Same result as decode.
     */
    public static String e(String stored) {
        return decode(stored);
    }

    /**
     * Every region/city zone the system knows, sorted by offset. The name shows the offset and the
     * zone, e.g. "GMT+8:00 Asia/Shanghai"; time is the same offset text alone.
     */
    public static List<TimeZoneBean> getTimeZoneList(Context context) {
        List<TimeZone> zones = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            // Keeps ids with a region part such as "Asia/Shanghai"; ids without a slash such as
            // "UTC", ids starting with a slash, and the "Etc/" and "SystemV/" groups are dropped.
            if (id.indexOf('/') > 0 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                zones.add(TimeZone.getTimeZone(id));
            }
        }
        // Sorted on raw offset alone, without daylight saving; List.sort is stable, so zones of
        // equal offset keep the order of getAvailableIDs.
        zones.sort((a, b) -> Integer.compare(a.getRawOffset(), b.getRawOffset()));
        List<TimeZoneBean> list = new ArrayList<>();
        for (TimeZone zone : zones) {
            TimeZoneBean bean = new TimeZoneBean();
            int offset = zone.getRawOffset();
            // Milliseconds to whole minutes, e.g. -12600000 gives 210 minutes and "GMT-03:30".
            int minutes = Math.abs(offset) / 60000;
            String time = String.format(Locale.US, "GMT%c%02d:%02d", offset < 0 ? '-' : '+', minutes / 60, minutes % 60);
            // Drops the leading zero of a positive hour: "GMT+08:00" becomes "GMT+8:00" and
            // "GMT+00:00" becomes "GMT+0:00", while "GMT+10:00" and negative offsets such as
            // "GMT-03:30" stay as they are.
            if (time.contains("+0")) {
                time = time.replace("+0", "+");
            }
            bean.setId(zone.getID());
            bean.setTime(time);
            bean.setName(time + " " + zone.getID());
            // The raw offset in milliseconds as a decimal string.
            bean.setRawoffset(String.valueOf(zone.getRawOffset()));
            list.add(bean);
        }
        return list;
    }

    public static List<TimeZoneBean> getTimeZoneBeans(Context context) {
        return getTimeZoneList(context);
    }

    private static Uri uriOf(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the roots configured for
        // this authority.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static String mimeOf(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeOf(path));
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(activity, file));
        // Lets the app picked in the chooser read the shared content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }

    /**
     * Shares downloaded album files: shareType 1 is one video, anything else pictures; several
     * files go out in one share.
     */
    public static void shareItems(Activity activity, List<com.hm.base.download.DownloadItem> items, int shareType) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (com.hm.base.download.DownloadItem item : items) {
            uris.add(uriOf(activity, new File(item.getLocalPath())));
        }
        // One item goes out as ACTION_SEND with a single stream; any other count, an empty list
        // included, goes out as ACTION_SEND_MULTIPLE with the whole list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(shareType == 1 ? "video/*" : "image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser its default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareImage(Activity activity, String path) {
        shareFile(activity, path);
    }

    public static void openFile(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With no app for the MIME type, startActivity throws ActivityNotFoundException.
        intent.setDataAndType(uriOf(activity, new File(path)), mimeOf(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** Copies a picture file into the shared Pictures collection; false when that fails. */
    public static boolean saveImageToAlbum(Activity activity, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeOf(path));
        // The empty entry is inserted first and its uri then filled with the file's bytes; each
        // failure after the insert deletes the entry so no empty picture stays in the collection.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                // A null output stream counts as failure.
                activity.getContentResolver().delete(uri, null, null);
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Any exception, a missing source file included, removes the entry and gives false.
            activity.getContentResolver().delete(uri, null, null);
            return false;
        }
    }
}
