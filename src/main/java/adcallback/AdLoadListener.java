package adcallback;

import com.torrelia.carepro.model.ImageTitleBean;

import java.util.HashMap;

/**
 * Events of the launch (splash) ad. The ad manager reports a failure, a local ad bean, an ad
 * that shows and an interstitial that closed; each reaches the listener's matching handler
 * unless handled itself.
 */
public interface AdLoadListener {

    default void onAdFail(String code, String message) {
        onError(code, message);
    }

    default void onAdData(ImageTitleBean bean) {
        onLocalAd(bean);
    }

    default void onAdReady() {
        onAdShow(new HashMap<>());
    }

    /** An interstitial shown in place of the splash has closed, so the splash is done. */
    default void onAdShown(boolean isPreload) {
        onAdLoaded(true);
    }

    default void onError(String code, String message) {
    }

    default void onLocalAd(ImageTitleBean bean) {
    }

    default void onAdShow(HashMap<String, String> map) {
    }

    default void onAdLoaded(boolean jump) {
    }

    default void onAdClick() {
    }
}
