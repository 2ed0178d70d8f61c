package dialog;

/**
 * What a web page asks through the prompt bridge (https://jsbridge/functionId/method?json): the
 * method, the page's function id and the JSON argument; also the page's loading progress.
 */
public interface JsBridgeCallback {
    void distribute(String method, String functionId, String jsonInfo);

    default void onLoadingProgress(int progress) {
    }
}
