/*
 * Lazily parses three JSON asset files with one Gson and keeps each resulting model in a static
 * field. The getters are synchronized on the class, so concurrent first calls read and parse a
 * file only once, and later calls return the same instance. The alias methods all delegate to
 * these getters. A missing or unreadable file throws IllegalStateException.
 */
package pagefunction;

import android.content.Context;

import com.google.gson.Gson;
import com.torrelia.custommodule.model.AppInfoModel;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.custommodule.model.URLModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's settings files in assets: the page feature switches (page_function.json), the app's
 * identity on the device platform (app_info.json) and the web service addresses
 * (url_config.json). Each file is read once and kept for the life of the process.
 */
public final class PageFunctionProvider {
    private static final Gson GSON = new Gson();
    /**
     * Stays null until first requested, and afterwards too if the file holds empty JSON, because
     * Gson then returns null and the next call reads the file again.
     */
    private static PageFunctionModel pageFunctionModel;
    private static AppInfoModel appInfoModel;
    private static URLModel urlModel;

    private PageFunctionProvider() {
    }

    /**
     * The null check and the assignment both run under the class lock, so two threads cannot both
     * parse the file.
     */
    public static synchronized PageFunctionModel getPageFunctionModel(Context context) {
        if (pageFunctionModel == null) {
            pageFunctionModel = GSON.fromJson(readFileText(context, "page_function.json"), PageFunctionModel.class);
        }
        return pageFunctionModel;
    }

    public static PageFunctionModel getPageFunction(Context context) {
        return getPageFunctionModel(context);
    }

    public static PageFunctionModel getPageConfig(Context context) {
        return getPageFunctionModel(context);
    }

    public static PageFunctionModel provide(Context context) {
        return getPageFunctionModel(context);
    }

    public static PageFunctionModel create(Context context) {
        return getPageFunctionModel(context);
    }

    public static synchronized AppInfoModel getAppInfoModel(Context context) {
        if (appInfoModel == null) {
            appInfoModel = GSON.fromJson(readFileText(context, "app_info.json"), AppInfoModel.class);
        }
        return appInfoModel;
    }

    public static AppInfoModel getAppInfo(Context context) {
        return getAppInfoModel(context);
    }

    public static synchronized URLModel getURLModel(Context context) {
        if (urlModel == null) {
            urlModel = GSON.fromJson(readFileText(context, "url_config.json"), URLModel.class);
        }
        return urlModel;
    }

    /** Reads a text file from the app's assets as UTF-8. */
    public static String readFileText(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure alike.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the file in chunks until read returns -1 and decodes only once all bytes are
            // collected, so a multi-byte UTF-8 character split across two chunks stays intact.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wraps the checked IOException in an unchecked one so callers need no try block; the
            // original cause is kept.
            throw new IllegalStateException("Missing settings file " + fileName, e);
        }
    }
}
