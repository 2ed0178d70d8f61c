/*
 * Static wrappers that route every conversion through one shared Gson, so all beans use the same
 * default field mapping.
 */
package json;

import com.google.gson.Gson;

/**
 * JSON conversion of the app's beans.
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
