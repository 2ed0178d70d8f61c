package jsbridge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import jsapi.CloudJsListener;

/**
 * Hands a page's call to the listener of the page on screen. A call is a JSON object:
 * {"method": name, "functionId": id, "jsonInfo": argument}; canGoBack takes "isNative", and
 * startVoiceAssistant "url" and "name". A call that names no listener method is ignored.
 */
public class JsBridgeManager {
    private static final JsBridgeManager INSTANCE = new JsBridgeManager();
    private CloudJsListener callback;

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(CloudJsListener callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
    }

    /** Runs the call; false when it can't be read or there is no page listener. */
    public boolean dispatch(String call) {
        CloudJsListener listener = callback;
        if (listener == null) {
            return false;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(call).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        String name = text(json, "method");
        String functionId = text(json, "functionId");
        JsonObject args = json;
        try {
            args = JsonParser.parseString(text(json, "jsonInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            // no argument object: the call's own fields are read
        }
        try {
            switch (name) {
                case "canGoBack":
                    listener.canGoBack(args.has("isNative") ? args.get("isNative").getAsInt() : 0);
                    return true;
                case "startVoiceAssistant":
                    listener.startVoiceAssistant(functionId, text(args, "url"), text(args, "name"));
                    return true;
                default:
                    break;
            }
            for (Method method : CloudJsListener.class.getMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }
                if (method.getParameterCount() == 1) {
                    method.invoke(listener, functionId);
                } else {
                    method.invoke(listener, functionId, text(json, "jsonInfo"));
                }
                return true;
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
        return false;
    }

    private static String text(JsonObject json, String key) {
        if (!json.has(key) || json.get(key).isJsonNull()) {
            return "";
        }
        return json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString();
    }
}
