/*
 * Sends results back to a page shown in a WebView by building a JavaScript call, torrelia.success
 * or torrelia.failure with a function id and a data argument, and evaluating it on the view's own
 * thread. The function id is quoted into a JS string literal, but the data is spliced in as raw
 * text, so it must already be valid JSON. The data is built in one of three ways: Gson serializes
 * an object, a JsonObject is filled field by field, or the caller's JSON is passed through, with
 * "{}" used when it is empty. onPageFinished injects the script that lets the page call back into
 * the app.
 */
package jsbridge;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.List;

/**
 * Answers a cloud page's calls: torrelia.success(functionId, data) or torrelia.failure(functionId,
 * data) run in the page, data being JSON. Once a page has loaded it gets torreliaApp.call(method,
 * functionId, jsonInfo), which reaches the app through the chrome client's prompt.
 */
public class JsResultSender {
    /**
     * One shared instance; its only state is the Gson, so the same object serves every WebView.
     */
    private static final JsResultSender INSTANCE = new JsResultSender();
    /**
     * Defines window.torreliaApp.call, which returns whatever prompt returns for 'torrelia:'
     * followed by a JSON object; for example, call('pay','7',{}) prompts
     * 'torrelia:{"method":"pay","functionId":"7","jsonInfo":{}}'.
     */
    private static final String BRIDGE = "window.torreliaApp={call:function(m,id,info){return prompt('torrelia:'"
            + "+JSON.stringify({method:m,functionId:id,jsonInfo:info}));}};";
    private final Gson gson = new Gson();

    public static JsResultSender getInstance() {
        return INSTANCE;
    }

    /**
     * A null view sends nothing. Posting to the view lets callers send from any thread, and the
     * null callback means the page's return value is ignored.
     */
    private void run(WebView webView, String script) {
        if (webView != null) {
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }

    /**
     * JSONObject.quote keeps quotes and backslashes in the id inside a JS string literal; json is
     * inserted unchanged and must parse as a JS expression.
     */
    private void success(WebView webView, String functionId, String json) {
        run(webView, "torrelia.success(" + JSONObject.quote(functionId) + "," + json + ");");
    }

    private void failure(WebView webView, String functionId, String json) {
        run(webView, "torrelia.failure(" + JSONObject.quote(functionId) + "," + json + ");");
    }

    /**
     * Without this, a null or empty argument would produce "torrelia.success("7",);", which is a
     * syntax error; with it the page gets {}.
     */
    private static String jsonOrEmpty(String json) {
        return json == null || json.isEmpty() ? "{}" : json;
    }

    /**
     * Runs after every page load, so each newly loaded page gets the bridge again; url is not
     * used.
     */
    public void onPageFinished(WebView webView, String url) {
        run(webView, BRIDGE);
    }

    public void onFunctionSuccess(WebView webView, String functionId) {
        success(webView, functionId, "{}");
    }

    /**
     * Gson writes the list as a JSON array, for example ["1.99","4.99"]; a null list becomes the
     * literal null.
     */
    public void sendAppStorePrice(WebView webView, List<?> prices, String functionId) {
        success(webView, functionId, gson.toJson(prices));
    }

    /**
     * A null model is written as {"model":null}.
     */
    public void sendAreaSettingResult(WebView webView, String functionId, String model) {
        JsonObject data = new JsonObject();
        data.addProperty("model", model);
        success(webView, functionId, data.toString());
    }

    public void sendChannelInfo(WebView webView, String functionId) {
        success(webView, functionId, "{}");
    }

    /**
     * Here the result JSON comes before the function id, unlike the neighbouring methods.
     */
    public void sendCloudCardResult(WebView webView, String resultJson, String functionId) {
        success(webView, functionId, jsonOrEmpty(resultJson));
    }

    public void sendCloudDevice(WebView webView, String functionId, String json) {
        success(webView, functionId, jsonOrEmpty(json));
    }

    public void sendCurrentDeviceInfo(WebView webView, String functionId, String json) {
        success(webView, functionId, jsonOrEmpty(json));
    }

    public void sendDeviceList(WebView webView, String functionId, String json) {
        success(webView, functionId, jsonOrEmpty(json));
    }

    public void send4GDeviceListInfo(WebView webView, String functionId, String json) {
        success(webView, functionId, jsonOrEmpty(json));
    }

    /**
     * All four fields are JSON strings, for example
     * {"deviceId":"a1","deviceName":"Cam","osType":"android","sdkVersion":"3"}.
     */
    public void sendDeviceInfo(WebView webView, String functionId, String deviceId, String deviceName, String osType, String sdkVersion) {
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.addProperty("deviceName", deviceName);
        data.addProperty("osType", osType);
        data.addProperty("sdkVersion", sdkVersion);
        success(webView, functionId, data.toString());
    }

    /**
     * Sent as a JSON boolean, {"isFirst":true}.
     */
    public void sendFirstPurchase(WebView webView, String functionId, boolean isFirst) {
        JsonObject data = new JsonObject();
        data.addProperty("isFirst", isFirst);
        success(webView, functionId, data.toString());
    }

    /**
     * Goes to torrelia.failure, for example {"desc":"timeout","code":-1}, with code as a JSON
     * number.
     */
    public void sendPayError(WebView webView, String functionId, String desc, int code) {
        JsonObject data = new JsonObject();
        data.addProperty("desc", desc);
        data.addProperty("code", code);
        failure(webView, functionId, data.toString());
    }

    public void sendPayFailed(WebView webView, String functionId, String orderNo) {
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        failure(webView, functionId, data.toString());
    }

    /**
     * The order number comes before the function id here.
     */
    public void sendPaySuccess(WebView webView, String orderNo, String functionId) {
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        success(webView, functionId, data.toString());
    }

    public void sendPaypalOrder(WebView webView, String functionId, Object orderInfo) {
        success(webView, functionId, gson.toJson(orderInfo));
    }

    public void sendPaypalStatus(WebView webView, String functionId) {
        success(webView, functionId, "{}");
    }

    /**
     * The count comes first and is sent as a JSON number, {"num":5}.
     */
    public void sendSMSNum(WebView webView, int num, String functionId) {
        JsonObject data = new JsonObject();
        data.addProperty("num", num);
        success(webView, functionId, data.toString());
    }

    public void sendUserLoginInfo(WebView webView, String functionId, Object info) {
        success(webView, functionId, gson.toJson(info));
    }
}
