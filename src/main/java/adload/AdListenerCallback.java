package adload;

import adcallback.BannerAdListener;

/**
 * A home-banner listener in the device list's words: the banner's show, failure and close reach
 * onAdLoaded, onAdError and onAdClosed.
 */
public interface AdListenerCallback extends BannerAdListener {
    void onAdLoaded();

    void onAdError(String errorMsg);

    void onAdClicked();

    void onAdClosed();

    @Override
    default void onShow() {
        onAdLoaded();
    }

    @Override
    default void onFail(String message) {
        onAdError(message);
    }

    @Override
    default void onClose() {
        onAdClosed();
    }
}
