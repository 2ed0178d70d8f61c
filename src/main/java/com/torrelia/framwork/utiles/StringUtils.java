package com.torrelia.framwork.utiles;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hm.base.BaseApplication;
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Text checks (accounts, passwords, names), the country calling-code list, QR codes and small
 * bitmap work, the clipboard, and what a device's SDK version allows.
 */
public final class StringUtils {
    /** Devices reporting a lower SDK version are of the old kind. */
    public static final int NEW_SDK_VERSION = 2;
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,32}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final Map<String, String> COUNTRIES = new LinkedHashMap<>();

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty() && !"null".equals(text);
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** 6 to 32 printable ASCII characters with at least one letter and one digit. */
    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /** A nickname: 1 to 32 characters, not only spaces. */
    public static boolean isValidNickName(String text) {
        return text != null && !text.trim().isEmpty() && text.length() <= 32;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // ---- countries ----

    /** Reads the country list (name and calling code) of the phone's language. */
    public static synchronized void loadCountries(Context context) {
        COUNTRIES.clear();
        JsonArray list = JsonParser.parseString(LocaleAssetReader.getSharedInstance().readCountryList(context)).getAsJsonArray();
        for (JsonElement item : list) {
            COUNTRIES.put(item.getAsJsonObject().get("zone").getAsString(), item.getAsJsonObject().get("name").getAsString());
        }
    }

    /** Calling code to country name, from the last loadCountries. */
    public static synchronized Map<String, String> getCountryMap() {
        return new LinkedHashMap<>(COUNTRIES);
    }

    /** The calling code of the phone's country, "1" when the list has no entry for it. */
    public static String getCountryCode(Context context) {
        loadCountries(context);
        String name = Locale.getDefault().getDisplayCountry(listLocale());
        for (Map.Entry<String, String> entry : getCountryMap().entrySet()) {
            if (entry.getValue().equalsIgnoreCase(name)) {
                return entry.getKey();
            }
        }
        return "1";
    }

    /** The language of the names loadCountries reads: Chinese on a Chinese phone, else English. */
    private static Locale listLocale() {
        return LocaleAssetReader.getSharedInstance().getLanguage().contains("zh") ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    /** The two-letter country code of a calling code, "" when it is not in the list. */
    public static String getCountryCodeByPhoneCode(Context context, String zone) {
        loadCountries(context);
        String name = zone == null ? null : getCountryMap().get(zone.trim());
        if (name == null) {
            return "";
        }
        for (String iso : Locale.getISOCountries()) {
            if (new Locale("", iso).getDisplayCountry(listLocale()).equalsIgnoreCase(name)) {
                return iso;
            }
        }
        return "";
    }

    // ---- QR codes and bitmaps ----

    public static Bitmap createQRCodeBitmap(String content) {
        return createQRCodeBitmap(content, ErrorCorrectionLevel.M);
    }

    /** A black-on-white QR code of 512 × 512 pixels, null when the content cannot be encoded. */
    public static Bitmap createQRCodeBitmap(String content, ErrorCorrectionLevel level) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 512, 512, hints);
            int[] pixels = new int[512 * 512];
            for (int y = 0; y < 512; y++) {
                for (int x = 0; x < 512; x++) {
                    pixels[y * 512 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap createQrCode(String content, ErrorCorrectionLevel level) {
        return createQRCodeBitmap(content, level);
    }

    /** The app's cache file of that name. */
    public static String getCachePath(String name) {
        return new File(BaseApplication.getInstance().getCacheDir(), name).getAbsolutePath();
    }

    public static String getFilePath(String name) {
        return getCachePath(name);
    }

    /** Writes the bitmap as PNG to the cache file of that name; false when it cannot. */
    public static boolean saveBitmap(Context context, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        return saveBitmap(context, name, bitmap);
    }

    /** The bitmap scaled to the given size; null stays null. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Turned a quarter to the right (for pictures taken sideways). */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A portrait picture turned to landscape; a landscape one stays as it is. */
    public static Bitmap adjustBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap.getHeight() > bitmap.getWidth()) {
            return rotateBitmap(bitmap);
        }
        return bitmap;
    }

    /** The middle square of the bitmap cut to a circle. */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        shift.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    // ---- devices ----

    public static boolean isOldSdkVersion(int sdkVersion) {
        return sdkVersion < NEW_SDK_VERSION;
    }

    public static boolean isSdkVersionSupported(int sdkVersion) {
        return !isOldSdkVersion(sdkVersion);
    }

    /** A device of the old kind (true) or of the new kind (false). */
    public static boolean checkDeviceId(String deviceId) {
        return deviceId != null && ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
    }

    public static boolean isNewDevice(String deviceId) {
        return !checkDeviceId(deviceId);
    }

    /** Newer devices can switch between infrared and no-lamp night modes. */
    public static boolean isIrModeSupported(String deviceId) {
        return isSdkVersionSupported(ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getSdkVersion());
    }

    /** The night mode that keeps the infrared light on for this device. */
    public static IRModeEnum getSupportLowVersionAlwaysOpenLightIRMode(String deviceId) {
        return isIrModeSupported(deviceId) ? IRModeEnum.IR : IRModeEnum.AUTO;
    }

    /** Devices by name (case ignored), keeping the order of equal names. */
    public static void sortDeviceList(List<Device> devices) {
        Collections.sort(devices, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(
                a.getDeviceName() == null ? "" : a.getDeviceName(),
                b.getDeviceName() == null ? "" : b.getDeviceName()));
    }
}
