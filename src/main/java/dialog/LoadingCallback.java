package dialog;

/**
 * The stages of loading a web page: started, progress (0 to 100), finished, failed.
 */
public interface LoadingCallback {
    void onStartLoading();

    void onLoadingProgress(int newProgress);

    void onLoadingSuccess();

    void onLoadingFailed();
}
