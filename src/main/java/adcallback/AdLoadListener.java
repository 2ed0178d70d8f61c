package adcallback;

import com.torrelia.carepro.model.ImageTitleBean;

import java.util.HashMap;

/**
 * Events of the launch (splash) ad. The ad side reports onAdData, onAdReady, onAdShown and
 * onAdFail; each hands on to the name a screen overrides (onLocalAd, onAdShow, onAdLoaded,
 * onError).
 */
public interface AdLoadListener {
    /** The app's own ad to show (null: an SDK ad follows in the container). */
    default void onAdData(ImageTitleBean bean) {
        onLocalAd(bean);
    }

    default void onLocalAd(ImageTitleBean bean) {
    }

    default void onAdReady() {
        onAdShow(new HashMap<>());
    }

    default void onAdShow(HashMap<String, String> params) {
    }

    /** The ad is over; jump is true when the screen may move on. */
    default void onAdShown(boolean jump) {
        onAdLoaded(jump);
    }

    default void onAdLoaded(boolean jump) {
    }

    default void onAdClick() {
    }

    default void onAdFail(String code, String message) {
        onError(code, message);
    }

    default void onError(String code, String message) {
    }
}
