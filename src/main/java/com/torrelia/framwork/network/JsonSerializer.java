/*
 * Keeps one static Gson for both directions. serialize and toJson make the same call, and
 * deSerialize hands straight to fromJson, so all parsing rules live in fromJson and
 * fromJsonByType.
 */
package com.torrelia.framwork.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** JSON text to objects and back, with one shared Gson. Text that does not parse gives null. */
public final class JsonSerializer {
    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T deSerialize(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Null or empty text gives null before Gson is reached. Text that Gson rejects also gives
        // null, so callers cannot tell empty input from bad input.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Takes a reflect Type, such as a Gson TypeToken's type for a list, so generic element types
     * survive the parse.
     */
    public static <T> T fromJsonByType(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
