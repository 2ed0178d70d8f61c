package jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The cloud pages' chrome: loading progress goes to the WebCallback, the page title to the title
 * view, and a prompt starting with "torrelia:" is a call to the app, run by JsBridgeManager.
 */
public class CloudWebChromeClient extends WebChromeClient {
    private static final String CALL_PREFIX = "torrelia:";
    private final WebCallback callback;
    private TextView titleView;

    public CloudWebChromeClient(WebCallback callback) {
        this.callback = callback;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callback != null) {
            callback.onLoadingProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message != null && message.startsWith(CALL_PREFIX)) {
            boolean handled = JsBridgeManager.getInstance().dispatch(message.substring(CALL_PREFIX.length()));
            result.confirm(String.valueOf(handled));
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public interface WebCallback {
        void onLoadingProgress(int progress);
    }
}
