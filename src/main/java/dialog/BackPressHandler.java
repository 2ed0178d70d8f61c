package dialog;

/**
 * Back handling of a page: popBack leaves the page, onPageReady tells it that it is shown and set up.
 */
public interface BackPressHandler {
    void popBack();

    void onPageReady();
}
